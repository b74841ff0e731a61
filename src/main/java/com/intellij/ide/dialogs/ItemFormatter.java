/*
 * Builds display strings for dialog items. Each public method takes a TimeInfo item, or a
 * SessionHost, plus a long call key, and returns a status, description, date note, subtitle,
 * display name or host line. Almost every step is a reflective call: a Method is resolved through
 * ArgArrays from a fixed id and the call key, then invoked. Any InvocationTargetException is
 * unwrapped so the callee's own exception surfaces, and that exception is passed through
 * rethrowUnchecked. Sub-keys are made by XORing the call key with constants, and many branches
 * depend on the buffer returned by LicenseResult.getSharedBuffer. Literal texts come from
 * decryptString, which lazily fills stringCache from the table built by the static initializer.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.remote.model.DateQuery;
import com.intellij.ide.remote.model.DisplayQuery;
import com.intellij.ide.remote.Formatter;
import com.intellij.ide.remote.model.ItemHolder;
import com.intellij.ide.remote.LocalEntry;
import com.intellij.ide.remote.MarkerStub;
import com.intellij.ide.remote.ValueFilter;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.protocol.TimeInfo;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The only instance field is owner; the two string arrays are static and shared by every instance.
 */
public class ItemFormatter implements ClientContext {

  /**
   * Assigned once in the constructor, after the null check there has had its chance to throw.
   */
  @NotNull final private DialogOwner owner;

  /**
   * Encoded texts filled by the static initializer; decryptString reads it with the same slot
   * number it uses for stringCache, so the two arrays must keep the same length of 32.
   */
  private static final String[] strings;
  /**
   * Lazily filled cache of decoded, interned texts. A slot is decoded on first use and then
   * returned as is, so the salt passed on later calls for the same slot has no effect.
   */
  private static final String[] stringCache;

  // Decodes the encoded string table once, chunk by chunk.
  static {
    // Holds up to 32 decoded chunks; count grows by one per chunk across both blocks, so more than
    // 32 chunks in total would overflow the array.
    String[] decoded = new String[32];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    // Length of the first chunk only; each later length is read from the encoded text itself, from
    // the char placed right before that chunk.
    char chunkLength = '\u0018';
    // Starts at -1 so the increment at the top of the loop lands on index 0 for the first chunk.
    int position = -1;
    // Per-block key; each char is XORed with key ^ mask, where mask depends on the char's position
    // in its chunk.
    int key = 75;
    // False while the first block is read; it becomes true when the loop switches to the second
    // block, so the loop ends once that block runs out.
    boolean lastBlock = false;
    while (true) {
      // Steps past the length char that precedes each chunk, or from -1 to 0 at the very start.
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk. For example, i = 9
        // gives 9 % 7 = 2, so mask 8, and the char is XORed with key ^ 8.
        switch (i % 7) {
          case 0:
            mask = 63;
            break;
          case 1:
            mask = 43;
            break;
          case 2:
            mask = 8;
            break;
          case 3:
            mask = 22;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 106;
            break;
          default:
            mask = 98;
            break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      // Interned so that equal texts share one instance.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // A length char after the chunk means another chunk follows in this block: read its length
      // and loop, where the increment moves past that char.
      if (position < encodedLength) {
        chunkLength = encoded.charAt(position);
        continue;
      }
      // Both blocks have been read.
      if (lastBlock) {
        break;
      }
      // Switch to the second block, with its own first chunk length and key; position is reset to
      // -1 for the same reason as at the start.
      encoded = "";
      encodedLength = "".length();
      chunkLength = '\f';
      position = -1;
      key = 81;
      lastBlock = true;
    }
    strings = decoded;
    // Same length as strings, because decryptString uses one index for both arrays.
    stringCache = new String[32];
  }

  /**
   * Stores the owner after rejecting null.
   */
  public ItemFormatter(@NotNull DialogOwner owner, long key) {
    // reportError throws on every path, so the assignment below only runs with a non-null owner;
    // code 0 produces an IllegalArgumentException.
    if (owner == null) {
      reportError(0);
    }
    this.owner = owner;
  }

  /**
   * Produces text for host by invoking a method on an object read reflectively from a field of
   * this. A null result is an error only in one key range.
   */
  @Override
  public @NotNull @NlsSafe String formatValue(@NotNull int keyHigh, @NotNull SessionHost host, byte keyMid, int keyLow) {
    try {
      // the three parts make up the call key
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // A null host is reported with code 1 through a static routine; it is invoked with a null
      // receiver, so the resolved method must be static.
      if (host == null) {
        Object[] args = ArgArrays.pack(1);
        Method method = ArgArrays.resolveMethod(7910617456851453610L, key);
        try {
          // Unwrapping InvocationTargetException lets the callee's own exception be the one that
          // escapes through the outer catch.
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reads an instance field of this reflectively; the resolved field decides which object
      // formats the value.
      Object target = ArgArrays.resolveField(7910475287862811331L, key).get(this);
      Object[] args = ArgArrays.pack(host);
      Method method = ArgArrays.resolveMethod(7852669970734374333L, key);
      String value;
      try {
        value = (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null result is reported with code 2 only when keyMid is zero or negative; with a
      // positive keyMid a null passes straight through to the caller.
      if (keyMid <= 0 && value == null) {
        Object[] errorArgs = ArgArrays.pack(2);
        Method errorMethod = ArgArrays.resolveMethod(7910617456851453610L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Chooses between two message patterns, or null, from up to three boolean checks. Each check is
   * a reflective call on this with info and its own derived key.
   */
  @Override
  public @Nullable String formatStatus(@NotNull TimeInfo info, long key) {
    try {
      // Each sub-key is the call key XORed with a fixed constant, so the callees receive different
      // keys within one call.
      long acceptsKey = key ^ 0x7b6c8c07ef24L;
      long showKey = key ^ 0x1e9675221db3L;
      long messageKey = key ^ 0x2e5014910adeL;
      long availableKey = key ^ 0x5e4d7a7aa6d8L;
      // The buffer's nullness shapes the branches: when it is non-null, the second and third
      // checks are skipped and the first result alone picks the second message or null.
      int[] guard = LicenseResult.getSharedBuffer();
      // Null info is reported with code 3 whatever the buffer holds.
      if (info == null) {
        Object[] args = ArgArrays.pack(3);
        Method method = ArgArrays.resolveMethod(-1609662389239872821L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] acceptsArgs = ArgArrays.pack(info, acceptsKey);
      Method acceptsMethod = ArgArrays.resolveMethod(-1609579724026797617L, key);
      boolean matches;
      try {
        matches = (Boolean) acceptsMethod.invoke(this, acceptsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second check runs only for a non-negative key, a null buffer and a failed first check;
      // its result replaces matches.
      if (key >= 0L && guard == null && !matches) {
        Object[] showArgs = ArgArrays.pack(info, showKey);
        Method showMethod = ArgArrays.resolveMethod(-1610527441277087843L, key);
        try {
          matches = (Boolean) showMethod.invoke(this, showArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With a null buffer, a pass on either of the first two checks returns the first message at
      // once; otherwise the third check, called with (availableKey, info) in that argument order,
      // decides.
      if (guard == null) {
        if (matches) {
          // The message routine receives messageKey, a pattern from decryptString and an empty
          // parameter array.
          Object[] args = ArgArrays.pack(messageKey, decryptString(638704110 - 11646, 638704110 - 21438, (int) key), new Object[0]);
          Method method = ArgArrays.resolveMethod(-1470761164795172672L, key);
          try {
            return (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] availableArgs = ArgArrays.pack(availableKey, info);
        Method availableMethod = ArgArrays.resolveMethod(-1610574010022406954L, key);
        try {
          matches = (Boolean) availableMethod.invoke(this, availableArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Example with a null buffer: the first and second checks false and the third true give the
      // second message; all three false give null.
      if (matches) {
        Object[] args = ArgArrays.pack(messageKey, decryptString(638704110 - 11645, -638704110 - 8889, (int) key), new Object[0]);
        Method method = ArgArrays.resolveMethod(-1470761164795172672L, key);
        try {
          return (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Returns the result of a boolean method invoked on info itself, with a key derived from the
   * call key.
   */
  protected boolean accepts(@NotNull TimeInfo info, long key) {
    try {
      long checkKey = key ^ 0x24d150a63aceL;
      int[] guard = LicenseResult.getSharedBuffer();
      // Null info is reported with code 4 only when the buffer is null.
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(4);
        Method method = ArgArrays.resolveMethod(472086283863911919L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgArrays.pack(checkKey);
      Method method = ArgArrays.resolveMethod(566820438799273730L, key);
      try {
        // The Boolean result is unboxed for the primitive return.
        return (Boolean) method.invoke(info, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Same shape as accepts, with its own XOR constant, error code 5 and resolved method id.
   */
  protected boolean shouldShow(@NotNull TimeInfo info, long key) {
    try {
      long checkKey = key ^ 0x4dabb0f85507L;
      int[] guard = LicenseResult.getSharedBuffer();
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(5);
        Method method = ArgArrays.resolveMethod(-857291399426531464L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgArrays.pack(checkKey);
      Method method = ArgArrays.resolveMethod(-773135113296404627L, key);
      try {
        return (Boolean) method.invoke(info, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * True only when info is a LocalEntry, or the buffer is non-null, and querying the entry's
   * holder with a new ValueFilter yields Boolean.TRUE.
   */
  protected boolean checkAvailable(@NotNull long key, @NotNull TimeInfo info) {
    try {
      long entryKey = key ^ 0x68b1a399e450L;
      // The derived key is split back into three parts, the inverse of the packing in formatValue:
      // bits 32-63, bits 24-31 and bits 0-23. So 0x102000003 splits into 1, 2 and 3.
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long queryKey = key ^ 0x2a6be3b0cfcdL;
      int[] guard = LicenseResult.getSharedBuffer();
      // Null info is reported with code 6 only when the buffer is null.
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(6);
        Method method = ArgArrays.resolveMethod(5724368526936351763L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With a null buffer, items that are not a LocalEntry go straight to false without any
      // reflective call.
      if (guard != null || info instanceof LocalEntry) {
        LocalEntry localEntry = (LocalEntry) info;
        // The middle part is passed as a byte, so only bits 24-31 of entryKey reach the callee.
        Object[] args = ArgArrays.pack(entryHigh, (byte) entryMid, entryLow);
        Method method = ArgArrays.resolveMethod(5581964466481194066L, key);
        Object holder;
        try {
          holder = method.invoke(localEntry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] queryArgs = ArgArrays.pack(new ValueFilter(), queryKey);
        Method queryMethod = ArgArrays.resolveMethod(5582069337742624780L, key);
        Object valueFilter;
        try {
          valueFilter = queryMethod.invoke(holder, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Boolean.TRUE.equals treats null, FALSE and any non-Boolean result as false.
        return Boolean.TRUE.equals(valueFilter);
      }
      return false;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Builds a description from info and feeds it as the single parameter of a message pattern. A
   * LocalEntry takes the holder path, while other items supply their text from a method on info.
   */
  @Override
  public @NotNull @NlsSafe String formatDescription(@NotNull long key, @NotNull TimeInfo info) {
    try {
      long entryKey = key ^ 0x36e8dd803eccL;
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long queryKey = key ^ 0x74329da91551L;
      long descriptionKey = key ^ 0x1df28d62567eL;
      long messageKey = key ^ 0x2e4410f2769aL;
      int[] guard = LicenseResult.getSharedBuffer();
      // Null info is reported with code 7 only when the buffer is null.
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(7);
        Method method = ArgArrays.resolveMethod(-7643360075835343217L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object desc = info;
      String text;
      // The holder path needs a positive key, a null buffer and a LocalEntry; a zero key goes to
      // the else branch, as a negative one does.
      if (key > 0L && guard == null && desc instanceof LocalEntry) {
        LocalEntry localEntry = (LocalEntry) info;
        Object[] args = ArgArrays.pack(entryHigh, (byte) entryMid, entryLow);
        Method method = ArgArrays.resolveMethod(-7499828998781845810L, key);
        ItemHolder holder;
        try {
          holder = (ItemHolder) method.invoke(localEntry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The same holder method is called twice with queryKey, first with a new Formatter and
        // then with a new MarkerStub; the first result becomes the suffix and the second the
        // leading text.
        Object[] valueArgs = ArgArrays.pack(new Formatter(), queryKey);
        Method valueMethod = ArgArrays.resolveMethod(-7499865408256208240L, key);
        Object value;
        try {
          value = valueMethod.invoke(holder, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // String.valueOf turns a null result into the text null, which is not empty, so the prefix
        // and suffix are still appended in that case.
        String toString = String.valueOf(value);
        Object[] nameArgs = ArgArrays.pack(new MarkerStub(), queryKey);
        Method nameMethod = ArgArrays.resolveMethod(-7499865408256208240L, key);
        Object name;
        try {
          name = nameMethod.invoke(holder, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String presentationHint = String.valueOf(name);
        String term = "";
        // An empty value leaves term empty and text is the name alone; a value v gives name +
        // prefix + v, where the prefix comes from decryptString.
        if (!StringUtil.isEmpty(toString)) {
          term = decryptString(577887630 + (char) -3416, 578018700 - (char) -7936, (int) key) + toString;
        }
        text = presentationHint + term;
      } else {
        // For a positive key, info is replaced by the result of a method invoked on it with
        // descriptionKey, and that result is cast to String as the text.
        if (key > 0L) {
          Object[] args = ArgArrays.pack(descriptionKey);
          Method method = ArgArrays.resolveMethod(-7500647778060681984L, key);
          Object target = desc;
          try {
            desc = method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        text = (String) desc;
      }

      // The pattern is fetched before the key test, because a negative key returns it unformatted.
      String pattern = decryptString(577887630 + (char) -3415, 578018700 - (char) -8346, (int) key);
      if (key < 0L) {
        return pattern;
      }
      int errorCode;
      // A non-null buffer reports code 1 through the same routine as the null check. A null
      // message result reports code 8, which reportError maps to IllegalStateException.
      if (guard != null) {
        errorCode = 1;
      } else {
        // text is the pattern's only parameter.
        Object[] params = {text};
        Object[] args = ArgArrays.pack(messageKey, pattern, params);
        Method method = ArgArrays.resolveMethod(-7506710479552457596L, key);
        try {
          pattern = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (pattern != null) {
          return pattern;
        }
        errorCode = 8;
      }
      Object[] args = ArgArrays.pack(errorCode);
      Method method = ArgArrays.resolveMethod(-7643360075835343217L, key);
      try {
        method.invoke(null, args);
        // Reached only if the error routine returns normally.
        return pattern;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Picks one of two messages by comparing two dates that methods on this obtain from info, one
   * called with (parseKey, info) and one with (info, findKey). Null is returned when a needed date
   * is missing.
   */
  @Override
  public @Nullable @NlsSafe String formatDate(@NotNull long key, @NotNull TimeInfo info) {
    try {
      long parseKey = key ^ 0x6b001eb1f737L;
      long findKey = key ^ 0x6587b01c095L;
      long messageKey = key ^ 0x26751a29ca6fL;
      int[] guard = LicenseResult.getSharedBuffer();
      // Unlike several other methods, this one reports a null info with code 9 whatever the buffer
      // holds.
      if (info == null) {
        Object[] args = ArgArrays.pack(9);
        Method method = ArgArrays.resolveMethod(2961218669599113850L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] parseArgs = ArgArrays.pack(parseKey, info);
      Method parseMethod = ArgArrays.resolveMethod(2961157697236098535L, key);
      Date itemTime;
      try {
        itemTime = (Date) parseMethod.invoke(this, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] findArgs = ArgArrays.pack(info, findKey);
      Method findMethod = ArgArrays.resolveMethod(2961332602645525186L, key);
      Date childTime;
      try {
        childTime = (Date) findMethod.invoke(this, findArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // nowDate ends up as the receiver of the comparison. With a null buffer and a non-negative
      // key, a null itemTime returns null, a null childTime returns null, and otherwise the
      // current time is compared with childTime. With a null buffer and a negative key, only
      // itemTime is checked for null. With a non-null buffer, itemTime itself is the receiver.
      Object nowDate = itemTime;
      if (key >= 0L && guard == null) {
        if (nowDate == null) {
          return null;
        }
        nowDate = childTime;
      }
      if (guard == null) {
        if (nowDate == null) {
          return null;
        }
        // The no-argument Date constructor captures the current time.
        nowDate = new Date();
      }
      // childTime is the single argument; a true result selects the first message and a false
      // result the second.
      Object[] compareArgs = ArgArrays.pack(childTime);
      Method compareMethod = ArgArrays.resolveMethod(3107395658681123102L, key);
      boolean passed;
      try {
        passed = (Boolean) compareMethod.invoke(nowDate, compareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (passed) {
        // Both message calls pass messageKey and an empty parameter array, so no values are
        // supplied to the chosen pattern.
        Object[] args = ArgArrays.pack(messageKey, decryptString(682219350 - 27281, -682219350 - -(char) -17024, (int) key),
                                       new Object[]{});
        Method method = ArgArrays.resolveMethod(3109672485470693489L, key);
        try {
          return (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgArrays.pack(messageKey, decryptString(682219350 - 27282, 682219350 - (char) -13949, (int) key),
                                     new Object[]{});
      Method method = ArgArrays.resolveMethod(3109672485470693489L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Returns the Date from a method invoked on info with the three parts of a derived key; a null
   * info is reported as code 10 only when the buffer is null.
   */
  protected @Nullable Date parseDate(@NotNull long key, @NotNull TimeInfo info) {
    try {
      long dateKey = key ^ 0x7363a2ea74e1L;
      int dateHigh = (int) (dateKey >>> 32);
      int dateMid = (int) (dateKey << 32 >>> 56);
      int dateLow = (int) (dateKey << 40 >>> 40);
      int[] guard = LicenseResult.getSharedBuffer();
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(10);
        Method method = ArgArrays.resolveMethod(-2436667640957881011L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The middle part is cast to byte, matching formatValue's (int, byte, int) key form.
      Object[] args = ArgArrays.pack(dateHigh, (byte) dateMid, dateLow);
      Method method = ArgArrays.resolveMethod(-2582381649850532517L, key);
      try {
        return (Date) method.invoke(info, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Looks up a date through the item's holder. It gets the holder and a name from the LocalEntry,
   * then queries the holder with a DateQuery built from queryKey and that name, plus holderKey.
   */
  protected @Nullable Date findDate(@NotNull TimeInfo info, long key) {
    try {
      long entryKey = key ^ 0x3881ac5a42acL;
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long nameKey = key ^ 0x1c2a4f0bde0bL;
      long queryKey = key ^ 0x60a81ef38e5dL;
      long holderKey = key ^ 0x7a5bec736931L;
      int[] guard = LicenseResult.getSharedBuffer();
      // Null info is reported with code 11 whatever the buffer holds.
      if (info == null) {
        Object[] args = ArgArrays.pack(11);
        Method method = ArgArrays.resolveMethod(-1617536735779749137L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With a null buffer, items that are not a LocalEntry yield null before any holder lookup.
      if (guard == null && !(info instanceof LocalEntry)) {
        return null;
      }
      LocalEntry localEntry = (LocalEntry) info;
      Object[] args = ArgArrays.pack(entryHigh, (byte) entryMid, entryLow);
      Method method = ArgArrays.resolveMethod(-1473997404335947090L, key);
      ItemHolder holder;
      try {
        holder = (ItemHolder) method.invoke(localEntry, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The name is fetched from the entry itself rather than from the holder, with its own
      // derived key.
      Object[] nameArgs = ArgArrays.pack(nameKey);
      Method nameMethod = ArgArrays.resolveMethod(-1473894600149744730L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(localEntry, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] queryArgs = ArgArrays.pack(new DateQuery(queryKey, name), holderKey);
      Method queryMethod = ArgArrays.resolveMethod(-1474033545382170896L, key);
      Object timeValue;
      try {
        timeValue = queryMethod.invoke(holder, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The query result is cast to Date, so a non-Date result throws ClassCastException while
      // null passes through.
      return (Date) timeValue;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Returns the string produced by a method invoked on info with one derived key; code 12 for null
   * info applies only when the buffer is null.
   */
  @Override
  public @Nullable @NlsSafe String getSubtitle(@NotNull long key, @NotNull TimeInfo info) {
    try {
      long nameKey = key ^ 0x37ad9f71bf50L;
      int[] guard = LicenseResult.getSharedBuffer();
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(12);
        Method method = ArgArrays.resolveMethod(-5069306123727973692L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgArrays.pack(nameKey);
      Method method = ArgArrays.resolveMethod(-4925916563871256529L, key);
      try {
        return (String) method.invoke(info, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Derives a display name by querying the holder of a LocalEntry with a new DisplayQuery. For
   * non-negative keys, it then formats a pattern through the message routine.
   */
  @Override
  public @Nullable @NlsSafe String getDisplayName(@NotNull TimeInfo info, long key) {
    try {
      long entryKey = key ^ 0x43e3e2afa755L;
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long queryKey = key ^ 0x139a2868cc8L;
      long messageKey = key ^ 0x5b4f2fddef03L;
      int[] guard = LicenseResult.getSharedBuffer();
      if (guard == null && info == null) {
        Object[] args = ArgArrays.pack(13);
        Method method = ArgArrays.resolveMethod(897379106138744598L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String displayName = null;
      // As in checkAvailable, a non-null buffer takes the holder path without the instanceof test.
      if (guard != null || info instanceof LocalEntry) {
        LocalEntry localEntry = (LocalEntry) info;
        Object[] args = ArgArrays.pack(entryHigh, (byte) entryMid, entryLow);
        Method method = ArgArrays.resolveMethod(1040951955574269783L, key);
        ItemHolder holder;
        try {
          holder = (ItemHolder) method.invoke(localEntry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] queryArgs = ArgArrays.pack(new DisplayQuery(), queryKey);
        Method queryMethod = ArgArrays.resolveMethod(1040988122391350025L, key);
        Object description;
        try {
          description = queryMethod.invoke(holder, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A null description with a null buffer gives null; otherwise the result's toString is
        // taken.
        displayName = guard == null && description == null ? null : description.toString();
        // With a non-null buffer and a non-negative key, the name is cleared again.
        if (key >= 0L && guard != null) {
          displayName = null;
        }
      }
      // A negative key returns the raw name and skips the message routine.
      if (key < 0L) {
        return displayName;
      }
      String text = displayName;
      // With a null buffer, the name only gates the result: null returns null, and otherwise the
      // text passed on is a pattern from decryptString rather than the name.
      if (guard == null) {
        if (displayName == null) {
          return null;
        }
        text = decryptString(492692130 - (char) -26377, 492692130 - (char) -17696, (int) key);
      }
      // The message routine receives messageKey, the text and an empty parameter array.
      Object[] args = ArgArrays.pack(messageKey, text, new Object[]{});
      Method method = ArgArrays.resolveMethod(1030123220314705181L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Produces a host line when a check on info passes. It resolves a source by a static call, a
   * provider from that source and text from the provider for host, then returns a formatted
   * message; otherwise it returns null.
   */
  @Override
  public @Nullable String formatForHost(@NotNull TimeInfo info, @NotNull SessionHost host, long key) {
    try {
      long acceptsKey = key ^ 0x63f69d88d56L;
      // Three derived keys are each split into int, byte and 24-bit parts for the source, provider
      // and text calls, using the same shifts as checkAvailable.
      long sourceKey = key ^ 0x6b2ddf2e88L;
      int sourceHigh = (int) (sourceKey >>> 32);
      int sourceMid = (int) (sourceKey << 32 >>> 56);
      int sourceLow = (int) (sourceKey << 40 >>> 40);
      long providerKey = key ^ 0x7457f80cef14L;
      int providerHigh = (int) (providerKey >>> 32);
      int providerMid = (int) (providerKey << 32 >>> 56);
      int providerLow = (int) (providerKey << 40 >>> 40);
      long textKey = key ^ 0x1d19babd8eb6L;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 56);
      int textLow = (int) (textKey << 40 >>> 40);
      long messageKey = key ^ 0x36f9086b9a3bL;
      // Null info is code 14; for positive keys only, a null host is code 15. Both are reported
      // before any check runs.
      if (info == null) {
        Object[] args = ArgArrays.pack(14);
        Method method = ArgArrays.resolveMethod(8740444800722375214L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a positive key, available is replaced by a boolean check on this with (info,
      // acceptsKey); the value is then unboxed to choose the path.
      Object available = host;
      if (key > 0L) {
        if (available == null) {
          Object[] args = ArgArrays.pack(15);
          Method method = ArgArrays.resolveMethod(8740444800722375214L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ArgArrays.pack(info, acceptsKey);
        Method method = ArgArrays.resolveMethod(8737926083176013688L, key);
        try {
          available = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean show = (Boolean) available;
      if (show) {
        Object[] sourceArgs = ArgArrays.pack(sourceHigh, (byte) sourceMid, sourceLow);
        Method sourceMethod = ArgArrays.resolveMethod(8881818393206707161L, key);
        Object source;
        try {
          source = sourceMethod.invoke(null, sourceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] providerArgs = ArgArrays.pack(providerHigh, (byte) providerMid, providerLow);
        Method providerMethod = ArgArrays.resolveMethod(8881491839026254383L, key);
        Object provider;
        try {
          provider = providerMethod.invoke(source, providerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The text call receives the host, a false flag and the three text key parts.
        Object[] textArgs = ArgArrays.pack(host, false, textHigh, (byte) textMid, textLow);
        Method textMethod = ArgArrays.resolveMethod(8881402863195461816L, key);
        String hostText;
        try {
          hostText = (String) textMethod.invoke(provider, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The returned message uses messageKey, a pattern from decryptString and no parameters.
        Object[] args = ArgArrays.pack(messageKey, decryptString(988529940 - (char) -30590, -988529940 - -30534, (int) key),
                                       new Object[]{});
        Method method = ArgArrays.resolveMethod(8895689166106081317L, key);
        try {
          return (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Builds a message from a format and up to three texts chosen by code, then always throws:
   * IllegalStateException for codes 2 and 8 and IllegalArgumentException for any other code. The
   * constructor passes 0; codes 1 to 15 match the numbers the other methods pass to their resolved
   * error routines.
   */
  private static void reportError(int code) {
    // A fixed key, so each text here always maps to the same cache slot.
    long key = 140029024792526L;
    // The buffer's nullness decides both the array size and whether the switches below stop at
    // their own case.
    int[] guard = LicenseResult.getSharedBuffer();
    String format;
    switch (code) {
      case 2:
      case 8:
        // Codes 2 and 8 share one format and every other code uses another, matching the two
        // exception types below.
        format = decryptString(206042040 - 19007, -206042040 - -8127, (int) key);
        break;
      default:
        format = decryptString(206042040 - 19008, 206042040 - 3980, (int) key);
        break;
    }

    int size = code;
    // With a null buffer the array has 2 slots for codes 2 and 8 and 3 otherwise; with a non-null
    // buffer its length is the code itself.
    if (guard == null) {
      size = code == 2 || code == 8 ? 2 : 3;
    }
    Object[] args = new Object[size];
    if (guard == null) {
      // args[0] is chosen by group: codes 3-6 and 14 share one text, codes 7 and 9-13 share
      // another, and codes 1, 2 or 8, 15 and all remaining codes each get their own.
      switch (code) {
        case 1:
          args[0] = decryptString(206042040 - 19005, 206042040 - 22814, (int) key);
          break;
        case 2:
        case 8:
          args[0] = decryptString(206042040 - 19004, -206042040 - -11928, (int) key);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
        case 14:
          args[0] = decryptString(206042040 - 19003, 206042040 - 29592, (int) key);
          break;
        case 7:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
          args[0] = decryptString(206042040 - 19002, -206042040 - 1467, (int) key);
          break;
        case 15:
          args[0] = decryptString(206042040 - 19001, 206042040 - 27415, (int) key);
          break;
        default:
          args[0] = decryptString(206042040 - 19006, 206042040 - 21662, (int) key);
          break;
      }
    }

    // With a null buffer each case assigns its text and breaks. With a non-null buffer the cases
    // fall through, so the last assignment reached wins; code 2 with a null buffer writes only its
    // own args[1].
    switch (code) {
      default:
        args[1] = decryptString(206042040 - 19032, -206042040 - -23201, (int) key);
        if (guard == null) break;
      case 2:
        args[1] = decryptString(206042040 - 19031, -206042040 - -3397, (int) key);
        if (guard == null) break;
      case 8:
        args[1] = decryptString(206042040 - 19030, 206042040 - 14649, (int) key);
    }

    // Codes 2 and 8 break before writing, because their array has only two slots when the buffer
    // is null. For example, code 9 with a null buffer gets args[0] from the 7 and 9-13 group, the
    // default args[1] and the case 9 args[2].
    switch (code) {
      default:
        args[2] = decryptString(206042040 - 19029, -206042040 - -25297, (int) key);
        if (guard == null) break;
      case 1:
        args[2] = decryptString(206042040 - 19028, 206042040 - 7514, (int) key);
        if (guard == null) break;
      case 2:
      case 8:
        if (guard == null) break;
      case 3:
        args[2] = decryptString(206042040 - 19027, 206042040 - 17248, (int) key);
        if (guard == null) break;
      case 4:
        args[2] = decryptString(206042040 - 19026, -206042040 - 2385, (int) key);
        if (guard == null) break;
      case 5:
        args[2] = decryptString(206042040 - 19025, -206042040 - -25277, (int) key);
        if (guard == null) break;
      case 6:
        args[2] = decryptString(206042040 - 19024, 206042040 - 16656, (int) key);
        if (guard == null) break;
      case 7:
        args[2] = decryptString(206042040 - 19023, -206042040 - 138, (int) key);
        if (guard == null) break;
      case 9:
        args[2] = decryptString(206042040 - 19022, 206042040 - 18750, (int) key);
        if (guard == null) break;
      case 10:
        args[2] = decryptString(206042040 - 19021, 206042040 - 6952, (int) key);
        if (guard == null) break;
      case 11:
        args[2] = decryptString(206042040 - 19020, 206042040 - 15093, (int) key);
        if (guard == null) break;
      case 12:
        args[2] = decryptString(206042040 - 19019, 206042040 - 14374, (int) key);
        if (guard == null) break;
      case 13:
        args[2] = decryptString(206042040 - 19018, -206042040 - -22009, (int) key);
        if (guard == null) break;
      case 14:
      case 15:
        args[2] = decryptString(206042040 - 19017, 206042040 - 15920, (int) key);
    }

    // String.format fills the format's placeholders from args in order.
    String msg = String.format(format, args);
    RuntimeException exception;
    switch (code) {
      case 2:
      case 8:
        exception = new IllegalStateException(msg);
        break;
      default:
        exception = new IllegalArgumentException(msg);
        break;
    }
    throw exception;
  }

  /**
   * Throws the given Throwable unchanged, even a checked one: the cast to T is erased at run time,
   * and T is inferred as RuntimeException at the call sites. The declared return type lets callers
   * write throw rethrowUnchecked(e), so the compiler sees the catch block end; the method never
   * actually returns.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
    throw (T) exception;
  }

  /**
   * Returns the text for a slot, decoding it on first use and caching the result in stringCache.
   * The slot is (index ^ keyModifier ^ 18110) & 0xFFFF and must fall in 0-31, or the array access
   * throws. Most callers pass the call key as keyModifier, so the slot depends on both index and
   * key.
   */
  private static String decryptString(int index, int salt, int keyModifier) {
    int cacheIndex = (index ^ keyModifier ^ 18110) & 0xFFFF;
    if (stringCache[cacheIndex] == null) {
      char[] chars = strings[cacheIndex].toCharArray();
      // The low byte of the first stored char selects a seed from a fixed table with one entry for
      // each value from 0 to 254; the value 255 takes the default branch.
      int seed = switch (chars[0] & 0xFF) {
        case 0 -> 1;
        case 1 -> 87;
        case 2 -> 84;
        case 3 -> 229;
        case 4 -> 67;
        case 5 -> 122;
        case 6 -> 145;
        case 7 -> 253;
        case 8 -> 211;
        case 9 -> 248;
        case 10 -> 78;
        case 11 -> 50;
        case 12 -> 177;
        case 13 -> 138;
        case 14 -> 125;
        case 15 -> 73;
        case 16 -> 255;
        case 17 -> 8;
        case 18 -> 228;
        case 19 -> 183;
        case 20 -> 141;
        case 21 -> 82;
        case 22 -> 92;
        case 23 -> 238;
        case 24 -> 157;
        case 25 -> 165;
        case 26 -> 190;
        case 27 -> 240;
        case 28 -> 204;
        case 29 -> 132;
        case 30 -> 41;
        case 31 -> 96;
        case 32 -> 146;
        case 33 -> 225;
        case 34 -> 3;
        case 35 -> 55;
        case 36 -> 201;
        case 37 -> 34;
        case 38 -> 148;
        case 39 -> 226;
        case 40 -> 99;
        case 41 -> 208;
        case 42 -> 200;
        case 43 -> 86;
        case 44 -> 104;
        case 45 -> 47;
        case 46 -> 57;
        case 47 -> 105;
        case 48 -> 169;
        case 49 -> 241;
        case 50 -> 81;
        case 51 -> 85;
        case 52 -> 247;
        case 53 -> 224;
        case 54 -> 171;
        case 55 -> 223;
        case 56 -> 53;
        case 57 -> 155;
        case 58 -> 227;
        case 59 -> 186;
        case 60 -> 182;
        case 61 -> 100;
        case 62 -> 198;
        case 63 -> 54;
        case 64 -> 207;
        case 65 -> 4;
        case 66 -> 252;
        case 67 -> 213;
        case 68 -> 249;
        case 69 -> 31;
        case 70 -> 243;
        case 71 -> 156;
        case 72 -> 139;
        case 73 -> 129;
        case 74 -> 58;
        case 75 -> 128;
        case 76 -> 13;
        case 77 -> 194;
        case 78 -> 51;
        case 79 -> 124;
        case 80 -> 162;
        case 81 -> 21;
        case 82 -> 38;
        case 83 -> 48;
        case 84 -> 236;
        case 85 -> 39;
        case 86 -> 140;
        case 87 -> 220;
        case 88 -> 91;
        case 89 -> 61;
        case 90 -> 69;
        case 91 -> 42;
        case 92 -> 95;
        case 93 -> 172;
        case 94 -> 246;
        case 95 -> 135;
        case 96 -> 185;
        case 97 -> 215;
        case 98 -> 244;
        case 99 -> 30;
        case 100 -> 0;
        case 101 -> 254;
        case 102 -> 75;
        case 103 -> 235;
        case 104 -> 12;
        case 105 -> 126;
        case 106 -> 199;
        case 107 -> 80;
        case 108 -> 117;
        case 109 -> 14;
        case 110 -> 15;
        case 111 -> 113;
        case 112 -> 160;
        case 113 -> 59;
        case 114 -> 16;
        case 115 -> 88;
        case 116 -> 83;
        case 117 -> 52;
        case 118 -> 7;
        case 119 -> 212;
        case 120 -> 107;
        case 121 -> 90;
        case 122 -> 45;
        case 123 -> 216;
        case 124 -> 20;
        case 125 -> 127;
        case 126 -> 114;
        case 127 -> 101;
        case 128 -> 71;
        case 129 -> 76;
        case 130 -> 188;
        case 131 -> 64;
        case 132 -> 6;
        case 133 -> 209;
        case 134 -> 150;
        case 135 -> 63;
        case 136 -> 237;
        case 137 -> 2;
        case 138 -> 222;
        case 139 -> 151;
        case 140 -> 19;
        case 141 -> 60;
        case 142 -> 233;
        case 143 -> 98;
        case 144 -> 158;
        case 145 -> 121;
        case 146 -> 250;
        case 147 -> 24;
        case 148 -> 26;
        case 149 -> 18;
        case 150 -> 168;
        case 151 -> 178;
        case 152 -> 74;
        case 153 -> 29;
        case 154 -> 173;
        case 155 -> 115;
        case 156 -> 49;
        case 157 -> 118;
        case 158 -> 210;
        case 159 -> 161;
        case 160 -> 119;
        case 161 -> 77;
        case 162 -> 149;
        case 163 -> 111;
        case 164 -> 43;
        case 165 -> 68;
        case 166 -> 189;
        case 167 -> 191;
        case 168 -> 134;
        case 169 -> 133;
        case 170 -> 37;
        case 171 -> 195;
        case 172 -> 179;
        case 173 -> 143;
        case 174 -> 102;
        case 175 -> 5;
        case 176 -> 110;
        case 177 -> 153;
        case 178 -> 116;
        case 179 -> 197;
        case 180 -> 219;
        case 181 -> 35;
        case 182 -> 108;
        case 183 -> 94;
        case 184 -> 28;
        case 185 -> 131;
        case 186 -> 180;
        case 187 -> 103;
        case 188 -> 232;
        case 189 -> 214;
        case 190 -> 167;
        case 191 -> 44;
        case 192 -> 159;
        case 193 -> 36;
        case 194 -> 25;
        case 195 -> 245;
        case 196 -> 231;
        case 197 -> 174;
        case 198 -> 32;
        case 199 -> 9;
        case 200 -> 202;
        case 201 -> 175;
        case 202 -> 72;
        case 203 -> 147;
        case 204 -> 196;
        case 205 -> 17;
        case 206 -> 154;
        case 207 -> 192;
        case 208 -> 166;
        case 209 -> 163;
        case 210 -> 109;
        case 211 -> 152;
        case 212 -> 22;
        case 213 -> 230;
        case 214 -> 206;
        case 215 -> 239;
        case 216 -> 234;
        case 217 -> 130;
        case 218 -> 120;
        case 219 -> 205;
        case 220 -> 70;
        case 221 -> 242;
        case 222 -> 79;
        case 223 -> 33;
        case 224 -> 106;
        case 225 -> 66;
        case 226 -> 23;
        case 227 -> 218;
        case 228 -> 164;
        case 229 -> 193;
        case 230 -> 142;
        case 231 -> 187;
        case 232 -> 97;
        case 233 -> 89;
        case 234 -> 137;
        case 235 -> 221;
        case 236 -> 40;
        case 237 -> 123;
        case 238 -> 27;
        case 239 -> 46;
        case 240 -> 11;
        case 241 -> 184;
        case 242 -> 203;
        case 243 -> 65;
        case 244 -> 10;
        case 245 -> 176;
        case 246 -> 136;
        case 247 -> 56;
        case 248 -> 181;
        case 249 -> 144;
        case 250 -> 112;
        case 251 -> 170;
        case 252 -> 217;
        case 253 -> 251;
        case 254 -> 62;
        default -> 93;
      };
      // hash1 starts from the low byte of salt ^ keyModifier and hash2 from the next byte. Each
      // has the seed subtracted and is wrapped into 0-255, so a byte of 10 with seed 20 gives -10
      // + 256 = 246.
      int hash1 = ((salt ^ keyModifier) & 0xFF) - seed;
      if (hash1 < 0) hash1 += 256;
      int hash2 = (((salt ^ keyModifier) & 0xFFFF) >>> 8) - seed;
      if (hash2 < 0) hash2 += 256;
      // Even positions use hash1 and odd positions use hash2, so the two streams advance
      // independently.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ hash1);
          // Each stream rotates its 8-bit state right by 3 and mixes in the char just produced, so
          // every output char depends on the earlier ones of the same parity. For example, state
          // 0x01 rotates to 0x20 before the XOR.
          hash1 = (hash1 >>> 3 | (hash1 << 5)) ^ chars[i];
          hash1 &= 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ hash2);
          hash2 = (hash2 >>> 3 | (hash2 << 5)) ^ chars[i];
          hash2 &= 0xFF;
        }
      }
      // Interned and stored, so later calls for this slot skip the decoding entirely.
      stringCache[cacheIndex] = new String(chars).intern();
    }
    return stringCache[cacheIndex];
  }
}
