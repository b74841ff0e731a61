/*
 * Builds a status exception for a license-server response and, when a token can be derived for it,
 * a subtype that also carries that token string. createStatus packs its id, client and connection
 * arguments into one 64-bit mask and derives per-call masks from it by XOR. It then uses ArgArrays
 * to resolve and reflectively invoke a method whose non-null String result becomes the token.
 * getTrialRejectionReason and isLicenseValid inspect trial and license responses the same way, and
 * any text they need comes from decode, which lazily deciphers entries of a string table that the
 * static initializer unpacks at class load. Each method that calls through reflection wraps its
 * body so that any Throwable leaves through sneakyThrow unwrapped.
 */
package com.intellij.ide.remote;

import com.intellij.ide.coroutine.AssetLoadException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * createStatus returns this subtype instead of a plain AssetLoadException only when it obtains a
 * non-null token; the token is fixed at construction.
 */
public final class LicenseToken extends AssetLoadException {
  private final @NotNull String token;
  /**
   * Raw table entries, filled once by the static initializer; each is still enciphered and becomes
   * text only through decode.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache for decode, the same length as the raw table; an entry stays null until its
   * first decode call.
   */
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table; each chunk is prefixed by its length.
  static {
    // Room for exactly 13 entries; unpacking more chunks than that would throw
    // ArrayIndexOutOfBoundsException during class initialization, so this size must track the
    // packed data.
    String[] strings = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk; later lengths are read from the packed text itself, one char
    // before each chunk.
    char chunkLength = '\u001e';
    // Starts at -1 because each round first increments past a length char; the first chunk has
    // none, so the increment brings it to 0.
    int position = -1;
    int key = 109;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        // The XOR byte for each char is key ^ mix, where mix cycles through seven values by
        // position; e.g. with key 109, index 0 and index 7 both use 109 ^ 35 = 78.
        switch (index % 7) {
          case 0: mix = 35; break;
          case 1: mix = 27; break;
          case 2: mix = 77; break;
          case 3: mix = 85; break;
          case 4: mix = 76; break;
          case 5: mix = 4; break;
          default: mix = 47; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mix));
        index++;
      }
      while (index < chars.length);
      // Interned so equal entries share one instance; count grows by one per chunk across both
      // parts.
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // More data remains, so the char right after this chunk is the next chunk's length, and the
      // next round's increment skips it.
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
      }
      else if (lastPart) {
        break;
      }
      else {
        // Switches to the second part, which has its own first-chunk length of 17 and key 116 but
        // the same seven-value mix cycle.
        lastPart = true;
        packed = "";
        packedLength = packed.length();
        chunkLength = '\u0011';
        position = -1;
        key = 116;
      }
    }
    encodedStrings = strings;
    decodedStrings = new String[13];
  }

  public LicenseToken(@NlsContexts.DetailedDescription @NotNull String text,
                      @Nullable @NlsContexts.DetailedDescription String partialText,
                      @NotNull long key,
                      @NotNull String token) {
    // The superclass receives the caller's key XORed with a fixed constant, never the raw key, and
    // takes its arguments in the order text, key, partialText rather than this constructor's
    // order.
    super(text, key ^ 0x19d78ccb2c87L, partialText);
    this.token = token;
  }

  /**
   * Reads a value from this instance through the field that ArgArrays resolves for this constant
   * and argMask, then casts it to String; a failed lookup or cast is rethrown unwrapped.
   */
  public @NotNull String getToken(long argMask) {
    try {
      return (String)ArgArrays.resolveField(-1163538175916968884L, argMask).get(this);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsContexts.DetailedDescription
  @Nullable
  public String describeLocal(int id, byte client, int connection) {
    try {
      // The three parameters pack into one 64-bit key.
      long argMask = (long)id << 32 | (long)client << 56 >>> 32 | (long)connection << 40 >>> 40;
      // The resolved method receives a single value derived from the mask rather than the three
      // parameters.
      Object[] args = ArgArrays.pack(argMask ^ 0x7478cd767a21L);
      Method method = ArgArrays.resolveMethod(-1594344473486469242L, argMask);
      try {
        // Unwrapping InvocationTargetException below makes callers see the exception that the
        // invoked method itself threw.
        return (String)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public static AssetLoadException createStatus(@NlsContexts.DetailedDescription @NotNull int id,
                                                @NotNull byte client,
                                                @NlsContexts.DetailedDescription @NotNull String msg,
                                                int connection,
                                                @NotNull AbstractResponse result) {
    try {
      // Same packing as describeLocal; each XOR below yields a separate mask for one later use.
      long argMask = (long)id << 32 | (long)client << 56 >>> 32 | (long)connection << 40 >>> 40;
      long reasonMask = argMask ^ 0x32e767f27063L;
      // These three shifts reverse the packing, turning the high 32 bits, bits 24 to 31 and the
      // low 24 bits of reasonMask back into an int, a byte and an int, which matches the parameter
      // shape of getTrialRejectionReason.
      int reasonId = (int)(reasonMask >>> 32);
      int reasonClient = (int)(reasonMask << 32 >>> 56);
      int reasonConnection = (int)(reasonMask << 40 >>> 40);
      long tokenMask = argMask ^ 0x3380cdc24d59L;
      long statusMask = argMask ^ 0x2a57410961deL;
      String[] stringArray = StringTable.loadStrings();
      String messageFromLSTemp = result.getMessage();
      // When the table loads, a null, empty or all-whitespace server message is normalized to null
      // so the exception carries no blank partial text; otherwise the message is kept as is.
      if (stringArray != null) {
        messageFromLSTemp = StringUtil.isEmptyOrSpaces(messageFromLSTemp) ? null : result.getMessage();
      }
      // The byte cast keeps only the low eight bits of reasonClient.
      Object[] args = ArgArrays.pack(reasonId, (byte)reasonClient, reasonConnection, result);
      Method method = ArgArrays.resolveMethod(5217050105827339676L, argMask);
      String token;
      try {
        // A null receiver works only for a static method; for an instance method Method.invoke
        // throws NullPointerException, which the outer catch rethrows.
        token = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-null result selects the token-carrying subtype, keyed by tokenMask; otherwise a
      // plain AssetLoadException keyed by statusMask is returned, and both get the same message
      // and partial text.
      if (token != null) {
        return new LicenseToken(msg, messageFromLSTemp, tokenMask, token);
      }
      return new AssetLoadException(msg, statusMask, messageFromLSTemp);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static @Nullable String getTrialRejectionReason(@NotNull int id, byte client, int connection, @NotNull AbstractResponse result) {
    try {
      // Same packing of the three parameters as in createStatus.
      long argMask = (long)id << 32 | (long)client << 56 >>> 32 | (long)connection << 40 >>> 40;
      long licenseMask = argMask ^ 0x1a9aa8e94023L;
      String[] arr = StringTable.loadStrings();
      // matches serves as a 1-or-0 flag for the current response type, and later holds the Boolean
      // result of the license check.
      int matches = result instanceof ObtainTrialResponse ? 1 : 0;
      String[] check = arr;
      checked:
      {
        // Trial responses are examined only when connection is non-negative and the table loaded;
        // for any other response, matches is then recomputed for the license branch.
        if (connection >= 0) {
          if (check != null) {
            if (matches != 0) {
              ObtainTrialResponse trialResponse = (ObtainTrialResponse)result;
              Object[] args = ArgArrays.pack();
              Method method = ArgArrays.resolveMethod(4037047962754975313L, argMask);
              TrialRejectedReason reason;
              try {
                // Invoked on the trial response with no arguments; the result must be a
                // TrialRejectedReason or the cast fails.
                reason = (TrialRejectedReason)method.invoke(trialResponse, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A null reason yields null; otherwise the enum constant's name is returned.
              if (arr != null && reason == null) {
                return null;
              }
              return reason.name();
            }
            matches = result instanceof ObtainLicenseResponse ? 1 : 0;
          }
          // A non-positive client skips the license check entirely and falls through with matches
          // still holding the type flag.
          if (client <= 0) {
            break checked;
          }
          check = arr;
        }
        // Also reached directly when connection is negative, in which case check still holds the
        // table as loaded.
        if (check == null) {
          break checked;
        }
        if (matches == 0) {
          return null;
        }
        // The argument shape (ObtainLicenseResponse, long) matches isLicenseValid, with
        // licenseMask as its mask.
        Object[] args = ArgArrays.pack((ObtainLicenseResponse)result, licenseMask);
        Method method = ArgArrays.resolveMethod(4036922157550567629L, argMask);
        try {
          matches = ((Boolean)method.invoke(null, args)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a positive connection, a false result returns null and a true one replaces matches
      // with a fixed code; otherwise matches goes to decode unchanged.
      if (connection > 0) {
        if (matches == 0) {
          return null;
        }
        matches = 2042725950 - 11595;
      }
      // The low 32 bits of argMask act as the decode key, so the same code selects a different
      // table index for different parameters.
      return decode(matches, 2042725950 - 11091, (int)argMask);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns false, after logging, when any reflective step or the invoked code throws, including a
   * null result from the final call, whose unboxing raises NullPointerException inside the inner
   * try.
   */
  private static boolean isLicenseValid(ObtainLicenseResponse result, long argMask) {
    try {
      try {
        // A decoded table string is the only argument to a call with a null receiver, and its
        // result becomes the receiver of the next step.
        Object[] args = ArgArrays.pack(decode(-785895720 - 5639, 785895720 + 11205, (int)argMask));
        Method method = ArgArrays.resolveMethod(8657692419619486115L, argMask);
        Object checker;
        try {
          checker = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArgs = ArgArrays.pack(result.getMessage());
        Method applyMethod = ArgArrays.resolveMethod(9103193103655665319L, argMask);
        Object status;
        try {
          // The server message from the response is passed to the object from the previous step,
          // and the object this returns is then asked for the final Boolean.
          status = applyMethod.invoke(checker, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArgs = ArgArrays.pack();
        Method resultMethod = ArgArrays.resolveMethod(9103437912283908105L, argMask);
        try {
          return (Boolean)resultMethod.invoke(status, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger)ArgArrays.resolveField(9051062962780887255L, argMask).get(null)).error(e);
        // Logging goes through a Logger read from a static field that ArgArrays resolves; if that
        // lookup or the logging itself throws, the outer catch rethrows it.
        return false;
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Deciphers one table entry on demand and caches it; the low 16 bits of code ^ key ^ 0x64a7 pick
   * the entry, so callers must pass a code and key that combine to an index below 13.
   */
  private static String decode(int code, int mix, int key) {
    int index = (code ^ key ^ 0x64a7) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      // The low byte of the entry's first enciphered char picks a seed from a fixed table of 256
      // values; the cases cover 0 to 254 and the default covers 255.
      switch (chars[0] & 0xFF) {
        case 0: seed = 247; break;
        case 1: seed = 250; break;
        case 2: seed = 76; break;
        case 3: seed = 37; break;
        case 4: seed = 75; break;
        case 5: seed = 39; break;
        case 6: seed = 222; break;
        case 7: seed = 67; break;
        case 8: seed = 145; break;
        case 9: seed = 184; break;
        case 10: seed = 22; break;
        case 11: seed = 82; break;
        case 12: seed = 201; break;
        case 13: seed = 136; break;
        case 14: seed = 243; break;
        case 15: seed = 92; break;
        case 16: seed = 91; break;
        case 17: seed = 77; break;
        case 18: seed = 154; break;
        case 19: seed = 210; break;
        case 20: seed = 211; break;
        case 21: seed = 187; break;
        case 22: seed = 116; break;
        case 23: seed = 54; break;
        case 24: seed = 69; break;
        case 25: seed = 11; break;
        case 26: seed = 33; break;
        case 27: seed = 234; break;
        case 28: seed = 213; break;
        case 29: seed = 195; break;
        case 30: seed = 98; break;
        case 31: seed = 63; break;
        case 32: seed = 206; break;
        case 33: seed = 47; break;
        case 34: seed = 13; break;
        case 35: seed = 83; break;
        case 36: seed = 139; break;
        case 37: seed = 9; break;
        case 38: seed = 94; break;
        case 39: seed = 100; break;
        case 40: seed = 62; break;
        case 41: seed = 185; break;
        case 42: seed = 53; break;
        case 43: seed = 196; break;
        case 44: seed = 87; break;
        case 45: seed = 97; break;
        case 46: seed = 182; break;
        case 47: seed = 101; break;
        case 48: seed = 113; break;
        case 49: seed = 135; break;
        case 50: seed = 172; break;
        case 51: seed = 115; break;
        case 52: seed = 95; break;
        case 53: seed = 24; break;
        case 54: seed = 147; break;
        case 55: seed = 249; break;
        case 56: seed = 25; break;
        case 57: seed = 192; break;
        case 58: seed = 128; break;
        case 59: seed = 207; break;
        case 60: seed = 229; break;
        case 61: seed = 64; break;
        case 62: seed = 186; break;
        case 63: seed = 170; break;
        case 64: seed = 177; break;
        case 65: seed = 93; break;
        case 66: seed = 52; break;
        case 67: seed = 132; break;
        case 68: seed = 137; break;
        case 69: seed = 179; break;
        case 70: seed = 164; break;
        case 71: seed = 197; break;
        case 72: seed = 5; break;
        case 73: seed = 205; break;
        case 74: seed = 123; break;
        case 75: seed = 244; break;
        case 76: seed = 150; break;
        case 77: seed = 60; break;
        case 78: seed = 239; break;
        case 79: seed = 23; break;
        case 80: seed = 153; break;
        case 81: seed = 57; break;
        case 82: seed = 246; break;
        case 83: seed = 220; break;
        case 84: seed = 155; break;
        case 85: seed = 66; break;
        case 86: seed = 202; break;
        case 87: seed = 209; break;
        case 88: seed = 73; break;
        case 89: seed = 159; break;
        case 90: seed = 212; break;
        case 91: seed = 49; break;
        case 92: seed = 166; break;
        case 93: seed = 16; break;
        case 94: seed = 29; break;
        case 95: seed = 99; break;
        case 96: seed = 40; break;
        case 97: seed = 245; break;
        case 98: seed = 72; break;
        case 99: seed = 78; break;
        case 100: seed = 143; break;
        case 101: seed = 158; break;
        case 102: seed = 224; break;
        case 103: seed = 148; break;
        case 104: seed = 156; break;
        case 105: seed = 127; break;
        case 106: seed = 79; break;
        case 107: seed = 111; break;
        case 108: seed = 80; break;
        case 109: seed = 102; break;
        case 110: seed = 112; break;
        case 111: seed = 119; break;
        case 112: seed = 223; break;
        case 113: seed = 171; break;
        case 114: seed = 133; break;
        case 115: seed = 251; break;
        case 116: seed = 10; break;
        case 117: seed = 149; break;
        case 118: seed = 254; break;
        case 119: seed = 89; break;
        case 120: seed = 141; break;
        case 121: seed = 84; break;
        case 122: seed = 225; break;
        case 123: seed = 21; break;
        case 124: seed = 168; break;
        case 125: seed = 190; break;
        case 126: seed = 199; break;
        case 127: seed = 34; break;
        case 128: seed = 221; break;
        case 129: seed = 232; break;
        case 130: seed = 18; break;
        case 131: seed = 55; break;
        case 132: seed = 70; break;
        case 133: seed = 14; break;
        case 134: seed = 255; break;
        case 135: seed = 51; break;
        case 136: seed = 88; break;
        case 137: seed = 12; break;
        case 138: seed = 0; break;
        case 139: seed = 38; break;
        case 140: seed = 215; break;
        case 141: seed = 235; break;
        case 142: seed = 161; break;
        case 143: seed = 65; break;
        case 144: seed = 183; break;
        case 145: seed = 140; break;
        case 146: seed = 105; break;
        case 147: seed = 90; break;
        case 148: seed = 180; break;
        case 149: seed = 81; break;
        case 150: seed = 7; break;
        case 151: seed = 238; break;
        case 152: seed = 151; break;
        case 153: seed = 45; break;
        case 154: seed = 163; break;
        case 155: seed = 61; break;
        case 156: seed = 109; break;
        case 157: seed = 110; break;
        case 158: seed = 138; break;
        case 159: seed = 237; break;
        case 160: seed = 114; break;
        case 161: seed = 43; break;
        case 162: seed = 71; break;
        case 163: seed = 178; break;
        case 164: seed = 59; break;
        case 165: seed = 219; break;
        case 166: seed = 230; break;
        case 167: seed = 124; break;
        case 168: seed = 31; break;
        case 169: seed = 130; break;
        case 170: seed = 106; break;
        case 171: seed = 191; break;
        case 172: seed = 146; break;
        case 173: seed = 162; break;
        case 174: seed = 131; break;
        case 175: seed = 157; break;
        case 176: seed = 121; break;
        case 177: seed = 1; break;
        case 178: seed = 42; break;
        case 179: seed = 200; break;
        case 180: seed = 252; break;
        case 181: seed = 242; break;
        case 182: seed = 175; break;
        case 183: seed = 165; break;
        case 184: seed = 173; break;
        case 185: seed = 194; break;
        case 186: seed = 28; break;
        case 187: seed = 228; break;
        case 188: seed = 6; break;
        case 189: seed = 56; break;
        case 190: seed = 2; break;
        case 191: seed = 214; break;
        case 192: seed = 203; break;
        case 193: seed = 17; break;
        case 194: seed = 198; break;
        case 195: seed = 48; break;
        case 196: seed = 20; break;
        case 197: seed = 108; break;
        case 198: seed = 35; break;
        case 199: seed = 41; break;
        case 200: seed = 85; break;
        case 201: seed = 167; break;
        case 202: seed = 142; break;
        case 203: seed = 15; break;
        case 204: seed = 193; break;
        case 205: seed = 46; break;
        case 206: seed = 233; break;
        case 207: seed = 152; break;
        case 208: seed = 120; break;
        case 209: seed = 104; break;
        case 210: seed = 176; break;
        case 211: seed = 144; break;
        case 212: seed = 160; break;
        case 213: seed = 26; break;
        case 214: seed = 208; break;
        case 215: seed = 44; break;
        case 216: seed = 118; break;
        case 217: seed = 189; break;
        case 218: seed = 241; break;
        case 219: seed = 86; break;
        case 220: seed = 181; break;
        case 221: seed = 204; break;
        case 222: seed = 103; break;
        case 223: seed = 74; break;
        case 224: seed = 134; break;
        case 225: seed = 126; break;
        case 226: seed = 253; break;
        case 227: seed = 248; break;
        case 228: seed = 217; break;
        case 229: seed = 117; break;
        case 230: seed = 218; break;
        case 231: seed = 174; break;
        case 232: seed = 3; break;
        case 233: seed = 188; break;
        case 234: seed = 32; break;
        case 235: seed = 36; break;
        case 236: seed = 227; break;
        case 237: seed = 58; break;
        case 238: seed = 236; break;
        case 239: seed = 125; break;
        case 240: seed = 27; break;
        case 241: seed = 226; break;
        case 242: seed = 122; break;
        case 243: seed = 240; break;
        case 244: seed = 30; break;
        case 245: seed = 68; break;
        case 246: seed = 231; break;
        case 247: seed = 50; break;
        case 248: seed = 8; break;
        case 249: seed = 4; break;
        case 250: seed = 96; break;
        case 251: seed = 216; break;
        case 252: seed = 169; break;
        case 253: seed = 107; break;
        case 254: seed = 129; break;
        default: seed = 19; break;
      }
      // Two start masks come from mix ^ key minus the seed, wrapped into 0 to 255; for a combined
      // low half of 0x1234 and seed 0x40, evenMask is 0x34 - 0x40 + 256 = 244 and oddMask is 0x12
      // - 0x40 + 256 = 210.
      int combined = mix ^ key;
      int evenMask = (combined & 0xFF) - seed;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((combined & 0xFFFF) >>> 8) - seed;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate running masks; after each char is XORed, its mask is
      // rotated right by three within a byte and XORed with the char just produced, so each output
      // char depends on all earlier chars of the same parity; e.g. 244 rotates to 158 before that
      // XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Interned and cached so later calls for the same index skip the work.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The cast to T is unchecked and erased, so the original Throwable is rethrown as is, even a
   * checked one, without wrapping; the RuntimeException return type only lets callers write throw
   * sneakyThrow(e), and the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
