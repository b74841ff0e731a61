package com.jetbrains.hash;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import com.intellij.ide.coroutine.BannerFlags;
import com.jetbrains.codeWithMe.model.ArgArrays;

public class BeanReflector {

    private static final ConcurrentHashMap<Class, List<Item>> propertiesCache;

    private static final ConcurrentHashMap<Class, MethodHandle> methodHandleCache;
    private static Set<String> allowedNames;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    static {
        try {
            long key = 50404688474972L;
            String[] strings = new String[10];
            int index = 0;
            String source = "";
            int sourceLength = "".length();
            char chunkSize = '\u0016';
            int pos = -1;
            int xorKey = 8;
            boolean lastSource = false;
            while (true) {
                pos++;
                char[] chars = source.substring(pos, pos + chunkSize).toCharArray();
                int i = 0;
                do {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 121;
                            break;
                        case 1:
                            mask = 118;
                            break;
                        case 2:
                            mask = 116;
                            break;
                        case 3:
                            mask = 95;
                            break;
                        case 4:
                            mask = 101;
                            break;
                        case 5:
                            mask = 32;
                            break;
                        default:
                            mask = 115;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
                    i++;
                } while (i < chars.length);
                strings[index++] = new String(chars).intern();
                if ((pos += chunkSize) < sourceLength) {
                    chunkSize = source.charAt(pos);
                    continue;
                }
                if (lastSource) {
                    break;
                }
                // The second block of strings has its own first chunk size and key.
                source = "";
                sourceLength = "".length();
                chunkSize = '\u0007';
                pos = -1;
                xorKey = 113;
                lastSource = true;
            }

            encodedStrings = strings;
            decodedStrings = new String[10];
            propertiesCache = new ConcurrentHashMap();
            methodHandleCache = new ConcurrentHashMap();
            HashSet names = new HashSet(Arrays.asList(new String[] {
                    decodeString(1047773580 - (char) -2720, -1047642510 + -(char) -15874, (int) key),
                    decodeString(1047773580 - (char) -2721, -1047642510 + -(char) -16219, (int) key),
                    decodeString(1047773580 - (char) -2722, -1047773580 - -(char) -5345, (int) key),
                    decodeString(1047773580 - (char) -2723, 1047642510 + (char) -2804, (int) key),
                    decodeString(1047773580 - (char) -2708, 1047773580 - (char) -13879, (int) key),
                    decodeString(1047773580 - (char) -2709, 1047773580 - (char) -11473, (int) key) }));
            ArgArrays.resolveField(3470380182256860997L, key).set(null, names);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    public static boolean isAllowedName( String name, int keyHigh, byte keyMid, int keyLow) {
        try {
            return ((Set) ArgArrays.resolveField(-7669825952558212381L,
                    (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40).get(null)).contains(name);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    public static List getProperties( Class type, long key) {
        try {
            long scanKey = key ^ 0x246c451a9ebbL;
            int keyHigh = (int) (scanKey >>> 32);
            int keyMid = (int) (scanKey << 32 >>> 56);
            int keyLow = (int) (scanKey << 40 >>> 40);
            BannerFlags[] flags = ReflectionSupport.currentFlags();
            List list = (List) ((ConcurrentHashMap) ArgArrays.resolveField(-1832820047026645285L, key).get(null)).get(type);
            if (flags != null) return list;
            if (null != list) return list;
            Object result;
            try {
                result = ArgArrays.resolveMethod(-1832721208653912339L, key).invoke(null, ArgArrays.pack(keyHigh, (byte) keyMid, keyLow, type));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List loadedList = (List) result;
            list = loadedList;
            ((ConcurrentHashMap) ArgArrays.resolveField(-1832820047026645285L, key).get(null)).put(type, list);
            return list;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    private static List scanProperties( int keyHigh, byte keyMid, int keyLow, Class type) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long nameKey = key ^ 0x2ba90da0eda4L;
            int nameKeyHigh = (int) (nameKey >>> 32);
            int nameKeyMid = (int) (nameKey << 32 >>> 56);
            int nameKeyLow = (int) (nameKey << 40 >>> 40);
            long itemKey = key ^ 0x741c6034df04L;
            BannerFlags[] flags = ReflectionSupport.currentFlags();
            try {
                List list = new ArrayList();
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
                int count = descriptors.length;
                for (int index = 0; index < count; ++index) {
                    PropertyDescriptor pd = descriptors[index];
                    String name = pd.getName();
                    boolean result;
                    try {
                        result = (Boolean) ArgArrays.resolveMethod(8658207155978815442L, key).invoke(null, ArgArrays.pack(name, nameKeyHigh, (byte) nameKeyMid, nameKeyLow));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags != null) break;
                    boolean isAllowed = result;
                    // Properties whose names are in the shared set are left out.
                    if (keyHigh > 0 && isAllowed) continue;
                    list.add(new Item(name, pd.getPropertyType(), pd.getReadMethod(), itemKey, pd.getWriteMethod()));
                }
                return list;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    @Nullable
    private static MethodHandle findToStringHandle( int keyHigh, byte keyMid, Class type, int keyLow) throws NoSuchMethodException, IllegalAccessException {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            BannerFlags[] flags = ReflectionSupport.currentFlags();
            ConcurrentHashMap map = (ConcurrentHashMap) ArgArrays.resolveField(-2545981172642752137L, key).get(null);
            if (flags != null) return (MethodHandle) map.get(type);
            if (map.containsKey(type)) {
                map = (ConcurrentHashMap) ArgArrays.resolveField(-2545981172642752137L, key).get(null);
                return (MethodHandle) map.get(type);
            }
            MethodHandles.Lookup lookup;
            try {
                lookup = (MethodHandles.Lookup) ArgArrays.resolveMethod(-2501310193959691296L, key).invoke(null, ArgArrays.pack());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            try {
                String methodName = decodeString(-965723760 - 6372, 965723760 - 8673, (int) key);
                Object methodType;
                try {
                    methodType = ArgArrays.resolveMethod(-2545929245857004876L, key).invoke(null, ArgArrays.pack(String.class, String.class, new Class[] { }));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                MethodHandle handle;
                try {
                    handle = (MethodHandle) ArgArrays.resolveMethod(-2545843963171460089L, key).invoke(lookup, ArgArrays.pack(type, methodName, methodType));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                ((ConcurrentHashMap) ArgArrays.resolveField(-2545981172642752137L, key).get(null)).put(type, handle);
                return handle;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    public static String describe( Object target, long key) {
        try {
            long listKey = key ^ 0x411d83dae5ebL;
            long nameKey = key ^ 0x552e93c669f7L;
            long getterKey = key ^ 0x69dc90608e3eL;
            long handleKey = key ^ 0x66bc7d29dfd6L;
            int handleKeyHigh = (int) (handleKey >>> 32);
            int handleKeyMid = (int) (handleKey << 32 >>> 56);
            int handleKeyLow = (int) (handleKey << 40 >>> 40);
            StringBuilder builder = new StringBuilder();
            Class type = target.getClass();
            BannerFlags[] flags = ReflectionSupport.currentFlags();
            builder.append(type.getSimpleName());
            builder.append("");
            boolean first = true;
            List properties;
            try {
                properties = (List) ArgArrays.resolveMethod(251580163569814530L, key).invoke(null, ArgArrays.pack(type, listKey));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iterator iterator = properties.iterator();
            while (iterator.hasNext()) {
                Item item = (Item) iterator.next();
                try {
                    String propName;
                    try {
                        propName = (String) ArgArrays.resolveMethod(251565634787085692L, key).invoke(item, ArgArrays.pack(nameKey));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Method getter;
                    try {
                        getter = (Method) ArgArrays.resolveMethod(250618207288976734L, key).invoke(item, ArgArrays.pack(getterKey));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object value;
                    try {
                        value = ArgArrays.resolveMethod(161072016159778684L, key).invoke(getter, ArgArrays.pack(target, new Object[0]));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags != null) break;
                    Object annotationResult;
                    try {
                        annotationResult = ArgArrays.resolveMethod(250538794782068499L, key).invoke(getter, ArgArrays.pack(Masked.class));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Annotation annotation = (Annotation) annotationResult;
                    String string;
                    if (annotation != null) {
                        if (value == null) {
                            string = "";
                        } else {
                            string = value.toString();
                            // Non-empty values of annotated properties are replaced by a fixed text.
                            if (!string.isEmpty()) {
                                string = decodeString(-1151712090 - 17707, -1151712090 + -(char) -20844, (int) key);
                            }
                        }
                    } else {
                        MethodHandle nullHandle;
                        try {
                            nullHandle = (MethodHandle) ArgArrays.resolveMethod(250759699162617379L, key).invoke(null, ArgArrays.pack(handleKeyHigh, (byte) handleKeyMid, type, handleKeyLow));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (null != nullHandle) {
                            Object obj;
                            try {
                                obj = ArgArrays.resolveMethod(250677156645980964L, key).invoke(nullHandle, ArgArrays.pack(target));
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object formatted;
                            try {
                                formatted = ArgArrays.resolveMethod(250913834846507171L, key).invoke(obj, ArgArrays.pack(Arrays.asList(propName, value)));
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            string = (String) formatted;
                        } else {
                            string = String.valueOf(value);
                        }
                    }
                    if (first) {
                        first = false;
                    } else {
                        builder.append(decodeString(-1151712090 - 17710, -1151712090 + -(char) -17483, (int) key));
                    }
                    builder.append(propName).append(decodeString(-1151712090 - 17709, -1151712090 - 30233, (int) key))
                            .append(string).append("");
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                } catch (Throwable r) {
                    throw new RuntimeException(r);
                }
            }
            builder.append("");
            return builder.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
private static String decodeString(int decodeStringIndex, int secondArgument, int key) {
    int slot = (decodeStringIndex ^ key ^ 0xFFFFFF74) & 0xFFFF;
    if(decodedStrings[slot] == null){
        char[] chars = encodedStrings[slot].toCharArray();
        int seed = 0;
    switch (chars[0]&0xff){
case  0:
seed=234;
break;
case  1:
seed=224;
break;
case  2:
seed=242;
break;
case  3:
seed=28;
break;
case  4:
seed=84;
break;
case  5:
seed=29;
break;
case  6:
seed=51;
break;
case  7:
seed=50;
break;
case  8:
seed=176;
break;
case  9:
seed=90;
break;
case  10:
seed=171;
break;
case  11:
seed=74;
break;
case  12:
seed=13;
break;
case  13:
seed=246;
break;
case  14:
seed=60;
break;
case  15:
seed=204;
break;
case  16:
seed=38;
break;
case  17:
seed=156;
break;
case  18:
seed=26;
break;
case  19:
seed=179;
break;
case  20:
seed=236;
break;
case  21:
seed=9;
break;
case  22:
seed=42;
break;
case  23:
seed=159;
break;
case  24:
seed=158;
break;
case  25:
seed=163;
break;
case  26:
seed=146;
break;
case  27:
seed=255;
break;
case  28:
seed=104;
break;
case  29:
seed=175;
break;
case  30:
seed=73;
break;
case  31:
seed=123;
break;
case  32:
seed=32;
break;
case  33:
seed=178;
break;
case  34:
seed=137;
break;
case  35:
seed=8;
break;
case  36:
seed=61;
break;
case  37:
seed=106;
break;
case  38:
seed=200;
break;
case  39:
seed=11;
break;
case  40:
seed=80;
break;
case  41:
seed=152;
break;
case  42:
seed=54;
break;
case  43:
seed=72;
break;
case  44:
seed=241;
break;
case  45:
seed=251;
break;
case  46:
seed=168;
break;
case  47:
seed=53;
break;
case  48:
seed=22;
break;
case  49:
seed=1;
break;
case  50:
seed=27;
break;
case  51:
seed=6;
break;
case  52:
seed=128;
break;
case  53:
seed=4;
break;
case  54:
seed=223;
break;
case  55:
seed=119;
break;
case  56:
seed=7;
break;
case  57:
seed=174;
break;
case  58:
seed=91;
break;
case  59:
seed=35;
break;
case  60:
seed=226;
break;
case  61:
seed=238;
break;
case  62:
seed=33;
break;
case  63:
seed=81;
break;
case  64:
seed=245;
break;
case  65:
seed=161;
break;
case  66:
seed=231;
break;
case  67:
seed=214;
break;
case  68:
seed=186;
break;
case  69:
seed=181;
break;
case  70:
seed=107;
break;
case  71:
seed=164;
break;
case  72:
seed=145;
break;
case  73:
seed=40;
break;
case  74:
seed=141;
break;
case  75:
seed=126;
break;
case  76:
seed=3;
break;
case  77:
seed=180;
break;
case  78:
seed=228;
break;
case  79:
seed=240;
break;
case  80:
seed=155;
break;
case  81:
seed=85;
break;
case  82:
seed=59;
break;
case  83:
seed=132;
break;
case  84:
seed=49;
break;
case  85:
seed=250;
break;
case  86:
seed=71;
break;
case  87:
seed=140;
break;
case  88:
seed=36;
break;
case  89:
seed=235;
break;
case  90:
seed=208;
break;
case  91:
seed=67;
break;
case  92:
seed=95;
break;
case  93:
seed=2;
break;
case  94:
seed=62;
break;
case  95:
seed=197;
break;
case  96:
seed=105;
break;
case  97:
seed=144;
break;
case  98:
seed=165;
break;
case  99:
seed=252;
break;
case  100:
seed=206;
break;
case  101:
seed=139;
break;
case  102:
seed=166;
break;
case  103:
seed=193;
break;
case  104:
seed=211;
break;
case  105:
seed=129;
break;
case  106:
seed=160;
break;
case  107:
seed=229;
break;
case  108:
seed=150;
break;
case  109:
seed=188;
break;
case  110:
seed=111;
break;
case  111:
seed=134;
break;
case  112:
seed=122;
break;
case  113:
seed=247;
break;
case  114:
seed=43;
break;
case  115:
seed=221;
break;
case  116:
seed=100;
break;
case  117:
seed=125;
break;
case  118:
seed=58;
break;
case  119:
seed=110;
break;
case  120:
seed=227;
break;
case  121:
seed=57;
break;
case  122:
seed=66;
break;
case  123:
seed=46;
break;
case  124:
seed=143;
break;
case  125:
seed=151;
break;
case  126:
seed=37;
break;
case  127:
seed=93;
break;
case  128:
seed=92;
break;
case  129:
seed=254;
break;
case  130:
seed=210;
break;
case  131:
seed=16;
break;
case  132:
seed=114;
break;
case  133:
seed=225;
break;
case  134:
seed=147;
break;
case  135:
seed=5;
break;
case  136:
seed=142;
break;
case  137:
seed=113;
break;
case  138:
seed=170;
break;
case  139:
seed=69;
break;
case  140:
seed=127;
break;
case  141:
seed=205;
break;
case  142:
seed=212;
break;
case  143:
seed=244;
break;
case  144:
seed=153;
break;
case  145:
seed=97;
break;
case  146:
seed=124;
break;
case  147:
seed=99;
break;
case  148:
seed=47;
break;
case  149:
seed=65;
break;
case  150:
seed=121;
break;
case  151:
seed=157;
break;
case  152:
seed=194;
break;
case  153:
seed=154;
break;
case  154:
seed=12;
break;
case  155:
seed=44;
break;
case  156:
seed=101;
break;
case  157:
seed=189;
break;
case  158:
seed=23;
break;
case  159:
seed=31;
break;
case  160:
seed=76;
break;
case  161:
seed=24;
break;
case  162:
seed=232;
break;
case  163:
seed=94;
break;
case  164:
seed=187;
break;
case  165:
seed=199;
break;
case  166:
seed=117;
break;
case  167:
seed=239;
break;
case  168:
seed=64;
break;
case  169:
seed=116;
break;
case  170:
seed=52;
break;
case  171:
seed=102;
break;
case  172:
seed=112;
break;
case  173:
seed=136;
break;
case  174:
seed=89;
break;
case  175:
seed=248;
break;
case  176:
seed=78;
break;
case  177:
seed=198;
break;
case  178:
seed=203;
break;
case  179:
seed=216;
break;
case  180:
seed=10;
break;
case  181:
seed=56;
break;
case  182:
seed=41;
break;
case  183:
seed=213;
break;
case  184:
seed=215;
break;
case  185:
seed=253;
break;
case  186:
seed=130;
break;
case  187:
seed=149;
break;
case  188:
seed=86;
break;
case  189:
seed=192;
break;
case  190:
seed=30;
break;
case  191:
seed=55;
break;
case  192:
seed=88;
break;
case  193:
seed=75;
break;
case  194:
seed=25;
break;
case  195:
seed=135;
break;
case  196:
seed=109;
break;
case  197:
seed=182;
break;
case  198:
seed=219;
break;
case  199:
seed=87;
break;
case  200:
seed=19;
break;
case  201:
seed=201;
break;
case  202:
seed=98;
break;
case  203:
seed=195;
break;
case  204:
seed=183;
break;
case  205:
seed=21;
break;
case  206:
seed=39;
break;
case  207:
seed=63;
break;
case  208:
seed=103;
break;
case  209:
seed=196;
break;
case  210:
seed=243;
break;
case  211:
seed=96;
break;
case  212:
seed=172;
break;
case  213:
seed=237;
break;
case  214:
seed=249;
break;
case  215:
seed=230;
break;
case  216:
seed=162;
break;
case  217:
seed=18;
break;
case  218:
seed=70;
break;
case  219:
seed=217;
break;
case  220:
seed=68;
break;
case  221:
seed=17;
break;
case  222:
seed=148;
break;
case  223:
seed=167;
break;
case  224:
seed=108;
break;
case  225:
seed=82;
break;
case  226:
seed=218;
break;
case  227:
seed=34;
break;
case  228:
seed=14;
break;
case  229:
seed=191;
break;
case  230:
seed=133;
break;
case  231:
seed=48;
break;
case  232:
seed=184;
break;
case  233:
seed=118;
break;
case  234:
seed=207;
break;
case  235:
seed=173;
break;
case  236:
seed=131;
break;
case  237:
seed=222;
break;
case  238:
seed=169;
break;
case  239:
seed=177;
break;
case  240:
seed=138;
break;
case  241:
seed=83;
break;
case  242:
seed=190;
break;
case  243:
seed=79;
break;
case  244:
seed=209;
break;
case  245:
seed=77;
break;
case  246:
seed=185;
break;
case  247:
seed=120;
break;
case  248:
seed=45;
break;
case  249:
seed=115;
break;
case  250:
seed=0;
break;
case  251:
seed=233;
break;
case  252:
seed=15;
break;
case  253:
seed=220;
break;
case  254:
seed=20;
break;
default:
seed=202;
}
        int endIndex = secondArgument ^ key;
        int key1 = (endIndex&0xff) - seed;
        key1 = (key1<0)?(key1+=256):key1;
        int key2 = ((endIndex&0xffff)>>>8) - seed;
        key2 = (key2<0)?(key2+=256):key2;
        for(int i=0; i < chars.length; i++){
            if(i%2 == 0){
                chars[i] ^= key1;
                int b = chars[i];
                key1 = (key1 >>> 3 | key1 << 5) ^ b;
                key1&=0xff;
            } else {
                chars[i] ^= key2;
                int b = chars[i];
                key2 = (key2 >>> 3 | key2 << 5) ^ b;
                key2&=0xff;
            }
        }
        decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
