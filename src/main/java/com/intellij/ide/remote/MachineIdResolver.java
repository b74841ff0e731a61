/*
 * Builds a machine identifier string and reads two hardware identifiers per platform, comparing
 * them against sets of known values. buildMachineId anonymizes a seed through MachineIdManager and
 * passes it through reflectively resolved methods. It then prefixes the result with one of two
 * table strings, chosen by a Boolean from another resolved method. getOsMachineInfo picks a
 * platform reader by mapping the current OS ordinal to a case, and readers return a Pair of two
 * strings or null. Every literal comes from decryptString, which decodes entries of STRINGS (built
 * in the static initializer) and caches them in decodedCache. Reflective calls go through
 * ArgArrays, and their wrapped exceptions are unwrapped and rethrown unchecked by sneakyThrow.
 */
package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineIdResolver {
  private static final Logger LOG;
  /**
   * Table of 27 entries from the static initializer; each entry still needs decryptString's second
   * pass before use.
   */
  private static final String[] STRINGS;
  /**
   * Same length as STRINGS; a slot stays null until decryptString first decodes that index, then
   * holds the interned result.
   */
  private static final String[] decodedCache;

  // Decodes the packed string table used by decryptString.
  static {
    // Sized to 27 to match decodedCache; the loop writes one entry per chunk, so the two packed
    // inputs together must hold at most 27 chunks.
    String[] strings = new String[27];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk length is given here. Every later chunk's length is read from the character
    // just before that chunk.
    char chunkLength = '\u0019';
    int pos = -1;
    int key = 80;
    boolean lastPart = false;

    // Walks two packed inputs in turn, each with its own starting chunk length and key; lastPart
    // marks that the second one is being read.
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask cycles with period 7 over positions within a chunk, so chars at positions 0, 7
        // and 14 share a mask.
        switch (i % 7) {
          case 0:
            mask = 81;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 96;
            break;
          case 3:
            mask = 114;
            break;
          case 4:
            mask = 19;
            break;
          case 5:
            mask = 65;
            break;
          default:
            mask = 13;
            break;
        }
        // Each char is XORed with key ^ mask. For example, key 80 with mask 81 gives 1, so that
        // position only flips its lowest bit.
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);

      // Interning lets equal decoded entries share one String instance.
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      // pos now points at the length char of the next chunk; the increment at the top of the loop
      // skips past it.
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }

      // Resets the cursor to -1 so the next pass starts reading at index 0 of the second input,
      // using key 64 and a first chunk length of 10.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\n';
      pos = -1;
      key = 64;
      lastPart = true;
    }

    STRINGS = strings;
    decodedCache = new String[27];
    // The logger is obtained only after both tables exist.
    LOG = Logger.getInstance(MachineIdResolver.class);
  }

  static String buildMachineId(long key, String seed) {
    try {
      // derivedKey is only forwarded to the Boolean check below; the raw key drives table lookups
      // and method resolution.
      long derivedKey = key ^ 0x3b6199eab8f4L;
      String[] strings = StringTable.loadStrings();
      String machineId = seed;
      if (strings != null) {
        // An empty seed fails with an IllegalArgumentException whose message comes from the table.
        // When loadStrings returns null, the seed is used as-is and is never anonymized.
        if (machineId.isEmpty()) {
          throw new IllegalArgumentException(decryptString(-1967884980 - 32325, 1967884980 + (char) -27346, (int) key));
        }

        machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(seed);
      }

      String digest = machineId;
      if (strings != null) {
        // A null anonymized id falls back to a fixed table string instead of going through the two
        // reflective calls.
        if (digest == null) {
          digest = decryptString(-1967884980 - 32326, 1967884980 + (char) -26727, (int) key);
        } else {
          // The seed's UTF-8 bytes go to a resolved static method, and a second resolved instance
          // method turns that method's result into the digest string.
          Object[] args = ArgArrays.pack(machineId.getBytes(StandardCharsets.UTF_8));
          Method method = ArgArrays.resolveMethod(8253661852252217851L, key);
          Object hash;
          try {
            hash = method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Reflection wraps failures, so the target exception is rethrown to keep the original
            // type and message for the outer handler.
            throw e.getTargetException();
          }
          args = ArgArrays.pack();
          method = ArgArrays.resolveMethod(8246712362584811744L, key);
          try {
            digest = (String) method.invoke(hash, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      Object[] args = ArgArrays.pack(derivedKey);
      Method method = ArgArrays.resolveMethod(8254274353707521058L, key);
      boolean detected;
      try {
        detected = (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The Boolean picks between two table prefixes; the returned id is always that prefix
      // followed by the digest.
      String prefix = detected
          ? decryptString(-1967884980 - 32327, -1967884980 + -(char) -29215, (int) key)
          : decryptString(-1967884980 - 32328, 1967884980 + (char) -8330, (int) key);
      return prefix + digest;
    } catch (Throwable t) {
      // Any failure, checked or not, leaves the method unchanged in type and without a throws
      // clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns false when no Pair is available. Otherwise it tests pair.first, then pair.second,
   * against objects built from fixed table strings. If neither matches, it falls back to prefix
   * and substring checks on the two values.
   */
  private static boolean isVirtualMachine(long key) {
    try {
      long derivedKey = key ^ 0x4f7c5b7c09deL;
      String[] strings = StringTable.loadStrings();
      Object[] args = ArgArrays.pack(derivedKey);
      Method method = ArgArrays.resolveMethod(-3855524554595788601L, key);
      Pair pair;
      try {
        pair = (Pair) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object value = pair;
      if (strings != null) {
        if (value == null) {
          // A missing Pair short-circuits to false, so later steps may assume both fields are
          // present.
          return false;
        }
        value = pair.first;
      }
      String first = (String) value;
      String second = (String) pair.second;

      // Six table strings are handed to a resolved static factory. Its result is then asked,
      // through the method resolved at 184, whether it accepts first.
      args = ArgArrays.pack(decryptString(324660390 - (char) -25425, 324660390 - 28146, (int) key),
          decryptString(324660390 - (char) -25424, 324660390 - (char) -22288, (int) key),
          decryptString(324660390 - (char) -25423, -324660390 - -(char) -10705, (int) key),
          decryptString(324660390 - (char) -25422, -324660390 - -(char) -29120, (int) key),
          decryptString(324660390 - (char) -25429, -324660390 - -31390, (int) key),
          decryptString(324660390 - (char) -25428, 324660390 - (char) -26410, (int) key));
      method = ArgArrays.resolveMethod(-3855448193369026211L, key);
      Object knownFirst;
      try {
        knownFirst = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(first);
      method = ArgArrays.resolveMethod(-3875908226717320530L, key);
      boolean result;
      try {
        result = (Boolean) method.invoke(knownFirst, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A match on the first value ends the check; so does a null from loadStrings, which skips
      // every later comparison.
      if (strings == null || result) {
        return result;
      }

      // Same pattern as above with four strings, but tested against the second value and reusing
      // the same membership method id.
      args = ArgArrays.pack(decryptString(324660390 - (char) -25427, 324660390 - 28302, (int) key),
          decryptString(324660390 - (char) -25426, 324660390 - (char) -22394, (int) key),
          decryptString(324660390 - (char) -25433, 324660390 - (char) -29093, (int) key),
          decryptString(324660390 - (char) -25432, -324660390 - -(char) -21013, (int) key));
      method = ArgArrays.resolveMethod(-3847904242771790426L, key);
      Object knownSecond;
      try {
        knownSecond = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(second);
      method = ArgArrays.resolveMethod(-3875908226717320530L, key);
      try {
        result = (Boolean) method.invoke(knownSecond, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (strings == null || result) {
        return result;
      }

      // Fallback chain: it returns true if first starts with one prefix and second with another.
      // Otherwise, if first starts with a third prefix, it returns true when second starts with or
      // contains further strings. Failing those, the result is whether second starts with a last
      // prefix.
      result = first.startsWith(decryptString(324660390 - (char) -25431, -324660390 - -(char) -22776, (int) key));
      // When key is zero this block is skipped, so the result remains the first startsWith test.
      if (key > 0L && strings != null) {
        if (result) {
          result = second.startsWith(decryptString(324660390 - (char) -25430, -324660390 - -(char) -21208, (int) key));
          if (result) {
            return true;
          }
        }
        result = first.startsWith(decryptString(324660390 - (char) -25405, -324660390 - -(char) -10964, (int) key));
      }

      // Negative keys skip both blocks and return the first prefix test unchanged.
      if (key >= 0L && strings != null) {
        if (result) {
          result = second.startsWith(decryptString(324660390 - (char) -25404, -324660390 - -(char) -24107, (int) key));
          if (result) {
            return true;
          }
          result = second.contains(decryptString(324660390 - (char) -25403, -324660390 - -(char) -18486, (int) key));
          if (result) {
            return true;
          }
        }
        result = second.startsWith(decryptString(324660390 - (char) -25402, -324660390 - -(char) -21717, (int) key));
      }

      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Pair getOsMachineInfo(long key) {
    try {
      long windowsKey = key ^ 0x48cf61180cc5L;
      // Splits windowsKey into three parts: the high 32 bits, the byte at bits 24 to 31, and the
      // low 24 bits. For example, 0x1_AB123456 gives keyHigh 1, keyByte 0xAB and keyLow 0x123456.
      // Case 1 passes these in the order queryWindowsUuid declares its parameters.
      int keyHigh = (int) (windowsKey >>> 32);
      int keyByte = (int) (windowsKey << 32 >>> 56);
      int keyLow = (int) (windowsKey << 40 >>> 40);
      long secondaryKey = key ^ 0x137a8605886cL;
      long tertiaryKey = key ^ 0x29d936b2baaeL;

      try {
        // A resolved int array maps OS.CURRENT's ordinal to a case number. Each of cases 1 to 3
        // calls its own resolved reader with a differently derived key, and any other value yields
        // null.
        switch (((int[]) ArgArrays.resolveField(-4348441044549490118L, key).get(null))[OS.CURRENT.ordinal()]) {
          case 1: {
            Object[] args = ArgArrays.pack(keyHigh, (byte) keyByte, keyLow);
            Method method = ArgArrays.resolveMethod(-4348260888354276297L, key);
            try {
              return (Pair) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 2: {
            Object[] args = ArgArrays.pack(secondaryKey);
            Method method = ArgArrays.resolveMethod(-4348363435673534762L, key);
            try {
              return (Pair) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 3: {
            Object[] args = ArgArrays.pack(tertiaryKey);
            Method method = ArgArrays.resolveMethod(-4348680650819879460L, key);
            try {
              return (Pair) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          default:
            return null;
        }
      } catch (Throwable e) {
        ((Logger) ArgArrays.resolveField(-4348758776419007965L, key).get(null)).debug(e);
        return null;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Pair queryWindowsUuid(int keyHigh, byte keyByte, int keyLow) throws Exception {
    // Rebuilds the long key from the three parts split in getOsMachineInfo. The byte is shifted to
    // bit 56 and back to bit 24, which drops its sign extension, so 1, 0xAB and 0x123456 rebuild
    // 0x1_AB123456.
    long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    String[] strings = StringTable.loadStrings();
    // COM must be initialized on this thread before a WMI query; 2 is the apartment-threaded mode.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    // Runs a table-defined WMI query with a 2000 ms timeout, mapping columns to the WmiRow enum.
    WbemcliUtil.WmiResult<WmiRow> result = new WbemcliUtil.WmiQuery<>(decryptString(691918530 - (char) -29754, -691918530 - -25784, (int) key), WmiRow.class).execute(2000);

    Object firstValue = result;
    if (strings != null) {
      // An empty result set yields null before any row is read.
      if (result.getResultCount() <= 0) {
        return null;
      }
      // Both values come from row 0, each using a WmiRow constant read from a resolved field.
      firstValue = result.getValue((WmiRow) ArgArrays.resolveField(-3502788723285599708L, key).get(null), 0);
    }
    Object secondValue = result.getValue((WmiRow) ArgArrays.resolveField(-3502728468431602994L, key).get(null), 0);

    // Non-string values, including null, make the whole lookup null rather than producing a
    // partial Pair.
    if (strings != null && !(firstValue instanceof String)) {
      return null;
    }
    String first = (String) firstValue;

    if (strings != null && !(secondValue instanceof String)) {
      return null;
    }
    String second = (String) secondValue;
    return new Pair(first, second);
  }

  private static Pair readMacPlatformIds(long key) {
    String[] strings = StringTable.loadStrings();
    // Looks up a single IOKit service by a table-defined name; null means no match.
    IOKit.IOService service = IOKitUtil.getMatchingService(decryptString(-836750880 - -(char) -25484, 836750880 - (char) -14158, (int) key));
    if (strings != null && service == null) {
      return null;
    }

    // Native.toString reads the property bytes up to the first NUL as UTF-8; a missing property
    // leaves that value null.
    byte[] firstBytes = service.getByteArrayProperty(decryptString(-836750880 - -(char) -25481, 836750880 - 29443, (int) key));
    String first;
    if (strings == null || firstBytes != null) {
      first = Native.toString(firstBytes, StandardCharsets.UTF_8);
    } else {
      first = null;
    }

    byte[] secondBytes = service.getByteArrayProperty(decryptString(-836750880 - -(char) -25482, 836750880 - 22243, (int) key));
    String second;
    if (strings == null || secondBytes != null) {
      second = Native.toString(secondBytes, StandardCharsets.UTF_8);
    } else {
      second = null;
    }

    // The service handle is released once both properties are read, before the values are checked.
    service.release();
    String checked = first;
    // For a non-negative key, a Pair is returned only when both values are non-null. For a
    // negative key, only the first value is checked.
    if (key >= 0L && strings != null) {
      if (checked == null) {
        return null;
      }

      checked = second;
    }

    if (checked != null) {
      return new Pair(first, second);
    } else {
      return null;
    }
  }

  private static Pair readLinuxMachineIds(long key) throws Exception {
    // Both identifiers are files in one table-named directory. Read errors such as a missing file
    // propagate to the caller, and whitespace and newlines are trimmed.
    Path dir = Path.of(decryptString(2123858280 + 31539, -2123858280 - 1143, (int) key));
    String first = Files.readString(dir.resolve(decryptString(2123858280 + 31538, 2123858280 + 28017, (int) key))).trim();
    String second = Files.readString(dir.resolve(decryptString(2123858280 + 31537, -2123858280 - 5348, (int) key))).trim();
    return new Pair(first, second);
  }

  private static String decryptString(int cardId, int keyHi, int keyLo) {
    // Only the low 16 bits of cardId ^ keyLo ^ 0xffff876e select the entry, and the result must
    // fall below 27. For example, a low half of 0x876E in cardId ^ keyLo selects entry 0.
    int index = (cardId ^ keyLo ^ 0xffff876e) & 0xffff;
    if (decodedCache[index] == null) {
      char[] buf = STRINGS[index].toCharArray();
      // The low byte of the entry's first char goes through a fixed 256-entry substitution table,
      // and the result offsets both starting keys below.
      int i = switch (buf[0] & 0xff) {
        case 0 -> 245;
        case 1 -> 35;
        case 2 -> 214;
        case 3 -> 134;
        case 4 -> 129;
        case 5 -> 150;
        case 6 -> 125;
        case 7 -> 91;
        case 8 -> 14;
        case 9 -> 99;
        case 10 -> 215;
        case 11 -> 235;
        case 12 -> 85;
        case 13 -> 191;
        case 14 -> 209;
        case 15 -> 171;
        case 16 -> 39;
        case 17 -> 217;
        case 18 -> 55;
        case 19 -> 187;
        case 20 -> 139;
        case 21 -> 206;
        case 22 -> 232;
        case 23 -> 240;
        case 24 -> 148;
        case 25 -> 33;
        case 26 -> 77;
        case 27 -> 12;
        case 28 -> 80;
        case 29 -> 196;
        case 30 -> 162;
        case 31 -> 255;
        case 32 -> 54;
        case 33 -> 204;
        case 34 -> 17;
        case 35 -> 218;
        case 36 -> 228;
        case 37 -> 102;
        case 38 -> 156;
        case 39 -> 178;
        case 40 -> 205;
        case 41 -> 10;
        case 42 -> 247;
        case 43 -> 199;
        case 44 -> 103;
        case 45 -> 194;
        case 46 -> 200;
        case 47 -> 130;
        case 48 -> 25;
        case 49 -> 166;
        case 50 -> 109;
        case 51 -> 192;
        case 52 -> 90;
        case 53 -> 152;
        case 54 -> 227;
        case 55 -> 64;
        case 56 -> 108;
        case 57 -> 223;
        case 58 -> 106;
        case 59 -> 42;
        case 60 -> 249;
        case 61 -> 113;
        case 62 -> 68;
        case 63 -> 96;
        case 64 -> 254;
        case 65 -> 239;
        case 66 -> 210;
        case 67 -> 122;
        case 68 -> 43;
        case 69 -> 1;
        case 70 -> 98;
        case 71 -> 58;
        case 72 -> 87;
        case 73 -> 124;
        case 74 -> 238;
        case 75 -> 181;
        case 76 -> 182;
        case 77 -> 27;
        case 78 -> 197;
        case 79 -> 26;
        case 80 -> 127;
        case 81 -> 83;
        case 82 -> 133;
        case 83 -> 252;
        case 84 -> 176;
        case 85 -> 168;
        case 86 -> 34;
        case 87 -> 100;
        case 88 -> 120;
        case 89 -> 95;
        case 90 -> 135;
        case 91 -> 107;
        case 92 -> 49;
        case 93 -> 97;
        case 94 -> 208;
        case 95 -> 172;
        case 96 -> 155;
        case 97 -> 52;
        case 98 -> 38;
        case 99 -> 140;
        case 100 -> 128;
        case 101 -> 177;
        case 102 -> 15;
        case 103 -> 116;
        case 104 -> 161;
        case 105 -> 175;
        case 106 -> 167;
        case 107 -> 164;
        case 108 -> 221;
        case 109 -> 57;
        case 110 -> 101;
        case 111 -> 165;
        case 112 -> 225;
        case 113 -> 174;
        case 114 -> 183;
        case 115 -> 160;
        case 116 -> 9;
        case 117 -> 22;
        case 118 -> 70;
        case 119 -> 189;
        case 120 -> 144;
        case 121 -> 112;
        case 122 -> 56;
        case 123 -> 50;
        case 124 -> 186;
        case 125 -> 151;
        case 126 -> 226;
        case 127 -> 61;
        case 128 -> 147;
        case 129 -> 84;
        case 130 -> 179;
        case 131 -> 119;
        case 132 -> 13;
        case 133 -> 236;
        case 134 -> 94;
        case 135 -> 136;
        case 136 -> 123;
        case 137 -> 141;
        case 138 -> 75;
        case 139 -> 24;
        case 140 -> 78;
        case 141 -> 51;
        case 142 -> 229;
        case 143 -> 143;
        case 144 -> 173;
        case 145 -> 74;
        case 146 -> 188;
        case 147 -> 41;
        case 148 -> 59;
        case 149 -> 65;
        case 150 -> 31;
        case 151 -> 250;
        case 152 -> 216;
        case 153 -> 63;
        case 154 -> 3;
        case 155 -> 195;
        case 156 -> 69;
        case 157 -> 104;
        case 158 -> 72;
        case 159 -> 81;
        case 160 -> 169;
        case 161 -> 53;
        case 162 -> 47;
        case 163 -> 114;
        case 164 -> 158;
        case 165 -> 5;
        case 166 -> 233;
        case 167 -> 110;
        case 168 -> 126;
        case 169 -> 202;
        case 170 -> 138;
        case 171 -> 244;
        case 172 -> 11;
        case 173 -> 219;
        case 174 -> 142;
        case 175 -> 131;
        case 176 -> 19;
        case 177 -> 73;
        case 178 -> 28;
        case 179 -> 154;
        case 180 -> 44;
        case 181 -> 185;
        case 182 -> 137;
        case 183 -> 117;
        case 184 -> 201;
        case 185 -> 163;
        case 186 -> 242;
        case 187 -> 231;
        case 188 -> 251;
        case 189 -> 76;
        case 190 -> 243;
        case 191 -> 211;
        case 192 -> 212;
        case 193 -> 71;
        case 194 -> 23;
        case 195 -> 234;
        case 196 -> 111;
        case 197 -> 253;
        case 198 -> 66;
        case 199 -> 222;
        case 200 -> 45;
        case 201 -> 79;
        case 202 -> 93;
        case 203 -> 248;
        case 204 -> 36;
        case 205 -> 115;
        case 206 -> 203;
        case 207 -> 207;
        case 208 -> 60;
        case 209 -> 193;
        case 210 -> 48;
        case 211 -> 16;
        case 212 -> 184;
        case 213 -> 105;
        case 214 -> 180;
        case 215 -> 170;
        case 216 -> 145;
        case 217 -> 224;
        case 218 -> 62;
        case 219 -> 246;
        case 220 -> 29;
        case 221 -> 118;
        case 222 -> 21;
        case 223 -> 92;
        case 224 -> 88;
        case 225 -> 132;
        case 226 -> 121;
        case 227 -> 0;
        case 228 -> 4;
        case 229 -> 190;
        case 230 -> 86;
        case 231 -> 213;
        case 232 -> 153;
        case 233 -> 8;
        case 234 -> 40;
        case 235 -> 2;
        case 236 -> 32;
        case 237 -> 30;
        case 238 -> 241;
        case 239 -> 159;
        case 240 -> 67;
        case 241 -> 82;
        case 242 -> 18;
        case 243 -> 146;
        case 244 -> 198;
        case 245 -> 230;
        case 246 -> 149;
        case 247 -> 6;
        case 248 -> 157;
        case 249 -> 7;
        case 250 -> 89;
        case 251 -> 46;
        case 252 -> 37;
        case 253 -> 237;
        case 254 -> 20;
        default -> 220;
      };
      // Both starting keys come from keyHi ^ keyLo minus the table value, wrapped into 0 to 255.
      // For example, a low byte of 16 with i = 35 gives -19, plus 256, so k is 237.
      int mixed = keyHi ^ keyLo;
      int k = (mixed & 0xff) - i;
      if (k < 0) {
        k += 256;
      }
      int bk = ((mixed & 0xffff) >>> 8) - i;
      if (bk < 0) {
        bk += 256;
      }
      // Even positions use k and odd positions use bk. After each char is decoded, its key becomes
      // the decoded char XOR the key rotated left by 5 within 8 bits, so key 1 rotates to 32. Each
      // char therefore depends on all earlier ones in its lane.
      for (int j = 0; j < buf.length; j++) {
        if (j % 2 == 0) {
          buf[j] ^= k;
          k = (buf[j] ^ ((k << 5 | k >>> 3) & 255)) & 255;
        } else {
          buf[j] ^= bk;
          bk = (buf[j] ^ ((bk << 5 | bk >>> 3) & 255)) & 255;
        }
      }
      // Caching makes later calls with the same index return the stored string without decoding
      // again.
      decodedCache[index] = new String(buf).intern();
    }
    return decodedCache[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site, so checked exceptions pass through
    // without a throws clause. The RuntimeException return type lets callers write throw
    // sneakyThrow(t), so the compiler sees the branch end.
    throw (T) thrown;
  }
}
