/*
 * Builds an immutable record from the child elements of a DOM node list: four required text values
 * and an optional list of ConsentRecord entries. parse matches each element's tag, ignoring case,
 * against names returned by decodeString, then hands the element to a method obtained through
 * ArgArrays.resolveMethod. The list child is handed on the same way, with the list seed split into
 * three parts. The getters read their fields through ArgArrays.resolveField using a
 * caller-supplied key. decodeString reads the encoded table that the static initializer fills at
 * class load and caches each result in decoded, while failures in parse and the getters propagate
 * unwrapped through rethrow.
 */
package com.jetbrains.hash;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClientService
{
    /**
     * Holds the value from the first matched child; parse refuses to build an instance while this
     * or any of the other three strings is null.
     */
    private final String first;

    private final String second;

    private final String third;

    private final String fourth;

    /**
     * Read-only view over the list that parse produced, or an empty list when no list child was
     * present.
     */
    private final List<ConsentRecord> entries;

    /**
     * Only parse calls this constructor, so the null checks in parse are the sole guard on the
     * four strings.
     */
    private ClientService(String first, String second, String third, String fourth, List<ConsentRecord> entries)
    {
        this.first   = first;
        this.second  = second;
        this.third   = third;
        this.fourth  = fourth;
        // unmodifiableList returns a view rather than a copy, so callers of getEntries cannot add
        // or remove entries through it.
        this.entries = Collections.unmodifiableList(entries);
    }

    /**
     * Walks only the direct nodes given, not their descendants, and fills each slot from the
     * element whose tag matches it; the same seed also drives every decodeString call here.
     */
    public static ClientService parse(NodeList nodes, long seed) throws Exception
    {   
        // The outer catch hands every Throwable, checked or not, to rethrow, so callers see the
        // original exception type rather than a wrapper.
        try {
            // Each seed is derived by XOR with its own constant, so the text handlers and the list
            // handler receive different keys from one seed.
            long textSeed = seed ^ 0x569a94dfc6b7L;
            long listSeed = seed ^ 0x2ca05e0d5d9dL;
            // The list seed is split into its top 32 bits, bits 24 to 31 and its low 24 bits; for
            // example 0x0123456789ABCDEF gives 0x01234567, 0x89 and 0xABCDEF, and parseList
            // rebuilds the same long from them.
            int listKey0 = (int) (listSeed >>> 32);
            int listKey1 = (int) (listSeed << 32 >>> 56);
            int listKey2 = (int) (listSeed << 40 >>> 40);
            HashCache.warm();
            String first = null, second = null, third = null, fourth = null;
            // If no list child appears, the record keeps this empty list rather than null.
            List<ConsentRecord> entries = Collections.emptyList();

            // When a tag repeats, each later match overwrites the earlier value, so the last
            // matching element wins.
            for (int i = 0; i < nodes.getLength(); i++) {
                Node n = nodes.item(i);
                // Text, comment and other non-element nodes are skipped and never fill a slot.
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String tag = e.getTagName();

                // Child handlers are resolved and invoked reflectively.
                if (decodeString(-433055280 + -(char) -26680, -433055280 - 21198, (int) seed).equalsIgnoreCase(tag)) {
                    // The packed arguments are an Element followed by a long, the same shape as
                    // textOf's parameters.
                    Object[] args = ArgArrays.pack(e, textSeed);
                    Method method = ArgArrays.resolveMethod(-6456683237288323285L, seed);
                    // InvocationTargetException is unwrapped so the exception thrown by the
                    // handler itself reaches the caller.
                    try { first = (String) method.invoke(null, args); } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                }
                else if (decodeString(-433055280 + -(char) -26681, 433055280 + 13221, (int) seed).equalsIgnoreCase(tag)) {
                    Object[] args = ArgArrays.pack(e, textSeed);
                    Method method = ArgArrays.resolveMethod(-6456683237288323285L, seed);
                    try { second = (String) method.invoke(null, args); } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                }
                else if (decodeString(-433055280 + -(char) -26678, 433055280 + (char) -31499, (int) seed).equalsIgnoreCase(tag)) {
                    Object[] args = ArgArrays.pack(e, textSeed);
                    Method method = ArgArrays.resolveMethod(-6456683237288323285L, seed);
                    try { third = (String) method.invoke(null, args); } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                }
                else if (decodeString(-433055280 + -(char) -26679, -433055280 - 31112, (int) seed).equalsIgnoreCase(tag)) {
                    Object[] args = ArgArrays.pack(e, textSeed);
                    Method method = ArgArrays.resolveMethod(-6456683237288323285L, seed);
                    try { fourth = (String) method.invoke(null, args); } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                }
                else if (decodeString(-433055280 + -(char) -26676, 433055280 + 22546, (int) seed).equalsIgnoreCase(tag)) {
                    // The arguments follow parseList's parameter order (int, byte, NodeList, int),
                    // with the middle key narrowed to a byte; only this element's child nodes are
                    // passed on.
                    Object[] args = ArgArrays.pack(listKey0, (byte) listKey1, e.getChildNodes(), listKey2);
                    Method method = ArgArrays.resolveMethod(-6456728613892122534L, seed);
                    try { entries = (List<ConsentRecord>) method.invoke(null, args); } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                }
            }
            // The four checks run in order, so when several values are missing the message for the
            // first missing one is the one thrown.
            if (first == null) throw new Exception(decodeString(-433055280 + -(char) -26677, 433055280 + 7359, (int) seed));
            if (second == null) throw new Exception(decodeString(-433055280 + -(char) -26674, -433055280 - 25033, (int) seed));
            if (third == null) throw new Exception(decodeString(-433055280 + -(char) -26675, 433055280 + 18742, (int) seed));
            if (fourth == null) throw new Exception(decodeString(-433055280 + -(char) -26672, -433055280 - 8724, (int) seed));

            return new ClientService(first, second, third, fourth, entries);
        } catch (Throwable _t) { throw rethrow(_t); }
    }

    /**
     * Returns the trimmed node value of the first child only; it is null when there is no child or
     * when that child, such as a nested element, has no node value. Text after the first child
     * node is not read.
     */
    private static String textOf(Element e, long cx) {
        HashCache.warm();
        Node child = e.getFirstChild();
        String v = (child != null) ? child.getNodeValue() : null;
        return (v != null) ? v.trim() : null;
    }

        /**
         * Reads the field through the Field that ArgArrays.resolveField returns for the constant
         * and the supplied key; any failure is rethrown unwrapped.
         */
        public String getFirst(long dx){
        try { return (String) ArgArrays.resolveField(7833931067372350824L, dx).get(this); } catch (Throwable _t) { throw rethrow(_t); }
    }
        public String getSecond(long dx){
        try { return (String) ArgArrays.resolveField(4554702554090201864L, dx).get(this); } catch (Throwable _t) { throw rethrow(_t); }
    }
        /**
         * Takes its key in the same three-part form as parseList and joins the parts back into one
         * long before resolving the field.
         */
        public String getThird(int dx0, byte dx1, int dx2){
        // Shifting the byte left by 56 first drops its sign extension, so a byte of -119 (0x89)
        // lands as 0x89 in bits 24 to 31; the low part keeps only 24 bits.
        final long dx = ((long) dx0 << 32) | (((long) dx1 << 56) >>> 32) | (((long) dx2 << 40) >>> 40);
        try { return (String) ArgArrays.resolveField(-4716076800974018713L, dx).get(this); } catch (Throwable _t) { throw rethrow(_t); }
    }
        public String getFourth(long dx){
        try { return (String) ArgArrays.resolveField(9109701016248647705L, dx).get(this); } catch (Throwable _t) { throw rethrow(_t); }
    }
        /**
         * Returns a raw List; the value read is whatever the resolved field holds.
         */
        public List getEntries(long dx){
        try { return (List) ArgArrays.resolveField(-6792617010962041619L, dx).get(this); } catch (Throwable _t) { throw rethrow(_t); }
    }
    /**
     * T is inferred as RuntimeException at each call site, so checked exceptions pass the
     * compiler, and the declared return type lets callers write throw rethrow(t) so the compiler
     * sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable _t) throws T { throw (T) _t; }

    /**
     * Builds a fresh, mutable list of records from the given nodes; parse wraps it read-only
     * afterwards. An empty node list gives an empty list.
     */
    private static List<ConsentRecord> parseList(int dx0, byte dx1, NodeList nodes, int dx2) {
        // Reverses the split made in parse: high 32 bits from dx0, bits 24 to 31 from dx1 and the
        // low 24 bits from dx2; only the low 32 bits are then used as the decoding key.
        final long dx = ((long) dx0 << 32) | (((long) dx1 << 56) >>> 32) | (((long) dx2 << 40) >>> 40);
        HashCache.warm();
        List<ConsentRecord> out = new ArrayList<>();
        
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            // Elements whose tag does not match the decoded record name, ignoring case, are
            // skipped without error.
            if (!decodeString(-1205712930 - -(char) -26699, 1205712930 - 23044, (int) dx).equalsIgnoreCase(e.getTagName())) continue;
            // Boolean.parseBoolean ignores case, so "TRUE" keeps the entry while "yes" or "false"
            // skips it.
            String timestamp = e.getAttribute(decodeString(-1205712930 - -(char) -26700, -1205712930 - -31546, (int) dx));
            // Only entries whose flag is missing, empty or "true" are taken.
            if (timestamp != null && !timestamp.isEmpty() && !Boolean.parseBoolean(timestamp)) continue;
            String origin  = e.getAttribute(decodeString(-1205712930 - -(char) -26701, 1205712930 - (char) -26977, (int) dx));
            String code    = e.getAttribute(decodeString(-1205712930 - -(char) -26702, 1205712930 - 25656, (int) dx));
            // Under the standard DOM, getAttribute returns an empty string rather than null for an
            // absent attribute, so absent values enter the record as empty strings.
            if (origin != null && code != null) {
                String fact   = e.getAttribute(decodeString(-1205712930 - -(char) -26695, 1205712930 - 17066, (int) dx));
                // The record is built from origin, the value read into fact, a further attribute
                // and code, in that order.
                ConsentRecord rec = new ConsentRecord(origin, fact,
                        e.getAttribute(decodeString(-1205712930 - -(char) -26696, 1205712930 - 20696, (int) dx)), code);
                out.add(rec);
            }
        }
        return out;
    }

    /**
     * Returns the string in slot idx of the encoded table, decoded with a key from b and s; the
     * first call per slot decodes and caches, and later calls return the cached value whatever b
     * is.
     */
    private static String decodeString(int a, int b, int s) {
        // Only a and s choose the slot; the value is masked to 16 bits before indexing.
        int idx = (a ^ s ^ 0x217D) & 0xFFFF;
        if (decoded[idx] == null) {
            char[] buf = encoded[idx].toCharArray();
            byte tag;
            // The low byte of the entry's first character selects a one-byte tag from a fixed
            // table; any value the table lacks falls to the default.
            switch (buf[0] & 0xFF) { case 0: tag = (byte) 147; break;
case 1: tag = (byte) 30; break;
case 2: tag = (byte) 242; break;
case 3: tag = (byte) 68; break;
case 4: tag = (byte) 132; break;
case 5: tag = (byte) 153; break;
case 6: tag = (byte) 250; break;
case 7: tag = (byte) 128; break;
case 8: tag = (byte) 73; break;
case 9: tag = (byte) 10; break;
case 10: tag = (byte) 219; break;
case 11: tag = (byte) 239; break;
case 12: tag = (byte) 221; break;
case 13: tag = (byte) 89; break;
case 14: tag = (byte) 106; break;
case 15: tag = (byte) 26; break;
case 16: tag = (byte) 165; break;
case 17: tag = (byte) 151; break;
case 18: tag = (byte) 87; break;
case 19: tag = (byte) 204; break;
case 20: tag = (byte) 213; break;
case 21: tag = (byte) 58; break;
case 22: tag = (byte) 198; break;
case 23: tag = (byte) 163; break;
case 24: tag = (byte) 64; break;
case 25: tag = (byte) 45; break;
case 26: tag = (byte) 52; break;
case 27: tag = (byte) 41; break;
case 28: tag = (byte) 143; break;
case 29: tag = (byte) 141; break;
case 30: tag = (byte) 75; break;
case 31: tag = (byte) 203; break;
case 32: tag = (byte) 99; break;
case 33: tag = (byte) 51; break;
case 34: tag = (byte) 115; break;
case 35: tag = (byte) 220; break;
case 36: tag = (byte) 212; break;
case 37: tag = (byte) 102; break;
case 38: tag = (byte) 216; break;
case 39: tag = (byte) 181; break;
case 40: tag = (byte) 183; break;
case 41: tag = (byte) 232; break;
case 42: tag = (byte) 108; break;
case 43: tag = (byte) 59; break;
case 44: tag = (byte) 54; break;
case 45: tag = (byte) 139; break;
case 46: tag = (byte) 107; break;
case 47: tag = (byte) 197; break;
case 48: tag = (byte) 98; break;
case 49: tag = (byte) 85; break;
case 50: tag = (byte) 162; break;
case 51: tag = (byte) 150; break;
case 52: tag = (byte) 11; break;
case 53: tag = (byte) 96; break;
case 54: tag = (byte) 195; break;
case 55: tag = (byte) 120; break;
case 56: tag = (byte) 124; break;
case 57: tag = (byte) 31; break;
case 58: tag = (byte) 71; break;
case 59: tag = (byte) 72; break;
case 60: tag = (byte) 5; break;
case 61: tag = (byte) 251; break;
case 62: tag = (byte) 20; break;
case 63: tag = (byte) 177; break;
case 64: tag = (byte) 12; break;
case 65: tag = (byte) 121; break;
case 66: tag = (byte) 184; break;
case 67: tag = (byte) 84; break;
case 68: tag = (byte) 39; break;
case 69: tag = (byte) 23; break;
case 70: tag = (byte) 154; break;
case 71: tag = (byte) 97; break;
case 72: tag = (byte) 168; break;
case 73: tag = (byte) 55; break;
case 74: tag = (byte) 194; break;
case 75: tag = (byte) 180; break;
case 76: tag = (byte) 48; break;
case 77: tag = (byte) 201; break;
case 78: tag = (byte) 170; break;
case 79: tag = (byte) 42; break;
case 80: tag = (byte) 79; break;
case 81: tag = (byte) 193; break;
case 82: tag = (byte) 191; break;
case 83: tag = (byte) 116; break;
case 84: tag = (byte) 138; break;
case 85: tag = (byte) 123; break;
case 86: tag = (byte) 119; break;
case 87: tag = (byte) 225; break;
case 88: tag = (byte) 67; break;
case 89: tag = (byte) 4; break;
case 90: tag = (byte) 253; break;
case 91: tag = (byte) 27; break;
case 92: tag = (byte) 56; break;
case 93: tag = (byte) 218; break;
case 94: tag = (byte) 117; break;
case 95: tag = (byte) 214; break;
case 96: tag = (byte) 66; break;
case 97: tag = (byte) 19; break;
case 98: tag = (byte) 199; break;
case 99: tag = (byte) 136; break;
case 100: tag = (byte) 28; break;
case 101: tag = (byte) 32; break;
case 102: tag = (byte) 244; break;
case 103: tag = (byte) 125; break;
case 104: tag = (byte) 155; break;
case 105: tag = (byte) 74; break;
case 106: tag = (byte) 229; break;
case 107: tag = (byte) 175; break;
case 108: tag = (byte) 93; break;
case 109: tag = (byte) 112; break;
case 110: tag = (byte) 137; break;
case 111: tag = (byte) 62; break;
case 112: tag = (byte) 104; break;
case 113: tag = (byte) 227; break;
case 114: tag = (byte) 243; break;
case 115: tag = (byte) 16; break;
case 116: tag = (byte) 69; break;
case 117: tag = (byte) 196; break;
case 118: tag = (byte) 90; break;
case 119: tag = (byte) 92; break;
case 120: tag = (byte) 226; break;
case 121: tag = (byte) 94; break;
case 122: tag = (byte) 49; break;
case 123: tag = (byte) 88; break;
case 124: tag = (byte) 179; break;
case 125: tag = (byte) 33; break;
case 126: tag = (byte) 149; break;
case 127: tag = (byte) 77; break;
case 128: tag = (byte) 140; break;
case 129: tag = (byte) 164; break;
case 130: tag = (byte) 80; break;
case 131: tag = (byte) 146; break;
case 132: tag = (byte) 15; break;
case 133: tag = (byte) 25; break;
case 134: tag = (byte) 78; break;
case 135: tag = (byte) 111; break;
case 136: tag = (byte) 46; break;
case 137: tag = (byte) 24; break;
case 138: tag = (byte) 44; break;
case 139: tag = (byte) 63; break;
case 140: tag = (byte) 190; break;
case 141: tag = (byte) 34; break;
case 142: tag = (byte) 105; break;
case 143: tag = (byte) 101; break;
case 144: tag = (byte) 35; break;
case 145: tag = (byte) 157; break;
case 146: tag = (byte) 233; break;
case 147: tag = (byte) 160; break;
case 148: tag = (byte) 235; break;
case 149: tag = (byte) 222; break;
case 150: tag = (byte) 167; break;
case 151: tag = (byte) 169; break;
case 152: tag = (byte) 173; break;
case 153: tag = (byte) 192; break;
case 154: tag = (byte) 18; break;
case 155: tag = (byte) 223; break;
case 156: tag = (byte) 130; break;
case 157: tag = (byte) 171; break;
case 158: tag = (byte) 9; break;
case 159: tag = (byte) 40; break;
case 160: tag = (byte) 129; break;
case 161: tag = (byte) 95; break;
case 162: tag = (byte) 7; break;
case 163: tag = (byte) 158; break;
case 164: tag = (byte) 70; break;
case 165: tag = (byte) 122; break;
case 166: tag = (byte) 161; break;
case 167: tag = (byte) 224; break;
case 168: tag = (byte) 234; break;
case 169: tag = (byte) 246; break;
case 170: tag = (byte) 114; break;
case 171: tag = (byte) 100; break;
case 172: tag = (byte) 148; break;
case 173: tag = (byte) 178; break;
case 174: tag = (byte) 53; break;
case 175: tag = (byte) 172; break;
case 176: tag = (byte) 255; break;
case 177: tag = (byte) 187; break;
case 178: tag = (byte) 22; break;
case 179: tag = (byte) 166; break;
case 180: tag = (byte) 131; break;
case 181: tag = (byte) 81; break;
case 182: tag = (byte) 182; break;
case 183: tag = (byte) 245; break;
case 184: tag = (byte) 57; break;
case 185: tag = (byte) 126; break;
case 186: tag = (byte) 38; break;
case 187: tag = (byte) 65; break;
case 188: tag = (byte) 127; break;
case 189: tag = (byte) 231; break;
case 190: tag = (byte) 0; break;
case 191: tag = (byte) 135; break;
case 192: tag = (byte) 142; break;
case 193: tag = (byte) 103; break;
case 194: tag = (byte) 17; break;
case 195: tag = (byte) 205; break;
case 196: tag = (byte) 189; break;
case 197: tag = (byte) 13; break;
case 198: tag = (byte) 228; break;
case 199: tag = (byte) 109; break;
case 200: tag = (byte) 209; break;
case 201: tag = (byte) 159; break;
case 202: tag = (byte) 211; break;
case 203: tag = (byte) 83; break;
case 204: tag = (byte) 110; break;
case 205: tag = (byte) 36; break;
case 206: tag = (byte) 230; break;
case 207: tag = (byte) 174; break;
case 208: tag = (byte) 237; break;
case 209: tag = (byte) 144; break;
case 210: tag = (byte) 133; break;
case 211: tag = (byte) 208; break;
case 212: tag = (byte) 217; break;
case 213: tag = (byte) 206; break;
case 214: tag = (byte) 14; break;
case 215: tag = (byte) 113; break;
case 216: tag = (byte) 207; break;
case 217: tag = (byte) 86; break;
case 218: tag = (byte) 210; break;
case 219: tag = (byte) 186; break;
case 220: tag = (byte) 1; break;
case 221: tag = (byte) 76; break;
case 222: tag = (byte) 3; break;
case 223: tag = (byte) 247; break;
case 224: tag = (byte) 50; break;
case 225: tag = (byte) 238; break;
case 226: tag = (byte) 252; break;
case 227: tag = (byte) 61; break;
case 228: tag = (byte) 240; break;
case 229: tag = (byte) 176; break;
case 230: tag = (byte) 43; break;
case 231: tag = (byte) 29; break;
case 232: tag = (byte) 2; break;
case 233: tag = (byte) 82; break;
case 234: tag = (byte) 91; break;
case 235: tag = (byte) 156; break;
case 236: tag = (byte) 202; break;
case 237: tag = (byte) 21; break;
case 238: tag = (byte) 47; break;
case 239: tag = (byte) 248; break;
case 240: tag = (byte) 6; break;
case 241: tag = (byte) 185; break;
case 242: tag = (byte) 8; break;
case 243: tag = (byte) 200; break;
case 244: tag = (byte) 60; break;
case 245: tag = (byte) 37; break;
case 246: tag = (byte) 188; break;
case 247: tag = (byte) 215; break;
case 248: tag = (byte) 152; break;
case 249: tag = (byte) 254; break;
case 250: tag = (byte) 118; break;
case 251: tag = (byte) 134; break;
case 252: tag = (byte) 236; break;
case 253: tag = (byte) 241; break;
case 254: tag = (byte) 249; break;
default:tag = (byte) 145; break;}
            // key1 and key2 take the low and second bytes of s XOR b, each reduced by the tag
            // modulo 256; for example a low byte of 10 with a tag of 30 gives -20 + 256 = 236.
            int kT = tag & 0xFF;
            int key1 = ((s ^ b) & 0xFF) - kT; if (key1 < 0) key1 += 256;
            int key2 = ((s ^ b) & 0xFFFF) >>> 8; key2 -= kT; if (key2 < 0) key2 += 256;
            // Position 0 is decoded too, so the character that chose the tag becomes part of the
            // result.
            for (int j = 0; j < buf.length; j++) {
                // Even positions use key1 and odd positions use key2, so the two keys evolve
                // independently.
                int mod = j % 2;
                switch (mod) {
                    case 0:
                        // Only the low 8 bits of the character can change, because the key stays
                        // within 0 to 255.
                        buf[j] = (char) (buf[j] ^ key1);
                        int r1 = 3; int r2 = 5;
                        // The key is rotated right by 3 within its byte and mixed with the
                        // just-decoded character, so each output character depends on all earlier
                        // characters at the same parity; a key of 0x01 rotates to 0x20 before the
                        // XOR.
                        int t1 = (key1 >>> r1) | (key1 << r2); key1 = (t1 ^ buf[j]) & 0xFF;
                        break;
                    case 1:
                        buf[j] = (char) (buf[j] ^ key2);
                        int r3 = 3; int r4 = 5;
                        int t2 = (key2 >>> r3) | (key2 << r4); key2 = (t2 ^ buf[j]) & 0xFF;
                        break;
                }
            }
            // The interned result is stored so later lookups of this slot skip the decoding loop.
            decoded[idx] = new String(buf).intern();
        }
        return decoded[idx];
    }

    /**
     * Filled once by the static initializer and never changed after class load.
     */
    private static final String[] encoded;

    /**
     * Holds one cached result per slot of the encoded table, each filled on first request.
     */
    private static final String[] decoded;

    // Unpacks the string table read by decodeString.
    static {
        // The packed text is read as a run of chunks; after each chunk the next character gives
        // the length of the one that follows, and each decoded chunk becomes one table entry.
        String[] table = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunk = '\b';
        int pos = -1;
        int key = 20;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] buf = packed.substring(pos, pos + chunk).toCharArray();
            int j = 0;
            do {
                int mask;
                // Chunk characters are XORed with the current key combined with a mask that
                // repeats every seven positions, counted from the start of the chunk.
                switch (j % 7) {
                    case 0: mask = 121; break;
                    case 1: mask = 71; break;
                    case 2: mask = 93; break;
                    case 3: mask = 92; break;
                    case 4: mask = 77; break;
                    case 5: mask = 112; break;
                    default: mask = 6; break;
                }
                buf[j] = (char) (buf[j] ^ (key ^ mask));
                j++;
            } while (j < buf.length);
            table[count++] = new String(buf).intern();
            // When the length character would lie beyond the text, the current packed text is
            // finished.
            if ((pos += chunk) < packedLength) {
                chunk = packed.charAt(pos);
                continue;
            }
            // There are two packed texts; after the second is consumed, the loop stops.
            if (secondPart) break;
            packed = "";
            packedLength = "".length();
            chunk = '%';
            pos = -1;
            // The second text is read with a different key and a different first chunk length,
            // while the count carries on into the same table.
            key = 121;
            secondPart = true;
        }
        encoded = table;
        decoded = new String[15];
    }
}
