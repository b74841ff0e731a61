/*
 * Builds and refreshes the link and option entries of a remote-backed action dialog. Every field
 * access and call after the constructor's own assignments goes through ArgArrays, which resolves a
 * Field or Method from a numeric key at run time; each call's InvocationTargetException is
 * unwrapped and the cause rethrown. The constructor stores a new RemoteServiceProxy and then runs
 * a setup routine that adds header, link, separator and optional items. refreshItems reads two
 * flags, loads data under a lock on the dialog owner and attaches a callback that updates status
 * on success or failure. Display strings come from a table that the static initializer fills and
 * decode() decrypts on demand.
 */
package com.intellij.ide.binding;

import com.intellij.icons.AllIcons;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.consent.ActionProvider;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.ActionText;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.dialogs.RemoteServiceProxy;
import com.intellij.remote.protocol.TimeInfo;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class RemoteActionBridge extends AbstractActionHandler implements ActionHandler {
  /**
   * Set once in the constructor; refreshItems and its callback never read it by name, only through
   * fields resolved by key.
   */
  private final @NotNull Executor executor;
  private @NotNull RemoteServiceProxy client;
  /**
   * Filled once by the static initializer with 12 still-encrypted entries; decode() reads it but
   * never writes to it.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Cache that runs in parallel with ENCODED_STRINGS: a null slot means that entry has not been
   * decrypted yet, and decode() fills each slot at most once.
   */
  private static final String[] DECODED_STRINGS;

  // Unpacks the string table; entries are decrypted lazily by decode().
  static {
    // Holds 12 strings; next counts how many have been stored and must not pass 12.
    String[] table = new String[12];
    int next = 0;
    String data = "";
    int dataLength = ""
        .length();
    // The first chunk is 25 chars long; each later chunk's length is the char in data just after
    // the previous chunk.
    char chunkLength = '\u0019';
    int offset = -1;
    chunks: while (true) {
      // First-pass seed, reset each time the outer loop restarts; the second pass switches to 41
      // further down.
      int seed = 122;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int part = -1;
      while (true) {
        int currentPart = part;
        int previousPart = part;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int remaining = charCount;
        char[] buffer = chars;
        int mask = seed;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int lastCount = remaining;
            char[] lastBuffer = buffer;
            int lastMask = mask;
            remaining = lastCount;
            if (lastCount <= position) {
              // When the position reaches the chunk's length, the transformed chars become an
              // interned string and are stored in the next table slot.
              String value = new String(buffer).intern();
              int finalCount = remaining;
              switch (currentPart) {
                case 0:
                  table[next++] = value;
                  // Advances past the chunk and, if data remains, reads the next chunk length from
                  // the char found there.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  ENCODED_STRINGS = table;
                  DECODED_STRINGS = new String[12];
                  break chunks;
                default:
                  table[next++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  // When the first data block runs out, the same loop runs again over a second
                  // block with chunk length 24 and seed 41; part becomes 0, so the next exhaustion
                  // takes the case-0 branch and publishes the table.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              // Second-pass setup: every chunk after the switch uses seed 41 with part 0, so the
              // case-0 branch handles its end.
              seed = 41;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              part = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int charMask = mask;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] output = target;
            int outputIndex = targetIndex;
            int outputMask = charMask;
            char original = target[targetIndex];
            int salt;
            // The salt cycles through seven values by position; for example, position 9 gives 9 %
            // 7 = 2, so salt 126 is used.
            switch (position % 7) {
              case 0:
                salt = 117;
                break;
              case 1:
                salt = 120;
                break;
              case 2:
                salt = 126;
                break;
              case 3:
                salt = 74;
                break;
              case 4:
                salt = 60;
                break;
              case 5:
                salt = 109;
                break;
              default:
                salt = 89;
                break;
            }
            // Each char is XORed with seed ^ salt; the result is written back into the same array
            // that becomes the stored string.
            output[outputIndex] = (char) (original ^ (outputMask ^ salt));
            position++;
            if (mask != 0) {
              decoding = 1;
              break;
            }
            charMask = mask;
            target = buffer;
            targetIndex = mask;
          }
        }
      }
    }
  }

  /**
   * Splits key into several derived keys by XOR with fixed constants: one for the superclass, one
   * for the proxy and one for setup. It then stores a new proxy and runs setup through a resolved
   * method, so the order matters: the proxy field has to be set before setup reads a proxy field
   * back.
   */
  public RemoteActionBridge(
      final @NotNull SessionHost sessionHost,
      final @NotNull DialogOwner dialogOwner,
      final @NotNull ActionProvider actionProvider,
      final @NotNull Executor executor,
      final @NotNull long key,
      final @NotNull ActionContext context) {
    // The superclass receives its own derived key rather than key itself.
    super(sessionHost, dialogOwner, actionProvider, context, key ^ 0x6b0ed6c62885L);
    long proxyKey = key ^ 0x7aeb51df256aL;
    long setupKey = key ^ 0x3c6638de56dL;
    // Splits setupKey into bits 32 and up, bits 24 to 31, and the low 24 bits; the three parts
    // match the (int, byte, int) parameters that setUpActions recombines.
    int setupHigh = (int) (setupKey >>> 32);
    int setupMarker = (int) (setupKey << 32 >>> 56);
    int setupLow = (int) (setupKey << 40 >>> 40);
    try {
      this.executor = executor;
      // Built from the same provider, owner and host passed to the superclass, but with its own
      // derived key.
      RemoteServiceProxy proxy = new RemoteServiceProxy(actionProvider, proxyKey, dialogOwner, sessionHost);
      // Fields and methods are resolved by key at run time.
      ArgArrays.resolveField(4622281847997902446L, key).set(this, proxy);
      // The marker is narrowed to a byte, so bit 31 of setupKey becomes its sign bit.
      Object[] setupArgs = ArgArrays.pack(setupHigh, (byte) setupMarker, setupLow);
      Method setUp = ArgArrays.resolveMethod(4621901278353226545L, key);
      try {
        setUp.invoke(this, setupArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow lets checked throwables leave a constructor that declares none; the throw keyword
      // in front only tells the compiler that the path ends.
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds one key from three parts, derives further keys from it, then adds items in a fixed
   * order: a header, two links that share one target, a separator, an optional item, an enabled
   * item that may be left out, and a link with a second target. It can return early and skip the
   * last link, depending on the marker's sign and a guard flag.
   */
  private void setUpActions(int high, byte marker, int low) {
    try {
      // Reverses the split. Example: high 1, marker (byte) 0xAB = -85, low 0x123456. Widening -85
      // gives 0xFF..FFAB; shifting left by 56 and then unsigned right by 32 leaves 0xAB000000, so
      // the sign extension drops out. ORed together this gives 0x1AB123456.
      long key = (long) high << 32 | (long) marker << 56 >>> 32 | (long) low << 40 >>> 40;
      long itemKey = key ^ 0x6e8b17a487b9L;
      long entriesKey = key ^ 0x77f67257899eL;
      int entriesHigh = (int) (entriesKey >>> 32);
      int entriesMarker = (int) (entriesKey << 32 >>> 56);
      int entriesLow = (int) (entriesKey << 40 >>> 40);
      long messageKey = key ^ 0x6e59e93846e8L;
      long linkKey = key ^ 0x82063b04364L;
      long checkKey = key ^ 0x63557859734fL;
      // Read once at the start; its value is only copied into guardState after the separator has
      // been added, and the optional block uses it there.
      boolean active = FlowGuard.active();
      // Header item: itemKey, a static field and false; the same add method, with the same
      // three-argument shape, serves every item added below.
      Object[] headerArgs = ArgArrays.pack(itemKey,
          ArgArrays.resolveField(-6532699044831886438L, key).get(null), Boolean.valueOf(false));
      Method addHeader = ArgArrays.resolveMethod(-6366268615314534203L, key);
      try {
        addHeader.invoke(this, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The proxy is read back through a resolved field on this, so it depends on the constructor
      // having stored it first.
      Object proxy = ArgArrays.resolveField(-6583697047334699712L, key).get(this);
      Object[] entriesArgs = ArgArrays.pack(entriesHigh, (byte) entriesMarker, entriesLow);
      Method readEntries = ArgArrays.resolveMethod(-6532653011395949110L, key);
      Object entries;
      try {
        entries = readEntries.invoke(proxy, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ArgArrays.pack(entries);
      Method wrap = ArgArrays.resolveMethod(-6379520028603544487L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The reflective chain is wrap(entries), then map with getLinkTarget, then a call with an
      // empty-string fallback; its result is cast to String and used as the target of both of the
      // first two links.
      Object[] mapArgs = ArgArrays.pack((Function<ActionText, String>) ActionText::getLinkTarget);
      Method map = ArgArrays.resolveMethod(-6379474664237233726L, key);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The empty-string argument is what the chain returns when the mapping yields nothing.
      Object[] fallbackArgs = ArgArrays.pack("");
      Method orElse = ArgArrays.resolveMethod(-6600437218179604665L, key);
      Object target;
      try {
        target = orElse.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String linkTarget = (String) target;
      Object firstSection = ArgArrays.resolveField(-6532576775923601155L, key).get(null);
      // The title comes from a static message method given messageKey, a decoded table entry and
      // an empty varargs array.
      Object[] firstTitleArgs = ArgArrays.pack(messageKey,
          decode(608689080 - (char) -23593, 608689080 - (char) -13448, (int) key), new Object[0]);
      Method firstMessage = ArgArrays.resolveMethod(-6367933146870520586L, key);
      String firstTitle;
      try {
        firstTitle = (String) firstMessage.invoke(null, firstTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The link uses the external-link icon, the shared target and linkKey, the same linkKey as
      // every other LinkAction here.
      Object[] firstLinkArgs = ArgArrays.pack(itemKey, firstSection,
          new LinkAction(firstTitle, AllIcons.Ide.External_link_arrow, linkTarget, linkKey));
      Method addFirstLink = ArgArrays.resolveMethod(-6366268615314534203L, key);
      try {
        addFirstLink.invoke(this, firstLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same as the first link except that it uses a different section field and a different
      // decoded title.
      Object secondSection = ArgArrays.resolveField(-6532517990892559321L, key).get(null);
      Object[] secondTitleArgs = ArgArrays.pack(messageKey,
          decode(608689080 - (char) -23592, 608689080 - 32213, (int) key), new Object[0]);
      Method secondMessage = ArgArrays.resolveMethod(-6367933146870520586L, key);
      String secondTitle;
      try {
        secondTitle = (String) secondMessage.invoke(null, secondTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLinkArgs = ArgArrays.pack(itemKey, secondSection,
          new LinkAction(secondTitle, AllIcons.Ide.External_link_arrow, linkTarget, linkKey));
      Method addSecondLink = ArgArrays.resolveMethod(-6366268615314534203L, key);
      try {
        addSecondLink.invoke(this, secondLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // false as the third argument, like the header; the enabled item below reuses this same
      // static field with true.
      Object[] separatorArgs = ArgArrays.pack(itemKey,
          ArgArrays.resolveField(-6536940023965746256L, key).get(null), Boolean.valueOf(false));
      Method addSeparator = ArgArrays.resolveMethod(-6366268615314534203L, key);
      boolean guardState;
      try {
        addSeparator.invoke(this, separatorArgs);
        guardState = active;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The optional item is always added. After that: when marker is negative and guard is false,
      // the block is skipped and the code goes straight to the third link. When marker is negative
      // and guard is true, a resolved check given checkKey decides. When marker is non-negative,
      // guard alone decides. A false result returns and skips the third link.
      optional: {
        IllegalArgumentException failure;
        try {
          Object[] optionalArgs = ArgArrays.pack(itemKey,
              ArgArrays.resolveField(-6536863552413713177L, key).get(null), null);
          Method addOptional = ArgArrays.resolveMethod(-6366268615314534203L, key);
          try {
            addOptional.invoke(this, optionalArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          boolean enabled = guardState;
          // marker is negative exactly when bit 31 of the rebuilt key is set.
          if (marker < 0) {
            if (!enabled) {
              break optional;
            }
            Object[] enabledArgs = ArgArrays.pack(checkKey);
            Method isEnabled = ArgArrays.resolveMethod(-6376541993539329472L, key);
            try {
              enabled = (Boolean) isEnabled.invoke(null, enabledArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Returning here ends setup with no enabled item and no third link.
          if (!enabled) {
            return;
          }
        } catch (IllegalArgumentException caught) {
          // An IllegalArgumentException passes through both catches unchanged and leaves the block
          // as it came in.
          try {
            throw passThrough(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          // Reuses the separator's static field with true; a successful add breaks out of the
          // block and continues to the third link.
          Object[] enableArgs = ArgArrays.pack(itemKey,
              ArgArrays.resolveField(-6536940023965746256L, key).get(null),
              Boolean.valueOf(true));
          Method addEnabled = ArgArrays.resolveMethod(-6366268615314534203L, key);
          try {
            addEnabled.invoke(this, enableArgs);
            break optional;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      // The third link uses the section field that the optional item also uses.
      Object thirdSection = ArgArrays.resolveField(-6536863552413713177L, key).get(null);
      Object[] thirdTitleArgs = ArgArrays.pack(messageKey,
          decode(608689080 - (char) -23595, 608689080 - 27615, (int) key), new Object[0]);
      Method thirdMessage = ArgArrays.resolveMethod(-6367933146870520586L, key);
      String thirdTitle;
      try {
        thirdTitle = (String) thirdMessage.invoke(null, thirdTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // The proxy's entries are read a second time rather than reusing the earlier result, so this
      // link reflects the state at this point.
      Object currentProxy = ArgArrays.resolveField(-6583697047334699712L, key).get(this);
      Object[] extraEntriesArgs = ArgArrays.pack(entriesHigh, (byte) entriesMarker, entriesLow);
      Method readExtraEntries = ArgArrays.resolveMethod(-6532653011395949110L, key);
      Object extraEntries;
      try {
        extraEntries = readExtraEntries.invoke(currentProxy, extraEntriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraWrapArgs = ArgArrays.pack(extraEntries);
      Method extraWrap = ArgArrays.resolveMethod(-6379520028603544487L, key);
      Object extraWrapped;
      try {
        extraWrapped = extraWrap.invoke(null, extraWrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same chain as the first target but mapped with getExtraLinkTarget, with an empty-string
      // fallback as well.
      Object[] extraMapArgs = ArgArrays.pack((Function<ActionText, String>) ActionText::getExtraLinkTarget);
      Method extraMap = ArgArrays.resolveMethod(-6379474664237233726L, key);
      Object extraMapped;
      try {
        extraMapped = extraMap.invoke(extraWrapped, extraMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraFallbackArgs = ArgArrays.pack("");
      Method extraOrElse = ArgArrays.resolveMethod(-6600437218179604665L, key);
      Object extraTarget;
      try {
        extraTarget = extraOrElse.invoke(extraMapped, extraFallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdLinkArgs = ArgArrays.pack(itemKey, thirdSection,
          new LinkAction(thirdTitle, icon, (String) extraTarget, linkKey));
      Method addThirdLink = ArgArrays.resolveMethod(-6366268615314534203L, key);
      try {
        addThirdLink.invoke(this, thirdLinkArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds the item list from fixed keys. It builds a filter list from a flag, applies a mode
   * flag, sets an initial status, then, under a lock on the dialog owner, starts a load and
   * registers a completion callback. The callback later writes either the loaded info or a cleared
   * state plus an error description into the status.
   */
  @Override
  public void refreshItems() {
    try {
      // A fixed base key; unlike the constructor path, nothing here depends on caller input.
      long key = 121352615107146L;
      long modeKey = key ^ 0x78bcb72ccc14L;
      int modeHigh = (int) (modeKey >>> 32);
      int modeMarker = (int) (modeKey << 32 >>> 56);
      int modeLow = (int) (modeKey << 40 >>> 40);
      long stateKey = key ^ 0x234d54ffb0f3L;
      int stateHigh = (int) (stateKey >>> 32);
      int stateMarker = (int) (stateKey << 32 >>> 56);
      int stateLow = (int) (stateKey << 40 >>> 40);
      long statusKey = key ^ 0x30d557983b0bL;
      long loadKey = key ^ 0x7e4d09be0099L;
      List list;
      // The first flag decides the filters: true gives a list built from one decoded string, while
      // false or a failed check falls through to a list from a no-argument static method.
      choose: {
        try {
          Object[] checkArgs = ArgArrays.pack(modeHigh, (byte) modeMarker, modeLow,
              ArgArrays.resolveField(1866019163231731496L, key).get(null));
          Method check = ArgArrays.resolveMethod(2001896362385179465L, key);
          Object checked;
          try {
            checked = check.invoke(this, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The resolved method's result is unboxed; a null return would throw
          // NullPointerException here.
          if ((Boolean) checked) {
            Object[] listArgs = ArgArrays.pack(decode(1685822340 - 4148, 1685822340 - 2049,
                (int) key));
            Method listOf = ArgArrays.resolveMethod(1962566372016693589L, key);
            try {
              list = (List) listOf.invoke(null, listArgs);
              break choose;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        // Reached when the check returned false; an IllegalArgumentException from the check has
        // already been rethrown above instead.
        Object[] emptyArgs = ArgArrays.pack();
        Method emptyList = ArgArrays.resolveMethod(2002811863841565779L, key);
        try {
          list = (List) emptyList.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List filters = list;
      // Same resolved method and split mode key as the filter check, but given a different static
      // field, so it reads a second flag.
      Object[] modeArgs = ArgArrays.pack(modeHigh, (byte) modeMarker, modeLow,
          ArgArrays.resolveField(1871881098221340418L, key).get(null));
      Method readMode = ArgArrays.resolveMethod(2001896362385179465L, key);
      Object mode;
      try {
        mode = readMode.invoke(this, modeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The flag is passed together with the three parts of stateKey to a static resolved method.
      Object[] stateArgs = ArgArrays.pack((Boolean) mode, stateHigh, (byte) stateMarker, stateLow);
      Method applyState = ArgArrays.resolveMethod(2008177531142141619L, key);
      try {
        applyState.invoke(null, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The initial status value comes from a no-argument static factory and is set before the
      // load starts.
      Object statusField = ArgArrays.resolveField(1734850831144248560L, key).get(null);
      Object[] noArgs = ArgArrays.pack();
      Method createStatus = ArgArrays.resolveMethod(1741480750496727552L, key);
      Object status;
      try {
        status = createStatus.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] statusArgs = ArgArrays.pack(statusKey, statusField, status);
      Method setStatus = ArgArrays.resolveMethod(1951226538494602359L, key);
      try {
        setStatus.invoke(this, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Holds the owner's monitor only while the load is started and the callback attached; the
      // callback itself runs outside this block whenever the load completes.
      synchronized ((DialogOwner) ArgArrays.resolveField(1733987237511496178L, key).get(this)) {
        Object source = ArgArrays.resolveField(1872082656755709873L, key).get(this);
        Object[] loadArgs = ArgArrays.pack(filters, loadKey);
        Method load = ArgArrays.resolveMethod(1872002474806566519L, key);
        Object pending;
        try {
          pending = load.invoke(source, loadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Completion callback. On success with no guard trip it shows, describes info, updates the
        // status and resets, then returns. When error is non-null it first writes a description of
        // null to the info field and then reports the error. When the guard has tripped it reports
        // straight away. Any throwable escapes through rethrow.
        Object[] callbackArgs = ArgArrays.pack((BiConsumer<TimeInfo, Throwable>) (info, error) -> {
          try {
            long resultKey = 134933251608228L;
            long resultPacked = resultKey ^ 0x307d3d3d2d3L;
            int resultHigh = (int) (resultPacked >>> 32);
            int resultMarker = (int) (resultPacked << 32 >>> 56);
            int resultLow = (int) (resultPacked << 40 >>> 40);
            long resultStatusKey = resultKey ^ 0x2433549befe5L;
            long resultStateKey = resultKey ^ 0x646f185a09eeL;
            int resultStateHigh = (int) (resultStateKey >>> 32);
            int resultStateMarker = (int) (resultStateKey << 32 >>> 56);
            int resultStateLow = (int) (resultStateKey << 40 >>> 40);
            long resultErrorKey = resultKey ^ 0x7d35048b93d4L;
            // Read once on each completion; when true, the code jumps straight to the error
            // report, even if error is null.
            boolean tripped = FlowGuard.tripped();
            reportError: {
              IllegalArgumentException outer;
              clearStatus: {
                IllegalArgumentException inner;
                failed: {
                  try {
                    if (tripped) {
                      break reportError;
                    }
                    // A failed load goes to the clear-status block and not to the success path.
                    if (error != null) {
                      break clearStatus;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                      inner = rethrown;
                      break failed;
                    }
                  }
                  // Success path: show with the split result key, update status from info, then
                  // reset with a null argument and the split state key.
                  try {
                    try {
                      Object[] showArgs = ArgArrays.pack(resultHigh, (byte) resultMarker,
                          ArgArrays.resolveField(-3692718792760688984L, resultKey)
                          .get(null), resultLow);
                      Method show = ArgArrays.resolveMethod(-3691007477068575175L,
                          resultKey);
                      try {
                        show.invoke(this, showArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object infoField = ArgArrays.resolveField(-3675648380724891618L, resultKey)
                          .get(null);
                      Object[] describeArgs = ArgArrays.pack(info);
                      Method describe = ArgArrays.resolveMethod(-3675436276114414766L,
                          resultKey);
                      Object description;
                      try {
                        description = describe.invoke(null, describeArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] updateArgs = ArgArrays.pack(resultStatusKey, infoField, description);
                      Method update = ArgArrays.resolveMethod(-3460397473870448487L,
                          resultKey);
                      try {
                        update.invoke(this, updateArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] resetArgs = ArgArrays.pack(ArgArrays.resolveField(-3676207770999694151L,
                          resultKey).get(null), null, resultStateHigh, (byte) resultStateMarker, resultStateLow);
                      Method reset = ArgArrays.resolveMethod(-3690845505328714645L,
                          resultKey);
                      try {
                        reset.invoke(this, resetArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      // tripped was already false to get here, so this branch does not send
                      // control on, and the method returns.
                      if (tripped) {
                        break clearStatus;
                      }
                      return;
                    } catch (IllegalArgumentException caught) {
                      inner = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    outer = caught;
                    throw passThrough(outer);
                  }
                }
                // An IllegalArgumentException from the success path ends up here and is rethrown
                // unchanged.
                try {
                  throw passThrough(inner);
                } catch (IllegalArgumentException caught) {
                  outer = caught;
                  throw passThrough(outer);
                }
              }
              // Clears the info status by describing null, then breaks out so the error report
              // below still runs.
              try {
                Object infoField = ArgArrays.resolveField(-3675648380724891618L, resultKey).get(null);
                Object[] describeArgs = ArgArrays.pack(null);
                Method describe = ArgArrays.resolveMethod(-3675436276114414766L, resultKey);
                Object description;
                try {
                  description = describe.invoke(null, describeArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object[] updateArgs = ArgArrays.pack(resultStatusKey, infoField, description);
                Method update = ArgArrays.resolveMethod(-3460397473870448487L, resultKey);
                try {
                  update.invoke(this, updateArgs);
                  break reportError;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                outer = caught;
              }
              throw passThrough(outer);
            }
            // Shared error report: reached after clearing, or directly when the guard has tripped;
            // error may be null on the tripped path.
            Object errorField = ArgArrays.resolveField(-3676207770999694151L, resultKey).get(null);
            Object[] errorArgs = ArgArrays.pack(resultErrorKey, error);
            Method describeError = ArgArrays.resolveMethod(-3691115660612079009L, resultKey);
            Object errorDescription;
            try {
              errorDescription = describeError.invoke(null, errorArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] reportArgs = ArgArrays.pack(resultStatusKey, errorField, errorDescription);
            Method report = ArgArrays.resolveMethod(-3460397473870448487L, resultKey);
            try {
              report.invoke(this, reportArgs);
              return;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ArgArrays.resolveField(1872170790710905135L, key).get(this));
        Method whenComplete = ArgArrays.resolveMethod(1741566765252603345L, key);
        try {
          whenComplete.invoke(pending, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Returns the exception unchanged so it can be rethrown.
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decrypts an entry of the string table once and caches it.
  private static String decode(int index, int seed, int key) {
    // Only the low 16 bits select the slot; index and key cancel out wherever they share bits.
    int slot = (index ^ key ^ 0xffff9119) & 0xffff;
    // Decrypts in place on a char-array copy; this check-then-store is unsynchronized, so two
    // threads may both decrypt, but they store equal strings.
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char picks one base value out of 256; the default case
      // covers 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 164; break;
        case 1: shift = 233; break;
        case 2: shift = 42; break;
        case 3: shift = 219; break;
        case 4: shift = 215; break;
        case 5: shift = 138; break;
        case 6: shift = 217; break;
        case 7: shift = 140; break;
        case 8: shift = 157; break;
        case 9: shift = 204; break;
        case 10: shift = 169; break;
        case 11: shift = 152; break;
        case 12: shift = 54; break;
        case 13: shift = 199; break;
        case 14: shift = 126; break;
        case 15: shift = 81; break;
        case 16: shift = 166; break;
        case 17: shift = 203; break;
        case 18: shift = 85; break;
        case 19: shift = 179; break;
        case 20: shift = 102; break;
        case 21: shift = 196; break;
        case 22: shift = 248; break;
        case 23: shift = 76; break;
        case 24: shift = 242; break;
        case 25: shift = 202; break;
        case 26: shift = 88; break;
        case 27: shift = 148; break;
        case 28: shift = 181; break;
        case 29: shift = 48; break;
        case 30: shift = 109; break;
        case 31: shift = 195; break;
        case 32: shift = 198; break;
        case 33: shift = 11; break;
        case 34: shift = 0; break;
        case 35: shift = 146; break;
        case 36: shift = 250; break;
        case 37: shift = 213; break;
        case 38: shift = 80; break;
        case 39: shift = 136; break;
        case 40: shift = 72; break;
        case 41: shift = 121; break;
        case 42: shift = 2; break;
        case 43: shift = 99; break;
        case 44: shift = 153; break;
        case 45: shift = 104; break;
        case 46: shift = 227; break;
        case 47: shift = 66; break;
        case 48: shift = 84; break;
        case 49: shift = 87; break;
        case 50: shift = 45; break;
        case 51: shift = 64; break;
        case 52: shift = 60; break;
        case 53: shift = 1; break;
        case 54: shift = 239; break;
        case 55: shift = 12; break;
        case 56: shift = 67; break;
        case 57: shift = 3; break;
        case 58: shift = 137; break;
        case 59: shift = 190; break;
        case 60: shift = 154; break;
        case 61: shift = 51; break;
        case 62: shift = 59; break;
        case 63: shift = 93; break;
        case 64: shift = 41; break;
        case 65: shift = 207; break;
        case 66: shift = 65; break;
        case 67: shift = 70; break;
        case 68: shift = 107; break;
        case 69: shift = 168; break;
        case 70: shift = 149; break;
        case 71: shift = 177; break;
        case 72: shift = 29; break;
        case 73: shift = 228; break;
        case 74: shift = 8; break;
        case 75: shift = 142; break;
        case 76: shift = 156; break;
        case 77: shift = 244; break;
        case 78: shift = 39; break;
        case 79: shift = 206; break;
        case 80: shift = 241; break;
        case 81: shift = 182; break;
        case 82: shift = 83; break;
        case 83: shift = 19; break;
        case 84: shift = 94; break;
        case 85: shift = 158; break;
        case 86: shift = 160; break;
        case 87: shift = 163; break;
        case 88: shift = 40; break;
        case 89: shift = 127; break;
        case 90: shift = 128; break;
        case 91: shift = 112; break;
        case 92: shift = 89; break;
        case 93: shift = 36; break;
        case 94: shift = 78; break;
        case 95: shift = 33; break;
        case 96: shift = 254; break;
        case 97: shift = 150; break;
        case 98: shift = 238; break;
        case 99: shift = 120; break;
        case 100: shift = 115; break;
        case 101: shift = 100; break;
        case 102: shift = 26; break;
        case 103: shift = 63; break;
        case 104: shift = 23; break;
        case 105: shift = 55; break;
        case 106: shift = 249; break;
        case 107: shift = 16; break;
        case 108: shift = 162; break;
        case 109: shift = 46; break;
        case 110: shift = 197; break;
        case 111: shift = 193; break;
        case 112: shift = 90; break;
        case 113: shift = 9; break;
        case 114: shift = 7; break;
        case 115: shift = 253; break;
        case 116: shift = 79; break;
        case 117: shift = 20; break;
        case 118: shift = 31; break;
        case 119: shift = 28; break;
        case 120: shift = 243; break;
        case 121: shift = 110; break;
        case 122: shift = 134; break;
        case 123: shift = 176; break;
        case 124: shift = 123; break;
        case 125: shift = 37; break;
        case 126: shift = 218; break;
        case 127: shift = 49; break;
        case 128: shift = 224; break;
        case 129: shift = 61; break;
        case 130: shift = 75; break;
        case 131: shift = 132; break;
        case 132: shift = 122; break;
        case 133: shift = 191; break;
        case 134: shift = 151; break;
        case 135: shift = 35; break;
        case 136: shift = 130; break;
        case 137: shift = 185; break;
        case 138: shift = 173; break;
        case 139: shift = 34; break;
        case 140: shift = 220; break;
        case 141: shift = 44; break;
        case 142: shift = 53; break;
        case 143: shift = 98; break;
        case 144: shift = 6; break;
        case 145: shift = 50; break;
        case 146: shift = 147; break;
        case 147: shift = 180; break;
        case 148: shift = 101; break;
        case 149: shift = 170; break;
        case 150: shift = 141; break;
        case 151: shift = 82; break;
        case 152: shift = 167; break;
        case 153: shift = 124; break;
        case 154: shift = 225; break;
        case 155: shift = 68; break;
        case 156: shift = 230; break;
        case 157: shift = 117; break;
        case 158: shift = 161; break;
        case 159: shift = 30; break;
        case 160: shift = 71; break;
        case 161: shift = 92; break;
        case 162: shift = 77; break;
        case 163: shift = 43; break;
        case 164: shift = 255; break;
        case 165: shift = 234; break;
        case 166: shift = 236; break;
        case 167: shift = 74; break;
        case 168: shift = 184; break;
        case 169: shift = 96; break;
        case 170: shift = 222; break;
        case 171: shift = 216; break;
        case 172: shift = 13; break;
        case 173: shift = 165; break;
        case 174: shift = 235; break;
        case 175: shift = 171; break;
        case 176: shift = 174; break;
        case 177: shift = 247; break;
        case 178: shift = 231; break;
        case 179: shift = 172; break;
        case 180: shift = 237; break;
        case 181: shift = 251; break;
        case 182: shift = 183; break;
        case 183: shift = 208; break;
        case 184: shift = 4; break;
        case 185: shift = 240; break;
        case 186: shift = 114; break;
        case 187: shift = 15; break;
        case 188: shift = 209; break;
        case 189: shift = 105; break;
        case 190: shift = 58; break;
        case 191: shift = 159; break;
        case 192: shift = 17; break;
        case 193: shift = 200; break;
        case 194: shift = 139; break;
        case 195: shift = 108; break;
        case 196: shift = 69; break;
        case 197: shift = 103; break;
        case 198: shift = 118; break;
        case 199: shift = 32; break;
        case 200: shift = 10; break;
        case 201: shift = 119; break;
        case 202: shift = 192; break;
        case 203: shift = 145; break;
        case 204: shift = 229; break;
        case 205: shift = 22; break;
        case 206: shift = 111; break;
        case 207: shift = 131; break;
        case 208: shift = 210; break;
        case 209: shift = 21; break;
        case 210: shift = 106; break;
        case 211: shift = 62; break;
        case 212: shift = 144; break;
        case 213: shift = 47; break;
        case 214: shift = 14; break;
        case 215: shift = 86; break;
        case 216: shift = 211; break;
        case 217: shift = 252; break;
        case 218: shift = 221; break;
        case 219: shift = 186; break;
        case 220: shift = 246; break;
        case 221: shift = 178; break;
        case 222: shift = 223; break;
        case 223: shift = 189; break;
        case 224: shift = 232; break;
        case 225: shift = 97; break;
        case 226: shift = 57; break;
        case 227: shift = 25; break;
        case 228: shift = 214; break;
        case 229: shift = 155; break;
        case 230: shift = 113; break;
        case 231: shift = 226; break;
        case 232: shift = 95; break;
        case 233: shift = 135; break;
        case 234: shift = 188; break;
        case 235: shift = 27; break;
        case 236: shift = 125; break;
        case 237: shift = 129; break;
        case 238: shift = 18; break;
        case 239: shift = 133; break;
        case 240: shift = 24; break;
        case 241: shift = 175; break;
        case 242: shift = 201; break;
        case 243: shift = 5; break;
        case 244: shift = 205; break;
        case 245: shift = 56; break;
        case 246: shift = 212; break;
        case 247: shift = 116; break;
        case 248: shift = 73; break;
        case 249: shift = 187; break;
        case 250: shift = 143; break;
        case 251: shift = 194; break;
        case 252: shift = 52; break;
        case 253: shift = 91; break;
        case 254: shift = 38; break;
        default: shift = 245; break;
      }
      int base = shift;
      int mixed;
      // Even-position mask: the low byte of seed ^ key minus the base, taken mod 256. Example: low
      // byte 10 with base 30 gives -20, which becomes 236.
      int evenMask = ((mixed = seed ^ key) & 0xff) - base;
      if (evenMask < 0) {
        evenMask += 256;
      }
      // Odd-position mask: the same rule applied to bits 8 to 15 of seed ^ key.
      int oddMask = ((mixed & 0xffff) >>> 8) - base;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions each carry their own running mask, so each char depends on the
      // decoded chars before it at the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenMask);
          // Rotates the 8-bit mask right by 3 and XORs in the just-decoded char. Example: 0x96
          // (10010110) rotates to 0xD2 (11010010) before the XOR, and & 0xff keeps the mask to one
          // byte.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned, so repeated decodes of one slot return the same instance.
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
