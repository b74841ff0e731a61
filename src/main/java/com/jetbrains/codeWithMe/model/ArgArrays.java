/*
 * Turns a packed long key into an index into the static cache array, then rebuilds that slot's
 * string by XOR with key bytes taken from the same long. The result goes into labels at that
 * index, so each slot is only rebuilt once. The key's top bits pick the slot, a 6-bit field picks
 * an offset from a fixed table, and the low 42 bits give six 7-bit key values.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

  /**
   * Static, final reference to the Object array that fillCache writes into. Being final fixes
   * which array the field points at once class initialization assigns it, but the array's
   * elements stay writable, and the assignments below depend on that. The array must have at
   * least 4518 elements: the highest slot written here is 4517, and Java throws
   * ArrayIndexOutOfBoundsException on any write past the end, which would stop fillCache at that
   * statement.
   */
  private static final Object[] cache;
  /**
   * Side table indexed in step with cache. populate stores a decodeString result here only at the
   * seven slots where cache holds a primitive Class, and leaves every other labels element
   * untouched. For example, slot 15 pairs int.class in cache with decodeString(25836, 9992) in
   * labels, and 25836 is 25827 XOR 15 (0x64E3 ^ 0xF = 0x64EC).
   */
  private static final String[] labels;

  /**
   * Assigns every slot with straight-line stores, with no loop and no branch, so each call passes
   * the same argument pairs to decodeString and reassigns the same slots. If decodeString throws
   * partway, the method stops at that slot. Earlier slots keep their new values and later ones
   * keep what they held before, which is null on a first run. If the cache field is null, the
   * first store at slot 0 throws NullPointerException; if labels is null, the throw comes at the
   * labels store for slot 2.
   */
  private static void populate() {
    // Copies the field reference into a local of the same name, which shadows the field for the
    // rest of the method. Stores through the local land in the same array the field points to.
    // labels has no such local and is written through the field directly.
    Object[] cache = ArgArrays.cache;
    // Slots 0 to 31 form the first block of 32. Within any block, slot base + 4m + r (r from 0 to
    // 3) gets first argument blockBase + 4m - r, so each group of four counts down and successive
    // groups climb by four. Here blockBase is 25827. For slot 13 = 4*3 + 1 that gives 25827 + 12 -
    // 1 = 25838, which matches the call at slot 13.
    cache[0] = decodeString(25827, 12555);
    cache[1] = decodeString(25826, 22513);
    // Slot 2 is the first of the seven slots where cache receives a primitive Class instead of a
    // String. The decodeString call whose first argument fits the sequence, 25825 (25827 XOR 2),
    // goes to labels[2] on the next line instead. The index-to-argument rule still holds for that
    // labels store.
    cache[2] = boolean.class;
    labels[2] = decodeString(25825, -8321);
    cache[3] = decodeString(25824, -22966);
    cache[4] = decodeString(25831, -13863);
    cache[5] = decodeString(25830, -30022);
    // void.class at slot 6 is handled exactly like the other primitive literals. Its paired string
    // goes to labels[6] with first argument 25829, which is 25827 XOR 6. That is the third value
    // in the descending group of four that began at slot 4 with 25831.
    cache[6] = void.class;
    labels[6] = decodeString(25829, -2744);
    // Slots 6 and 7 are the only adjacent pair of Class slots. Slot 7 takes long.class, and its
    // labels store uses 25828, which is 25831 - 3 for the last member of the group that starts at
    // slot 4.
    cache[7] = long.class;
    labels[7] = decodeString(25828, 23431);
    cache[8] = decodeString(25835, -21625);
    cache[9] = decodeString(25834, -28732);
    cache[10] = decodeString(25833, 29704);
    cache[11] = decodeString(25832, -380);
    cache[12] = decodeString(25839, 9475);
    cache[13] = decodeString(25838, -18156);
    cache[14] = decodeString(25837, 27422);
    // Slot 15 closes the group that starts at slot 12, whose first arguments run 25839, 25838,
    // 25837, 25836. Among the labels elements populate writes, a non-null entry appears only at an
    // index where cache holds a Class, and this is one of them.
    cache[15] = int.class;
    labels[15] = decodeString(25836, 9992);
    cache[16] = decodeString(25843, 7467);
    cache[17] = decodeString(25842, -9728);
    cache[18] = decodeString(25841, 19161);
    // Slot 19 holds byte.class. Its labels first argument 25840 is 25827 XOR 19, which equals
    // 25827 + 4*4 - 3 because 19 = 4*4 + 3. The next Class slot after this is 452. Any change that
    // adds or moves a Class slot must also add the matching labels store at the same index, or
    // that label stays as it was.
    cache[19] = byte.class;
    labels[19] = decodeString(25840, 7457);
    cache[20] = decodeString(25847, 32532);
    cache[21] = decodeString(25846, -16593);
    cache[22] = decodeString(25845, -17948);
    cache[23] = decodeString(25844, -28727);
    cache[24] = decodeString(25851, 31956);
    cache[25] = decodeString(25850, 26095);
    cache[26] = decodeString(25849, -5578);
    cache[27] = decodeString(25848, -32026);
    cache[28] = decodeString(25855, 223);
    cache[29] = decodeString(25854, 20856);
    cache[30] = decodeString(25853, 23355);
    cache[31] = decodeString(25852, -12575);
    // Slots 32 to 63 start at 25795, which is 32 less than the first block's base. Bit 5 of 25827
    // is set, so XOR with 32 clears it. Slot 45 = 32 + 4*3 + 1 gives 25795 + 12 - 1 = 25806, the
    // value passed there. The second arguments show no relation to the index in this code, so each
    // one must stay paired with its own slot.
    cache[32] = decodeString(25795, 24742);
    cache[33] = decodeString(25794, -1891);
    cache[34] = decodeString(25793, 28183);
    cache[35] = decodeString(25792, 8841);
    cache[36] = decodeString(25799, -22534);
    cache[37] = decodeString(25798, 16434);
    cache[38] = decodeString(25797, -27665);
    cache[39] = decodeString(25796, 22849);
    cache[40] = decodeString(25803, 29476);
    cache[41] = decodeString(25802, 31813);
    cache[42] = decodeString(25801, -13059);
    cache[43] = decodeString(25800, -19940);
    cache[44] = decodeString(25807, 1077);
    cache[45] = decodeString(25806, -15615);
    cache[46] = decodeString(25805, 16231);
    cache[47] = decodeString(25804, 27492);
    cache[48] = decodeString(25811, -21018);
    cache[49] = decodeString(25810, -18988);
    cache[50] = decodeString(25809, -16453);
    cache[51] = decodeString(25808, 22573);
    cache[52] = decodeString(25815, -1204);
    cache[53] = decodeString(25814, 31908);
    cache[54] = decodeString(25813, -408);
    cache[55] = decodeString(25812, 24050);
    cache[56] = decodeString(25819, -1905);
    cache[57] = decodeString(25818, 16429);
    cache[58] = decodeString(25817, -12725);
    cache[59] = decodeString(25816, 32117);
    cache[60] = decodeString(25823, 8186);
    cache[61] = decodeString(25822, 4116);
    cache[62] = decodeString(25821, 28360);
    cache[63] = decodeString(25820, 21381);
    // Slots 64 to 95 use base 25763, because bit 6 of 25827 is also set and XOR with 64 subtracts
    // 64. Slot 70 = 64 + 4 + 2 yields 25763 + 4 - 2 = 25765. Every store in this block is a String
    // result, so cache elements here are never Class objects.
    cache[64] = decodeString(25763, 30059);
    cache[65] = decodeString(25762, -11527);
    cache[66] = decodeString(25761, -22513);
    cache[67] = decodeString(25760, 31408);
    cache[68] = decodeString(25767, -31979);
    cache[69] = decodeString(25766, 29274);
    cache[70] = decodeString(25765, 27897);
    cache[71] = decodeString(25764, 16913);
    cache[72] = decodeString(25771, -5289);
    cache[73] = decodeString(25770, -11816);
    cache[74] = decodeString(25769, 7264);
    cache[75] = decodeString(25768, -18837);
    cache[76] = decodeString(25775, 3865);
    cache[77] = decodeString(25774, 16073);
    cache[78] = decodeString(25773, 23099);
    cache[79] = decodeString(25772, 26737);
    cache[80] = decodeString(25779, -14444);
    cache[81] = decodeString(25778, 10158);
    cache[82] = decodeString(25777, 13878);
    cache[83] = decodeString(25776, 3427);
    cache[84] = decodeString(25783, 12804);
    cache[85] = decodeString(25782, 30775);
    cache[86] = decodeString(25781, -13885);
    cache[87] = decodeString(25780, -18346);
    cache[88] = decodeString(25787, -21872);
    cache[89] = decodeString(25786, -27911);
    cache[90] = decodeString(25785, -5708);
    cache[91] = decodeString(25784, -11247);
    cache[92] = decodeString(25791, -29091);
    cache[93] = decodeString(25790, -10350);
    cache[94] = decodeString(25789, 15987);
    cache[95] = decodeString(25788, 29980);
    // Slots 96 to 127 use base 25731, which is 25827 minus 96: XOR with 96 clears bits 5 and 6,
    // both set in 25827. The block's last slot, 127 = 96 + 28 + 3, gets 25731 + 28 - 3 = 25756.
    // Reordering these lines changes nothing for cache as long as each call keeps its own index.
    cache[96] = decodeString(25731, -23837);
    cache[97] = decodeString(25730, -5770);
    cache[98] = decodeString(25729, 27192);
    cache[99] = decodeString(25728, 18180);
    cache[100] = decodeString(25735, -7259);
    cache[101] = decodeString(25734, -9894);
    cache[102] = decodeString(25733, 7693);
    cache[103] = decodeString(25732, -3808);
    cache[104] = decodeString(25739, 26916);
    cache[105] = decodeString(25738, 1673);
    cache[106] = decodeString(25737, 1033);
    cache[107] = decodeString(25736, -15491);
    cache[108] = decodeString(25743, 22199);
    cache[109] = decodeString(25742, -24497);
    cache[110] = decodeString(25741, -6675);
    cache[111] = decodeString(25740, -17556);
    cache[112] = decodeString(25747, 21557);
    cache[113] = decodeString(25746, 16687);
    cache[114] = decodeString(25745, 28181);
    cache[115] = decodeString(25744, -8089);
    cache[116] = decodeString(25751, -1858);
    cache[117] = decodeString(25750, 32100);
    cache[118] = decodeString(25749, 14012);
    cache[119] = decodeString(25748, 31833);
    cache[120] = decodeString(25755, -28957);
    cache[121] = decodeString(25754, -1675);
    cache[122] = decodeString(25753, 20166);
    cache[123] = decodeString(25752, 1623);
    cache[124] = decodeString(25759, -24202);
    cache[125] = decodeString(25758, -18978);
    cache[126] = decodeString(25757, 10080);
    cache[127] = decodeString(25756, -10973);
    // Slots 128 to 159 start at 25699, because XOR with 128 clears bit 7, the highest of the three
    // set bits (5, 6 and 7) that make up 0xE0 in 25827. Slot 150 = 128 + 20 + 2 produces 25699 +
    // 20 - 2 = 25717, as written there.
    cache[128] = decodeString(25699, 12674);
    cache[129] = decodeString(25698, 7818);
    cache[130] = decodeString(25697, 6289);
    cache[131] = decodeString(25696, 16442);
    cache[132] = decodeString(25703, -1754);
    cache[133] = decodeString(25702, 30673);
    cache[134] = decodeString(25701, 27830);
    cache[135] = decodeString(25700, 25870);
    cache[136] = decodeString(25707, 21203);
    cache[137] = decodeString(25706, 15465);
    cache[138] = decodeString(25705, -1722);
    cache[139] = decodeString(25704, 30980);
    cache[140] = decodeString(25711, -12752);
    cache[141] = decodeString(25710, -28991);
    cache[142] = decodeString(25709, 12479);
    cache[143] = decodeString(25708, -13990);
    cache[144] = decodeString(25715, 13152);
    cache[145] = decodeString(25714, 11039);
    cache[146] = decodeString(25713, -14725);
    cache[147] = decodeString(25712, -18724);
    cache[148] = decodeString(25719, -22615);
    cache[149] = decodeString(25718, 12317);
    cache[150] = decodeString(25717, 406);
    cache[151] = decodeString(25716, 11332);
    cache[152] = decodeString(25723, 22133);
    cache[153] = decodeString(25722, 24680);
    cache[154] = decodeString(25721, 26123);
    cache[155] = decodeString(25720, 21732);
    cache[156] = decodeString(25727, 9299);
    cache[157] = decodeString(25726, -16484);
    cache[158] = decodeString(25725, -4056);
    cache[159] = decodeString(25724, 23176);
    // Slots 160 to 191 use base 25667, continuing the drop of 32 per block within the first 256
    // slots. Slot 171 = 160 + 8 + 3 gives 25667 + 8 - 3 = 25672. Sorting these calls by first
    // argument would break the index pairing, because the arguments are deliberately not monotone
    // in the index.
    cache[160] = decodeString(25667, 32647);
    cache[161] = decodeString(25666, 28149);
    cache[162] = decodeString(25665, -30049);
    cache[163] = decodeString(25664, -5323);
    cache[164] = decodeString(25671, -19969);
    cache[165] = decodeString(25670, -15840);
    cache[166] = decodeString(25669, 9428);
    cache[167] = decodeString(25668, 30168);
    cache[168] = decodeString(25675, -9273);
    cache[169] = decodeString(25674, 3461);
    cache[170] = decodeString(25673, 30653);
    cache[171] = decodeString(25672, -17919);
    cache[172] = decodeString(25679, -24778);
    cache[173] = decodeString(25678, -29523);
    cache[174] = decodeString(25677, 18251);
    cache[175] = decodeString(25676, -14198);
    cache[176] = decodeString(25683, -17371);
    cache[177] = decodeString(25682, -20371);
    cache[178] = decodeString(25681, 25849);
    cache[179] = decodeString(25680, 14701);
    cache[180] = decodeString(25687, -5416);
    cache[181] = decodeString(25686, -32291);
    cache[182] = decodeString(25685, -5483);
    cache[183] = decodeString(25684, 3369);
    cache[184] = decodeString(25691, 29348);
    cache[185] = decodeString(25690, -24168);
    cache[186] = decodeString(25689, -18134);
    cache[187] = decodeString(25688, -21997);
    cache[188] = decodeString(25695, 1538);
    cache[189] = decodeString(25694, 27740);
    cache[190] = decodeString(25693, 17321);
    cache[191] = decodeString(25692, 28353);
    // Slots 192 to 223 use base 25635, which is 25827 - 192 since bits 6 and 7 are both cleared by
    // XOR with 192. At slot 200 = 192 + 8 the group offset is 8 with r = 0, giving 25643.
    cache[192] = decodeString(25635, -5713);
    cache[193] = decodeString(25634, -3645);
    cache[194] = decodeString(25633, -29365);
    cache[195] = decodeString(25632, 21964);
    cache[196] = decodeString(25639, 26431);
    cache[197] = decodeString(25638, 6905);
    cache[198] = decodeString(25637, -25944);
    cache[199] = decodeString(25636, 4933);
    cache[200] = decodeString(25643, 14796);
    cache[201] = decodeString(25642, 20746);
    cache[202] = decodeString(25641, 2075);
    cache[203] = decodeString(25640, -25084);
    cache[204] = decodeString(25647, -27210);
    cache[205] = decodeString(25646, 22451);
    cache[206] = decodeString(25645, -14571);
    cache[207] = decodeString(25644, 22948);
    cache[208] = decodeString(25651, -10896);
    cache[209] = decodeString(25650, -3983);
    cache[210] = decodeString(25649, -12285);
    cache[211] = decodeString(25648, 9136);
    cache[212] = decodeString(25655, 31614);
    cache[213] = decodeString(25654, 17379);
    cache[214] = decodeString(25653, 22675);
    cache[215] = decodeString(25652, -9675);
    cache[216] = decodeString(25659, 6633);
    cache[217] = decodeString(25658, 10292);
    cache[218] = decodeString(25657, -24886);
    cache[219] = decodeString(25656, -32330);
    cache[220] = decodeString(25663, -12346);
    cache[221] = decodeString(25662, -12101);
    cache[222] = decodeString(25661, 32280);
    cache[223] = decodeString(25660, 18714);
    // Slots 224 to 255 close the first run of 256 slots with base 25603. That is 25827 - 7*32, the
    // lowest block base in this run, since XOR with 224 clears all three of bits 5 to 7. Slot 255
    // = 224 + 28 + 3 gives 25603 + 28 - 3 = 25628.
    cache[224] = decodeString(25603, -13794);
    cache[225] = decodeString(25602, -25601);
    cache[226] = decodeString(25601, 18363);
    cache[227] = decodeString(25600, -26520);
    cache[228] = decodeString(25607, -82);
    cache[229] = decodeString(25606, -1601);
    cache[230] = decodeString(25605, -30157);
    cache[231] = decodeString(25604, -13919);
    cache[232] = decodeString(25611, -9883);
    cache[233] = decodeString(25610, -6345);
    cache[234] = decodeString(25609, -30204);
    cache[235] = decodeString(25608, -15923);
    cache[236] = decodeString(25615, 20558);
    cache[237] = decodeString(25614, -506);
    cache[238] = decodeString(25613, -9638);
    cache[239] = decodeString(25612, 5017);
    cache[240] = decodeString(25619, -21981);
    cache[241] = decodeString(25618, 5399);
    cache[242] = decodeString(25617, -8748);
    cache[243] = decodeString(25616, -11962);
    cache[244] = decodeString(25623, 6240);
    cache[245] = decodeString(25622, 29203);
    cache[246] = decodeString(25621, -30387);
    cache[247] = decodeString(25620, -15763);
    cache[248] = decodeString(25627, -24633);
    cache[249] = decodeString(25626, -29656);
    cache[250] = decodeString(25625, -31492);
    cache[251] = decodeString(25624, -30588);
    cache[252] = decodeString(25631, -2789);
    cache[253] = decodeString(25630, 5820);
    cache[254] = decodeString(25629, -32748);
    cache[255] = decodeString(25628, 16105);
    // From slot 256 the pattern moves into a new run: bit 8 of 25827 is clear, so XOR with 256
    // adds 256 and the base becomes 26083. Inside this run the blocks again step down by 32. Slot
    // 266 = 256 + 8 + 2 works out to 26083 + 8 - 2 = 26089.
    cache[256] = decodeString(26083, -1370);
    cache[257] = decodeString(26082, 17865);
    cache[258] = decodeString(26081, -21722);
    cache[259] = decodeString(26080, 18818);
    cache[260] = decodeString(26087, -24715);
    cache[261] = decodeString(26086, -13711);
    cache[262] = decodeString(26085, 32562);
    cache[263] = decodeString(26084, -21294);
    cache[264] = decodeString(26091, 32518);
    cache[265] = decodeString(26090, 20812);
    cache[266] = decodeString(26089, -6289);
    cache[267] = decodeString(26088, -15321);
    cache[268] = decodeString(26095, 18040);
    cache[269] = decodeString(26094, 31333);
    cache[270] = decodeString(26093, -351);
    cache[271] = decodeString(26092, -16289);
    cache[272] = decodeString(26099, 3794);
    cache[273] = decodeString(26098, 9521);
    cache[274] = decodeString(26097, 12498);
    cache[275] = decodeString(26096, -24630);
    cache[276] = decodeString(26103, -6738);
    cache[277] = decodeString(26102, -26362);
    cache[278] = decodeString(26101, 5599);
    cache[279] = decodeString(26100, 3319);
    cache[280] = decodeString(26107, -32660);
    cache[281] = decodeString(26106, 30672);
    cache[282] = decodeString(26105, 2435);
    cache[283] = decodeString(26104, 19617);
    cache[284] = decodeString(26111, 18662);
    cache[285] = decodeString(26110, -18723);
    cache[286] = decodeString(26109, 29121);
    cache[287] = decodeString(26108, 6370);
    // Slots 288 to 319 use base 26051 (26083 - 32). Slot 300 = 288 + 12 falls on a group start
    // with r = 0, so its argument is 26051 + 12 = 26063.
    cache[288] = decodeString(26051, 7937);
    cache[289] = decodeString(26050, 5826);
    cache[290] = decodeString(26049, 11768);
    cache[291] = decodeString(26048, -31564);
    cache[292] = decodeString(26055, -32262);
    cache[293] = decodeString(26054, -27781);
    cache[294] = decodeString(26053, -569);
    cache[295] = decodeString(26052, 15992);
    cache[296] = decodeString(26059, 31317);
    cache[297] = decodeString(26058, -11298);
    cache[298] = decodeString(26057, 2891);
    cache[299] = decodeString(26056, 29778);
    cache[300] = decodeString(26063, -21575);
    cache[301] = decodeString(26062, -6994);
    cache[302] = decodeString(26061, 10652);
    cache[303] = decodeString(26060, 9240);
    cache[304] = decodeString(26067, 3747);
    cache[305] = decodeString(26066, -2053);
    cache[306] = decodeString(26065, 23187);
    cache[307] = decodeString(26064, -3730);
    cache[308] = decodeString(26071, -10274);
    cache[309] = decodeString(26070, 9708);
    cache[310] = decodeString(26069, -13391);
    cache[311] = decodeString(26068, -9833);
    cache[312] = decodeString(26075, -20838);
    cache[313] = decodeString(26074, 16968);
    cache[314] = decodeString(26073, 30064);
    cache[315] = decodeString(26072, -15379);
    cache[316] = decodeString(26079, 18303);
    cache[317] = decodeString(26078, -23759);
    cache[318] = decodeString(26077, -20497);
    cache[319] = decodeString(26076, 12829);
    // Slots 320 to 351 start at 26019, two steps of 32 below 26083. Slot 333 = 320 + 12 + 1 gives
    // 26019 + 12 - 1 = 26030. Each slot is written exactly once in this method, so no later line
    // overwrites these values.
    cache[320] = decodeString(26019, 10526);
    cache[321] = decodeString(26018, -28395);
    cache[322] = decodeString(26017, -28153);
    cache[323] = decodeString(26016, -5928);
    cache[324] = decodeString(26023, 18462);
    cache[325] = decodeString(26022, 4082);
    cache[326] = decodeString(26021, 23007);
    cache[327] = decodeString(26020, 25354);
    cache[328] = decodeString(26027, 6865);
    cache[329] = decodeString(26026, -4970);
    cache[330] = decodeString(26025, 15224);
    cache[331] = decodeString(26024, -23239);
    cache[332] = decodeString(26031, 28619);
    cache[333] = decodeString(26030, -27294);
    cache[334] = decodeString(26029, 4159);
    cache[335] = decodeString(26028, -31458);
    cache[336] = decodeString(26035, -20621);
    cache[337] = decodeString(26034, 29384);
    cache[338] = decodeString(26033, 1016);
    cache[339] = decodeString(26032, -16366);
    cache[340] = decodeString(26039, -5270);
    cache[341] = decodeString(26038, -3628);
    cache[342] = decodeString(26037, -17009);
    cache[343] = decodeString(26036, 12392);
    cache[344] = decodeString(26043, 14314);
    cache[345] = decodeString(26042, 26536);
    cache[346] = decodeString(26041, -25292);
    cache[347] = decodeString(26040, 25587);
    cache[348] = decodeString(26047, 3145);
    cache[349] = decodeString(26046, 6143);
    cache[350] = decodeString(26045, 5308);
    cache[351] = decodeString(26044, 14788);
    // Slots 352 to 383 use base 25987. Slot 366 = 352 + 12 + 2 becomes 25987 + 12 - 2 = 25997. A
    // result that decodeString returns as null would still be stored, because nothing here checks
    // the value before the assignment.
    cache[352] = decodeString(25987, -12942);
    cache[353] = decodeString(25986, 20275);
    cache[354] = decodeString(25985, -15150);
    cache[355] = decodeString(25984, 25304);
    cache[356] = decodeString(25991, -22033);
    cache[357] = decodeString(25990, -2310);
    cache[358] = decodeString(25989, 3598);
    cache[359] = decodeString(25988, 16880);
    cache[360] = decodeString(25995, 19569);
    cache[361] = decodeString(25994, -9486);
    cache[362] = decodeString(25993, 22973);
    cache[363] = decodeString(25992, -27104);
    cache[364] = decodeString(25999, 26117);
    cache[365] = decodeString(25998, 5109);
    cache[366] = decodeString(25997, -22764);
    cache[367] = decodeString(25996, -15490);
    cache[368] = decodeString(26003, 4939);
    cache[369] = decodeString(26002, -1022);
    cache[370] = decodeString(26001, -24641);
    cache[371] = decodeString(26000, 19083);
    cache[372] = decodeString(26007, -24645);
    cache[373] = decodeString(26006, 15663);
    cache[374] = decodeString(26005, -4775);
    cache[375] = decodeString(26004, 26100);
    cache[376] = decodeString(26011, -2294);
    cache[377] = decodeString(26010, -11240);
    cache[378] = decodeString(26009, -15707);
    cache[379] = decodeString(26008, -27606);
    cache[380] = decodeString(26015, 3913);
    cache[381] = decodeString(26014, -27737);
    cache[382] = decodeString(26013, 7407);
    cache[383] = decodeString(26012, -7480);
    // Slots 384 to 415 start at 25955. Slot 399 = 384 + 12 + 3 gives 25955 + 12 - 3 = 25964. The
    // per-slot second argument is a compile-time int literal and is passed unchanged.
    cache[384] = decodeString(25955, 1627);
    cache[385] = decodeString(25954, 16151);
    cache[386] = decodeString(25953, -27995);
    cache[387] = decodeString(25952, 21997);
    cache[388] = decodeString(25959, 9800);
    cache[389] = decodeString(25958, -11334);
    cache[390] = decodeString(25957, -10438);
    cache[391] = decodeString(25956, -17888);
    cache[392] = decodeString(25963, 11866);
    cache[393] = decodeString(25962, -3094);
    cache[394] = decodeString(25961, -18625);
    cache[395] = decodeString(25960, -28514);
    cache[396] = decodeString(25967, 28092);
    cache[397] = decodeString(25966, -23882);
    cache[398] = decodeString(25965, -7510);
    cache[399] = decodeString(25964, -28759);
    cache[400] = decodeString(25971, -20240);
    cache[401] = decodeString(25970, -14610);
    cache[402] = decodeString(25969, -12843);
    cache[403] = decodeString(25968, 4145);
    cache[404] = decodeString(25975, -13448);
    cache[405] = decodeString(25974, -22159);
    cache[406] = decodeString(25973, 25898);
    cache[407] = decodeString(25972, -566);
    cache[408] = decodeString(25979, 18195);
    cache[409] = decodeString(25978, 22773);
    cache[410] = decodeString(25977, 9147);
    cache[411] = decodeString(25976, -1521);
    cache[412] = decodeString(25983, -2407);
    cache[413] = decodeString(25982, 31525);
    cache[414] = decodeString(25981, 23242);
    cache[415] = decodeString(25980, 17437);
    // Slots 416 to 447 use base 25923, which is 26083 - 5*32. Slot 437 = 416 + 20 + 1 gives 25923
    // + 20 - 1 = 25942.
    cache[416] = decodeString(25923, 7418);
    cache[417] = decodeString(25922, -18093);
    cache[418] = decodeString(25921, -11733);
    cache[419] = decodeString(25920, 3868);
    cache[420] = decodeString(25927, 14343);
    cache[421] = decodeString(25926, 3472);
    cache[422] = decodeString(25925, 24516);
    cache[423] = decodeString(25924, 24659);
    cache[424] = decodeString(25931, -2334);
    cache[425] = decodeString(25930, -12471);
    cache[426] = decodeString(25929, -10266);
    cache[427] = decodeString(25928, -7459);
    cache[428] = decodeString(25935, -26458);
    cache[429] = decodeString(25934, -23393);
    cache[430] = decodeString(25933, 18447);
    cache[431] = decodeString(25932, 9107);
    cache[432] = decodeString(25939, 28255);
    cache[433] = decodeString(25938, 15516);
    cache[434] = decodeString(25937, -6455);
    cache[435] = decodeString(25936, 24052);
    cache[436] = decodeString(25943, -4269);
    cache[437] = decodeString(25942, -32508);
    cache[438] = decodeString(25941, 32672);
    cache[439] = decodeString(25940, -19410);
    cache[440] = decodeString(25947, 30103);
    cache[441] = decodeString(25946, 22358);
    cache[442] = decodeString(25945, 6096);
    cache[443] = decodeString(25944, 13239);
    cache[444] = decodeString(25951, -31725);
    cache[445] = decodeString(25950, 24114);
    cache[446] = decodeString(25949, 7141);
    cache[447] = decodeString(25948, 3302);
    // Slots 448 to 479 use base 25891 and contain the first Class slot past the opening block.
    // Slot 449 = 448 + 1 gives 25891 - 1 = 25890, and slot 452 begins the second group of four at
    // 25891 + 4 = 25895.
    cache[448] = decodeString(25891, 30425);
    cache[449] = decodeString(25890, -11665);
    cache[450] = decodeString(25889, 32758);
    cache[451] = decodeString(25888, -31984);
    // Slot 452 = 448 + 4 holds char.class. labels[452] gets first argument 25895, the block base
    // 25891 plus 4, where the second group of four in this block starts. This is the only Class
    // slot between 20 and 1182.
    cache[452] = char.class;
    labels[452] = decodeString(25895, 30243);
    cache[453] = decodeString(25894, -26919);
    cache[454] = decodeString(25893, 3046);
    cache[455] = decodeString(25892, 4552);
    cache[456] = decodeString(25899, 9682);
    cache[457] = decodeString(25898, -28855);
    cache[458] = decodeString(25897, -31705);
    cache[459] = decodeString(25896, -20026);
    cache[460] = decodeString(25903, -29335);
    cache[461] = decodeString(25902, 30858);
    cache[462] = decodeString(25901, 8627);
    cache[463] = decodeString(25900, 7433);
    cache[464] = decodeString(25907, -20435);
    cache[465] = decodeString(25906, 8588);
    cache[466] = decodeString(25905, -19602);
    cache[467] = decodeString(25904, -31699);
    cache[468] = decodeString(25911, -28704);
    cache[469] = decodeString(25910, 23419);
    cache[470] = decodeString(25909, -14126);
    cache[471] = decodeString(25908, 19879);
    cache[472] = decodeString(25915, -18649);
    cache[473] = decodeString(25914, -5669);
    cache[474] = decodeString(25913, 32575);
    cache[475] = decodeString(25912, 17932);
    cache[476] = decodeString(25919, -29945);
    cache[477] = decodeString(25918, 10848);
    cache[478] = decodeString(25917, -2032);
    cache[479] = decodeString(25916, 12314);
    // Slots 480 to 511 finish the second run of 256 with base 25859, the lowest base in that run
    // (26083 - 7*32). Slot 490 = 480 + 8 + 2 gives 25859 + 8 - 2 = 25865.
    cache[480] = decodeString(25859, -8168);
    cache[481] = decodeString(25858, 20695);
    cache[482] = decodeString(25857, 21369);
    cache[483] = decodeString(25856, -7756);
    cache[484] = decodeString(25863, 28029);
    cache[485] = decodeString(25862, -31830);
    cache[486] = decodeString(25861, -23834);
    cache[487] = decodeString(25860, -25058);
    cache[488] = decodeString(25867, -13618);
    cache[489] = decodeString(25866, 13851);
    cache[490] = decodeString(25865, -9038);
    cache[491] = decodeString(25864, 3425);
    cache[492] = decodeString(25871, 17569);
    cache[493] = decodeString(25870, -32357);
    cache[494] = decodeString(25869, -4428);
    cache[495] = decodeString(25868, 3238);
    cache[496] = decodeString(25875, -1920);
    cache[497] = decodeString(25874, 29711);
    cache[498] = decodeString(25873, -427);
    cache[499] = decodeString(25872, -6346);
    cache[500] = decodeString(25879, -14444);
    cache[501] = decodeString(25878, -24116);
    cache[502] = decodeString(25877, 31697);
    cache[503] = decodeString(25876, -22337);
    cache[504] = decodeString(25883, 22044);
    cache[505] = decodeString(25882, 13524);
    cache[506] = decodeString(25881, 3017);
    cache[507] = decodeString(25880, 5393);
    cache[508] = decodeString(25887, -32644);
    cache[509] = decodeString(25886, 9711);
    cache[510] = decodeString(25885, -10080);
    cache[511] = decodeString(25884, 26093);
    // Slots 512 to 767 form the third run: bit 9 of 25827 is clear, so XOR with 512 adds 512 and
    // the base is 26339. Slot 530 = 512 + 16 + 2 gives 26339 + 16 - 2 = 26353.
    cache[512] = decodeString(26339, -19871);
    cache[513] = decodeString(26338, 2877);
    cache[514] = decodeString(26337, 24847);
    cache[515] = decodeString(26336, 1213);
    cache[516] = decodeString(26343, 3658);
    cache[517] = decodeString(26342, -20326);
    cache[518] = decodeString(26341, 25264);
    cache[519] = decodeString(26340, -32453);
    cache[520] = decodeString(26347, -13907);
    cache[521] = decodeString(26346, -31215);
    cache[522] = decodeString(26345, 23594);
    cache[523] = decodeString(26344, 12391);
    cache[524] = decodeString(26351, 22877);
    cache[525] = decodeString(26350, -19406);
    cache[526] = decodeString(26349, 22923);
    cache[527] = decodeString(26348, 3308);
    cache[528] = decodeString(26355, -22992);
    cache[529] = decodeString(26354, -32041);
    cache[530] = decodeString(26353, -11793);
    cache[531] = decodeString(26352, 25447);
    cache[532] = decodeString(26359, 31871);
    cache[533] = decodeString(26358, -7108);
    cache[534] = decodeString(26357, -13325);
    cache[535] = decodeString(26356, 4346);
    cache[536] = decodeString(26363, 25312);
    cache[537] = decodeString(26362, -26585);
    cache[538] = decodeString(26361, -3192);
    cache[539] = decodeString(26360, -28954);
    cache[540] = decodeString(26367, -16843);
    cache[541] = decodeString(26366, -30646);
    cache[542] = decodeString(26365, 13309);
    cache[543] = decodeString(26364, -26837);
    // Slots 544 to 575 use base 26307, one step of 32 below 26339. Slot 561 = 544 + 16 + 1 gives
    // 26307 + 15 = 26322.
    cache[544] = decodeString(26307, 9754);
    cache[545] = decodeString(26306, 20484);
    cache[546] = decodeString(26305, 21927);
    cache[547] = decodeString(26304, -11245);
    cache[548] = decodeString(26311, -22518);
    cache[549] = decodeString(26310, -10769);
    cache[550] = decodeString(26309, 23220);
    cache[551] = decodeString(26308, 19950);
    cache[552] = decodeString(26315, 7123);
    cache[553] = decodeString(26314, 18467);
    cache[554] = decodeString(26313, -7737);
    cache[555] = decodeString(26312, 10813);
    cache[556] = decodeString(26319, 22958);
    cache[557] = decodeString(26318, -10875);
    cache[558] = decodeString(26317, 25875);
    cache[559] = decodeString(26316, 15648);
    cache[560] = decodeString(26323, 10565);
    cache[561] = decodeString(26322, -18096);
    cache[562] = decodeString(26321, -31090);
    cache[563] = decodeString(26320, 30156);
    cache[564] = decodeString(26327, -21232);
    cache[565] = decodeString(26326, -29270);
    cache[566] = decodeString(26325, 16197);
    cache[567] = decodeString(26324, -25095);
    cache[568] = decodeString(26331, -25738);
    cache[569] = decodeString(26330, 23229);
    cache[570] = decodeString(26329, 3357);
    cache[571] = decodeString(26328, -24440);
    cache[572] = decodeString(26335, -554);
    cache[573] = decodeString(26334, -10943);
    cache[574] = decodeString(26333, 12279);
    cache[575] = decodeString(26332, 22954);
    // Slots 576 to 607 start at 26275. Slot 580 = 576 + 4 is a group start, giving 26275 + 4 =
    // 26279. Across a group of four only the low two bits of the first argument change, so the
    // four values are consecutive integers in reverse order.
    cache[576] = decodeString(26275, 5373);
    cache[577] = decodeString(26274, 10621);
    cache[578] = decodeString(26273, 8152);
    cache[579] = decodeString(26272, 6078);
    cache[580] = decodeString(26279, -32242);
    cache[581] = decodeString(26278, -19202);
    cache[582] = decodeString(26277, -3584);
    cache[583] = decodeString(26276, -139);
    cache[584] = decodeString(26283, 14776);
    cache[585] = decodeString(26282, 23614);
    cache[586] = decodeString(26281, -410);
    cache[587] = decodeString(26280, -21739);
    cache[588] = decodeString(26287, -14621);
    cache[589] = decodeString(26286, 14798);
    cache[590] = decodeString(26285, 32089);
    cache[591] = decodeString(26284, -19280);
    cache[592] = decodeString(26291, 20654);
    cache[593] = decodeString(26290, -3474);
    cache[594] = decodeString(26289, -13491);
    cache[595] = decodeString(26288, 2952);
    cache[596] = decodeString(26295, -31848);
    cache[597] = decodeString(26294, -22001);
    cache[598] = decodeString(26293, -8779);
    cache[599] = decodeString(26292, -25460);
    cache[600] = decodeString(26299, 27660);
    cache[601] = decodeString(26298, -16538);
    cache[602] = decodeString(26297, -3834);
    cache[603] = decodeString(26296, -28154);
    cache[604] = decodeString(26303, -28180);
    cache[605] = decodeString(26302, 28542);
    cache[606] = decodeString(26301, 21212);
    cache[607] = decodeString(26300, 5736);
    // Slots 608 to 639 use base 26243. Slot 623 = 608 + 12 + 3 gives 26243 + 12 - 3 = 26252. The
    // method has no bounds checks of its own, so an undersized cache array fails here only as the
    // language's own index exception.
    cache[608] = decodeString(26243, -31100);
    cache[609] = decodeString(26242, -15524);
    cache[610] = decodeString(26241, 21155);
    cache[611] = decodeString(26240, -1674);
    cache[612] = decodeString(26247, 12500);
    cache[613] = decodeString(26246, 29325);
    cache[614] = decodeString(26245, 19755);
    cache[615] = decodeString(26244, -28881);
    cache[616] = decodeString(26251, -20850);
    cache[617] = decodeString(26250, -11609);
    cache[618] = decodeString(26249, -31577);
    cache[619] = decodeString(26248, -25392);
    cache[620] = decodeString(26255, -3691);
    cache[621] = decodeString(26254, 19994);
    cache[622] = decodeString(26253, 2040);
    cache[623] = decodeString(26252, 31658);
    cache[624] = decodeString(26259, 32706);
    cache[625] = decodeString(26258, -9078);
    cache[626] = decodeString(26257, -15332);
    cache[627] = decodeString(26256, 5621);
    cache[628] = decodeString(26263, -31228);
    cache[629] = decodeString(26262, -7679);
    cache[630] = decodeString(26261, 5390);
    cache[631] = decodeString(26260, -8793);
    cache[632] = decodeString(26267, -8317);
    cache[633] = decodeString(26266, 20432);
    cache[634] = decodeString(26265, -23954);
    cache[635] = decodeString(26264, 16247);
    cache[636] = decodeString(26271, 30880);
    cache[637] = decodeString(26270, 24364);
    cache[638] = decodeString(26269, 18289);
    cache[639] = decodeString(26268, 21941);
    // Slots 640 to 671 start at 26211. Slot 657 = 640 + 16 + 1 yields 26211 + 16 - 1 = 26226.
    cache[640] = decodeString(26211, -1538);
    cache[641] = decodeString(26210, 23962);
    cache[642] = decodeString(26209, -322);
    cache[643] = decodeString(26208, -17819);
    cache[644] = decodeString(26215, 25542);
    cache[645] = decodeString(26214, -1426);
    cache[646] = decodeString(26213, 23264);
    cache[647] = decodeString(26212, -27506);
    cache[648] = decodeString(26219, -182);
    cache[649] = decodeString(26218, -24096);
    cache[650] = decodeString(26217, -29530);
    cache[651] = decodeString(26216, -16141);
    cache[652] = decodeString(26223, 29283);
    cache[653] = decodeString(26222, 29347);
    cache[654] = decodeString(26221, 3724);
    cache[655] = decodeString(26220, 18391);
    cache[656] = decodeString(26227, 30059);
    cache[657] = decodeString(26226, 26468);
    cache[658] = decodeString(26225, 14297);
    cache[659] = decodeString(26224, 28447);
    cache[660] = decodeString(26231, -10359);
    cache[661] = decodeString(26230, 6398);
    cache[662] = decodeString(26229, -11512);
    cache[663] = decodeString(26228, -15822);
    cache[664] = decodeString(26235, 10647);
    cache[665] = decodeString(26234, 25567);
    cache[666] = decodeString(26233, -8544);
    cache[667] = decodeString(26232, -11356);
    cache[668] = decodeString(26239, -18718);
    cache[669] = decodeString(26238, 16068);
    cache[670] = decodeString(26237, 26315);
    cache[671] = decodeString(26236, -14267);
    // Slots 672 to 703 use base 26179. Slot 699 = 672 + 24 + 3 gives 26179 + 24 - 3 = 26200.
    // Calling populate a second time repeats all of these calls and replaces every stored
    // reference, including strings stored by the first run.
    cache[672] = decodeString(26179, -32622);
    cache[673] = decodeString(26178, 29099);
    cache[674] = decodeString(26177, -12782);
    cache[675] = decodeString(26176, -17592);
    cache[676] = decodeString(26183, 11388);
    cache[677] = decodeString(26182, -5506);
    cache[678] = decodeString(26181, 21758);
    cache[679] = decodeString(26180, 31836);
    cache[680] = decodeString(26187, -7956);
    cache[681] = decodeString(26186, 26560);
    cache[682] = decodeString(26185, 572);
    cache[683] = decodeString(26184, -21002);
    cache[684] = decodeString(26191, 11045);
    cache[685] = decodeString(26190, 25481);
    cache[686] = decodeString(26189, 23450);
    cache[687] = decodeString(26188, -30392);
    cache[688] = decodeString(26195, -18464);
    cache[689] = decodeString(26194, -12645);
    cache[690] = decodeString(26193, 6331);
    cache[691] = decodeString(26192, -17356);
    cache[692] = decodeString(26199, -8250);
    cache[693] = decodeString(26198, -29901);
    cache[694] = decodeString(26197, -30618);
    cache[695] = decodeString(26196, -16329);
    cache[696] = decodeString(26203, -22917);
    cache[697] = decodeString(26202, 4698);
    cache[698] = decodeString(26201, -32606);
    cache[699] = decodeString(26200, 9757);
    cache[700] = decodeString(26207, -18574);
    cache[701] = decodeString(26206, 7124);
    cache[702] = decodeString(26205, 31322);
    cache[703] = decodeString(26204, 9705);
    // Slots 704 to 735 start at 26147, which is 26339 - 6*32. Slot 714 = 704 + 8 + 2 becomes 26147
    // + 8 - 2 = 26153.
    cache[704] = decodeString(26147, 26037);
    cache[705] = decodeString(26146, -29876);
    cache[706] = decodeString(26145, 6978);
    cache[707] = decodeString(26144, 13106);
    cache[708] = decodeString(26151, -1871);
    cache[709] = decodeString(26150, 4681);
    cache[710] = decodeString(26149, -8920);
    cache[711] = decodeString(26148, 6550);
    cache[712] = decodeString(26155, 5238);
    cache[713] = decodeString(26154, 15478);
    cache[714] = decodeString(26153, -9784);
    cache[715] = decodeString(26152, -22939);
    cache[716] = decodeString(26159, -12881);
    cache[717] = decodeString(26158, -7463);
    cache[718] = decodeString(26157, 4072);
    cache[719] = decodeString(26156, -12249);
    cache[720] = decodeString(26163, -2194);
    cache[721] = decodeString(26162, 1958);
    cache[722] = decodeString(26161, 1733);
    cache[723] = decodeString(26160, -22194);
    cache[724] = decodeString(26167, 24668);
    cache[725] = decodeString(26166, 31160);
    cache[726] = decodeString(26165, -26008);
    cache[727] = decodeString(26164, 29596);
    cache[728] = decodeString(26171, 32522);
    cache[729] = decodeString(26170, -19155);
    cache[730] = decodeString(26169, 22051);
    cache[731] = decodeString(26168, 29905);
    cache[732] = decodeString(26175, -1204);
    cache[733] = decodeString(26174, -22004);
    cache[734] = decodeString(26173, -24036);
    cache[735] = decodeString(26172, 29398);
    // Slots 736 to 767 close the third run with base 26115, which is 26339 - 7*32. Slot 747 = 736
    // + 8 + 3 gives 26115 + 8 - 3 = 26120.
    cache[736] = decodeString(26115, -12115);
    cache[737] = decodeString(26114, -12780);
    cache[738] = decodeString(26113, -8707);
    cache[739] = decodeString(26112, 20667);
    cache[740] = decodeString(26119, -18850);
    cache[741] = decodeString(26118, 11755);
    cache[742] = decodeString(26117, -9159);
    cache[743] = decodeString(26116, 16949);
    cache[744] = decodeString(26123, -21945);
    cache[745] = decodeString(26122, 21878);
    cache[746] = decodeString(26121, 5101);
    cache[747] = decodeString(26120, -26054);
    cache[748] = decodeString(26127, 2103);
    cache[749] = decodeString(26126, 8041);
    cache[750] = decodeString(26125, -17043);
    cache[751] = decodeString(26124, 2138);
    cache[752] = decodeString(26131, -18839);
    cache[753] = decodeString(26130, -7563);
    cache[754] = decodeString(26129, -8390);
    cache[755] = decodeString(26128, -17695);
    cache[756] = decodeString(26135, 17450);
    cache[757] = decodeString(26134, 17493);
    cache[758] = decodeString(26133, 32494);
    cache[759] = decodeString(26132, -3274);
    cache[760] = decodeString(26139, -16769);
    cache[761] = decodeString(26138, -14836);
    cache[762] = decodeString(26137, -31213);
    cache[763] = decodeString(26136, -26093);
    cache[764] = decodeString(26143, -17399);
    cache[765] = decodeString(26142, 27721);
    cache[766] = decodeString(26141, -13996);
    cache[767] = decodeString(26140, 3739);
    // Slots 768 to 1023 form the fourth run: XOR with 768 sets both bits 8 and 9, which are clear
    // in 25827, so the base is 25827 + 768 = 26595. Slot 790 = 768 + 20 + 2 gives 26595 + 20 - 2 =
    // 26613.
    cache[768] = decodeString(26595, -8838);
    cache[769] = decodeString(26594, 20678);
    cache[770] = decodeString(26593, -9325);
    cache[771] = decodeString(26592, -13908);
    cache[772] = decodeString(26599, -2090);
    cache[773] = decodeString(26598, -6099);
    cache[774] = decodeString(26597, -10725);
    cache[775] = decodeString(26596, -4494);
    cache[776] = decodeString(26603, 4938);
    cache[777] = decodeString(26602, -1876);
    cache[778] = decodeString(26601, 14250);
    cache[779] = decodeString(26600, 28015);
    cache[780] = decodeString(26607, -4365);
    cache[781] = decodeString(26606, 18870);
    cache[782] = decodeString(26605, 31777);
    cache[783] = decodeString(26604, 7345);
    cache[784] = decodeString(26611, 17551);
    cache[785] = decodeString(26610, -5424);
    cache[786] = decodeString(26609, -20874);
    cache[787] = decodeString(26608, 27745);
    cache[788] = decodeString(26615, -16660);
    cache[789] = decodeString(26614, 9952);
    cache[790] = decodeString(26613, -19582);
    cache[791] = decodeString(26612, -20401);
    cache[792] = decodeString(26619, 7644);
    cache[793] = decodeString(26618, 23983);
    cache[794] = decodeString(26617, -27449);
    cache[795] = decodeString(26616, -14047);
    cache[796] = decodeString(26623, -18080);
    cache[797] = decodeString(26622, -3142);
    cache[798] = decodeString(26621, 23949);
    cache[799] = decodeString(26620, 11410);
    // Slots 800 to 831 use base 26563. Slot 805 = 800 + 4 + 1 yields 26563 + 4 - 1 = 26566.
    cache[800] = decodeString(26563, 11331);
    cache[801] = decodeString(26562, 25763);
    cache[802] = decodeString(26561, 9447);
    cache[803] = decodeString(26560, 30105);
    cache[804] = decodeString(26567, 2003);
    cache[805] = decodeString(26566, -15734);
    cache[806] = decodeString(26565, -10423);
    cache[807] = decodeString(26564, 15371);
    cache[808] = decodeString(26571, 14882);
    cache[809] = decodeString(26570, -3799);
    cache[810] = decodeString(26569, 3786);
    cache[811] = decodeString(26568, 31193);
    cache[812] = decodeString(26575, -11471);
    cache[813] = decodeString(26574, -579);
    cache[814] = decodeString(26573, 25416);
    cache[815] = decodeString(26572, 10349);
    cache[816] = decodeString(26579, 8379);
    cache[817] = decodeString(26578, 18880);
    cache[818] = decodeString(26577, -22572);
    cache[819] = decodeString(26576, 14292);
    cache[820] = decodeString(26583, 10904);
    cache[821] = decodeString(26582, 7615);
    cache[822] = decodeString(26581, 17367);
    cache[823] = decodeString(26580, 14109);
    cache[824] = decodeString(26587, -4762);
    cache[825] = decodeString(26586, -5816);
    cache[826] = decodeString(26585, 14348);
    cache[827] = decodeString(26584, 23244);
    cache[828] = decodeString(26591, -12168);
    cache[829] = decodeString(26590, -21881);
    cache[830] = decodeString(26589, -12183);
    cache[831] = decodeString(26588, -13891);
    // Slots 832 to 863 start at 26531. Slot 860 = 832 + 28 is a group start, giving 26531 + 28 =
    // 26559, the largest first argument in this block.
    cache[832] = decodeString(26531, 30666);
    cache[833] = decodeString(26530, 17427);
    cache[834] = decodeString(26529, 31795);
    cache[835] = decodeString(26528, 22034);
    cache[836] = decodeString(26535, -14765);
    cache[837] = decodeString(26534, 29114);
    cache[838] = decodeString(26533, 3810);
    cache[839] = decodeString(26532, 6158);
    cache[840] = decodeString(26539, 3539);
    cache[841] = decodeString(26538, 29788);
    cache[842] = decodeString(26537, 27718);
    cache[843] = decodeString(26536, -12111);
    cache[844] = decodeString(26543, -19979);
    cache[845] = decodeString(26542, -1261);
    cache[846] = decodeString(26541, 16625);
    cache[847] = decodeString(26540, 20372);
    cache[848] = decodeString(26547, 23715);
    cache[849] = decodeString(26546, 31677);
    cache[850] = decodeString(26545, -20964);
    cache[851] = decodeString(26544, 11020);
    cache[852] = decodeString(26551, -18567);
    cache[853] = decodeString(26550, -12678);
    cache[854] = decodeString(26549, -8969);
    cache[855] = decodeString(26548, -25114);
    cache[856] = decodeString(26555, 5693);
    cache[857] = decodeString(26554, -14616);
    cache[858] = decodeString(26553, 12557);
    cache[859] = decodeString(26552, 16050);
    cache[860] = decodeString(26559, 17904);
    cache[861] = decodeString(26558, -11597);
    cache[862] = decodeString(26557, -26914);
    cache[863] = decodeString(26556, 30349);
    // Slots 864 to 895 use base 26499. Slot 875 = 864 + 8 + 3 gives 26499 + 8 - 3 = 26504.
    cache[864] = decodeString(26499, 23044);
    cache[865] = decodeString(26498, 2202);
    cache[866] = decodeString(26497, -15901);
    cache[867] = decodeString(26496, -2310);
    cache[868] = decodeString(26503, 15639);
    cache[869] = decodeString(26502, 4347);
    cache[870] = decodeString(26501, 24524);
    cache[871] = decodeString(26500, -5692);
    cache[872] = decodeString(26507, 30667);
    cache[873] = decodeString(26506, -25929);
    cache[874] = decodeString(26505, 25654);
    cache[875] = decodeString(26504, 14823);
    cache[876] = decodeString(26511, -6673);
    cache[877] = decodeString(26510, -9224);
    cache[878] = decodeString(26509, 23423);
    cache[879] = decodeString(26508, 25357);
    cache[880] = decodeString(26515, 30475);
    cache[881] = decodeString(26514, 18223);
    cache[882] = decodeString(26513, 17245);
    cache[883] = decodeString(26512, 19851);
    cache[884] = decodeString(26519, 21654);
    cache[885] = decodeString(26518, 6363);
    cache[886] = decodeString(26517, -24297);
    cache[887] = decodeString(26516, 21879);
    cache[888] = decodeString(26523, -12367);
    cache[889] = decodeString(26522, 8467);
    cache[890] = decodeString(26521, 20116);
    cache[891] = decodeString(26520, -23108);
    cache[892] = decodeString(26527, 2257);
    cache[893] = decodeString(26526, -30207);
    cache[894] = decodeString(26525, -18403);
    cache[895] = decodeString(26524, -26616);
    // Slots 896 to 927 start at 26467. Slot 913 = 896 + 16 + 1 gives 26467 + 15 = 26482. Only
    // cache is written in this stretch; labels is left alone until slot 1183.
    cache[896] = decodeString(26467, -9602);
    cache[897] = decodeString(26466, 22928);
    cache[898] = decodeString(26465, 10548);
    cache[899] = decodeString(26464, -2768);
    cache[900] = decodeString(26471, -1013);
    cache[901] = decodeString(26470, 10301);
    cache[902] = decodeString(26469, -7228);
    cache[903] = decodeString(26468, 3924);
    cache[904] = decodeString(26475, -13708);
    cache[905] = decodeString(26474, 8895);
    cache[906] = decodeString(26473, -14365);
    cache[907] = decodeString(26472, 28856);
    cache[908] = decodeString(26479, -3468);
    cache[909] = decodeString(26478, 24587);
    cache[910] = decodeString(26477, -4883);
    cache[911] = decodeString(26476, -17439);
    cache[912] = decodeString(26483, 21010);
    cache[913] = decodeString(26482, -216);
    cache[914] = decodeString(26481, 18583);
    cache[915] = decodeString(26480, 3728);
    cache[916] = decodeString(26487, 388);
    cache[917] = decodeString(26486, -29924);
    cache[918] = decodeString(26485, -15303);
    cache[919] = decodeString(26484, 4548);
    cache[920] = decodeString(26491, -1220);
    cache[921] = decodeString(26490, -15276);
    cache[922] = decodeString(26489, -7264);
    cache[923] = decodeString(26488, 2813);
    cache[924] = decodeString(26495, 8376);
    cache[925] = decodeString(26494, -15410);
    cache[926] = decodeString(26493, 29040);
    cache[927] = decodeString(26492, -26890);
    // Slots 928 to 959 use base 26435. Slot 942 = 928 + 12 + 2 gives 26435 + 12 - 2 = 26445.
    cache[928] = decodeString(26435, -7504);
    cache[929] = decodeString(26434, -10870);
    cache[930] = decodeString(26433, -15324);
    cache[931] = decodeString(26432, 27662);
    cache[932] = decodeString(26439, 23152);
    cache[933] = decodeString(26438, -30438);
    cache[934] = decodeString(26437, 11036);
    cache[935] = decodeString(26436, -7684);
    cache[936] = decodeString(26443, 20941);
    cache[937] = decodeString(26442, 32601);
    cache[938] = decodeString(26441, -30487);
    cache[939] = decodeString(26440, 11768);
    cache[940] = decodeString(26447, -6369);
    cache[941] = decodeString(26446, -469);
    cache[942] = decodeString(26445, 19396);
    cache[943] = decodeString(26444, -22237);
    cache[944] = decodeString(26451, -11465);
    cache[945] = decodeString(26450, -22253);
    cache[946] = decodeString(26449, 5558);
    cache[947] = decodeString(26448, 21930);
    cache[948] = decodeString(26455, -13101);
    cache[949] = decodeString(26454, 20316);
    cache[950] = decodeString(26453, 6088);
    cache[951] = decodeString(26452, 5349);
    cache[952] = decodeString(26459, -27270);
    cache[953] = decodeString(26458, -6954);
    cache[954] = decodeString(26457, -10079);
    cache[955] = decodeString(26456, -20748);
    cache[956] = decodeString(26463, -22380);
    cache[957] = decodeString(26462, -7796);
    cache[958] = decodeString(26461, -16873);
    cache[959] = decodeString(26460, -28);
    // Slots 960 to 991 start at 26403. Slot 975 = 960 + 12 + 3 gives 26403 + 12 - 3 = 26412.
    cache[960] = decodeString(26403, 25852);
    cache[961] = decodeString(26402, -962);
    cache[962] = decodeString(26401, -14815);
    cache[963] = decodeString(26400, -8365);
    cache[964] = decodeString(26407, -1953);
    cache[965] = decodeString(26406, 12002);
    cache[966] = decodeString(26405, -5125);
    cache[967] = decodeString(26404, -14509);
    cache[968] = decodeString(26411, -22808);
    cache[969] = decodeString(26410, 30892);
    cache[970] = decodeString(26409, 12319);
    cache[971] = decodeString(26408, 28931);
    cache[972] = decodeString(26415, 5080);
    cache[973] = decodeString(26414, 923);
    cache[974] = decodeString(26413, -23842);
    cache[975] = decodeString(26412, -25769);
    cache[976] = decodeString(26419, -22751);
    cache[977] = decodeString(26418, 15082);
    cache[978] = decodeString(26417, -24437);
    cache[979] = decodeString(26416, 29554);
    cache[980] = decodeString(26423, 380);
    cache[981] = decodeString(26422, 28341);
    cache[982] = decodeString(26421, 10691);
    cache[983] = decodeString(26420, 27499);
    cache[984] = decodeString(26427, 22438);
    cache[985] = decodeString(26426, 1772);
    cache[986] = decodeString(26425, 8337);
    cache[987] = decodeString(26424, -17548);
    cache[988] = decodeString(26431, -15701);
    cache[989] = decodeString(26430, 26893);
    cache[990] = decodeString(26429, 5138);
    cache[991] = decodeString(26428, 24183);
    // Slots 992 to 1023 close the first 1024 slots with base 26371 (26595 - 7*32). Slot 1000 = 992
    // + 8 gives 26371 + 8 = 26379. In the XOR form, 25827 ^ 1000 = 0x64E3 ^ 0x3E8 = 0x670B =
    // 26379, the same result.
    cache[992] = decodeString(26371, 8892);
    cache[993] = decodeString(26370, -30643);
    cache[994] = decodeString(26369, 20193);
    cache[995] = decodeString(26368, 8324);
    cache[996] = decodeString(26375, 22372);
    cache[997] = decodeString(26374, -19963);
    cache[998] = decodeString(26373, -12160);
    cache[999] = decodeString(26372, -8912);
    cache[1000] = decodeString(26379, 10705);
    cache[1001] = decodeString(26378, -2702);
    cache[1002] = decodeString(26377, -9929);
    cache[1003] = decodeString(26376, 11921);
    cache[1004] = decodeString(26383, 10253);
    cache[1005] = decodeString(26382, 23835);
    cache[1006] = decodeString(26381, 11242);
    cache[1007] = decodeString(26380, -30252);
    cache[1008] = decodeString(26387, -20738);
    cache[1009] = decodeString(26386, 4861);
    cache[1010] = decodeString(26385, -4930);
    cache[1011] = decodeString(26384, 28798);
    cache[1012] = decodeString(26391, 1916);
    cache[1013] = decodeString(26390, 3369);
    cache[1014] = decodeString(26389, -23412);
    cache[1015] = decodeString(26388, 7939);
    cache[1016] = decodeString(26395, 6517);
    cache[1017] = decodeString(26394, 26040);
    cache[1018] = decodeString(26393, 15758);
    cache[1019] = decodeString(26392, -4829);
    cache[1020] = decodeString(26399, -6437);
    cache[1021] = decodeString(26398, 14147);
    cache[1022] = decodeString(26397, 10708);
    cache[1023] = decodeString(26396, -29124);
    // From slot 1024 the base drops instead of rising. Bit 10 of 25827 is set, so XOR with 1024
    // subtracts it, giving 24803. Slot 1027 = 1024 + 3 gives 24803 - 3 = 24800.
    cache[1024] = decodeString(24803, 2440);
    cache[1025] = decodeString(24802, 24780);
    cache[1026] = decodeString(24801, -30025);
    cache[1027] = decodeString(24800, 152);
    cache[1028] = decodeString(24807, -2038);
    cache[1029] = decodeString(24806, 20685);
    cache[1030] = decodeString(24805, 2774);
    cache[1031] = decodeString(24804, -4078);
    cache[1032] = decodeString(24811, -22842);
    cache[1033] = decodeString(24810, -20714);
    cache[1034] = decodeString(24809, -9746);
    cache[1035] = decodeString(24808, -12806);
    cache[1036] = decodeString(24815, 26541);
    cache[1037] = decodeString(24814, 13196);
    cache[1038] = decodeString(24813, 22705);
    cache[1039] = decodeString(24812, -4615);
    cache[1040] = decodeString(24819, 8918);
    cache[1041] = decodeString(24818, -21493);
    cache[1042] = decodeString(24817, 274);
    cache[1043] = decodeString(24816, -1493);
    cache[1044] = decodeString(24823, -4068);
    cache[1045] = decodeString(24822, 1217);
    cache[1046] = decodeString(24821, -23268);
    cache[1047] = decodeString(24820, -15852);
    cache[1048] = decodeString(24827, -15989);
    cache[1049] = decodeString(24826, 21052);
    cache[1050] = decodeString(24825, 29987);
    cache[1051] = decodeString(24824, 29205);
    cache[1052] = decodeString(24831, -13942);
    cache[1053] = decodeString(24830, -1542);
    cache[1054] = decodeString(24829, -2003);
    cache[1055] = decodeString(24828, -8578);
    // Slots 1056 to 1087 use base 24771 (24803 - 32). Slot 1068 = 1056 + 12 gives 24771 + 12 =
    // 24783.
    cache[1056] = decodeString(24771, 6823);
    cache[1057] = decodeString(24770, -11997);
    cache[1058] = decodeString(24769, 29348);
    cache[1059] = decodeString(24768, 31119);
    cache[1060] = decodeString(24775, 28430);
    cache[1061] = decodeString(24774, 15040);
    cache[1062] = decodeString(24773, -17352);
    cache[1063] = decodeString(24772, 11089);
    cache[1064] = decodeString(24779, -29841);
    cache[1065] = decodeString(24778, 26736);
    cache[1066] = decodeString(24777, 22727);
    cache[1067] = decodeString(24776, -26292);
    cache[1068] = decodeString(24783, -4095);
    cache[1069] = decodeString(24782, -23278);
    cache[1070] = decodeString(24781, 30181);
    cache[1071] = decodeString(24780, 3792);
    cache[1072] = decodeString(24787, 9746);
    cache[1073] = decodeString(24786, 10511);
    cache[1074] = decodeString(24785, 16691);
    cache[1075] = decodeString(24784, 30382);
    cache[1076] = decodeString(24791, -3372);
    cache[1077] = decodeString(24790, -13546);
    cache[1078] = decodeString(24789, -5559);
    cache[1079] = decodeString(24788, 6177);
    cache[1080] = decodeString(24795, -18756);
    cache[1081] = decodeString(24794, 26163);
    cache[1082] = decodeString(24793, 27044);
    cache[1083] = decodeString(24792, 9185);
    cache[1084] = decodeString(24799, 2596);
    cache[1085] = decodeString(24798, 3317);
    cache[1086] = decodeString(24797, 20690);
    cache[1087] = decodeString(24796, -23826);
    // Slots 1088 to 1119 start at 24739. Slot 1105 = 1088 + 16 + 1 gives 24739 + 15 = 24754.
    cache[1088] = decodeString(24739, -24917);
    cache[1089] = decodeString(24738, 21672);
    cache[1090] = decodeString(24737, 22058);
    cache[1091] = decodeString(24736, 14437);
    cache[1092] = decodeString(24743, -4550);
    cache[1093] = decodeString(24742, -991);
    cache[1094] = decodeString(24741, 13537);
    cache[1095] = decodeString(24740, 20595);
    cache[1096] = decodeString(24747, 29326);
    cache[1097] = decodeString(24746, -12624);
    cache[1098] = decodeString(24745, 22546);
    cache[1099] = decodeString(24744, -20523);
    cache[1100] = decodeString(24751, -20388);
    cache[1101] = decodeString(24750, 31618);
    cache[1102] = decodeString(24749, 8557);
    cache[1103] = decodeString(24748, -28861);
    cache[1104] = decodeString(24755, -10442);
    cache[1105] = decodeString(24754, 2314);
    cache[1106] = decodeString(24753, -18223);
    cache[1107] = decodeString(24752, -28213);
    cache[1108] = decodeString(24759, 27946);
    cache[1109] = decodeString(24758, 2605);
    cache[1110] = decodeString(24757, -29908);
    cache[1111] = decodeString(24756, 9004);
    cache[1112] = decodeString(24763, 22714);
    cache[1113] = decodeString(24762, -9421);
    cache[1114] = decodeString(24761, -19080);
    cache[1115] = decodeString(24760, 14199);
    cache[1116] = decodeString(24767, 7345);
    cache[1117] = decodeString(24766, -21494);
    cache[1118] = decodeString(24765, 27952);
    cache[1119] = decodeString(24764, -29848);
    // Slots 1120 to 1151 use base 24707. Slot 1137 = 1120 + 16 + 1 gives 24707 + 16 - 1 = 24722.
    cache[1120] = decodeString(24707, 10603);
    cache[1121] = decodeString(24706, 5121);
    cache[1122] = decodeString(24705, -9160);
    cache[1123] = decodeString(24704, 675);
    cache[1124] = decodeString(24711, 8645);
    cache[1125] = decodeString(24710, -27480);
    cache[1126] = decodeString(24709, 3936);
    cache[1127] = decodeString(24708, -18729);
    cache[1128] = decodeString(24715, -11997);
    cache[1129] = decodeString(24714, 2903);
    cache[1130] = decodeString(24713, -30912);
    cache[1131] = decodeString(24712, 13221);
    cache[1132] = decodeString(24719, -14899);
    cache[1133] = decodeString(24718, 16661);
    cache[1134] = decodeString(24717, -30533);
    cache[1135] = decodeString(24716, -16813);
    cache[1136] = decodeString(24723, -2691);
    cache[1137] = decodeString(24722, -26446);
    cache[1138] = decodeString(24721, -28969);
    cache[1139] = decodeString(24720, 8257);
    cache[1140] = decodeString(24727, -6358);
    cache[1141] = decodeString(24726, 16630);
    cache[1142] = decodeString(24725, 3994);
    cache[1143] = decodeString(24724, 1224);
    cache[1144] = decodeString(24731, 17290);
    cache[1145] = decodeString(24730, 16862);
    cache[1146] = decodeString(24729, -4082);
    cache[1147] = decodeString(24728, 18399);
    cache[1148] = decodeString(24735, 23218);
    cache[1149] = decodeString(24734, 17550);
    cache[1150] = decodeString(24733, 5163);
    cache[1151] = decodeString(24732, 6623);
    // Slots 1152 to 1183 use base 24675. This block ends with the last Class slot, so labels gets
    // its highest written index, 1183, at the end of this block. Slot 1165 = 1152 + 12 + 1 gives
    // 24675 + 11 = 24686.
    cache[1152] = decodeString(24675, 11524);
    cache[1153] = decodeString(24674, 29545);
    cache[1154] = decodeString(24673, -12226);
    cache[1155] = decodeString(24672, 11988);
    cache[1156] = decodeString(24679, -9943);
    cache[1157] = decodeString(24678, 1132);
    cache[1158] = decodeString(24677, 5955);
    cache[1159] = decodeString(24676, -20299);
    cache[1160] = decodeString(24683, -24907);
    cache[1161] = decodeString(24682, 17848);
    cache[1162] = decodeString(24681, 15450);
    cache[1163] = decodeString(24680, -19917);
    cache[1164] = decodeString(24687, 15927);
    cache[1165] = decodeString(24686, -66);
    cache[1166] = decodeString(24685, -31479);
    cache[1167] = decodeString(24684, 5759);
    cache[1168] = decodeString(24691, -29335);
    cache[1169] = decodeString(24690, -27846);
    cache[1170] = decodeString(24689, -12568);
    cache[1171] = decodeString(24688, -725);
    cache[1172] = decodeString(24695, 32625);
    cache[1173] = decodeString(24694, 19871);
    cache[1174] = decodeString(24693, -20282);
    cache[1175] = decodeString(24692, -22043);
    cache[1176] = decodeString(24699, -24063);
    cache[1177] = decodeString(24698, 31059);
    cache[1178] = decodeString(24697, -8168);
    cache[1179] = decodeString(24696, -7271);
    cache[1180] = decodeString(24703, 27737);
    cache[1181] = decodeString(24702, 8987);
    cache[1182] = decodeString(24701, 27536);
    // Slot 1183 holds float.class, the last Class slot and the highest labels index written here,
    // which is why labels needs at least 1184 elements. The paired first argument 24700 is 24675 +
    // 4*7 - 3, because 1183 = 1152 + 28 + 3.
    cache[1183] = float.class;
    labels[1183] = decodeString(24700, -2033);
    // Slots 1184 to 1215 use base 24643, and from here to the end every store goes to cache only.
    // Slot 1190 = 1184 + 4 + 2 gives 24643 + 4 - 2 = 24645.
    cache[1184] = decodeString(24643, -27941);
    cache[1185] = decodeString(24642, -683);
    cache[1186] = decodeString(24641, -14321);
    cache[1187] = decodeString(24640, -32406);
    cache[1188] = decodeString(24647, -1532);
    cache[1189] = decodeString(24646, 749);
    cache[1190] = decodeString(24645, 4557);
    cache[1191] = decodeString(24644, 30892);
    cache[1192] = decodeString(24651, 25372);
    cache[1193] = decodeString(24650, 23454);
    cache[1194] = decodeString(24649, 27505);
    cache[1195] = decodeString(24648, -1934);
    cache[1196] = decodeString(24655, 369);
    cache[1197] = decodeString(24654, -16836);
    cache[1198] = decodeString(24653, 14090);
    cache[1199] = decodeString(24652, 13723);
    cache[1200] = decodeString(24659, -5725);
    cache[1201] = decodeString(24658, -14538);
    cache[1202] = decodeString(24657, 9174);
    cache[1203] = decodeString(24656, 23770);
    cache[1204] = decodeString(24663, 30020);
    cache[1205] = decodeString(24662, 31879);
    cache[1206] = decodeString(24661, 28847);
    cache[1207] = decodeString(24660, 26765);
    cache[1208] = decodeString(24667, 7388);
    cache[1209] = decodeString(24666, -16468);
    cache[1210] = decodeString(24665, -3853);
    cache[1211] = decodeString(24664, -27283);
    cache[1212] = decodeString(24671, 18254);
    cache[1213] = decodeString(24670, -21286);
    cache[1214] = decodeString(24669, 14832);
    cache[1215] = decodeString(24668, -28551);
    // Slots 1216 to 1247 start at 24611. Slot 1231 = 1216 + 12 + 3 gives 24611 + 12 - 3 = 24620.
    cache[1216] = decodeString(24611, 10884);
    cache[1217] = decodeString(24610, 5590);
    cache[1218] = decodeString(24609, -24944);
    cache[1219] = decodeString(24608, 12231);
    cache[1220] = decodeString(24615, 10727);
    cache[1221] = decodeString(24614, 7298);
    cache[1222] = decodeString(24613, 6963);
    cache[1223] = decodeString(24612, 11630);
    cache[1224] = decodeString(24619, 25672);
    cache[1225] = decodeString(24618, 24257);
    cache[1226] = decodeString(24617, -20953);
    cache[1227] = decodeString(24616, -2549);
    cache[1228] = decodeString(24623, -811);
    cache[1229] = decodeString(24622, -30802);
    cache[1230] = decodeString(24621, 17743);
    cache[1231] = decodeString(24620, 16420);
    cache[1232] = decodeString(24627, 6521);
    cache[1233] = decodeString(24626, 9172);
    cache[1234] = decodeString(24625, -619);
    cache[1235] = decodeString(24624, -9879);
    cache[1236] = decodeString(24631, 29786);
    cache[1237] = decodeString(24630, 31993);
    cache[1238] = decodeString(24629, 24260);
    cache[1239] = decodeString(24628, 19811);
    cache[1240] = decodeString(24635, -11537);
    cache[1241] = decodeString(24634, 3539);
    cache[1242] = decodeString(24633, 18113);
    cache[1243] = decodeString(24632, 23959);
    cache[1244] = decodeString(24639, 9086);
    cache[1245] = decodeString(24638, -14073);
    cache[1246] = decodeString(24637, 26307);
    cache[1247] = decodeString(24636, -577);
    // Slots 1248 to 1279 use base 24579 (24803 - 7*32). Slot 1251 = 1248 + 3 gives 24579 - 3 =
    // 24576. No slot index in this method has bits 0 to 10 all equal to those of 25827, so 24576
    // is the smallest first argument passed anywhere here.
    cache[1248] = decodeString(24579, 23761);
    cache[1249] = decodeString(24578, 17560);
    cache[1250] = decodeString(24577, 8363);
    cache[1251] = decodeString(24576, 23485);
    cache[1252] = decodeString(24583, 24804);
    cache[1253] = decodeString(24582, -12337);
    cache[1254] = decodeString(24581, 16642);
    cache[1255] = decodeString(24580, 24297);
    cache[1256] = decodeString(24587, 12686);
    cache[1257] = decodeString(24586, -13579);
    cache[1258] = decodeString(24585, 15399);
    cache[1259] = decodeString(24584, 18969);
    cache[1260] = decodeString(24591, -18667);
    cache[1261] = decodeString(24590, 4575);
    cache[1262] = decodeString(24589, -10150);
    cache[1263] = decodeString(24588, -5605);
    cache[1264] = decodeString(24595, -53);
    cache[1265] = decodeString(24594, -8891);
    cache[1266] = decodeString(24593, 7017);
    cache[1267] = decodeString(24592, -18819);
    cache[1268] = decodeString(24599, -4135);
    cache[1269] = decodeString(24598, 2999);
    cache[1270] = decodeString(24597, 3511);
    cache[1271] = decodeString(24596, -26055);
    cache[1272] = decodeString(24603, 2038);
    cache[1273] = decodeString(24602, -1835);
    cache[1274] = decodeString(24601, 24837);
    cache[1275] = decodeString(24600, -17757);
    cache[1276] = decodeString(24607, -18153);
    cache[1277] = decodeString(24606, -23363);
    cache[1278] = decodeString(24605, -6170);
    cache[1279] = decodeString(24604, 6157);
    // Slots 1280 to 1535 combine the 1024 and 256 bits: 25827 ^ 1280 = 25827 - 1024 + 256 = 25059.
    // Slot 1299 = 1280 + 16 + 3 gives 25059 + 16 - 3 = 25072.
    cache[1280] = decodeString(25059, -28233);
    cache[1281] = decodeString(25058, -4010);
    cache[1282] = decodeString(25057, -6304);
    cache[1283] = decodeString(25056, 19919);
    cache[1284] = decodeString(25063, -23706);
    cache[1285] = decodeString(25062, -30956);
    cache[1286] = decodeString(25061, -24534);
    cache[1287] = decodeString(25060, -4147);
    cache[1288] = decodeString(25067, 29714);
    cache[1289] = decodeString(25066, 14027);
    cache[1290] = decodeString(25065, 4028);
    cache[1291] = decodeString(25064, 22676);
    cache[1292] = decodeString(25071, 13420);
    cache[1293] = decodeString(25070, -15155);
    cache[1294] = decodeString(25069, -24384);
    cache[1295] = decodeString(25068, -19403);
    cache[1296] = decodeString(25075, 32040);
    cache[1297] = decodeString(25074, -662);
    cache[1298] = decodeString(25073, 21633);
    cache[1299] = decodeString(25072, -24432);
    cache[1300] = decodeString(25079, -5994);
    cache[1301] = decodeString(25078, -6987);
    cache[1302] = decodeString(25077, 24744);
    cache[1303] = decodeString(25076, -21723);
    cache[1304] = decodeString(25083, 27926);
    cache[1305] = decodeString(25082, 1200);
    cache[1306] = decodeString(25081, -5267);
    cache[1307] = decodeString(25080, 17360);
    cache[1308] = decodeString(25087, 32413);
    cache[1309] = decodeString(25086, 19637);
    cache[1310] = decodeString(25085, -19652);
    cache[1311] = decodeString(25084, 18270);
    // Slots 1312 to 1343 use base 25027. Slot 1326 = 1312 + 12 + 2 gives 25027 + 10 = 25037.
    cache[1312] = decodeString(25027, 24544);
    cache[1313] = decodeString(25026, 6216);
    cache[1314] = decodeString(25025, -21151);
    cache[1315] = decodeString(25024, -70);
    cache[1316] = decodeString(25031, 27538);
    cache[1317] = decodeString(25030, -22642);
    cache[1318] = decodeString(25029, 26841);
    cache[1319] = decodeString(25028, -25147);
    cache[1320] = decodeString(25035, 14283);
    cache[1321] = decodeString(25034, -17167);
    cache[1322] = decodeString(25033, -26354);
    cache[1323] = decodeString(25032, 15998);
    cache[1324] = decodeString(25039, 2823);
    cache[1325] = decodeString(25038, 2209);
    cache[1326] = decodeString(25037, -9389);
    cache[1327] = decodeString(25036, -17262);
    cache[1328] = decodeString(25043, -20740);
    cache[1329] = decodeString(25042, -9055);
    cache[1330] = decodeString(25041, -19767);
    cache[1331] = decodeString(25040, 21021);
    cache[1332] = decodeString(25047, -9831);
    cache[1333] = decodeString(25046, -715);
    cache[1334] = decodeString(25045, -6691);
    cache[1335] = decodeString(25044, -31696);
    cache[1336] = decodeString(25051, 8442);
    cache[1337] = decodeString(25050, 13393);
    cache[1338] = decodeString(25049, -8455);
    cache[1339] = decodeString(25048, 20849);
    cache[1340] = decodeString(25055, -15151);
    cache[1341] = decodeString(25054, 8132);
    cache[1342] = decodeString(25053, 1153);
    cache[1343] = decodeString(25052, -9691);
    // Slots 1344 to 1375 start at 24995. Slot 1365 = 1344 + 20 + 1 gives 24995 + 19 = 25014.
    cache[1344] = decodeString(24995, -18366);
    cache[1345] = decodeString(24994, -18631);
    cache[1346] = decodeString(24993, -24688);
    cache[1347] = decodeString(24992, -11208);
    cache[1348] = decodeString(24999, -25509);
    cache[1349] = decodeString(24998, -453);
    cache[1350] = decodeString(24997, 19916);
    cache[1351] = decodeString(24996, -11551);
    cache[1352] = decodeString(25003, -12778);
    cache[1353] = decodeString(25002, -28229);
    cache[1354] = decodeString(25001, 21287);
    cache[1355] = decodeString(25000, -1447);
    cache[1356] = decodeString(25007, -30864);
    cache[1357] = decodeString(25006, 17458);
    cache[1358] = decodeString(25005, 1252);
    cache[1359] = decodeString(25004, 13070);
    cache[1360] = decodeString(25011, 6570);
    cache[1361] = decodeString(25010, -1354);
    cache[1362] = decodeString(25009, -30796);
    cache[1363] = decodeString(25008, -26850);
    cache[1364] = decodeString(25015, -10808);
    cache[1365] = decodeString(25014, 16);
    cache[1366] = decodeString(25013, -5842);
    cache[1367] = decodeString(25012, 15325);
    cache[1368] = decodeString(25019, -7610);
    cache[1369] = decodeString(25018, -28782);
    cache[1370] = decodeString(25017, -18398);
    cache[1371] = decodeString(25016, -837);
    cache[1372] = decodeString(25023, -26016);
    cache[1373] = decodeString(25022, 19310);
    cache[1374] = decodeString(25021, 5541);
    cache[1375] = decodeString(25020, -30392);
    // Slots 1376 to 1407 use base 24963. Slot 1388 = 1376 + 12 gives 24963 + 12 = 24975. The slot
    // order of the calls also fixes the order in which decodeString runs, from slot 0 upward.
    cache[1376] = decodeString(24963, -8567);
    cache[1377] = decodeString(24962, -31232);
    cache[1378] = decodeString(24961, 5895);
    cache[1379] = decodeString(24960, -32015);
    cache[1380] = decodeString(24967, 13364);
    cache[1381] = decodeString(24966, -9911);
    cache[1382] = decodeString(24965, -21173);
    cache[1383] = decodeString(24964, -14753);
    cache[1384] = decodeString(24971, -12210);
    cache[1385] = decodeString(24970, -20793);
    cache[1386] = decodeString(24969, 32053);
    cache[1387] = decodeString(24968, -7714);
    cache[1388] = decodeString(24975, 31401);
    cache[1389] = decodeString(24974, 29500);
    cache[1390] = decodeString(24973, 27140);
    cache[1391] = decodeString(24972, -11611);
    cache[1392] = decodeString(24979, 29753);
    cache[1393] = decodeString(24978, 21115);
    cache[1394] = decodeString(24977, -1652);
    cache[1395] = decodeString(24976, 17818);
    cache[1396] = decodeString(24983, -30098);
    cache[1397] = decodeString(24982, 15999);
    cache[1398] = decodeString(24981, -6437);
    cache[1399] = decodeString(24980, 22718);
    cache[1400] = decodeString(24987, -23223);
    cache[1401] = decodeString(24986, 30470);
    cache[1402] = decodeString(24985, -30214);
    cache[1403] = decodeString(24984, -31512);
    cache[1404] = decodeString(24991, -10053);
    cache[1405] = decodeString(24990, 9297);
    cache[1406] = decodeString(24989, 26548);
    cache[1407] = decodeString(24988, 22102);
    // Slots 1408 to 1439 start at 24931. Slot 1431 = 1408 + 20 + 3 gives 24931 + 17 = 24948.
    cache[1408] = decodeString(24931, 7227);
    cache[1409] = decodeString(24930, 19843);
    cache[1410] = decodeString(24929, 431);
    cache[1411] = decodeString(24928, 11923);
    cache[1412] = decodeString(24935, 7932);
    cache[1413] = decodeString(24934, -4267);
    cache[1414] = decodeString(24933, -10671);
    cache[1415] = decodeString(24932, -3899);
    cache[1416] = decodeString(24939, 17847);
    cache[1417] = decodeString(24938, -11540);
    cache[1418] = decodeString(24937, 5118);
    cache[1419] = decodeString(24936, -17571);
    cache[1420] = decodeString(24943, 17282);
    cache[1421] = decodeString(24942, -22671);
    cache[1422] = decodeString(24941, -20849);
    cache[1423] = decodeString(24940, -17619);
    cache[1424] = decodeString(24947, -24762);
    cache[1425] = decodeString(24946, 24580);
    cache[1426] = decodeString(24945, -8433);
    cache[1427] = decodeString(24944, 25921);
    cache[1428] = decodeString(24951, -14754);
    cache[1429] = decodeString(24950, 21904);
    cache[1430] = decodeString(24949, 8053);
    cache[1431] = decodeString(24948, 14579);
    cache[1432] = decodeString(24955, 9928);
    cache[1433] = decodeString(24954, 1483);
    cache[1434] = decodeString(24953, -10769);
    cache[1435] = decodeString(24952, -8295);
    cache[1436] = decodeString(24959, 27443);
    cache[1437] = decodeString(24958, -32098);
    cache[1438] = decodeString(24957, 23052);
    cache[1439] = decodeString(24956, -19169);
    // Slots 1440 to 1471 use base 24899. Slot 1449 = 1440 + 8 + 1 yields 24899 + 8 - 1 = 24906.
    cache[1440] = decodeString(24899, 2660);
    cache[1441] = decodeString(24898, -5766);
    cache[1442] = decodeString(24897, 2478);
    cache[1443] = decodeString(24896, 4481);
    cache[1444] = decodeString(24903, 5339);
    cache[1445] = decodeString(24902, 29384);
    cache[1446] = decodeString(24901, -18404);
    cache[1447] = decodeString(24900, 18887);
    cache[1448] = decodeString(24907, -11434);
    cache[1449] = decodeString(24906, -25772);
    cache[1450] = decodeString(24905, 7582);
    cache[1451] = decodeString(24904, 26023);
    cache[1452] = decodeString(24911, 29590);
    cache[1453] = decodeString(24910, 20304);
    cache[1454] = decodeString(24909, -14629);
    cache[1455] = decodeString(24908, -2361);
    cache[1456] = decodeString(24915, 3151);
    cache[1457] = decodeString(24914, -4702);
    cache[1458] = decodeString(24913, -8120);
    cache[1459] = decodeString(24912, 30276);
    cache[1460] = decodeString(24919, 9498);
    cache[1461] = decodeString(24918, 28230);
    cache[1462] = decodeString(24917, 25612);
    cache[1463] = decodeString(24916, -31811);
    cache[1464] = decodeString(24923, 31155);
    cache[1465] = decodeString(24922, 22342);
    cache[1466] = decodeString(24921, -30766);
    cache[1467] = decodeString(24920, -2107);
    cache[1468] = decodeString(24927, -21996);
    cache[1469] = decodeString(24926, -6835);
    cache[1470] = decodeString(24925, 9962);
    cache[1471] = decodeString(24924, -24026);
    // Slots 1472 to 1503 start at 24867. Slot 1486 = 1472 + 12 + 2 gives 24867 + 10 = 24877.
    cache[1472] = decodeString(24867, 29423);
    cache[1473] = decodeString(24866, -11106);
    cache[1474] = decodeString(24865, 31625);
    cache[1475] = decodeString(24864, 18605);
    cache[1476] = decodeString(24871, -17541);
    cache[1477] = decodeString(24870, 24712);
    cache[1478] = decodeString(24869, -10243);
    cache[1479] = decodeString(24868, 5557);
    cache[1480] = decodeString(24875, 15638);
    cache[1481] = decodeString(24874, -21624);
    cache[1482] = decodeString(24873, 29662);
    cache[1483] = decodeString(24872, -8866);
    cache[1484] = decodeString(24879, -10352);
    cache[1485] = decodeString(24878, -8079);
    cache[1486] = decodeString(24877, -31402);
    cache[1487] = decodeString(24876, -20234);
    cache[1488] = decodeString(24883, -20331);
    cache[1489] = decodeString(24882, 26476);
    cache[1490] = decodeString(24881, 10233);
    cache[1491] = decodeString(24880, -18409);
    cache[1492] = decodeString(24887, 26048);
    cache[1493] = decodeString(24886, 29592);
    cache[1494] = decodeString(24885, -25839);
    cache[1495] = decodeString(24884, 906);
    cache[1496] = decodeString(24891, 32714);
    cache[1497] = decodeString(24890, -7694);
    cache[1498] = decodeString(24889, -15716);
    cache[1499] = decodeString(24888, 7430);
    cache[1500] = decodeString(24895, 22398);
    cache[1501] = decodeString(24894, 1213);
    cache[1502] = decodeString(24893, 16501);
    cache[1503] = decodeString(24892, 5251);
    // Slots 1504 to 1535 use base 24835 (25059 - 7*32). Slot 1527 = 1504 + 20 + 3 gives 24835 + 17
    // = 24852.
    cache[1504] = decodeString(24835, 25632);
    cache[1505] = decodeString(24834, -17141);
    cache[1506] = decodeString(24833, 20325);
    cache[1507] = decodeString(24832, -1092);
    cache[1508] = decodeString(24839, 13471);
    cache[1509] = decodeString(24838, -8793);
    cache[1510] = decodeString(24837, -13398);
    cache[1511] = decodeString(24836, -455);
    cache[1512] = decodeString(24843, 15183);
    cache[1513] = decodeString(24842, 27954);
    cache[1514] = decodeString(24841, -7996);
    cache[1515] = decodeString(24840, -28281);
    cache[1516] = decodeString(24847, -10788);
    cache[1517] = decodeString(24846, -27961);
    cache[1518] = decodeString(24845, 24159);
    cache[1519] = decodeString(24844, -692);
    cache[1520] = decodeString(24851, 15169);
    cache[1521] = decodeString(24850, -32219);
    cache[1522] = decodeString(24849, -19276);
    cache[1523] = decodeString(24848, -31395);
    cache[1524] = decodeString(24855, -2262);
    cache[1525] = decodeString(24854, -28721);
    cache[1526] = decodeString(24853, -13120);
    cache[1527] = decodeString(24852, 108);
    cache[1528] = decodeString(24859, 17961);
    cache[1529] = decodeString(24858, 32222);
    cache[1530] = decodeString(24857, -30447);
    cache[1531] = decodeString(24856, 5206);
    cache[1532] = decodeString(24863, -15800);
    cache[1533] = decodeString(24862, 13884);
    cache[1534] = decodeString(24861, -13878);
    cache[1535] = decodeString(24860, -30259);
    // Slots 1536 to 1791 use 25827 ^ 1536 = 25827 - 1024 + 512 = 25315. Slot 1557 = 1536 + 20 + 1
    // gives 25315 + 19 = 25334.
    cache[1536] = decodeString(25315, 12032);
    cache[1537] = decodeString(25314, -31531);
    cache[1538] = decodeString(25313, -9736);
    cache[1539] = decodeString(25312, -331);
    cache[1540] = decodeString(25319, 4905);
    cache[1541] = decodeString(25318, -4763);
    cache[1542] = decodeString(25317, -10560);
    cache[1543] = decodeString(25316, 12315);
    cache[1544] = decodeString(25323, -11826);
    cache[1545] = decodeString(25322, 4110);
    cache[1546] = decodeString(25321, 18488);
    cache[1547] = decodeString(25320, 1140);
    cache[1548] = decodeString(25327, 27128);
    cache[1549] = decodeString(25326, -11854);
    cache[1550] = decodeString(25325, 10040);
    cache[1551] = decodeString(25324, 8088);
    cache[1552] = decodeString(25331, 23190);
    cache[1553] = decodeString(25330, -31573);
    cache[1554] = decodeString(25329, -12026);
    cache[1555] = decodeString(25328, -3325);
    cache[1556] = decodeString(25335, 1140);
    cache[1557] = decodeString(25334, -23611);
    cache[1558] = decodeString(25333, 11398);
    cache[1559] = decodeString(25332, -21073);
    cache[1560] = decodeString(25339, -27128);
    cache[1561] = decodeString(25338, -23451);
    cache[1562] = decodeString(25337, 28527);
    cache[1563] = decodeString(25336, 15632);
    cache[1564] = decodeString(25343, 7987);
    cache[1565] = decodeString(25342, 3505);
    cache[1566] = decodeString(25341, 26216);
    cache[1567] = decodeString(25340, -10164);
    // Slots 1568 to 1599 start at 25283. Slot 1580 = 1568 + 12 gives 25283 + 12 = 25295.
    cache[1568] = decodeString(25283, -18662);
    cache[1569] = decodeString(25282, 8126);
    cache[1570] = decodeString(25281, -25701);
    cache[1571] = decodeString(25280, -993);
    cache[1572] = decodeString(25287, -21651);
    cache[1573] = decodeString(25286, 805);
    cache[1574] = decodeString(25285, 24855);
    cache[1575] = decodeString(25284, 18902);
    cache[1576] = decodeString(25291, 28064);
    cache[1577] = decodeString(25290, -8397);
    cache[1578] = decodeString(25289, -26499);
    cache[1579] = decodeString(25288, 19339);
    cache[1580] = decodeString(25295, 9914);
    cache[1581] = decodeString(25294, 10358);
    cache[1582] = decodeString(25293, 32636);
    cache[1583] = decodeString(25292, -14074);
    cache[1584] = decodeString(25299, -13849);
    cache[1585] = decodeString(25298, -4639);
    cache[1586] = decodeString(25297, 21884);
    cache[1587] = decodeString(25296, -19545);
    cache[1588] = decodeString(25303, -29000);
    cache[1589] = decodeString(25302, -27117);
    cache[1590] = decodeString(25301, -28464);
    cache[1591] = decodeString(25300, 13573);
    cache[1592] = decodeString(25307, 31079);
    cache[1593] = decodeString(25306, -14612);
    cache[1594] = decodeString(25305, 730);
    cache[1595] = decodeString(25304, 25465);
    cache[1596] = decodeString(25311, -3569);
    cache[1597] = decodeString(25310, -17644);
    cache[1598] = decodeString(25309, -21436);
    cache[1599] = decodeString(25308, -22810);
    // Slots 1600 to 1631 use base 25251. Slot 1617 = 1600 + 16 + 1 gives 25251 + 15 = 25266.
    cache[1600] = decodeString(25251, -17610);
    cache[1601] = decodeString(25250, -2766);
    cache[1602] = decodeString(25249, -10737);
    cache[1603] = decodeString(25248, 23297);
    cache[1604] = decodeString(25255, 2887);
    cache[1605] = decodeString(25254, 11747);
    cache[1606] = decodeString(25253, -31969);
    cache[1607] = decodeString(25252, 21047);
    cache[1608] = decodeString(25259, -5703);
    cache[1609] = decodeString(25258, -1856);
    cache[1610] = decodeString(25257, 22317);
    cache[1611] = decodeString(25256, 25306);
    cache[1612] = decodeString(25263, 29662);
    cache[1613] = decodeString(25262, 19943);
    cache[1614] = decodeString(25261, 9358);
    cache[1615] = decodeString(25260, 1267);
    cache[1616] = decodeString(25267, -4311);
    cache[1617] = decodeString(25266, -22516);
    cache[1618] = decodeString(25265, 25112);
    cache[1619] = decodeString(25264, 31374);
    cache[1620] = decodeString(25271, 30361);
    cache[1621] = decodeString(25270, 19679);
    cache[1622] = decodeString(25269, 16188);
    cache[1623] = decodeString(25268, -23137);
    cache[1624] = decodeString(25275, 29559);
    cache[1625] = decodeString(25274, 30097);
    cache[1626] = decodeString(25273, -25052);
    cache[1627] = decodeString(25272, 16903);
    cache[1628] = decodeString(25279, 15560);
    cache[1629] = decodeString(25278, 19396);
    cache[1630] = decodeString(25277, 19080);
    cache[1631] = decodeString(25276, -16183);
    // Slots 1632 to 1663 start at 25219. Slot 1634 = 1632 + 2 gives 25219 - 2 = 25217. Any new
    // entry placed in a slot has to use 25827 XOR that slot as its first argument to stay
    // consistent with the rest of the table.
    cache[1632] = decodeString(25219, 15914);
    cache[1633] = decodeString(25218, 29338);
    cache[1634] = decodeString(25217, -4311);
    cache[1635] = decodeString(25216, 8381);
    cache[1636] = decodeString(25223, 2600);
    cache[1637] = decodeString(25222, 17851);
    cache[1638] = decodeString(25221, -30121);
    cache[1639] = decodeString(25220, -19478);
    cache[1640] = decodeString(25227, -13076);
    cache[1641] = decodeString(25226, 30466);
    cache[1642] = decodeString(25225, 27271);
    cache[1643] = decodeString(25224, 19071);
    cache[1644] = decodeString(25231, 27436);
    cache[1645] = decodeString(25230, 29247);
    cache[1646] = decodeString(25229, 7405);
    cache[1647] = decodeString(25228, 32536);
    cache[1648] = decodeString(25235, -29296);
    cache[1649] = decodeString(25234, -29038);
    cache[1650] = decodeString(25233, -11389);
    cache[1651] = decodeString(25232, 28300);
    cache[1652] = decodeString(25239, -15337);
    cache[1653] = decodeString(25238, -6165);
    cache[1654] = decodeString(25237, 16712);
    cache[1655] = decodeString(25236, -30235);
    cache[1656] = decodeString(25243, 330);
    cache[1657] = decodeString(25242, -30023);
    cache[1658] = decodeString(25241, -16606);
    cache[1659] = decodeString(25240, 13538);
    cache[1660] = decodeString(25247, 25875);
    cache[1661] = decodeString(25246, -22890);
    cache[1662] = decodeString(25245, 3128);
    cache[1663] = decodeString(25244, 3785);
    // Slots 1664 to 1695 use base 25187. Slot 1690 = 1664 + 24 + 2 gives 25187 + 22 = 25209.
    cache[1664] = decodeString(25187, -6753);
    cache[1665] = decodeString(25186, 1296);
    cache[1666] = decodeString(25185, 19432);
    cache[1667] = decodeString(25184, -10498);
    cache[1668] = decodeString(25191, 7940);
    cache[1669] = decodeString(25190, -940);
    cache[1670] = decodeString(25189, 5420);
    cache[1671] = decodeString(25188, 31358);
    cache[1672] = decodeString(25195, -4812);
    cache[1673] = decodeString(25194, 6909);
    cache[1674] = decodeString(25193, 5606);
    cache[1675] = decodeString(25192, -20081);
    cache[1676] = decodeString(25199, 25170);
    cache[1677] = decodeString(25198, -11695);
    cache[1678] = decodeString(25197, -25811);
    cache[1679] = decodeString(25196, -15698);
    cache[1680] = decodeString(25203, 17655);
    cache[1681] = decodeString(25202, 20500);
    cache[1682] = decodeString(25201, -18114);
    cache[1683] = decodeString(25200, 12436);
    cache[1684] = decodeString(25207, 20938);
    cache[1685] = decodeString(25206, -25026);
    cache[1686] = decodeString(25205, -954);
    cache[1687] = decodeString(25204, 16886);
    cache[1688] = decodeString(25211, 22452);
    cache[1689] = decodeString(25210, 354);
    cache[1690] = decodeString(25209, 6854);
    cache[1691] = decodeString(25208, 12699);
    cache[1692] = decodeString(25215, 23896);
    cache[1693] = decodeString(25214, 17058);
    cache[1694] = decodeString(25213, -785);
    cache[1695] = decodeString(25212, -11760);
    // Slots 1696 to 1727 start at 25155. Slot 1711 = 1696 + 12 + 3 gives 25155 + 9 = 25164.
    cache[1696] = decodeString(25155, -9362);
    cache[1697] = decodeString(25154, -24773);
    cache[1698] = decodeString(25153, -28845);
    cache[1699] = decodeString(25152, 21099);
    cache[1700] = decodeString(25159, 24342);
    cache[1701] = decodeString(25158, 14717);
    cache[1702] = decodeString(25157, 15527);
    cache[1703] = decodeString(25156, -579);
    cache[1704] = decodeString(25163, -21309);
    cache[1705] = decodeString(25162, 1640);
    cache[1706] = decodeString(25161, 11220);
    cache[1707] = decodeString(25160, -32314);
    cache[1708] = decodeString(25167, -18641);
    cache[1709] = decodeString(25166, 22463);
    cache[1710] = decodeString(25165, -30406);
    cache[1711] = decodeString(25164, -32143);
    cache[1712] = decodeString(25171, 17294);
    cache[1713] = decodeString(25170, -27794);
    cache[1714] = decodeString(25169, -26068);
    cache[1715] = decodeString(25168, 28719);
    cache[1716] = decodeString(25175, -11335);
    cache[1717] = decodeString(25174, 21684);
    cache[1718] = decodeString(25173, 30047);
    cache[1719] = decodeString(25172, 13924);
    cache[1720] = decodeString(25179, 2055);
    cache[1721] = decodeString(25178, 11781);
    cache[1722] = decodeString(25177, 22514);
    cache[1723] = decodeString(25176, -9010);
    cache[1724] = decodeString(25183, 5969);
    cache[1725] = decodeString(25182, -4457);
    cache[1726] = decodeString(25181, 24963);
    cache[1727] = decodeString(25180, -11967);
    // Slots 1728 to 1759 use base 25123. Slot 1745 = 1728 + 16 + 1 gives 25123 + 15 = 25138.
    cache[1728] = decodeString(25123, 23901);
    cache[1729] = decodeString(25122, 15194);
    cache[1730] = decodeString(25121, -17116);
    cache[1731] = decodeString(25120, -7658);
    cache[1732] = decodeString(25127, 28827);
    cache[1733] = decodeString(25126, -20467);
    cache[1734] = decodeString(25125, 31638);
    cache[1735] = decodeString(25124, -13709);
    cache[1736] = decodeString(25131, 18277);
    cache[1737] = decodeString(25130, 19693);
    cache[1738] = decodeString(25129, -18224);
    cache[1739] = decodeString(25128, -959);
    cache[1740] = decodeString(25135, 26857);
    cache[1741] = decodeString(25134, -1172);
    cache[1742] = decodeString(25133, -10162);
    cache[1743] = decodeString(25132, 32533);
    cache[1744] = decodeString(25139, -21522);
    cache[1745] = decodeString(25138, 12979);
    cache[1746] = decodeString(25137, 23157);
    cache[1747] = decodeString(25136, -32720);
    cache[1748] = decodeString(25143, 16998);
    cache[1749] = decodeString(25142, -12957);
    cache[1750] = decodeString(25141, -24765);
    cache[1751] = decodeString(25140, -28751);
    cache[1752] = decodeString(25147, -14367);
    cache[1753] = decodeString(25146, 3562);
    cache[1754] = decodeString(25145, -12333);
    cache[1755] = decodeString(25144, 32593);
    cache[1756] = decodeString(25151, -8929);
    cache[1757] = decodeString(25150, -31610);
    cache[1758] = decodeString(25149, 7592);
    cache[1759] = decodeString(25148, 16412);
    // Slots 1760 to 1791 close this run with base 25091 (25315 - 7*32). Slot 1775 = 1760 + 12 + 3
    // gives 25091 + 9 = 25100.
    cache[1760] = decodeString(25091, 25869);
    cache[1761] = decodeString(25090, -1076);
    cache[1762] = decodeString(25089, -24461);
    cache[1763] = decodeString(25088, 5788);
    cache[1764] = decodeString(25095, -12315);
    cache[1765] = decodeString(25094, -11800);
    cache[1766] = decodeString(25093, -18640);
    cache[1767] = decodeString(25092, -4944);
    cache[1768] = decodeString(25099, -11742);
    cache[1769] = decodeString(25098, -32287);
    cache[1770] = decodeString(25097, -12386);
    cache[1771] = decodeString(25096, -7121);
    cache[1772] = decodeString(25103, 12519);
    cache[1773] = decodeString(25102, -11245);
    cache[1774] = decodeString(25101, 23697);
    cache[1775] = decodeString(25100, -29568);
    cache[1776] = decodeString(25107, -30122);
    cache[1777] = decodeString(25106, 32633);
    cache[1778] = decodeString(25105, -26400);
    cache[1779] = decodeString(25104, 4287);
    cache[1780] = decodeString(25111, 4775);
    cache[1781] = decodeString(25110, -20321);
    cache[1782] = decodeString(25109, -15927);
    cache[1783] = decodeString(25108, 28379);
    cache[1784] = decodeString(25115, 8956);
    cache[1785] = decodeString(25114, -28242);
    cache[1786] = decodeString(25113, 27640);
    cache[1787] = decodeString(25112, -18980);
    cache[1788] = decodeString(25119, -7700);
    cache[1789] = decodeString(25118, -16402);
    cache[1790] = decodeString(25117, 15776);
    cache[1791] = decodeString(25116, -22218);
    // Slots 1792 to 2047 use 25827 ^ 1792 = 25827 - 1024 + 768 = 25571. Slot 1803 = 1792 + 8 + 3
    // gives 25571 + 5 = 25576.
    cache[1792] = decodeString(25571, -30694);
    cache[1793] = decodeString(25570, -8512);
    cache[1794] = decodeString(25569, -32589);
    cache[1795] = decodeString(25568, -6446);
    cache[1796] = decodeString(25575, 30483);
    cache[1797] = decodeString(25574, 642);
    cache[1798] = decodeString(25573, 17212);
    cache[1799] = decodeString(25572, -30740);
    cache[1800] = decodeString(25579, -13714);
    cache[1801] = decodeString(25578, -22619);
    cache[1802] = decodeString(25577, 30376);
    cache[1803] = decodeString(25576, 30825);
    cache[1804] = decodeString(25583, 29135);
    cache[1805] = decodeString(25582, -14750);
    cache[1806] = decodeString(25581, -11046);
    cache[1807] = decodeString(25580, -393);
    cache[1808] = decodeString(25587, -20991);
    cache[1809] = decodeString(25586, -12382);
    cache[1810] = decodeString(25585, -29599);
    cache[1811] = decodeString(25584, -28582);
    cache[1812] = decodeString(25591, -32122);
    cache[1813] = decodeString(25590, -31393);
    cache[1814] = decodeString(25589, -27605);
    cache[1815] = decodeString(25588, -13798);
    cache[1816] = decodeString(25595, -9963);
    cache[1817] = decodeString(25594, -169);
    cache[1818] = decodeString(25593, -23397);
    cache[1819] = decodeString(25592, 25539);
    cache[1820] = decodeString(25599, 3645);
    cache[1821] = decodeString(25598, 2480);
    cache[1822] = decodeString(25597, 25570);
    cache[1823] = decodeString(25596, 29558);
    // Slots 1824 to 1855 start at 25539. Slot 1848 = 1824 + 24 gives 25539 + 24 = 25563.
    cache[1824] = decodeString(25539, -12857);
    cache[1825] = decodeString(25538, -14301);
    cache[1826] = decodeString(25537, 7890);
    cache[1827] = decodeString(25536, 15516);
    cache[1828] = decodeString(25543, -30233);
    cache[1829] = decodeString(25542, -19265);
    cache[1830] = decodeString(25541, -16229);
    cache[1831] = decodeString(25540, -27117);
    cache[1832] = decodeString(25547, 2726);
    cache[1833] = decodeString(25546, 5347);
    cache[1834] = decodeString(25545, -10060);
    cache[1835] = decodeString(25544, 28592);
    cache[1836] = decodeString(25551, -2788);
    cache[1837] = decodeString(25550, -17377);
    cache[1838] = decodeString(25549, -10085);
    cache[1839] = decodeString(25548, 19676);
    cache[1840] = decodeString(25555, 15408);
    cache[1841] = decodeString(25554, -14451);
    cache[1842] = decodeString(25553, 12442);
    cache[1843] = decodeString(25552, -2362);
    cache[1844] = decodeString(25559, 5187);
    cache[1845] = decodeString(25558, 23527);
    cache[1846] = decodeString(25557, -3312);
    cache[1847] = decodeString(25556, -18923);
    cache[1848] = decodeString(25563, -3390);
    cache[1849] = decodeString(25562, 25385);
    cache[1850] = decodeString(25561, -24596);
    cache[1851] = decodeString(25560, -21312);
    cache[1852] = decodeString(25567, 337);
    cache[1853] = decodeString(25566, 32507);
    cache[1854] = decodeString(25565, -13083);
    cache[1855] = decodeString(25564, -27879);
    // Slots 1856 to 1887 use base 25507. Slot 1862 = 1856 + 4 + 2 gives 25507 + 2 = 25509.
    cache[1856] = decodeString(25507, 28279);
    cache[1857] = decodeString(25506, -3080);
    cache[1858] = decodeString(25505, 6078);
    cache[1859] = decodeString(25504, -31729);
    cache[1860] = decodeString(25511, 9923);
    cache[1861] = decodeString(25510, -24514);
    cache[1862] = decodeString(25509, 21432);
    cache[1863] = decodeString(25508, -1973);
    cache[1864] = decodeString(25515, -30194);
    cache[1865] = decodeString(25514, -7371);
    cache[1866] = decodeString(25513, 30831);
    cache[1867] = decodeString(25512, -18382);
    cache[1868] = decodeString(25519, -6006);
    cache[1869] = decodeString(25518, -18032);
    cache[1870] = decodeString(25517, -5522);
    cache[1871] = decodeString(25516, -19923);
    cache[1872] = decodeString(25523, 1312);
    cache[1873] = decodeString(25522, -17432);
    cache[1874] = decodeString(25521, -20748);
    cache[1875] = decodeString(25520, 11403);
    cache[1876] = decodeString(25527, 4225);
    cache[1877] = decodeString(25526, -27845);
    cache[1878] = decodeString(25525, 27091);
    cache[1879] = decodeString(25524, 19969);
    cache[1880] = decodeString(25531, 6542);
    cache[1881] = decodeString(25530, 29750);
    cache[1882] = decodeString(25529, 19453);
    cache[1883] = decodeString(25528, 8053);
    cache[1884] = decodeString(25535, -8474);
    cache[1885] = decodeString(25534, -10994);
    cache[1886] = decodeString(25533, -28581);
    cache[1887] = decodeString(25532, 14539);
    // Slots 1888 to 1919 start at 25475. Slot 1909 = 1888 + 20 + 1 gives 25475 + 19 = 25494.
    cache[1888] = decodeString(25475, -5185);
    cache[1889] = decodeString(25474, -24820);
    cache[1890] = decodeString(25473, 16605);
    cache[1891] = decodeString(25472, -14836);
    cache[1892] = decodeString(25479, 30967);
    cache[1893] = decodeString(25478, -24749);
    cache[1894] = decodeString(25477, -9214);
    cache[1895] = decodeString(25476, 11337);
    cache[1896] = decodeString(25483, 32329);
    cache[1897] = decodeString(25482, -15812);
    cache[1898] = decodeString(25481, 2989);
    cache[1899] = decodeString(25480, 26681);
    cache[1900] = decodeString(25487, -22444);
    cache[1901] = decodeString(25486, 24667);
    cache[1902] = decodeString(25485, 4148);
    cache[1903] = decodeString(25484, -28457);
    cache[1904] = decodeString(25491, 6704);
    cache[1905] = decodeString(25490, 29951);
    cache[1906] = decodeString(25489, -9551);
    cache[1907] = decodeString(25488, 9494);
    cache[1908] = decodeString(25495, 7834);
    cache[1909] = decodeString(25494, 14342);
    cache[1910] = decodeString(25493, 17504);
    cache[1911] = decodeString(25492, -1273);
    cache[1912] = decodeString(25499, 31161);
    cache[1913] = decodeString(25498, 8372);
    cache[1914] = decodeString(25497, -16616);
    cache[1915] = decodeString(25496, 19269);
    cache[1916] = decodeString(25503, 12028);
    cache[1917] = decodeString(25502, 2491);
    cache[1918] = decodeString(25501, 9137);
    cache[1919] = decodeString(25500, 8291);
    // Slots 1920 to 1951 use base 25443. Slot 1936 = 1920 + 16 gives 25443 + 16 = 25459.
    cache[1920] = decodeString(25443, 16055);
    cache[1921] = decodeString(25442, 24127);
    cache[1922] = decodeString(25441, 7849);
    cache[1923] = decodeString(25440, -1250);
    cache[1924] = decodeString(25447, -28998);
    cache[1925] = decodeString(25446, -31743);
    cache[1926] = decodeString(25445, 9310);
    cache[1927] = decodeString(25444, 947);
    cache[1928] = decodeString(25451, 4194);
    cache[1929] = decodeString(25450, -17268);
    cache[1930] = decodeString(25449, -10459);
    cache[1931] = decodeString(25448, 11637);
    cache[1932] = decodeString(25455, 7417);
    cache[1933] = decodeString(25454, 23624);
    cache[1934] = decodeString(25453, 8157);
    cache[1935] = decodeString(25452, 16628);
    cache[1936] = decodeString(25459, 6321);
    cache[1937] = decodeString(25458, -18778);
    cache[1938] = decodeString(25457, 19117);
    cache[1939] = decodeString(25456, 28482);
    cache[1940] = decodeString(25463, -2829);
    cache[1941] = decodeString(25462, -22304);
    cache[1942] = decodeString(25461, 10114);
    cache[1943] = decodeString(25460, -19532);
    cache[1944] = decodeString(25467, 9564);
    cache[1945] = decodeString(25466, -19242);
    cache[1946] = decodeString(25465, -31279);
    cache[1947] = decodeString(25464, 729);
    cache[1948] = decodeString(25471, -2317);
    cache[1949] = decodeString(25470, -4143);
    cache[1950] = decodeString(25469, 1991);
    cache[1951] = decodeString(25468, -26292);
    // Slots 1952 to 1983 start at 25411. Slot 1970 = 1952 + 16 + 2 gives 25411 + 14 = 25425.
    cache[1952] = decodeString(25411, 24468);
    cache[1953] = decodeString(25410, 7288);
    cache[1954] = decodeString(25409, -14411);
    cache[1955] = decodeString(25408, 2824);
    cache[1956] = decodeString(25415, 26479);
    cache[1957] = decodeString(25414, -20848);
    cache[1958] = decodeString(25413, -20687);
    cache[1959] = decodeString(25412, 5952);
    cache[1960] = decodeString(25419, -25764);
    cache[1961] = decodeString(25418, 26662);
    cache[1962] = decodeString(25417, 2604);
    cache[1963] = decodeString(25416, 11411);
    cache[1964] = decodeString(25423, 31354);
    cache[1965] = decodeString(25422, -21528);
    cache[1966] = decodeString(25421, -15372);
    cache[1967] = decodeString(25420, -12057);
    cache[1968] = decodeString(25427, 15772);
    cache[1969] = decodeString(25426, 21463);
    cache[1970] = decodeString(25425, 12754);
    cache[1971] = decodeString(25424, 30400);
    cache[1972] = decodeString(25431, 2665);
    cache[1973] = decodeString(25430, 9072);
    cache[1974] = decodeString(25429, 23799);
    cache[1975] = decodeString(25428, 7999);
    cache[1976] = decodeString(25435, -22056);
    cache[1977] = decodeString(25434, -7547);
    cache[1978] = decodeString(25433, 29655);
    cache[1979] = decodeString(25432, -11019);
    cache[1980] = decodeString(25439, -11391);
    cache[1981] = decodeString(25438, -27298);
    cache[1982] = decodeString(25437, 18796);
    cache[1983] = decodeString(25436, -2204);
    // Slots 1984 to 2015 use base 25379. Slot 1999 = 1984 + 12 + 3 gives 25379 + 9 = 25388.
    cache[1984] = decodeString(25379, -17634);
    cache[1985] = decodeString(25378, -1918);
    cache[1986] = decodeString(25377, 2285);
    cache[1987] = decodeString(25376, 11940);
    cache[1988] = decodeString(25383, -12875);
    cache[1989] = decodeString(25382, -4446);
    cache[1990] = decodeString(25381, -20061);
    cache[1991] = decodeString(25380, 10430);
    cache[1992] = decodeString(25387, -21379);
    cache[1993] = decodeString(25386, 16636);
    cache[1994] = decodeString(25385, -11986);
    cache[1995] = decodeString(25384, -23880);
    cache[1996] = decodeString(25391, -21718);
    cache[1997] = decodeString(25390, -695);
    cache[1998] = decodeString(25389, -15256);
    cache[1999] = decodeString(25388, -29739);
    cache[2000] = decodeString(25395, -7787);
    cache[2001] = decodeString(25394, -9522);
    cache[2002] = decodeString(25393, 3184);
    cache[2003] = decodeString(25392, -24287);
    cache[2004] = decodeString(25399, -18652);
    cache[2005] = decodeString(25398, -5070);
    cache[2006] = decodeString(25397, 1371);
    cache[2007] = decodeString(25396, -32353);
    cache[2008] = decodeString(25403, 10180);
    cache[2009] = decodeString(25402, 99);
    cache[2010] = decodeString(25401, 18536);
    cache[2011] = decodeString(25400, -7039);
    cache[2012] = decodeString(25407, -13693);
    cache[2013] = decodeString(25406, -10733);
    cache[2014] = decodeString(25405, -7487);
    cache[2015] = decodeString(25404, -23947);
    // Slots 2016 to 2047 end the second 1024 slots with base 25347 (25571 - 7*32). Slot 2039 =
    // 2016 + 20 + 3 gives 25347 + 17 = 25364.
    cache[2016] = decodeString(25347, 27144);
    cache[2017] = decodeString(25346, -23458);
    cache[2018] = decodeString(25345, 30160);
    cache[2019] = decodeString(25344, 21471);
    cache[2020] = decodeString(25351, -2254);
    cache[2021] = decodeString(25350, -5989);
    cache[2022] = decodeString(25349, -12391);
    cache[2023] = decodeString(25348, -5756);
    cache[2024] = decodeString(25355, 13783);
    cache[2025] = decodeString(25354, -3708);
    cache[2026] = decodeString(25353, 18941);
    cache[2027] = decodeString(25352, 28613);
    cache[2028] = decodeString(25359, -13657);
    cache[2029] = decodeString(25358, 11465);
    cache[2030] = decodeString(25357, 15674);
    cache[2031] = decodeString(25356, 25590);
    cache[2032] = decodeString(25363, 32383);
    cache[2033] = decodeString(25362, -7726);
    cache[2034] = decodeString(25361, 9817);
    cache[2035] = decodeString(25360, 14293);
    cache[2036] = decodeString(25367, 21592);
    cache[2037] = decodeString(25366, 699);
    cache[2038] = decodeString(25365, -13913);
    cache[2039] = decodeString(25364, 1280);
    cache[2040] = decodeString(25371, -27660);
    cache[2041] = decodeString(25370, -11192);
    cache[2042] = decodeString(25369, -13493);
    cache[2043] = decodeString(25368, -28784);
    cache[2044] = decodeString(25375, -7039);
    cache[2045] = decodeString(25374, 708);
    cache[2046] = decodeString(25373, 5012);
    cache[2047] = decodeString(25372, 26608);
    // From slot 2048 bit 11 comes into play. It is clear in 25827, so XOR with 2048 adds it and
    // the base jumps to 27875, above every earlier first argument. Slot 2063 = 2048 + 12 + 3 gives
    // 27875 + 9 = 27884.
    cache[2048] = decodeString(27875, 6883);
    cache[2049] = decodeString(27874, -10829);
    cache[2050] = decodeString(27873, -24128);
    cache[2051] = decodeString(27872, 13642);
    cache[2052] = decodeString(27879, -20755);
    cache[2053] = decodeString(27878, -7787);
    cache[2054] = decodeString(27877, 5348);
    cache[2055] = decodeString(27876, 11342);
    cache[2056] = decodeString(27883, -2819);
    cache[2057] = decodeString(27882, 2713);
    cache[2058] = decodeString(27881, -14210);
    cache[2059] = decodeString(27880, -8460);
    cache[2060] = decodeString(27887, 4130);
    cache[2061] = decodeString(27886, -6891);
    cache[2062] = decodeString(27885, 26324);
    cache[2063] = decodeString(27884, 8361);
    cache[2064] = decodeString(27891, 28374);
    cache[2065] = decodeString(27890, -29387);
    cache[2066] = decodeString(27889, -13897);
    cache[2067] = decodeString(27888, 18462);
    cache[2068] = decodeString(27895, 32077);
    cache[2069] = decodeString(27894, -4567);
    cache[2070] = decodeString(27893, 7467);
    cache[2071] = decodeString(27892, 2364);
    cache[2072] = decodeString(27899, -29142);
    cache[2073] = decodeString(27898, 28890);
    cache[2074] = decodeString(27897, -31364);
    cache[2075] = decodeString(27896, 29336);
    cache[2076] = decodeString(27903, -3225);
    cache[2077] = decodeString(27902, 7047);
    cache[2078] = decodeString(27901, 23124);
    cache[2079] = decodeString(27900, 32599);
    // Slots 2080 to 2111 use base 27843. Slot 2097 = 2080 + 16 + 1 gives 27843 + 15 = 27858.
    cache[2080] = decodeString(27843, 292);
    cache[2081] = decodeString(27842, -19151);
    cache[2082] = decodeString(27841, -10017);
    cache[2083] = decodeString(27840, 21678);
    cache[2084] = decodeString(27847, -4062);
    cache[2085] = decodeString(27846, 14574);
    cache[2086] = decodeString(27845, -27851);
    cache[2087] = decodeString(27844, 30070);
    cache[2088] = decodeString(27851, 20022);
    cache[2089] = decodeString(27850, 14579);
    cache[2090] = decodeString(27849, 29848);
    cache[2091] = decodeString(27848, 9498);
    cache[2092] = decodeString(27855, -6402);
    cache[2093] = decodeString(27854, 29011);
    cache[2094] = decodeString(27853, -30345);
    cache[2095] = decodeString(27852, 24936);
    cache[2096] = decodeString(27859, 8041);
    cache[2097] = decodeString(27858, -10992);
    cache[2098] = decodeString(27857, 22984);
    cache[2099] = decodeString(27856, -25605);
    cache[2100] = decodeString(27863, 10521);
    cache[2101] = decodeString(27862, 25438);
    cache[2102] = decodeString(27861, 8497);
    cache[2103] = decodeString(27860, 12045);
    cache[2104] = decodeString(27867, 8091);
    cache[2105] = decodeString(27866, 6703);
    cache[2106] = decodeString(27865, -31298);
    cache[2107] = decodeString(27864, 23745);
    cache[2108] = decodeString(27871, -18269);
    cache[2109] = decodeString(27870, 15087);
    cache[2110] = decodeString(27869, 2995);
    cache[2111] = decodeString(27868, 22390);
    // Slots 2112 to 2143 start at 27811. Slot 2125 = 2112 + 12 + 1 gives 27811 + 11 = 27822.
    cache[2112] = decodeString(27811, 855);
    cache[2113] = decodeString(27810, -15759);
    cache[2114] = decodeString(27809, -21050);
    cache[2115] = decodeString(27808, 24037);
    cache[2116] = decodeString(27815, 13241);
    cache[2117] = decodeString(27814, 1275);
    cache[2118] = decodeString(27813, -32659);
    cache[2119] = decodeString(27812, -30939);
    cache[2120] = decodeString(27819, -9651);
    cache[2121] = decodeString(27818, -25161);
    cache[2122] = decodeString(27817, 19118);
    cache[2123] = decodeString(27816, -7438);
    cache[2124] = decodeString(27823, -11754);
    cache[2125] = decodeString(27822, 8408);
    cache[2126] = decodeString(27821, -14975);
    cache[2127] = decodeString(27820, 27764);
    cache[2128] = decodeString(27827, 2280);
    cache[2129] = decodeString(27826, 13422);
    cache[2130] = decodeString(27825, -10748);
    cache[2131] = decodeString(27824, 20442);
    cache[2132] = decodeString(27831, 4285);
    cache[2133] = decodeString(27830, 19869);
    cache[2134] = decodeString(27829, 5941);
    cache[2135] = decodeString(27828, 17956);
    cache[2136] = decodeString(27835, 31892);
    cache[2137] = decodeString(27834, -19992);
    cache[2138] = decodeString(27833, -9209);
    cache[2139] = decodeString(27832, 462);
    cache[2140] = decodeString(27839, 1577);
    cache[2141] = decodeString(27838, -8919);
    cache[2142] = decodeString(27837, 18064);
    cache[2143] = decodeString(27836, -4315);
    // Slots 2144 to 2175 use base 27779. Slot 2150 = 2144 + 4 + 2 gives 27779 + 2 = 27781.
    cache[2144] = decodeString(27779, -22734);
    cache[2145] = decodeString(27778, -18739);
    cache[2146] = decodeString(27777, -28365);
    cache[2147] = decodeString(27776, -3261);
    cache[2148] = decodeString(27783, 28535);
    cache[2149] = decodeString(27782, -12577);
    cache[2150] = decodeString(27781, 32555);
    cache[2151] = decodeString(27780, -3441);
    cache[2152] = decodeString(27787, 6049);
    cache[2153] = decodeString(27786, -7488);
    cache[2154] = decodeString(27785, -27037);
    cache[2155] = decodeString(27784, -15737);
    cache[2156] = decodeString(27791, -8798);
    cache[2157] = decodeString(27790, 22689);
    cache[2158] = decodeString(27789, -3889);
    cache[2159] = decodeString(27788, 12233);
    cache[2160] = decodeString(27795, 7136);
    cache[2161] = decodeString(27794, 10561);
    cache[2162] = decodeString(27793, -15206);
    cache[2163] = decodeString(27792, 17673);
    cache[2164] = decodeString(27799, 30626);
    cache[2165] = decodeString(27798, 3176);
    cache[2166] = decodeString(27797, -22031);
    cache[2167] = decodeString(27796, 13886);
    cache[2168] = decodeString(27803, 6988);
    cache[2169] = decodeString(27802, -31802);
    cache[2170] = decodeString(27801, -8296);
    cache[2171] = decodeString(27800, -12467);
    cache[2172] = decodeString(27807, 3003);
    cache[2173] = decodeString(27806, 6421);
    cache[2174] = decodeString(27805, 24690);
    cache[2175] = decodeString(27804, 30543);
    // Slots 2176 to 2207 start at 27747. Slot 2190 = 2176 + 12 + 2 gives 27747 + 10 = 27757.
    cache[2176] = decodeString(27747, 9630);
    cache[2177] = decodeString(27746, -13913);
    cache[2178] = decodeString(27745, -12500);
    cache[2179] = decodeString(27744, -16863);
    cache[2180] = decodeString(27751, -2799);
    cache[2181] = decodeString(27750, -15657);
    cache[2182] = decodeString(27749, -27132);
    cache[2183] = decodeString(27748, 8108);
    cache[2184] = decodeString(27755, 24170);
    cache[2185] = decodeString(27754, 16354);
    cache[2186] = decodeString(27753, -9225);
    cache[2187] = decodeString(27752, -27626);
    cache[2188] = decodeString(27759, 530);
    cache[2189] = decodeString(27758, -2816);
    cache[2190] = decodeString(27757, 946);
    cache[2191] = decodeString(27756, -10088);
    cache[2192] = decodeString(27763, -14633);
    cache[2193] = decodeString(27762, 6450);
    cache[2194] = decodeString(27761, 6724);
    cache[2195] = decodeString(27760, -27705);
    cache[2196] = decodeString(27767, -31560);
    cache[2197] = decodeString(27766, -5218);
    cache[2198] = decodeString(27765, -22927);
    cache[2199] = decodeString(27764, -15570);
    cache[2200] = decodeString(27771, 23029);
    cache[2201] = decodeString(27770, -20585);
    cache[2202] = decodeString(27769, -18284);
    cache[2203] = decodeString(27768, -3761);
    cache[2204] = decodeString(27775, 11694);
    cache[2205] = decodeString(27774, -22737);
    cache[2206] = decodeString(27773, 6860);
    cache[2207] = decodeString(27772, 20691);
    // Slots 2208 to 2239 use base 27715. Slot 2227 = 2208 + 16 + 3 gives 27715 + 13 = 27728.
    cache[2208] = decodeString(27715, 3955);
    cache[2209] = decodeString(27714, 9754);
    cache[2210] = decodeString(27713, -1778);
    cache[2211] = decodeString(27712, 1632);
    cache[2212] = decodeString(27719, 4032);
    cache[2213] = decodeString(27718, -32165);
    cache[2214] = decodeString(27717, -24401);
    cache[2215] = decodeString(27716, -30026);
    cache[2216] = decodeString(27723, 31014);
    cache[2217] = decodeString(27722, -5771);
    cache[2218] = decodeString(27721, -30448);
    cache[2219] = decodeString(27720, -27933);
    cache[2220] = decodeString(27727, -4939);
    cache[2221] = decodeString(27726, 23464);
    cache[2222] = decodeString(27725, 27026);
    cache[2223] = decodeString(27724, 20220);
    cache[2224] = decodeString(27731, 133);
    cache[2225] = decodeString(27730, -9241);
    cache[2226] = decodeString(27729, -29350);
    cache[2227] = decodeString(27728, 3398);
    cache[2228] = decodeString(27735, 18343);
    cache[2229] = decodeString(27734, 21312);
    cache[2230] = decodeString(27733, 5928);
    cache[2231] = decodeString(27732, 11693);
    cache[2232] = decodeString(27739, -11916);
    cache[2233] = decodeString(27738, -28251);
    cache[2234] = decodeString(27737, 32506);
    cache[2235] = decodeString(27736, 5138);
    cache[2236] = decodeString(27743, -16877);
    cache[2237] = decodeString(27742, -2157);
    cache[2238] = decodeString(27741, 2634);
    cache[2239] = decodeString(27740, -23570);
    // Slots 2240 to 2262 form the last, partial block of 23 slots with base 27683. Slot 2250 =
    // 2240 + 8 + 2 gives 27683 + 6 = 27689.
    cache[2240] = decodeString(27683, -4579);
    cache[2241] = decodeString(27682, -24213);
    cache[2242] = decodeString(27681, -12142);
    cache[2243] = decodeString(27680, -7987);
    cache[2244] = decodeString(27687, 26042);
    cache[2245] = decodeString(27686, 14991);
    cache[2246] = decodeString(27685, -1792);
    cache[2247] = decodeString(27684, -4682);
    cache[2248] = decodeString(27691, -21531);
    cache[2249] = decodeString(27690, 3339);
    cache[2250] = decodeString(27689, -27168);
    cache[2251] = decodeString(27688, -12718);
    cache[2252] = decodeString(27695, 28602);
    cache[2253] = decodeString(27694, 20999);
    cache[2254] = decodeString(27693, 25281);
    cache[2255] = decodeString(27692, 25418);
    cache[2256] = decodeString(27699, 5612);
    cache[2257] = decodeString(27698, 32184);
    cache[2258] = decodeString(27697, -31906);
    cache[2259] = decodeString(27696, -20571);
    cache[2260] = decodeString(27703, 1091);
    cache[2261] = decodeString(27702, 6762);
    // Slot 2262 is the last store, so cache needs at least 2263 elements or this line throws
    // ArrayIndexOutOfBoundsException before the method returns. Its first argument 27701 is 27683
    // + 4*5 - 2, because 2262 = 2240 + 20 + 2. Any cache elements past 2262 are not written by
    // this method and keep their prior value.
    cache[2262] = decodeString(27701, -1882);
  }

    // Fills entries 2263..4517 of the decoded constant table.
    private static void fillCache() {
        // The local variable holds the same array reference as the static field, not a copy of the
        // array, so every write below lands in ArgArrays.cache. It shadows the field's name for
        // the rest of the method, so any added line of the form cache[k] = ... in this body still
        // writes into the shared array.
        Object[] cache = ArgArrays.cache;
        // First slot of the range, and it does not start on an aligned boundary. 2263 is 0x8D7,
        // and 0x8D7 XOR 0x64E3 = 0x6C34 = 27700, which matches the first argument shown. The
        // aligned 32-slot block 0x8C0..0x8DF maps onto first arguments 27680..27711. Slots
        // 2263..2271 are the tail of that block and use 27700 and 27704..27711; the rest of the
        // block falls outside what this method writes.
        cache[2263] = decodeString(27700, -15378);
        // 2264 is 0x8D8, whose low two bits 00 become 11 under the key, giving 0x6C3B = 27707.
        // Inside every aligned group of four slots, the first arguments therefore run backwards:
        // n+3, n+2, n+1, n. That is why slots 2264..2267 show 27707, 27706, 27705, 27704.
        cache[2264] = decodeString(27707, 29163);
        cache[2265] = decodeString(27706, 2997);
        cache[2266] = decodeString(27705, 32478);
        cache[2267] = decodeString(27704, -29161);
        cache[2268] = decodeString(27711, 12016);
        cache[2269] = decodeString(27710, 15185);
        cache[2270] = decodeString(27709, -13871);
        cache[2271] = decodeString(27708, 3555);
        // Slot 2272 is 0x8E0 and begins a new aligned block of 32: 0x8E0 XOR 0x64E3 = 0x6C03 =
        // 27651. The block 0x8E0..0x8FF covers first arguments 27648..27679, just below the
        // 27680..27711 band of the block before it. The key's low byte 0xE3 inverts index bits 5
        // to 7, so going up one block of 32 moves the argument band down by 32.
        cache[2272] = decodeString(27651, -32738);
        cache[2273] = decodeString(27650, -15757);
        cache[2274] = decodeString(27649, 4844);
        cache[2275] = decodeString(27648, -30587);
        // 2276 is 0x8E4. Its low five bits 00100 XOR 00011 give 00111, so the first argument is
        // 0x6C07 = 27655. Bit 2 is clear in the key, so aligned quads keep their order relative to
        // each other and reverse only internally. Quad 2272..2275 uses 27648..27651, and quad
        // 2276..2279 uses 27652..27655.
        cache[2276] = decodeString(27655, 27618);
        cache[2277] = decodeString(27654, 22227);
        cache[2278] = decodeString(27653, -872);
        cache[2279] = decodeString(27652, 9662);
        cache[2280] = decodeString(27659, -17870);
        cache[2281] = decodeString(27658, 2163);
        cache[2282] = decodeString(27657, 25416);
        cache[2283] = decodeString(27656, 16760);
        cache[2284] = decodeString(27663, -13400);
        cache[2285] = decodeString(27662, -15766);
        cache[2286] = decodeString(27661, -10841);
        cache[2287] = decodeString(27660, 11185);
        cache[2288] = decodeString(27667, 2681);
        cache[2289] = decodeString(27666, -7018);
        cache[2290] = decodeString(27665, 3396);
        cache[2291] = decodeString(27664, -2226);
        cache[2292] = decodeString(27671, -21913);
        cache[2293] = decodeString(27670, 11863);
        cache[2294] = decodeString(27669, -13735);
        cache[2295] = decodeString(27668, 12321);
        cache[2296] = decodeString(27675, -14814);
        cache[2297] = decodeString(27674, -18533);
        cache[2298] = decodeString(27673, 15683);
        cache[2299] = decodeString(27672, -20147);
        cache[2300] = decodeString(27679, 6845);
        cache[2301] = decodeString(27678, 5842);
        cache[2302] = decodeString(27677, 8090);
        cache[2303] = decodeString(27676, 24656);
        // 2304 is 0x900, and 0x900 XOR 0x64E3 = 0x6DE3 = 28131. Going from 0x8FF to 0x900 sets
        // index bit 8. The key leaves bit 8 unchanged, so the result moves from the 0x6C00 band
        // into the 0x6D00 band. The previous slot, 2303, used 27676, and this one jumps to 28131.
        cache[2304] = decodeString(28131, 26028);
        cache[2305] = decodeString(28130, -3284);
        cache[2306] = decodeString(28129, 5244);
        cache[2307] = decodeString(28128, 6672);
        cache[2308] = decodeString(28135, 24825);
        cache[2309] = decodeString(28134, 24792);
        cache[2310] = decodeString(28133, 7600);
        cache[2311] = decodeString(28132, 9569);
        cache[2312] = decodeString(28139, -31232);
        cache[2313] = decodeString(28138, -25276);
        cache[2314] = decodeString(28137, 12026);
        cache[2315] = decodeString(28136, -4164);
        cache[2316] = decodeString(28143, 21467);
        cache[2317] = decodeString(28142, -27275);
        cache[2318] = decodeString(28141, -15727);
        cache[2319] = decodeString(28140, -9231);
        cache[2320] = decodeString(28147, -22677);
        cache[2321] = decodeString(28146, -28195);
        cache[2322] = decodeString(28145, 20208);
        cache[2323] = decodeString(28144, 16709);
        cache[2324] = decodeString(28151, -15277);
        cache[2325] = decodeString(28150, -22780);
        cache[2326] = decodeString(28149, 1354);
        cache[2327] = decodeString(28148, 10266);
        cache[2328] = decodeString(28155, 10729);
        cache[2329] = decodeString(28154, -17413);
        cache[2330] = decodeString(28153, -31031);
        cache[2331] = decodeString(28152, -17620);
        cache[2332] = decodeString(28159, 32294);
        cache[2333] = decodeString(28158, 12718);
        cache[2334] = decodeString(28157, 9656);
        cache[2335] = decodeString(28156, -28379);
        // 2336 is 0x920, giving 0x6DC3 = 28099, exactly 32 below the 28131 that opened the
        // previous block. Inside one 256-aligned group of slots, each step up by 32 slots moves
        // the block base down by 32: 0x6DE0, then 0x6DC0, then 0x6DA0, and so on, because bits 5
        // to 7 are inverted.
        cache[2336] = decodeString(28099, 5367);
        cache[2337] = decodeString(28098, 9225);
        cache[2338] = decodeString(28097, -9491);
        cache[2339] = decodeString(28096, 24943);
        cache[2340] = decodeString(28103, -20838);
        cache[2341] = decodeString(28102, 22730);
        cache[2342] = decodeString(28101, 6654);
        cache[2343] = decodeString(28100, 5227);
        cache[2344] = decodeString(28107, 18058);
        cache[2345] = decodeString(28106, 31997);
        cache[2346] = decodeString(28105, -20509);
        cache[2347] = decodeString(28104, -6684);
        cache[2348] = decodeString(28111, -6749);
        cache[2349] = decodeString(28110, 15766);
        cache[2350] = decodeString(28109, 16032);
        cache[2351] = decodeString(28108, 6760);
        cache[2352] = decodeString(28115, -11343);
        cache[2353] = decodeString(28114, -2261);
        cache[2354] = decodeString(28113, -8605);
        cache[2355] = decodeString(28112, 5585);
        cache[2356] = decodeString(28119, -22531);
        cache[2357] = decodeString(28118, -27864);
        cache[2358] = decodeString(28117, -11708);
        cache[2359] = decodeString(28116, -6440);
        cache[2360] = decodeString(28123, -498);
        cache[2361] = decodeString(28122, 28317);
        cache[2362] = decodeString(28121, -17141);
        cache[2363] = decodeString(28120, -21718);
        cache[2364] = decodeString(28127, 11245);
        cache[2365] = decodeString(28126, 26951);
        cache[2366] = decodeString(28125, 10146);
        cache[2367] = decodeString(28124, -25152);
        // 2368 is 0x940, giving 0x6DA3 = 28067. XOR with a fixed key maps distinct inputs to
        // distinct outputs, so no two slots in this method share a first argument. A new line that
        // keeps the same relation takes index XOR 0x64E3 as its first argument. Reusing an
        // argument already present would give two slots the same first argument.
        cache[2368] = decodeString(28067, 13717);
        cache[2369] = decodeString(28066, 26261);
        cache[2370] = decodeString(28065, 15289);
        cache[2371] = decodeString(28064, -19751);
        cache[2372] = decodeString(28071, 20820);
        cache[2373] = decodeString(28070, 6257);
        cache[2374] = decodeString(28069, 23311);
        cache[2375] = decodeString(28068, -19777);
        cache[2376] = decodeString(28075, -4342);
        cache[2377] = decodeString(28074, -22609);
        cache[2378] = decodeString(28073, 22018);
        cache[2379] = decodeString(28072, -30609);
        cache[2380] = decodeString(28079, 13431);
        cache[2381] = decodeString(28078, 31671);
        cache[2382] = decodeString(28077, 1420);
        cache[2383] = decodeString(28076, 5853);
        cache[2384] = decodeString(28083, 1752);
        cache[2385] = decodeString(28082, -30973);
        cache[2386] = decodeString(28081, -15467);
        cache[2387] = decodeString(28080, 15606);
        cache[2388] = decodeString(28087, 17406);
        cache[2389] = decodeString(28086, 1898);
        cache[2390] = decodeString(28085, 32696);
        cache[2391] = decodeString(28084, 8563);
        cache[2392] = decodeString(28091, -14529);
        cache[2393] = decodeString(28090, -22618);
        cache[2394] = decodeString(28089, 9491);
        cache[2395] = decodeString(28088, -7184);
        cache[2396] = decodeString(28095, 14258);
        cache[2397] = decodeString(28094, 14491);
        cache[2398] = decodeString(28093, 24236);
        cache[2399] = decodeString(28092, -4466);
        // 2400 is 0x960, giving 0x6D83 = 28035. Each call's result is stored before the next call
        // starts. If decodeString throws at some slot, every lower slot in this range already
        // holds its new value, while that slot and every higher one keep whatever they held
        // before, since fillCache catches nothing.
        cache[2400] = decodeString(28035, 10770);
        cache[2401] = decodeString(28034, 32547);
        cache[2402] = decodeString(28033, -11921);
        cache[2403] = decodeString(28032, -21934);
        cache[2404] = decodeString(28039, 11422);
        cache[2405] = decodeString(28038, 17851);
        cache[2406] = decodeString(28037, -24857);
        cache[2407] = decodeString(28036, 30445);
        cache[2408] = decodeString(28043, 11244);
        cache[2409] = decodeString(28042, 5379);
        cache[2410] = decodeString(28041, 17136);
        cache[2411] = decodeString(28040, -30547);
        cache[2412] = decodeString(28047, -24151);
        cache[2413] = decodeString(28046, 24102);
        cache[2414] = decodeString(28045, 6527);
        cache[2415] = decodeString(28044, -4949);
        cache[2416] = decodeString(28051, 25788);
        cache[2417] = decodeString(28050, -6514);
        cache[2418] = decodeString(28049, 10743);
        cache[2419] = decodeString(28048, -30576);
        cache[2420] = decodeString(28055, 2478);
        cache[2421] = decodeString(28054, 26337);
        cache[2422] = decodeString(28053, 16903);
        cache[2423] = decodeString(28052, -19269);
        cache[2424] = decodeString(28059, -31704);
        cache[2425] = decodeString(28058, 16588);
        cache[2426] = decodeString(28057, 3203);
        cache[2427] = decodeString(28056, -26766);
        cache[2428] = decodeString(28063, -26626);
        cache[2429] = decodeString(28062, 7970);
        cache[2430] = decodeString(28061, -3396);
        cache[2431] = decodeString(28060, -9269);
        // 2432 is 0x980, giving 0x6D63 = 28003. The second argument here, -16488, has no
        // arithmetic link to the index that this code shows. It cannot be rebuilt from the slot
        // number the way the first argument can, so each pair must stay together on its own line
        // when lines are moved or edited.
        cache[2432] = decodeString(28003, -16488);
        cache[2433] = decodeString(28002, -21879);
        cache[2434] = decodeString(28001, -510);
        cache[2435] = decodeString(28000, 22451);
        cache[2436] = decodeString(28007, -657);
        cache[2437] = decodeString(28006, 9298);
        cache[2438] = decodeString(28005, -21067);
        cache[2439] = decodeString(28004, -5354);
        cache[2440] = decodeString(28011, -14718);
        cache[2441] = decodeString(28010, -30397);
        cache[2442] = decodeString(28009, 21378);
        cache[2443] = decodeString(28008, -11313);
        cache[2444] = decodeString(28015, 4651);
        cache[2445] = decodeString(28014, -7641);
        cache[2446] = decodeString(28013, 30453);
        cache[2447] = decodeString(28012, -28317);
        cache[2448] = decodeString(28019, 17029);
        cache[2449] = decodeString(28018, -8944);
        cache[2450] = decodeString(28017, -31625);
        cache[2451] = decodeString(28016, -3371);
        cache[2452] = decodeString(28023, -22025);
        cache[2453] = decodeString(28022, 21032);
        cache[2454] = decodeString(28021, 11996);
        cache[2455] = decodeString(28020, -3692);
        cache[2456] = decodeString(28027, -21193);
        cache[2457] = decodeString(28026, 2605);
        cache[2458] = decodeString(28025, -10817);
        cache[2459] = decodeString(28024, 14832);
        cache[2460] = decodeString(28031, -19401);
        cache[2461] = decodeString(28030, 2202);
        cache[2462] = decodeString(28029, 30075);
        cache[2463] = decodeString(28028, 30860);
        // The relation also runs backwards. To find the slot that uses a given first argument, XOR
        // it with the same key: 27971 is 0x6D43, and 0x6D43 XOR 0x64E3 = 0x9A0 = 2464, which is
        // this line's slot.
        cache[2464] = decodeString(27971, 4077);
        cache[2465] = decodeString(27970, -31446);
        cache[2466] = decodeString(27969, 18565);
        cache[2467] = decodeString(27968, 22432);
        cache[2468] = decodeString(27975, 6305);
        cache[2469] = decodeString(27974, -4723);
        cache[2470] = decodeString(27973, -24838);
        cache[2471] = decodeString(27972, -10356);
        cache[2472] = decodeString(27979, -5232);
        cache[2473] = decodeString(27978, 11611);
        cache[2474] = decodeString(27977, 26533);
        cache[2475] = decodeString(27976, 19896);
        cache[2476] = decodeString(27983, -8610);
        cache[2477] = decodeString(27982, -17243);
        cache[2478] = decodeString(27981, 25163);
        cache[2479] = decodeString(27980, -12669);
        cache[2480] = decodeString(27987, -1794);
        cache[2481] = decodeString(27986, 20863);
        cache[2482] = decodeString(27985, -23974);
        cache[2483] = decodeString(27984, -11030);
        cache[2484] = decodeString(27991, -1688);
        cache[2485] = decodeString(27990, -28552);
        cache[2486] = decodeString(27989, 12708);
        cache[2487] = decodeString(27988, 11635);
        cache[2488] = decodeString(27995, 30626);
        cache[2489] = decodeString(27994, 8807);
        cache[2490] = decodeString(27993, 13370);
        cache[2491] = decodeString(27992, 24182);
        cache[2492] = decodeString(27999, 7870);
        cache[2493] = decodeString(27998, -20775);
        cache[2494] = decodeString(27997, -15644);
        cache[2495] = decodeString(27996, -27394);
        // 2496 is 0x9C0, giving 0x6D23 = 27939. The writes go in strictly ascending slot order
        // with one statement per slot and no gaps. Slot k is therefore the (k − 2263)-th statement
        // after the first assignment: 2496 − 2263 = 233 statements in.
        cache[2496] = decodeString(27939, 4589);
        cache[2497] = decodeString(27938, 22339);
        cache[2498] = decodeString(27937, 28563);
        cache[2499] = decodeString(27936, -4736);
        cache[2500] = decodeString(27943, -4836);
        cache[2501] = decodeString(27942, 29642);
        cache[2502] = decodeString(27941, -17296);
        cache[2503] = decodeString(27940, -22350);
        cache[2504] = decodeString(27947, -17386);
        cache[2505] = decodeString(27946, 8349);
        cache[2506] = decodeString(27945, -5762);
        cache[2507] = decodeString(27944, -24852);
        cache[2508] = decodeString(27951, 28823);
        cache[2509] = decodeString(27950, -11867);
        cache[2510] = decodeString(27949, -28656);
        cache[2511] = decodeString(27948, 24414);
        cache[2512] = decodeString(27955, 6234);
        cache[2513] = decodeString(27954, 30251);
        cache[2514] = decodeString(27953, -7088);
        cache[2515] = decodeString(27952, 31439);
        cache[2516] = decodeString(27959, 16037);
        cache[2517] = decodeString(27958, 32577);
        cache[2518] = decodeString(27957, 17199);
        cache[2519] = decodeString(27956, -4715);
        cache[2520] = decodeString(27963, -12501);
        cache[2521] = decodeString(27962, 16823);
        cache[2522] = decodeString(27961, -17378);
        cache[2523] = decodeString(27960, -9054);
        cache[2524] = decodeString(27967, 16379);
        cache[2525] = decodeString(27966, 11465);
        cache[2526] = decodeString(27965, 14393);
        cache[2527] = decodeString(27964, 9998);
        // 2528 is 0x9E0, giving 0x6D03 = 27907. This is the last of the eight 32-slot blocks in
        // the group 0x900..0x9FF. Together, that group's first arguments fill 0x6D00..0x6DFF, that
        // is 27904 to 28159, each value exactly once.
        cache[2528] = decodeString(27907, -16697);
        cache[2529] = decodeString(27906, 31068);
        cache[2530] = decodeString(27905, -29503);
        cache[2531] = decodeString(27904, 26042);
        cache[2532] = decodeString(27911, -4770);
        cache[2533] = decodeString(27910, 19525);
        cache[2534] = decodeString(27909, 21964);
        cache[2535] = decodeString(27908, 25983);
        cache[2536] = decodeString(27915, -30503);
        cache[2537] = decodeString(27914, -13450);
        cache[2538] = decodeString(27913, 28311);
        cache[2539] = decodeString(27912, -15810);
        cache[2540] = decodeString(27919, -17282);
        cache[2541] = decodeString(27918, 11795);
        cache[2542] = decodeString(27917, -27217);
        cache[2543] = decodeString(27916, 29252);
        cache[2544] = decodeString(27923, -3272);
        cache[2545] = decodeString(27922, 2713);
        cache[2546] = decodeString(27921, 31108);
        cache[2547] = decodeString(27920, 8383);
        cache[2548] = decodeString(27927, -17128);
        cache[2549] = decodeString(27926, 16781);
        cache[2550] = decodeString(27925, 22308);
        cache[2551] = decodeString(27924, 19793);
        cache[2552] = decodeString(27931, -9630);
        cache[2553] = decodeString(27930, 27764);
        cache[2554] = decodeString(27929, -19151);
        cache[2555] = decodeString(27928, -3232);
        cache[2556] = decodeString(27935, -28156);
        cache[2557] = decodeString(27934, 28241);
        cache[2558] = decodeString(27933, -8230);
        cache[2559] = decodeString(27932, 7022);
        // 2560 is 0xA00, giving 0x6EE3 = 28387. In the group 0xA00..0xAFF, the first arguments
        // move to 0x6E00..0x6EFF, which is 28160 to 28415. From 0x9FF to 0xA00, index bit 8 clears
        // and bit 9 sets. The key touches neither bit, so the band lands directly above the
        // previous group's band.
        cache[2560] = decodeString(28387, 8459);
        cache[2561] = decodeString(28386, -32373);
        cache[2562] = decodeString(28385, 6135);
        cache[2563] = decodeString(28384, -18109);
        cache[2564] = decodeString(28391, 28936);
        cache[2565] = decodeString(28390, -25194);
        cache[2566] = decodeString(28389, -8748);
        cache[2567] = decodeString(28388, -9456);
        cache[2568] = decodeString(28395, -9285);
        cache[2569] = decodeString(28394, 22572);
        cache[2570] = decodeString(28393, -29869);
        cache[2571] = decodeString(28392, 16926);
        cache[2572] = decodeString(28399, -31695);
        cache[2573] = decodeString(28398, 28207);
        cache[2574] = decodeString(28397, 26150);
        cache[2575] = decodeString(28396, -5485);
        cache[2576] = decodeString(28403, 9908);
        cache[2577] = decodeString(28402, 15604);
        cache[2578] = decodeString(28401, 24179);
        cache[2579] = decodeString(28400, 2205);
        cache[2580] = decodeString(28407, -4276);
        cache[2581] = decodeString(28406, -28426);
        cache[2582] = decodeString(28405, 7969);
        cache[2583] = decodeString(28404, 20858);
        cache[2584] = decodeString(28411, -25583);
        cache[2585] = decodeString(28410, 30307);
        cache[2586] = decodeString(28409, 14346);
        cache[2587] = decodeString(28408, 22417);
        cache[2588] = decodeString(28415, -929);
        cache[2589] = decodeString(28414, -26858);
        cache[2590] = decodeString(28413, -12186);
        cache[2591] = decodeString(28412, -32498);
        // 2592 is 0xA20, giving 0x6EC3 = 28355. The value stored in a slot is whatever
        // decodeString hands back. The array's element type is Object, so the assignment accepts
        // any reference, and this method puts no type on the entries.
        cache[2592] = decodeString(28355, 19111);
        cache[2593] = decodeString(28354, 31407);
        cache[2594] = decodeString(28353, -24956);
        cache[2595] = decodeString(28352, -13153);
        cache[2596] = decodeString(28359, -30125);
        cache[2597] = decodeString(28358, -6630);
        cache[2598] = decodeString(28357, -9926);
        cache[2599] = decodeString(28356, -15000);
        cache[2600] = decodeString(28363, -14279);
        cache[2601] = decodeString(28362, -3747);
        cache[2602] = decodeString(28361, 8647);
        cache[2603] = decodeString(28360, -20419);
        cache[2604] = decodeString(28367, -29082);
        cache[2605] = decodeString(28366, -15762);
        cache[2606] = decodeString(28365, -1574);
        cache[2607] = decodeString(28364, -24910);
        cache[2608] = decodeString(28371, 27839);
        cache[2609] = decodeString(28370, -10826);
        cache[2610] = decodeString(28369, 21937);
        cache[2611] = decodeString(28368, 30805);
        cache[2612] = decodeString(28375, -28634);
        cache[2613] = decodeString(28374, 27012);
        cache[2614] = decodeString(28373, -24098);
        cache[2615] = decodeString(28372, 9096);
        cache[2616] = decodeString(28379, 8237);
        cache[2617] = decodeString(28378, 18374);
        cache[2618] = decodeString(28377, 2560);
        cache[2619] = decodeString(28376, 11948);
        cache[2620] = decodeString(28383, 29429);
        cache[2621] = decodeString(28382, 11296);
        cache[2622] = decodeString(28381, -11250);
        cache[2623] = decodeString(28380, -26030);
        // 2624 is 0xA40, giving 0x6EA3 = 28323. Neither argument is checked here before the call.
        // Whatever decodeString does with a pair, fillCache has no try block, so an exception from
        // any call ends the method at that slot.
        cache[2624] = decodeString(28323, 29192);
        cache[2625] = decodeString(28322, -4981);
        cache[2626] = decodeString(28321, 17901);
        cache[2627] = decodeString(28320, -22510);
        cache[2628] = decodeString(28327, -21925);
        cache[2629] = decodeString(28326, -27585);
        cache[2630] = decodeString(28325, 195);
        cache[2631] = decodeString(28324, -31356);
        cache[2632] = decodeString(28331, -2353);
        cache[2633] = decodeString(28330, -2148);
        cache[2634] = decodeString(28329, -30339);
        cache[2635] = decodeString(28328, 30061);
        cache[2636] = decodeString(28335, -30930);
        cache[2637] = decodeString(28334, 21975);
        cache[2638] = decodeString(28333, -30190);
        cache[2639] = decodeString(28332, -929);
        cache[2640] = decodeString(28339, 16973);
        cache[2641] = decodeString(28338, -8981);
        cache[2642] = decodeString(28337, -3882);
        cache[2643] = decodeString(28336, 5773);
        cache[2644] = decodeString(28343, 610);
        cache[2645] = decodeString(28342, -6989);
        cache[2646] = decodeString(28341, 9859);
        cache[2647] = decodeString(28340, 25076);
        cache[2648] = decodeString(28347, -3052);
        cache[2649] = decodeString(28346, 10099);
        cache[2650] = decodeString(28345, 13524);
        cache[2651] = decodeString(28344, -23826);
        cache[2652] = decodeString(28351, 6329);
        cache[2653] = decodeString(28350, -12286);
        cache[2654] = decodeString(28349, 1508);
        cache[2655] = decodeString(28348, -17846);
        // To check one line by hand, XOR its first argument with 25827 and compare the result with
        // the index on the left. 28291 is 0x6E83, and 0x6E83 XOR 0x64E3 = 0x0A60 = 2656, which
        // matches this slot.
        cache[2656] = decodeString(28291, 22399);
        cache[2657] = decodeString(28290, 31086);
        cache[2658] = decodeString(28289, -7848);
        cache[2659] = decodeString(28288, 14380);
        cache[2660] = decodeString(28295, 14690);
        cache[2661] = decodeString(28294, 13669);
        cache[2662] = decodeString(28293, -9017);
        cache[2663] = decodeString(28292, 32085);
        cache[2664] = decodeString(28299, 23532);
        cache[2665] = decodeString(28298, 23036);
        cache[2666] = decodeString(28297, -16067);
        cache[2667] = decodeString(28296, 13359);
        cache[2668] = decodeString(28303, -7486);
        cache[2669] = decodeString(28302, -20144);
        cache[2670] = decodeString(28301, -26592);
        cache[2671] = decodeString(28300, -130);
        cache[2672] = decodeString(28307, -20840);
        cache[2673] = decodeString(28306, 3882);
        cache[2674] = decodeString(28305, -14477);
        cache[2675] = decodeString(28304, 24193);
        cache[2676] = decodeString(28311, 30698);
        cache[2677] = decodeString(28310, -9920);
        cache[2678] = decodeString(28309, -16220);
        cache[2679] = decodeString(28308, -27232);
        cache[2680] = decodeString(28315, 25732);
        cache[2681] = decodeString(28314, -24);
        cache[2682] = decodeString(28313, 14339);
        cache[2683] = decodeString(28312, 4379);
        cache[2684] = decodeString(28319, 31013);
        cache[2685] = decodeString(28318, -1803);
        cache[2686] = decodeString(28317, 14082);
        cache[2687] = decodeString(28316, 32529);
        // 2688 is 0xA80, giving 0x6E63 = 28259. Slots 2688..2691 take 28259, 28258, 28257, 28256.
        // The next quad then starts four higher, at 28263 for slot 2692, which is the
        // reversed-quad pattern in concrete numbers.
        cache[2688] = decodeString(28259, -21834);
        cache[2689] = decodeString(28258, 9864);
        cache[2690] = decodeString(28257, -11831);
        cache[2691] = decodeString(28256, -23803);
        cache[2692] = decodeString(28263, -22662);
        cache[2693] = decodeString(28262, 16201);
        cache[2694] = decodeString(28261, -10429);
        cache[2695] = decodeString(28260, 9785);
        cache[2696] = decodeString(28267, -1024);
        cache[2697] = decodeString(28266, 7932);
        cache[2698] = decodeString(28265, -1496);
        cache[2699] = decodeString(28264, -2583);
        cache[2700] = decodeString(28271, 28398);
        cache[2701] = decodeString(28270, -17015);
        cache[2702] = decodeString(28269, -24730);
        cache[2703] = decodeString(28268, -23498);
        cache[2704] = decodeString(28275, -18138);
        cache[2705] = decodeString(28274, -3273);
        cache[2706] = decodeString(28273, -31729);
        cache[2707] = decodeString(28272, -17293);
        cache[2708] = decodeString(28279, 18517);
        cache[2709] = decodeString(28278, 26082);
        cache[2710] = decodeString(28277, -29445);
        cache[2711] = decodeString(28276, -31963);
        cache[2712] = decodeString(28283, -17995);
        cache[2713] = decodeString(28282, -26863);
        cache[2714] = decodeString(28281, -20750);
        cache[2715] = decodeString(28280, -12650);
        cache[2716] = decodeString(28287, 1546);
        cache[2717] = decodeString(28286, 11318);
        cache[2718] = decodeString(28285, 8844);
        cache[2719] = decodeString(28284, -19436);
        // 2720 is 0xAA0, giving 0x6E43 = 28227. The method takes no parameters and returns
        // nothing. Its whole effect is the 2255 writes into cache (4517 − 2263 + 1), so calling it
        // again repeats the same calls with the same arguments and overwrites the same slots.
        cache[2720] = decodeString(28227, -12948);
        cache[2721] = decodeString(28226, 32161);
        cache[2722] = decodeString(28225, -13723);
        cache[2723] = decodeString(28224, 22817);
        cache[2724] = decodeString(28231, 12876);
        cache[2725] = decodeString(28230, -22270);
        cache[2726] = decodeString(28229, -30800);
        cache[2727] = decodeString(28228, 14865);
        cache[2728] = decodeString(28235, -11151);
        cache[2729] = decodeString(28234, 6057);
        cache[2730] = decodeString(28233, -22041);
        cache[2731] = decodeString(28232, -7258);
        cache[2732] = decodeString(28239, -2766);
        cache[2733] = decodeString(28238, -12796);
        cache[2734] = decodeString(28237, 8775);
        cache[2735] = decodeString(28236, 6989);
        cache[2736] = decodeString(28243, -30523);
        cache[2737] = decodeString(28242, 8977);
        cache[2738] = decodeString(28241, 24503);
        cache[2739] = decodeString(28240, 16947);
        cache[2740] = decodeString(28247, 20895);
        cache[2741] = decodeString(28246, 824);
        cache[2742] = decodeString(28245, 16160);
        cache[2743] = decodeString(28244, -21046);
        cache[2744] = decodeString(28251, 16346);
        cache[2745] = decodeString(28250, 7712);
        cache[2746] = decodeString(28249, -12031);
        cache[2747] = decodeString(28248, 2447);
        cache[2748] = decodeString(28255, 32720);
        cache[2749] = decodeString(28254, -9813);
        cache[2750] = decodeString(28253, -7902);
        cache[2751] = decodeString(28252, -7953);
        // 2752 is 0xAC0, giving 0x6E23 = 28195. fillCache is private and static, so these writes
        // can be started only from code inside ArgArrays, and they involve no instance of the
        // class.
        cache[2752] = decodeString(28195, 13597);
        cache[2753] = decodeString(28194, -14524);
        cache[2754] = decodeString(28193, -10599);
        cache[2755] = decodeString(28192, -25419);
        cache[2756] = decodeString(28199, -26345);
        cache[2757] = decodeString(28198, -15278);
        cache[2758] = decodeString(28197, 17906);
        cache[2759] = decodeString(28196, 4507);
        cache[2760] = decodeString(28203, 15021);
        cache[2761] = decodeString(28202, -19979);
        cache[2762] = decodeString(28201, 24189);
        cache[2763] = decodeString(28200, -25954);
        cache[2764] = decodeString(28207, 21484);
        cache[2765] = decodeString(28206, 26168);
        cache[2766] = decodeString(28205, -3799);
        cache[2767] = decodeString(28204, 31397);
        cache[2768] = decodeString(28211, -12688);
        cache[2769] = decodeString(28210, 27329);
        cache[2770] = decodeString(28209, -197);
        cache[2771] = decodeString(28208, 3012);
        cache[2772] = decodeString(28215, -10836);
        cache[2773] = decodeString(28214, 16049);
        cache[2774] = decodeString(28213, -4009);
        cache[2775] = decodeString(28212, 19239);
        cache[2776] = decodeString(28219, 4223);
        cache[2777] = decodeString(28218, 17152);
        cache[2778] = decodeString(28217, 10489);
        cache[2779] = decodeString(28216, 11455);
        cache[2780] = decodeString(28223, -10831);
        cache[2781] = decodeString(28222, -20325);
        cache[2782] = decodeString(28221, 15727);
        cache[2783] = decodeString(28220, -19710);
        // 2784 is 0xAE0, giving 0x6E03 = 28163, the lowest block base in the 0xA00 group. The
        // eight blocks of that group together use each value from 28160 to 28415 once.
        cache[2784] = decodeString(28163, 26389);
        cache[2785] = decodeString(28162, -30572);
        cache[2786] = decodeString(28161, -13611);
        cache[2787] = decodeString(28160, -12305);
        cache[2788] = decodeString(28167, 13900);
        cache[2789] = decodeString(28166, -18942);
        cache[2790] = decodeString(28165, 26743);
        cache[2791] = decodeString(28164, -10494);
        cache[2792] = decodeString(28171, 1439);
        cache[2793] = decodeString(28170, 8233);
        cache[2794] = decodeString(28169, 18597);
        cache[2795] = decodeString(28168, 14772);
        cache[2796] = decodeString(28175, 30557);
        cache[2797] = decodeString(28174, -26490);
        cache[2798] = decodeString(28173, 12433);
        cache[2799] = decodeString(28172, 8761);
        cache[2800] = decodeString(28179, -6180);
        cache[2801] = decodeString(28178, -18537);
        cache[2802] = decodeString(28177, -19879);
        cache[2803] = decodeString(28176, 5293);
        cache[2804] = decodeString(28183, -28530);
        cache[2805] = decodeString(28182, -6713);
        cache[2806] = decodeString(28181, 5969);
        cache[2807] = decodeString(28180, 18228);
        cache[2808] = decodeString(28187, 28593);
        cache[2809] = decodeString(28186, 18904);
        cache[2810] = decodeString(28185, 25361);
        cache[2811] = decodeString(28184, -17429);
        cache[2812] = decodeString(28191, 20644);
        cache[2813] = decodeString(28190, 19305);
        cache[2814] = decodeString(28189, 6138);
        cache[2815] = decodeString(28188, -1963);
        // 2816 is 0xB00, giving 0x6FE3 = 28643. The group 0xB00..0xBFF maps onto 0x6F00..0x6FFF,
        // which is 28416 to 28671, directly above the 0xA00 group's band. Index bit 8 comes back
        // on here and passes through the key unchanged.
        cache[2816] = decodeString(28643, 32193);
        cache[2817] = decodeString(28642, 4333);
        cache[2818] = decodeString(28641, 12615);
        cache[2819] = decodeString(28640, 5949);
        cache[2820] = decodeString(28647, 13117);
        cache[2821] = decodeString(28646, 11938);
        cache[2822] = decodeString(28645, -6966);
        cache[2823] = decodeString(28644, 32700);
        cache[2824] = decodeString(28651, -7606);
        cache[2825] = decodeString(28650, -10135);
        cache[2826] = decodeString(28649, -24381);
        cache[2827] = decodeString(28648, -998);
        cache[2828] = decodeString(28655, -17550);
        cache[2829] = decodeString(28654, -13533);
        cache[2830] = decodeString(28653, 18548);
        cache[2831] = decodeString(28652, 30276);
        cache[2832] = decodeString(28659, 18317);
        cache[2833] = decodeString(28658, 28345);
        cache[2834] = decodeString(28657, -23082);
        cache[2835] = decodeString(28656, 15154);
        cache[2836] = decodeString(28663, 31976);
        cache[2837] = decodeString(28662, -26861);
        cache[2838] = decodeString(28661, 13342);
        cache[2839] = decodeString(28660, -4310);
        cache[2840] = decodeString(28667, 18707);
        cache[2841] = decodeString(28666, -21188);
        cache[2842] = decodeString(28665, -26946);
        cache[2843] = decodeString(28664, 13144);
        cache[2844] = decodeString(28671, 8458);
        cache[2845] = decodeString(28670, 3382);
        cache[2846] = decodeString(28669, 12059);
        cache[2847] = decodeString(28668, -6275);
        // 2848 is 0xB20, giving 0x6FC3 = 28611. fillCache does no synchronization. If another
        // thread reads cache while these writes run, the Java memory model does not promise that
        // it sees a slot's new value unless some separate happens-before relation links the two
        // threads.
        cache[2848] = decodeString(28611, 27046);
        cache[2849] = decodeString(28610, -17591);
        cache[2850] = decodeString(28609, 2326);
        cache[2851] = decodeString(28608, 8064);
        cache[2852] = decodeString(28615, -25369);
        cache[2853] = decodeString(28614, 21982);
        cache[2854] = decodeString(28613, 19761);
        cache[2855] = decodeString(28612, 12480);
        cache[2856] = decodeString(28619, -20617);
        cache[2857] = decodeString(28618, 20842);
        cache[2858] = decodeString(28617, -32694);
        cache[2859] = decodeString(28616, 4301);
        cache[2860] = decodeString(28623, 2493);
        cache[2861] = decodeString(28622, -20624);
        cache[2862] = decodeString(28621, 29675);
        cache[2863] = decodeString(28620, 19847);
        cache[2864] = decodeString(28627, 20184);
        cache[2865] = decodeString(28626, 18344);
        cache[2866] = decodeString(28625, 28612);
        cache[2867] = decodeString(28624, -24254);
        cache[2868] = decodeString(28631, -2249);
        cache[2869] = decodeString(28630, -5430);
        cache[2870] = decodeString(28629, -10384);
        cache[2871] = decodeString(28628, -1780);
        cache[2872] = decodeString(28635, -1017);
        cache[2873] = decodeString(28634, -522);
        cache[2874] = decodeString(28633, -5300);
        cache[2875] = decodeString(28632, 27420);
        cache[2876] = decodeString(28639, -31690);
        cache[2877] = decodeString(28638, -27551);
        cache[2878] = decodeString(28637, -6996);
        cache[2879] = decodeString(28636, 14542);
        // 2880 is 0xB40, giving 0x6FA3 = 28579. Slots 2880..2883 take 28579, 28578, 28577, 28576.
        // The 0xB40 block as a whole spans 28576..28607.
        cache[2880] = decodeString(28579, -10809);
        cache[2881] = decodeString(28578, 29687);
        cache[2882] = decodeString(28577, 17652);
        cache[2883] = decodeString(28576, -18467);
        cache[2884] = decodeString(28583, 2360);
        cache[2885] = decodeString(28582, -25443);
        cache[2886] = decodeString(28581, 8226);
        cache[2887] = decodeString(28580, 14298);
        cache[2888] = decodeString(28587, 17714);
        cache[2889] = decodeString(28586, 9977);
        cache[2890] = decodeString(28585, -31819);
        cache[2891] = decodeString(28584, 23270);
        cache[2892] = decodeString(28591, -23516);
        cache[2893] = decodeString(28590, 3403);
        cache[2894] = decodeString(28589, -286);
        cache[2895] = decodeString(28588, -12861);
        cache[2896] = decodeString(28595, 11217);
        cache[2897] = decodeString(28594, 18942);
        cache[2898] = decodeString(28593, -28756);
        cache[2899] = decodeString(28592, 25328);
        cache[2900] = decodeString(28599, 3656);
        cache[2901] = decodeString(28598, 19055);
        cache[2902] = decodeString(28597, 17650);
        cache[2903] = decodeString(28596, -28009);
        cache[2904] = decodeString(28603, -15514);
        cache[2905] = decodeString(28602, -2029);
        cache[2906] = decodeString(28601, -23114);
        cache[2907] = decodeString(28600, 14290);
        cache[2908] = decodeString(28607, -13076);
        cache[2909] = decodeString(28606, -8515);
        cache[2910] = decodeString(28605, -4922);
        cache[2911] = decodeString(28604, 22197);
        // 2912 is 0xB60, giving 0x6F83 = 28547. Each line names its slot explicitly, so reordering
        // the statements would not change which result lands in which slot. It would change only
        // the order of the decodeString calls, which matters if those calls have side effects or
        // can throw partway through.
        cache[2912] = decodeString(28547, -10778);
        cache[2913] = decodeString(28546, -5106);
        cache[2914] = decodeString(28545, 18101);
        cache[2915] = decodeString(28544, -22559);
        cache[2916] = decodeString(28551, 24713);
        cache[2917] = decodeString(28550, 30724);
        cache[2918] = decodeString(28549, 3543);
        cache[2919] = decodeString(28548, -13868);
        cache[2920] = decodeString(28555, 16495);
        cache[2921] = decodeString(28554, 3961);
        cache[2922] = decodeString(28553, 14675);
        cache[2923] = decodeString(28552, -607);
        cache[2924] = decodeString(28559, 10965);
        cache[2925] = decodeString(28558, -2595);
        cache[2926] = decodeString(28557, -9434);
        cache[2927] = decodeString(28556, -31369);
        cache[2928] = decodeString(28563, -21475);
        cache[2929] = decodeString(28562, -7645);
        cache[2930] = decodeString(28561, 18677);
        cache[2931] = decodeString(28560, -26573);
        cache[2932] = decodeString(28567, -17247);
        cache[2933] = decodeString(28566, -7274);
        cache[2934] = decodeString(28565, 26369);
        cache[2935] = decodeString(28564, 10989);
        cache[2936] = decodeString(28571, 11583);
        cache[2937] = decodeString(28570, -5065);
        cache[2938] = decodeString(28569, -19957);
        cache[2939] = decodeString(28568, -22317);
        cache[2940] = decodeString(28575, -20733);
        cache[2941] = decodeString(28574, -11216);
        cache[2942] = decodeString(28573, 18853);
        cache[2943] = decodeString(28572, 9885);
        // 2944 is 0xB80, giving 0x6F63 = 28515. If a line were removed, that slot would keep
        // whatever it held before fillCache ran. For an array created with new Object[n] and not
        // yet written, that is null.
        cache[2944] = decodeString(28515, 28561);
        cache[2945] = decodeString(28514, 12838);
        cache[2946] = decodeString(28513, 18902);
        cache[2947] = decodeString(28512, -5132);
        cache[2948] = decodeString(28519, 23742);
        cache[2949] = decodeString(28518, -13504);
        cache[2950] = decodeString(28517, 13493);
        cache[2951] = decodeString(28516, -23174);
        cache[2952] = decodeString(28523, -14707);
        cache[2953] = decodeString(28522, -10959);
        cache[2954] = decodeString(28521, 29171);
        cache[2955] = decodeString(28520, 17595);
        cache[2956] = decodeString(28527, 8885);
        cache[2957] = decodeString(28526, -21743);
        cache[2958] = decodeString(28525, -13805);
        cache[2959] = decodeString(28524, 14665);
        cache[2960] = decodeString(28531, -27818);
        cache[2961] = decodeString(28530, 19577);
        cache[2962] = decodeString(28529, 14366);
        cache[2963] = decodeString(28528, -27415);
        cache[2964] = decodeString(28535, 16120);
        cache[2965] = decodeString(28534, 10289);
        cache[2966] = decodeString(28533, 30463);
        cache[2967] = decodeString(28532, -9763);
        cache[2968] = decodeString(28539, 22358);
        cache[2969] = decodeString(28538, 1245);
        cache[2970] = decodeString(28537, -9343);
        cache[2971] = decodeString(28536, -26177);
        cache[2972] = decodeString(28543, 23292);
        cache[2973] = decodeString(28542, 10915);
        cache[2974] = decodeString(28541, 27339);
        cache[2975] = decodeString(28540, -20295);
        // A mid-block example: slot 2978 is 0xBA2. The key turns its low bits 10 into 01 and
        // shifts the upper bits the same way as the rest of the group, giving 0x6F41 = 28481. The
        // block start, 2976 (0xBA0), takes 0x6F43 = 28483.
        cache[2976] = decodeString(28483, -7439);
        cache[2977] = decodeString(28482, -10313);
        cache[2978] = decodeString(28481, -18975);
        cache[2979] = decodeString(28480, -5418);
        cache[2980] = decodeString(28487, -3223);
        cache[2981] = decodeString(28486, 5369);
        cache[2982] = decodeString(28485, -4520);
        cache[2983] = decodeString(28484, -23424);
        cache[2984] = decodeString(28491, 22774);
        cache[2985] = decodeString(28490, -13490);
        cache[2986] = decodeString(28489, 7701);
        cache[2987] = decodeString(28488, -926);
        cache[2988] = decodeString(28495, 6242);
        cache[2989] = decodeString(28494, 17601);
        cache[2990] = decodeString(28493, 31776);
        cache[2991] = decodeString(28492, -10591);
        cache[2992] = decodeString(28499, 7067);
        cache[2993] = decodeString(28498, 16556);
        cache[2994] = decodeString(28497, 25689);
        cache[2995] = decodeString(28496, 27932);
        cache[2996] = decodeString(28503, -692);
        cache[2997] = decodeString(28502, -24273);
        cache[2998] = decodeString(28501, 31128);
        cache[2999] = decodeString(28500, -20712);
        cache[3000] = decodeString(28507, -18373);
        cache[3001] = decodeString(28506, -25452);
        cache[3002] = decodeString(28505, 15551);
        cache[3003] = decodeString(28504, -10061);
        cache[3004] = decodeString(28511, 23613);
        cache[3005] = decodeString(28510, -15753);
        cache[3006] = decodeString(28509, 2509);
        cache[3007] = decodeString(28508, -19273);
        // 3008 is 0xBC0, giving 0x6F23 = 28451. Converting a result from hex to decimal: 0x6F00 is
        // 28416, and 0x23 adds 35, which gives 28451.
        cache[3008] = decodeString(28451, 31278);
        cache[3009] = decodeString(28450, 31188);
        cache[3010] = decodeString(28449, -6312);
        cache[3011] = decodeString(28448, 3699);
        cache[3012] = decodeString(28455, -25183);
        cache[3013] = decodeString(28454, 13423);
        cache[3014] = decodeString(28453, -29048);
        cache[3015] = decodeString(28452, 20614);
        cache[3016] = decodeString(28459, -28253);
        cache[3017] = decodeString(28458, -22251);
        cache[3018] = decodeString(28457, -3605);
        cache[3019] = decodeString(28456, -985);
        cache[3020] = decodeString(28463, -3453);
        cache[3021] = decodeString(28462, 1707);
        cache[3022] = decodeString(28461, 13825);
        cache[3023] = decodeString(28460, -17009);
        cache[3024] = decodeString(28467, 6837);
        cache[3025] = decodeString(28466, 4238);
        cache[3026] = decodeString(28465, 22094);
        cache[3027] = decodeString(28464, -11359);
        cache[3028] = decodeString(28471, -14257);
        cache[3029] = decodeString(28470, -3234);
        cache[3030] = decodeString(28469, -12285);
        cache[3031] = decodeString(28468, 30152);
        cache[3032] = decodeString(28475, 3975);
        cache[3033] = decodeString(28474, -11122);
        cache[3034] = decodeString(28473, -913);
        cache[3035] = decodeString(28472, -6654);
        cache[3036] = decodeString(28479, 15908);
        cache[3037] = decodeString(28478, -1574);
        cache[3038] = decodeString(28477, 14175);
        cache[3039] = decodeString(28476, -19729);
        // 3040 is 0xBE0, giving 0x6F03 = 28419. This is the last block of the 0xB00 group, and its
        // final slot, 3071, takes 28444. After it, the index crosses a 1024-slot boundary, where
        // the first arguments change band sharply.
        cache[3040] = decodeString(28419, -22266);
        cache[3041] = decodeString(28418, 13252);
        cache[3042] = decodeString(28417, -31205);
        cache[3043] = decodeString(28416, -18401);
        cache[3044] = decodeString(28423, -14539);
        cache[3045] = decodeString(28422, -23811);
        cache[3046] = decodeString(28421, -17203);
        cache[3047] = decodeString(28420, -9366);
        cache[3048] = decodeString(28427, -27559);
        cache[3049] = decodeString(28426, 7938);
        cache[3050] = decodeString(28425, 28853);
        cache[3051] = decodeString(28424, 8847);
        cache[3052] = decodeString(28431, 21500);
        cache[3053] = decodeString(28430, -31201);
        cache[3054] = decodeString(28429, -25103);
        cache[3055] = decodeString(28428, 28699);
        cache[3056] = decodeString(28435, 25473);
        cache[3057] = decodeString(28434, 5161);
        cache[3058] = decodeString(28433, -13737);
        cache[3059] = decodeString(28432, 2248);
        cache[3060] = decodeString(28439, 28440);
        cache[3061] = decodeString(28438, -7879);
        cache[3062] = decodeString(28437, 16062);
        cache[3063] = decodeString(28436, -9043);
        cache[3064] = decodeString(28443, -18061);
        cache[3065] = decodeString(28442, 9500);
        cache[3066] = decodeString(28441, 18451);
        cache[3067] = decodeString(28440, 14713);
        cache[3068] = decodeString(28447, -3113);
        cache[3069] = decodeString(28446, 24220);
        cache[3070] = decodeString(28445, -11840);
        cache[3071] = decodeString(28444, 29193);
        // 3072 is 0xC00, giving 0x68E3 = 26851. Index bits 10 and 11 both change here. The key has
        // bit 10 set, so bit 10 of the result goes from set to clear while bit 11 turns on, and
        // the arguments move from the 0x6F00 band down to 0x6800..0x68FF (26624..26879). A fall of
        // 1593 between slots 3071 and 3072 is what the relation gives here; it is not a gap in the
        // range.
        cache[3072] = decodeString(26851, 31705);
        cache[3073] = decodeString(26850, -10109);
        cache[3074] = decodeString(26849, -18505);
        cache[3075] = decodeString(26848, 9392);
        cache[3076] = decodeString(26855, -31239);
        cache[3077] = decodeString(26854, 9256);
        cache[3078] = decodeString(26853, -7139);
        cache[3079] = decodeString(26852, 14792);
        cache[3080] = decodeString(26859, -17380);
        cache[3081] = decodeString(26858, -26136);
        cache[3082] = decodeString(26857, -4049);
        cache[3083] = decodeString(26856, 24468);
        cache[3084] = decodeString(26863, -31280);
        cache[3085] = decodeString(26862, -4398);
        cache[3086] = decodeString(26861, 25035);
        cache[3087] = decodeString(26860, 21420);
        cache[3088] = decodeString(26867, -194);
        cache[3089] = decodeString(26866, 15881);
        cache[3090] = decodeString(26865, 26070);
        cache[3091] = decodeString(26864, -19721);
        cache[3092] = decodeString(26871, 15570);
        cache[3093] = decodeString(26870, -29193);
        cache[3094] = decodeString(26869, 29658);
        cache[3095] = decodeString(26868, 3201);
        cache[3096] = decodeString(26875, 15789);
        cache[3097] = decodeString(26874, -4045);
        cache[3098] = decodeString(26873, -9111);
        cache[3099] = decodeString(26872, 11601);
        cache[3100] = decodeString(26879, -27288);
        cache[3101] = decodeString(26878, 1170);
        cache[3102] = decodeString(26877, -9716);
        cache[3103] = decodeString(26876, -8457);
        // 3104 is 0xC20, giving 0x68C3 = 26819. Some second arguments repeat across slots. For
        // example, -929 is used at both slot 2588 and slot 2639. The second argument alone
        // therefore does not tell slots apart, while the first argument always does.
        cache[3104] = decodeString(26819, -12200);
        cache[3105] = decodeString(26818, 22069);
        cache[3106] = decodeString(26817, 18095);
        cache[3107] = decodeString(26816, 29406);
        cache[3108] = decodeString(26823, 20787);
        cache[3109] = decodeString(26822, -23880);
        cache[3110] = decodeString(26821, -12638);
        cache[3111] = decodeString(26820, -27968);
        cache[3112] = decodeString(26827, -23803);
        cache[3113] = decodeString(26826, -1497);
        cache[3114] = decodeString(26825, -24098);
        cache[3115] = decodeString(26824, -22495);
        cache[3116] = decodeString(26831, 12222);
        cache[3117] = decodeString(26830, -8880);
        cache[3118] = decodeString(26829, 27071);
        cache[3119] = decodeString(26828, 21827);
        cache[3120] = decodeString(26835, -23555);
        cache[3121] = decodeString(26834, -12904);
        cache[3122] = decodeString(26833, 21353);
        cache[3123] = decodeString(26832, 24297);
        cache[3124] = decodeString(26839, -15436);
        cache[3125] = decodeString(26838, -26497);
        cache[3126] = decodeString(26837, 8381);
        cache[3127] = decodeString(26836, -7903);
        cache[3128] = decodeString(26843, -23807);
        cache[3129] = decodeString(26842, -31129);
        cache[3130] = decodeString(26841, -26407);
        cache[3131] = decodeString(26840, -29507);
        cache[3132] = decodeString(26847, 6907);
        cache[3133] = decodeString(26846, 15952);
        cache[3134] = decodeString(26845, -19855);
        cache[3135] = decodeString(26844, -9747);
        // 3136 is 0xC40, giving 0x68A3 = 26787. Working it in decimal: 0x6800 is 26624, and 0xA3
        // adds 163, which gives 26787. The block starting here covers 26784..26815.
        cache[3136] = decodeString(26787, -21393);
        cache[3137] = decodeString(26786, 22554);
        cache[3138] = decodeString(26785, 2285);
        cache[3139] = decodeString(26784, 25121);
        cache[3140] = decodeString(26791, 17016);
        cache[3141] = decodeString(26790, -11584);
        cache[3142] = decodeString(26789, 11659);
        cache[3143] = decodeString(26788, 28051);
        cache[3144] = decodeString(26795, 3306);
        cache[3145] = decodeString(26794, 16832);
        cache[3146] = decodeString(26793, -16990);
        cache[3147] = decodeString(26792, 17362);
        cache[3148] = decodeString(26799, 4326);
        cache[3149] = decodeString(26798, -2781);
        cache[3150] = decodeString(26797, 1000);
        cache[3151] = decodeString(26796, -703);
        cache[3152] = decodeString(26803, 13882);
        cache[3153] = decodeString(26802, 19941);
        cache[3154] = decodeString(26801, -20506);
        cache[3155] = decodeString(26800, 18489);
        cache[3156] = decodeString(26807, -29748);
        cache[3157] = decodeString(26806, 13127);
        cache[3158] = decodeString(26805, 9496);
        cache[3159] = decodeString(26804, -27892);
        cache[3160] = decodeString(26811, 22648);
        cache[3161] = decodeString(26810, -2394);
        cache[3162] = decodeString(26809, -31933);
        cache[3163] = decodeString(26808, 28870);
        cache[3164] = decodeString(26815, 2273);
        cache[3165] = decodeString(26814, 17656);
        cache[3166] = decodeString(26813, -11817);
        cache[3167] = decodeString(26812, 26284);
        // 3168 is 0xC60, giving 0x6883 = 26755. Slots 3168..3171 take 26755, 26754, 26753, 26752,
        // and slot 3172 starts the next quad at 26759.
        cache[3168] = decodeString(26755, -7303);
        cache[3169] = decodeString(26754, -18914);
        cache[3170] = decodeString(26753, 1800);
        cache[3171] = decodeString(26752, 24854);
        cache[3172] = decodeString(26759, 17556);
        cache[3173] = decodeString(26758, 12772);
        cache[3174] = decodeString(26757, -32471);
        cache[3175] = decodeString(26756, -2755);
        cache[3176] = decodeString(26763, -30759);
        cache[3177] = decodeString(26762, -15104);
        cache[3178] = decodeString(26761, 22499);
        cache[3179] = decodeString(26760, -25254);
        cache[3180] = decodeString(26767, 5308);
        cache[3181] = decodeString(26766, -15035);
        cache[3182] = decodeString(26765, -22892);
        cache[3183] = decodeString(26764, 7847);
        cache[3184] = decodeString(26771, -13610);
        cache[3185] = decodeString(26770, -11146);
        cache[3186] = decodeString(26769, 19403);
        cache[3187] = decodeString(26768, 31811);
        cache[3188] = decodeString(26775, -14615);
        cache[3189] = decodeString(26774, 13376);
        cache[3190] = decodeString(26773, 9511);
        cache[3191] = decodeString(26772, 25336);
        cache[3192] = decodeString(26779, 18121);
        cache[3193] = decodeString(26778, 2851);
        cache[3194] = decodeString(26777, -20777);
        cache[3195] = decodeString(26776, 18514);
        cache[3196] = decodeString(26783, 5016);
        cache[3197] = decodeString(26782, 521);
        cache[3198] = decodeString(26781, 8005);
        cache[3199] = decodeString(26780, -13118);
        // 3200 is 0xC80, giving 0x6863 = 26723. Every first argument in this method lies between
        // 26624 and 30207. The slots run from 0x8D7 to 0x11A5, and XOR with 0x64E3 sends that span
        // into 0x6800..0x6FFF and 0x7400..0x75FF, which leaves 28672..29695 unused.
        cache[3200] = decodeString(26723, -23996);
        cache[3201] = decodeString(26722, 5024);
        cache[3202] = decodeString(26721, 8970);
        cache[3203] = decodeString(26720, 10584);
        cache[3204] = decodeString(26727, 9014);
        cache[3205] = decodeString(26726, 32290);
        cache[3206] = decodeString(26725, -15162);
        cache[3207] = decodeString(26724, 25676);
        cache[3208] = decodeString(26731, 30686);
        cache[3209] = decodeString(26730, 2506);
        cache[3210] = decodeString(26729, 26604);
        cache[3211] = decodeString(26728, -13440);
        cache[3212] = decodeString(26735, -13190);
        cache[3213] = decodeString(26734, -8762);
        cache[3214] = decodeString(26733, 3803);
        cache[3215] = decodeString(26732, -12881);
        cache[3216] = decodeString(26739, -1655);
        cache[3217] = decodeString(26738, -21322);
        cache[3218] = decodeString(26737, 3623);
        cache[3219] = decodeString(26736, -18233);
        cache[3220] = decodeString(26743, -23020);
        cache[3221] = decodeString(26742, -20937);
        cache[3222] = decodeString(26741, -11844);
        cache[3223] = decodeString(26740, -15910);
        cache[3224] = decodeString(26747, -7772);
        cache[3225] = decodeString(26746, 7462);
        cache[3226] = decodeString(26745, 16095);
        cache[3227] = decodeString(26744, 15503);
        cache[3228] = decodeString(26751, -32609);
        cache[3229] = decodeString(26750, -17382);
        cache[3230] = decodeString(26749, 8175);
        cache[3231] = decodeString(26748, -7937);
        // 3232 is 0xCA0, giving 0x6843 = 26691. Both arguments are int literals, and each call
        // gets its own fresh pair. No loop or shared counter produces them, so a wrong literal
        // affects only its own slot.
        cache[3232] = decodeString(26691, 14190);
        cache[3233] = decodeString(26690, -9804);
        cache[3234] = decodeString(26689, -3238);
        cache[3235] = decodeString(26688, -20812);
        cache[3236] = decodeString(26695, -10519);
        cache[3237] = decodeString(26694, -32531);
        cache[3238] = decodeString(26693, 6821);
        cache[3239] = decodeString(26692, 8784);
        cache[3240] = decodeString(26699, 11496);
        cache[3241] = decodeString(26698, 19858);
        cache[3242] = decodeString(26697, 8093);
        cache[3243] = decodeString(26696, -8730);
        cache[3244] = decodeString(26703, -3712);
        cache[3245] = decodeString(26702, -19385);
        cache[3246] = decodeString(26701, -14702);
        cache[3247] = decodeString(26700, 16483);
        cache[3248] = decodeString(26707, 28005);
        cache[3249] = decodeString(26706, -18946);
        cache[3250] = decodeString(26705, 14975);
        cache[3251] = decodeString(26704, 6748);
        cache[3252] = decodeString(26711, -22269);
        cache[3253] = decodeString(26710, 3785);
        cache[3254] = decodeString(26709, -18493);
        cache[3255] = decodeString(26708, -23276);
        cache[3256] = decodeString(26715, -4158);
        cache[3257] = decodeString(26714, -7488);
        cache[3258] = decodeString(26713, -11001);
        cache[3259] = decodeString(26712, -9577);
        cache[3260] = decodeString(26719, -22689);
        cache[3261] = decodeString(26718, -26508);
        cache[3262] = decodeString(26717, 14726);
        cache[3263] = decodeString(26716, 17088);
        // 3264 is 0xCC0, giving 0x6823 = 26659. The second argument keeps its sign exactly as
        // written. Here it is -3889, and dropping the minus would pass a different int to
        // decodeString.
        cache[3264] = decodeString(26659, -3889);
        cache[3265] = decodeString(26658, -26197);
        cache[3266] = decodeString(26657, -3318);
        cache[3267] = decodeString(26656, -17930);
        cache[3268] = decodeString(26663, -16391);
        cache[3269] = decodeString(26662, -15299);
        cache[3270] = decodeString(26661, -11486);
        cache[3271] = decodeString(26660, -14258);
        cache[3272] = decodeString(26667, 13025);
        cache[3273] = decodeString(26666, 14204);
        cache[3274] = decodeString(26665, 30803);
        cache[3275] = decodeString(26664, 10992);
        cache[3276] = decodeString(26671, 23094);
        cache[3277] = decodeString(26670, -19823);
        cache[3278] = decodeString(26669, -8048);
        cache[3279] = decodeString(26668, 17370);
        cache[3280] = decodeString(26675, -25381);
        cache[3281] = decodeString(26674, -20781);
        cache[3282] = decodeString(26673, 7145);
        cache[3283] = decodeString(26672, -27415);
        cache[3284] = decodeString(26679, -29632);
        cache[3285] = decodeString(26678, -26355);
        cache[3286] = decodeString(26677, 25438);
        cache[3287] = decodeString(26676, -391);
        cache[3288] = decodeString(26683, -11497);
        cache[3289] = decodeString(26682, -29383);
        cache[3290] = decodeString(26681, -23852);
        cache[3291] = decodeString(26680, -18441);
        cache[3292] = decodeString(26687, 27905);
        cache[3293] = decodeString(26686, -8921);
        cache[3294] = decodeString(26685, 2767);
        cache[3295] = decodeString(26684, 2042);
        // 3296 is 0xCE0, giving 0x6803 = 26627, the lowest block base in the 0xC00 group. The
        // eight blocks of that group together use each value from 26624 to 26879 once, the bottom
        // of the whole set of first arguments.
        cache[3296] = decodeString(26627, -29910);
        cache[3297] = decodeString(26626, -19500);
        cache[3298] = decodeString(26625, 28370);
        cache[3299] = decodeString(26624, -27960);
        cache[3300] = decodeString(26631, -13172);
        cache[3301] = decodeString(26630, -32490);
        cache[3302] = decodeString(26629, -14066);
        cache[3303] = decodeString(26628, 23007);
        cache[3304] = decodeString(26635, -12343);
        cache[3305] = decodeString(26634, 2327);
        cache[3306] = decodeString(26633, -30717);
        cache[3307] = decodeString(26632, 27803);
        cache[3308] = decodeString(26639, -20948);
        cache[3309] = decodeString(26638, 12383);
        cache[3310] = decodeString(26637, 4880);
        cache[3311] = decodeString(26636, 23369);
        cache[3312] = decodeString(26643, -7090);
        cache[3313] = decodeString(26642, 8333);
        cache[3314] = decodeString(26641, -23574);
        cache[3315] = decodeString(26640, -20694);
        cache[3316] = decodeString(26647, 32207);
        cache[3317] = decodeString(26646, -7847);
        cache[3318] = decodeString(26645, -26918);
        cache[3319] = decodeString(26644, 10892);
        cache[3320] = decodeString(26651, -14294);
        cache[3321] = decodeString(26650, 4767);
        cache[3322] = decodeString(26649, -26045);
        cache[3323] = decodeString(26648, -5689);
        cache[3324] = decodeString(26655, 27670);
        cache[3325] = decodeString(26654, 1677);
        cache[3326] = decodeString(26653, -32303);
        cache[3327] = decodeString(26652, 2284);
        // 3328 is 0xD00, giving 0x69E3 = 27107. The group 0xD00..0xDFF maps onto 0x6900..0x69FF,
        // which is 26880 to 27135, directly above the 0xC00 group's band. Index bit 8 sets here
        // and passes through the key unchanged.
        cache[3328] = decodeString(27107, -2674);
        cache[3329] = decodeString(27106, -28497);
        cache[3330] = decodeString(27105, -13244);
        cache[3331] = decodeString(27104, 270);
        cache[3332] = decodeString(27111, -17753);
        cache[3333] = decodeString(27110, 10172);
        cache[3334] = decodeString(27109, -14454);
        cache[3335] = decodeString(27108, 18929);
        cache[3336] = decodeString(27115, 2525);
        cache[3337] = decodeString(27114, -15902);
        cache[3338] = decodeString(27113, -1232);
        cache[3339] = decodeString(27112, 17542);
        cache[3340] = decodeString(27119, 28906);
        cache[3341] = decodeString(27118, 14317);
        cache[3342] = decodeString(27117, 1972);
        cache[3343] = decodeString(27116, -11923);
        cache[3344] = decodeString(27123, -29780);
        cache[3345] = decodeString(27122, -7578);
        cache[3346] = decodeString(27121, 4663);
        cache[3347] = decodeString(27120, -25632);
        cache[3348] = decodeString(27127, 29175);
        cache[3349] = decodeString(27126, 12719);
        cache[3350] = decodeString(27125, 31129);
        cache[3351] = decodeString(27124, 26775);
        cache[3352] = decodeString(27131, -15816);
        cache[3353] = decodeString(27130, -13558);
        cache[3354] = decodeString(27129, -15352);
        cache[3355] = decodeString(27128, -22429);
        cache[3356] = decodeString(27135, -4017);
        cache[3357] = decodeString(27134, -7836);
        cache[3358] = decodeString(27133, -23373);
        cache[3359] = decodeString(27132, 19396);
        // 3360 is 0xD20, giving 0x69C3 = 27075. In decimal: 0x6900 is 26880, and 0xC3 adds 195,
        // which gives 27075.
        cache[3360] = decodeString(27075, 9004);
        cache[3361] = decodeString(27074, 2571);
        cache[3362] = decodeString(27073, 6279);
        cache[3363] = decodeString(27072, 9272);
        cache[3364] = decodeString(27079, -4411);
        cache[3365] = decodeString(27078, 4497);
        cache[3366] = decodeString(27077, 23546);
        cache[3367] = decodeString(27076, 25620);
        cache[3368] = decodeString(27083, -7070);
        cache[3369] = decodeString(27082, 28717);
        cache[3370] = decodeString(27081, 15483);
        cache[3371] = decodeString(27080, -24187);
        cache[3372] = decodeString(27087, -28382);
        cache[3373] = decodeString(27086, 5658);
        cache[3374] = decodeString(27085, 16898);
        cache[3375] = decodeString(27084, -28742);
        cache[3376] = decodeString(27091, -14854);
        cache[3377] = decodeString(27090, -30938);
        cache[3378] = decodeString(27089, 804);
        cache[3379] = decodeString(27088, 20572);
        cache[3380] = decodeString(27095, 18461);
        cache[3381] = decodeString(27094, 32221);
        cache[3382] = decodeString(27093, -3838);
        cache[3383] = decodeString(27092, 2293);
        cache[3384] = decodeString(27099, 32356);
        cache[3385] = decodeString(27098, -11959);
        cache[3386] = decodeString(27097, -15932);
        cache[3387] = decodeString(27096, -18658);
        cache[3388] = decodeString(27103, 18433);
        cache[3389] = decodeString(27102, -10338);
        cache[3390] = decodeString(27101, 20286);
        cache[3391] = decodeString(27100, 20245);
        // 3392 is 0xD40, giving 0x69A3 = 27043, which is 32 below the 27075 base of the previous
        // block, the usual step inside a 256-slot group.
        cache[3392] = decodeString(27043, 17136);
        cache[3393] = decodeString(27042, -12012);
        cache[3394] = decodeString(27041, 7731);
        cache[3395] = decodeString(27040, 8086);
        cache[3396] = decodeString(27047, 8273);
        cache[3397] = decodeString(27046, 13715);
        cache[3398] = decodeString(27045, -14188);
        cache[3399] = decodeString(27044, -8926);
        cache[3400] = decodeString(27051, -21888);
        cache[3401] = decodeString(27050, 14833);
        cache[3402] = decodeString(27049, -15917);
        cache[3403] = decodeString(27048, -5463);
        cache[3404] = decodeString(27055, 9719);
        cache[3405] = decodeString(27054, 10054);
        cache[3406] = decodeString(27053, 23525);
        cache[3407] = decodeString(27052, 26295);
        cache[3408] = decodeString(27059, -15285);
        cache[3409] = decodeString(27058, 6079);
        cache[3410] = decodeString(27057, 31748);
        cache[3411] = decodeString(27056, -28454);
        cache[3412] = decodeString(27063, -12087);
        cache[3413] = decodeString(27062, 9086);
        cache[3414] = decodeString(27061, 13882);
        cache[3415] = decodeString(27060, -7002);
        cache[3416] = decodeString(27067, -19136);
        cache[3417] = decodeString(27066, 23170);
        cache[3418] = decodeString(27065, 8103);
        cache[3419] = decodeString(27064, 25177);
        cache[3420] = decodeString(27071, 15935);
        cache[3421] = decodeString(27070, -27321);
        cache[3422] = decodeString(27069, 393);
        cache[3423] = decodeString(27068, -20610);
        // 3424 is 0xD60, giving 0x6983 = 27011. Slots 3424..3427 take 27011, 27010, 27009, 27008.
        cache[3424] = decodeString(27011, 1127);
        cache[3425] = decodeString(27010, -4368);
        cache[3426] = decodeString(27009, -20245);
        cache[3427] = decodeString(27008, -30548);
        cache[3428] = decodeString(27015, -1474);
        cache[3429] = decodeString(27014, -17913);
        cache[3430] = decodeString(27013, -8634);
        cache[3431] = decodeString(27012, 24053);
        cache[3432] = decodeString(27019, 10246);
        cache[3433] = decodeString(27018, 4549);
        cache[3434] = decodeString(27017, -20085);
        cache[3435] = decodeString(27016, -22030);
        cache[3436] = decodeString(27023, -11417);
        cache[3437] = decodeString(27022, -7391);
        cache[3438] = decodeString(27021, -23021);
        cache[3439] = decodeString(27020, 10206);
        cache[3440] = decodeString(27027, 17330);
        cache[3441] = decodeString(27026, 23736);
        cache[3442] = decodeString(27025, -14040);
        cache[3443] = decodeString(27024, 24702);
        cache[3444] = decodeString(27031, 12317);
        cache[3445] = decodeString(27030, -2366);
        cache[3446] = decodeString(27029, -13070);
        cache[3447] = decodeString(27028, -24142);
        cache[3448] = decodeString(27035, -19701);
        cache[3449] = decodeString(27034, -20847);
        cache[3450] = decodeString(27033, 12983);
        cache[3451] = decodeString(27032, -4168);
        cache[3452] = decodeString(27039, -19271);
        cache[3453] = decodeString(27038, 129);
        cache[3454] = decodeString(27037, -16919);
        cache[3455] = decodeString(27036, -27793);
        // 3456 is 0xD80, giving 0x6963 = 26979. Two different slots can share a second argument,
        // so a search by that value alone can match more than one line. -21718 appears at both
        // slot 2363 and slot 3490.
        cache[3456] = decodeString(26979, 12351);
        cache[3457] = decodeString(26978, -5487);
        cache[3458] = decodeString(26977, 30944);
        cache[3459] = decodeString(26976, 2761);
        cache[3460] = decodeString(26983, 5511);
        cache[3461] = decodeString(26982, -12633);
        cache[3462] = decodeString(26981, -26953);
        cache[3463] = decodeString(26980, 20299);
        cache[3464] = decodeString(26987, -4147);
        cache[3465] = decodeString(26986, -2293);
        cache[3466] = decodeString(26985, -18655);
        cache[3467] = decodeString(26984, 22344);
        cache[3468] = decodeString(26991, -8700);
        cache[3469] = decodeString(26990, 19113);
        cache[3470] = decodeString(26989, 9869);
        cache[3471] = decodeString(26988, -14696);
        cache[3472] = decodeString(26995, -23627);
        cache[3473] = decodeString(26994, 32757);
        cache[3474] = decodeString(26993, 28938);
        cache[3475] = decodeString(26992, 21514);
        cache[3476] = decodeString(26999, -26509);
        cache[3477] = decodeString(26998, -22630);
        cache[3478] = decodeString(26997, 16872);
        cache[3479] = decodeString(26996, 19147);
        cache[3480] = decodeString(27003, 16944);
        cache[3481] = decodeString(27002, -23569);
        cache[3482] = decodeString(27001, 10063);
        cache[3483] = decodeString(27000, 13926);
        cache[3484] = decodeString(27007, -15089);
        cache[3485] = decodeString(27006, -28198);
        cache[3486] = decodeString(27005, 6406);
        cache[3487] = decodeString(27004, 31812);
        // 3488 is 0xDA0, giving 0x6943 = 26947. Slot 3490, two lines down, is 0xDA2 and takes
        // 0x6941 = 26945, which matches the reversed low bits.
        cache[3488] = decodeString(26947, -5022);
        cache[3489] = decodeString(26946, 1158);
        cache[3490] = decodeString(26945, -21718);
        cache[3491] = decodeString(26944, 5556);
        cache[3492] = decodeString(26951, -332);
        cache[3493] = decodeString(26950, -12539);
        cache[3494] = decodeString(26949, 19117);
        cache[3495] = decodeString(26948, 28132);
        cache[3496] = decodeString(26955, 16566);
        cache[3497] = decodeString(26954, -24973);
        cache[3498] = decodeString(26953, -18979);
        cache[3499] = decodeString(26952, 11141);
        cache[3500] = decodeString(26959, -29661);
        cache[3501] = decodeString(26958, 25891);
        cache[3502] = decodeString(26957, 23553);
        cache[3503] = decodeString(26956, 6102);
        cache[3504] = decodeString(26963, 27698);
        cache[3505] = decodeString(26962, -26013);
        cache[3506] = decodeString(26961, -23336);
        cache[3507] = decodeString(26960, -22933);
        cache[3508] = decodeString(26967, -22834);
        cache[3509] = decodeString(26966, 13821);
        cache[3510] = decodeString(26965, 16341);
        cache[3511] = decodeString(26964, 2087);
        cache[3512] = decodeString(26971, -14338);
        cache[3513] = decodeString(26970, 18879);
        cache[3514] = decodeString(26969, 11962);
        cache[3515] = decodeString(26968, 28310);
        cache[3516] = decodeString(26975, 5485);
        cache[3517] = decodeString(26974, 10553);
        cache[3518] = decodeString(26973, 9945);
        cache[3519] = decodeString(26972, -31003);
        // 3520 is 0xDC0, giving 0x6923 = 26915. The block starting here covers 26912..26943.
        cache[3520] = decodeString(26915, 6189);
        cache[3521] = decodeString(26914, -23781);
        cache[3522] = decodeString(26913, -15305);
        cache[3523] = decodeString(26912, -25001);
        cache[3524] = decodeString(26919, -27219);
        cache[3525] = decodeString(26918, -23775);
        cache[3526] = decodeString(26917, 19985);
        cache[3527] = decodeString(26916, -21493);
        cache[3528] = decodeString(26923, 19472);
        cache[3529] = decodeString(26922, 14253);
        cache[3530] = decodeString(26921, 30832);
        cache[3531] = decodeString(26920, -29413);
        cache[3532] = decodeString(26927, 5512);
        cache[3533] = decodeString(26926, -17892);
        cache[3534] = decodeString(26925, -26978);
        cache[3535] = decodeString(26924, 11837);
        cache[3536] = decodeString(26931, -2716);
        cache[3537] = decodeString(26930, -24818);
        cache[3538] = decodeString(26929, -25571);
        cache[3539] = decodeString(26928, 30067);
        cache[3540] = decodeString(26935, -19432);
        cache[3541] = decodeString(26934, -858);
        cache[3542] = decodeString(26933, -29401);
        cache[3543] = decodeString(26932, -20197);
        cache[3544] = decodeString(26939, 29825);
        cache[3545] = decodeString(26938, 20113);
        cache[3546] = decodeString(26937, 31385);
        cache[3547] = decodeString(26936, -4347);
        cache[3548] = decodeString(26943, 15910);
        cache[3549] = decodeString(26942, 28981);
        cache[3550] = decodeString(26941, -19988);
        cache[3551] = decodeString(26940, 20478);
        // 3552 is 0xDE0, giving 0x6903 = 26883, the lowest base in the 0xD00 group. The eight
        // blocks of that group together fill 26880..27135.
        cache[3552] = decodeString(26883, -23384);
        cache[3553] = decodeString(26882, -32739);
        cache[3554] = decodeString(26881, 4610);
        cache[3555] = decodeString(26880, -20154);
        cache[3556] = decodeString(26887, 20608);
        cache[3557] = decodeString(26886, 7470);
        cache[3558] = decodeString(26885, 26017);
        cache[3559] = decodeString(26884, 22071);
        cache[3560] = decodeString(26891, 27370);
        cache[3561] = decodeString(26890, -6465);
        cache[3562] = decodeString(26889, 25747);
        cache[3563] = decodeString(26888, -5092);
        cache[3564] = decodeString(26895, 24786);
        cache[3565] = decodeString(26894, -27339);
        cache[3566] = decodeString(26893, -23719);
        cache[3567] = decodeString(26892, 10697);
        cache[3568] = decodeString(26899, 13571);
        cache[3569] = decodeString(26898, -11846);
        cache[3570] = decodeString(26897, 2881);
        cache[3571] = decodeString(26896, -25568);
        cache[3572] = decodeString(26903, 8042);
        cache[3573] = decodeString(26902, 21384);
        cache[3574] = decodeString(26901, -31656);
        cache[3575] = decodeString(26900, 1901);
        cache[3576] = decodeString(26907, 15626);
        cache[3577] = decodeString(26906, 14090);
        cache[3578] = decodeString(26905, 29830);
        cache[3579] = decodeString(26904, 7563);
        cache[3580] = decodeString(26911, 15461);
        cache[3581] = decodeString(26910, -26665);
        cache[3582] = decodeString(26909, -26159);
        cache[3583] = decodeString(26908, 30159);
        // 3584 is 0xE00, giving 0x6AE3 = 27363. The group 0xE00..0xEFF maps onto 0x6A00..0x6AFF,
        // which is 27136 to 27391.
        cache[3584] = decodeString(27363, 11260);
        cache[3585] = decodeString(27362, 29018);
        cache[3586] = decodeString(27361, -4361);
        cache[3587] = decodeString(27360, 19094);
        cache[3588] = decodeString(27367, 5303);
        cache[3589] = decodeString(27366, 29226);
        cache[3590] = decodeString(27365, 26085);
        cache[3591] = decodeString(27364, -10887);
        cache[3592] = decodeString(27371, -15651);
        cache[3593] = decodeString(27370, -17939);
        cache[3594] = decodeString(27369, 10401);
        cache[3595] = decodeString(27368, -19093);
        cache[3596] = decodeString(27375, 24231);
        cache[3597] = decodeString(27374, -32736);
        cache[3598] = decodeString(27373, -2399);
        cache[3599] = decodeString(27372, -7086);
        cache[3600] = decodeString(27379, 17464);
        cache[3601] = decodeString(27378, 29625);
        cache[3602] = decodeString(27377, 20213);
        cache[3603] = decodeString(27376, -16098);
        cache[3604] = decodeString(27383, 7657);
        cache[3605] = decodeString(27382, -18246);
        cache[3606] = decodeString(27381, 16084);
        cache[3607] = decodeString(27380, -24223);
        cache[3608] = decodeString(27387, 4619);
        cache[3609] = decodeString(27386, 5370);
        cache[3610] = decodeString(27385, -17019);
        cache[3611] = decodeString(27384, 24016);
        cache[3612] = decodeString(27391, 5652);
        cache[3613] = decodeString(27390, -18160);
        cache[3614] = decodeString(27389, 29635);
        cache[3615] = decodeString(27388, 18750);
        // 3616 is 0xE20, giving 0x6AC3 = 27331. In decimal: 0x6A00 is 27136, and 0xC3 adds 195.
        cache[3616] = decodeString(27331, -19435);
        cache[3617] = decodeString(27330, 26422);
        cache[3618] = decodeString(27329, 20786);
        cache[3619] = decodeString(27328, -14276);
        cache[3620] = decodeString(27335, 20720);
        cache[3621] = decodeString(27334, -250);
        cache[3622] = decodeString(27333, -13301);
        cache[3623] = decodeString(27332, 23213);
        cache[3624] = decodeString(27339, 30274);
        cache[3625] = decodeString(27338, -9790);
        cache[3626] = decodeString(27337, 2258);
        cache[3627] = decodeString(27336, -4466);
        cache[3628] = decodeString(27343, -14561);
        cache[3629] = decodeString(27342, -28047);
        cache[3630] = decodeString(27341, 31926);
        cache[3631] = decodeString(27340, 18623);
        cache[3632] = decodeString(27347, -29155);
        cache[3633] = decodeString(27346, 11379);
        cache[3634] = decodeString(27345, -12860);
        cache[3635] = decodeString(27344, -29573);
        cache[3636] = decodeString(27351, -13892);
        cache[3637] = decodeString(27350, -9664);
        cache[3638] = decodeString(27349, 1872);
        cache[3639] = decodeString(27348, -18299);
        cache[3640] = decodeString(27355, -815);
        cache[3641] = decodeString(27354, 8540);
        cache[3642] = decodeString(27353, -12528);
        cache[3643] = decodeString(27352, -28551);
        cache[3644] = decodeString(27359, -18191);
        cache[3645] = decodeString(27358, -20601);
        cache[3646] = decodeString(27357, 30368);
        cache[3647] = decodeString(27356, 25007);
        // 3648 is 0xE40, giving 0x6AA3 = 27299. The second argument at slot 3649 is -29326, the
        // same value used at slot 3769. This is another case where the second literal repeats
        // while the first argument stays distinct.
        cache[3648] = decodeString(27299, 8422);
        cache[3649] = decodeString(27298, -29326);
        cache[3650] = decodeString(27297, 30932);
        cache[3651] = decodeString(27296, 3881);
        cache[3652] = decodeString(27303, -1196);
        cache[3653] = decodeString(27302, -22731);
        cache[3654] = decodeString(27301, 6552);
        cache[3655] = decodeString(27300, -15868);
        cache[3656] = decodeString(27307, 7654);
        cache[3657] = decodeString(27306, -6570);
        cache[3658] = decodeString(27305, -21001);
        cache[3659] = decodeString(27304, 6587);
        cache[3660] = decodeString(27311, -3487);
        cache[3661] = decodeString(27310, -17805);
        cache[3662] = decodeString(27309, 24842);
        cache[3663] = decodeString(27308, -24812);
        cache[3664] = decodeString(27315, 18322);
        cache[3665] = decodeString(27314, -22229);
        cache[3666] = decodeString(27313, -8677);
        cache[3667] = decodeString(27312, 23754);
        cache[3668] = decodeString(27319, 19526);
        cache[3669] = decodeString(27318, -20755);
        cache[3670] = decodeString(27317, 6461);
        cache[3671] = decodeString(27316, -21661);
        cache[3672] = decodeString(27323, -22870);
        cache[3673] = decodeString(27322, 26212);
        cache[3674] = decodeString(27321, -22737);
        cache[3675] = decodeString(27320, -26785);
        cache[3676] = decodeString(27327, 19746);
        cache[3677] = decodeString(27326, -25817);
        cache[3678] = decodeString(27325, 17610);
        cache[3679] = decodeString(27324, 25648);
        // 3680 is 0xE60, giving 0x6A83 = 27267. The block starting here covers 27264..27295.
        cache[3680] = decodeString(27267, -26187);
        cache[3681] = decodeString(27266, 18645);
        cache[3682] = decodeString(27265, -4926);
        cache[3683] = decodeString(27264, -10351);
        cache[3684] = decodeString(27271, 17353);
        cache[3685] = decodeString(27270, -4073);
        cache[3686] = decodeString(27269, 17190);
        cache[3687] = decodeString(27268, -24436);
        cache[3688] = decodeString(27275, 26289);
        cache[3689] = decodeString(27274, 2375);
        cache[3690] = decodeString(27273, 1347);
        cache[3691] = decodeString(27272, 14622);
        cache[3692] = decodeString(27279, 8616);
        cache[3693] = decodeString(27278, -9785);
        cache[3694] = decodeString(27277, -3938);
        cache[3695] = decodeString(27276, -10586);
        cache[3696] = decodeString(27283, 1079);
        cache[3697] = decodeString(27282, -14763);
        cache[3698] = decodeString(27281, 14827);
        cache[3699] = decodeString(27280, 19871);
        cache[3700] = decodeString(27287, 26010);
        cache[3701] = decodeString(27286, -19861);
        cache[3702] = decodeString(27285, 2573);
        cache[3703] = decodeString(27284, 17088);
        cache[3704] = decodeString(27291, 3375);
        cache[3705] = decodeString(27290, -22579);
        cache[3706] = decodeString(27289, -19760);
        cache[3707] = decodeString(27288, 3839);
        cache[3708] = decodeString(27295, -6631);
        cache[3709] = decodeString(27294, -21777);
        cache[3710] = decodeString(27293, 15484);
        cache[3711] = decodeString(27292, 23328);
        // 3712 is 0xE80, giving 0x6A63 = 27235. Slots 3712..3715 take 27235, 27234, 27233, 27232,
        // and slot 3716 moves up to 27239.
        cache[3712] = decodeString(27235, -9140);
        cache[3713] = decodeString(27234, -32743);
        cache[3714] = decodeString(27233, 6607);
        cache[3715] = decodeString(27232, 29079);
        cache[3716] = decodeString(27239, 17955);
        cache[3717] = decodeString(27238, 21132);
        cache[3718] = decodeString(27237, 25176);
        cache[3719] = decodeString(27236, 5039);
        cache[3720] = decodeString(27243, 8664);
        cache[3721] = decodeString(27242, -4200);
        cache[3722] = decodeString(27241, -11053);
        cache[3723] = decodeString(27240, -7149);
        cache[3724] = decodeString(27247, -26859);
        cache[3725] = decodeString(27246, 4658);
        cache[3726] = decodeString(27245, -4614);
        cache[3727] = decodeString(27244, -25351);
        cache[3728] = decodeString(27251, -23637);
        cache[3729] = decodeString(27250, -20266);
        cache[3730] = decodeString(27249, -28294);
        cache[3731] = decodeString(27248, 15630);
        cache[3732] = decodeString(27255, 2597);
        cache[3733] = decodeString(27254, -25179);
        cache[3734] = decodeString(27253, -19736);
        cache[3735] = decodeString(27252, -30820);
        cache[3736] = decodeString(27259, 16803);
        cache[3737] = decodeString(27258, 9730);
        cache[3738] = decodeString(27257, 19894);
        cache[3739] = decodeString(27256, 745);
        cache[3740] = decodeString(27263, 32485);
        cache[3741] = decodeString(27262, -32420);
        cache[3742] = decodeString(27261, -23548);
        cache[3743] = decodeString(27260, 17678);
        // 3744 is 0xEA0, giving 0x6A43 = 27203, which is 32 below the 27235 base of the previous
        // block.
        cache[3744] = decodeString(27203, 28159);
        cache[3745] = decodeString(27202, -31374);
        cache[3746] = decodeString(27201, 7764);
        cache[3747] = decodeString(27200, 27128);
        cache[3748] = decodeString(27207, 11197);
        cache[3749] = decodeString(27206, -28781);
        cache[3750] = decodeString(27205, 18627);
        cache[3751] = decodeString(27204, 15409);
        cache[3752] = decodeString(27211, -19861);
        cache[3753] = decodeString(27210, -9052);
        cache[3754] = decodeString(27209, 3050);
        cache[3755] = decodeString(27208, -17946);
        cache[3756] = decodeString(27215, -21371);
        cache[3757] = decodeString(27214, 12690);
        cache[3758] = decodeString(27213, -3830);
        cache[3759] = decodeString(27212, 19852);
        cache[3760] = decodeString(27219, 30488);
        cache[3761] = decodeString(27218, -17671);
        cache[3762] = decodeString(27217, -11592);
        cache[3763] = decodeString(27216, -19974);
        cache[3764] = decodeString(27223, -19472);
        cache[3765] = decodeString(27222, 30386);
        cache[3766] = decodeString(27221, 31680);
        cache[3767] = decodeString(27220, -12985);
        cache[3768] = decodeString(27227, -17428);
        cache[3769] = decodeString(27226, -29326);
        cache[3770] = decodeString(27225, 16995);
        cache[3771] = decodeString(27224, -23769);
        cache[3772] = decodeString(27231, -5314);
        cache[3773] = decodeString(27230, -19221);
        cache[3774] = decodeString(27229, -3817);
        cache[3775] = decodeString(27228, 20045);
        // 3776 is 0xEC0, giving 0x6A23 = 27171. Reverse check: 0x6A23 XOR 0x64E3 = 0x0EC0 = 3776.
        cache[3776] = decodeString(27171, -11830);
        cache[3777] = decodeString(27170, -25917);
        cache[3778] = decodeString(27169, 9249);
        cache[3779] = decodeString(27168, 28374);
        cache[3780] = decodeString(27175, 23340);
        cache[3781] = decodeString(27174, -560);
        cache[3782] = decodeString(27173, 18432);
        cache[3783] = decodeString(27172, -625);
        cache[3784] = decodeString(27179, -31516);
        cache[3785] = decodeString(27178, -31002);
        cache[3786] = decodeString(27177, -13856);
        cache[3787] = decodeString(27176, 28927);
        cache[3788] = decodeString(27183, -1414);
        cache[3789] = decodeString(27182, -20642);
        cache[3790] = decodeString(27181, -12526);
        cache[3791] = decodeString(27180, -19347);
        cache[3792] = decodeString(27187, 11130);
        cache[3793] = decodeString(27186, -30465);
        cache[3794] = decodeString(27185, -3338);
        cache[3795] = decodeString(27184, 2503);
        cache[3796] = decodeString(27191, 27263);
        cache[3797] = decodeString(27190, 762);
        cache[3798] = decodeString(27189, -16187);
        cache[3799] = decodeString(27188, 22922);
        cache[3800] = decodeString(27195, 29830);
        cache[3801] = decodeString(27194, 16652);
        cache[3802] = decodeString(27193, 23117);
        cache[3803] = decodeString(27192, 25895);
        cache[3804] = decodeString(27199, 26597);
        cache[3805] = decodeString(27198, -15538);
        cache[3806] = decodeString(27197, 4922);
        cache[3807] = decodeString(27196, 30963);
        // 3808 is 0xEE0, giving 0x6A03 = 27139, the lowest base in the 0xE00 group. That group
        // fills 27136..27391.
        cache[3808] = decodeString(27139, -20064);
        cache[3809] = decodeString(27138, -16294);
        cache[3810] = decodeString(27137, -16077);
        cache[3811] = decodeString(27136, 20637);
        cache[3812] = decodeString(27143, 16907);
        cache[3813] = decodeString(27142, -4761);
        cache[3814] = decodeString(27141, 13806);
        cache[3815] = decodeString(27140, -25907);
        cache[3816] = decodeString(27147, -9927);
        cache[3817] = decodeString(27146, 30870);
        cache[3818] = decodeString(27145, 20957);
        cache[3819] = decodeString(27144, -25366);
        cache[3820] = decodeString(27151, -25697);
        cache[3821] = decodeString(27150, 16251);
        cache[3822] = decodeString(27149, 19717);
        cache[3823] = decodeString(27148, 13410);
        cache[3824] = decodeString(27155, -7180);
        cache[3825] = decodeString(27154, 2643);
        cache[3826] = decodeString(27153, 16371);
        cache[3827] = decodeString(27152, -4121);
        cache[3828] = decodeString(27159, -32469);
        cache[3829] = decodeString(27158, -29301);
        cache[3830] = decodeString(27157, 14085);
        cache[3831] = decodeString(27156, 28394);
        cache[3832] = decodeString(27163, -31588);
        cache[3833] = decodeString(27162, -4824);
        cache[3834] = decodeString(27161, 19477);
        cache[3835] = decodeString(27160, -20220);
        cache[3836] = decodeString(27167, 10164);
        cache[3837] = decodeString(27166, -32755);
        cache[3838] = decodeString(27165, 20841);
        cache[3839] = decodeString(27164, 21197);
        // 3840 is 0xF00, giving 0x6BE3 = 27619. The group 0xF00..0xFFF maps onto 0x6B00..0x6BFF,
        // which is 27392 to 27647. With the 0xC00, 0xD00 and 0xE00 groups, the slots 3072..4095
        // use every value from 26624 to 27647 exactly once.
        cache[3840] = decodeString(27619, 9404);
        cache[3841] = decodeString(27618, -27574);
        cache[3842] = decodeString(27617, 11259);
        cache[3843] = decodeString(27616, -4289);
        cache[3844] = decodeString(27623, 19908);
        cache[3845] = decodeString(27622, 26323);
        cache[3846] = decodeString(27621, -7935);
        cache[3847] = decodeString(27620, 27377);
        cache[3848] = decodeString(27627, 9929);
        cache[3849] = decodeString(27626, 5891);
        cache[3850] = decodeString(27625, -26595);
        cache[3851] = decodeString(27624, -24175);
        cache[3852] = decodeString(27631, 24331);
        cache[3853] = decodeString(27630, 7130);
        cache[3854] = decodeString(27629, 24289);
        cache[3855] = decodeString(27628, -18879);
        cache[3856] = decodeString(27635, 10034);
        cache[3857] = decodeString(27634, -2548);
        cache[3858] = decodeString(27633, -21919);
        cache[3859] = decodeString(27632, 14958);
        cache[3860] = decodeString(27639, 18947);
        cache[3861] = decodeString(27638, -24660);
        cache[3862] = decodeString(27637, -13694);
        cache[3863] = decodeString(27636, -26086);
        cache[3864] = decodeString(27643, 28244);
        cache[3865] = decodeString(27642, -17444);
        cache[3866] = decodeString(27641, 2427);
        cache[3867] = decodeString(27640, -2200);
        cache[3868] = decodeString(27647, 31534);
        cache[3869] = decodeString(27646, 3024);
        cache[3870] = decodeString(27645, -6507);
        cache[3871] = decodeString(27644, 2559);
        // 3872 is 0xF20, giving 0x6BC3 = 27587. In decimal: 0x6B00 is 27392, and 0xC3 adds 195.
        cache[3872] = decodeString(27587, -21421);
        cache[3873] = decodeString(27586, -20065);
        cache[3874] = decodeString(27585, 267);
        cache[3875] = decodeString(27584, 3261);
        cache[3876] = decodeString(27591, -26406);
        cache[3877] = decodeString(27590, -23046);
        cache[3878] = decodeString(27589, -28906);
        cache[3879] = decodeString(27588, -13122);
        cache[3880] = decodeString(27595, 3946);
        cache[3881] = decodeString(27594, -5264);
        cache[3882] = decodeString(27593, 7197);
        cache[3883] = decodeString(27592, -10862);
        cache[3884] = decodeString(27599, 21483);
        cache[3885] = decodeString(27598, 25893);
        cache[3886] = decodeString(27597, 28030);
        cache[3887] = decodeString(27596, -18993);
        cache[3888] = decodeString(27603, -8987);
        cache[3889] = decodeString(27602, 5274);
        cache[3890] = decodeString(27601, -15225);
        cache[3891] = decodeString(27600, 9892);
        cache[3892] = decodeString(27607, -1070);
        cache[3893] = decodeString(27606, -14753);
        cache[3894] = decodeString(27605, -12179);
        cache[3895] = decodeString(27604, 26828);
        cache[3896] = decodeString(27611, 13829);
        cache[3897] = decodeString(27610, -15573);
        cache[3898] = decodeString(27609, 30145);
        cache[3899] = decodeString(27608, -10206);
        cache[3900] = decodeString(27615, -14169);
        cache[3901] = decodeString(27614, 17032);
        cache[3902] = decodeString(27613, 30961);
        cache[3903] = decodeString(27612, 8097);
        // 3904 is 0xF40, giving 0x6BA3 = 27555. The block starting here covers 27552..27583.
        cache[3904] = decodeString(27555, -16825);
        cache[3905] = decodeString(27554, -25771);
        cache[3906] = decodeString(27553, 16634);
        cache[3907] = decodeString(27552, 14621);
        cache[3908] = decodeString(27559, -29041);
        cache[3909] = decodeString(27558, -24308);
        cache[3910] = decodeString(27557, 6624);
        cache[3911] = decodeString(27556, 23636);
        cache[3912] = decodeString(27563, -9297);
        cache[3913] = decodeString(27562, 24139);
        cache[3914] = decodeString(27561, 24870);
        cache[3915] = decodeString(27560, -4734);
        cache[3916] = decodeString(27567, -31415);
        cache[3917] = decodeString(27566, 16295);
        cache[3918] = decodeString(27565, 32671);
        cache[3919] = decodeString(27564, 14722);
        cache[3920] = decodeString(27571, -22065);
        cache[3921] = decodeString(27570, 11310);
        cache[3922] = decodeString(27569, 25736);
        cache[3923] = decodeString(27568, -11496);
        cache[3924] = decodeString(27575, -18510);
        cache[3925] = decodeString(27574, -2882);
        cache[3926] = decodeString(27573, 27372);
        cache[3927] = decodeString(27572, -4092);
        cache[3928] = decodeString(27579, -26536);
        cache[3929] = decodeString(27578, 17327);
        cache[3930] = decodeString(27577, 27476);
        cache[3931] = decodeString(27576, -12575);
        cache[3932] = decodeString(27583, 15031);
        cache[3933] = decodeString(27582, -32756);
        cache[3934] = decodeString(27581, 1048);
        cache[3935] = decodeString(27580, 29175);
        // 3936 is 0xF60, giving 0x6B83 = 27523. The second argument at slot 3937 is 14583, and
        // slot 3981 uses the same value.
        cache[3936] = decodeString(27523, 28064);
        cache[3937] = decodeString(27522, 14583);
        cache[3938] = decodeString(27521, 4072);
        cache[3939] = decodeString(27520, 22369);
        cache[3940] = decodeString(27527, 19214);
        cache[3941] = decodeString(27526, -7685);
        cache[3942] = decodeString(27525, -11482);
        cache[3943] = decodeString(27524, -28764);
        cache[3944] = decodeString(27531, -20721);
        cache[3945] = decodeString(27530, -20253);
        cache[3946] = decodeString(27529, -5727);
        cache[3947] = decodeString(27528, -31168);
        cache[3948] = decodeString(27535, 32540);
        cache[3949] = decodeString(27534, -2327);
        cache[3950] = decodeString(27533, 7971);
        cache[3951] = decodeString(27532, 451);
        cache[3952] = decodeString(27539, -1151);
        cache[3953] = decodeString(27538, 20519);
        cache[3954] = decodeString(27537, -12958);
        cache[3955] = decodeString(27536, -15895);
        cache[3956] = decodeString(27543, 14997);
        cache[3957] = decodeString(27542, -32179);
        cache[3958] = decodeString(27541, -14756);
        cache[3959] = decodeString(27540, 3597);
        cache[3960] = decodeString(27547, 28343);
        cache[3961] = decodeString(27546, -16086);
        cache[3962] = decodeString(27545, 18027);
        cache[3963] = decodeString(27544, 25434);
        cache[3964] = decodeString(27551, -20397);
        cache[3965] = decodeString(27550, 32661);
        cache[3966] = decodeString(27549, 15532);
        cache[3967] = decodeString(27548, 17825);
        // 3968 is 0xF80, giving 0x6B63 = 27491. Slots 3968..3971 take 27491, 27490, 27489, 27488.
        cache[3968] = decodeString(27491, -4782);
        cache[3969] = decodeString(27490, -18117);
        cache[3970] = decodeString(27489, -18229);
        cache[3971] = decodeString(27488, 17000);
        cache[3972] = decodeString(27495, -18725);
        cache[3973] = decodeString(27494, -3377);
        cache[3974] = decodeString(27493, 3748);
        cache[3975] = decodeString(27492, 23169);
        cache[3976] = decodeString(27499, -18296);
        cache[3977] = decodeString(27498, 22702);
        cache[3978] = decodeString(27497, -16086);
        cache[3979] = decodeString(27496, 23711);
        cache[3980] = decodeString(27503, -23736);
        cache[3981] = decodeString(27502, 14583);
        cache[3982] = decodeString(27501, 28347);
        cache[3983] = decodeString(27500, -12581);
        cache[3984] = decodeString(27507, -1524);
        cache[3985] = decodeString(27506, 28379);
        cache[3986] = decodeString(27505, 1038);
        cache[3987] = decodeString(27504, -7296);
        cache[3988] = decodeString(27511, 14486);
        cache[3989] = decodeString(27510, 4900);
        cache[3990] = decodeString(27509, 5945);
        cache[3991] = decodeString(27508, 24411);
        cache[3992] = decodeString(27515, -27081);
        cache[3993] = decodeString(27514, -11091);
        cache[3994] = decodeString(27513, -8433);
        cache[3995] = decodeString(27512, -11283);
        cache[3996] = decodeString(27519, -4841);
        cache[3997] = decodeString(27518, -15962);
        cache[3998] = decodeString(27517, 28771);
        cache[3999] = decodeString(27516, -27408);
        // 4000 is 0xFA0, giving 0x6B43 = 27459, which is 32 below the 27491 base of the previous
        // block.
        cache[4000] = decodeString(27459, 32620);
        cache[4001] = decodeString(27458, -17458);
        cache[4002] = decodeString(27457, 25210);
        cache[4003] = decodeString(27456, 13959);
        cache[4004] = decodeString(27463, 32063);
        cache[4005] = decodeString(27462, -9264);
        cache[4006] = decodeString(27461, 24270);
        cache[4007] = decodeString(27460, 23572);
        cache[4008] = decodeString(27467, -32129);
        cache[4009] = decodeString(27466, 12893);
        cache[4010] = decodeString(27465, -21155);
        cache[4011] = decodeString(27464, 14290);
        cache[4012] = decodeString(27471, -28247);
        cache[4013] = decodeString(27470, -2490);
        cache[4014] = decodeString(27469, 22750);
        cache[4015] = decodeString(27468, 12625);
        cache[4016] = decodeString(27475, 5983);
        cache[4017] = decodeString(27474, -20459);
        cache[4018] = decodeString(27473, 23003);
        cache[4019] = decodeString(27472, 4806);
        cache[4020] = decodeString(27479, -22005);
        cache[4021] = decodeString(27478, -16029);
        cache[4022] = decodeString(27477, 16821);
        cache[4023] = decodeString(27476, 16744);
        cache[4024] = decodeString(27483, -21944);
        cache[4025] = decodeString(27482, 8198);
        cache[4026] = decodeString(27481, -10884);
        cache[4027] = decodeString(27480, -18878);
        cache[4028] = decodeString(27487, 12290);
        cache[4029] = decodeString(27486, -28266);
        cache[4030] = decodeString(27485, 28708);
        cache[4031] = decodeString(27484, 10021);
        // 4032 is 0xFC0, giving 0x6B23 = 27427. Reverse check: 0x6B23 XOR 0x64E3 = 0x0FC0 = 4032.
        cache[4032] = decodeString(27427, 29523);
        cache[4033] = decodeString(27426, -31180);
        cache[4034] = decodeString(27425, 17199);
        cache[4035] = decodeString(27424, -3344);
        cache[4036] = decodeString(27431, 24801);
        cache[4037] = decodeString(27430, -30774);
        cache[4038] = decodeString(27429, -3703);
        cache[4039] = decodeString(27428, -20713);
        cache[4040] = decodeString(27435, -13559);
        cache[4041] = decodeString(27434, -28965);
        cache[4042] = decodeString(27433, -24881);
        cache[4043] = decodeString(27432, 24150);
        cache[4044] = decodeString(27439, -32512);
        cache[4045] = decodeString(27438, 26824);
        cache[4046] = decodeString(27437, -18025);
        cache[4047] = decodeString(27436, 1793);
        cache[4048] = decodeString(27443, -24180);
        cache[4049] = decodeString(27442, -29619);
        cache[4050] = decodeString(27441, 22837);
        cache[4051] = decodeString(27440, -2113);
        cache[4052] = decodeString(27447, 8916);
        cache[4053] = decodeString(27446, -29972);
        cache[4054] = decodeString(27445, -32170);
        cache[4055] = decodeString(27444, 29220);
        cache[4056] = decodeString(27451, -321);
        cache[4057] = decodeString(27450, -24202);
        cache[4058] = decodeString(27449, -22208);
        cache[4059] = decodeString(27448, -13042);
        cache[4060] = decodeString(27455, 10122);
        cache[4061] = decodeString(27454, 4393);
        cache[4062] = decodeString(27453, 24322);
        cache[4063] = decodeString(27452, -15175);
        // 4064 is 0xFE0, giving 0x6B03 = 27395, the lowest base in the 0xF00 group. The last slot
        // of that group, 4095 (0xFFF), takes 0x6B1C = 27420.
        cache[4064] = decodeString(27395, -29587);
        cache[4065] = decodeString(27394, 18094);
        cache[4066] = decodeString(27393, -23588);
        cache[4067] = decodeString(27392, 17258);
        cache[4068] = decodeString(27399, 22624);
        cache[4069] = decodeString(27398, 11563);
        cache[4070] = decodeString(27397, 5176);
        cache[4071] = decodeString(27396, -23854);
        cache[4072] = decodeString(27403, 4617);
        cache[4073] = decodeString(27402, 6682);
        cache[4074] = decodeString(27401, -30088);
        cache[4075] = decodeString(27400, -312);
        cache[4076] = decodeString(27407, -31509);
        cache[4077] = decodeString(27406, -22906);
        cache[4078] = decodeString(27405, -10837);
        cache[4079] = decodeString(27404, 7776);
        cache[4080] = decodeString(27411, -12901);
        cache[4081] = decodeString(27410, 15184);
        cache[4082] = decodeString(27409, 23805);
        cache[4083] = decodeString(27408, -25376);
        cache[4084] = decodeString(27415, -22770);
        cache[4085] = decodeString(27414, -427);
        cache[4086] = decodeString(27413, -13761);
        cache[4087] = decodeString(27412, -12660);
        cache[4088] = decodeString(27419, -20267);
        cache[4089] = decodeString(27418, 30430);
        cache[4090] = decodeString(27417, 14556);
        cache[4091] = decodeString(27416, 29311);
        cache[4092] = decodeString(27423, 7396);
        cache[4093] = decodeString(27422, -13394);
        cache[4094] = decodeString(27421, 15359);
        cache[4095] = decodeString(27420, -11761);
        // 4096 is 0x1000, giving 0x74E3 = 29923. Index bit 12 sets here and bits 8 to 11 clear.
        // The key leaves bit 12 unchanged and flips bit 10 back on, so the arguments jump from
        // 27420 at slot 4095 to 29923. The new band is 0x7400..0x74FF, which is 29696 to 29951.
        cache[4096] = decodeString(29923, 7039);
        cache[4097] = decodeString(29922, 9728);
        cache[4098] = decodeString(29921, 10185);
        cache[4099] = decodeString(29920, 13246);
        cache[4100] = decodeString(29927, 2587);
        cache[4101] = decodeString(29926, -24015);
        cache[4102] = decodeString(29925, -9024);
        cache[4103] = decodeString(29924, 28224);
        cache[4104] = decodeString(29931, -1275);
        cache[4105] = decodeString(29930, 10824);
        cache[4106] = decodeString(29929, 13081);
        cache[4107] = decodeString(29928, 27569);
        cache[4108] = decodeString(29935, -12360);
        cache[4109] = decodeString(29934, -9764);
        cache[4110] = decodeString(29933, -6691);
        cache[4111] = decodeString(29932, -21370);
        cache[4112] = decodeString(29939, 664);
        cache[4113] = decodeString(29938, 29983);
        cache[4114] = decodeString(29937, -17255);
        cache[4115] = decodeString(29936, -4806);
        cache[4116] = decodeString(29943, 56);
        cache[4117] = decodeString(29942, 28263);
        cache[4118] = decodeString(29941, -24827);
        cache[4119] = decodeString(29940, -23839);
        cache[4120] = decodeString(29947, -22717);
        cache[4121] = decodeString(29946, -12005);
        cache[4122] = decodeString(29945, 27500);
        cache[4123] = decodeString(29944, 22771);
        cache[4124] = decodeString(29951, -6110);
        cache[4125] = decodeString(29950, -17267);
        cache[4126] = decodeString(29949, -25875);
        cache[4127] = decodeString(29948, -24605);
        // 4128 is 0x1020, giving 0x74C3 = 29891. In decimal: 0x7400 is 29696, and 0xC3 adds 195.
        cache[4128] = decodeString(29891, -29064);
        cache[4129] = decodeString(29890, -570);
        cache[4130] = decodeString(29889, -15152);
        cache[4131] = decodeString(29888, -1821);
        cache[4132] = decodeString(29895, -28063);
        cache[4133] = decodeString(29894, -19456);
        cache[4134] = decodeString(29893, 5617);
        cache[4135] = decodeString(29892, 26249);
        cache[4136] = decodeString(29899, 26060);
        cache[4137] = decodeString(29898, -25956);
        cache[4138] = decodeString(29897, 4772);
        cache[4139] = decodeString(29896, 16399);
        cache[4140] = decodeString(29903, -4018);
        cache[4141] = decodeString(29902, 18069);
        cache[4142] = decodeString(29901, 27636);
        cache[4143] = decodeString(29900, -7845);
        cache[4144] = decodeString(29907, 2167);
        cache[4145] = decodeString(29906, 14561);
        cache[4146] = decodeString(29905, 8459);
        cache[4147] = decodeString(29904, 16329);
        cache[4148] = decodeString(29911, 29407);
        cache[4149] = decodeString(29910, -27125);
        cache[4150] = decodeString(29909, -23774);
        cache[4151] = decodeString(29908, 1994);
        cache[4152] = decodeString(29915, 2201);
        cache[4153] = decodeString(29914, 22223);
        cache[4154] = decodeString(29913, -18351);
        cache[4155] = decodeString(29912, 22208);
        cache[4156] = decodeString(29919, 28874);
        cache[4157] = decodeString(29918, 8347);
        cache[4158] = decodeString(29917, -8221);
        cache[4159] = decodeString(29916, -7210);
        // 4160 is 0x1040, giving 0x74A3 = 29859. The block starting here covers 29856..29887.
        cache[4160] = decodeString(29859, 7522);
        cache[4161] = decodeString(29858, 29252);
        cache[4162] = decodeString(29857, 17986);
        cache[4163] = decodeString(29856, 5458);
        cache[4164] = decodeString(29863, 22188);
        cache[4165] = decodeString(29862, 29373);
        cache[4166] = decodeString(29861, 6353);
        cache[4167] = decodeString(29860, -24308);
        cache[4168] = decodeString(29867, 17091);
        cache[4169] = decodeString(29866, 20404);
        cache[4170] = decodeString(29865, -27881);
        cache[4171] = decodeString(29864, 20681);
        cache[4172] = decodeString(29871, 11303);
        cache[4173] = decodeString(29870, -19380);
        cache[4174] = decodeString(29869, -2778);
        cache[4175] = decodeString(29868, -28973);
        cache[4176] = decodeString(29875, -11599);
        cache[4177] = decodeString(29874, -30774);
        cache[4178] = decodeString(29873, 13690);
        cache[4179] = decodeString(29872, 9973);
        cache[4180] = decodeString(29879, 18942);
        cache[4181] = decodeString(29878, 21322);
        cache[4182] = decodeString(29877, 30160);
        cache[4183] = decodeString(29876, 32472);
        cache[4184] = decodeString(29883, -5878);
        cache[4185] = decodeString(29882, 9167);
        cache[4186] = decodeString(29881, 13632);
        cache[4187] = decodeString(29880, 8161);
        cache[4188] = decodeString(29887, -21760);
        cache[4189] = decodeString(29886, 22160);
        cache[4190] = decodeString(29885, 5951);
        cache[4191] = decodeString(29884, 24882);
        // 4192 is 0x1060, giving 0x7483 = 29827. Slots 4192..4195 take 29827, 29826, 29825, 29824.
        cache[4192] = decodeString(29827, -13406);
        cache[4193] = decodeString(29826, -30583);
        cache[4194] = decodeString(29825, -10061);
        cache[4195] = decodeString(29824, -32664);
        cache[4196] = decodeString(29831, 18227);
        cache[4197] = decodeString(29830, -6391);
        cache[4198] = decodeString(29829, -25643);
        cache[4199] = decodeString(29828, 16886);
        cache[4200] = decodeString(29835, -11091);
        cache[4201] = decodeString(29834, 21417);
        cache[4202] = decodeString(29833, -15944);
        cache[4203] = decodeString(29832, -8353);
        cache[4204] = decodeString(29839, 26065);
        cache[4205] = decodeString(29838, -12056);
        cache[4206] = decodeString(29837, -12664);
        cache[4207] = decodeString(29836, -11970);
        cache[4208] = decodeString(29843, -30722);
        cache[4209] = decodeString(29842, -32415);
        cache[4210] = decodeString(29841, 14998);
        cache[4211] = decodeString(29840, -25475);
        cache[4212] = decodeString(29847, 2841);
        cache[4213] = decodeString(29846, 8982);
        cache[4214] = decodeString(29845, 6225);
        cache[4215] = decodeString(29844, 27350);
        cache[4216] = decodeString(29851, -11547);
        cache[4217] = decodeString(29850, 22811);
        cache[4218] = decodeString(29849, -24727);
        cache[4219] = decodeString(29848, 27413);
        cache[4220] = decodeString(29855, -15163);
        cache[4221] = decodeString(29854, 5049);
        cache[4222] = decodeString(29853, -29583);
        cache[4223] = decodeString(29852, 29068);
        // 4224 is 0x1080, giving 0x7463 = 29795, which is 32 below the 29827 base of the previous
        // block.
        cache[4224] = decodeString(29795, 26170);
        cache[4225] = decodeString(29794, -32486);
        cache[4226] = decodeString(29793, -8918);
        cache[4227] = decodeString(29792, 12590);
        cache[4228] = decodeString(29799, -11443);
        cache[4229] = decodeString(29798, -26800);
        cache[4230] = decodeString(29797, -26819);
        cache[4231] = decodeString(29796, -26159);
        cache[4232] = decodeString(29803, -19671);
        cache[4233] = decodeString(29802, -27986);
        cache[4234] = decodeString(29801, -25099);
        cache[4235] = decodeString(29800, 24345);
        cache[4236] = decodeString(29807, 11689);
        cache[4237] = decodeString(29806, 23750);
        cache[4238] = decodeString(29805, 30504);
        cache[4239] = decodeString(29804, -13688);
        cache[4240] = decodeString(29811, 23803);
        cache[4241] = decodeString(29810, 22673);
        cache[4242] = decodeString(29809, -24320);
        cache[4243] = decodeString(29808, -26939);
        cache[4244] = decodeString(29815, 6326);
        cache[4245] = decodeString(29814, -19933);
        cache[4246] = decodeString(29813, 19794);
        cache[4247] = decodeString(29812, -5768);
        cache[4248] = decodeString(29819, 12285);
        cache[4249] = decodeString(29818, 29590);
        cache[4250] = decodeString(29817, 17001);
        cache[4251] = decodeString(29816, -14927);
        cache[4252] = decodeString(29823, -23383);
        cache[4253] = decodeString(29822, 11857);
        cache[4254] = decodeString(29821, 25799);
        cache[4255] = decodeString(29820, 9469);
        // 4256 is 0x10A0, giving 0x7443 = 29763. Reverse check: 0x7443 XOR 0x64E3 = 0x10A0 = 4256.
        cache[4256] = decodeString(29763, 4503);
        cache[4257] = decodeString(29762, -15514);
        cache[4258] = decodeString(29761, -7833);
        cache[4259] = decodeString(29760, 6018);
        cache[4260] = decodeString(29767, 4593);
        cache[4261] = decodeString(29766, -10274);
        cache[4262] = decodeString(29765, 1862);
        cache[4263] = decodeString(29764, 26118);
        cache[4264] = decodeString(29771, 17848);
        cache[4265] = decodeString(29770, -23614);
        cache[4266] = decodeString(29769, 24377);
        cache[4267] = decodeString(29768, 11591);
        cache[4268] = decodeString(29775, -9843);
        cache[4269] = decodeString(29774, -32479);
        cache[4270] = decodeString(29773, 550);
        cache[4271] = decodeString(29772, -23836);
        cache[4272] = decodeString(29779, -9429);
        cache[4273] = decodeString(29778, 5029);
        cache[4274] = decodeString(29777, 15182);
        cache[4275] = decodeString(29776, 10146);
        cache[4276] = decodeString(29783, 415);
        cache[4277] = decodeString(29782, -28702);
        cache[4278] = decodeString(29781, -25909);
        cache[4279] = decodeString(29780, -29980);
        cache[4280] = decodeString(29787, -17617);
        cache[4281] = decodeString(29786, -32080);
        cache[4282] = decodeString(29785, 5236);
        cache[4283] = decodeString(29784, -13620);
        cache[4284] = decodeString(29791, 5126);
        cache[4285] = decodeString(29790, 19125);
        cache[4286] = decodeString(29789, -6427);
        cache[4287] = decodeString(29788, -9006);
        // 4288 is 0x10C0, giving 0x7423 = 29731. The second argument at slot 4302 is 25520, and
        // slot 4326 uses the same value.
        cache[4288] = decodeString(29731, -16312);
        cache[4289] = decodeString(29730, 29208);
        cache[4290] = decodeString(29729, -1652);
        cache[4291] = decodeString(29728, -26659);
        cache[4292] = decodeString(29735, -20717);
        cache[4293] = decodeString(29734, 10773);
        cache[4294] = decodeString(29733, -30415);
        cache[4295] = decodeString(29732, -14028);
        cache[4296] = decodeString(29739, -11718);
        cache[4297] = decodeString(29738, 23337);
        cache[4298] = decodeString(29737, 7473);
        cache[4299] = decodeString(29736, 1065);
        cache[4300] = decodeString(29743, -9004);
        cache[4301] = decodeString(29742, 14197);
        cache[4302] = decodeString(29741, 25520);
        cache[4303] = decodeString(29740, -31659);
        cache[4304] = decodeString(29747, 1759);
        cache[4305] = decodeString(29746, 25407);
        cache[4306] = decodeString(29745, -6005);
        cache[4307] = decodeString(29744, -17306);
        cache[4308] = decodeString(29751, 5447);
        cache[4309] = decodeString(29750, 17123);
        cache[4310] = decodeString(29749, 18428);
        cache[4311] = decodeString(29748, 11129);
        cache[4312] = decodeString(29755, -15474);
        cache[4313] = decodeString(29754, -25025);
        cache[4314] = decodeString(29753, 17919);
        cache[4315] = decodeString(29752, 20326);
        cache[4316] = decodeString(29759, 2165);
        cache[4317] = decodeString(29758, -17450);
        cache[4318] = decodeString(29757, 27882);
        cache[4319] = decodeString(29756, -10182);
        // 4320 is 0x10E0, giving 0x7403 = 29699, the lowest base in the 0x1000 group. That group
        // fills 29696..29951.
        cache[4320] = decodeString(29699, 266);
        cache[4321] = decodeString(29698, 4176);
        cache[4322] = decodeString(29697, -23934);
        cache[4323] = decodeString(29696, -13002);
        cache[4324] = decodeString(29703, 9914);
        cache[4325] = decodeString(29702, -31170);
        cache[4326] = decodeString(29701, 25520);
        cache[4327] = decodeString(29700, -24395);
        cache[4328] = decodeString(29707, -30277);
        cache[4329] = decodeString(29706, -16598);
        cache[4330] = decodeString(29705, 23481);
        cache[4331] = decodeString(29704, -20073);
        cache[4332] = decodeString(29711, 5733);
        cache[4333] = decodeString(29710, 14234);
        cache[4334] = decodeString(29709, -5173);
        cache[4335] = decodeString(29708, 29740);
        cache[4336] = decodeString(29715, -9523);
        cache[4337] = decodeString(29714, -6783);
        cache[4338] = decodeString(29713, -7140);
        cache[4339] = decodeString(29712, -8938);
        cache[4340] = decodeString(29719, 12923);
        cache[4341] = decodeString(29718, 17344);
        cache[4342] = decodeString(29717, 9377);
        cache[4343] = decodeString(29716, 23130);
        cache[4344] = decodeString(29723, 21198);
        cache[4345] = decodeString(29722, 14937);
        cache[4346] = decodeString(29721, 15381);
        cache[4347] = decodeString(29720, 6528);
        cache[4348] = decodeString(29727, -22677);
        cache[4349] = decodeString(29726, 4942);
        cache[4350] = decodeString(29725, 25150);
        cache[4351] = decodeString(29724, 21413);
        // 4352 is 0x1100, giving 0x75E3 = 30179. Index bit 8 sets again, so the arguments move to
        // the 0x7500 band. Slot 4352 starts the last, partial group of the range, which runs to
        // 4517.
        cache[4352] = decodeString(30179, -30437);
        cache[4353] = decodeString(30178, -8783);
        cache[4354] = decodeString(30177, -14969);
        cache[4355] = decodeString(30176, -16830);
        cache[4356] = decodeString(30183, 11054);
        cache[4357] = decodeString(30182, 412);
        cache[4358] = decodeString(30181, -31009);
        cache[4359] = decodeString(30180, -18257);
        cache[4360] = decodeString(30187, -15684);
        cache[4361] = decodeString(30186, -1012);
        cache[4362] = decodeString(30185, 32280);
        cache[4363] = decodeString(30184, -19420);
        cache[4364] = decodeString(30191, -19342);
        cache[4365] = decodeString(30190, -16025);
        cache[4366] = decodeString(30189, 21592);
        cache[4367] = decodeString(30188, 7432);
        cache[4368] = decodeString(30195, 15803);
        cache[4369] = decodeString(30194, -4477);
        cache[4370] = decodeString(30193, -25637);
        cache[4371] = decodeString(30192, -29557);
        cache[4372] = decodeString(30199, -16233);
        cache[4373] = decodeString(30198, 14715);
        cache[4374] = decodeString(30197, 1068);
        cache[4375] = decodeString(30196, 8073);
        cache[4376] = decodeString(30203, -11797);
        cache[4377] = decodeString(30202, -4873);
        cache[4378] = decodeString(30201, -6242);
        cache[4379] = decodeString(30200, -31992);
        cache[4380] = decodeString(30207, 29903);
        cache[4381] = decodeString(30206, 12509);
        cache[4382] = decodeString(30205, 19872);
        cache[4383] = decodeString(30204, 24603);
        // 4384 is 0x1120, giving 0x75C3 = 30147. In decimal: 0x7500 is 29952, and 0xC3 adds 195.
        cache[4384] = decodeString(30147, -6213);
        cache[4385] = decodeString(30146, 18386);
        cache[4386] = decodeString(30145, -31694);
        cache[4387] = decodeString(30144, 21548);
        cache[4388] = decodeString(30151, 2550);
        cache[4389] = decodeString(30150, 5358);
        cache[4390] = decodeString(30149, 31958);
        cache[4391] = decodeString(30148, -9300);
        cache[4392] = decodeString(30155, -16452);
        cache[4393] = decodeString(30154, -8463);
        cache[4394] = decodeString(30153, 7351);
        cache[4395] = decodeString(30152, -26334);
        cache[4396] = decodeString(30159, 26389);
        cache[4397] = decodeString(30158, 20278);
        cache[4398] = decodeString(30157, -3164);
        cache[4399] = decodeString(30156, 19259);
        cache[4400] = decodeString(30163, -13042);
        cache[4401] = decodeString(30162, 1949);
        cache[4402] = decodeString(30161, 4639);
        cache[4403] = decodeString(30160, 4989);
        cache[4404] = decodeString(30167, 25865);
        cache[4405] = decodeString(30166, -19315);
        cache[4406] = decodeString(30165, 29872);
        cache[4407] = decodeString(30164, -1789);
        cache[4408] = decodeString(30171, -8427);
        cache[4409] = decodeString(30170, -16923);
        cache[4410] = decodeString(30169, -17681);
        cache[4411] = decodeString(30168, 10372);
        cache[4412] = decodeString(30175, -11865);
        cache[4413] = decodeString(30174, 10492);
        cache[4414] = decodeString(30173, -17937);
        cache[4415] = decodeString(30172, -3042);
        // 4416 is 0x1140, giving 0x75A3 = 30115. The block starting here covers 30112..30143.
        cache[4416] = decodeString(30115, -24925);
        cache[4417] = decodeString(30114, 1372);
        cache[4418] = decodeString(30113, 31965);
        cache[4419] = decodeString(30112, 2872);
        cache[4420] = decodeString(30119, -23877);
        cache[4421] = decodeString(30118, -12832);
        cache[4422] = decodeString(30117, 17282);
        cache[4423] = decodeString(30116, -14292);
        cache[4424] = decodeString(30123, -7561);
        cache[4425] = decodeString(30122, -16189);
        cache[4426] = decodeString(30121, 584);
        cache[4427] = decodeString(30120, -24995);
        cache[4428] = decodeString(30127, 25847);
        cache[4429] = decodeString(30126, 438);
        cache[4430] = decodeString(30125, 3100);
        cache[4431] = decodeString(30124, 10477);
        cache[4432] = decodeString(30131, -5904);
        cache[4433] = decodeString(30130, -23971);
        cache[4434] = decodeString(30129, 10509);
        cache[4435] = decodeString(30128, 28546);
        cache[4436] = decodeString(30135, -17153);
        cache[4437] = decodeString(30134, 30761);
        cache[4438] = decodeString(30133, 13381);
        cache[4439] = decodeString(30132, -25276);
        cache[4440] = decodeString(30139, -13906);
        cache[4441] = decodeString(30138, 17230);
        cache[4442] = decodeString(30137, 22853);
        cache[4443] = decodeString(30136, -20930);
        cache[4444] = decodeString(30143, 12667);
        cache[4445] = decodeString(30142, 27514);
        cache[4446] = decodeString(30141, -204);
        cache[4447] = decodeString(30140, -3864);
        // 4448 is 0x1160, giving 0x7583 = 30083. Slots 4448..4451 take 30083, 30082, 30081, 30080.
        cache[4448] = decodeString(30083, -24746);
        cache[4449] = decodeString(30082, -12413);
        cache[4450] = decodeString(30081, 14746);
        cache[4451] = decodeString(30080, -9991);
        cache[4452] = decodeString(30087, 32233);
        cache[4453] = decodeString(30086, 10453);
        cache[4454] = decodeString(30085, 30164);
        cache[4455] = decodeString(30084, -5962);
        cache[4456] = decodeString(30091, 12215);
        cache[4457] = decodeString(30090, -26917);
        cache[4458] = decodeString(30089, 7549);
        cache[4459] = decodeString(30088, 32467);
        cache[4460] = decodeString(30095, 18371);
        cache[4461] = decodeString(30094, -18328);
        cache[4462] = decodeString(30093, -11123);
        cache[4463] = decodeString(30092, -12138);
        cache[4464] = decodeString(30099, 30308);
        cache[4465] = decodeString(30098, 24406);
        cache[4466] = decodeString(30097, 9723);
        cache[4467] = decodeString(30096, 27607);
        cache[4468] = decodeString(30103, 14679);
        cache[4469] = decodeString(30102, -22894);
        cache[4470] = decodeString(30101, -30004);
        cache[4471] = decodeString(30100, 15080);
        cache[4472] = decodeString(30107, 19310);
        cache[4473] = decodeString(30106, -18919);
        cache[4474] = decodeString(30105, -31117);
        cache[4475] = decodeString(30104, 21111);
        cache[4476] = decodeString(30111, -26038);
        cache[4477] = decodeString(30110, 19365);
        cache[4478] = decodeString(30109, 22327);
        cache[4479] = decodeString(30108, -20355);
        // 4480 is 0x1180, giving 0x7563 = 30051, which is 32 below the 30083 base of the previous
        // block.
        cache[4480] = decodeString(30051, -5956);
        cache[4481] = decodeString(30050, -18292);
        cache[4482] = decodeString(30049, -462);
        cache[4483] = decodeString(30048, -147);
        cache[4484] = decodeString(30055, -20926);
        cache[4485] = decodeString(30054, -27004);
        cache[4486] = decodeString(30053, -28162);
        cache[4487] = decodeString(30052, 19893);
        cache[4488] = decodeString(30059, -28224);
        cache[4489] = decodeString(30058, 17962);
        cache[4490] = decodeString(30057, 6952);
        cache[4491] = decodeString(30056, 15373);
        cache[4492] = decodeString(30063, 19240);
        cache[4493] = decodeString(30062, 19254);
        cache[4494] = decodeString(30061, -16738);
        cache[4495] = decodeString(30060, -12892);
        cache[4496] = decodeString(30067, 11227);
        cache[4497] = decodeString(30066, -3316);
        cache[4498] = decodeString(30065, -27643);
        cache[4499] = decodeString(30064, 25077);
        cache[4500] = decodeString(30071, 13501);
        cache[4501] = decodeString(30070, -7199);
        cache[4502] = decodeString(30069, 4640);
        cache[4503] = decodeString(30068, -28615);
        cache[4504] = decodeString(30075, 8863);
        cache[4505] = decodeString(30074, -192);
        cache[4506] = decodeString(30073, 16654);
        cache[4507] = decodeString(30072, -3215);
        cache[4508] = decodeString(30079, -461);
        cache[4509] = decodeString(30078, 31147);
        cache[4510] = decodeString(30077, 3428);
        cache[4511] = decodeString(30076, 24755);
        // 4512 is 0x11A0, giving 0x7543 = 30019. This final block is partial: its slots 4512..4517
        // use 30016..30019, 30022 and 30023, and the rest of the block's range is not written
        // here.
        cache[4512] = decodeString(30019, -28631);
        cache[4513] = decodeString(30018, 9282);
        cache[4514] = decodeString(30017, 32299);
        cache[4515] = decodeString(30016, -11498);
        // 4516 is 0x11A4. Its low two bits 00 become 11, giving 0x7547 = 30023, the first slot of
        // the last quad.
        cache[4516] = decodeString(30023, -31722);
        // Last write of the method. 4517 is 0x11A5, and 0x11A5 XOR 0x64E3 = 0x7546 = 30022. This
        // is the largest index fillCache touches, so cache needs a length of at least 4518. If the
        // method returns normally, every slot from 2263 to 4517 has been assigned once, in order.
        cache[4517] = decodeString(30022, -1516);
    }

  /**
   * Static String array whose reference cannot change once the class has been initialized;
   * fillStringTable neither reads nor writes it.
   */
  private static final String[] descriptorTable;

  /**
   * Makes 1023 calls to decodeString in a straight line, with no loop and no branch, and writes
   * each result to its own slot. No value passes from one call to the next, so reordering or
   * removing a line changes only the slot on that line. Being private, it can only be run by code
   * inside ArgArrays. Calling it a second time stores fresh results over the same slots and
   * neither skips nor clears any of them. The stores are plain array writes with no locking.
   */
  private static void fillStringTable() {
    // Reads the static field once into a local that refers to the same array, so every store below
    // lands in ArgArrays.cache itself, while each line loads a local instead of reading the field
    // again.
    Object[] cache = ArgArrays.cache;
    // The first slot is 4518, which is 0x11A6, and 0x11A6 ^ 0x64E3 = 0x7545 = 30021, the first
    // argument here. Because the two low bits of 25827 are both set, the four slots of each
    // aligned group get their first arguments in reverse order: slot 4518 ends in binary 10 and
    // gets ...01, and slot 4519 ends in 11 and gets ...00, so 30021 and then 30020. That group
    // began at 4516, so only two of its slots are filled here.
    cache[4518] = decodeString(30021, 2660);
    cache[4519] = decodeString(30020, 12537);
    cache[4520] = decodeString(30027, 30512);
    cache[4521] = decodeString(30026, -8672);
    cache[4522] = decodeString(30025, -26906);
    cache[4523] = decodeString(30024, 26335);
    cache[4524] = decodeString(30031, 1659);
    cache[4525] = decodeString(30030, -32315);
    cache[4526] = decodeString(30029, 30954);
    cache[4527] = decodeString(30028, -10135);
    // Bit 2 of 25827 is clear, so bit 2 of the slot passes through unchanged: slots 4524 to 4527
    // get 30031 down to 30028, exactly 4 above the 30027 to 30024 of the group before. Each group
    // of four counts down, and each new group starts 4 higher.
    cache[4528] = decodeString(30035, -18702);
    cache[4529] = decodeString(30034, -31675);
    cache[4530] = decodeString(30033, -30424);
    cache[4531] = decodeString(30032, 6450);
    cache[4532] = decodeString(30039, 21803);
    cache[4533] = decodeString(30038, 31166);
    cache[4534] = decodeString(30037, 21540);
    cache[4535] = decodeString(30036, -12160);
    cache[4536] = decodeString(30043, -3645);
    cache[4537] = decodeString(30042, 22182);
    cache[4538] = decodeString(30041, -29909);
    cache[4539] = decodeString(30040, 32495);
    cache[4540] = decodeString(30047, 17630);
    cache[4541] = decodeString(30046, -9909);
    cache[4542] = decodeString(30045, -20591);
    cache[4543] = decodeString(30044, -23162);
    // The fall from 30044 on the line above to 29987 here comes from the XOR rule and is not a
    // gap. Slot 4543 is 0x11BF and gets 0x755C = 30044, while slot 4544 is 0x11C0 and gets 0x7523
    // = 29987. Bits 5 to 7 of 25827 are all set, so when those bits of the slot go up, the same
    // bits of the first argument go down.
    cache[4544] = decodeString(29987, -18380);
    cache[4545] = decodeString(29986, 3252);
    cache[4546] = decodeString(29985, 16236);
    cache[4547] = decodeString(29984, -19651);
    cache[4548] = decodeString(29991, 12161);
    cache[4549] = decodeString(29990, -18356);
    cache[4550] = decodeString(29989, -7139);
    cache[4551] = decodeString(29988, -31706);
    cache[4552] = decodeString(29995, -31516);
    cache[4553] = decodeString(29994, 29012);
    cache[4554] = decodeString(29993, 32021);
    cache[4555] = decodeString(29992, 4869);
    cache[4556] = decodeString(29999, -235);
    cache[4557] = decodeString(29998, 17421);
    cache[4558] = decodeString(29997, 30658);
    cache[4559] = decodeString(29996, -13247);
    cache[4560] = decodeString(30003, 2850);
    cache[4561] = decodeString(30002, 14745);
    cache[4562] = decodeString(30001, 29116);
    // A worked reverse lookup: the argument 30000 is 0x7530, and 0x7530 ^ 0x64E3 = 0x11D3 = 4563,
    // the slot on this line. Any first argument can be checked against its slot in the same way
    // before a line is edited.
    cache[4563] = decodeString(30000, -2874);
    cache[4564] = decodeString(30007, -28158);
    cache[4565] = decodeString(30006, -31180);
    cache[4566] = decodeString(30005, 26807);
    cache[4567] = decodeString(30004, 13310);
    cache[4568] = decodeString(30011, 3341);
    cache[4569] = decodeString(30010, 10810);
    cache[4570] = decodeString(30009, -11293);
    cache[4571] = decodeString(30008, 22696);
    cache[4572] = decodeString(30015, -12216);
    cache[4573] = decodeString(30014, 10324);
    cache[4574] = decodeString(30013, -13452);
    cache[4575] = decodeString(30012, -15384);
    // Slot 4576 (0x11E0) gets 29955, which is 32 below the 29987 that opened the previous run of
    // 32 slots. Within one 256-slot range, each new run of 32 slots starts 32 lower than the one
    // before it, because of the set bits 5 to 7 of the key.
    cache[4576] = decodeString(29955, 25748);
    cache[4577] = decodeString(29954, 1472);
    cache[4578] = decodeString(29953, -29319);
    // Reverse check with a round number: 29952 is 0x7500, and 0x7500 ^ 0x64E3 = 0x11E3 = 4579, the
    // slot on this line.
    cache[4579] = decodeString(29952, 18816);
    cache[4580] = decodeString(29959, 25246);
    cache[4581] = decodeString(29958, -4378);
    cache[4582] = decodeString(29957, 3633);
    cache[4583] = decodeString(29956, 17397);
    cache[4584] = decodeString(29963, 26621);
    cache[4585] = decodeString(29962, -25164);
    cache[4586] = decodeString(29961, 6748);
    cache[4587] = decodeString(29960, 3539);
    cache[4588] = decodeString(29967, -21203);
    cache[4589] = decodeString(29966, 4892);
    cache[4590] = decodeString(29965, 1351);
    cache[4591] = decodeString(29964, 3610);
    cache[4592] = decodeString(29971, 8957);
    cache[4593] = decodeString(29970, -24110);
    cache[4594] = decodeString(29969, 840);
    cache[4595] = decodeString(29968, 13785);
    cache[4596] = decodeString(29975, -1310);
    cache[4597] = decodeString(29974, -24860);
    cache[4598] = decodeString(29973, 13409);
    cache[4599] = decodeString(29972, 19639);
    cache[4600] = decodeString(29979, -20406);
    cache[4601] = decodeString(29978, 23668);
    cache[4602] = decodeString(29977, 31950);
    cache[4603] = decodeString(29976, -5402);
    cache[4604] = decodeString(29983, 4024);
    cache[4605] = decodeString(29982, 27894);
    cache[4606] = decodeString(29981, -30508);
    cache[4607] = decodeString(29980, 16153);
    // Slot 4608 is 0x1200 and gets 0x76E3 = 30435. The slot's high byte goes from 0x11 to 0x12,
    // and since the matching byte of the key, 0x64, leaves the two lowest bits of that byte
    // unflipped, the first argument's high byte goes from 0x75 to 0x76. That adds 256, and the low
    // byte starts again at 0xE3. So after 29980 for slot 4607 comes a rise of 455.
    cache[4608] = decodeString(30435, 13253);
    cache[4609] = decodeString(30434, -17399);
    cache[4610] = decodeString(30433, -1743);
    cache[4611] = decodeString(30432, -28380);
    cache[4612] = decodeString(30439, 12806);
    cache[4613] = decodeString(30438, 25493);
    cache[4614] = decodeString(30437, -230);
    cache[4615] = decodeString(30436, 30763);
    cache[4616] = decodeString(30443, -10215);
    cache[4617] = decodeString(30442, 4312);
    cache[4618] = decodeString(30441, -29528);
    cache[4619] = decodeString(30440, 12827);
    cache[4620] = decodeString(30447, 31920);
    cache[4621] = decodeString(30446, 27109);
    cache[4622] = decodeString(30445, 4212);
    cache[4623] = decodeString(30444, -1765);
    cache[4624] = decodeString(30451, -5746);
    cache[4625] = decodeString(30450, -13045);
    cache[4626] = decodeString(30449, -11324);
    cache[4627] = decodeString(30448, -17396);
    cache[4628] = decodeString(30455, 14921);
    cache[4629] = decodeString(30454, -30610);
    cache[4630] = decodeString(30453, 590);
    cache[4631] = decodeString(30452, -29862);
    cache[4632] = decodeString(30459, -11918);
    cache[4633] = decodeString(30458, -9172);
    cache[4634] = decodeString(30457, -7665);
    cache[4635] = decodeString(30456, 16941);
    cache[4636] = decodeString(30463, -5767);
    // The second argument -12937 here appears again for slot 4750. Second arguments can repeat
    // across slots, while first arguments never do, because XOR with a fixed key gives a different
    // result for every different slot.
    cache[4637] = decodeString(30462, -12937);
    cache[4638] = decodeString(30461, 31493);
    cache[4639] = decodeString(30460, 15007);
    // Slot 4640 (0x1220) opens the second run of 32 slots in the 0x12 range. Its first argument,
    // 0x76C3 = 30403, is 32 below the 30435 that opened the 4608 run.
    cache[4640] = decodeString(30403, -5755);
    cache[4641] = decodeString(30402, 25561);
    cache[4642] = decodeString(30401, -7519);
    cache[4643] = decodeString(30400, -32501);
    cache[4644] = decodeString(30407, -17414);
    cache[4645] = decodeString(30406, -16540);
    cache[4646] = decodeString(30405, 7963);
    cache[4647] = decodeString(30404, -1729);
    cache[4648] = decodeString(30411, 28498);
    cache[4649] = decodeString(30410, -27453);
    cache[4650] = decodeString(30409, 7178);
    cache[4651] = decodeString(30408, 30411);
    cache[4652] = decodeString(30415, 30402);
    cache[4653] = decodeString(30414, 22581);
    cache[4654] = decodeString(30413, 13118);
    cache[4655] = decodeString(30412, 25940);
    cache[4656] = decodeString(30419, -27358);
    cache[4657] = decodeString(30418, 14992);
    cache[4658] = decodeString(30417, -5374);
    cache[4659] = decodeString(30416, -1735);
    cache[4660] = decodeString(30423, -4104);
    cache[4661] = decodeString(30422, 18441);
    cache[4662] = decodeString(30421, -7147);
    cache[4663] = decodeString(30420, -12479);
    cache[4664] = decodeString(30427, -10995);
    cache[4665] = decodeString(30426, -24623);
    // The second argument -13872 is paired with 30425 here, and the same number is paired with
    // 30698 at slot 4873, so a second argument alone does not identify its slot.
    cache[4666] = decodeString(30425, -13872);
    cache[4667] = decodeString(30424, 20873);
    cache[4668] = decodeString(30431, 5766);
    cache[4669] = decodeString(30430, -18388);
    cache[4670] = decodeString(30429, -24442);
    cache[4671] = decodeString(30428, -3705);
    // Slot 4672 is 0x1240, and 0x1240 ^ 0x64E3 = 0x76A3 = 30371. That is again 32 below the
    // previous run start of 30403, so each run start in this 256-slot range steps down by 32.
    cache[4672] = decodeString(30371, -25600);
    cache[4673] = decodeString(30370, -20567);
    cache[4674] = decodeString(30369, -4927);
    cache[4675] = decodeString(30368, -30590);
    cache[4676] = decodeString(30375, 23359);
    cache[4677] = decodeString(30374, 14201);
    cache[4678] = decodeString(30373, -29989);
    cache[4679] = decodeString(30372, 31321);
    cache[4680] = decodeString(30379, 6659);
    cache[4681] = decodeString(30378, 9909);
    cache[4682] = decodeString(30377, -25964);
    cache[4683] = decodeString(30376, 10164);
    cache[4684] = decodeString(30383, 9839);
    cache[4685] = decodeString(30382, -22484);
    cache[4686] = decodeString(30381, -27485);
    cache[4687] = decodeString(30380, 3915);
    cache[4688] = decodeString(30387, 17766);
    cache[4689] = decodeString(30386, -21061);
    cache[4690] = decodeString(30385, -16539);
    cache[4691] = decodeString(30384, 15764);
    cache[4692] = decodeString(30391, -21231);
    cache[4693] = decodeString(30390, -16692);
    cache[4694] = decodeString(30389, -1950);
    cache[4695] = decodeString(30388, -28403);
    cache[4696] = decodeString(30395, 1881);
    cache[4697] = decodeString(30394, -16193);
    cache[4698] = decodeString(30393, 11024);
    cache[4699] = decodeString(30392, 28962);
    cache[4700] = decodeString(30399, -28852);
    cache[4701] = decodeString(30398, -10657);
    cache[4702] = decodeString(30397, -20740);
    cache[4703] = decodeString(30396, -2507);
    // Slot 4704 (0x1260) gets 0x7683 = 30339. Within the run, the first arguments go up by 4 from
    // one group of four to the next and down by 1 inside each group, so the run covers 30336 to
    // 30367 with no first argument used twice.
    cache[4704] = decodeString(30339, 32389);
    cache[4705] = decodeString(30338, 16640);
    cache[4706] = decodeString(30337, -27580);
    cache[4707] = decodeString(30336, 5392);
    cache[4708] = decodeString(30343, -3089);
    cache[4709] = decodeString(30342, 3511);
    cache[4710] = decodeString(30341, -24609);
    cache[4711] = decodeString(30340, 3775);
    cache[4712] = decodeString(30347, 10220);
    cache[4713] = decodeString(30346, -23653);
    cache[4714] = decodeString(30345, 14269);
    cache[4715] = decodeString(30344, -15118);
    cache[4716] = decodeString(30351, 16946);
    cache[4717] = decodeString(30350, -32446);
    cache[4718] = decodeString(30349, 21554);
    cache[4719] = decodeString(30348, 32538);
    cache[4720] = decodeString(30355, -4937);
    cache[4721] = decodeString(30354, 21518);
    cache[4722] = decodeString(30353, 30697);
    cache[4723] = decodeString(30352, 26661);
    cache[4724] = decodeString(30359, -6638);
    cache[4725] = decodeString(30358, -11411);
    cache[4726] = decodeString(30357, 8982);
    cache[4727] = decodeString(30356, -32339);
    cache[4728] = decodeString(30363, -30728);
    cache[4729] = decodeString(30362, 22359);
    cache[4730] = decodeString(30361, -30475);
    cache[4731] = decodeString(30360, -31386);
    cache[4732] = decodeString(30367, -12723);
    cache[4733] = decodeString(30366, -27493);
    cache[4734] = decodeString(30365, 6870);
    cache[4735] = decodeString(30364, 19011);
    // Slot 4736 is 0x1280, which gives 0x7663 = 30307. This is the fifth run in the 0x12 range.
    // Bit 7 of the slot is now set, and bit 7 of the key clears it, so the first arguments of this
    // run and the three after it lie below 30336.
    cache[4736] = decodeString(30307, -31708);
    cache[4737] = decodeString(30306, 29884);
    cache[4738] = decodeString(30305, 9699);
    cache[4739] = decodeString(30304, 4164);
    cache[4740] = decodeString(30311, -22316);
    cache[4741] = decodeString(30310, 9317);
    cache[4742] = decodeString(30309, 24274);
    cache[4743] = decodeString(30308, -30165);
    cache[4744] = decodeString(30315, 15466);
    cache[4745] = decodeString(30314, -26983);
    cache[4746] = decodeString(30313, 15514);
    cache[4747] = decodeString(30312, 631);
    cache[4748] = decodeString(30319, -30814);
    cache[4749] = decodeString(30318, -3272);
    // The second argument -12937 is repeated here from slot 4637, with a different first argument
    // (30317 here, 30462 there). Whatever decodeString does with the pair, the repetition sits in
    // the data and is not a copying slip between adjacent lines.
    cache[4750] = decodeString(30317, -12937);
    cache[4751] = decodeString(30316, -21961);
    cache[4752] = decodeString(30323, 15765);
    cache[4753] = decodeString(30322, -27129);
    cache[4754] = decodeString(30321, 5404);
    cache[4755] = decodeString(30320, -27079);
    cache[4756] = decodeString(30327, -11309);
    cache[4757] = decodeString(30326, -29704);
    cache[4758] = decodeString(30325, 925);
    cache[4759] = decodeString(30324, 18315);
    cache[4760] = decodeString(30331, -20991);
    cache[4761] = decodeString(30330, -22414);
    cache[4762] = decodeString(30329, -30600);
    cache[4763] = decodeString(30328, 28821);
    cache[4764] = decodeString(30335, 17631);
    cache[4765] = decodeString(30334, -9382);
    cache[4766] = decodeString(30333, 998);
    cache[4767] = decodeString(30332, -21398);
    // Slot 4768 (0x12A0) gets 0x7643 = 30275, 32 below the 30307 that opened the previous run.
    cache[4768] = decodeString(30275, -31284);
    cache[4769] = decodeString(30274, 3913);
    cache[4770] = decodeString(30273, -29858);
    cache[4771] = decodeString(30272, -9736);
    cache[4772] = decodeString(30279, -7438);
    cache[4773] = decodeString(30278, -22272);
    cache[4774] = decodeString(30277, -30849);
    cache[4775] = decodeString(30276, -471);
    cache[4776] = decodeString(30283, 14741);
    cache[4777] = decodeString(30282, -5262);
    cache[4778] = decodeString(30281, 32212);
    cache[4779] = decodeString(30280, 14611);
    cache[4780] = decodeString(30287, 25070);
    cache[4781] = decodeString(30286, -4772);
    cache[4782] = decodeString(30285, 2708);
    cache[4783] = decodeString(30284, 27677);
    cache[4784] = decodeString(30291, -24838);
    cache[4785] = decodeString(30290, -11566);
    cache[4786] = decodeString(30289, -26631);
    cache[4787] = decodeString(30288, 804);
    cache[4788] = decodeString(30295, -17698);
    cache[4789] = decodeString(30294, 17575);
    cache[4790] = decodeString(30293, -20719);
    cache[4791] = decodeString(30292, -18642);
    cache[4792] = decodeString(30299, 23817);
    cache[4793] = decodeString(30298, -19422);
    cache[4794] = decodeString(30297, -22507);
    cache[4795] = decodeString(30296, -31956);
    cache[4796] = decodeString(30303, 18030);
    cache[4797] = decodeString(30302, -13689);
    cache[4798] = decodeString(30301, 26162);
    cache[4799] = decodeString(30300, 30738);
    // Slot 4800 is 0x12C0 and gets 0x7623 = 30243. Only two runs remain in the 0x12 range, and
    // their starts continue the step of minus 32.
    cache[4800] = decodeString(30243, 3328);
    cache[4801] = decodeString(30242, 9460);
    cache[4802] = decodeString(30241, -27623);
    cache[4803] = decodeString(30240, -29205);
    cache[4804] = decodeString(30247, -18540);
    cache[4805] = decodeString(30246, -2250);
    cache[4806] = decodeString(30245, -26951);
    cache[4807] = decodeString(30244, -13793);
    cache[4808] = decodeString(30251, 9553);
    cache[4809] = decodeString(30250, 28884);
    cache[4810] = decodeString(30249, 20781);
    cache[4811] = decodeString(30248, 2712);
    cache[4812] = decodeString(30255, 6882);
    // The second argument -32711 on this line is the lowest in the method, and 32631 at slot 5122
    // is the highest. Every second argument shown fits the signed 16-bit range -32768 to 32767.
    cache[4813] = decodeString(30254, -32711);
    cache[4814] = decodeString(30253, 25611);
    cache[4815] = decodeString(30252, 2297);
    cache[4816] = decodeString(30259, 10207);
    cache[4817] = decodeString(30258, 5892);
    cache[4818] = decodeString(30257, -30911);
    cache[4819] = decodeString(30256, -8492);
    cache[4820] = decodeString(30263, 29199);
    cache[4821] = decodeString(30262, -17275);
    cache[4822] = decodeString(30261, -15695);
    cache[4823] = decodeString(30260, 16923);
    cache[4824] = decodeString(30267, 6131);
    cache[4825] = decodeString(30266, -7003);
    cache[4826] = decodeString(30265, 10945);
    cache[4827] = decodeString(30264, -32244);
    cache[4828] = decodeString(30271, 23591);
    cache[4829] = decodeString(30270, -16008);
    cache[4830] = decodeString(30269, -132);
    cache[4831] = decodeString(30268, 9095);
    // Slot 4832 is 0x12E0, so the XOR gives 0x7603 = 30211, the lowest run start in the 0x12
    // range. The next slot range moves the first arguments up again.
    cache[4832] = decodeString(30211, -4501);
    cache[4833] = decodeString(30210, -28180);
    cache[4834] = decodeString(30209, 12689);
    // Reverse check: 30208 is 0x7600, and 0x7600 ^ 0x64E3 = 0x12E3 = 4835, the slot on this line.
    cache[4835] = decodeString(30208, -11310);
    cache[4836] = decodeString(30215, -31120);
    cache[4837] = decodeString(30214, 19638);
    cache[4838] = decodeString(30213, -27887);
    cache[4839] = decodeString(30212, -6012);
    cache[4840] = decodeString(30219, -26883);
    cache[4841] = decodeString(30218, 13672);
    cache[4842] = decodeString(30217, -25849);
    cache[4843] = decodeString(30216, -24657);
    cache[4844] = decodeString(30223, -8763);
    cache[4845] = decodeString(30222, 19021);
    cache[4846] = decodeString(30221, 22951);
    cache[4847] = decodeString(30220, -3422);
    cache[4848] = decodeString(30227, 15674);
    cache[4849] = decodeString(30226, 31220);
    cache[4850] = decodeString(30225, 23969);
    cache[4851] = decodeString(30224, 17820);
    cache[4852] = decodeString(30231, 7773);
    cache[4853] = decodeString(30230, 8485);
    cache[4854] = decodeString(30229, 12308);
    cache[4855] = decodeString(30228, 4183);
    // The second argument 20462 here also appears with 28851 at slot 5200. As with the other
    // repeats, only the first argument ties a call to its slot.
    cache[4856] = decodeString(30235, 20462);
    cache[4857] = decodeString(30234, -28379);
    cache[4858] = decodeString(30233, -17770);
    cache[4859] = decodeString(30232, -4164);
    cache[4860] = decodeString(30239, -9760);
    cache[4861] = decodeString(30238, 25534);
    cache[4862] = decodeString(30237, 3503);
    cache[4863] = decodeString(30236, -18933);
    // Slot 4864 is 0x1300, and the first argument rises to 0x77E3 = 30691. That is exactly 256
    // above the 30435 that opened the 0x12 range at slot 4608, for the same byte reason given
    // there.
    cache[4864] = decodeString(30691, -16556);
    cache[4865] = decodeString(30690, 27955);
    cache[4866] = decodeString(30689, -12282);
    cache[4867] = decodeString(30688, -3388);
    cache[4868] = decodeString(30695, 2133);
    cache[4869] = decodeString(30694, 29691);
    cache[4870] = decodeString(30693, 675);
    cache[4871] = decodeString(30692, 15639);
    cache[4872] = decodeString(30699, -2076);
    // The second argument -13872 is repeated here from slot 4666, with first argument 30698 here
    // against 30425 there.
    cache[4873] = decodeString(30698, -13872);
    cache[4874] = decodeString(30697, -3824);
    cache[4875] = decodeString(30696, 9438);
    cache[4876] = decodeString(30703, -24046);
    cache[4877] = decodeString(30702, 2830);
    cache[4878] = decodeString(30701, -21545);
    cache[4879] = decodeString(30700, 1276);
    cache[4880] = decodeString(30707, -8754);
    cache[4881] = decodeString(30706, 17115);
    cache[4882] = decodeString(30705, -31928);
    cache[4883] = decodeString(30704, 12555);
    cache[4884] = decodeString(30711, -15019);
    cache[4885] = decodeString(30710, 21715);
    cache[4886] = decodeString(30709, 28100);
    cache[4887] = decodeString(30708, 21477);
    cache[4888] = decodeString(30715, 6392);
    cache[4889] = decodeString(30714, 14226);
    cache[4890] = decodeString(30713, 1468);
    cache[4891] = decodeString(30712, 19551);
    cache[4892] = decodeString(30719, 1228);
    cache[4893] = decodeString(30718, 10667);
    cache[4894] = decodeString(30717, -7655);
    cache[4895] = decodeString(30716, -2574);
    // Slot 4896 (0x1320) gets 0x77C3 = 30659, 32 below the 30691 that opened this 256-slot range.
    cache[4896] = decodeString(30659, -13030);
    cache[4897] = decodeString(30658, 30932);
    cache[4898] = decodeString(30657, -28840);
    cache[4899] = decodeString(30656, 14104);
    cache[4900] = decodeString(30663, -19789);
    cache[4901] = decodeString(30662, 24563);
    cache[4902] = decodeString(30661, -4130);
    cache[4903] = decodeString(30660, 7894);
    cache[4904] = decodeString(30667, -28328);
    cache[4905] = decodeString(30666, 6440);
    cache[4906] = decodeString(30665, 14502);
    cache[4907] = decodeString(30664, -22928);
    cache[4908] = decodeString(30671, 24187);
    cache[4909] = decodeString(30670, 28891);
    cache[4910] = decodeString(30669, 1602);
    cache[4911] = decodeString(30668, -7560);
    cache[4912] = decodeString(30675, 20498);
    cache[4913] = decodeString(30674, -13556);
    cache[4914] = decodeString(30673, 4331);
    cache[4915] = decodeString(30672, -9016);
    cache[4916] = decodeString(30679, -14671);
    cache[4917] = decodeString(30678, 19958);
    cache[4918] = decodeString(30677, -7754);
    cache[4919] = decodeString(30676, -3403);
    cache[4920] = decodeString(30683, -15934);
    cache[4921] = decodeString(30682, -20744);
    cache[4922] = decodeString(30681, 5845);
    cache[4923] = decodeString(30680, 19093);
    cache[4924] = decodeString(30687, 6833);
    cache[4925] = decodeString(30686, -24705);
    cache[4926] = decodeString(30685, -9957);
    cache[4927] = decodeString(30684, 10808);
    // Slot 4928 is 0x1340, and 0x1340 ^ 0x64E3 = 0x77A3 = 30627. The run covers 30624 to 30655,
    // each value once, in the order down 1 within each group of four and up 4 between groups.
    cache[4928] = decodeString(30627, -6539);
    cache[4929] = decodeString(30626, 25442);
    cache[4930] = decodeString(30625, -20229);
    cache[4931] = decodeString(30624, -30988);
    cache[4932] = decodeString(30631, -14955);
    cache[4933] = decodeString(30630, 24624);
    cache[4934] = decodeString(30629, 11610);
    cache[4935] = decodeString(30628, -14341);
    cache[4936] = decodeString(30635, -21854);
    cache[4937] = decodeString(30634, 4810);
    cache[4938] = decodeString(30633, -13586);
    cache[4939] = decodeString(30632, 9193);
    cache[4940] = decodeString(30639, 6921);
    cache[4941] = decodeString(30638, 8427);
    cache[4942] = decodeString(30637, 16592);
    cache[4943] = decodeString(30636, -16435);
    cache[4944] = decodeString(30643, -3249);
    cache[4945] = decodeString(30642, 16637);
    cache[4946] = decodeString(30641, 16809);
    cache[4947] = decodeString(30640, 1648);
    cache[4948] = decodeString(30647, -32343);
    cache[4949] = decodeString(30646, 22338);
    cache[4950] = decodeString(30645, 27031);
    cache[4951] = decodeString(30644, 29476);
    cache[4952] = decodeString(30651, -29801);
    cache[4953] = decodeString(30650, -23328);
    cache[4954] = decodeString(30649, 12966);
    cache[4955] = decodeString(30648, 27664);
    cache[4956] = decodeString(30655, 10538);
    cache[4957] = decodeString(30654, -26755);
    cache[4958] = decodeString(30653, -7793);
    cache[4959] = decodeString(30652, 8622);
    // Slot 4960 (0x1360) gets 0x7783 = 30595. After this run, the first argument of each run start
    // falls below 30592, because bit 7 of the slot becomes set and the key clears it.
    cache[4960] = decodeString(30595, -9170);
    cache[4961] = decodeString(30594, 31404);
    cache[4962] = decodeString(30593, -29961);
    cache[4963] = decodeString(30592, 29258);
    cache[4964] = decodeString(30599, -8721);
    cache[4965] = decodeString(30598, -17910);
    cache[4966] = decodeString(30597, -8790);
    cache[4967] = decodeString(30596, -16573);
    cache[4968] = decodeString(30603, 29306);
    cache[4969] = decodeString(30602, 24768);
    cache[4970] = decodeString(30601, 12711);
    cache[4971] = decodeString(30600, 7020);
    cache[4972] = decodeString(30607, -5316);
    cache[4973] = decodeString(30606, 11552);
    cache[4974] = decodeString(30605, 12066);
    cache[4975] = decodeString(30604, -20816);
    cache[4976] = decodeString(30611, 28166);
    cache[4977] = decodeString(30610, 11258);
    cache[4978] = decodeString(30609, -21779);
    cache[4979] = decodeString(30608, 27594);
    cache[4980] = decodeString(30615, 23135);
    cache[4981] = decodeString(30614, 16737);
    cache[4982] = decodeString(30613, -22184);
    cache[4983] = decodeString(30612, 22892);
    cache[4984] = decodeString(30619, -27207);
    cache[4985] = decodeString(30618, 11780);
    cache[4986] = decodeString(30617, 29618);
    cache[4987] = decodeString(30616, -26874);
    cache[4988] = decodeString(30623, 26585);
    cache[4989] = decodeString(30622, 28695);
    cache[4990] = decodeString(30621, -4791);
    cache[4991] = decodeString(30620, -6288);
    // Slot 4992 is 0x1380, giving 0x7763 = 30563. This fifth run of the 0x13 range mirrors the
    // fifth run of the 0x12 range, at slot 4736, which began 256 lower at 30307.
    cache[4992] = decodeString(30563, -14563);
    cache[4993] = decodeString(30562, 28828);
    cache[4994] = decodeString(30561, -12622);
    cache[4995] = decodeString(30560, -27635);
    cache[4996] = decodeString(30567, 4755);
    cache[4997] = decodeString(30566, 18568);
    cache[4998] = decodeString(30565, 12700);
    cache[4999] = decodeString(30564, -17183);
    cache[5000] = decodeString(30571, -25041);
    cache[5001] = decodeString(30570, -3811);
    cache[5002] = decodeString(30569, -16893);
    cache[5003] = decodeString(30568, -28416);
    cache[5004] = decodeString(30575, 22475);
    cache[5005] = decodeString(30574, -29251);
    cache[5006] = decodeString(30573, 10198);
    cache[5007] = decodeString(30572, 12042);
    cache[5008] = decodeString(30579, -6369);
    cache[5009] = decodeString(30578, -8098);
    cache[5010] = decodeString(30577, -84);
    cache[5011] = decodeString(30576, 18770);
    cache[5012] = decodeString(30583, 22047);
    cache[5013] = decodeString(30582, 4345);
    cache[5014] = decodeString(30581, -24928);
    cache[5015] = decodeString(30580, 1567);
    cache[5016] = decodeString(30587, 18115);
    cache[5017] = decodeString(30586, 31253);
    cache[5018] = decodeString(30585, -15106);
    cache[5019] = decodeString(30584, 3487);
    cache[5020] = decodeString(30591, 26846);
    cache[5021] = decodeString(30590, 13976);
    cache[5022] = decodeString(30589, 6117);
    cache[5023] = decodeString(30588, 19844);
    // Slot 5024 is 0x13A0 and gets 0x7743 = 30531, again 32 below the start of the run before.
    cache[5024] = decodeString(30531, 21470);
    cache[5025] = decodeString(30530, -6621);
    cache[5026] = decodeString(30529, -28450);
    cache[5027] = decodeString(30528, 32180);
    cache[5028] = decodeString(30535, -27077);
    cache[5029] = decodeString(30534, 15406);
    cache[5030] = decodeString(30533, -21170);
    cache[5031] = decodeString(30532, -25194);
    cache[5032] = decodeString(30539, 28433);
    cache[5033] = decodeString(30538, 29568);
    cache[5034] = decodeString(30537, -585);
    cache[5035] = decodeString(30536, -32321);
    cache[5036] = decodeString(30543, 12353);
    cache[5037] = decodeString(30542, 24028);
    cache[5038] = decodeString(30541, 18095);
    cache[5039] = decodeString(30540, -22829);
    cache[5040] = decodeString(30547, 4295);
    cache[5041] = decodeString(30546, 22345);
    cache[5042] = decodeString(30545, -30944);
    cache[5043] = decodeString(30544, 24368);
    cache[5044] = decodeString(30551, -29783);
    cache[5045] = decodeString(30550, 3766);
    cache[5046] = decodeString(30549, 11216);
    cache[5047] = decodeString(30548, 24279);
    cache[5048] = decodeString(30555, 7283);
    cache[5049] = decodeString(30554, -12049);
    cache[5050] = decodeString(30553, 14299);
    cache[5051] = decodeString(30552, -22931);
    cache[5052] = decodeString(30559, -24703);
    cache[5053] = decodeString(30558, -3667);
    cache[5054] = decodeString(30557, -25995);
    cache[5055] = decodeString(30556, 9063);
    // Slot 5056 (0x13C0) gets 0x7723 = 30499, the next step of minus 32 from 30531.
    cache[5056] = decodeString(30499, -20209);
    cache[5057] = decodeString(30498, 15459);
    cache[5058] = decodeString(30497, -21844);
    cache[5059] = decodeString(30496, 1017);
    cache[5060] = decodeString(30503, 24731);
    cache[5061] = decodeString(30502, 1375);
    cache[5062] = decodeString(30501, 19764);
    cache[5063] = decodeString(30500, -17779);
    cache[5064] = decodeString(30507, 27029);
    cache[5065] = decodeString(30506, -18900);
    cache[5066] = decodeString(30505, -27161);
    cache[5067] = decodeString(30504, -18610);
    cache[5068] = decodeString(30511, 29055);
    cache[5069] = decodeString(30510, 330);
    cache[5070] = decodeString(30509, -24844);
    cache[5071] = decodeString(30508, 22758);
    cache[5072] = decodeString(30515, -18770);
    cache[5073] = decodeString(30514, 24773);
    cache[5074] = decodeString(30513, -7721);
    cache[5075] = decodeString(30512, -27444);
    cache[5076] = decodeString(30519, 7160);
    cache[5077] = decodeString(30518, 32515);
    cache[5078] = decodeString(30517, -31537);
    cache[5079] = decodeString(30516, 3474);
    cache[5080] = decodeString(30523, 3336);
    cache[5081] = decodeString(30522, 16984);
    cache[5082] = decodeString(30521, 25560);
    cache[5083] = decodeString(30520, -12916);
    cache[5084] = decodeString(30527, -22143);
    cache[5085] = decodeString(30526, -18486);
    cache[5086] = decodeString(30525, -22791);
    cache[5087] = decodeString(30524, -1000);
    // Slot 5088 is 0x13E0, giving 0x7703 = 30467, the last run of the 0x13 range. The run ends at
    // slot 5119 with 30492.
    cache[5088] = decodeString(30467, -30097);
    cache[5089] = decodeString(30466, 9382);
    cache[5090] = decodeString(30465, -17514);
    // Reverse check: 30464 is 0x7700, and 0x7700 ^ 0x64E3 = 0x13E3 = 5091, the slot on this line.
    cache[5091] = decodeString(30464, -18231);
    cache[5092] = decodeString(30471, 8093);
    cache[5093] = decodeString(30470, 28934);
    cache[5094] = decodeString(30469, -9376);
    cache[5095] = decodeString(30468, -12336);
    cache[5096] = decodeString(30475, 2450);
    cache[5097] = decodeString(30474, 2034);
    cache[5098] = decodeString(30473, -18025);
    cache[5099] = decodeString(30472, -1844);
    cache[5100] = decodeString(30479, -16166);
    cache[5101] = decodeString(30478, 1322);
    cache[5102] = decodeString(30477, 10096);
    cache[5103] = decodeString(30476, 32215);
    cache[5104] = decodeString(30483, 32143);
    cache[5105] = decodeString(30482, 29019);
    cache[5106] = decodeString(30481, 3333);
    cache[5107] = decodeString(30480, -28069);
    cache[5108] = decodeString(30487, -5911);
    cache[5109] = decodeString(30486, -16082);
    cache[5110] = decodeString(30485, -29233);
    cache[5111] = decodeString(30484, 31663);
    cache[5112] = decodeString(30491, -21673);
    cache[5113] = decodeString(30490, 19398);
    cache[5114] = decodeString(30489, 228);
    cache[5115] = decodeString(30488, 17052);
    cache[5116] = decodeString(30495, 12319);
    cache[5117] = decodeString(30494, 12250);
    cache[5118] = decodeString(30493, 1192);
    cache[5119] = decodeString(30492, -24602);
    // Slot 5120 is 0x1400. The slot's high byte goes from 0x13 to 0x14, which sets bit 2 of that
    // byte, and bit 2 of the key byte 0x64 is also set, so the first argument's high byte falls
    // from 0x77 to 0x70. The result, 0x70E3 = 28899, lies 1593 below the 30492 on the line above.
    cache[5120] = decodeString(28899, -15137);
    cache[5121] = decodeString(28898, 21880);
    cache[5122] = decodeString(28897, 32631);
    cache[5123] = decodeString(28896, 13556);
    cache[5124] = decodeString(28903, 1939);
    cache[5125] = decodeString(28902, -32539);
    cache[5126] = decodeString(28901, -6825);
    cache[5127] = decodeString(28900, 12833);
    cache[5128] = decodeString(28907, 15399);
    cache[5129] = decodeString(28906, 29982);
    cache[5130] = decodeString(28905, 28946);
    cache[5131] = decodeString(28904, 107);
    cache[5132] = decodeString(28911, -17419);
    cache[5133] = decodeString(28910, 23538);
    cache[5134] = decodeString(28909, -12345);
    cache[5135] = decodeString(28908, -19900);
    cache[5136] = decodeString(28915, -32395);
    cache[5137] = decodeString(28914, -3492);
    cache[5138] = decodeString(28913, 3179);
    cache[5139] = decodeString(28912, -3843);
    cache[5140] = decodeString(28919, -4528);
    cache[5141] = decodeString(28918, 9017);
    cache[5142] = decodeString(28917, -1050);
    cache[5143] = decodeString(28916, 2890);
    cache[5144] = decodeString(28923, 8909);
    cache[5145] = decodeString(28922, -8558);
    cache[5146] = decodeString(28921, 10778);
    cache[5147] = decodeString(28920, -31134);
    cache[5148] = decodeString(28927, -8922);
    cache[5149] = decodeString(28926, -15946);
    cache[5150] = decodeString(28925, 23015);
    cache[5151] = decodeString(28924, 22021);
    // Slot 5152 (0x1420) gets 0x70C3 = 28867. Inside the 0x14 range the run starts step down by 32
    // again: 28899, then 28867.
    cache[5152] = decodeString(28867, -3062);
    cache[5153] = decodeString(28866, -28152);
    cache[5154] = decodeString(28865, 7341);
    // The second argument -10901 here recurs at slot 5464, paired there with 29115 instead of
    // 28864.
    cache[5155] = decodeString(28864, -10901);
    cache[5156] = decodeString(28871, 21261);
    cache[5157] = decodeString(28870, 6601);
    // The second argument 4183 here is the same as at slot 4855, where the first argument is
    // 30228; first arguments stay distinct even when second arguments match.
    cache[5158] = decodeString(28869, 4183);
    cache[5159] = decodeString(28868, 17384);
    cache[5160] = decodeString(28875, -4406);
    // The second argument -4039 here appears again at slot 5456, paired there with 29107.
    cache[5161] = decodeString(28874, -4039);
    cache[5162] = decodeString(28873, 14965);
    cache[5163] = decodeString(28872, -23980);
    cache[5164] = decodeString(28879, 15789);
    cache[5165] = decodeString(28878, -9811);
    cache[5166] = decodeString(28877, 23150);
    cache[5167] = decodeString(28876, 427);
    cache[5168] = decodeString(28883, 2871);
    cache[5169] = decodeString(28882, -5804);
    cache[5170] = decodeString(28881, 29500);
    cache[5171] = decodeString(28880, -23013);
    cache[5172] = decodeString(28887, -1124);
    cache[5173] = decodeString(28886, 30837);
    cache[5174] = decodeString(28885, 8755);
    cache[5175] = decodeString(28884, -16151);
    cache[5176] = decodeString(28891, 4665);
    cache[5177] = decodeString(28890, 18688);
    cache[5178] = decodeString(28889, 25164);
    cache[5179] = decodeString(28888, 1308);
    cache[5180] = decodeString(28895, -1374);
    cache[5181] = decodeString(28894, -22914);
    cache[5182] = decodeString(28893, 31800);
    cache[5183] = decodeString(28892, 1798);
    // Slot 5184 is 0x1440, and 0x1440 ^ 0x64E3 = 0x70A3 = 28835.
    cache[5184] = decodeString(28835, 26031);
    cache[5185] = decodeString(28834, 25154);
    cache[5186] = decodeString(28833, -26291);
    cache[5187] = decodeString(28832, 7419);
    cache[5188] = decodeString(28839, -7991);
    cache[5189] = decodeString(28838, 1549);
    cache[5190] = decodeString(28837, 14683);
    cache[5191] = decodeString(28836, -6584);
    cache[5192] = decodeString(28843, 7114);
    cache[5193] = decodeString(28842, -18671);
    cache[5194] = decodeString(28841, -31411);
    cache[5195] = decodeString(28840, -15026);
    cache[5196] = decodeString(28847, -16640);
    cache[5197] = decodeString(28846, 31481);
    cache[5198] = decodeString(28845, -2968);
    cache[5199] = decodeString(28844, 5473);
    // The second argument 20462 here repeats the one paired with 30235 at slot 4856.
    cache[5200] = decodeString(28851, 20462);
    cache[5201] = decodeString(28850, 18000);
    cache[5202] = decodeString(28849, 16426);
    cache[5203] = decodeString(28848, 26554);
    cache[5204] = decodeString(28855, 18502);
    cache[5205] = decodeString(28854, -28684);
    cache[5206] = decodeString(28853, 3434);
    cache[5207] = decodeString(28852, -18166);
    cache[5208] = decodeString(28859, -28985);
    cache[5209] = decodeString(28858, 26239);
    cache[5210] = decodeString(28857, -8746);
    cache[5211] = decodeString(28856, -22717);
    cache[5212] = decodeString(28863, 30460);
    cache[5213] = decodeString(28862, -30090);
    cache[5214] = decodeString(28861, -26342);
    cache[5215] = decodeString(28860, 30812);
    // Slot 5216 (0x1460) gets 0x7083 = 28803. The run covers 28800 to 28831.
    cache[5216] = decodeString(28803, 25624);
    cache[5217] = decodeString(28802, -18730);
    cache[5218] = decodeString(28801, -10775);
    // Reverse check: 28800 is 0x7080, and 0x7080 ^ 0x64E3 = 0x1463 = 5219, the slot on this line.
    cache[5219] = decodeString(28800, 19323);
    cache[5220] = decodeString(28807, 24391);
    cache[5221] = decodeString(28806, 16485);
    cache[5222] = decodeString(28805, -25555);
    cache[5223] = decodeString(28804, 27286);
    cache[5224] = decodeString(28811, 15419);
    cache[5225] = decodeString(28810, -29802);
    cache[5226] = decodeString(28809, 17446);
    cache[5227] = decodeString(28808, -1027);
    cache[5228] = decodeString(28815, -11976);
    cache[5229] = decodeString(28814, -27129);
    cache[5230] = decodeString(28813, -3270);
    cache[5231] = decodeString(28812, -26921);
    cache[5232] = decodeString(28819, -22305);
    cache[5233] = decodeString(28818, 16393);
    cache[5234] = decodeString(28817, 18992);
    cache[5235] = decodeString(28816, 27698);
    cache[5236] = decodeString(28823, 30369);
    cache[5237] = decodeString(28822, 16030);
    cache[5238] = decodeString(28821, -32451);
    cache[5239] = decodeString(28820, -25954);
    cache[5240] = decodeString(28827, -21624);
    cache[5241] = decodeString(28826, 29366);
    cache[5242] = decodeString(28825, 16105);
    cache[5243] = decodeString(28824, 502);
    cache[5244] = decodeString(28831, 3651);
    cache[5245] = decodeString(28830, 1724);
    cache[5246] = decodeString(28829, -17367);
    cache[5247] = decodeString(28828, 15011);
    // Slot 5248 is 0x1480, giving 0x7063 = 28771. Bit 7 of the slot is set from here to the end of
    // the 0x14 range, so these four runs use first arguments below 28800.
    cache[5248] = decodeString(28771, -1505);
    cache[5249] = decodeString(28770, -15492);
    cache[5250] = decodeString(28769, 11520);
    cache[5251] = decodeString(28768, 21510);
    cache[5252] = decodeString(28775, -18819);
    cache[5253] = decodeString(28774, 17587);
    cache[5254] = decodeString(28773, -5790);
    cache[5255] = decodeString(28772, 23992);
    cache[5256] = decodeString(28779, 15205);
    cache[5257] = decodeString(28778, -14450);
    cache[5258] = decodeString(28777, 32556);
    cache[5259] = decodeString(28776, 13911);
    cache[5260] = decodeString(28783, -32299);
    cache[5261] = decodeString(28782, -6051);
    cache[5262] = decodeString(28781, 30890);
    cache[5263] = decodeString(28780, -31825);
    cache[5264] = decodeString(28787, -26813);
    cache[5265] = decodeString(28786, 29160);
    cache[5266] = decodeString(28785, -31210);
    cache[5267] = decodeString(28784, 21246);
    cache[5268] = decodeString(28791, -20260);
    cache[5269] = decodeString(28790, 15105);
    cache[5270] = decodeString(28789, 11504);
    cache[5271] = decodeString(28788, -883);
    cache[5272] = decodeString(28795, -16724);
    cache[5273] = decodeString(28794, 2197);
    cache[5274] = decodeString(28793, -14780);
    cache[5275] = decodeString(28792, 16908);
    cache[5276] = decodeString(28799, 13098);
    cache[5277] = decodeString(28798, 4354);
    cache[5278] = decodeString(28797, 13372);
    cache[5279] = decodeString(28796, -23060);
    // Slot 5280 (0x14A0) gets 0x7043 = 28739, 32 below the 28771 that opened the run before.
    cache[5280] = decodeString(28739, -6583);
    cache[5281] = decodeString(28738, 12400);
    cache[5282] = decodeString(28737, 5984);
    cache[5283] = decodeString(28736, 25105);
    cache[5284] = decodeString(28743, 10333);
    cache[5285] = decodeString(28742, -20187);
    cache[5286] = decodeString(28741, -29299);
    cache[5287] = decodeString(28740, 4684);
    cache[5288] = decodeString(28747, 23325);
    cache[5289] = decodeString(28746, 5092);
    cache[5290] = decodeString(28745, 8188);
    cache[5291] = decodeString(28744, 3985);
    cache[5292] = decodeString(28751, -13405);
    cache[5293] = decodeString(28750, 5656);
    cache[5294] = decodeString(28749, 30195);
    cache[5295] = decodeString(28748, 28117);
    cache[5296] = decodeString(28755, -6123);
    cache[5297] = decodeString(28754, -4866);
    cache[5298] = decodeString(28753, 32307);
    cache[5299] = decodeString(28752, -6021);
    cache[5300] = decodeString(28759, 1070);
    cache[5301] = decodeString(28758, 26277);
    cache[5302] = decodeString(28757, 10580);
    cache[5303] = decodeString(28756, -17389);
    cache[5304] = decodeString(28763, 26752);
    cache[5305] = decodeString(28762, 14736);
    cache[5306] = decodeString(28761, -16101);
    cache[5307] = decodeString(28760, -14883);
    cache[5308] = decodeString(28767, -27746);
    cache[5309] = decodeString(28766, 18966);
    cache[5310] = decodeString(28765, -27136);
    cache[5311] = decodeString(28764, 31397);
    // Slot 5312 is 0x14C0, and 0x14C0 ^ 0x64E3 = 0x7023 = 28707.
    cache[5312] = decodeString(28707, -7846);
    cache[5313] = decodeString(28706, 8948);
    cache[5314] = decodeString(28705, 28734);
    cache[5315] = decodeString(28704, 2048);
    cache[5316] = decodeString(28711, 30274);
    cache[5317] = decodeString(28710, 30696);
    cache[5318] = decodeString(28709, -26605);
    cache[5319] = decodeString(28708, 8608);
    cache[5320] = decodeString(28715, -16176);
    cache[5321] = decodeString(28714, 23886);
    cache[5322] = decodeString(28713, -22685);
    cache[5323] = decodeString(28712, 11582);
    cache[5324] = decodeString(28719, 29734);
    cache[5325] = decodeString(28718, -21060);
    cache[5326] = decodeString(28717, 21400);
    cache[5327] = decodeString(28716, -6981);
    cache[5328] = decodeString(28723, -3300);
    cache[5329] = decodeString(28722, 28694);
    cache[5330] = decodeString(28721, -21227);
    cache[5331] = decodeString(28720, -31440);
    cache[5332] = decodeString(28727, 26552);
    cache[5333] = decodeString(28726, 31928);
    cache[5334] = decodeString(28725, -22332);
    cache[5335] = decodeString(28724, 16918);
    cache[5336] = decodeString(28731, 20262);
    cache[5337] = decodeString(28730, 18036);
    cache[5338] = decodeString(28729, -23084);
    cache[5339] = decodeString(28728, 24002);
    cache[5340] = decodeString(28735, -19831);
    cache[5341] = decodeString(28734, -3039);
    cache[5342] = decodeString(28733, -4387);
    cache[5343] = decodeString(28732, 24185);
    // Slot 5344 is 0x14E0, giving 0x7003 = 28675, the lowest run start in the method. The run
    // reaches down to 28672 at slot 5347, the smallest first argument anywhere in the method.
    cache[5344] = decodeString(28675, 29013);
    cache[5345] = decodeString(28674, -32540);
    cache[5346] = decodeString(28673, -9638);
    // Reverse check: 28672 is 0x7000, and 0x7000 ^ 0x64E3 = 0x14E3 = 5347, the slot on this line.
    cache[5347] = decodeString(28672, -427);
    cache[5348] = decodeString(28679, -19407);
    cache[5349] = decodeString(28678, -21640);
    cache[5350] = decodeString(28677, -15343);
    cache[5351] = decodeString(28676, -1812);
    cache[5352] = decodeString(28683, -32255);
    cache[5353] = decodeString(28682, -5899);
    cache[5354] = decodeString(28681, 22675);
    cache[5355] = decodeString(28680, 20746);
    cache[5356] = decodeString(28687, 19580);
    cache[5357] = decodeString(28686, 29749);
    cache[5358] = decodeString(28685, 6572);
    cache[5359] = decodeString(28684, 4283);
    cache[5360] = decodeString(28691, 22611);
    cache[5361] = decodeString(28690, -6377);
    cache[5362] = decodeString(28689, 5215);
    cache[5363] = decodeString(28688, -1620);
    cache[5364] = decodeString(28695, -23220);
    cache[5365] = decodeString(28694, -8226);
    cache[5366] = decodeString(28693, -29638);
    cache[5367] = decodeString(28692, 6098);
    cache[5368] = decodeString(28699, 22209);
    cache[5369] = decodeString(28698, -27251);
    cache[5370] = decodeString(28697, -26359);
    cache[5371] = decodeString(28696, 1004);
    cache[5372] = decodeString(28703, -28021);
    cache[5373] = decodeString(28702, 24395);
    cache[5374] = decodeString(28701, 22327);
    cache[5375] = decodeString(28700, -8301);
    // Slot 5376 is 0x1500. The high byte goes from 0x14 to 0x15, and since 0x64 leaves bit 0 of
    // that byte unflipped, the first argument's high byte goes from 0x70 to 0x71. The first
    // argument is 0x71E3 = 29155, 256 above the 28899 that opened the 0x14 range.
    cache[5376] = decodeString(29155, -4425);
    cache[5377] = decodeString(29154, 17268);
    cache[5378] = decodeString(29153, -13348);
    cache[5379] = decodeString(29152, -25185);
    cache[5380] = decodeString(29159, -25224);
    cache[5381] = decodeString(29158, 27150);
    cache[5382] = decodeString(29157, 18723);
    cache[5383] = decodeString(29156, -28534);
    cache[5384] = decodeString(29163, -1760);
    cache[5385] = decodeString(29162, -10592);
    cache[5386] = decodeString(29161, 7695);
    cache[5387] = decodeString(29160, 8237);
    cache[5388] = decodeString(29167, 4307);
    cache[5389] = decodeString(29166, 24468);
    cache[5390] = decodeString(29165, 19933);
    cache[5391] = decodeString(29164, 13946);
    cache[5392] = decodeString(29171, 16870);
    cache[5393] = decodeString(29170, 18372);
    cache[5394] = decodeString(29169, -21897);
    cache[5395] = decodeString(29168, 4359);
    cache[5396] = decodeString(29175, -3884);
    cache[5397] = decodeString(29174, 23793);
    cache[5398] = decodeString(29173, 21916);
    cache[5399] = decodeString(29172, -23386);
    cache[5400] = decodeString(29179, -22653);
    cache[5401] = decodeString(29178, 26221);
    cache[5402] = decodeString(29177, 22777);
    cache[5403] = decodeString(29176, 31040);
    cache[5404] = decodeString(29183, -1194);
    cache[5405] = decodeString(29182, 28297);
    cache[5406] = decodeString(29181, 2594);
    cache[5407] = decodeString(29180, -1664);
    // Slot 5408 (0x1520) gets 0x71C3 = 29123, 32 below 29155.
    cache[5408] = decodeString(29123, 30646);
    cache[5409] = decodeString(29122, -14119);
    cache[5410] = decodeString(29121, 32521);
    cache[5411] = decodeString(29120, -14126);
    cache[5412] = decodeString(29127, 23766);
    cache[5413] = decodeString(29126, -4824);
    cache[5414] = decodeString(29125, -32023);
    cache[5415] = decodeString(29124, 16736);
    cache[5416] = decodeString(29131, -16394);
    cache[5417] = decodeString(29130, 302);
    cache[5418] = decodeString(29129, -26423);
    cache[5419] = decodeString(29128, 5406);
    cache[5420] = decodeString(29135, 15061);
    cache[5421] = decodeString(29134, 20368);
    cache[5422] = decodeString(29133, 7890);
    cache[5423] = decodeString(29132, -26996);
    cache[5424] = decodeString(29139, -7561);
    cache[5425] = decodeString(29138, -14641);
    cache[5426] = decodeString(29137, -893);
    cache[5427] = decodeString(29136, -10237);
    cache[5428] = decodeString(29143, 20641);
    cache[5429] = decodeString(29142, -16225);
    cache[5430] = decodeString(29141, 30594);
    cache[5431] = decodeString(29140, 20031);
    cache[5432] = decodeString(29147, 10251);
    cache[5433] = decodeString(29146, -19730);
    cache[5434] = decodeString(29145, -6972);
    cache[5435] = decodeString(29144, 27042);
    cache[5436] = decodeString(29151, 13193);
    cache[5437] = decodeString(29150, 13690);
    cache[5438] = decodeString(29149, 27929);
    cache[5439] = decodeString(29148, 21684);
    // Slot 5440 is 0x1540, and 0x1540 ^ 0x64E3 = 0x71A3 = 29091.
    cache[5440] = decodeString(29091, -406);
    cache[5441] = decodeString(29090, -547);
    cache[5442] = decodeString(29089, 30870);
    cache[5443] = decodeString(29088, 18454);
    cache[5444] = decodeString(29095, -25116);
    cache[5445] = decodeString(29094, -31474);
    cache[5446] = decodeString(29093, -3586);
    cache[5447] = decodeString(29092, -15249);
    cache[5448] = decodeString(29099, -12477);
    cache[5449] = decodeString(29098, -15096);
    cache[5450] = decodeString(29097, -30834);
    cache[5451] = decodeString(29096, 11232);
    cache[5452] = decodeString(29103, 15736);
    cache[5453] = decodeString(29102, 18042);
    cache[5454] = decodeString(29101, -1317);
    cache[5455] = decodeString(29100, -12371);
    // The second argument -4039 here matches slot 5161, whose first argument is 28874.
    cache[5456] = decodeString(29107, -4039);
    cache[5457] = decodeString(29106, -20584);
    cache[5458] = decodeString(29105, -5796);
    cache[5459] = decodeString(29104, 4995);
    cache[5460] = decodeString(29111, 28157);
    cache[5461] = decodeString(29110, -25043);
    cache[5462] = decodeString(29109, -18325);
    cache[5463] = decodeString(29108, 14050);
    // The second argument -10901 here matches slot 5155, whose first argument is 28864.
    cache[5464] = decodeString(29115, -10901);
    cache[5465] = decodeString(29114, -23565);
    cache[5466] = decodeString(29113, 17207);
    cache[5467] = decodeString(29112, 4102);
    cache[5468] = decodeString(29119, -5947);
    cache[5469] = decodeString(29118, -13853);
    cache[5470] = decodeString(29117, 8576);
    cache[5471] = decodeString(29116, 695);
    // Slot 5472 (0x1560) gets 0x7183 = 29059. This is the last run before bit 7 of the slot turns
    // on in the 0x15 range.
    cache[5472] = decodeString(29059, 3742);
    cache[5473] = decodeString(29058, -21837);
    cache[5474] = decodeString(29057, 18878);
    // Reverse check: 29056 is 0x7180, and 0x7180 ^ 0x64E3 = 0x1563 = 5475, the slot on this line.
    cache[5475] = decodeString(29056, -25550);
    cache[5476] = decodeString(29063, 2166);
    cache[5477] = decodeString(29062, 13577);
    cache[5478] = decodeString(29061, 8493);
    cache[5479] = decodeString(29060, -2287);
    cache[5480] = decodeString(29067, -6808);
    cache[5481] = decodeString(29066, -18088);
    cache[5482] = decodeString(29065, -2742);
    cache[5483] = decodeString(29064, -11337);
    cache[5484] = decodeString(29071, -8197);
    cache[5485] = decodeString(29070, -29679);
    cache[5486] = decodeString(29069, -28016);
    cache[5487] = decodeString(29068, -28082);
    cache[5488] = decodeString(29075, -20013);
    cache[5489] = decodeString(29074, -32448);
    cache[5490] = decodeString(29073, -23456);
    cache[5491] = decodeString(29072, 22690);
    cache[5492] = decodeString(29079, 27642);
    cache[5493] = decodeString(29078, -32692);
    cache[5494] = decodeString(29077, -21202);
    cache[5495] = decodeString(29076, 17924);
    cache[5496] = decodeString(29083, -23092);
    cache[5497] = decodeString(29082, -6615);
    cache[5498] = decodeString(29081, -2827);
    cache[5499] = decodeString(29080, -1406);
    cache[5500] = decodeString(29087, 14918);
    cache[5501] = decodeString(29086, 18981);
    cache[5502] = decodeString(29085, -25854);
    cache[5503] = decodeString(29084, 8232);
    // Slot 5504 is 0x1580, giving 0x7163 = 29027. The run covers 29024 to 29055, in the same
    // pattern of down 1 within each group of four and up 4 between groups.
    cache[5504] = decodeString(29027, -21171);
    cache[5505] = decodeString(29026, 9594);
    cache[5506] = decodeString(29025, 30213);
    cache[5507] = decodeString(29024, 9042);
    cache[5508] = decodeString(29031, -17849);
    cache[5509] = decodeString(29030, -19942);
    cache[5510] = decodeString(29029, -2892);
    cache[5511] = decodeString(29028, 20086);
    cache[5512] = decodeString(29035, -6924);
    cache[5513] = decodeString(29034, 11584);
    cache[5514] = decodeString(29033, -3482);
    cache[5515] = decodeString(29032, 23180);
    cache[5516] = decodeString(29039, -9635);
    cache[5517] = decodeString(29038, 23755);
    cache[5518] = decodeString(29037, 5835);
    cache[5519] = decodeString(29036, 18374);
    cache[5520] = decodeString(29043, -20012);
    cache[5521] = decodeString(29042, -16032);
    cache[5522] = decodeString(29041, 5797);
    cache[5523] = decodeString(29040, -3063);
    cache[5524] = decodeString(29047, 32291);
    cache[5525] = decodeString(29046, 28884);
    cache[5526] = decodeString(29045, 17714);
    cache[5527] = decodeString(29044, -5270);
    cache[5528] = decodeString(29051, -24622);
    cache[5529] = decodeString(29050, -3909);
    cache[5530] = decodeString(29049, -15223);
    cache[5531] = decodeString(29048, -17498);
    cache[5532] = decodeString(29055, 22689);
    cache[5533] = decodeString(29054, -32552);
    cache[5534] = decodeString(29053, -18890);
    cache[5535] = decodeString(29052, -29867);
    // Slot 5536 (0x15A0) gets 0x7143 = 28995. Only five slots of this run are filled, 5536 through
    // 5540, so the fill stops partway through the run, just as it began partway through a group of
    // four at slot 4518.
    cache[5536] = decodeString(28995, 1361);
    cache[5537] = decodeString(28994, -16084);
    cache[5538] = decodeString(28993, -14586);
    cache[5539] = decodeString(28992, 29710);
    // The last store: slot 5540 is 0x15A4, and 0x15A4 ^ 0x64E3 = 0x7147 = 28999. Slot 5540 is the
    // highest index written, which is why cache needs a length of at least 5541. If any earlier
    // call threw, this slot and every slot between that call and here keep whatever they held
    // before the method ran.
    cache[5540] = decodeString(28999, -18862);
  }

  /**
   * Lazily filled results indexed like encodedStrings; a null slot means not yet decoded, and a
   * filled slot is returned as is whatever key is passed later.
   */
  private static final String[] decodedStrings;

  /**
   * Source text for decodeString, read at slot indexes computed from ids; each entry read must be
   * non-empty because its first char chooses the decoding offset.
   */
  private static final String[] encodedStrings;

  private static final String[] stringKeys;

  /**
   * Loads the class by the name in decodedStrings on first use and caches the Class object in the
   * same slot. Any failure becomes a RuntimeException carrying only the original exception's text,
   * not the exception itself as the cause.
   */
  private static Class resolveClass(long classNameReference, long outerClassNameReference) {
    int index = resolveString(classNameReference, outerClassNameReference);
    Object value = cache[index];
    if (value instanceof String) {
      try {
        Class result = Class.forName(decodedStrings[index]);
        cache[index] = result;
        return result;
      } catch (Exception e) {
        throw new RuntimeException(e.toString());
      }
    } else {
      return (Class) value;
    }
  }

  /**
   * Looks only at fields declared directly on clazz, not inherited ones. A field matches only if
   * its name is equal and its type is exactly the same Class, so a field declared as a subtype or
   * supertype of type is never returned. Returns null when there is no match.
   */
  private static Field findDeclaredField(Class clazz, String fieldName, Class type) {
    Field[] fields = clazz.getDeclaredFields();

    for (int i = 0; i < fields.length; i++) {
      Field field = fields[i];
      if (field.getName().equals(fieldName) && field.getType() == type) {
        return field;
      }
    }

    return null;
  }

  /**
   * Searches clazz and then, depth-first, each of its superinterfaces in declaration order; the
   * first match wins. It never walks superclasses, so resolveField handles that part itself.
   */
  private static Field findFieldInHierarchy(Class clazz, String fieldName, Class type) {
    Field field = findDeclaredField(clazz, fieldName, type);
    if (field != null) {
      return field;
    } else {
      Class[] interfaces = clazz.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          field = findFieldInHierarchy(interfaces[i], fieldName, type);
          if (field != null) {
            return field;
          }
        }
      }

      return null;
    }
  }

  // Descriptor layout: owner class key, field name, field type key, separated by '\b'
  public static Field resolveField(long classNameReference, long fieldNameReference) {
    // For a field descriptor such as "1a\bcount\b2b", the owner key is parsed in base 36 as 46,
    // the name is "count", and the type key "2b" is parsed as 83. The type key runs to the end of
    // the text, so no trailing separator is expected.
    int index = resolveString(classNameReference, fieldNameReference);
    Object value = cache[index];
    if (value instanceof String) {
      String rawValues = decodedStrings[index];
      int dashPos = rawValues.indexOf(8);
      long classNameRef = Long.parseLong(rawValues.substring(0, dashPos), 36);
      Class clazz = resolveClass(classNameRef, 0L);
      ++dashPos;
      int dashPos2 = rawValues.indexOf(8, dashPos);
      String fieldName = rawValues.substring(dashPos, dashPos2);
      ++dashPos2;
      long fieldTypeRef = Long.parseLong(rawValues.substring(dashPos2), 36);
      Class type = resolveClass(fieldTypeRef, 0L);
      Class currentClazz = clazz;

      // The outer loop runs only once; the inner loop does the real walk, and it exits only when a
      // declared field is found.
      while (true) {
        Field field;
        // The search order at each level is the class's own declared fields, then its interfaces
        // and their superinterfaces, and only then the superclass. An interface constant can
        // therefore win over a superclass field that has the same name and type.
        while ((field = findDeclaredField(currentClazz, fieldName, type)) == null) {
          Class[] interfaces = currentClazz.getInterfaces();
          if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
              field = findFieldInHierarchy(interfaces[i], fieldName, type);
              if (field != null) {
                cache[index] = field;
                return field;
              }
            }
          }

          // Reaching java.lang.Object without a match ends the search. The exception message lists
          // the starting class, the field type and the field name.
          if (currentClazz.getName().equals("java.lang.Object")) {
            StringBuffer sb = new StringBuffer();
            sb.append("NoSuchFieldException in ").append(clazz.getName()).append(' ').append(type.getName()).append(' ').append(fieldName);
            throw new RuntimeException(sb.toString());
          }

          currentClazz = currentClazz.getSuperclass();
          // getSuperclass is null for interfaces and primitive types, so the walk continues from a
          // class resolved through a fixed key instead.
          if (currentClazz == null) {
            currentClazz = resolveClass(94137660929440L, 0L);
          }
        }

        // Only the first successful lookup is cached; a failed lookup throws and leaves the slot
        // as a String, so the next call tries again.
        cache[index] = field;
        return field;
      }
    } else {
      return (Field) value;
    }
  }

  /**
   * Looks only at methods declared on clazz. A method matches when its name is equal, its return
   * type is the identical Class, and its parameter count and each parameter type are identical.
   * The labelled continue drops a candidate at the first parameter that differs. Overloads are
   * told apart only by exact parameter lists.
   */
  private static Method findDeclaredMethod(Class clazz, String methodName, Class returnType, int manyTypes, Class[] types) {
    Method[] methods = clazz.getDeclaredMethods();

    methodsdo:
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      if (method.getName().equals(methodName) && method.getReturnType() == returnType) {
        Class[] params = method.getParameterTypes();
        if (params.length == manyTypes) {
          for (int j = 0; j < manyTypes; j++) {
            if (params[j] != types[j]) {
              continue methodsdo;
            }
          }

          return method;
        }
      }
    }

    return null;
  }

  /**
   * Tries clazz first, then each superinterface depth-first, returning the first match or null.
   * Like findFieldInHierarchy, it does not follow superclasses.
   */
  private static Method findMethodInHierarchy(Class clazz, String methodName, Class returnType, int manyTypes, Class[] types) {
    Method method = findDeclaredMethod(clazz, methodName, returnType, manyTypes, types);
    if (method != null) {
      return method;
    } else {
      Class[] interfaces = clazz.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          method = findMethodInHierarchy(interfaces[i], methodName, returnType, manyTypes, types);
          if (method != null) {
            return method;
          }
        }
      }

      return null;
    }
  }

  // Descriptor layout: owner class key, method name, parameter type keys, return type key, separated by '\b'
  public static Method resolveMethod(long classNameReference, long methodNameReference) {
    int index = resolveString(classNameReference, methodNameReference);
    Object value = cache[index];
    if (value instanceof String) {
      String rawValues = decodedStrings[index];
      int dashPos = rawValues.indexOf(8);
      long classNameRef = Long.parseLong(rawValues.substring(0, dashPos), 36);
      Class clazz = resolveClass(classNameRef, 0L);
      ++dashPos;
      int dashPos2 = rawValues.indexOf(8, dashPos);
      String methodName = rawValues.substring(dashPos, dashPos2);
      // Every type key, including the return key, must be followed by '\b', because the parse loop
      // below ends each key at the next separator. For "C\bm\bP1\bP2\bR\b", the loop counts three
      // separators after the name, so numTypeRefs is 3, manyTypes is 2, P1 and P2 become
      // parameters, and R becomes the return type.
      int numTypeRefs = -1;
      int dashPos3 = dashPos2;

      do {
        ++numTypeRefs;
        ++dashPos3;
      } while ((dashPos3 = rawValues.indexOf(8, dashPos3)) > -1);

      // The last key read is always the return type, so a zero-parameter descriptor such as
      // "C\bm\bR\b" gives numTypeRefs 1 and an empty types array.
      int manyTypes = numTypeRefs - 1;
      Class[] types = new Class[manyTypes];
      Class returnType = null;
      dashPos2 = dashPos2 + 1;

      // Each iteration resolves one key through resolveClass and stores it as the next parameter
      // until manyTypes is reached; the final key becomes returnType.
      for (int i = 0; i < numTypeRefs; i++) {
        int dashPos4 = rawValues.indexOf(8, dashPos2);
        long typeRef = Long.parseLong(rawValues.substring(dashPos2, dashPos4), 36);
        Class type = resolveClass(typeRef, 0L);
        if (i < manyTypes) {
          types[i] = type;
        } else {
          returnType = type;
        }

        dashPos2 = dashPos4 + 1;
      }

      // First pass: declared methods of the class and its superclasses
      Class currentClazz = clazz;

      // Declared methods are checked up the whole superclass chain before any interface is
      // examined. A concrete or inherited implementation is therefore preferred over an interface
      // declaration with the same signature.
      while (true) {
        Method method = findDeclaredMethod(currentClazz, methodName, returnType, manyTypes, types);
        if (method != null) {
          cache[index] = method;
          return method;
        }

        if (currentClazz.getName().equals("java.lang.Object")) {
          break;
        }

        if ((currentClazz = currentClazz.getSuperclass()) == null) {
          currentClazz = resolveClass(94137660929440L, 0L);
        }
      }

      // Second pass: interfaces of the class and its superclasses
      Class interfaceOwner = clazz;

      // This second walk starts again at the original class and checks, at each level, that
      // class's interfaces recursively before moving to its superclass. It stops at
      // java.lang.Object.
      while (true) {
        Class[] interfaces;
        if ((interfaces = interfaceOwner.getInterfaces()) != null) {
          for (int i = 0; i < interfaces.length; i++) {
            Method method = findMethodInHierarchy(interfaces[i], methodName, returnType, manyTypes, types);
            if (method != null) {
              cache[index] = method;
              return method;
            }
          }
        }

        if (interfaceOwner.getName().equals("java.lang.Object")) {
          break;
        }

        if ((interfaceOwner = interfaceOwner.getSuperclass()) == null) {
          interfaceOwner = resolveClass(94137660929440L, 0L);
        }
      }

      // The message takes the form "NoSuchMethodException in Owner ReturnType name(P1, P2)", with
      // parameter names separated by ", ". A comma is added only while more parameters remain.
      StringBuffer sb = new StringBuffer();
      sb.append("NoSuchMethodException in ").append(clazz.getName())
       .append(' ').append(returnType.getName())
       .append(' ').append(methodName)
       .append('(');

      int ptr = 0;
      while (ptr < manyTypes) {
        sb.append(types[ptr].getName());
        if (++ptr < manyTypes) {
          sb.append(", ");
        }
      }

      sb.append(')');
      throw new RuntimeException(sb.toString());
    } else {
      return (Method) value;
    }
  }

  /**
   * Each pack overload returns a new array whose elements are its arguments in the same order.
   * Primitive arguments are autoboxed, so a long becomes a Long, an int becomes an Integer, a byte
   * becomes a Byte and a boolean becomes a Boolean.
   */
  public static Object[] pack(Object first) {
    return new Object[]{first};
  }

  /**
   * The overload is picked by the argument's static type: pack(5L) yields a Long, but pack(5)
   * picks pack(int) and yields an Integer.
   */
  public static Object[] pack(long first) {
    return new Object[]{first};
  }

  public static Object[] pack(long first, Object second) {
    return new Object[]{first, second};
  }

  /**
   * Returns a fresh zero-length array on every call, not a shared instance.
   */
  public static Object[] pack() {
    return new Object[0];
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * A byte argument such as pack((byte) 1) also lands here, since widening to int is chosen before
   * boxing to Object, so the element is an Integer rather than a Byte.
   */
  public static Object[] pack(int first) {
    return new Object[]{first};
  }

  public static Object[] pack(long first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * Only overloads with byte in the parameter list keep a Byte element. In pack(7, (byte) 2, 9)
   * the array holds Integer 7, Byte 2 and Integer 9.
   */
  public static Object[] pack(int first, byte second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, long second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, long second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, Object second, long third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(long first, Object second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, byte second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * Boolean arguments are boxed with autoboxing, so the array holds Boolean values, never the
   * primitives.
   */
  public static Object[] pack(boolean first, boolean second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(boolean first, int second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, boolean second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, Object second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, Object second, Object third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, byte second, boolean third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(boolean first, long second) {
    return new Object[]{first, second};
  }

  /**
   * Null arguments are stored as null elements. Because several overloads share an arity, a call
   * made only with nulls can be ambiguous at compile time unless the arguments are cast.
   */
  public static Object[] pack(Object first, Object second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, int second, byte third, Object fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, byte second, Object third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, Object third, long fourth, boolean fifth, long sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(boolean first) {
    return new Object[]{first};
  }

  public static Object[] pack(Object first, Object second, Object third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, byte second, Object third, int fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(long first, boolean second, boolean third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(boolean first, boolean second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, Object second, byte third, boolean fourth, Object fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, Object second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, boolean second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, int second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, long second, Object third, Object fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(int first, byte second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, long second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, boolean second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, int second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, Object second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * The longer overloads follow the same pattern; the array length always equals the parameter
   * count, seven here.
   */
  public static Object[] pack(int first, Object second, byte third, Object fourth, Object fifth, int sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(long first, Object second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(long first, boolean second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(long first, Object second, boolean third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, int second, boolean third, boolean fourth, byte fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, long second, boolean third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, int second, Object third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, Object second, Object third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(boolean first, long second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, int second) {
    return new Object[]{first, second};
  }

  /**
   * A call must match one of these exact type sequences; if it does not, the compiler looks for
   * another overload through widening or boxing, or the call fails to compile.
   */
  public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, long seventh, boolean eighth,
      long ninth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
  }

  public static Object[] pack(Object first, int second, Object third, int fourth, Object fifth, byte sixth, long seventh, int eighth, Object ninth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
  }

  public static Object[] pack(Object first, int second, byte third, Object fourth, int fifth, Object sixth, long seventh, Object eighth, int ninth,
      Object tenth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth};
  }

  public static Object[] pack(Object first, Object second, boolean third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, long sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(int first, byte second, Object third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, Object second, int third, Object fourth, long fifth, int sixth, long seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(Object first, Object second, int third, Object fourth, long fifth, Object sixth, long seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(Object first, Object second, Object third, int fourth, byte fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(boolean first, boolean second, boolean third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, boolean second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth, long fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, Object second, long third, long fourth, Object fifth, long sixth, Object seventh, Object eighth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
  }

  /**
   * With eleven parameters this is the largest overload, and it returns an eleven-element array in
   * argument order.
   */
  public static Object[] pack(Object first, long second, Object third, Object fourth, int fifth, Object sixth, int seventh, Object eighth, byte ninth,
      int tenth, Object eleventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh};
  }

  public static Object[] pack(Object first, int second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, long second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  /**
   * Mixes Long, Boolean and reference elements; the positions of the boxed long and boolean in the
   * array match the second and fourth arguments.
   */
  public static Object[] pack(Object first, long second, Object third, boolean fourth, Object fifth, Object sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  /**
   * A zero-length array has no element that could be changed, so one instance can be handed to any
   * number of holders without them affecting each other.
   */
  private static final Object[] EMPTY_ARRAY_CACHE = new Object[0];

  /**
   * Element i of the result is argument i+1, and the length always equals the parameter count;
   * here slot 1 holds a Boolean and slot 4 a Long. Reference arguments may be null and are stored
   * as null. A null wrapper passed where a primitive parameter is declared throws
   * NullPointerException while it is unboxed at the call, before this body runs.
   */
  public static Object[] pack(Object arg1, boolean arg2, Object arg3, Object arg4, long arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * The byte slot needs a byte-typed argument. An int literal such as 2 does not narrow to byte in
   * a method call, so callers write (byte) 2, and the array then holds a Byte, not an Integer.
   */
  public static Object[] pack(int arg1, byte arg2, int arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * The result is {Long, arg2, arg3, Integer, Boolean, Boolean}; both boolean slots box through
   * Boolean.valueOf, so equal values share one Boolean instance.
   */
  public static Object[] pack(long arg1, Object arg2, Object arg3, int arg4, boolean arg5, boolean arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, long arg3, Object arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * Kept apart from the pack overloads by its name, so it never takes part in their overload
   * resolution. For example, packArgs(3, "a") gives a two-element array whose element 0 is Integer
   * 3 and element 1 is the same String reference.
   */
  public static Object[] packArgs(int i, Object o) {
    return new Object[]{i,o};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * Two plain int arguments, as in pack(3, 4), match both this method and pack(int, long) by
   * widening, and neither is more specific. The call is then rejected as ambiguous, so one
   * argument needs an L suffix or a cast.
   */
  public static Object[] pack(long arg1, int arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, Object arg2, long arg3, Object arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * The three references are stored as given, and the objects they point to are not copied. Later
   * changes to those objects are therefore seen through the array, and the caller owns the new
   * array itself.
   */
  public static Object[] pack(Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, byte arg4, Object arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, byte arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, Object arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, Object arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, long arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * Both ints in packLongPair(1, 2) widen before boxing, giving Long 1 and Long 2. Reading an
   * element back needs a (Long) cast, while a cast to Integer throws ClassCastException.
   */
  public static Object[] packLongPair(long arg1, long arg2) {
    return new Object[]{arg1, arg2};
  }

  /**
   * Int arguments widen into these slots. In pack(1L, 2, 3) only this overload applies without
   * boxing, so it is chosen and yields three Longs rather than a Long and two Integers.
   */
  public static Object[] pack(long arg1, long arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  /**
   * The boolean slot boxes through Boolean.valueOf. Every true stored by these methods is
   * therefore the same Boolean instance, and every false is too.
   */
  public static Object[] pack(long arg1, Object arg2, boolean arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(long arg1, Object arg2, Object arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7, long arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(boolean arg1, long arg2, boolean arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg1, Object arg2, int arg3, byte arg4, Object arg5, Object arg6, int arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, boolean arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, Object arg2, boolean arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, long arg2, boolean arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, Object arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, boolean arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * Eleven slots, indexed 0 to 10: slot 4 is a Long, slot 5 a Boolean, and every other slot a
   * reference stored as given.
   */
  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, long arg5, boolean arg6, Object arg7, Object arg8,
      Object arg9, Object arg10, Object arg11) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, Object arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg1, Object arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, int arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, boolean arg3, long arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, boolean arg4, byte arg5, Object arg6, int arg7, Object arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(Object arg1, boolean arg2, long arg3, Object arg4, boolean arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, Object arg2, boolean arg3, Object arg4, byte arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, boolean arg2, long arg3, Object arg4, Object arg5, boolean arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, long arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * Slot 1 holds a Byte and slot 8 a Long. An int passed for arg9 is widened first, so slot 8 is
   * still a Long, never an Integer.
   */
  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, Object arg5, Object arg6, int arg7, Object arg8, long arg9) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3, byte arg4, int arg5, Object arg6, long arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(boolean arg1, int arg2, Object arg3, byte arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * Ten slots: slot 1 is an Integer, slot 5 a Byte, slot 8 an Integer and slot 9 a Boolean.
   */
  public static Object[] pack(Object arg1, int arg2, Object arg3, Object arg4, Object arg5, byte arg6, Object arg7, Object arg8, int arg9,
      boolean arg10) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, long arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, long arg4, Object arg5, boolean arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, int arg4, boolean arg5, Object arg6, int arg7, byte arg8, int arg9) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, Object arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, int arg5, boolean arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, byte arg7, int arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  /**
   * The char slot becomes a Character. pack(5L, obj, 'a') picks this overload over pack(long,
   * Object, int) because char is the more specific type, while pack(5L, obj, 97) picks the int
   * overload and stores an Integer.
   */
  public static Object[] pack(long arg1, Object arg2, char arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(Object arg1, int arg2, Object arg3, byte arg4, Object arg5, Object arg6, int arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, int arg2, long arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * pack(5L, 'a') resolves here rather than to pack(long, int), since char widens to int and so is
   * more specific. pack(5L, 97) goes to pack(long, int) instead and stores Integer 97.
   */
  public static Object[] pack(long arg1, char arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, int arg4, int arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, int arg2, Object arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * No other two-parameter pack takes a reference first. A plain int literal as the second
   * argument does not narrow to byte, so the call needs a (byte) cast.
   */
  public static Object[] pack(Object arg1, byte arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3, byte arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, long arg2, int arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, boolean arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long arg1, int arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, byte arg3, Object arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, byte arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, long arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, Object arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * pack(1, 2L) lands here and yields Integer 1 and Long 2. Without the L suffix the call is
   * ambiguous with pack(long, int).
   */
  public static Object[] pack(int arg1, long arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(int arg1, Object arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, Object arg5, boolean arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * Slot 4 is the only Byte. The three other int slots hold Integer values, and the reference in
   * slot 1 is stored unchanged.
   */
  public static Object[] pack(int arg1, Object arg2, int arg3, int arg4, byte arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg1, Object arg2, int arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * The result is {Boolean, Long, Boolean}. An int argument for the middle slot widens, so it is
   * still stored as a Long.
   */
  public static Object[] pack(boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, int arg4, int arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg1, long arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, int arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, long arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, int arg2, Object arg3, Object arg4, long arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long arg1, int arg2, Object arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, int arg3, long arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, int arg3, byte arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, byte arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, long arg2, Object arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, long arg2, int arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, int arg2, int arg3, byte arg4, int arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, int arg2, int arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, long arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * pack('a', 5L) stores Character 'a' first. pack(97, 5L) resolves to pack(int, long) and stores
   * Integer 97 instead.
   */
  public static Object[] pack(char arg1, long arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(boolean arg1, int arg2, byte arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, boolean arg2, byte arg3, int arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * The long slots are filled as Longs only when the arguments are typed long. pack(obj, 1, 2)
   * also matches pack(Object, int, int), which is more specific, and so yields two Integers.
   */
  public static Object[] pack(Object arg1, long arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, Object arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * Slots 2 and 4 are both Bytes, so both need byte-typed arguments or (byte) casts; slot 0 and
   * slot 3 hold Integers.
   */
  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, byte arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(boolean arg1, int arg2, Object arg3, int arg4, int arg5, byte arg6, long arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, boolean arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3, long arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * pack(5L, (byte) 1) resolves here rather than to pack(long, int), because byte widens to int.
   * The value is stored as a Byte.
   */
  public static Object[] pack(long arg1, byte arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * pack(1, 2, 3) matches this overload exactly. It is preferred over the widening pack(long,
   * long, long) and pack(int, long, int), so all three elements are Integers.
   */
  public static Object[] pack(int arg1, int arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  
  /**
   * Autoboxes the int and long into Integer and Long; element order equals parameter order, so
   * index 0 holds first and index 3 holds fourth.
   */
  public static Object[] array(Object first, int second, Object third, long fourth) {
    return new Object[] { first, second, third, fourth };
  }

  /**
   * Six-element packing where the byte is boxed as Byte rather than widened, so code reading index
   * 2 must cast to Byte, not Integer.
   */
  public static Object[] array(long first, int second, byte third, Object fourth, int fifth, int sixth) {
    return new Object[] { first, second, third, fourth, fifth, sixth };
  }

  /**
   * Same six-element packing; the byte at index 3 stays a Byte and the ints at indexes 1, 2, 4 and
   * 5 become Integer.
   */
  public static Object[] array(Object first, int second, int third, byte fourth, int fifth, int sixth) {
    return new Object[] { first, second, third, fourth, fifth, sixth };
  }

  /**
   * Five elements with the long boxed as Long at index 2, between Integer values at indexes 1 and
   * 3.
   */
  public static Object[] array(Object first, int second, long third, int fourth, Object fifth) {
    return new Object[] { first, second, third, fourth, fifth };
  }

  /**
   * Differs from the other six-argument overloads by taking an int first and an Object second, so
   * the argument types at the call site decide which one is chosen.
   */
  public static Object[] array(int first, Object second, byte third, int fourth, int fifth, int sixth) {
    return new Object[] { first, second, third, fourth, fifth, sixth };
  }

  /**
   * Only six-argument overload ending in a long; index 5 holds a Long and index 3 holds the Object
   * unchanged.
   */
  public static Object[] array(Object first, int second, int third, Object fourth, int fifth, long sixth) {
    return new Object[] { first, second, third, fourth, fifth, sixth };
  }

  /**
   * The char is boxed as Character at index 4, not converted to a number.
   */
  public static Object[] array(Object first, int second, byte third, int fourth, char fifth) {
    return new Object[] { first, second, third, fourth, fifth };
  }

  /**
   * Four elements with only the first boxed as Integer; the three Object arguments are stored as
   * passed, null included.
   */
  public static Object[] array(int first, Object second, Object third, Object fourth) {
    return new Object[] { first, second, third, fourth };
  }

  // Decodes the encoded string at the given index once and caches the interned result.
  // The first char selects a base offset; even and odd positions are XORed with two rolling keys.
  private static String decodeString(int id, int key) {
    // Masks to 16 bits after the XOR, so the slot is always in 0..65535; ids that differ only
    // above bit 15 reach the same slot, and the slot must still be below both arrays' length.
    id = (id ^ 0x64E3) & 0xFFFF;

    // Decodes only for an empty slot, so the key matters only on the first call for each slot.
    if(null == decodedStrings[id]) {
      char[] s = encodedStrings[id].toCharArray();
      int a0, b0, delta = 0;

      // Reads the low byte of the still-encoded first char before the loop changes it, so the
      // offset depends on the stored text, not on the key.
      int inlineVarId = s[0] & 255;

      // Maps each selector value 0..254 to a fixed offset; since the selector is masked to 0..255,
      // the default branch handles exactly 255.
      switch(inlineVarId) {
        case 0: { delta = 175; break; }
        case 1: { delta = 138; break; }
        case 2: { delta = 4; break; }
        case 3: { delta = 50; break; }
        case 4: { delta = 8; break; }
        case 5: { delta = 11; break; }
        case 6: { delta = 57; break; }
        case 7: { delta = 111; break; }
        case 8: { delta = 240; break; }
        case 9: { delta = 215; break; }
        case 10: { delta = 0; break; }
        case 11: { delta = 87; break; }
        case 12: { delta = 229; break; }
        case 13: { delta = 64; break; }
        case 14: { delta = 95; break; }
        case 15: { delta = 113; break; }
        case 16: { delta = 227; break; }
        case 17: { delta = 12; break; }
        case 18: { delta = 58; break; }
        case 19: { delta = 80; break; }
        case 20: { delta = 220; break; }
        case 21: { delta = 164; break; }
        case 22: { delta = 183; break; }
        case 23: { delta = 160; break; }
        case 24: { delta = 89; break; }
        case 25: { delta = 255; break; }
        case 26: { delta = 75; break; }
        case 27: { delta = 10; break; }
        case 28: { delta = 32; break; }
        case 29: { delta = 78; break; }
        case 30: { delta = 249; break; }
        case 31: { delta = 174; break; }
        case 32: { delta = 204; break; }
        case 33: { delta = 102; break; }
        case 34: { delta = 88; break; }
        case 35: { delta = 149; break; }
        case 36: { delta = 188; break; }
        case 37: { delta = 225; break; }
        case 38: { delta = 116; break; }
        case 39: { delta = 110; break; }
        case 40: { delta = 179; break; }
        case 41: { delta = 232; break; }
        case 42: { delta = 124; break; }
        case 43: { delta = 209; break; }
        case 44: { delta = 79; break; }
        case 45: { delta = 114; break; }
        case 46: { delta = 236; break; }
        case 47: { delta = 190; break; }
        case 48: { delta = 126; break; }
        case 49: { delta = 191; break; }
        case 50: { delta = 180; break; }
        case 51: { delta = 16; break; }
        case 52: { delta = 129; break; }
        case 53: { delta = 161; break; }
        case 54: { delta = 62; break; }
        case 55: { delta = 146; break; }
        case 56: { delta = 35; break; }
        case 57: { delta = 184; break; }
        case 58: { delta = 44; break; }
        case 59: { delta = 213; break; }
        case 60: { delta = 254; break; }
        case 61: { delta = 92; break; }
        case 62: { delta = 251; break; }
        case 63: { delta = 42; break; }
        case 64: { delta = 173; break; }
        case 65: { delta = 134; break; }
        case 66: { delta = 153; break; }
        case 67: { delta = 152; break; }
        case 68: { delta = 169; break; }
        case 69: { delta = 228; break; }
        case 70: { delta = 84; break; }
        case 71: { delta = 178; break; }
        case 72: { delta = 132; break; }
        case 73: { delta = 252; break; }
        case 74: { delta = 186; break; }
        case 75: { delta = 208; break; }
        case 76: { delta = 248; break; }
        case 77: { delta = 211; break; }
        case 78: { delta = 167; break; }
        case 79: { delta = 100; break; }
        case 80: { delta = 63; break; }
        case 81: { delta = 45; break; }
        case 82: { delta = 198; break; }
        case 83: { delta = 90; break; }
        case 84: { delta = 207; break; }
        case 85: { delta = 77; break; }
        case 86: { delta = 196; break; }
        case 87: { delta = 41; break; }
        case 88: { delta = 154; break; }
        case 89: { delta = 242; break; }
        case 90: { delta = 104; break; }
        case 91: { delta = 38; break; }
        case 92: { delta = 17; break; }
        case 93: { delta = 193; break; }
        case 94: { delta = 151; break; }
        case 95: { delta = 187; break; }
        case 96: { delta = 76; break; }
        case 97: { delta = 128; break; }
        case 98: { delta = 231; break; }
        case 99: { delta = 205; break; }
        case 100: { delta = 56; break; }
        case 101: { delta = 144; break; }
        case 102: { delta = 71; break; }
        case 103: { delta = 131; break; }
        case 104: { delta = 159; break; }
        case 105: { delta = 105; break; }
        case 106: { delta = 133; break; }
        case 107: { delta = 171; break; }
        case 108: { delta = 199; break; }
        case 109: { delta = 147; break; }
        case 110: { delta = 241; break; }
        case 111: { delta = 185; break; }
        case 112: { delta = 250; break; }
        case 113: { delta = 118; break; }
        case 114: { delta = 219; break; }
        case 115: { delta = 239; break; }
        case 116: { delta = 120; break; }
        case 117: { delta = 165; break; }
        case 118: { delta = 99; break; }
        case 119: { delta = 237; break; }
        case 120: { delta = 67; break; }
        case 121: { delta = 119; break; }
        case 122: { delta = 109; break; }
        case 123: { delta = 46; break; }
        case 124: { delta = 246; break; }
        case 125: { delta = 143; break; }
        case 126: { delta = 2; break; }
        case 127: { delta = 226; break; }
        case 128: { delta = 68; break; }
        case 129: { delta = 22; break; }
        case 130: { delta = 212; break; }
        case 131: { delta = 29; break; }
        case 132: { delta = 108; break; }
        case 133: { delta = 222; break; }
        case 134: { delta = 101; break; }
        case 135: { delta = 150; break; }
        case 136: { delta = 106; break; }
        case 137: { delta = 26; break; }
        case 138: { delta = 125; break; }
        case 139: { delta = 245; break; }
        case 140: { delta = 43; break; }
        case 141: { delta = 59; break; }
        case 142: { delta = 203; break; }
        case 143: { delta = 115; break; }
        case 144: { delta = 49; break; }
        case 145: { delta = 23; break; }
        case 146: { delta = 40; break; }
        case 147: { delta = 98; break; }
        case 148: { delta = 145; break; }
        case 149: { delta = 112; break; }
        case 150: { delta = 31; break; }
        case 151: { delta = 55; break; }
        case 152: { delta = 86; break; }
        case 153: { delta = 73; break; }
        case 154: { delta = 103; break; }
        case 155: { delta = 30; break; }
        case 156: { delta = 69; break; }
        case 157: { delta = 140; break; }
        case 158: { delta = 93; break; }
        case 159: { delta = 223; break; }
        case 160: { delta = 176; break; }
        case 161: { delta = 210; break; }
        case 162: { delta = 253; break; }
        case 163: { delta = 28; break; }
        case 164: { delta = 137; break; }
        case 165: { delta = 206; break; }
        case 166: { delta = 233; break; }
        case 167: { delta = 202; break; }
        case 168: { delta = 162; break; }
        case 169: { delta = 24; break; }
        case 170: { delta = 21; break; }
        case 171: { delta = 122; break; }
        case 172: { delta = 82; break; }
        case 173: { delta = 157; break; }
        case 174: { delta = 168; break; }
        case 175: { delta = 5; break; }
        case 176: { delta = 36; break; }
        case 177: { delta = 247; break; }
        case 178: { delta = 117; break; }
        case 179: { delta = 1; break; }
        case 180: { delta = 72; break; }
        case 181: { delta = 200; break; }
        case 182: { delta = 96; break; }
        case 183: { delta = 123; break; }
        case 184: { delta = 27; break; }
        case 185: { delta = 158; break; }
        case 186: { delta = 37; break; }
        case 187: { delta = 156; break; }
        case 188: { delta = 139; break; }
        case 189: { delta = 74; break; }
        case 190: { delta = 192; break; }
        case 191: { delta = 148; break; }
        case 192: { delta = 39; break; }
        case 193: { delta = 25; break; }
        case 194: { delta = 107; break; }
        case 195: { delta = 19; break; }
        case 196: { delta = 52; break; }
        case 197: { delta = 230; break; }
        case 198: { delta = 66; break; }
        case 199: { delta = 170; break; }
        case 200: { delta = 70; break; }
        case 201: { delta = 243; break; }
        case 202: { delta = 177; break; }
        case 203: { delta = 53; break; }
        case 204: { delta = 182; break; }
        case 205: { delta = 51; break; }
        case 206: { delta = 9; break; }
        case 207: { delta = 127; break; }
        case 208: { delta = 201; break; }
        case 209: { delta = 155; break; }
        case 210: { delta = 54; break; }
        case 211: { delta = 166; break; }
        case 212: { delta = 14; break; }
        case 213: { delta = 15; break; }
        case 214: { delta = 194; break; }
        case 215: { delta = 238; break; }
        case 216: { delta = 6; break; }
        case 217: { delta = 60; break; }
        case 218: { delta = 195; break; }
        case 219: { delta = 235; break; }
        case 220: { delta = 189; break; }
        case 221: { delta = 20; break; }
        case 222: { delta = 34; break; }
        case 223: { delta = 91; break; }
        case 224: { delta = 48; break; }
        case 225: { delta = 214; break; }
        case 226: { delta = 224; break; }
        case 227: { delta = 61; break; }
        case 228: { delta = 13; break; }
        case 229: { delta = 244; break; }
        case 230: { delta = 221; break; }
        case 231: { delta = 3; break; }
        case 232: { delta = 172; break; }
        case 233: { delta = 141; break; }
        case 234: { delta = 121; break; }
        case 235: { delta = 18; break; }
        case 236: { delta = 47; break; }
        case 237: { delta = 83; break; }
        case 238: { delta = 130; break; }
        case 239: { delta = 142; break; }
        case 240: { delta = 234; break; }
        case 241: { delta = 7; break; }
        case 242: { delta = 85; break; }
        case 243: { delta = 97; break; }
        case 244: { delta = 136; break; }
        case 245: { delta = 135; break; }
        case 246: { delta = 65; break; }
        case 247: { delta = 81; break; }
        case 248: { delta = 216; break; }
        case 249: { delta = 181; break; }
        case 250: { delta = 94; break; }
        case 251: { delta = 197; break; }
        case 252: { delta = 163; break; }
        case 253: { delta = 217; break; }
        case 254: { delta = 33; break; }
        default: { delta = 218; break; }
      }

      // Starts the even-position key from the key's low byte minus the offset, wrapped into
      // 0..255; a low byte of 10 with an offset of 50 gives -40, which becomes 216.
      a0 = (key & 255) - delta;
      if(a0 < 0) a0 += 256;

      // Starts the odd-position key from bits 8..15 of the key with the same subtraction and wrap,
      // so key bits above 15 never affect the result.
      b0 = (((key & 65535) >>> 8) - delta);
      if(b0 < 0) b0 += 256;

      // Decodes in place and alternates between the two running keys, so even and odd positions
      // form independent chains.
      for(int i = 0; i < s.length; ++i) {
        if(i % 2 == 0) {
          // XOR with a value below 256 changes only the low byte, so any high byte of a char
          // passes through unchanged.
          s[i] = (char) (s[i] ^ a0);
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each later
          // even char depends on all earlier even ones; 216 rotates to 27, and with a decoded char
          // of 65 the next key is 27 ^ 65 = 90, with the mask dropping any high char byte.
          a0 = (((a0 >>> 3) | (a0 << 5)) ^ s[i]) & 255;
        } else {
          // Odd positions use b0, which is never touched by the even chain.
          s[i] = (char) (s[i] ^ b0);
          // Same rotate-and-mix update as the even chain, fed with the decoded odd char.
          b0 = (((b0 >>> 3) | (b0 << 5)) ^ s[i]) & 255;
        }
      }

      // Interning makes equal decoded texts share one instance, and storing the result here is
      // what lets the null check skip decoding on later calls.
      decodedStrings[id] = (new String(s)).intern();
    }

    // Returns the slot's value, whether it was decoded during this call or on an earlier one.
    return decodedStrings[id];
  }

  // Sized for the highest slot the fill methods write (5540). The encoded table they decode is not
  // part of these sources, so they are not run here and the lookups find empty slots.
  static {
    cache = new Object[5541];
    labels = new String[5541];
    decodedStrings = new String[5541];
    encodedStrings = new String[5541];
    descriptorTable = new String[5541];
    stringKeys = new String[5541];
  }
}
