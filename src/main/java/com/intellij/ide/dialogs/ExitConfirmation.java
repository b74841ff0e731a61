/*
 * Drives the dialogs used around exiting a session, choosing between a notice dialog, an exit
 * dialog whose selected option is passed on, and a confirmation dialog, depending on a state
 * check, the buffer returned by LicenseResult.getSharedBuffer and the sign of the incoming key.
 * Most work goes through call, which resolves a Method from a numeric key plus a seed and invokes
 * it reflectively. Most call sites derive their argument by XORing the incoming key with a
 * constant, so the same key must reach every helper. Text comes from decryptString, which turns
 * entries of ENCRYPTED_STRINGS into plain strings on first use and caches them in
 * DECRYPTED_STRINGS.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import com.intellij.host.access.Capability;
import com.intellij.ide.remote.SessionDetails;
import com.intellij.ide.remote.SessionInfo;
import com.intellij.ide.remote.SessionState;
import com.intellij.ide.statistics.events.ExitSettings;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

@Deprecated(since = "2024.3", forRemoval = true)
public class ExitConfirmation implements DialogHandler {
  /**
   * Filled once by the static initializer and indexed by decryptString; the array is created with
   * nine slots.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Lazily filled cache parallel to ENCRYPTED_STRINGS; a null slot means that entry has not yet
   * been decoded.
   */
  private static final String[] DECRYPTED_STRINGS;

  static {
    // Reads data as a sequence of chunks, XORs every char with key ^ mask, where mask cycles
    // through seven constants by position, and stores the interned result. After the first segment
    // runs out it restarts on a second segment with chunk length 19 and key 10, then stops.
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 21;
    int offset = -1;
    int key = 97;
    boolean secondPart = false;
    while (true) {
      // offset starts at -1 so this increment makes the first chunk begin at 0; for later chunks
      // it steps past the length char read at the end of the previous pass.
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask = switch (pos % 7) {
          case 0 -> 34;
          case 1 -> 37;
          case 2 -> 43;
          case 3 -> 33;
          case 4 -> 83;
          case 5 -> 38;
          default -> 91;
        };
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      // Moves to the char just after the chunk, which is the next chunk's length or the end of the
      // segment.
      offset += chunkLength;
      if (offset < dataLength) {
        // each following chunk is prefixed by its length
        chunkLength = data.charAt(offset);
      } else if (!secondPart) {
        data = "";
        dataLength = data.length();
        chunkLength = 19;
        offset = -1;
        key = 10;
        secondPart = true;
      } else {
        break;
      }
    }
    ENCRYPTED_STRINGS = decoded;
    DECRYPTED_STRINGS = new String[9];
  }

  @Override
  public void handle(DialogOwner owner, long key) {
    // Each derived key feeds one resolved call below. Several are split into an int (bits 32 to
    // 63), a byte (bits 24 to 31) and a 24-bit int (bits 0 to 23), which createExitDialog and
    // getLocalizedString put back together.
    long stateLookupKey = key ^ 0x46623e011965L;
    long noticeDialogKey = key ^ 0x2d6b019655edL;
    long stateCheckKey = key ^ 0x251d4943eaf1L;
    long noticeDialogCallKey = key ^ 0x65c7323e06fL;
    long fallbackCheckKey = key ^ 0x154df4f30871L;
    long exitDialogKey = key ^ 0x2cb25fabcf02L;
    long exitDialogCallKey = key ^ 0x3bdaa8e05b00L;
    long ownerCheckKey = key ^ 0x4c2898218dc9L;
    long exitOptionKey = key ^ 0x715064465fa0L;
    long sessionLookupKey = key ^ 0xfc9e8b9b1dfL;
    long sessionCheckKey = key ^ 0x5f2a9461a507L;
    long messageKey = key ^ 0x25525c1cdb6bL;
    long confirmDialogKey = key ^ 0x54443c783a7eL;

    SessionState state = (SessionState) call(5525856047870501940L, key, null,
        ArgArrays.pack((int) (stateLookupKey >>> 32), (byte) (stateLookupKey << 32 >>> 56), (int) (stateLookupKey << 40 >>> 40)));
    // A null buffer selects one set of branches throughout this method, and a non-null buffer
    // selects the other.
    int[] flags = LicenseResult.getSharedBuffer();
    NoticeDialog noticeDialog = (NoticeDialog) call(5649121502146577066L, key, null, ArgArrays.pack(noticeDialogKey, owner));

    // When the buffer is null and this check is true, the notice dialog call runs and the method
    // returns early. When the buffer is null and the check is false, a second check replaces the
    // result.
    boolean enabled = (Boolean) call(5528642019269730382L, key, state, ArgArrays.pack(stateCheckKey));
    if (flags == null) {
      if (enabled) {
        call(5649148998457200681L, key, noticeDialog, ArgArrays.pack(noticeDialogCallKey));
        return;
      }
      enabled = (Boolean) call(5715526552459083349L, key, null, ArgArrays.pack(fallbackCheckKey));
    }

    Object sessionSource;
    if (enabled) {
      // Built with owner and the three parts of exitDialogKey, matching the parameter order of
      // createExitDialog.
      ExitDialog exitDialog = (ExitDialog) call(5648099634283096910L, key, null,
          ArgArrays.pack(owner, (int) (exitDialogKey >>> 32), (byte) (exitDialogKey << 32 >>> 56), (int) (exitDialogKey << 40 >>> 40)));
      call(5648161695503508779L, key, exitDialog, ArgArrays.pack(exitDialogCallKey));
      boolean ownerCheck = (Boolean) call(5648257709063269798L, key, null, ArgArrays.pack(ownerCheckKey, owner));

      Object optionSource;
      // With a null buffer, a true owner check ends the method before any option is read.
      if (flags == null && ownerCheck) {
        return;
      }
      // For a non-positive key with a null buffer, the ExitDialog object itself becomes the option
      // source and the cast below is applied to it.
      if (flags == null && key <= 0L) {
        optionSource = exitDialog;
      } else {
        // exit code 3 closes without applying an option
        if (flags == null && exitDialog.getExitCode() == 3) {
          return;
        }
        // The option is read from the dialog through a resolved call that takes the three parts of
        // exitOptionKey.
        optionSource = call(5648319722394073367L, key, exitDialog,
            ArgArrays.pack((int) (exitOptionKey >>> 32), (byte) (exitOptionKey << 32 >>> 56), (int) (exitOptionKey << 40 >>> 40)));
      }
      ExitOption exitOption = (ExitOption) optionSource;

      // This block runs only for a positive key with a null buffer. A non-null option is passed
      // through two mapping steps, the first producing ExitTarget values from SessionInfo and the
      // second handing exitOption to each target. The notice dialog call runs afterwards either
      // way.
      if (key > 0L && flags == null) {
        if (exitOption != null) {
          Object session = call(5525289854199768711L, key, owner,
              ArgArrays.pack((int) (sessionLookupKey >>> 32), (byte) (sessionLookupKey << 32 >>> 56), (int) (sessionLookupKey << 40 >>> 40)));
          Object wrapped = call(5497060044997748583L, key, null, ArgArrays.pack(session));
          Object mapped = call(5497086715518837500L, key, wrapped, ArgArrays.pack((Function<SessionInfo, ExitTarget>) sessionInfo -> {
            // The lambdas use fixed seeds instead of the incoming key, so their resolved calls do
            // not depend on the key passed to handle.
            long seed = 103569294571232L;
            return (ExitTarget) call(3838521618084802461L, seed, noticeDialog, ArgArrays.pack(sessionInfo, seed ^ 0x10f169bd1c6L));
          }));
          call(5497190696536891411L, key, mapped, ArgArrays.pack((Consumer<ExitTarget>) target -> {
            long seed = 119139338685831L;
            call(1018505094385232952L, seed, target, ArgArrays.pack(seed ^ 0x913cd081701L, exitOption));
          }));
        }
        call(5649148998457200681L, key, noticeDialog, ArgArrays.pack(noticeDialogCallKey));
      }

      // A negative key reuses the buffer as the session source. A non-negative key with a non-null
      // buffer looks the session up from owner, and any other case returns here.
      if (key < 0L) {
        sessionSource = flags;
      } else if (flags != null) {
        sessionSource = call(5525289854199768711L, key, owner,
            ArgArrays.pack((int) (sessionLookupKey >>> 32), (byte) (sessionLookupKey << 32 >>> 56), (int) (sessionLookupKey << 40 >>> 40)));
      } else {
        return;
      }
    } else {
      sessionSource = call(5525289854199768711L, key, owner,
          ArgArrays.pack((int) (sessionLookupKey >>> 32), (byte) (sessionLookupKey << 32 >>> 56), (int) (sessionLookupKey << 40 >>> 40)));
    }
    SessionInfo session = (SessionInfo) sessionSource;

    // The same owner check as in the enabled branch. A non-null buffer or a false result leads to
    // the confirmation path.
    boolean confirmed = (Boolean) call(5648257709063269798L, key, null, ArgArrays.pack(ownerCheckKey, owner));
    if (flags != null || !confirmed) {
      if (flags == null) {
        // With a null buffer, the confirmation decision comes from a session check instead of the
        // owner check.
        confirmed = (Boolean) call(5715593753135406177L, key, null, ArgArrays.pack(sessionCheckKey, session));
      }
      if (confirmed) {
        String message = (String) call(5522667338177089612L, key, owner, ArgArrays.pack(session, messageKey));
        // The message is built from owner and the session, and the dialog is shown only when the
        // decision above is true.
        new ConfirmDialog(confirmDialogKey, message).show();
      }
    }
    // Reached on every path that does not return earlier, so the notice dialog call runs once at
    // the end.
    call(5649148998457200681L, key, noticeDialog, ArgArrays.pack(noticeDialogCallKey));
  }

  /**
   * Runs a chain of resolved calls. Sessions from owner are wrapped, mapped to SessionDetails,
   * then to a Capability, then to a Boolean. The last call gets Boolean.FALSE as its only
   * argument, and its result is returned.
   */
  private static boolean isSupported(long key, DialogOwner owner) {
    long lookupKey = key ^ 0x43e170983c16L;
    Object sessions = call(-4511329255442601138L, key, owner,
        ArgArrays.pack((int) (lookupKey >>> 32), (byte) (lookupKey << 32 >>> 56), (int) (lookupKey << 40 >>> 40)));
    Object wrapped = call(-4503539339397633362L, key, null, ArgArrays.pack(sessions));
    Object details = call(-4503354338933641419L, key, wrapped, ArgArrays.pack((Function<SessionInfo, SessionDetails>) sessionInfo -> {
      long seed = 70429635592169L;
      return (SessionDetails) call(4509824456931029997L, seed, owner, ArgArrays.pack(sessionInfo, seed ^ 0x7fc1fd5ae46cL));
    }));
    Object capabilities = call(-4503354338933641419L, key, details, ArgArrays.pack((Function<SessionDetails, Capability>) sessionDetails -> {
      long seed = 3240220308261L;
      long capabilityKey = seed ^ 0x3633528cd07eL;
      return (Capability) call(3649547391124526310L, seed, sessionDetails,
          ArgArrays.pack((int) (capabilityKey >>> 32), (byte) (capabilityKey << 32 >>> 56), (int) (capabilityKey << 40 >>> 40)));
    }));
    Object results = call(-4503354338933641419L, key, capabilities, ArgArrays.pack((Function<Capability, Boolean>) capability -> {
      long seed = 93796767810963L;
      long checkKey = seed ^ 0x78032d893ff7L;
      // The buffer is fetched inside the lambda, so it is read again for each mapped value. A null
      // buffer inverts the check result.
      int[] flags = LicenseResult.getSharedBuffer();
      boolean value = (Boolean) call(-4257986701765452426L, seed, capability, ArgArrays.pack(checkKey));
      if (flags == null) {
        value = !value;
      }
      return value;
    }));
    return (Boolean) call(-4426515257521899088L, key, results, ArgArrays.pack(Boolean.valueOf(false)));
  }

  /**
   * The three parts are rebuilt into one long. For example, high 0x1234, middle 0x56 and low
   * 0x789ABC give 0x123456789ABC before the XOR. A negative middle still fills only bits 24 to 31,
   * because shifting left by 56 drops the sign-extended bits.
   */
  private static ExitDialog createExitDialog(DialogOwner owner, int high, byte middle, int low) {
    ExitDialog exitDialog = new ExitDialog(((long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40) ^ 0x189ec9d0973eL, owner);
    // pack comes first so getSize reports the laid-out size that the width floor below is compared
    // against.
    exitDialog.pack();
    Dimension size = exitDialog.getSize();
    // Keeps the packed height and widens the dialog to at least 670 pixels.
    exitDialog.setSize(Math.max(size.width, 670), size.height);
    exitDialog.setModal(true);
    exitDialog.setResizable(false);
    return exitDialog;
  }

  @NotNull
  private static NoticeDialog createNoticeDialog(long key, DialogOwner owner) {
    long dialogKey = key ^ 0x5f8dde3a357L;
    long titleKey = key ^ 0x5d9b1a23f83bL;
    NoticeDialog noticeDialog = new NoticeDialog(owner, dialogKey);
    noticeDialog.setModal(true);
    // The title comes from a resolved call given titleKey, a decoded string and an empty argument
    // array.
    String title = (String) call(1834017591686027813L, key, null,
        ArgArrays.pack(titleKey, decryptString(-681826140 - -(char) -19802, -681826140 - -(char) -32448, (int) key), new Object[0]));
    noticeDialog.setTitle(title);
    noticeDialog.pack();
    int[] flags = LicenseResult.getSharedBuffer();
    Dimension preferredSize = noticeDialog.getPreferredSize();
    // The preferred size is raised to at least 800 by 540, scaled by JBUI for the current display
    // scale. This only changes the local Dimension copy.
    preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
    preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
    // A non-positive key returns the packed dialog without applying the computed size.
    if (key <= 0L) {
      return noticeDialog;
    }
    int width = preferredSize.width;
    if (flags == null) {
      // With a null buffer, the size is applied directly and the window gets a JBDimension minimum
      // of 800 by 540, which JBDimension scales itself. Otherwise only the width is handed to a
      // resolved call.
      noticeDialog.setSize(width, preferredSize.height);
      noticeDialog.getWindow().setMinimumSize(new JBDimension(800, 540));
      return noticeDialog;
    }
    call(1983922208072112617L, key, null, ArgArrays.pack(width));
    return noticeDialog;
  }

  @Nls
  @NotNull
  static String getLocalizedString(int high, byte middle, DialogOwner owner, int low) {
    // Rebuilds the long from the three parts in the same way as createExitDialog.
    long key = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
    long lookupKey = key ^ 0x14ea3b28db07L;
    String localizedString = (String) call(5396102366872088658L, key, null, ArgArrays.pack(lookupKey, owner));
    // A null lookup result with a non-positive middle byte triggers a resolved call with argument
    // 1. The null is still returned.
    if (middle <= 0 && localizedString == null) {
      call(5407250088368982379L, key, null, ArgArrays.pack(1));
    }
    return localizedString;
  }

  private static boolean askConfirmation(Component parent, long key) {
    // All four texts are looked up with the same textKey and differ only in the decoded string
    // passed along.
    long textKey = key ^ 0x1cf8b3fdbc16L;
    String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
    String message = (String) call(6728092159005498888L, key, null,
        ArgArrays.pack(textKey, decryptString(2122547580 - (char) -7658, -2122547580 - -(char) -7812, (int) key), new Object[0]));
    String title = (String) call(6728092159005498888L, key, null,
        ArgArrays.pack(textKey, decryptString(2122547580 - (char) -7657, -2122547580 - -(char) -24560, (int) key), new Object[]{}));
    String acceptText = (String) call(6728092159005498888L, key, null,
        ArgArrays.pack(textKey, decryptString(2122547580 - (char) -7656, 2122547580 - (char) -6353, (int) key), new Object[0]));
    String otherText = (String) call(6728092159005498888L, key, null,
        ArgArrays.pack(textKey, decryptString(2122547580 - (char) -7655, 2122547580 - (char) -10676, (int) key), new Object[0]));
    // The buttons are listed as other then accept. show returns the chosen button's text, so the
    // result is true only when the accept button is picked.
    return acceptText.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{otherText, acceptText})
        .show(null, parent));
  }

  static ExitSettings getExitSettings(long key, DialogOwner owner) {
    // Delegates to a resolved call with a key derived from the seed and with owner.
    return (ExitSettings) call(181084080646240892L, key, null, ArgArrays.pack(key ^ 0x61454ca370a7L, owner));
  }

  static void flushState(long key, DialogOwner owner) {
    // Passes owner first and the derived key second, which is the reverse of the order used in
    // getExitSettings.
    call(2968147268957359843L, key, null, ArgArrays.pack(owner, key ^ 0x18d1be1a5493L));
  }

  static void clearState(long key, DialogOwner owner) {
    // Same shape as flushState but with its own method key and XOR constant.
    call(7246251964564028047L, key, null, ArgArrays.pack(owner, key ^ 0x1ac23e5189a4L));
  }

  private static void throwInvalidState(int code) {
    // Uses a fixed seed, so the decoded strings do not depend on any caller's key.
    long seed = 111502880030368L;
    int[] flags = LicenseResult.getSharedBuffer();
    String format = decryptString(-1234024050 - 19402, 1234024050 + 24997, (int) seed);
    Object[] args = new Object[2];
    args[0] = decryptString(-1234024050 - 19399, 1234024050 + (char) -25233, (int) seed);
    // The second format argument is set only for a null buffer. code 1 selects one decoded string
    // and any other code selects another.
    if (flags == null) {
      if (code == 1) {
        args[1] = decryptString(-1234024050 - 19397, 1234024050 + (char) -18305, (int) seed);
      } else {
        args[1] = decryptString(-1234024050 - 19400, 1234024050 + 21970, (int) seed);
      }
    }
    String message = String.format(format, args);
    // Every path ends in this throw, so the method never returns normally.
    throw new IllegalStateException(message);
  }

  // Resolves the target method by its key and invokes it, rethrowing the original exception.
  private static Object call(long methodKey, long seed, Object target, Object[] args) {
    // Any Throwable from resolving or invoking, checked or not, is rethrown through sneakyThrow
    // without being wrapped.
    try {
      Method method = ArgArrays.resolveMethod(methodKey, seed);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        // Unwrapping the reflection wrapper lets callers see the exception thrown by the invoked
        // method itself.
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static String decryptString(int indexKey, int seedKey, int key) {
    // Keeps the low 16 bits of the mixed value as the slot index, which must fall within the nine
    // slots of the arrays.
    int index = (indexKey ^ key ^ 0xffffc361) & 0xffff;
    // Each slot is decoded once and cached. Later calls for the same index return the cached
    // interned string.
    if (DECRYPTED_STRINGS[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      // The low byte of the entry's first char picks base from a fixed 256-entry table.
      int base = switch (chars[0] & 0xff) {
        case 0 -> 232; case 1 -> 2; case 2 -> 19; case 3 -> 51; case 4 -> 92; case 5 -> 25; case 6 -> 246; case 7 -> 182;
        case 8 -> 9; case 9 -> 209; case 10 -> 64; case 11 -> 54; case 12 -> 69; case 13 -> 165; case 14 -> 106; case 15 -> 135;
        case 16 -> 159; case 17 -> 244; case 18 -> 32; case 19 -> 196; case 20 -> 108; case 21 -> 33; case 22 -> 172; case 23 -> 115;
        case 24 -> 235; case 25 -> 118; case 26 -> 186; case 27 -> 245; case 28 -> 120; case 29 -> 71; case 30 -> 152; case 31 -> 253;
        case 32 -> 210; case 33 -> 62; case 34 -> 250; case 35 -> 143; case 36 -> 236; case 37 -> 8; case 38 -> 178; case 39 -> 142;
        case 40 -> 95; case 41 -> 97; case 42 -> 37; case 43 -> 61; case 44 -> 169; case 45 -> 29; case 46 -> 188; case 47 -> 218;
        case 48 -> 101; case 49 -> 208; case 50 -> 234; case 51 -> 134; case 52 -> 167; case 53 -> 202; case 54 -> 189; case 55 -> 60;
        case 56 -> 239; case 57 -> 86; case 58 -> 133; case 59 -> 23; case 60 -> 171; case 61 -> 229; case 62 -> 90; case 63 -> 17;
        case 64 -> 100; case 65 -> 225; case 66 -> 34; case 67 -> 98; case 68 -> 180; case 69 -> 15; case 70 -> 82; case 71 -> 132;
        case 72 -> 1; case 73 -> 252; case 74 -> 6; case 75 -> 151; case 76 -> 18; case 77 -> 233; case 78 -> 227; case 79 -> 254;
        case 80 -> 126; case 81 -> 215; case 82 -> 230; case 83 -> 7; case 84 -> 179; case 85 -> 123; case 86 -> 59; case 87 -> 20;
        case 88 -> 99; case 89 -> 81; case 90 -> 194; case 91 -> 238; case 92 -> 56; case 93 -> 24; case 94 -> 150; case 95 -> 193;
        case 96 -> 162; case 97 -> 40; case 98 -> 10; case 99 -> 187; case 100 -> 63; case 101 -> 110; case 102 -> 22; case 103 -> 50;
        case 104 -> 156; case 105 -> 31; case 106 -> 48; case 107 -> 0; case 108 -> 138; case 109 -> 145; case 110 -> 175; case 111 -> 131;
        case 112 -> 79; case 113 -> 221; case 114 -> 53; case 115 -> 83; case 116 -> 164; case 117 -> 140; case 118 -> 174; case 119 -> 35;
        case 120 -> 248; case 121 -> 168; case 122 -> 84; case 123 -> 137; case 124 -> 11; case 125 -> 111; case 126 -> 255; case 127 -> 211;
        case 128 -> 228; case 129 -> 216; case 130 -> 139; case 131 -> 241; case 132 -> 158; case 133 -> 242; case 134 -> 16; case 135 -> 55;
        case 136 -> 77; case 137 -> 184; case 138 -> 161; case 139 -> 199; case 140 -> 102; case 141 -> 27; case 142 -> 46; case 143 -> 85;
        case 144 -> 214; case 145 -> 65; case 146 -> 91; case 147 -> 58; case 148 -> 107; case 149 -> 198; case 150 -> 112; case 151 -> 154;
        case 152 -> 192; case 153 -> 249; case 154 -> 163; case 155 -> 105; case 156 -> 43; case 157 -> 113; case 158 -> 231; case 159 -> 21;
        case 160 -> 204; case 161 -> 122; case 162 -> 129; case 163 -> 195; case 164 -> 144; case 165 -> 125; case 166 -> 247; case 167 -> 13;
        case 168 -> 104; case 169 -> 72; case 170 -> 4; case 171 -> 197; case 172 -> 212; case 173 -> 68; case 174 -> 76; case 175 -> 87;
        case 176 -> 119; case 177 -> 224; case 178 -> 160; case 179 -> 41; case 180 -> 185; case 181 -> 49; case 182 -> 243; case 183 -> 183;
        case 184 -> 173; case 185 -> 96; case 186 -> 26; case 187 -> 80; case 188 -> 3; case 189 -> 222; case 190 -> 116; case 191 -> 66;
        case 192 -> 226; case 193 -> 103; case 194 -> 130; case 195 -> 141; case 196 -> 12; case 197 -> 36; case 198 -> 220; case 199 -> 223;
        case 200 -> 251; case 201 -> 170; case 202 -> 213; case 203 -> 147; case 204 -> 39; case 205 -> 30; case 206 -> 157; case 207 -> 78;
        case 208 -> 136; case 209 -> 117; case 210 -> 121; case 211 -> 148; case 212 -> 201; case 213 -> 38; case 214 -> 219; case 215 -> 52;
        case 216 -> 88; case 217 -> 89; case 218 -> 128; case 219 -> 42; case 220 -> 176; case 221 -> 94; case 222 -> 47; case 223 -> 177;
        case 224 -> 14; case 225 -> 240; case 226 -> 217; case 227 -> 206; case 228 -> 109; case 229 -> 153; case 230 -> 28; case 231 -> 190;
        case 232 -> 44; case 233 -> 114; case 234 -> 67; case 235 -> 203; case 236 -> 146; case 237 -> 45; case 238 -> 191; case 239 -> 5;
        case 240 -> 166; case 241 -> 124; case 242 -> 181; case 243 -> 74; case 244 -> 155; case 245 -> 57; case 246 -> 70; case 247 -> 200;
        case 248 -> 205; case 249 -> 73; case 250 -> 93; case 251 -> 127; case 252 -> 75; case 253 -> 149; case 254 -> 237;
        default -> 207;
      };
      // The low byte of seedKey ^ key, minus base and wrapped into 0 to 255, gives the
      // even-position key, and the second byte gives the odd-position key. For example, a low byte
      // of 10 with base 40 gives -30, which becomes 226.
      int mixed = seedKey ^ key;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each XOR, that key is rotated
      // right by 3 within 8 bits and mixed with the char just decoded, so chars must be processed
      // in order from the start.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }

  /**
   * Because T is inferred as an unchecked type at the call site, a checked Throwable can be thrown
   * without being declared. The RuntimeException return type lets callers write throw
   * sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
