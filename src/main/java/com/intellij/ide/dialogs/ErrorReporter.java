/*
 * Shows modal error, warning and confirmation dialogs for a remote session, builds the message
 * texts behind them and picks the support page to open in a browser. Nearly every text comes from
 * one of two sources. decodeString turns a numbered entry of a static table into a key, and a
 * static method found through ArgArrays.resolveMethod then turns that key into the final string.
 * Other lookups read fields through ArgArrays.resolveField, and both kinds of lookup take a
 * numeric id and a long key. Dialogs run on the Swing event thread through
 * EdtInvocationManager.invokeAndWaitIfNeeded and pass their results back through one-element
 * arrays or a Ref. The two string tables, the delegate field and the array returned by
 * LicenseResult.getSharedBuffer are the shared state; that array is tested for null at most branch
 * points.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutine.Messages2;
import com.intellij.ide.coroutine.Session;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.KeyedValue;
import com.intellij.ide.remote.LicenseTicket;
import com.intellij.ide.remote.LocalEntry;
import com.intellij.ide.session.remote.RequestChannel;
import com.intellij.ide.session.remote.UrlDateRequest;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Shows error and warning dialogs for session connection problems.
 */
public class ErrorReporter implements Messages2 {

  /**
   * Written reflectively by the constructor and read back reflectively by getDelegate, so the
   * field is not assigned directly anywhere in this class.
   */
  protected ActionText delegate;

  /**
   * Filled once by the static initializer with 41 entries; decodeString indexes it by slot and
   * needs each entry it reads to hold at least one char.
   */
  private static final String[] encodedStrings;

  /**
   * Lazy cache parallel to encodedStrings, created with the same 41 slots; a null slot means that
   * entry has not been turned into text yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    // Fixed capacity of 41; each stored chunk takes the next index, so writing a 42nd chunk would
    // throw ArrayIndexOutOfBoundsException.
    String[] strings = new String[41];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk length comes from this char constant; after that, each chunk's length is
    // read from the char just past the previous chunk, so chunks and length chars alternate in the
    // packed text.
    char chunkLength = '<';
    int position = -1;
    nextChunk:
    while (true) {
      // First pass uses seed 127; the second pass, set up near the end of the loop, restarts with
      // seed 65 and mode 0.
      int seed = 127;
      position++;
      // position is advanced past the length char before cutting, so the chunk starts one char
      // after the length it was measured by.
      String chunk = packed.substring(position, position + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int currentSeed = seed;
        // Single-char chunks start with checkDone false, so they enter the transform loop once
        // before the end check runs.
        boolean checkDone = charCount > 1;
        while (true) {
          if (checkDone) {
            if (charCount <= index) {
              // Interning makes equal texts share one instance, which later reference comparisons
              // and table lookups can rely on.
              String decoded = new String(chars).intern();
              switch (currentMode) {
                case 0:
                  strings[count++] = decoded;
                  // Mode 0 is the second pass: on reaching the end of its packed text it publishes
                  // both tables and leaves the whole initializer through the labelled break.
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  // The tables are assigned only here, after the second pass has finished, so no
                  // method of the class can see a partly filled table.
                  encodedStrings = strings;
                  decodedStrings = new String[41];
                  break nextChunk;
                default:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue nextChunk;
                  }
                  // End of the first pass: the packed text, its length, the first chunk length and
                  // the position are reset so the following lines can begin the second pass with
                  // seed 65.
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u001c';
                  position = -1;
                  break;
              }
              // Reached only when the first pass has just finished; it cuts the first chunk of the
              // second pass and switches mode to 0.
              seed = 65;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          // charKey starts as the pass seed, so each char is XORed with the seed XORed with a
          // position mask.
          int charKey = currentSeed;
          int target = index;
          while (true) {
            char c = chars[target];
            int mask;
            // The mask cycles with period 7 over the char position: positions 0 and 7 use 67, 1
            // and 8 use 39, and so on, so the same char value gets different masks at different
            // positions.
            switch (index % 7) {
              case 0:
                mask = 67;
                break;
              case 1:
                mask = 39;
                break;
              case 2:
                mask = 119;
                break;
              case 3:
                mask = 114;
                break;
              case 4:
                mask = 80;
                break;
              case 5:
                mask = 66;
                break;
              default:
                mask = 25;
                break;
            }
            // XOR is its own inverse, so applying the same seed and mask sequence to the output
            // gives back the input chunk.
            chars[target] = (char)(c ^ (charKey ^ mask));
            index++;
            if (currentSeed != 0) {
              checkDone = true;
              break;
            }
            charKey = currentSeed;
            target = currentSeed;
          }
        }
      }
    }
  }

  /**
   * Stores the given delegate through a field looked up by a fixed id combined with channelId; any
   * failure of that lookup or assignment leaves the constructor through rethrow, unchanged and
   * unwrapped.
   */
  public ErrorReporter(long channelId, ActionText delegate) {
    try {
      // The delegate field is set through a reflective lookup.
      ArgArrays.resolveField(-1756620671633086728L, channelId).set(this, delegate);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Shows a blocking error dialog on the event thread with a title and a message that take no
   * format arguments. Everything thrown, whether by the lookups or by the dialog, is caught by the
   * outer catch, so this method never throws; channelId and host are not read.
   */
  @Override
  public void handleFatalError(SessionHost host, long channelId) {
    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long key = 84360041521131L;
          // Every text lookup in this lambda passes bundleKey with a decoded key and an empty
          // argument array to the same resolved method, and the integer key is the low 32 bits of
          // key.
          long bundleKey = key ^ 0x12e0a8ce3ffbL;
          Frame rootFrame = JOptionPane.getRootFrame();
          // The message and the title come from two neighbouring table entries whose index
          // arguments differ by one.
          Object[] messageArgs = ArgArrays.pack(bundleKey, decodeString(1706138190 - 26214, -1706138190 - -28801, (int)key),
                                                new Object[0]);
          String message = (String)call(ArgArrays.resolveMethod(-2399307871663776283L, key), null, messageArgs);
          Object[] titleArgs = ArgArrays.pack(bundleKey, decodeString(1706138190 - 26215, 1706138190 - (char)-27823, (int)key),
                                              new Object[0]);
          String title = (String)call(ArgArrays.resolveMethod(-2399307871663776283L, key), null, titleArgs);
          Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
    }
    catch (Throwable ignored) {
    }
  }

  /**
   * Like handleFatalError, but with no outer catch: anything thrown inside the lambda reaches the
   * caller of this method through rethrow.
   */
  @Override
  public void handleServerError(long channelId, SessionHost host, Callback callback) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long key = 137031622002160L;
        long bundleKey = key ^ 0x22f81ba7e5e0L;
        // A null result from getSharedBuffer selects the callback's own message when the callback
        // carries no cause; otherwise the cause's message is read.
        int[] flags = LicenseResult.getSharedBuffer();
        Throwable cause = callback.getCause();
        String errorDescription = flags == null && cause == null ? callback.getMessage() : cause.getMessage();
        Frame rootFrame = JOptionPane.getRootFrame();
        // The dialog texts use fixed keys only; errorDescription is not passed into them.
        Object[] messageArgs = ArgArrays.pack(bundleKey, decodeString(-690476760 - -(char)-16183, -690476760 - -30720, (int)key),
                                              new Object[]{});
        String message = (String)call(ArgArrays.resolveMethod(335731663684716542L, key), null, messageArgs);
        Object[] titleArgs = ArgArrays.pack(bundleKey, decodeString(-690476760 - -(char)-16182, -690476760 - -26521, (int)key),
                                            new Object[0]);
        String title = (String)call(ArgArrays.resolveMethod(335731663684716542L, key), null, titleArgs);
        Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
      }
      catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  /**
   * Collects warning texts about the session's time data and returns them as a List built by a
   * resolved static method. There are two paths. When the shared buffer is null and timeInfo is
   * not a LocalEntry, one combined text is built from the server date, up to three checks on
   * timeInfo and a remote URL. Otherwise timeInfo is cast to LocalEntry and queried through a
   * RequestChannel, and the result is a list of separate entries. Any throwable leaves through
   * rethrow.
   */
  @Override
  public List handleNonFatalProblems(SessionHost host, TimeInfo timeInfo, long channelId) {
    try {
      // Each lookup gets its own key: channelId XORed with a distinct constant. Methods that take
      // three parameters receive the key split into bits 63..32, bits 31..24 and bits 23..0. For
      // example, 0x1AB123456 splits into 1, 0xAB and 0x123456.
      long channelKey = channelId ^ 0x391eb61d0fd5L;
      // The middle part is later cast to byte, and the receiving side restores it with (long)b <<
      // 56 >>> 32, so a negative byte such as 0xAB == -85 still fills only bits 31..24.
      int channelHigh = (int)(channelKey >>> 32);
      int channelMiddle = (int)(channelKey << 32 >>> 56);
      int channelLow = (int)(channelKey << 40 >>> 40);
      long urlKey = channelId ^ 0x7efd7d4cf8fcL;
      long localDateKey = channelId ^ 0x69641ed32346L;
      int localDateHigh = (int)(localDateKey >>> 32);
      int localDateMiddle = (int)(localDateKey << 32 >>> 56);
      int localDateLow = (int)(localDateKey << 40 >>> 40);
      long requestKey = channelId ^ 0x2d067d0e0e1eL;
      int requestHigh = (int)(requestKey >>> 32);
      int requestMiddle = (int)(requestKey << 32 >>> 56);
      int requestLow = (int)(requestKey << 40 >>> 40);
      long queryKey = channelId ^ 0x7bc4f6342448L;
      long bundleKey = channelId ^ 0x21b27b6f4783L;
      long serverDateKey = channelId ^ 0x1fa4dd1d0e3aL;
      int serverDateHigh = (int)(serverDateKey >>> 32);
      int serverDateMiddle = (int)(serverDateKey << 32 >>> 56);
      int serverDateLow = (int)(serverDateKey << 40 >>> 40);
      long valueKey = channelId ^ 0x613704b4c324L;
      long remoteUrlKey = channelId ^ 0x582a7cf9a202L;
      long firstCheckKey = channelId ^ 0x53f51d6447b5L;
      long secondCheckKey = channelId ^ 0x5794cacab661L;
      long thirdCheckKey = channelId ^ 0x6328b0e9ad6L;
      int thirdCheckHigh = (int)(thirdCheckKey >>> 32);
      int thirdCheckMiddle = (int)(thirdCheckKey << 32 >>> 56);
      int thirdCheckLow = (int)(thirdCheckKey << 40 >>> 40);
      // Read once here and used for the whole call, so both paths and every branch see the same
      // buffer state.
      int[] flags = LicenseResult.getSharedBuffer();
      ArrayList messages = new ArrayList<>();

      // Combined-text path; it either returns from inside this block or falls through to the
      // LocalEntry path below.
      if (flags == null && !(timeInfo instanceof LocalEntry)) {
        StringBuilder builder = new StringBuilder();
        // The server date is read from timeInfo with the key split into its three parts; a null
        // date sends the code to the third check instead of the formatted-date branch.
        Object[] serverDateArgs = ArgArrays.pack(serverDateHigh, (byte)serverDateMiddle, serverDateLow);
        Date serverDate = (Date)call(ArgArrays.resolveMethod(-6416814364978018432L, channelId), timeInfo, serverDateArgs);
        // With a positive channelId and a known server date, a date message is formatted first but
        // only appended when neither of the two checks below matches and timeInfo is not a
        // LicenseTicket.
        if (channelId > 0L && serverDate != null) {
          String format = decodeString(-1240446480 - -452, 1240446480 + 17070, (int)channelId);
          Object[] formatArgs = new Object[1];
          Object[] dateArgs = ArgArrays.pack(serverDate);
          // The date is turned into a string by a resolved static method and becomes the single
          // format argument of the date message.
          formatArgs[0] = (String)call(ArgArrays.resolveMethod(-6555141239371088870L, channelId), null, dateArgs);
          Object[] dateMessageArgs = ArgArrays.pack(bundleKey, format, formatArgs);
          String dateMessage = (String)call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, dateMessageArgs);
          Object[] firstCheckArgs = ArgArrays.pack(firstCheckKey);
          // The two checks form a priority chain: a true first check appends its warning and skips
          // the second check and the date message.
          if ((Boolean)call(ArgArrays.resolveMethod(-6511033285381555345L, channelId), timeInfo, firstCheckArgs)) {
            Object[] warningArgs = ArgArrays.pack(bundleKey, decodeString(-1240446480 - -451, 1240446480 + 4915, (int)channelId),
                                                  new Object[]{});
            builder.append((String)call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, warningArgs));
          }
          else {
            Object[] secondCheckArgs = ArgArrays.pack(secondCheckKey);
            if ((Boolean)call(ArgArrays.resolveMethod(-6510859477774600529L, channelId), timeInfo, secondCheckArgs)) {
              Object[] warningArgs = ArgArrays.pack(bundleKey, decodeString(-1240446480 - -450, 1240446480 - 13157, (int)channelId),
                                                    new Object[]{});
              builder.append((String)call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, warningArgs));
            }
            else if (!(timeInfo instanceof LicenseTicket)) {
              // Reached only when both checks are false; for a LicenseTicket nothing is appended
              // at this point, so the builder may stay empty.
              builder.append(dateMessage);
            }
          }
        }
        else if (channelId >= 0L) {
          // Without a usable server date (or with channelId zero), a third check on timeInfo can
          // still add its own warning.
          Object[] thirdCheckArgs = ArgArrays.pack(thirdCheckHigh, (byte)thirdCheckMiddle, thirdCheckLow);
          if ((Boolean)call(ArgArrays.resolveMethod(-6510258728611369654L, channelId), timeInfo, thirdCheckArgs)) {
            Object[] warningArgs = ArgArrays.pack(bundleKey, decodeString(-1240446480 - -449, 1240446480 - 2516, (int)channelId),
                                                  new Object[0]);
            builder.append((String)call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, warningArgs));
          }
        }

        // For a non-negative channelId the URL is read from timeInfo through a resolved method.
        Object remoteUrlObject = timeInfo;
        if (channelId >= 0L) {
          Object[] remoteUrlArgs = ArgArrays.pack(remoteUrlKey);
          remoteUrlObject = call(ArgArrays.resolveMethod(-6417119861558366851L, channelId), timeInfo, remoteUrlArgs);
        }
        String remoteUrl = (String)remoteUrlObject;

        // The separator from the table is added only when earlier warnings exist, so a URL on its
        // own is not preceded by a separator.
        if (remoteUrl != null && !remoteUrl.isEmpty()) {
          // hasText is taken before the URL is appended, so it reflects only the warnings
          // collected above.
          boolean hasText = !builder.isEmpty();
          if (hasText) {
            builder.append(decodeString(-1240446480 - -448, -1240446480 - 17494, (int)channelId));
          }
          // The URL itself is appended only for a positive channelId.
          if (channelId > 0L) {
            builder.append(remoteUrl);
          }
          if (hasText) {
            if (channelId <= 0L) {
              return (List)(Object)remoteUrl;
            }
            if (!remoteUrl.endsWith("")) {
              builder.append("");
            }
          }
        }
        // The combined text, possibly empty, is the single argument of the list-building call, so
        // this path hands one string to the List factory instead of adding entries one by one.
        Object text = builder.toString();
        Object[] textArgs = ArgArrays.pack(text);
        // A different resolved method from the one ending the LocalEntry path, so the two paths
        // may build their lists differently.
        return (List)call(ArgArrays.resolveMethod(-6420587145378587508L, channelId), null, textArgs);
      }

      // Reached either when the shared buffer is non-null or when timeInfo is a LocalEntry; if the
      // buffer is non-null and timeInfo is some other type, this cast throws ClassCastException
      // and it propagates through rethrow.
      LocalEntry localEntry = (LocalEntry)timeInfo;
      Object[] channelArgs = ArgArrays.pack(channelHigh, (byte)channelMiddle, channelLow);
      // The request channel comes from the local entry and serves both queries below: the
      // UrlDateRequest check and the KeyedValue date lookup.
      RequestChannel requestChannel =
        (RequestChannel)call(ArgArrays.resolveMethod(-6416979981885108265L, channelId), localEntry, channelArgs);
      // equals on Boolean.TRUE counts only a Boolean true as confirmed; a null or any other reply
      // gives false without throwing.
      Boolean expected = Boolean.TRUE;
      Object[] hostUrlArgs = ArgArrays.pack(urlKey);
      String hostUrl = (String)call(ArgArrays.resolveMethod(-6478583977294866842L, channelId), host, hostUrlArgs);
      byte requestMiddleByte = (byte)requestMiddle;
      Object[] localDateArgs = ArgArrays.pack(localDateHigh, (byte)localDateMiddle, localDateLow);
      Date localDate = (Date)call(ArgArrays.resolveMethod(-6462220557509344305L, channelId), localEntry, localDateArgs);
      // The request carries the host URL and the local date together with the three key parts, and
      // queryKey is passed alongside it as a separate argument.
      Object[] checkArgs =
        ArgArrays.pack(new UrlDateRequest(requestHigh, requestMiddleByte, requestLow, hostUrl, localDate), queryKey);
      Object checkResult = call(ArgArrays.resolveMethod(-6417013932439166071L, channelId), requestChannel, checkArgs);
      boolean confirmed = expected.equals(checkResult);
      // A confirmed check adds its warning only while the shared buffer is null; the entry is
      // added through a resolved method invoked on the messages list.
      if (flags == null && confirmed) {
        Object[] warningArgs = ArgArrays.pack(bundleKey, decodeString(-1240446480 - -455, 1240446480 + 12500, (int)channelId),
                                              new Object[0]);
        Object warning = call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, warningArgs);
        Object[] addArgs = ArgArrays.pack(warning);
        ((Boolean)call(ArgArrays.resolveMethod(-6428531829459439688L, channelId), messages, addArgs)).booleanValue();
      }

      // Server date and relay URL are read again, independently of the first path, because this
      // path can be reached without that block having run.
      Object[] serverDateArgs = ArgArrays.pack(serverDateHigh, (byte)serverDateMiddle, serverDateLow);
      Date serverDate = (Date)call(ArgArrays.resolveMethod(-6416814364978018432L, channelId), timeInfo, serverDateArgs);
      Object[] relayUrlArgs = ArgArrays.pack(urlKey);
      String relayUrl = (String)call(ArgArrays.resolveMethod(-6478583977294866842L, channelId), host, relayUrlArgs);
      // The second query on the same channel sends the relay URL wrapped in a KeyedValue and
      // expects a Date back.
      Object[] valueArgs = ArgArrays.pack(new KeyedValue(valueKey, relayUrl), queryKey);
      Date remoteDate = (Date)call(ArgArrays.resolveMethod(-6417013932439166071L, channelId), requestChannel, valueArgs);

      // checkedDate decides whether a time message is added: it starts as the remote date and
      // becomes the server date only when channelId is positive, the buffer is null and a remote
      // date exists.
      Object checkedDate = remoteDate;
      if (channelId > 0L && flags == null && checkedDate != null) {
        checkedDate = serverDate;
      }
      Object remoteUrlObject = checkedDate;
      // For a non-negative channelId, a non-null checkedDate always implies a non-null remote
      // date: either checkedDate is the remote date itself, or it was replaced only because the
      // remote date was present.
      if (channelId >= 0L) {
        if (checkedDate != null) {
          Date now = new Date();
          Object[] compareArgs = ArgArrays.pack(remoteDate);
          // The current time is the target and the remote date is the argument of a resolved
          // comparison, whose Boolean picks one of two time messages.
          boolean ahead = (Boolean)call(ArgArrays.resolveMethod(-6416600170745492238L, channelId), now, compareArgs);
          String timeMessage;
          if (ahead) {
            Object[] timeArgs = ArgArrays.pack(bundleKey, decodeString(-1240446480 - -454, -1240446480 - -2969, (int)channelId),
                                               new Object[]{});
            timeMessage = (String)call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, timeArgs);
          }
          else {
            Object[] timeArgs = ArgArrays.pack(bundleKey, decodeString(-1240446480 - -453, 1240446480 + 4411, (int)channelId),
                                               new Object[]{});
            timeMessage = (String)call(ArgArrays.resolveMethod(-6427831419827919459L, channelId), null, timeArgs);
          }
          Object[] addArgs = ArgArrays.pack(timeMessage);
          call(ArgArrays.resolveMethod(-6428531829459439688L, channelId), messages, addArgs);
        }
        // Whether or not a time message was added, the remote URL is then read from timeInfo, so a
        // non-negative channelId always ends this path with the URL lookup.
        Object[] remoteUrlArgs = ArgArrays.pack(remoteUrlKey);
        remoteUrlObject = call(ArgArrays.resolveMethod(-6417119861558366851L, channelId), timeInfo, remoteUrlArgs);
      }
      String remoteUrl = (String)remoteUrlObject;

      if (channelId <= 0L) {
        return (List)(Object)remoteUrl;
      }
      // StringUtil.isEmpty treats null and "" alike, so a missing URL adds no entry.
      if (!StringUtil.isEmpty(remoteUrl)) {
        String entry;
        if (flags == null && remoteUrl.endsWith("")) {
          entry = remoteUrl;
        }
        else {
          entry = remoteUrl + "";
        }
        Object[] addArgs = ArgArrays.pack(entry);
        call(ArgArrays.resolveMethod(-6428531829459439688L, channelId), messages, addArgs);
      }
      // The collected entries, which can number zero to three, go through one resolved static
      // method that returns the final List.
      Object[] listArgs = ArgArrays.pack(messages);
      return (List)call(ArgArrays.resolveMethod(-6557035860150680692L, channelId), null, listArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Asks the user, in a two-option error dialog, whether to follow a support page. The page is
   * chosen before the dialog: a host-specific URL when confirmClose is true, otherwise the default
   * URL from the same provider field. The dialog runs on the event thread, and anything thrown
   * there is swallowed. The URL is opened only when channelId is positive and the dialog reports
   * exit code 1. The returned Session is always the one read from a static field, whatever the
   * user chose.
   */
  @Override
  public Session coercePortal(long channelId, SessionHost host, boolean confirmClose, boolean hasConfirmationCallback) {
    try {
      long hostKey = channelId ^ 0x280c1af4867eL;
      long hostUrlKey = channelId ^ 0x35e0c94d5687L;
      long defaultUrlKey = channelId ^ 0x60e0ba744078L;
      // Starts at -1 so that a dialog that failed or never ran cannot match the exit code 1 that
      // opens the browser.
      int[] exitCode = {-1};
      String url;
      // The URL provider is a field read from this instance; the host-specific variant first asks
      // the host for a value and passes it with hostUrlKey.
      if (confirmClose) {
        Object urlProvider = ArgArrays.resolveField(-2628610553077916958L, channelId).get(this);
        Object[] hostArgs = ArgArrays.pack(hostKey);
        Object hostValue = call(ArgArrays.resolveMethod(-2840323565780915996L, channelId), host, hostArgs);
        Object[] urlArgs = ArgArrays.pack(hostUrlKey, hostValue);
        url = (String)call(ArgArrays.resolveMethod(-2628525366280690482L, channelId), urlProvider, urlArgs);
      }
      else {
        Object urlProvider = ArgArrays.resolveField(-2628610553077916958L, channelId).get(this);
        Object[] urlArgs = ArgArrays.pack(defaultUrlKey);
        url = (String)call(ArgArrays.resolveMethod(-2628429328454201228L, channelId), urlProvider, urlArgs);
      }

      // Errors thrown inside the dialog, including from the lookups, are swallowed here; the
      // method then continues with exitCode still -1.
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long key = 99253646821292L;
            long productKey = key ^ 0x6c7f468fe67L;
            long bundleKey = key ^ 0x41c78dc67bcL;
            long dialogKey = key ^ 0x67d595ad1c3cL;
            int dialogHigh = (int)(dialogKey >>> 32);
            int dialogMiddle = (int)(dialogKey << 32 >>> 56);
            int dialogLow = (int)(dialogKey << 40 >>> 40);
            // Read inside the lambda, on the event thread. Four title keys are possible. With a
            // null buffer and confirmClose, hasConfirmationCallback picks the first or second key.
            // With a null buffer and no confirmClose, it picks the third or fourth. With a
            // non-null buffer, confirmClose picks the third or fourth.
            int[] flags = LicenseResult.getSharedBuffer();
            Object[] productArgs = ArgArrays.pack(host, confirmClose, productKey);
            String productName = (String)call(ArgArrays.resolveMethod(-8846936011003197978L, key), null, productArgs);

            String titleKey;
            if (flags == null && confirmClose) {
              if (hasConfirmationCallback) {
                titleKey = decodeString(-1247524260 + -(char)-8501, -1247524260 + -(char)-13140, (int)key);
              }
              else {
                titleKey = decodeString(-1247524260 + -(char)-8502, 1247655330 - (char)-8529, (int)key);
              }
            }
            else {
              // With the buffer present, confirmClose replaces hasConfirmationCallback as the flag
              // that selects the title.
              boolean selector = flags == null ? hasConfirmationCallback : confirmClose;
              if (selector) {
                titleKey = decodeString(-1247524260 + -(char)-8503, 1247655330 - (char)-11540, (int)key);
              }
              else {
                titleKey = decodeString(-1247524260 + -(char)-8504, 1247655330 - (char)-16227, (int)key);
              }
            }
            Object[] titleArgs = ArgArrays.pack(bundleKey, titleKey, new Object[]{});
            String title = (String)call(ArgArrays.resolveMethod(-8722094999614995038L, key), null, titleArgs);

            // Two message keys are possible: the first only when a confirmation callback exists
            // and the buffer is null; every other combination ends with the second key.
            String message;
            if (hasConfirmationCallback) {
              Object[] messageArgs = ArgArrays.pack(bundleKey,
                                                    decodeString(-1247524260 + -(char)-8526, 1247655330 - (char)-5765, (int)key),
                                                    new Object[]{});
              message = (String)call(ArgArrays.resolveMethod(-8722094999614995038L, key), null, messageArgs);
              if (flags != null) {
                Object[] otherArgs = ArgArrays.pack(bundleKey,
                                                    decodeString(-1247524260 + -(char)-8527, -1247655330 - -(char)-979, (int)key),
                                                    new Object[]{});
                message = (String)call(ArgArrays.resolveMethod(-8722094999614995038L, key), null, otherArgs);
              }
            }
            else {
              Object[] messageArgs = ArgArrays.pack(bundleKey,
                                                    decodeString(-1247524260 + -(char)-8527, -1247655330 - -(char)-979, (int)key),
                                                    new Object[]{});
              message = (String)call(ArgArrays.resolveMethod(-8722094999614995038L, key), null, messageArgs);
            }

            // Option 0 is the default button passed to the dialog, so its exit code 0 never opens
            // the browser.
            String[] options = new String[2];
            Object[] firstOptionArgs = ArgArrays.pack(bundleKey,
                                                      decodeString(-1247524260 + -(char)-8528, 1247655330 - (char)-11279, (int)key),
                                                      new Object[0]);
            options[0] = (String)call(ArgArrays.resolveMethod(-8722094999614995038L, key), null, firstOptionArgs);
            Object[] secondOptionArgs = ArgArrays.pack(bundleKey,
                                                       decodeString(-1247524260 + -(char)-8524, -1247524260 + -(char)-13356,
                                                                    (int)key),
                                                       new Object[0]);
            options[1] = (String)call(ArgArrays.resolveMethod(-8722094999614995038L, key), null, secondOptionArgs);

            // The dialog key is split into its high, middle and low parts, which are passed as
            // separate constructor arguments around the frame and message.
            ConfirmationDialog dialog = new ConfirmationDialog(dialogHigh, (byte)dialogMiddle, JOptionPane.getRootFrame(), message,
                                                               dialogLow, title, options, 0, Messages.getErrorIcon());
            ((EventId2)ArgArrays.resolveField(-8846834510654624768L, key).get(null)).log(confirmClose, hasConfirmationCallback);
            // The event is logged with both flags before the dialog is shown, so it is recorded
            // even if showing the dialog fails.
            Object[] showArgs = ArgArrays.pack();
            // The dialog is shown through a resolved no-argument method; getExitCode is read only
            // after that call returns.
            call(ArgArrays.resolveMethod(-8846643100491456683L, key), dialog, showArgs);
            // The exit code is passed out through the array because a lambda cannot assign a local
            // variable of the enclosing method.
            exitCode[0] = dialog.getExitCode();
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
      }
      catch (Throwable ignored) {
      }

      int choice = exitCode[0];
      // Only the second option (exit code 1) opens the URL, and only for a positive channelId.
      if (channelId > 0L && choice == 1) {
        BrowserUtil.browse(url);
      }
      // The returned Session comes from a static field, not from the dialog or the URL.
      return (Session)ArgArrays.resolveField(-2628017915948087133L, channelId).get(null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Shows a three-option error dialog and returns a boolean derived from the chosen index.
   * Depending on the choice and the flags, the lambda opens either a host-specific or a default
   * page. Errors inside the lambda are swallowed, but the result is still computed from choiceRef.
   */
  @Override
  public boolean askToReconnect(long channelId, SessionHost host, boolean useHelpButton, boolean alternative) {
    try {
      // Read before the dialog and used only for mapping the result; the lambda reads its own copy
      // for choosing the page.
      int[] flags = LicenseResult.getSharedBuffer();
      // A Ref carries the dialog result out of the lambda running on the event thread.
      Ref<Integer> choiceRef = new Ref<>();
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long key = 8452921549877L;
            long productKey = key ^ 0x5b32a7569dfeL;
            long bundleKey = key ^ 0x59e92be20425L;
            long hostKey = key ^ 0x6a62dc1bb5aL;
            long urlKey = key ^ 0x3c0a99c63500L;
            long defaultUrlKey = key ^ 0xd6754a16c7bL;
            int defaultUrlHigh = (int)(defaultUrlKey >>> 32);
            int defaultUrlMiddle = (int)(defaultUrlKey << 32 >>> 56);
            int defaultUrlLow = (int)(defaultUrlKey << 40 >>> 40);
            int[] dialogFlags = LicenseResult.getSharedBuffer();
            Object[] productArgs = ArgArrays.pack(host, useHelpButton, productKey);
            String productName = (String)call(ArgArrays.resolveMethod(-1828457706139851137L, key), null, productArgs);

            // Title selection follows the same four-key scheme as coercePortal, with useHelpButton
            // and alternative in the places of confirmClose and hasConfirmationCallback.
            String titleKey;
            if (dialogFlags == null && useHelpButton) {
              if (alternative) {
                titleKey = decodeString(-425977500 - -(char)-4444, -425846430 + -(char)-1223, (int)key);
              }
              else {
                titleKey = decodeString(-425977500 - -(char)-4441, 425846430 + (char)-12596, (int)key);
              }
            }
            else {
              boolean selector = dialogFlags == null ? alternative : useHelpButton;
              if (selector) {
                titleKey = decodeString(-425977500 - -(char)-4442, 425846430 + (char)-25967, (int)key);
              }
              else {
                titleKey = decodeString(-425977500 - -(char)-4439, 425846430 + (char)-20482, (int)key);
              }
            }
            Object[] titleArgs = ArgArrays.pack(bundleKey, titleKey, new Object[]{});
            String title = (String)call(ArgArrays.resolveMethod(-1914670606033181125L, key), null, titleArgs);

            // The message depends on alternative only, and not on the buffer or useHelpButton.
            String messageKey;
            if (alternative) {
              messageKey = decodeString(-425977500 - -(char)-4440, 425846430 + (char)-12123, (int)key);
            }
            else {
              messageKey = decodeString(-425977500 - -(char)-4437, -425977500 - -(char)-1772, (int)key);
            }
            Object[] messageArgs = ArgArrays.pack(bundleKey, messageKey, new Object[]{});
            String message = (String)call(ArgArrays.resolveMethod(-1914670606033181125L, key), null, messageArgs);

            Frame rootFrame = JOptionPane.getRootFrame();
            // Index 0 is the default option; Messages.showDialog returns the chosen index, and
            // closing the dialog returns -1.
            String[] options = new String[3];
            Object[] firstOptionArgs = ArgArrays.pack(bundleKey,
                                                      decodeString(-425977500 - -(char)-4438, -425846430 + -(char)-8345, (int)key),
                                                      new Object[0]);
            options[0] = (String)call(ArgArrays.resolveMethod(-1914670606033181125L, key), null, firstOptionArgs);
            Object[] secondOptionArgs = ArgArrays.pack(bundleKey,
                                                       decodeString(-425977500 - -(char)-4403, -425846430 + -(char)-943, (int)key),
                                                       new Object[0]);
            options[1] = (String)call(ArgArrays.resolveMethod(-1914670606033181125L, key), null, secondOptionArgs);
            Object[] thirdOptionArgs = ArgArrays.pack(bundleKey,
                                                      decodeString(-425977500 - -(char)-4404, -425846430 + -(char)-14613, (int)key),
                                                      new Object[0]);
            options[2] = (String)call(ArgArrays.resolveMethod(-1914670606033181125L, key), null, thirdOptionArgs);
            // Stored before any branching, so the choice is visible to the caller even when the
            // lambda returns early below.
            choiceRef.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));

            // Unboxes the stored choice; the return value of Messages.showDialog is a plain int,
            // so the Ref is non-null at this point.
            int selected = choiceRef.get();
            boolean openDetails;
            // With a null buffer only option 1 opens a page, and useHelpButton then decides which
            // one. With a buffer present, options 1 and 2, or -1 when the dialog is closed, open
            // the host page, and option 0 opens the default page.
            if (dialogFlags == null) {
              if (selected != 1) {
                return;
              }
              openDetails = useHelpButton;
            }
            else {
              openDetails = selected != 0;
            }

            String url;
            if (openDetails) {
              // this here is the ErrorReporter instance, because a lambda shares the enclosing
              // this; the provider is a field read from it.
              Object urlProvider = ArgArrays.resolveField(-1828072173449271354L, key).get(this);
              Object[] hostArgs = ArgArrays.pack(hostKey);
              Object hostValue = call(ArgArrays.resolveMethod(-1895722518682004032L, key), host, hostArgs);
              Object[] urlArgs = ArgArrays.pack(hostValue, urlKey);
              url = (String)call(ArgArrays.resolveMethod(-1828386126184279908L, key), urlProvider, urlArgs);
            }
            else {
              Object urlProvider = ArgArrays.resolveField(-1828072173449271354L, key).get(this);
              Object[] urlArgs = ArgArrays.pack(defaultUrlHigh, (byte)defaultUrlMiddle, defaultUrlLow);
              url = (String)call(ArgArrays.resolveMethod(-1828284711915738763L, key), urlProvider, urlArgs);
            }
            // Both branches end by opening the chosen URL in the system browser.
            BrowserUtil.browse(url);
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
      }
      catch (Throwable ignored) {
      }

      int choice = choiceRef.get();
      if (flags == null) {
        // With a null buffer the mapping inverts option 0. For example, choosing 0 gives 1 and
        // returns true, while choosing 1, 2 or -1 gives 0 and returns false.
        choice = choice == 0 ? 1 : 0;
      }
      // With a buffer present the low bit of the raw index is the answer: 1 returns true, 0 and 2
      // return false, and -1 (all bits set) returns true.
      return (choice & 1) != 0;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Shows a two-option disconnection dialog on the calling thread, without EdtInvocationManager,
   * and then opens a support page in the browser, unless the null-buffer rule below returns early.
   * The title and message keys depend on the sign of channelId, debugInteger and exitCode, on the
   * buffer state and on flag1 and flag2.
   */
  @Override
  public void showDisconnectedDialog(SessionHost host, int channelId, boolean flag1, boolean flag2, byte exitCode, int debugInteger) {
    try {
      // Rebuilds one long from the three parts: channelId fills bits 63..32, exitCode bits 31..24
      // and the low 24 bits of debugInteger bits 23..0. For example, 1, (byte)0xAB and 0x123456
      // give 0x1AB123456.
      long key = (long)channelId << 32 | (long)exitCode << 56 >>> 32 | (long)debugInteger << 40 >>> 40;
      long productKey = key ^ 0x34d1ed4b94b8L;
      long bundleKey = key ^ 0x360a61ff0d63L;
      long hostKey = key ^ 0x694567dcb21cL;
      long hostUrlKey = key ^ 0x74a9b46562e5L;
      long defaultUrlKey = key ^ 0x21a9c75c741aL;
      // Read once; it decides the title and message branches and whether a non-default choice ends
      // the method early.
      int[] flags = LicenseResult.getSharedBuffer();
      Object[] productArgs = ArgArrays.pack(host, flag1, productKey);
      String productName = (String)call(ArgArrays.resolveMethod(-1160120539127713991L, key), null, productArgs);

      // Title keys are chosen by channelId, the buffer and flag1 first, then by flag2 or flag1 as
      // the secondary selector.
      String titleKey;
      if (channelId > 0 && flags == null && flag1) {
        int index = flag2 ? 1 : 0;
        if (debugInteger > 0 && flag2) {
          titleKey = decodeString(-1400876160 - 21025, 1400876160 - 301, (int)key);
        }
        else {
          if (debugInteger > 0) {
            index = -1400876160 - 21026;
          }
          titleKey = decodeString(index, -1400876160 - 11067, (int)key);
        }
      }
      else {
        int index = channelId > 0 && flags == null ? (flag2 ? 1 : 0) : (flag1 ? 1 : 0);
        if (channelId >= 0 && index != 0) {
          titleKey = decodeString(-1400876160 - 21027, 1400876160 + 11120, (int)key);
        }
        else {
          if (channelId >= 0) {
            index = -1400876160 - 21028;
          }
          titleKey = decodeString(index, -1400876160 - 10887, (int)key);
        }
      }
      Object[] titleArgs = ArgArrays.pack(bundleKey, titleKey, new Object[]{});
      String title = (String)call(ArgArrays.resolveMethod(-1428812228666085507L, key), null, titleArgs);

      // The message follows the same shape as the title, but debugInteger replaces channelId in
      // the first test and exitCode in the inner tests.
      String messageKey;
      if (debugInteger > 0 && flags == null && flag1) {
        int index = flag2 ? 1 : 0;
        if (debugInteger > 0 && flag2) {
          messageKey = decodeString(-1400876160 - 21029, 1400876160 + 7440, (int)key);
        }
        else {
          if (debugInteger > 0) {
            index = -1400876160 - 21030;
          }
          messageKey = decodeString(index, 1400876160 + 15547, (int)key);
        }
      }
      else {
        int index = debugInteger > 0 && flags == null ? (flag2 ? 1 : 0) : (flag1 ? 1 : 0);
        if (exitCode >= 0 && index != 0) {
          messageKey = decodeString(-1400876160 - 21031, -1400876160 - 6835, (int)key);
        }
        else {
          if (exitCode >= 0) {
            index = -1400876160 - 21032;
          }
          messageKey = decodeString(index, -1400876160 - 10994, (int)key);
        }
      }
      Object[] messageArgs = ArgArrays.pack(bundleKey, messageKey, new Object[]{});
      String message = (String)call(ArgArrays.resolveMethod(-1428812228666085507L, key), null, messageArgs);

      // Defaults to 1 so that a failure while building or showing the dialog counts as a
      // non-default choice.
      int choice = 1;
      try {
        Frame rootFrame = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] firstOptionArgs = ArgArrays.pack(bundleKey, decodeString(-1400876160 - 21049, -1400876160 - 17369, (int)key),
                                                  new Object[0]);
        options[0] = (String)call(ArgArrays.resolveMethod(-1428812228666085507L, key), null, firstOptionArgs);
        Object[] secondOptionArgs = ArgArrays.pack(bundleKey, decodeString(-1400876160 - 21050, -1400876160 - -5018, (int)key),
                                                   new Object[0]);
        options[1] = (String)call(ArgArrays.resolveMethod(-1428812228666085507L, key), null, secondOptionArgs);
        // The dialog is shown directly on the current thread; any throwable in this block is
        // swallowed and choice keeps its default.
        choice = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
      }
      catch (Throwable ignored) {
      }

      int selected = choice;
      // With a null buffer and non-negative debugInteger, any choice other than 0, including the
      // default 1 after a failure or -1 for closing, returns without opening a page; choice 0 then
      // lets flag1 pick between the host page and the default page.
      if (debugInteger >= 0 && flags == null) {
        if (selected != 0) {
          return;
        }
        selected = flag1 ? 1 : 0;
      }

      // A non-zero selection opens the host-specific page built from a value obtained from the
      // host; zero opens the default page.
      String url;
      if (selected != 0) {
        Object urlProvider = ArgArrays.resolveField(-1159943086796001664L, key).get(this);
        Object[] hostArgs = ArgArrays.pack(hostKey);
        Object hostValue = call(ArgArrays.resolveMethod(-1371515915927217018L, key), host, hostArgs);
        Object[] urlArgs = ArgArrays.pack(hostUrlKey, hostValue);
        url = (String)call(ArgArrays.resolveMethod(-1159717232069816148L, key), urlProvider, urlArgs);
      }
      else {
        Object urlProvider = ArgArrays.resolveField(-1159943086796001664L, key).get(this);
        Object[] urlArgs = ArgArrays.pack(defaultUrlKey);
        url = (String)call(ArgArrays.resolveMethod(-1159764612289338346L, key), urlProvider, urlArgs);
      }
      BrowserUtil.browse(url);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns one formatted message. With a confirmation callback, the product name from
   * getProductName is the single format argument. Without one, a fixed key with no arguments is
   * used. sessionId supplies both the derived keys and the integer key for the table lookup.
   */
  @Override
  public String getProductMessage(SessionHost host, long sessionId, boolean hasConfirmationCallback) {
    try {
      long productKey = sessionId ^ 0x33af59bdbf53L;
      long bundleKey = sessionId ^ 0x3174d5092688L;
      if (hasConfirmationCallback) {
        String format = decodeString(410380170 + 17188, 410380170 + 27881, (int)sessionId);
        Object[] formatArgs = new Object[1];
        // Passing false makes getProductName start from the application's full product name
        // instead of asking the host.
        Object[] productArgs = ArgArrays.pack(host, false, productKey);
        formatArgs[0] = (String)call(ArgArrays.resolveMethod(-4319677743469017902L, sessionId), null, productArgs);
        Object[] messageArgs = ArgArrays.pack(bundleKey, format, formatArgs);
        return (String)call(ArgArrays.resolveMethod(-4053009146903427946L, sessionId), null, messageArgs);
      }
      Object[] messageArgs = ArgArrays.pack(bundleKey, decodeString(410380170 + 17189, 410380170 + 17844, (int)sessionId),
                                            new Object[0]);
      return (String)call(ArgArrays.resolveMethod(-4053009146903427946L, sessionId), null, messageArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Formats a date in the long style with English month names, regardless of the default locale.
   */
  private static String dateToString(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
  }

  /**
   * Rebuilds the channel id from its three parts, then returns the host-specific support URL when
   * flag is true and the default one otherwise. Both come from the provider field of this
   * instance.
   */
  @Override
  public String getSupportUrl(SessionHost host, boolean flag, int i, byte b, int j) {
    try {
      long channelId = (long)i << 32 | (long)b << 56 >>> 32 | (long)j << 40 >>> 40;
      long hostKey = channelId ^ 0x74afb4f5abf2L;
      long hostUrlKey = channelId ^ 0x6943674c7b0bL;
      long defaultUrlKey = channelId ^ 0x3c4314756df4L;
      if (flag) {
        Object urlProvider = ArgArrays.resolveField(-718025061911251090L, channelId).get(this);
        Object[] hostArgs = ArgArrays.pack(hostKey);
        Object hostValue = call(ArgArrays.resolveMethod(-785464304937466520L, channelId), host, hostArgs);
        Object[] urlArgs = ArgArrays.pack(hostUrlKey, hostValue);
        return (String)call(ArgArrays.resolveMethod(-717824168963520190L, channelId), urlProvider, urlArgs);
      }
      Object urlProvider = ArgArrays.resolveField(-718025061911251090L, channelId).get(this);
      Object[] urlArgs = ArgArrays.pack(defaultUrlKey);
      return (String)call(ArgArrays.resolveMethod(-717851556618830344L, channelId), urlProvider, urlArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public ActionText getDelegate(int i, byte mergeType, int j) {
    try {
      // Reads the delegate back through a field resolved with the id rebuilt from the three parts,
      // as in getSupportUrl.
      return (ActionText)ArgArrays.resolveField(5848493606473044045L, (long)i << 32 | (long)mergeType << 56 >>> 32 | (long)j << 40 >>> 40)
        .get(this);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a product name. With flag true it is taken from the host; otherwise it is the
   * application's full product name. A null name is retried through the host only while the buffer
   * is null, so with a buffer present a null can be returned.
   */
  private static String getProductName(SessionHost host, boolean flag, long channelId) {
    try {
      long nameKey = channelId ^ 0x56ee69c5ebc4L;
      int nameHigh = (int)(nameKey >>> 32);
      int nameMiddle = (int)(nameKey << 32 >>> 56);
      int nameLow = (int)(nameKey << 40 >>> 40);
      int[] flags = LicenseResult.getSharedBuffer();
      String name;
      if (flag) {
        Object[] nameArgs = ArgArrays.pack(nameHigh, (byte)nameMiddle, nameLow);
        name = (String)call(ArgArrays.resolveMethod(8696687554460615378L, channelId), host, nameArgs);
      }
      else {
        name = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      // Returns immediately with a non-null name, or with a null name when the buffer is present.
      if (flags != null || name != null) {
        return name;
      }
      // With flag true this repeats the same host call, so a host that returned null once is asked
      // a second time.
      Object[] nameArgs = ArgArrays.pack(nameHigh, (byte)nameMiddle, nameLow);
      return (String)call(ArgArrays.resolveMethod(8696687554460615378L, channelId), host, nameArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns one message for a fixed table entry, with no format arguments; channelId supplies both
   * keys.
   */
  @Override
  public String getSessionMessage(SessionHost host, long channelId) {
    try {
      // The bundle key is channelId XORed with a constant, and the table lookup uses the low 32
      // bits of channelId.
      Object[] messageArgs = ArgArrays.pack(channelId ^ 0x627a33116cdfL,
                                            decodeString(-26345070 - -24429, 26345070 - 9806, (int)channelId), new Object[0]);
      return (String)call(ArgArrays.resolveMethod(-8243976928614035775L, channelId), null, messageArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same as getSessionMessage, but the channel id is rebuilt from its three parts first; host is
   * not used.
   */
  @Override
  public String getSessionNote(int i, byte b, SessionHost host, int j) {
    try {
      long channelId = (long)i << 32 | (long)b << 56 >>> 32 | (long)j << 40 >>> 40;
      Object[] messageArgs = ArgArrays.pack(channelId ^ 0x7437e0614f37L,
                                            decodeString(756929250 + 28724, -756929250 + -(char)-30292, (int)channelId),
                                            new Object[0]);
      return (String)call(ArgArrays.resolveMethod(-5872811679376347863L, channelId), null, messageArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Fixed message with no arguments, looked up like getSessionMessage but from its own table entry
   * and resolved method.
   */
  @Override
  public String getSessionHint(SessionHost host, long channelId) {
    try {
      Object[] messageArgs = ArgArrays.pack(channelId ^ 0x3f98d0cfb1dfL,
                                            decodeString(498066000 + (char)-9299, 498066000 + (char)-24953, (int)channelId),
                                            new Object[0]);
      return (String)call(ArgArrays.resolveMethod(5807355760194032577L, channelId), null, messageArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a fixed message for one table entry; neither host nor linkText is passed into the
   * lookup.
   */
  @Override
  public String getLinkMessage(SessionHost host, String linkText, long channelId) {
    try {
      Object[] messageArgs = ArgArrays.pack(channelId ^ 0x6ff4587a3c3aL,
                                            decodeString(-1794872580 - -(char)-15075, -1794872580 - -(char)-27363, (int)channelId),
                                            new Object[]{});
      return (String)call(ArgArrays.resolveMethod(-2489770245878014428L, channelId), null, messageArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a fixed message for one table entry; name is not passed into the lookup.
   */
  @Override
  public String getNameMessage(String name, long channelId) {
    try {
      Object[] messageArgs = ArgArrays.pack(channelId ^ 0x682c9aec61adL,
                                            decodeString(1469294700 - 15083, 1469294700 - (char)-31731, (int)channelId),
                                            new Object[]{});
      return (String)call(ArgArrays.resolveMethod(-9158763634756893773L, channelId), null, messageArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Invokes the method and rethrows the exception thrown by the invoked method itself.
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      // A null target is used for static methods; an exception from the reflection call itself,
      // such as IllegalAccessException, is not unwrapped.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Throws the cause as it is, so callers and rethrow see the same exception type that the
      // invoked method threw.
      throw e.getTargetException();
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int index, int seed, int key) {
    // The slot is the low 16 bits of index XOR key XOR a constant. It must be under 41, the table
    // size, or the array access throws; callers therefore pass an index and a key that cancel out
    // to a small slot.
    int slot = (index ^ key ^ 0xffffec24) & 0xffff;
    // Each slot is computed at most once per assignment; later calls return the cached interned
    // string without repeating the work.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first char selects a value from 0 to 255 that both position keys
      // subtract, so an empty entry would fail here at chars[0].
      switch (chars[0] & 0xff) {
        case 0:
          shift = 162;
          break;
        case 1:
          shift = 23;
          break;
        case 2:
          shift = 129;
          break;
        case 3:
          shift = 105;
          break;
        case 4:
          shift = 224;
          break;
        case 5:
          shift = 214;
          break;
        case 6:
          shift = 116;
          break;
        case 7:
          shift = 1;
          break;
        case 8:
          shift = 228;
          break;
        case 9:
          shift = 32;
          break;
        case 10:
          shift = 240;
          break;
        case 11:
          shift = 165;
          break;
        case 12:
          shift = 123;
          break;
        case 13:
          shift = 96;
          break;
        case 14:
          shift = 109;
          break;
        case 15:
          shift = 4;
          break;
        case 16:
          shift = 239;
          break;
        case 17:
          shift = 46;
          break;
        case 18:
          shift = 2;
          break;
        case 19:
          shift = 43;
          break;
        case 20:
          shift = 59;
          break;
        case 21:
          shift = 137;
          break;
        case 22:
          shift = 18;
          break;
        case 23:
          shift = 132;
          break;
        case 24:
          shift = 236;
          break;
        case 25:
          shift = 45;
          break;
        case 26:
          shift = 219;
          break;
        case 27:
          shift = 156;
          break;
        case 28:
          shift = 189;
          break;
        case 29:
          shift = 159;
          break;
        case 30:
          shift = 42;
          break;
        case 31:
          shift = 217;
          break;
        case 32:
          shift = 14;
          break;
        case 33:
          shift = 215;
          break;
        case 34:
          shift = 175;
          break;
        case 35:
          shift = 86;
          break;
        case 36:
          shift = 120;
          break;
        case 37:
          shift = 143;
          break;
        case 38:
          shift = 17;
          break;
        case 39:
          shift = 117;
          break;
        case 40:
          shift = 144;
          break;
        case 41:
          shift = 138;
          break;
        case 42:
          shift = 114;
          break;
        case 43:
          shift = 225;
          break;
        case 44:
          shift = 101;
          break;
        case 45:
          shift = 51;
          break;
        case 46:
          shift = 121;
          break;
        case 47:
          shift = 94;
          break;
        case 48:
          shift = 69;
          break;
        case 49:
          shift = 164;
          break;
        case 50:
          shift = 168;
          break;
        case 51:
          shift = 136;
          break;
        case 52:
          shift = 197;
          break;
        case 53:
          shift = 183;
          break;
        case 54:
          shift = 166;
          break;
        case 55:
          shift = 163;
          break;
        case 56:
          shift = 70;
          break;
        case 57:
          shift = 250;
          break;
        case 58:
          shift = 107;
          break;
        case 59:
          shift = 203;
          break;
        case 60:
          shift = 110;
          break;
        case 61:
          shift = 220;
          break;
        case 62:
          shift = 3;
          break;
        case 63:
          shift = 77;
          break;
        case 64:
          shift = 39;
          break;
        case 65:
          shift = 65;
          break;
        case 66:
          shift = 210;
          break;
        case 67:
          shift = 83;
          break;
        case 68:
          shift = 90;
          break;
        case 69:
          shift = 72;
          break;
        case 70:
          shift = 218;
          break;
        case 71:
          shift = 100;
          break;
        case 72:
          shift = 229;
          break;
        case 73:
          shift = 25;
          break;
        case 74:
          shift = 172;
          break;
        case 75:
          shift = 244;
          break;
        case 76:
          shift = 71;
          break;
        case 77:
          shift = 79;
          break;
        case 78:
          shift = 112;
          break;
        case 79:
          shift = 157;
          break;
        case 80:
          shift = 36;
          break;
        case 81:
          shift = 130;
          break;
        case 82:
          shift = 149;
          break;
        case 83:
          shift = 60;
          break;
        case 84:
          shift = 196;
          break;
        case 85:
          shift = 211;
          break;
        case 86:
          shift = 154;
          break;
        case 87:
          shift = 227;
          break;
        case 88:
          shift = 93;
          break;
        case 89:
          shift = 182;
          break;
        case 90:
          shift = 47;
          break;
        case 91:
          shift = 230;
          break;
        case 92:
          shift = 20;
          break;
        case 93:
          shift = 193;
          break;
        case 94:
          shift = 216;
          break;
        case 95:
          shift = 140;
          break;
        case 96:
          shift = 141;
          break;
        case 97:
          shift = 148;
          break;
        case 98:
          shift = 195;
          break;
        case 99:
          shift = 5;
          break;
        case 100:
          shift = 226;
          break;
        case 101:
          shift = 150;
          break;
        case 102:
          shift = 198;
          break;
        case 103:
          shift = 202;
          break;
        case 104:
          shift = 95;
          break;
        case 105:
          shift = 188;
          break;
        case 106:
          shift = 135;
          break;
        case 107:
          shift = 35;
          break;
        case 108:
          shift = 208;
          break;
        case 109:
          shift = 125;
          break;
        case 110:
          shift = 16;
          break;
        case 111:
          shift = 128;
          break;
        case 112:
          shift = 58;
          break;
        case 113:
          shift = 232;
          break;
        case 114:
          shift = 81;
          break;
        case 115:
          shift = 74;
          break;
        case 116:
          shift = 122;
          break;
        case 117:
          shift = 64;
          break;
        case 118:
          shift = 66;
          break;
        case 119:
          shift = 38;
          break;
        case 120:
          shift = 180;
          break;
        case 121:
          shift = 76;
          break;
        case 122:
          shift = 89;
          break;
        case 123:
          shift = 231;
          break;
        case 124:
          shift = 158;
          break;
        case 125:
          shift = 56;
          break;
        case 126:
          shift = 22;
          break;
        case 127:
          shift = 7;
          break;
        case 128:
          shift = 223;
          break;
        case 129:
          shift = 33;
          break;
        case 130:
          shift = 84;
          break;
        case 131:
          shift = 75;
          break;
        case 132:
          shift = 173;
          break;
        case 133:
          shift = 153;
          break;
        case 134:
          shift = 167;
          break;
        case 135:
          shift = 68;
          break;
        case 136:
          shift = 187;
          break;
        case 137:
          shift = 98;
          break;
        case 138:
          shift = 155;
          break;
        case 139:
          shift = 251;
          break;
        case 140:
          shift = 186;
          break;
        case 141:
          shift = 133;
          break;
        case 142:
          shift = 61;
          break;
        case 143:
          shift = 34;
          break;
        case 144:
          shift = 21;
          break;
        case 145:
          shift = 50;
          break;
        case 146:
          shift = 234;
          break;
        case 147:
          shift = 108;
          break;
        case 148:
          shift = 44;
          break;
        case 149:
          shift = 99;
          break;
        case 150:
          shift = 192;
          break;
        case 151:
          shift = 190;
          break;
        case 152:
          shift = 212;
          break;
        case 153:
          shift = 8;
          break;
        case 154:
          shift = 49;
          break;
        case 155:
          shift = 53;
          break;
        case 156:
          shift = 179;
          break;
        case 157:
          shift = 48;
          break;
        case 158:
          shift = 151;
          break;
        case 159:
          shift = 241;
          break;
        case 160:
          shift = 102;
          break;
        case 161:
          shift = 19;
          break;
        case 162:
          shift = 24;
          break;
        case 163:
          shift = 104;
          break;
        case 164:
          shift = 37;
          break;
        case 165:
          shift = 178;
          break;
        case 166:
          shift = 126;
          break;
        case 167:
          shift = 134;
          break;
        case 168:
          shift = 40;
          break;
        case 169:
          shift = 67;
          break;
        case 170:
          shift = 27;
          break;
        case 171:
          shift = 127;
          break;
        case 172:
          shift = 181;
          break;
        case 173:
          shift = 207;
          break;
        case 174:
          shift = 92;
          break;
        case 175:
          shift = 28;
          break;
        case 176:
          shift = 177;
          break;
        case 177:
          shift = 115;
          break;
        case 178:
          shift = 249;
          break;
        case 179:
          shift = 54;
          break;
        case 180:
          shift = 169;
          break;
        case 181:
          shift = 147;
          break;
        case 182:
          shift = 200;
          break;
        case 183:
          shift = 161;
          break;
        case 184:
          shift = 87;
          break;
        case 185:
          shift = 30;
          break;
        case 186:
          shift = 191;
          break;
        case 187:
          shift = 185;
          break;
        case 188:
          shift = 26;
          break;
        case 189:
          shift = 124;
          break;
        case 190:
          shift = 118;
          break;
        case 191:
          shift = 246;
          break;
        case 192:
          shift = 113;
          break;
        case 193:
          shift = 82;
          break;
        case 194:
          shift = 73;
          break;
        case 195:
          shift = 10;
          break;
        case 196:
          shift = 80;
          break;
        case 197:
          shift = 247;
          break;
        case 198:
          shift = 88;
          break;
        case 199:
          shift = 194;
          break;
        case 200:
          shift = 254;
          break;
        case 201:
          shift = 41;
          break;
        case 202:
          shift = 63;
          break;
        case 203:
          shift = 146;
          break;
        case 204:
          shift = 15;
          break;
        case 205:
          shift = 253;
          break;
        case 206:
          shift = 233;
          break;
        case 207:
          shift = 55;
          break;
        case 208:
          shift = 131;
          break;
        case 209:
          shift = 222;
          break;
        case 210:
          shift = 238;
          break;
        case 211:
          shift = 12;
          break;
        case 212:
          shift = 255;
          break;
        case 213:
          shift = 171;
          break;
        case 214:
          shift = 209;
          break;
        case 215:
          shift = 52;
          break;
        case 216:
          shift = 204;
          break;
        case 217:
          shift = 248;
          break;
        case 218:
          shift = 6;
          break;
        case 219:
          shift = 199;
          break;
        case 220:
          shift = 184;
          break;
        case 221:
          shift = 103;
          break;
        case 222:
          shift = 252;
          break;
        case 223:
          shift = 237;
          break;
        case 224:
          shift = 205;
          break;
        case 225:
          shift = 245;
          break;
        case 226:
          shift = 97;
          break;
        case 227:
          shift = 111;
          break;
        case 228:
          shift = 106;
          break;
        case 229:
          shift = 11;
          break;
        case 230:
          shift = 0;
          break;
        case 231:
          shift = 139;
          break;
        case 232:
          shift = 160;
          break;
        case 233:
          shift = 85;
          break;
        case 234:
          shift = 29;
          break;
        case 235:
          shift = 235;
          break;
        case 236:
          shift = 174;
          break;
        case 237:
          shift = 13;
          break;
        case 238:
          shift = 142;
          break;
        case 239:
          shift = 62;
          break;
        case 240:
          shift = 176;
          break;
        case 241:
          shift = 145;
          break;
        case 242:
          shift = 91;
          break;
        case 243:
          shift = 170;
          break;
        case 244:
          shift = 31;
          break;
        case 245:
          shift = 206;
          break;
        case 246:
          shift = 221;
          break;
        case 247:
          shift = 243;
          break;
        case 248:
          shift = 78;
          break;
        case 249:
          shift = 201;
          break;
        case 250:
          shift = 213;
          break;
        case 251:
          shift = 9;
          break;
        case 252:
          shift = 57;
          break;
        case 253:
          shift = 152;
          break;
        case 254:
          shift = 119;
          break;
        default:
          shift = 242;
          break;
      }
      // The even-position key is the low byte of seed XOR key and the odd-position key is the next
      // byte. For example, with mixed 0x1234 and shift 0x40: 0x34 - 0x40 = -12 wraps to 244, and
      // 0x12 - 0x40 = -46 wraps to 210.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate key chains, so each chain advances only on its own
      // positions.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // The key rotates right by 3 within 8 bits and is then XORed with the char just
          // produced, so each output char depends on all earlier chars of the same parity. For
          // example, a key of 0x01 rotates to 0x20.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The result is interned and stored, so every caller asking for this slot gets the same
      // instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast lets any Throwable, checked or not, leave a method that does not declare
   * it. At the call sites T is inferred as RuntimeException, and the RuntimeException return type
   * lets callers write throw rethrow(t) so the compiler sees that the path ends.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // The cast is erased at runtime, so the original throwable is thrown as it is, without
    // wrapping, and the method never actually returns.
    throw (T)throwable;
  }
}
