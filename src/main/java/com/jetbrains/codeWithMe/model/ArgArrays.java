/*
 * Turns a packed long key into an index into the static cache array, then rebuilds that slot's
 * string by XOR with key bytes taken from the same long. The result goes into labels at that
 * index, so each slot is only rebuilt once. The key's top bits pick the slot, a 6-bit field picks
 * an offset from a fixed table, and the low 42 bits give six 7-bit key values.
 */
package com.jetbrains.codeWithMe.model;

public class ArgArrays {

  // Decodes the cached string at the index packed into the key and stores it in labels.
  private static int resolveString(long ctxVal, long constVal) {
    // The constant is copied into the low bits and again at bit 48, so it changes both the index
    // bits and the key bits.
    final long strContextMask = ctxVal ^ (constVal << 48 | constVal);
    // The unsigned shift keeps the top 18 bits, so id is never negative.
    final int id = (int)(strContextMask >>> 46);
    // A label that is already decoded is returned at once, so repeat calls with the same id do no
    // work.
    if (labels[id] != null) return id;
    // Slots that hold no String are left alone, and labels stays null for them.
    if (!(cache[id] instanceof String)) return id;

    // The mask 2 * 32 - 1 is 63, so this keeps bits 42 to 47 and algo is 0 to 63. Bits 46 and 47
    // also fall inside id.
    final int algo = (int)(strContextMask >>> 42 & 2 * 32 - 1);
    int off = -1;
    // Every value 0 to 63 has a case, so the default of -1 is never used.
    switch (algo) {
      case 0: {
        off = 38;
        break;
      }
      case 1: {
        off = 30;
        break;
      }
      case 2: {
        off = 41;
        break;
      }
      case 3: {
        off = 3;
        break;
      }
      case 4: {
        off = 44;
        break;
      }
      case 5: {
        off = 23;
        break;
      }
      case 6: {
        off = 59;
        break;
      }
      case 7: {
        off = 42;
        break;
      }
      case 8: {
        off = 25;
        break;
      }
      case 9: {
        off = 32;
        break;
      }
      case 10: {
        off = 21;
        break;
      }
      case 11: {
        off = 15;
        break;
      }
      case 12: {
        off = 28;
        break;
      }
      case 13: {
        off = 31;
        break;
      }
      case 14: {
        off = 11;
        break;
      }
      case 15: {
        off = 48;
        break;
      }
      case 16: {
        off = 9;
        break;
      }
      case 17: {
        off = 8;
        break;
      }
      case 18: {
        off = 16;
        break;
      }
      case 19: {
        off = 2;
        break;
      }
      case 20: {
        off = 54;
        break;
      }
      case 21: {
        off = 5;
        break;
      }
      case 22: {
        off = 14;
        break;
      }
      case 23: {
        off = 26;
        break;
      }
      case 24: {
        off = 24;
        break;
      }
      case 25: {
        off = 39;
        break;
      }
      case 26: {
        off = 55;
        break;
      }
      case 27: {
        off = 49;
        break;
      }
      case 28: {
        off = 0;
        break;
      }
      case 29: {
        off = 58;
        break;
      }
      case 30: {
        off = 7;
        break;
      }
      case 31: {
        off = 63;
        break;
      }
      case 32: {
        off = 37;
        break;
      }
      case 33: {
        off = 50;
        break;
      }
      case 34: {
        off = 35;
        break;
      }
      case 35: {
        off = 33;
        break;
      }
      case 36: {
        off = 20;
        break;
      }
      case 37: {
        off = 51;
        break;
      }
      case 38: {
        off = 56;
        break;
      }
      case 39: {
        off = 13;
        break;
      }
      case 40: {
        off = 57;
        break;
      }
      case 41: {
        off = 34;
        break;
      }
      case 42: {
        off = 29;
        break;
      }
      case 43: {
        off = 36;
        break;
      }
      case 44: {
        off = 61;
        break;
      }
      case 45: {
        off = 18;
        break;
      }
      case 46: {
        off = 46;
        break;
      }
      case 47: {
        off = 40;
        break;
      }
      case 48: {
        off = 45;
        break;
      }
      case 49: {
        off = 12;
        break;
      }
      case 50: {
        off = 1;
        break;
      }
      case 51: {
        off = 43;
        break;
      }
      case 52: {
        off = 52;
        break;
      }
      case 53: {
        off = 60;
        break;
      }
      case 54: {
        off = 4;
        break;
      }
      case 55: {
        off = 47;
        break;
      }
      case 56: {
        off = 22;
        break;
      }
      case 57: {
        off = 53;
        break;
      }
      case 58: {
        off = 19;
        break;
      }
      case 59: {
        off = 27;
        break;
      }
      case 60: {
        off = 17;
        break;
      }
      case 61: {
        off = 10;
        break;
      }
      case 62: {
        off = 62;
        break;
      }
      case 63: {
        off = 6;
        break;
      }
    }

    final int size = 6;
    int[] keys = new int[size];
    for (int i = 0; i < size; i++) {
      // Bits are read from the most significant 7-bit group down: i = 0 takes bits 35 to 41 and i
      // = 5 takes bits 0 to 6.
      int mask = (int)(strContextMask >>> (7 * (size - 1 - i))) & 0x7F;
      mask -= off;
      // Subtraction wraps modulo 128. For example, field 5 with offset 38 gives -33, which becomes
      // 95.
      if (mask < 0) mask += 128;
      keys[i] = mask;
    }

    final String xored = (String)cache[id];
    final char[] ref = xored.toCharArray();

    final int keysLen = keys.length;
    for (int i = 0; i < ref.length; i++) {
      // The six keys repeat in a cycle, so the character at position 7 uses keys[1].
      final int key = keys[i % keysLen];
      // A zero key stops the loop, and every character from that position onward keeps its cached
      // value.
      if (key == 0) break;
      ref[i] ^= key;
    }
    labels[id] = new String(ref);
    return id;
  }

  private final static Object[] cache;
  /**
   * Filled lazily by resolveString and indexed by the same id as cache, so both arrays must be at
   * least as long as the largest id used.
   */
  private final static String[] labels;
}
