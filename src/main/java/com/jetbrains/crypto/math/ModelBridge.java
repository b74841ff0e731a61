/*
 * Turns a name into a boolean, int or string result by calling static methods that InvocationTable
 * looks up from a constant identifier and a caller-supplied 64-bit key. Each public method derives
 * sub-keys by XOR-ing that key with fixed constants, splits them into the int, byte and 24-bit int
 * that packKeyed takes, and passes the first call's result into a second or third lookup.
 * Exceptions thrown by the invoked targets are unwrapped and rethrown as they are, which is why
 * the methods declare Throwable. Whether WordTables.getTable() returns null, and the signs of the
 * key parts, decide which branch runs.
 */
package com.jetbrains.crypto.math;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;
import java.util.Map;

public class ModelBridge {
    private static final ThreadLocal cache = new ThreadLocal();

    public static boolean checkFlag(long key, String name) throws Throwable {
        // The derived key is split into the high int, middle byte and low 24 bits expected by the lookup
        long nameKey = key ^ 0x2bf129b61f74L;
        int nameKeyHigh = (int)(nameKey >>> 32);
        // Bits 24 to 31 become the middle byte and bits 0 to 23 the low part; for nameKey
        // 0x1AB123456 this gives high 1, mid 0xAB and low 0x123456.
        int nameKeyMid = (int)(nameKey << 32 >>> 56);
        int nameKeyLow = (int)(nameKey << 40 >>> 40);
        // saltKey is passed whole to packSalted, so it is never split.
        long saltKey = key ^ 0x582c7701e8c6L;

        try {
            Object[] args = ArgArrays.pack(name, nameKeyHigh, (byte)nameKeyMid, nameKeyLow);
            Method method = ArgArrays.resolveMethod(3065269945076724641L, key);
            Object value;

            try {
                // The first lookup takes the name and the split name key; its result goes
                // unchanged into the second call as that call's value.
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the target exception keeps the invoked method's own exception type
                // rather than the reflection wrapper.
                throw e.getTargetException();
            }

            args = ArgArrays.pack(saltKey, value);
            method = ArgArrays.resolveMethod(3065497630182185094L, key);

            try {
                // A null result here would fail when it is unboxed to boolean at return.
                return (Boolean)method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (AccessControlException e) {
            // Any AccessControlException from packing, lookup or either invocation makes the
            // answer false rather than an error.
            return false;
        }
    }

    public static boolean resolveBooleanOr(String name, int keyHigh, byte keyMid, boolean fallback, int keyLow) throws Throwable {
        // Rebuilds the key that checkFlag splits; the byte is shifted to the top and back with >>>
        // so its sign bits are dropped, and for high 1, mid (byte)0xAB and low 0x123456 the key is
        // 0x1AB123456.
        long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
        long nameKey = key ^ 0x336e3b3f7a50L;
        int nameKeyHigh = (int)(nameKey >>> 32);
        int nameKeyMid = (int)(nameKey << 32 >>> 56);
        int nameKeyLow = (int)(nameKey << 40 >>> 40);
        long saltKey = key ^ 0x40b365888de2L;
        // Each use gets its own XOR constant, so the name, salt and parse lookups all receive
        // different sub-keys.
        long parseKey = key ^ 0x59b87769131fL;
        int parseKeyHigh = (int)(parseKey >>> 32);
        int parseKeyMid = (int)(parseKey << 32 >>> 56);
        int parseKeyLow = (int)(parseKey << 40 >>> 40);
        int[] table = WordTables.getTable();

        try {
            Object[] args = ArgArrays.pack(name, nameKeyHigh, (byte)nameKeyMid, nameKeyLow);
            Method method = ArgArrays.resolveMethod(5741559944062424709L, key);
            String value;

            try {
                value = (String)method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            withFallback: {
                try {
                    // When the table exists, fallback is returned directly after the name lookup,
                    // and the value it produced is not used.
                    if (table != null) {
                        return fallback;
                    }

                    // A false fallback skips the salted check and goes to the parse lookup at the
                    // end of the method.
                    if (!fallback) {
                        break withFallback;
                    }
                } catch (AccessControlException e) {
                    // This rethrow still sits inside the outer try, so the outer handler turns it
                    // into a false result.
                    throw asException(e);
                }

                args = ArgArrays.pack(saltKey, value);
                method = ArgArrays.resolveMethod(5741752272393010594L, key);

                try {
                    return (Boolean)method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The value string from the first call is packed with the parse key and passed to a
            // third method whose Boolean result is returned.
            args = ArgArrays.pack(value, parseKeyHigh, (byte)parseKeyMid, parseKeyLow);
            method = ArgArrays.resolveMethod(5741720729714889682L, key);

            try {
                return (Boolean)method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (AccessControlException e) {
            return false;
        }
    }

    public static int resolveIntOr(String name, int defaultValue, long key) throws Throwable {
        long nameKey = key ^ 0x15e58fb4e61bL;
        int nameKeyHigh = (int)(nameKey >>> 32);
        int nameKeyMid = (int)(nameKey << 32 >>> 56);
        int nameKeyLow = (int)(nameKey << 40 >>> 40);
        // The table is fetched before the lookup; only whether it is null matters below.
        int[] table = WordTables.getTable();
        Object[] args = ArgArrays.pack(name, nameKeyHigh, (byte)nameKeyMid, nameKeyLow);
        Method method = ArgArrays.resolveMethod(-3178071483436479794L, key);
        String value;

        try {
            value = (String)method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        String text;
        try {
            text = value;
            // The default value is returned only when the table is null and the looked-up value is
            // null.
            if (table == null) {
                if (text == null) {
                    return defaultValue;
                }

                text = value;
            }
        } catch (AccessControlException e) {
            throw asException(e);
        }

        // Integer.parseInt throws NumberFormatException for text that is not a decimal int, and
        // that exception is not caught here.
        return Integer.parseInt(text);
    }

    public static String resolveString(String name, int keyHigh, byte keyMid, int keyLow) throws Throwable {
        long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
        // KeyWrapper is used here, while the retry below passes a NameWrapper with the same name
        // to the same method identifier.
        Object[] args = ArgArrays.pack(new KeyWrapper(name));
        Method method = ArgArrays.resolveMethod(3890944977550179940L, key);
        Object result;

        try {
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        String value = (String)result;
        Object source;

        lookupOverrides: {
            try {
                source = value;
                // The raw keyLow sign is tested even though only its low 24 bits go into the key;
                // a negative keyLow leaves source as the first value and skips the thread-bound
                // map.
                if (keyLow < 0) {
                    break lookupOverrides;
                }

                if (source != null) {
                    return value;
                }
            } catch (AccessControlException e) {
                throw asException(e);
            }

            // No direct value: fall back to the thread-bound override map
            source = ((ThreadLocal)ArgArrays.resolveField(3890882220170374723L, key).get(null)).get();
        }

        Map overrides = (Map)source;
        Object found = overrides;

        resolved: {
            // With a negative keyMid this whole block is skipped and found is returned as it
            // stands.
            if (keyMid >= 0) {
                if (found != null) {
                    // The override map is consulted with the original name, not a derived key.
                    String mapped = (String)overrides.get(name);

                    try {
                        found = mapped;
                        // A non-positive keyHigh returns the map entry as is, even null, without
                        // trying the second lookup.
                        if (keyHigh <= 0) {
                            break resolved;
                        }

                        if (found != null) {
                            return mapped;
                        }
                    } catch (AccessControlException e) {
                        throw asException(e);
                    }
                }

                // Reached when there is no override map or it holds no non-null entry for the
                // name.
                args = ArgArrays.pack(new NameWrapper(name));
                method = ArgArrays.resolveMethod(3890944977550179940L, key);

                try {
                    found = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        }

        // Whatever found holds when the blocks end is cast to String and returned.
        return (String)found;
    }

    // Matches "false" ignoring case, one character at a time; the table and the key signs select alternate paths
    private static boolean isFalseLiteral(String name, int keyHigh, byte keyMid, int keyLow) {
        long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
        // A non-null table makes every character block break at once, so only the length and the
        // last character decide the result.
        int[] table = WordTables.getTable();

        try {
            String text = name;
            if (table == null) {
                if (text == null) {
                    return false;
                }

                text = name;
            }

            int current = text.length();
            int expected = 5;
            // When keyMid is not positive or the table exists, no length check runs and the length
            // itself goes into the first comparison against 5.
            if (keyMid > 0 && table == null) {
                if (current != expected) {
                    return false;
                }

                current = name.charAt(0);
                expected = 'f';
            }

            firstChar: {
                if (table != null) {
                    break firstChar;
                }

                if (current != expected) {
                    current = name.charAt(0);
                    expected = 'F';
                    // Breaking here leaves current and expected unchanged, so the next block
                    // compares this same pair.
                    if (keyMid < 0) {
                        break firstChar;
                    }

                    if (current != expected) {
                        return false;
                    }
                }

                current = name.charAt(1);
                expected = 'a';
            }

            secondChar: {
                if (table != null) {
                    break secondChar;
                }

                if (current != expected) {
                    current = name.charAt(1);
                    expected = 'A';
                    if (keyMid < 0) {
                        break secondChar;
                    }

                    if (current != expected) {
                        return false;
                    }
                }

                current = name.charAt(2);
                expected = 'l';
            }

            thirdChar: {
                if (table != null) {
                    break thirdChar;
                }

                if (current != expected) {
                    current = name.charAt(2);
                    expected = 'L';
                    if (keyLow < 0) {
                        break thirdChar;
                    }

                    if (current != expected) {
                        return false;
                    }
                }

                current = name.charAt(3);
                expected = 's';
            }

            fourthChar: {
                if (table != null) {
                    break fourthChar;
                }

                if (current != expected) {
                    current = name.charAt(3);
                    expected = 'S';
                    // Unlike the earlier blocks, this break depends on keyMid being non-positive
                    // rather than negative.
                    if (keyMid <= 0 || table != null) {
                        break fourthChar;
                    }

                    if (current != expected) {
                        return false;
                    }
                }

                current = name.charAt(4);
                // With a table, the result is the low bit of the fifth character; 'e' (101) gives
                // true and 'd' (100) gives false.
                if (table != null) {
                    return (current & 1) != 0;
                }

                expected = 'e';
            }

            // Reached with the fifth character against 'e' on the normal path, or with the length
            // against 5 when the table exists.
            if (current == expected) {
                return true;
            }

            current = name.charAt(4);
            if (table != null) {
                return (current & 1) != 0;
            }

            return current == 'E';
        } catch (AccessControlException e) {
            throw asException(e);
        }
    }

    // Matches "true" ignoring case, one character at a time; a negative key skips the per-character checks
    private static boolean isTrueLiteral(long key, String name) {
        try {
            String text = name;
            // A null name returns false only for a non-negative key; with a negative key,
            // text.length() is called on it directly.
            if (key >= 0L) {
                if (text == null) {
                    return false;
                }

                text = name;
            }

            int current = text.length();
            int expected = 4;
            // A zero key skips the length check, so the length is compared in place of the first
            // character: with key 0 and a four-character name, the first character is not
            // examined.
            if (key > 0L) {
                if (current != expected) {
                    return false;
                }

                current = name.charAt(0);
                expected = 't';
            }

            if (key >= 0L) {
                if (current != expected && name.charAt(0) != 'T') {
                    return false;
                }

                current = name.charAt(1);
                expected = 'r';
                if (current != expected && name.charAt(1) != 'R') {
                    return false;
                }

                current = name.charAt(2);
                expected = 'u';
                if (current != expected && name.charAt(2) != 'U') {
                    return false;
                }

                current = name.charAt(3);
                if (key < 0L) {
                    return (current & 1) != 0;
                }

                expected = 'e';
            }

            // With a negative key this is just whether the length is 4 or the fourth character is
            // 'E'; otherwise it accepts 'e' or 'E' as the last character.
            return current == expected || name.charAt(3) == 'E';
        } catch (AccessControlException e) {
            throw asException(e);
        }
    }

    /**
     * Returns its argument unchanged, so callers that write throw asException(e) rethrow the same
     * exception object.
     */
    private static AccessControlException asException(AccessControlException exception) {
        return exception;
    }
}
