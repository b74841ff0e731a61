/*
 * Supplies BigInteger helpers: a random value in an inclusive range, a residue computation and a
 * coprimality test against an odd positive modulus, and random non-negative values of a given bit
 * width. generatePrime takes a 64-bit key and splits it into an int high part, a byte middle part
 * and a 24-bit low part; the other public methods take those parts, rebuild the long, XOR it with
 * fixed constants to derive keys for each callee, and pass them on. The residue and coprimality
 * work is done by methods looked up at run time through ArgArrays.resolveMethod and invoked
 * statically, and their exceptions are unwrapped and rethrown unchanged. Error messages and
 * MODULUS come from a string table unpacked once in the static initializer and decoded lazily with
 * a per-entry cache.
 */
package com.jetbrains.crypto.math;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Used only through static members; the static initializer must finish filling the string arrays
 * before any method decodes a message.
 */
public final class PrimeGenerator {
  /**
   * Shared small constants; ZERO is also the lower bound generatePrime uses when it shifts a range
   * down to start at zero.
   */
  public static final BigInteger ZERO;
  public static final BigInteger ONE;
  public static final BigInteger TWO;
  private static final BigInteger THREE;
  /**
   * Parsed as a base-16 number from a decoded table entry during static initialization.
   */
  private static final BigInteger MODULUS;
  /**
   * Holds the bit length of 743, which is 10 because 512 ≤ 743 < 1024.
   */
  private static final int ROUND_LIMIT;
  /**
   * Masked table entries, filled once by the static initializer; decodeString reads them and never
   * writes them.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazily filled cache of decoded entries, the same length as ENCODED_STRINGS; a null slot means
   * that entry has not been decoded yet.
   */
  private static final String[] DECODED_STRINGS;

  static {
    // Passed as the key argument when the hexadecimal text for MODULUS is decoded below.
    long key = 27381601416536L;
    // Unpack the length-prefixed string table; each part is XOR-masked with its own key.
    String[] encoded = new String[8];
    // Next free slot in encoded; each chunk fills one slot, across both packed strings.
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk ('#' is 35); each later chunk length is read from the char that
    // follows the previous chunk, so a char with value 5 announces a five-char chunk.
    int chunkLength = '#';
    // Per-string key; the effective mask for a char is xorKey ^ mask, where mask cycles by index.
    int xorKey = 93;
    // Becomes true once the second packed string has been started, so running out of it ends the
    // loop instead of switching again.
    boolean lastPart = false;
    // Starts at -1 because the loop pre-increments it; the same pre-increment later steps over the
    // length char that precedes each chunk.
    int position = -1;
    while (true) {
      position++;
      // Each chunk is copied into its own char array, so unmasking leaves the packed string
      // untouched.
      char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
      for (int index = 0; index < chunk.length; index++) {
        int mask;
        // The mask cycles every seven chars by index within the chunk, restarting at index 0 for
        // each new chunk.
        switch (index % 7) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 41;
            break;
          case 2:
            mask = 110;
            break;
          case 3:
            mask = 54;
            break;
          case 4:
            mask = 33;
            break;
          case 5:
            mask = 57;
            break;
          default:
            mask = 30;
            break;
        }
        // XOR is its own inverse, so applying the same combined mask that produced a char restores
        // it.
        chunk[index] = (char) (chunk[index] ^ (xorKey ^ mask));
      }
      // Interned so equal entries share one String instance.
      encoded[count++] = new String(chunk).intern();
      // Moves to the char right after the chunk; position < packedLength means that char is a
      // length and another chunk follows.
      position += chunkLength;
      if (position < packedLength) {
        // The char's numeric value becomes the next chunk length.
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      // Switches to the second packed string with its own first-chunk length and key; position
      // resets to -1 for the pre-increment.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u001c';
      xorKey = 1;
      position = -1;
      lastPart = true;
    }
    // Both arrays are assigned before MODULUS is built, because decodeString reads them and would
    // fail if they were still null.
    ENCODED_STRINGS = encoded;
    DECODED_STRINGS = new String[8];
    ZERO = BigInteger.valueOf(0L);
    ONE = BigInteger.valueOf(1L);
    TWO = BigInteger.valueOf(2L);
    THREE = BigInteger.valueOf(3L);
    // The three int arguments select and unmask the table entry the same way they do for error
    // messages; the decoded text is then parsed as hexadecimal.
    MODULUS = new BigInteger(decodeString(-1184872800 - 30352, -1184872800 - 27059, (int) key), 16);
    ROUND_LIMIT = BigInteger.valueOf(743L).bitLength();
  }

  /**
   * Returns a random value between {@code min} and {@code max}, both inclusive.
   */
  public static BigInteger generatePrime(long key, BigInteger min, BigInteger max, SecureRandom secureRandom) {
    // key parts passed on to the random number helper
    long randomKey = key ^ 0x57879c069e7fL;
    // Splits the derived key into the parts randomBigInteger expects: bits 32–63, bits 24–31 and
    // bits 0–23. For example, 0x12AB345678 gives 0x12, 0xAB and 0x345678, and the callee's packing
    // rebuilds the same long.
    int randomKeyHigh = (int) (randomKey >>> 32);
    int randomKeyMiddle = (int) (randomKey << 32 >>> 56);
    int randomKeyLow = (int) (randomKey << 40 >>> 40);
    // Equal bounds return min without drawing randomness; min greater than max throws
    // IllegalArgumentException with a decoded message.
    int comparison = min.compareTo(max);
    if (comparison >= 0) {
      if (comparison <= 0) {
        return min;
      }
      throw new IllegalArgumentException(decodeString(929941650 - (char) -10408,
          -929941650 - -(char) -7612, (int) key));
    }
    // When min is wide compared with max, most draws of max's width would fall below min, so the
    // range is shifted to [0, max − min] and min is added back. For example, min 200 and max 255
    // (8 > 8 / 2) recurse on [0, 55]. The inner call has min ZERO of bit length 0, so it never
    // recurses again.
    if (min.bitLength() > max.bitLength() / 2) {
      return generatePrime(key, ZERO, max.subtract(min), secureRandom).add(min);
    }
    // Rejection sampling: draws values with max's bit length and returns the first one inside
    // [min, max]. For [0, 55] each draw covers 0..63 and succeeds with chance 56/64; the same key
    // parts are reused every round.
    for (int roundNumber = 0; roundNumber < 1000; roundNumber++) {
      BigInteger candidate = randomBigInteger(max.bitLength(), randomKeyHigh, (byte) randomKeyMiddle, secureRandom,
          randomKeyLow);
      if (candidate.compareTo(min) >= 0 && candidate.compareTo(max) <= 0) {
        return candidate;
      }
    }
    // fall back to a value narrower than the range, shifted by min
    BigInteger result = randomBigInteger(max.subtract(min).bitLength() - 1, randomKeyHigh, (byte) randomKeyMiddle,
        secureRandom, randomKeyLow);
    // A draw of bitLength(max − min) − 1 bits is below 2^(b−1), which is at most max − min, so
    // adding min lands in [min, max). For [0, 55] the draw is 5 bits, giving 0..31.
    return result.add(min);
  }

  /**
   * Computes the inverse of {@code value} modulo the odd, positive {@code modulus}.
   */
  public static BigInteger computeResidue(int keyHigh, BigInteger modulus, BigInteger value, byte keyMiddle,
      int keyLow) {
    // Rebuilds the 64-bit key: keyHigh fills bits 32–63, keyMiddle's byte fills bits 24–31 and
    // keyLow's low 24 bits fill the rest. Shifting left and then unsigned-right drops the sign
    // extension that the byte and int bring in.
    long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    // Keys for each callee are derived by XOR with fixed constants: one for the word conversions,
    // one for the main helper and one for building the result.
    long wordsKey = key ^ 0x79fa01c595adL;
    long inverseKey = key ^ 0x157e2c21a2d5L;
    long resultKey = key ^ 0x406941fafc6L;
    // Split again the same way, so the result-building helper can rebuild resultKey.
    int resultKeyHigh = (int) (resultKey >>> 32);
    int resultKeyMiddle = (int) (resultKey << 32 >>> 56);
    int resultKeyLow = (int) (resultKey << 40 >>> 40);
    // Oddness is checked before sign, so a zero modulus throws IllegalArgumentException here,
    // while a negative odd modulus reaches the ArithmeticException below.
    if (!modulus.testBit(0)) {
      throw new IllegalArgumentException(decodeString(806997990 - 27014, -806997990 - -(char) -28897, (int) key));
    }
    if (modulus.signum() != 1) {
      throw new ArithmeticException(decodeString(806997990 - 27011, -806997990 - -27014, (int) key));
    }
    // Reduces only negative values or values wider than the modulus. A value of equal bit length
    // is passed as is even if it is larger, for example 15 with modulus 9 (both 4 bits).
    if (value.signum() < 0 || value.bitLength() > modulus.bitLength()) {
      value = value.mod(modulus);
    }
    // Both conversions use the modulus's bit length, so the value's words are sized by the modulus
    // rather than by the value itself.
    int bits = modulus.bitLength();
    try {
      int[] modulusWords = (int[]) ArgArrays.resolveMethod(-8712435994718071348L, key)
          .invoke(null, ArgArrays.pack(wordsKey, bits, modulus));
      int[] valueWords = (int[]) ArgArrays.resolveMethod(-8712435994718071348L, key)
          .invoke(null, ArgArrays.pack(wordsKey, bits, value));
      // The output array takes the modulus's word count and is filled by the helper called next.
      int length = modulusWords.length;
      int[] inverseWords = (int[]) ArgArrays.resolveMethod(-8713236575557655636L, key)
          .invoke(null, ArgArrays.pack(length));
      // The helper reports through an int status; 0 throws ArithmeticException with a decoded
      // message, and no result is built.
      int status = (Integer) ArgArrays.resolveMethod(-8713275459328230525L, key)
          .invoke(null, ArgArrays.pack(modulusWords, valueWords, inverseKey, inverseWords));
      if (0 == status) {
        throw new ArithmeticException(decodeString(806997990 - 27012, -806997990 - -(char) -16281, (int) key));
      }
      // Builds the returned BigInteger from the filled words, passing the split resultKey and the
      // word count.
      return (BigInteger) ArgArrays.resolveMethod(-8713075612422481330L, key)
          .invoke(null, ArgArrays.pack(resultKeyHigh, (byte) resultKeyMiddle, length, resultKeyLow,
              inverseWords));
    } catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper, so callers see the helper's own exception, such as an
      // ArithmeticException, rather than InvocationTargetException.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      // Anything else thrown by the lookup or the invocation, checked or not, is rethrown
      // unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Tells whether {@code value} is coprime to the odd, positive {@code modulus}.
   */
  public static boolean verifyWitness(int keyHigh, byte keyMiddle, int keyLow, BigInteger modulus,
      BigInteger value) {
    // Same packing as in computeResidue; wordsKey and coprimeKey are derived from it by XOR with
    // this method's own constants.
    long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    long wordsKey = key ^ 0x37a52c38206fL;
    long coprimeKey = key ^ 0x1a9cc27ab704L;
    // As in computeResidue, oddness is tested first, so zero fails with IllegalArgumentException
    // and a negative odd modulus fails with ArithmeticException.
    if (!modulus.testBit(0)) {
      throw new IllegalArgumentException(decodeString(501473820 + (char) -3701,
          501473820 + (char) -18408, (int) key));
    }
    if (modulus.signum() != 1) {
      throw new ArithmeticException(decodeString(501473820 + (char) -3702,
          501604890 - (char) -6161, (int) key));
    }
    // Same partial reduction as in computeResidue: 19 with modulus 9 becomes 1, but 10 with
    // modulus 9 stays 10.
    if (value.signum() < 0 || value.bitLength() > modulus.bitLength()) {
      value = value.mod(modulus);
    }
    // Shortcut: 1 shares no factor with any modulus, so true is returned without resolving any
    // helper.
    if (value.equals(ONE)) {
      return true;
    }
    int bits = modulus.bitLength();
    try {
      // Both arrays are built with the modulus's bit count before being handed to the coprimality
      // helper.
      int[] modulusWords = (int[]) ArgArrays.resolveMethod(3662969939242590222L, key)
          .invoke(null, ArgArrays.pack(wordsKey, bits, modulus));
      int[] valueWords = (int[]) ArgArrays.resolveMethod(3662969939242590222L, key)
          .invoke(null, ArgArrays.pack(wordsKey, bits, value));
      // The helper's Boolean result is unboxed and returned directly.
      return (Boolean) ArgArrays.resolveMethod(3663077651736116677L, key)
          .invoke(null, ArgArrays.pack(coprimeKey, modulusWords, valueWords));
    } catch (InvocationTargetException e) {
      // Unwrapped for the same reason as in computeResidue, so the helper's own exception reaches
      // the caller.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a non-negative random value of at most {@code bitLength} bits.
   */
  public static BigInteger randomBigInteger(int bitLength, int keyHigh, byte keyMiddle, SecureRandom secureRandom,
      int keyLow) {
    // Rebuilds the key, XORs it with a constant, and splits the result again for randomBytes,
    // which repacks it the same way.
    long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    long bytesKey = key ^ 0x53d4d7296f57L;
    byte[] bytes = randomBytes(bitLength, (int) (bytesKey >>> 32), (byte) (int) (bytesKey << 32 >>> 56),
        (int) (bytesKey << 40 >>> 40), secureRandom);
    // Signum 1 with a big-endian magnitude makes the value non-negative, and bytes[0] holds the
    // most significant bits, which is why randomBytes masks that byte; 10 bits yield 0..1023.
    return new BigInteger(1, bytes);
  }

  /**
   * Returns (bitLength + 7) / 8 random bytes from secureRandom whose big-endian value has at most
   * bitLength bits. A bitLength below 1 is rejected with IllegalArgumentException before any
   * randomness is drawn.
   */
  private static byte[] randomBytes(int bitLength, int keyHigh, byte keyMiddle, int keyLow, SecureRandom secureRandom)
      throws IllegalArgumentException {
    // The rebuilt key is used only to select and decode the error message.
    long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    if (bitLength < 1) {
      throw new IllegalArgumentException(decodeString(2084799420 - (char) -31832, 2084799420 - 31653, (int) key));
    }
    // Rounds up to whole bytes: 10 bits give 2 bytes, 16 bits give 2 and 17 bits give 3.
    int byteCount = (bitLength + 7) / 8;
    byte[] bytes = new byte[byteCount];
    // Every byte is filled, then bytes[0] is trimmed. For bitLength 10 the surplus is 16 − 10 = 6
    // bits and the mask 255 >>> 6 = 3 keeps two bits; a multiple of 8 shifts by 0 and keeps the
    // whole byte.
    secureRandom.nextBytes(bytes);
    // clear the surplus high bits of the first byte
    bytes[0] &= (byte) (255 >>> 8 * byteCount - bitLength);
    return bytes;
  }

  /**
   * Returns the table entry at index ((indexKey ^ key) ^ -6833) & 0xFFFF, decoding it on first use
   * and caching it. A later call with the same index gets the cached text even if its maskKey or
   * key differs.
   */
  private static String decodeString(int indexKey, int maskKey, int key) {
    // The 0xFFFF mask keeps the index non-negative whatever the sign of the XOR result.
    int target = ((indexKey ^ key) ^ -6833) & 0xFFFF;
    // Not synchronized: two threads may decode the same entry at once, and each stores an equal
    // interned string.
    if (DECODED_STRINGS[target] == null) {
      char[] decoded = ENCODED_STRINGS[target].toCharArray();
      // Only the low byte of the first stored char selects a case, so the value is always 0..255;
      // cases 0..254 are explicit and the default branch handles 255.
      int sharedLength = (char) (decoded[0] & 255);
      switch (sharedLength) {
        case 0:
          sharedLength = 5;
          break;
        case 1:
          sharedLength = 172;
          break;
        case 2:
          sharedLength = 29;
          break;
        case 3:
          sharedLength = 178;
          break;
        case 4:
          sharedLength = 140;
          break;
        case 5:
          sharedLength = 88;
          break;
        case 6:
          sharedLength = 7;
          break;
        case 7:
          sharedLength = 166;
          break;
        case 8:
          sharedLength = 239;
          break;
        case 9:
          sharedLength = 244;
          break;
        case 10:
          sharedLength = 113;
          break;
        case 11:
          sharedLength = 171;
          break;
        case 12:
          sharedLength = 185;
          break;
        case 13:
          sharedLength = 175;
          break;
        case 14:
          sharedLength = 222;
          break;
        case 15:
          sharedLength = 226;
          break;
        case 16:
          sharedLength = 208;
          break;
        case 17:
          sharedLength = 241;
          break;
        case 18:
          sharedLength = 33;
          break;
        case 19:
          sharedLength = 190;
          break;
        case 20:
          sharedLength = 8;
          break;
        case 21:
          sharedLength = 42;
          break;
        case 22:
          sharedLength = 164;
          break;
        case 23:
          sharedLength = 83;
          break;
        case 24:
          sharedLength = 61;
          break;
        case 25:
          sharedLength = 195;
          break;
        case 26:
          sharedLength = 135;
          break;
        case 27:
          sharedLength = 193;
          break;
        case 28:
          sharedLength = 30;
          break;
        case 29:
          sharedLength = 44;
          break;
        case 30:
          sharedLength = 39;
          break;
        case 31:
          sharedLength = 53;
          break;
        case 32:
          sharedLength = 71;
          break;
        case 33:
          sharedLength = 154;
          break;
        case 34:
          sharedLength = 56;
          break;
        case 35:
          sharedLength = 94;
          break;
        case 36:
          sharedLength = 69;
          break;
        case 37:
          sharedLength = 197;
          break;
        case 38:
          sharedLength = 146;
          break;
        case 39:
          sharedLength = 50;
          break;
        case 40:
          sharedLength = 67;
          break;
        case 41:
          sharedLength = 179;
          break;
        case 42:
          sharedLength = 80;
          break;
        case 43:
          sharedLength = 253;
          break;
        case 44:
          sharedLength = 45;
          break;
        case 45:
          sharedLength = 23;
          break;
        case 46:
          sharedLength = 78;
          break;
        case 47:
          sharedLength = 213;
          break;
        case 48:
          sharedLength = 255;
          break;
        case 49:
          sharedLength = 162;
          break;
        case 50:
          sharedLength = 38;
          break;
        case 51:
          sharedLength = 156;
          break;
        case 52:
          sharedLength = 11;
          break;
        case 53:
          sharedLength = 14;
          break;
        case 54:
          sharedLength = 201;
          break;
        case 55:
          sharedLength = 250;
          break;
        case 56:
          sharedLength = 211;
          break;
        case 57:
          sharedLength = 26;
          break;
        case 58:
          sharedLength = 79;
          break;
        case 59:
          sharedLength = 196;
          break;
        case 60:
          sharedLength = 207;
          break;
        case 61:
          sharedLength = 152;
          break;
        case 62:
          sharedLength = 117;
          break;
        case 63:
          sharedLength = 231;
          break;
        case 64:
          sharedLength = 76;
          break;
        case 65:
          sharedLength = 243;
          break;
        case 66:
          sharedLength = 192;
          break;
        case 67:
          sharedLength = 245;
          break;
        case 68:
          sharedLength = 131;
          break;
        case 69:
          sharedLength = 66;
          break;
        case 70:
          sharedLength = 141;
          break;
        case 71:
          sharedLength = 130;
          break;
        case 72:
          sharedLength = 221;
          break;
        case 73:
          sharedLength = 68;
          break;
        case 74:
          sharedLength = 233;
          break;
        case 75:
          sharedLength = 22;
          break;
        case 76:
          sharedLength = 93;
          break;
        case 77:
          sharedLength = 212;
          break;
        case 78:
          sharedLength = 252;
          break;
        case 79:
          sharedLength = 98;
          break;
        case 80:
          sharedLength = 52;
          break;
        case 81:
          sharedLength = 170;
          break;
        case 82:
          sharedLength = 1;
          break;
        case 83:
          sharedLength = 186;
          break;
        case 84:
          sharedLength = 133;
          break;
        case 85:
          sharedLength = 17;
          break;
        case 86:
          sharedLength = 3;
          break;
        case 87:
          sharedLength = 125;
          break;
        case 88:
          sharedLength = 161;
          break;
        case 89:
          sharedLength = 224;
          break;
        case 90:
          sharedLength = 183;
          break;
        case 91:
          sharedLength = 118;
          break;
        case 92:
          sharedLength = 64;
          break;
        case 93:
          sharedLength = 177;
          break;
        case 94:
          sharedLength = 119;
          break;
        case 95:
          sharedLength = 181;
          break;
        case 96:
          sharedLength = 128;
          break;
        case 97:
          sharedLength = 209;
          break;
        case 98:
          sharedLength = 2;
          break;
        case 99:
          sharedLength = 127;
          break;
        case 100:
          sharedLength = 229;
          break;
        case 101:
          sharedLength = 47;
          break;
        case 102:
          sharedLength = 112;
          break;
        case 103:
          sharedLength = 173;
          break;
        case 104:
          sharedLength = 48;
          break;
        case 105:
          sharedLength = 235;
          break;
        case 106:
          sharedLength = 218;
          break;
        case 107:
          sharedLength = 20;
          break;
        case 108:
          sharedLength = 220;
          break;
        case 109:
          sharedLength = 72;
          break;
        case 110:
          sharedLength = 121;
          break;
        case 111:
          sharedLength = 247;
          break;
        case 112:
          sharedLength = 115;
          break;
        case 113:
          sharedLength = 41;
          break;
        case 114:
          sharedLength = 151;
          break;
        case 115:
          sharedLength = 134;
          break;
        case 116:
          sharedLength = 248;
          break;
        case 117:
          sharedLength = 219;
          break;
        case 118:
          sharedLength = 114;
          break;
        case 119:
          sharedLength = 13;
          break;
        case 120:
          sharedLength = 249;
          break;
        case 121:
          sharedLength = 40;
          break;
        case 122:
          sharedLength = 82;
          break;
        case 123:
          sharedLength = 19;
          break;
        case 124:
          sharedLength = 75;
          break;
        case 125:
          sharedLength = 107;
          break;
        case 126:
          sharedLength = 191;
          break;
        case 127:
          sharedLength = 95;
          break;
        case 128:
          sharedLength = 51;
          break;
        case 129:
          sharedLength = 150;
          break;
        case 130:
          sharedLength = 59;
          break;
        case 131:
          sharedLength = 202;
          break;
        case 132:
          sharedLength = 217;
          break;
        case 133:
          sharedLength = 24;
          break;
        case 134:
          sharedLength = 163;
          break;
        case 135:
          sharedLength = 159;
          break;
        case 136:
          sharedLength = 9;
          break;
        case 137:
          sharedLength = 87;
          break;
        case 138:
          sharedLength = 153;
          break;
        case 139:
          sharedLength = 137;
          break;
        case 140:
          sharedLength = 101;
          break;
        case 141:
          sharedLength = 143;
          break;
        case 142:
          sharedLength = 254;
          break;
        case 143:
          sharedLength = 225;
          break;
        case 144:
          sharedLength = 136;
          break;
        case 145:
          sharedLength = 216;
          break;
        case 146:
          sharedLength = 210;
          break;
        case 147:
          sharedLength = 138;
          break;
        case 148:
          sharedLength = 77;
          break;
        case 149:
          sharedLength = 12;
          break;
        case 150:
          sharedLength = 99;
          break;
        case 151:
          sharedLength = 91;
          break;
        case 152:
          sharedLength = 180;
          break;
        case 153:
          sharedLength = 116;
          break;
        case 154:
          sharedLength = 230;
          break;
        case 155:
          sharedLength = 96;
          break;
        case 156:
          sharedLength = 89;
          break;
        case 157:
          sharedLength = 86;
          break;
        case 158:
          sharedLength = 105;
          break;
        case 159:
          sharedLength = 85;
          break;
        case 160:
          sharedLength = 15;
          break;
        case 161:
          sharedLength = 102;
          break;
        case 162:
          sharedLength = 251;
          break;
        case 163:
          sharedLength = 124;
          break;
        case 164:
          sharedLength = 167;
          break;
        case 165:
          sharedLength = 54;
          break;
        case 166:
          sharedLength = 106;
          break;
        case 167:
          sharedLength = 120;
          break;
        case 168:
          sharedLength = 6;
          break;
        case 169:
          sharedLength = 60;
          break;
        case 170:
          sharedLength = 110;
          break;
        case 171:
          sharedLength = 37;
          break;
        case 172:
          sharedLength = 205;
          break;
        case 173:
          sharedLength = 149;
          break;
        case 174:
          sharedLength = 62;
          break;
        case 175:
          sharedLength = 238;
          break;
        case 176:
          sharedLength = 28;
          break;
        case 177:
          sharedLength = 144;
          break;
        case 178:
          sharedLength = 63;
          break;
        case 179:
          sharedLength = 122;
          break;
        case 180:
          sharedLength = 100;
          break;
        case 181:
          sharedLength = 147;
          break;
        case 182:
          sharedLength = 139;
          break;
        case 183:
          sharedLength = 215;
          break;
        case 184:
          sharedLength = 35;
          break;
        case 185:
          sharedLength = 194;
          break;
        case 186:
          sharedLength = 214;
          break;
        case 187:
          sharedLength = 182;
          break;
        case 188:
          sharedLength = 0;
          break;
        case 189:
          sharedLength = 90;
          break;
        case 190:
          sharedLength = 187;
          break;
        case 191:
          sharedLength = 228;
          break;
        case 192:
          sharedLength = 92;
          break;
        case 193:
          sharedLength = 58;
          break;
        case 194:
          sharedLength = 206;
          break;
        case 195:
          sharedLength = 34;
          break;
        case 196:
          sharedLength = 232;
          break;
        case 197:
          sharedLength = 234;
          break;
        case 198:
          sharedLength = 158;
          break;
        case 199:
          sharedLength = 27;
          break;
        case 200:
          sharedLength = 242;
          break;
        case 201:
          sharedLength = 25;
          break;
        case 202:
          sharedLength = 57;
          break;
        case 203:
          sharedLength = 236;
          break;
        case 204:
          sharedLength = 73;
          break;
        case 205:
          sharedLength = 157;
          break;
        case 206:
          sharedLength = 155;
          break;
        case 207:
          sharedLength = 36;
          break;
        case 208:
          sharedLength = 227;
          break;
        case 209:
          sharedLength = 188;
          break;
        case 210:
          sharedLength = 31;
          break;
        case 211:
          sharedLength = 65;
          break;
        case 212:
          sharedLength = 148;
          break;
        case 213:
          sharedLength = 126;
          break;
        case 214:
          sharedLength = 198;
          break;
        case 215:
          sharedLength = 223;
          break;
        case 216:
          sharedLength = 74;
          break;
        case 217:
          sharedLength = 129;
          break;
        case 218:
          sharedLength = 160;
          break;
        case 219:
          sharedLength = 4;
          break;
        case 220:
          sharedLength = 70;
          break;
        case 221:
          sharedLength = 169;
          break;
        case 222:
          sharedLength = 46;
          break;
        case 223:
          sharedLength = 184;
          break;
        case 224:
          sharedLength = 18;
          break;
        case 225:
          sharedLength = 165;
          break;
        case 226:
          sharedLength = 10;
          break;
        case 227:
          sharedLength = 246;
          break;
        case 228:
          sharedLength = 108;
          break;
        case 229:
          sharedLength = 199;
          break;
        case 230:
          sharedLength = 203;
          break;
        case 231:
          sharedLength = 145;
          break;
        case 232:
          sharedLength = 103;
          break;
        case 233:
          sharedLength = 49;
          break;
        case 234:
          sharedLength = 168;
          break;
        case 235:
          sharedLength = 204;
          break;
        case 236:
          sharedLength = 55;
          break;
        case 237:
          sharedLength = 16;
          break;
        case 238:
          sharedLength = 200;
          break;
        case 239:
          sharedLength = 240;
          break;
        case 240:
          sharedLength = 32;
          break;
        case 241:
          sharedLength = 84;
          break;
        case 242:
          sharedLength = 189;
          break;
        case 243:
          sharedLength = 21;
          break;
        case 244:
          sharedLength = 174;
          break;
        case 245:
          sharedLength = 97;
          break;
        case 246:
          sharedLength = 237;
          break;
        case 247:
          sharedLength = 142;
          break;
        case 248:
          sharedLength = 123;
          break;
        case 249:
          sharedLength = 81;
          break;
        case 250:
          sharedLength = 176;
          break;
        case 251:
          sharedLength = 43;
          break;
        case 252:
          sharedLength = 111;
          break;
        case 253:
          sharedLength = 132;
          break;
        case 254:
          sharedLength = 109;
          break;
        default:
          sharedLength = 104;
          break;
      }
      // The two starting masks come from the low and high bytes of maskKey ^ key, each reduced by
      // sharedLength and wrapped into 0..255. For example, a low byte of 10 with sharedLength 29
      // gives 10 − 29 + 256 = 237.
      int keyPosition = ((maskKey ^ key) & 255) - sharedLength;
      if (keyPosition < 0) keyPosition += 256;
      int valuePosition = (((maskKey ^ key) & '\uffff') >>> 8) - sharedLength;
      if (valuePosition < 0) {
        valuePosition += 256;
      }
      // even and odd positions use separate rolling masks
      boolean dualMode = true;
      int index = 0;
      // Each step XORs one char with its mask, then rotates that 8-bit mask right by 3 and XORs in
      // the just-decoded char. For example, mask 0x9A rotates to 0x53 (0x13 | 0x40), and with
      // decoded char 0x41 it becomes 0x12.
      while (index < decoded.length) {
        if (dualMode) {
          decoded[index] ^= (char) keyPosition;
          keyPosition = (keyPosition >>> 3 | keyPosition << 5) ^ decoded[index++];
          // Masking with 255 drops the high bits brought in by the left shift and by a wide char,
          // so the mask stays a single byte.
          keyPosition &= 255;
        } else {
          decoded[index] ^= (char) valuePosition;
          valuePosition = (valuePosition >>> 3 | valuePosition << 5) ^ decoded[index++];
          valuePosition &= 255;
        }
        dualMode = !dualMode;
      }
      // Interned before caching, so equal decoded texts share one instance.
      DECODED_STRINGS[target] = new String(decoded).intern();
    }

    return DECODED_STRINGS[target];
  }

  /**
   * Rethrows any Throwable without a throws clause. The unchecked cast to T lets T be inferred as
   * RuntimeException at the call site, so checked exceptions pass through. It never returns
   * normally; its RuntimeException return type lets callers write throw sneakyThrow(...) so the
   * compiler treats the branch as ending.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
