/*
 * Packs fixed groups of arguments into Object arrays and decodes strings on demand from a pair of
 * parallel arrays. The array overloads differ only in the count and types of their parameters, so
 * the compile-time types of a caller's arguments choose the overload, and primitives are autoboxed
 * in parameter order. decodeString turns an id into a slot index, decodes encodedStrings at that
 * slot with a key-derived XOR stream, and stores the interned text in decodedStrings at the same
 * slot. Both arrays must therefore be indexable by the same slots, and later calls for a filled
 * slot return the stored text without decoding again.
 */
package com.jetbrains.codeWithMe.model;

public class ArgArrays {
  /**
   * Source text for decodeString, read at slot indexes computed from ids; each entry read must be
   * non-empty because its first char chooses the decoding offset.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled results indexed like encodedStrings; a null slot means not yet decoded, and a
   * filled slot is returned as is whatever key is passed later.
   */
  private static final String[] decodedStrings;

  private static final Object[] cache;
  
  private static final String[] labels;
  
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
}
