/*
 * Implements Messages2 by forwarding calls through reflection. Most public methods XOR their key
 * argument with a constant of their own to get a lookup key. They invoke a member that ArgArrays
 * resolves from a fixed id and the key on this object to obtain a delegate. They then invoke a
 * second resolved member on that delegate with the caller's arguments and return its result;
 * getDelegate and getNameMessage instead read the delegate from a resolved field. The @NotNull
 * getters invoke a resolved static reporter with a small int code when the result is null, and
 * throwFormattedError builds exception messages for those codes from strings that decrypt decodes
 * lazily from tables filled by the static initializer.
 */
package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.ide.remote.Binding;
import com.intellij.ide.coroutine.Messages2;
import com.intellij.ide.coroutine.Session;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.ActionText;
import com.intellij.ide.dialogs.ErrorReporter;
import com.intellij.remote.protocol.TimeInfo;
import com.jetbrains.codeWithMe.model.ArgArrays;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds two collaborators set at construction and no other instance state. The string tables are
 * static, so a slot decoded through any instance is cached for all of them.
 */
class RemoteMessages implements Messages2 {
    /**
     * Final and assigned only in the constructor; the methods below never name it directly and
     * reach fields only through ArgArrays.resolveField on this or on objects read from it.
     */
    final ErrorReporter defaultMessages;
    /**
     * Assigned once in the constructor together with defaultMessages; like it, it is not
     * referenced by name anywhere else in this class.
     */
    final ClientServices owner;
    /**
     * Filled once by the static initializer with every chunk read from both sources, in read
     * order; decrypt reads it by slot and never writes to it.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings and of the same length, 11; a null entry means the slot
     * has not been decoded yet, and the first decoded text stored in a slot is the one every later
     * call returns.
     */
    private static final String[] decryptedStrings;

    // Splits the packed string data into chunks and unmasks each chunk.
    static {
        // Chunks from both sources go into this one array through the shared count, so the second
        // source's chunks follow the first's, and the two together must fit in its 11 entries.
        String[] parts = new String[11];
        int count = 0;
        // First source, read with salt 20; when its chunks run out the loop below points data at
        // the second source and resets the reader.
        String data = "";
        int dataLength = ""
                .length();
        // The first chunk's length is this char's value; every later chunk's length is the char
        // stored just before that chunk in data.
        char chunkLength = '*';
        // Starts at -1 because each chunk read pre-increments it, so the first chunk begins at
        // index 0; afterwards position is moved onto the next length char, and the next
        // pre-increment steps past it.
        int position = -1;
        // One iteration per first-source chunk; the only exit is break chunks, taken once the
        // second source has no chunk left.
        chunks: while (true) {
            // Salt XORed into every char of a first-source chunk together with the position mask;
            // second-source chunks use 121 instead.
            int salt = 20;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            // Mode -1 sends finished chunks to the default branch, which handles the first source;
            // mode 0 marks the second source.
            int mode = -1;
            // Decodes one chunk per pass; second-source chunks keep looping here, while
            // first-source chunks go back to the chunks loop.
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int end = charCount;
                // buffer aliases the chunk's char array, so the XOR below rewrites it in place and
                // the String built from it holds the unmasked text.
                char[] buffer = chars;
                // seed stays fixed for the whole chunk and is always 20 or 121, never 0, which
                // makes the inner XOR loop handle exactly one char per entry.
                int seed = salt;
                int decoding;
                // A one-char chunk goes straight to the XOR step; a longer one first runs the end
                // test, which fails, and then drops into the XOR step, so each char is XORed
                // exactly once either way.
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                // Two-state loop: decoding != 0 tests whether every char is done, decoding == 0
                // XORs the char at index and advances index by one.
                while (true) {
                    if (decoding != 0) {
                        // All chars processed: the chunk is interned and stored, and the switch
                        // decides whether to read another chunk, change source, or finish.
                        if (end <= index) {
                            String value = new String(buffer).intern();
                            // currentMode -1 (first source) reaches the default branch and 0
                            // (second source) reaches case 0.
                            switch (currentMode) {
                                case 0:
                                    // A second-source chunk is stored; if data remains, the next
                                    // length char is read and the break leaves the switch so the
                                    // next chunk is prepared with salt 121.
                                    parts[count++] = value;
                                    // After the addition position points at the next chunk's
                                    // length char; reaching dataLength means this source is
                                    // finished.
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    // Publishing the arrays is the final step, so encryptedStrings
                                    // receives every chunk of both sources and the cache starts
                                    // all null with the same size.
                                    encryptedStrings = parts;
                                    decryptedStrings = new String[11];
                                    break chunks;
                                default:
                                    // A first-source chunk is stored; while more first-source data
                                    // remains, continue chunks reads the next chunk with salt 20
                                    // again.
                                    parts[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue chunks;
                                    }
                                    // First source exhausted: data now refers to the second
                                    // source, and the reader is reset so that source's first chunk
                                    // starts at index 0 with the fixed length set next.
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0014';
                                    position = -1;
                                    break;
                            }
                            // Reached after a stored chunk when the next chunk belongs to the
                            // second source, either because the first source just ran out or
                            // because more second-source data follows. It prepares that chunk with
                            // salt 121 and mode 0.
                            salt = 121;
                            // Steps past the length char, or from -1 to 0 right after the source
                            // switch.
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    // Working copies of the loop state for the single char handled in this pass.
                    int xorSeed = seed;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char original = target[at];
                        int mask;
                        // The mask cycles every 7 positions, so char i is XORed with salt ^ mask(i
                        // % 7); with salt 20, the char at index 0 is XORed with 20 ^ 46 = 58.
                        switch (index % 7) {
                            case 0:
                                mask = 46;
                                break;
                            case 1:
                                mask = 21;
                                break;
                            case 2:
                                mask = 4;
                                break;
                            case 3:
                                mask = 79;
                                break;
                            case 4:
                                mask = 4;
                                break;
                            case 5:
                                mask = 51;
                                break;
                            default:
                                mask = 79;
                                break;
                        }
                        // XOR is its own inverse, so applying the same salt and mask sequence
                        // twice gives back the input.
                        target[at] = (char) (original ^ (xorSeed ^ mask));
                        index++;
                        // Taken on every pass because seed is 20 or 121; the assignments after it
                        // would run only for a zero seed.
                        if (seed != 0) {
                            decoding = 1;
                            break;
                        }
                        xorSeed = seed;
                        target = buffer;
                        at = seed;
                    }
                }
            }
        }
    }

    /**
     * Only stores the two collaborators; the string tables need no per-instance setup because the
     * static initializer prepares them.
     */
    RemoteMessages(ClientServices owner, ErrorReporter defaultMessages) {
        this.owner = owner;
        this.defaultMessages = defaultMessages;
    }

    /**
     * The lookup packs host, flag and lookupKey in the same order as resolveHandler's parameters
     * and invokes the resolved member on this to get the delegate. It then forwards key, host and
     * both flags to a second resolved member on that delegate and returns the result cast to
     * Session.
     */
    @Override
    public Session coercePortal(long key, SessionHost host, boolean flag, boolean secondFlag) {
        try {
            // The constant differs per method, so the lookup sees a key distinct from the
            // forwarded one, while both ArgArrays.resolveMethod calls below still receive the
            // unmodified key.
            long lookupKey = key ^ 0x44c79775f7L;
            // XOR with 0 leaves the value unchanged, so callKey always equals key.
            long callKey = key ^ 0L;
            Object[] lookupArgs = ArgArrays.pack(host, flag, lookupKey);
            // The fixed id and key are handed to ArgArrays unchanged, and only ArgArrays decides
            // which Method comes back; a change to either number changes what it is asked for.
            Method lookup = ArgArrays.resolveMethod(-2657567166345738326L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(callKey, host, flag, secondFlag);
            Method call = ArgArrays.resolveMethod(-2826532949089147788L, key);
            try {
                // The cast is checked at run time, so a result of another type ends in
                // ClassCastException, which the outer catch passes on like any other throwable.
                return (Session) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave a method that declares
            // none; the throw keyword in front tells the compiler this path does not fall through.
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards through the same lookup-then-call sequence as coercePortal, with its own constant
     * and ids. The Boolean result is unboxed on return, so a null from the delegate surfaces as
     * NullPointerException, which the outer catch passes on.
     */
    @Override
    public boolean askToReconnect(long key, SessionHost host, boolean flag, boolean secondFlag) {
        try {
            long lookupKey = key ^ 0x33a0e0b4f867L;
            long callKey = key ^ 0L;
            Object[] lookupArgs = ArgArrays.pack(host, flag, lookupKey);
            Method lookup = ArgArrays.resolveMethod(6237027375114816058L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(callKey, host, flag, secondFlag);
            Method call = ArgArrays.resolveMethod(6144211356407047129L, key);
            try {
                return (Boolean) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the key split into pieces, rebuilds it as a long for the lookup, and gives the
     * forwarded call the pieces again, re-split from callKey, in the same argument positions.
     */
    @Override
    public void showDisconnectedDialog(SessionHost host, int keyHigh, boolean flag, boolean secondFlag, byte keyMiddle,
            int keyLow) {
        try {
            // keyHigh fills bits 32-63, the low 8 bits of keyMiddle fill bits 24-31, and the low
            // 24 bits of keyLow fill bits 0-23; sign extension and higher bits are shifted out.
            // For example, keyHigh 1, keyMiddle 0x02 and keyLow 0x030405 give 0x0000000102030405.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long lookupKey = key ^ 0x410dbabf4195L;
            long callKey = key ^ 0L;
            // Inverse of the assembly: callHigh is bits 32-63, callMiddle bits 24-31 as 0 to 255,
            // and callLow bits 0-23. 0x0000000102030405 splits back into 1, 0x02 and 0x030405, but
            // a keyLow of -1 returns as 16777215 because only 24 bits survive.
            int callHigh = (int) (callKey >>> 32);
            int callMiddle = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            Object[] lookupArgs = ArgArrays.pack(host, flag, lookupKey);
            // Lookup and call both get the rebuilt key, not the pieces, as the second argument to
            // ArgArrays.
            Method lookup = ArgArrays.resolveMethod(-1190025660940110904L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The (byte) cast turns a callMiddle above 127 back into the negative value the caller
            // passed, so the delegate receives the same signed byte.
            Object[] callArgs = ArgArrays.pack(host, callHigh, flag, secondFlag, (byte) callMiddle, callLow);
            Method call = ArgArrays.resolveMethod(-1390119522891230344L, key);
            try {
                // The delegate's return value, if any, is discarded because this method is void.
                call.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Here the lookup receives lookupKey split as (high, middle, host, low), the same parameter
     * order as findHandler, while the forwarded call receives host and the whole key.
     */
    @Override
    public void handleFatalError(SessionHost host, long key) {
        try {
            long lookupKey = key ^ 0x26a499886135L;
            // Same 32/8/24-bit split as the int/byte/int methods use, applied to lookupKey so the
            // packed pieces reassemble to it exactly.
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
            Method lookup = ArgArrays.resolveMethod(-8249267744797779718L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(host, callKey);
            Method call = ArgArrays.resolveMethod(-8188127528940707058L, key);
            try {
                call.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same split-key lookup as handleFatalError; callback goes to the delegate untouched, after
     * key and host.
     */
    @Override
    public void handleServerError(long key, SessionHost host, Callback callback) {
        try {
            long lookupKey = key ^ 0x66ced01747aaL;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
            Method lookup = ArgArrays.resolveMethod(-6117024248266310043L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(callKey, host, callback);
            Method call = ArgArrays.resolveMethod(-6119445128163824035L, key);
            try {
                call.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Split-key lookup, then forwards host, timeInfo and key; the raw List from the delegate is
     * returned as is, with no copy or element check here.
     */
    @Override
    public List handleNonFatalProblems(SessionHost host, TimeInfo timeInfo, long key) {
        try {
            long lookupKey = key ^ 0x7ba480e5492dL;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
            Method lookup = ArgArrays.resolveMethod(-6513071814177935134L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(host, timeInfo, callKey);
            Method call = ArgArrays.resolveMethod(-6464477791818773781L, key);
            try {
                return (List) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getProductMessage(SessionHost host, long key, boolean flag) {
        try {
            long lookupKey = key ^ 0x6b622e832826L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
            Method lookup = ArgArrays.resolveMethod(-4280676428091567639L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(host, callKey, flag);
            Method call = ArgArrays.resolveMethod(-4084978412085755917L, key);
            try {
                return (String) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the key in pieces after host and flag, rebuilds it, looks up the delegate with (host,
     * flag, lookupKey) as coercePortal does, and forwards host, flag and the re-split pieces.
     */
    @Override
    public String getSupportUrl(SessionHost host, boolean flag, int keyHigh, byte keyMiddle, int keyLow) {
        try {
            // Same bit layout as in showDisconnectedDialog: 32 bits from keyHigh, 8 from
            // keyMiddle, 24 from keyLow.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long lookupKey = key ^ 0x5ce76996587bL;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMiddle = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            Object[] lookupArgs = ArgArrays.pack(host, flag, lookupKey);
            Method lookup = ArgArrays.resolveMethod(-679427689626883546L, key);
            Object delegate;
            try {
                delegate = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgArrays.pack(host, flag, callHigh, (byte) callMiddle, callLow);
            Method call = ArgArrays.resolveMethod(-723098492425562610L, key);
            try {
                return (String) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * No lookup call: the delegate is the value of a field of this resolved from an id and the
     * rebuilt key, and the key pieces are forwarded to it with their values unchanged.
     */
    @Override
    public ActionText getDelegate(int keyHigh, byte keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMiddle = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            // Field.get reads the field's current value on every call, so a later change to that
            // field is seen by the next call.
            Object delegate = ArgArrays.resolveField(5886373989165176220L, key).get(this);
            Object[] callArgs = ArgArrays.pack(callHigh, (byte) callMiddle, callLow);
            Method call = ArgArrays.resolveMethod(5886051492612945592L, key);
            try {
                return (ActionText) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds a null-result check to the usual split-key lookup and call: when key is positive and
     * the delegate returned null, a resolved static member is invoked with code 0 before that null
     * is returned.
     */
    @Override
    @NotNull
    public String getSessionMessage(@Nullable SessionHost host, long key) {
        try {
            long lookupKey = key ^ 0x386cc89b6271L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            try {
                Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
                Method lookup = ArgArrays.resolveMethod(-8160337286627681346L, key);
                Object delegate;
                try {
                    delegate = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ArgArrays.pack(host, callKey);
                Method call = ArgArrays.resolveMethod(-8160272081158670408L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Only positive keys trigger the report; for key 0 or below a null result goes
                // back to the caller as is. If the reporter throws, its exception replaces the
                // return.
                if (key > 0L && result == null) {
                    Object[] errorArgs = ArgArrays.pack(0);
                    Method reportError = ArgArrays.resolveMethod(-8151733035745629899L, key);
                    try {
                        // The null receiver makes Method.invoke call the resolved member as a
                        // static method.
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw identity(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the key as (high, middle, host, low), rebuilds it and forwards the re-split pieces
     * with host in the same slot. Its null check tests keyMiddle, which is bit 31 of the rebuilt
     * key, rather than the sign of the whole key, and reports code 1.
     */
    @Override
    @NotNull
    public String getSessionNote(@Nullable int keyHigh, byte keyMiddle, @Nullable SessionHost host, int keyLow) {
        try {
            // Rebuilt with the same 32/8/24-bit layout, so the lookup and call pieces derive from
            // one long.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long lookupKey = key ^ 0x2e211beb4199L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMiddle = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            try {
                Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
                Method lookup = ArgArrays.resolveMethod(-5969312172103255978L, key);
                Object delegate;
                try {
                    delegate = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ArgArrays.pack(callHigh, (byte) callMiddle, host, callLow);
                Method call = ArgArrays.resolveMethod(-5965160526176673698L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // keyMiddle (byte) 0x80 is negative and triggers the report, while 0x7F does not,
                // whatever keyHigh holds.
                if (keyMiddle < 0 && result == null) {
                    Object[] errorArgs = ArgArrays.pack(1);
                    Method reportError = ArgArrays.resolveMethod(-5965246732498335011L, key);
                    try {
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw identity(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as getSessionMessage with its own constants and ids; the report, code 2, uses key
     * >= 0, so key 0 is also covered.
     */
    @Override
    @NotNull
    public String getSessionHint(@Nullable SessionHost host, long key) {
        try {
            long lookupKey = key ^ 0x658e2b45bf71L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            try {
                Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
                Method lookup = ArgArrays.resolveMethod(6035093550988805822L, key);
                Object delegate;
                try {
                    delegate = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ArgArrays.pack(host, callKey);
                Method call = ArgArrays.resolveMethod(6043796233096092449L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null result with key 0 reports here; with key -1 it is returned silently.
                if (key >= 0L && result == null) {
                    Object[] errorArgs = ArgArrays.pack(2);
                    Method reportError = ArgArrays.resolveMethod(6043659298646422581L, key);
                    try {
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw identity(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks text before delegating: with null HandlerEntry.getFlags() it skips the delegate and
     * returns text itself. Otherwise a null text invokes the reporter with code 3, and if that
     * call returns, the lookup and call still run. A null delegate result with a positive key then
     * reports code 4.
     */
    @Override
    @NotNull
    public String getLinkMessage(@Nullable SessionHost host, @NotNull String text, long key) {
        try {
            long lookupKey = key ^ 0x35e2a3f03294L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            // Read once per call; only whether it is null matters, and that decides which labelled
            // exits are taken.
            String[] flags = HandlerEntry.getFlags();
            String result;
            // Leaving resolved early keeps result equal to text and skips the delegate; leaving
            // checked means either text was non-null or its null has been reported.
            resolved: {
                checked: {
                    IllegalStateException failure;
                    try {
                        // result starts as text, so the null-flags exit returns the caller's own
                        // text.
                        result = text;
                        if (flags == null) {
                            break resolved;
                        }
                        if (result != null) {
                            break checked;
                        }
                    } catch (IllegalStateException caught) {
                        // identity returns the same object, so this throw-and-catch only moves the
                        // caught exception into failure before rethrowing it unchanged.
                        try {
                            throw identity(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw identity(failure);
                        }
                    }
                    try {
                        // Code 3 is the only report here that concerns an argument rather than a
                        // result.
                        Object[] errorArgs = ArgArrays.pack(3);
                        Method reportError = ArgArrays.resolveMethod(-2433574992731178544L, key);
                        try {
                            reportError.invoke(null, errorArgs);
                            // A reporter that returns instead of throwing lets the method continue
                            // to the delegate with a null text.
                            break checked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw identity(failure);
                }
                // Reached with non-null text, or with a null text whose report returned; the
                // lookup uses the split form in findHandler's parameter order.
                Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, host, lookupLow);
                Method lookup = ArgArrays.resolveMethod(-2439361140925019301L, key);
                Object delegate;
                try {
                    delegate = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // text is forwarded between host and key, and the delegate's answer replaces the
                // earlier result = text.
                Object[] callArgs = ArgArrays.pack(host, text, callKey);
                Method call = ArgArrays.resolveMethod(-2433393801455894200L, key);
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // Also reached on the null-flags path, where result is text, so a null text with a
                // positive key reports code 4 there instead of code 3.
                if (key > 0L && result == null) {
                    Object[] errorArgs = ArgArrays.pack(4);
                    Method reportError = ArgArrays.resolveMethod(-2433574992731178544L, key);
                    try {
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw identity(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The delegate comes from a resolved field, as in getDelegate; text and key are forwarded, and
     * a null result with a positive key reports code 5.
     */
    @Override
    @NotNull
    public String getNameMessage(String text, long key) {
        try {
            long callKey = key ^ 0L;
            try {
                Object delegate = ArgArrays.resolveField(-8956586772125726817L, key).get(this);
                Object[] callArgs = ArgArrays.pack(text, callKey);
                Method call = ArgArrays.resolveMethod(-8958712891825442855L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && result == null) {
                    Object[] errorArgs = ArgArrays.pack(5);
                    Method reportError = ArgArrays.resolveMethod(-8958447283676011449L, key);
                    try {
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw identity(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks for a handler with the flag false first and retries with the flag true when the first
     * answer is the very instance held in a resolved field. The lookup packs (host, flag,
     * lookupKey) in resolveHandler's parameter order, and both attempts use the same host and key.
     */
    private Messages2 findHandler(int keyHigh, byte keyMiddle, SessionHost host, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long lookupKey = key ^ 0x2d1120ca4258L;
            // Captured before the first lookup and copied to currentFlags after it; only its
            // nullness matters below.
            String[] flags = HandlerEntry.getFlags();
            Object[] lookupArgs = ArgArrays.pack(host, false, lookupKey);
            Method lookup = ArgArrays.resolveMethod(-1391258328073129979L, key);
            Messages2 handler;
            String[] currentFlags;
            try {
                handler = (Messages2) lookup.invoke(this, lookupArgs);
                currentFlags = flags;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Messages2 result;
            isDefault: {
                IllegalStateException failure;
                try {
                    result = handler;
                    Object reference = currentFlags;
                    // With a non-negative keyLow, null flags return the first handler at once;
                    // otherwise the comparison target becomes a field value read from this.
                    if (keyLow >= 0) {
                        if (reference == null) {
                            return result;
                        }
                        reference = ArgArrays.resolveField(-1391333066783479652L, key).get(this);
                    }
                    // Reference comparison, not equals: only the identical instance leads to the
                    // second lookup.
                    if (result == (ErrorReporter) reference) {
                        break isDefault;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw identity(caught);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw identity(failure);
                    }
                }
                try {
                    // Any other handler is returned directly, without a second lookup.
                    return handler;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw identity(failure);
            }
            // Second attempt with the flag true; its result is returned as is, even if it is that
            // same instance again.
            Object[] retryArgs = ArgArrays.pack(host, true, lookupKey);
            Method retry = ArgArrays.resolveMethod(-1391258328073129979L, key);
            try {
                result = (Messages2) retry.invoke(this, retryArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finds the handler bound to host. A null host returns a reflectively read field value at
     * once. Otherwise, when key is positive and HandlerEntry.getFlags() is non-null, it walks
     * entries from a registry reached through two field reads, returning the handler of the first
     * entry whose binding host equals host. With flag true every binding of an entry is checked,
     * with flag false only one primary binding. When no entry matches, the same field used for a
     * null host is returned.
     */
    private Messages2 resolveHandler(SessionHost host, boolean flag, long key) {
        try {
            // Each derived key is key XORed with its own constant; bindings and handler keys are
            // passed split into (high, middle, low), host and primary keys whole.
            long bindingsKey = key ^ 0x1c33f842ad89L;
            int bindingsHigh = (int) (bindingsKey >>> 32);
            int bindingsMiddle = (int) (bindingsKey << 32 >>> 56);
            int bindingsLow = (int) (bindingsKey << 40 >>> 40);
            long hostKey = key ^ 0x677a31dd212eL;
            long handlerKey = key ^ 0x35a92b2739d9L;
            int handlerHigh = (int) (handlerKey >>> 32);
            int handlerMiddle = (int) (handlerKey << 32 >>> 56);
            int handlerLow = (int) (handlerKey << 40 >>> 40);
            long primaryKey = key ^ 0x7b9a6d23941dL;
            String[] flags = HandlerEntry.getFlags();
            try {
                // A null host returns before the registry is touched, which keeps the host.equals
                // calls below from ever seeing a null receiver.
                if (host == null) {
                    return (ErrorReporter) ArgArrays.resolveField(-5843190840337896764L, key)
                            .get(this);
                }
            } catch (IllegalStateException e) {
                throw identity(e);
            }
            // services is read from this and registry from services; entries come from a
            // no-argument member of registry, and the iterator from a no-argument member of
            // entries.
            Object services = ArgArrays.resolveField(-5843089076423762266L, key).get(this);
            Object registry = ArgArrays.resolveField(-5842216169693101240L, key).get(services);
            Object[] entriesArgs = ArgArrays.pack();
            Method entriesMethod = ArgArrays.resolveMethod(-5842064697789611093L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(registry, entriesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgArrays.pack();
            Method iteratorMethod = ArgArrays.resolveMethod(-5929989708739697839L, key);
            Iterator entryIterator;
            try {
                entryIterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            nextEntry: while (true) {
                Object[] hasNextArgs = ArgArrays.pack();
                // hasNext and next are also invoked reflectively, and the same two ids are reused
                // for the binding iterator below.
                Method hasNextMethod = ArgArrays.resolveMethod(-5929066667639275796L, key);
                boolean condition;
                try {
                    condition = (Boolean) hasNextMethod.invoke(entryIterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                checkEntry: while (true) {
                    Object current = null;
                    int exhausted;
                    // exhausted becomes 1 when no entries remain; current then stays null until
                    // the fallback value replaces it.
                    if (condition) {
                        Object[] nextArgs = ArgArrays.pack();
                        Method nextMethod = ArgArrays.resolveMethod(-5929037138680695522L, key);
                        try {
                            current = nextMethod.invoke(entryIterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exhausted = 0;
                    } else {
                        exhausted = 1;
                    }
                    IllegalStateException failure;
                    inspect: while (true) {
                        // No entry matched: the fallback field value is read and, for a positive
                        // key, returned as the result.
                        if (exhausted != 0) {
                            current = (ErrorReporter) ArgArrays.resolveField(-5843190840337896764L, key)
                                    .get(this);
                            if (key > 0L) {
                                return (Messages2) current;
                            }
                            exhausted = 0;
                            continue;
                        }
                        HandlerEntry entry = (HandlerEntry) current;
                        try {
                            // condition first holds flag and chooses between scanning every
                            // binding and checking only the primary one; later it holds the host
                            // comparison.
                            condition = flag;
                        } catch (IllegalStateException caught) {
                            failure = caught;
                            break;
                        }
                        match: while (true) {
                            Object candidate = null;
                            advance: {
                                skip: {
                                    compare: {
                                        IllegalStateException compareFailure;
                                        primary: {
                                            try {
                                                // A non-positive key or null flags skips both scans
                                                // and goes straight to the final test with condition
                                                // still equal to flag, so with flag true the current
                                                // entry's handler is returned without comparing
                                                // hosts.
                                                if (key <= 0L || flags == null) {
                                                    break compare;
                                                }
                                                if (!condition) {
                                                    break primary;
                                                }
                                            } catch (IllegalStateException caught) {
                                                failure = caught;
                                                break;
                                            }
                                            // Full scan: the entry's bindings come from a member
                                            // invoked with the split bindings key, and the result
                                            // must be Iterable.
                                            Object[] bindingsArgs = ArgArrays.pack(bindingsHigh, (byte) bindingsMiddle,
                                                    bindingsLow);
                                            Method bindingsMethod = ArgArrays.resolveMethod(-5955957129825818174L,
                                                    key);
                                            Iterable bindings;
                                            try {
                                                bindings = (Iterable) bindingsMethod.invoke(entry, bindingsArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // iterator() is a direct call, while hasNext and next
                                            // on the returned iterator go through reflection with
                                            // the shared ids.
                                            Iterator bindingIterator = bindings.iterator();
                                            scanBindings: while (true) {
                                                Object[] bindingHasNextArgs = ArgArrays.pack();
                                                Method bindingHasNext = ArgArrays.resolveMethod(-5929066667639275796L,
                                                        key);
                                                boolean hasNext;
                                                try {
                                                    hasNext = (Boolean) bindingHasNext.invoke(bindingIterator,
                                                            bindingHasNextArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                int bindingsDone;
                                                if (hasNext) {
                                                    Object[] bindingNextArgs = ArgArrays.pack();
                                                    Method bindingNext = ArgArrays.resolveMethod(-5929037138680695522L,
                                                            key);
                                                    try {
                                                        candidate = bindingNext.invoke(bindingIterator, bindingNextArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    bindingsDone = 0;
                                                } else {
                                                    bindingsDone = 1;
                                                }
                                                while (true) {
                                                    // Bindings exhausted without a match: with a
                                                    // positive key and non-null flags this exits through
                                                    // skip and moves on to the next entry.
                                                    if (bindingsDone != 0) {
                                                        try {
                                                            candidate = flags;
                                                            if (key >= 0L) {
                                                                if (key > 0L) {
                                                                    if (candidate == null) {
                                                                        break scanBindings;
                                                                    }
                                                                    break skip;
                                                                }
                                                                break advance;
                                                            }
                                                        } catch (IllegalStateException caught) {
                                                            compareFailure = caught;
                                                            throw identity(compareFailure);
                                                        }
                                                        bindingsDone = 0;
                                                        continue;
                                                    }
                                                    Binding binding = (Binding) candidate;
                                                    Object[] hostArgs = ArgArrays.pack(hostKey);
                                                    Method hostMethod = ArgArrays.resolveMethod(-5955238122579551196L,
                                                            key);
                                                    SessionHost boundHost;
                                                    try {
                                                        // Each binding's host comes from a member invoked
                                                        // with hostKey; the same member and key serve the
                                                        // primary check below.
                                                        boundHost = (SessionHost) hostMethod.invoke(binding, hostArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // host is non-null here, and by the equals contract
                                                    // a null boundHost gives false.
                                                    condition = host.equals(boundHost);
                                                    if (flags == null) {
                                                        continue checkEntry;
                                                    }
                                                    try {
                                                        if (key <= 0L) {
                                                            continue match;
                                                        }
                                                        // The first matching binding wins: its entry's
                                                        // handler, fetched with the split handler key, is
                                                        // returned and the scan stops.
                                                        if (condition) {
                                                            Object[] handlerArgs = ArgArrays.pack(handlerHigh,
                                                                    (byte) handlerMiddle, handlerLow);
                                                            Method handlerMethod = ArgArrays.resolveMethod(-5941333969640684318L,
                                                                    key);
                                                            try {
                                                                return (Messages2) handlerMethod.invoke(entry,
                                                                        handlerArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        }
                                                    } catch (IllegalStateException caught) {
                                                        throw identity(caught);
                                                    }
                                                    // No match for this binding: the break returns to
                                                    // scanBindings to fetch the next one.
                                                    if (flags != null) {
                                                        break;
                                                    }
                                                    bindingsDone = 1;
                                                }
                                            }
                                        }
                                        // Primary check for flag false: one binding is fetched
                                        // from the entry with primaryKey and only its host is
                                        // compared.
                                        try {
                                            Object[] primaryArgs = ArgArrays.pack(primaryKey);
                                            Method primaryMethod = ArgArrays.resolveMethod(-5955320815265695314L,
                                                    key);
                                            Object primaryBinding;
                                            try {
                                                primaryBinding = primaryMethod.invoke(entry, primaryArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] hostArgs = ArgArrays.pack(hostKey);
                                            Method hostMethod = ArgArrays.resolveMethod(-5955238122579551196L,
                                                    key);
                                            SessionHost boundHost;
                                            try {
                                                boundHost = (SessionHost) hostMethod.invoke(primaryBinding, hostArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            condition = host.equals(boundHost);
                                            break compare;
                                        } catch (IllegalStateException caught) {
                                            compareFailure = caught;
                                        }
                                        throw identity(compareFailure);
                                    }
                                    try {
                                        // Final test shared by the primary check and by the
                                        // skipped-scan case; a true condition returns this entry's
                                        // handler.
                                        if (condition) {
                                            Object[] handlerArgs = ArgArrays.pack(handlerHigh, (byte) handlerMiddle,
                                                    handlerLow);
                                            Method handlerMethod = ArgArrays.resolveMethod(-5941333969640684318L,
                                                    key);
                                            try {
                                                return (Messages2) handlerMethod.invoke(entry, handlerArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                    } catch (IllegalStateException caught) {
                                        throw identity(caught);
                                    }
                                }
                                // Reached when the entry did not match. Non-null flags then move
                                // on to the next entry, and null flags switch to the fallback
                                // through exhausted.
                                candidate = flags;
                            }
                            if (candidate == null) {
                                exhausted = 1;
                                continue inspect;
                            }
                            continue nextEntry;
                        }
                        break;
                    }
                    throw identity(failure);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds and throws an exception for an int code. With non-null HandlerEntry.getFlags(), code
     * 3 gets a three-argument message and IllegalArgumentException, and every other code gets a
     * two-argument message and IllegalStateException. Codes 1 to 5 each pick their own second
     * argument, and any other code, 0 included, shares a default one.
     */
    private static void throwFormattedError(int code) {
        // The same fixed key is used for every decrypt call here; only its low 32 bits reach
        // decrypt through the int cast.
        long key = 107688064996070L;
        String[] flags = HandlerEntry.getFlags();
        String format;
        chooseFormat: {
            try {
                // Format string choice: code 3 has its own, and all other codes share one.
                switch (code) {
                    case 3:
                        break;
                    default:
                        format = decrypt(-349956900 - 15343, 349956900 + 15390, (int) key);
                        break chooseFormat;
                }
            } catch (IllegalStateException e) {
                throw identity(e);
            }
            format = decrypt(-349956900 - 15344, 349956900 + (char) -28293, (int) key);
        }
        int size;
        chooseSize: {
            IllegalStateException failure;
            try {
                // With null flags the size is the code itself; otherwise it is 3 for code 3 and 2
                // for every other code, matching the indexes filled below.
                size = code;
                if (flags == null) {
                    break chooseSize;
                }
                switch (size) {
                    case 3:
                        size = 3;
                        break chooseSize;
                    default:
                        break;
                }
            } catch (IllegalStateException caught) {
                try {
                    throw identity(caught);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw identity(failure);
                }
            }
            try {
                size = 2;
                break chooseSize;
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw identity(failure);
        }
        Object[] args;
        firstArg: {
            IllegalStateException outerFailure;
            codeThreeFirst: {
                IllegalStateException innerFailure;
                firstFailed: {
                    try {
                        // The array must cover every index written below: 0 and 1 always, and 2 as
                        // well for code 3.
                        args = new Object[size];
                        if (flags == null) {
                            break firstArg;
                        }
                        // First argument: code 3 takes the codeThreeFirst exit to its own string,
                        // and every other code uses the default one.
                        switch (code) {
                            case 3:
                                break codeThreeFirst;
                            default:
                                break;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            // identity returns its argument, so this throw-and-catch only moves
                            // the same exception into innerFailure.
                            throw identity(caught);
                        } catch (IllegalStateException rethrown) {
                            innerFailure = rethrown;
                            break firstFailed;
                        }
                    }
                    try {
                        try {
                            args[0] = decrypt(-349956900 - 15341, 349956900 + 6556, (int) key);
                            if (flags == null) {
                                break codeThreeFirst;
                            }
                            break firstArg;
                        } catch (IllegalStateException caught) {
                            innerFailure = caught;
                        }
                    } catch (IllegalStateException caught) {
                        outerFailure = caught;
                        throw identity(outerFailure);
                    }
                }
                try {
                    throw identity(innerFailure);
                } catch (IllegalStateException caught) {
                    outerFailure = caught;
                    throw identity(outerFailure);
                }
            }
            try {
                args[0] = decrypt(-349956900 - 15342, 349956900 + 23453, (int) key);
                break firstArg;
            } catch (IllegalStateException caught) {
                outerFailure = caught;
            }
            throw identity(outerFailure);
        }
        secondArg: {
            IllegalStateException codeFiveError;
            codeFive: {
                IllegalStateException codeFourError;
                codeFourFailed: {
                    codeFour: {
                        IllegalStateException codeThreeError;
                        codeThreeFailed: {
                            codeThree: {
                                IllegalStateException codeTwoError;
                                codeTwoFailed: {
                                    codeTwo: {
                                        IllegalStateException codeOneError;
                                        codeOneFailed: {
                                            try {
                                                // Second-argument dispatch: each labelled break
                                                // skips the blocks before it and lands on the
                                                // decrypt for that code. Code 1 falls out of the
                                                // switch into the first one, code 2 into the one
                                                // after codeTwo, and so on up to code 5. Any other
                                                // code decrypts the default string and leaves at
                                                // once.
                                                switch (code) {
                                                    case 1:
                                                        break;
                                                    case 2:
                                                        break codeTwo;
                                                    case 3:
                                                        break codeThree;
                                                    case 4:
                                                        break codeFour;
                                                    case 5:
                                                        break codeFive;
                                                    default:
                                                        args[1] = decrypt(-349956900 - 15347, 349956900 + 32677, (int) key);
                                                        if (flags == null) {
                                                            break;
                                                        }
                                                        break secondArg;
                                                }
                                            } catch (IllegalStateException caught) {
                                                try {
                                                    throw identity(caught);
                                                } catch (IllegalStateException rethrown) {
                                                    codeOneError = rethrown;
                                                    break codeOneFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[1] = decrypt(-349956900 - 15348, -349956900 - 25058, (int) key);
                                                    if (flags == null) {
                                                        break codeTwo;
                                                    }
                                                    break secondArg;
                                                } catch (IllegalStateException caught) {
                                                    codeOneError = caught;
                                                }
                                            } catch (IllegalStateException caught) {
                                                codeTwoError = caught;
                                                break codeTwoFailed;
                                            }
                                        }
                                        try {
                                            throw identity(codeOneError);
                                        } catch (IllegalStateException caught) {
                                            codeTwoError = caught;
                                            break codeTwoFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            args[1] = decrypt(-349956900 - 15345, 349956900 + 15206, (int) key);
                                            if (flags == null) {
                                                break codeThree;
                                            }
                                            break secondArg;
                                        } catch (IllegalStateException caught) {
                                            codeTwoError = caught;
                                        }
                                    } catch (IllegalStateException caught) {
                                        codeThreeError = caught;
                                        break codeThreeFailed;
                                    }
                                }
                                try {
                                    throw identity(codeTwoError);
                                } catch (IllegalStateException caught) {
                                    codeThreeError = caught;
                                    break codeThreeFailed;
                                }
                            }
                            try {
                                try {
                                    args[1] = decrypt(-349956900 - 15346, 349956900 + (char) -28746, (int) key);
                                    if (flags == null) {
                                        break codeFour;
                                    }
                                    break secondArg;
                                } catch (IllegalStateException caught) {
                                    codeThreeError = caught;
                                }
                            } catch (IllegalStateException caught) {
                                codeFourError = caught;
                                break codeFourFailed;
                            }
                        }
                        try {
                            throw identity(codeThreeError);
                        } catch (IllegalStateException caught) {
                            codeFourError = caught;
                            break codeFourFailed;
                        }
                    }
                    try {
                        try {
                            args[1] = decrypt(-349956900 - 15351, 349956900 + 21053, (int) key);
                            if (flags == null) {
                                break codeFive;
                            }
                            break secondArg;
                        } catch (IllegalStateException caught) {
                            codeFourError = caught;
                        }
                    } catch (IllegalStateException caught) {
                        codeFiveError = caught;
                        throw identity(codeFiveError);
                    }
                }
                try {
                    throw identity(codeFourError);
                } catch (IllegalStateException caught) {
                    codeFiveError = caught;
                    throw identity(codeFiveError);
                }
            }
            try {
                args[1] = decrypt(-349956900 - 15352, -349956900 - 21709, (int) key);
                break secondArg;
            } catch (IllegalStateException caught) {
                codeFiveError = caught;
            }
            throw identity(codeFiveError);
        }
        // Third argument only for code 3; for any other code with non-null flags the array keeps
        // two entries.
        thirdArg: {
            IllegalStateException failure;
            try {
                switch (code) {
                    case 3:
                        break;
                    default:
                        if (flags == null) {
                            break;
                        }
                        break thirdArg;
                }
            } catch (IllegalStateException caught) {
                try {
                    throw identity(caught);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw identity(failure);
                }
            }
            try {
                args[2] = decrypt(-349956900 - 15349, -349956900 - 29104, (int) key);
                break thirdArg;
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw identity(failure);
        }
        RuntimeException exception;
        chooseException: {
            String message;
            try {
                // String.format takes args as its varargs array, so a format referring to more
                // arguments than the array holds throws, while extra entries are ignored.
                message = String.format(format, args);
                switch (code) {
                    case 3:
                        break;
                    default:
                        exception = new IllegalStateException(message);
                        break chooseException;
                }
            } catch (IllegalStateException caught) {
                throw identity(caught);
            }
            // Only code 3 reaches this assignment.
            exception = new IllegalArgumentException(message);
        }
        // The method never returns normally: every path ends in this throw or in an earlier
        // rethrow.
        throw exception;
    }

    /**
     * Returns its argument unchanged, so throw identity(e) rethrows the same object with its
     * original stack trace.
     */
    private static IllegalStateException identity(IllegalStateException exception) {
        return exception;
    }

    // Decodes the string at the slot derived from id and key, caching the result.
    private static String decrypt(int id, int seed, int key) {
        // slot mixes id with the low 32 bits of the caller's key and keeps 16 bits; the result
        // must be a valid index into the 11-entry tables.
        int slot = (id ^ key ^ 0xffff8a0b) & 0xffff;
        // A cached slot returns at once whatever seed is passed, so the first decode of a slot
        // fixes its text for every caller.
        if (decryptedStrings[slot] == null) {
            // toCharArray returns a fresh copy, so decoding never alters encryptedStrings; the
            // first char picks the offset and is also decoded with the rest.
            char[] chars = encryptedStrings[slot].toCharArray();
            int offset;
            // The low 8 bits of the first char select an offset from this 256-way table: values 0
            // to 254 have explicit cases and 255 falls to default.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 30;
                    break;
                case 1:
                    offset = 180;
                    break;
                case 2:
                    offset = 143;
                    break;
                case 3:
                    offset = 236;
                    break;
                case 4:
                    offset = 203;
                    break;
                case 5:
                    offset = 184;
                    break;
                case 6:
                    offset = 144;
                    break;
                case 7:
                    offset = 135;
                    break;
                case 8:
                    offset = 204;
                    break;
                case 9:
                    offset = 59;
                    break;
                case 10:
                    offset = 227;
                    break;
                case 11:
                    offset = 197;
                    break;
                case 12:
                    offset = 182;
                    break;
                case 13:
                    offset = 176;
                    break;
                case 14:
                    offset = 52;
                    break;
                case 15:
                    offset = 19;
                    break;
                case 16:
                    offset = 152;
                    break;
                case 17:
                    offset = 181;
                    break;
                case 18:
                    offset = 4;
                    break;
                case 19:
                    offset = 249;
                    break;
                case 20:
                    offset = 111;
                    break;
                case 21:
                    offset = 137;
                    break;
                case 22:
                    offset = 122;
                    break;
                case 23:
                    offset = 140;
                    break;
                case 24:
                    offset = 65;
                    break;
                case 25:
                    offset = 74;
                    break;
                case 26:
                    offset = 150;
                    break;
                case 27:
                    offset = 151;
                    break;
                case 28:
                    offset = 64;
                    break;
                case 29:
                    offset = 57;
                    break;
                case 30:
                    offset = 209;
                    break;
                case 31:
                    offset = 216;
                    break;
                case 32:
                    offset = 253;
                    break;
                case 33:
                    offset = 163;
                    break;
                case 34:
                    offset = 97;
                    break;
                case 35:
                    offset = 230;
                    break;
                case 36:
                    offset = 42;
                    break;
                case 37:
                    offset = 26;
                    break;
                case 38:
                    offset = 251;
                    break;
                case 39:
                    offset = 220;
                    break;
                case 40:
                    offset = 141;
                    break;
                case 41:
                    offset = 239;
                    break;
                case 42:
                    offset = 109;
                    break;
                case 43:
                    offset = 126;
                    break;
                case 44:
                    offset = 198;
                    break;
                case 45:
                    offset = 145;
                    break;
                case 46:
                    offset = 211;
                    break;
                case 47:
                    offset = 47;
                    break;
                case 48:
                    offset = 175;
                    break;
                case 49:
                    offset = 100;
                    break;
                case 50:
                    offset = 102;
                    break;
                case 51:
                    offset = 85;
                    break;
                case 52:
                    offset = 56;
                    break;
                case 53:
                    offset = 9;
                    break;
                case 54:
                    offset = 86;
                    break;
                case 55:
                    offset = 14;
                    break;
                case 56:
                    offset = 223;
                    break;
                case 57:
                    offset = 101;
                    break;
                case 58:
                    offset = 130;
                    break;
                case 59:
                    offset = 231;
                    break;
                case 60:
                    offset = 178;
                    break;
                case 61:
                    offset = 164;
                    break;
                case 62:
                    offset = 10;
                    break;
                case 63:
                    offset = 92;
                    break;
                case 64:
                    offset = 81;
                    break;
                case 65:
                    offset = 80;
                    break;
                case 66:
                    offset = 104;
                    break;
                case 67:
                    offset = 83;
                    break;
                case 68:
                    offset = 75;
                    break;
                case 69:
                    offset = 142;
                    break;
                case 70:
                    offset = 127;
                    break;
                case 71:
                    offset = 115;
                    break;
                case 72:
                    offset = 252;
                    break;
                case 73:
                    offset = 156;
                    break;
                case 74:
                    offset = 87;
                    break;
                case 75:
                    offset = 38;
                    break;
                case 76:
                    offset = 55;
                    break;
                case 77:
                    offset = 44;
                    break;
                case 78:
                    offset = 24;
                    break;
                case 79:
                    offset = 192;
                    break;
                case 80:
                    offset = 40;
                    break;
                case 81:
                    offset = 158;
                    break;
                case 82:
                    offset = 82;
                    break;
                case 83:
                    offset = 114;
                    break;
                case 84:
                    offset = 222;
                    break;
                case 85:
                    offset = 189;
                    break;
                case 86:
                    offset = 246;
                    break;
                case 87:
                    offset = 69;
                    break;
                case 88:
                    offset = 244;
                    break;
                case 89:
                    offset = 46;
                    break;
                case 90:
                    offset = 168;
                    break;
                case 91:
                    offset = 172;
                    break;
                case 92:
                    offset = 237;
                    break;
                case 93:
                    offset = 29;
                    break;
                case 94:
                    offset = 173;
                    break;
                case 95:
                    offset = 110;
                    break;
                case 96:
                    offset = 118;
                    break;
                case 97:
                    offset = 95;
                    break;
                case 98:
                    offset = 234;
                    break;
                case 99:
                    offset = 13;
                    break;
                case 100:
                    offset = 191;
                    break;
                case 101:
                    offset = 94;
                    break;
                case 102:
                    offset = 98;
                    break;
                case 103:
                    offset = 133;
                    break;
                case 104:
                    offset = 226;
                    break;
                case 105:
                    offset = 6;
                    break;
                case 106:
                    offset = 167;
                    break;
                case 107:
                    offset = 229;
                    break;
                case 108:
                    offset = 132;
                    break;
                case 109:
                    offset = 88;
                    break;
                case 110:
                    offset = 71;
                    break;
                case 111:
                    offset = 224;
                    break;
                case 112:
                    offset = 27;
                    break;
                case 113:
                    offset = 187;
                    break;
                case 114:
                    offset = 159;
                    break;
                case 115:
                    offset = 245;
                    break;
                case 116:
                    offset = 76;
                    break;
                case 117:
                    offset = 154;
                    break;
                case 118:
                    offset = 125;
                    break;
                case 119:
                    offset = 51;
                    break;
                case 120:
                    offset = 7;
                    break;
                case 121:
                    offset = 146;
                    break;
                case 122:
                    offset = 8;
                    break;
                case 123:
                    offset = 179;
                    break;
                case 124:
                    offset = 202;
                    break;
                case 125:
                    offset = 123;
                    break;
                case 126:
                    offset = 79;
                    break;
                case 127:
                    offset = 35;
                    break;
                case 128:
                    offset = 215;
                    break;
                case 129:
                    offset = 240;
                    break;
                case 130:
                    offset = 250;
                    break;
                case 131:
                    offset = 171;
                    break;
                case 132:
                    offset = 207;
                    break;
                case 133:
                    offset = 214;
                    break;
                case 134:
                    offset = 78;
                    break;
                case 135:
                    offset = 200;
                    break;
                case 136:
                    offset = 62;
                    break;
                case 137:
                    offset = 67;
                    break;
                case 138:
                    offset = 106;
                    break;
                case 139:
                    offset = 107;
                    break;
                case 140:
                    offset = 183;
                    break;
                case 141:
                    offset = 11;
                    break;
                case 142:
                    offset = 217;
                    break;
                case 143:
                    offset = 120;
                    break;
                case 144:
                    offset = 190;
                    break;
                case 145:
                    offset = 116;
                    break;
                case 146:
                    offset = 186;
                    break;
                case 147:
                    offset = 23;
                    break;
                case 148:
                    offset = 48;
                    break;
                case 149:
                    offset = 199;
                    break;
                case 150:
                    offset = 32;
                    break;
                case 151:
                    offset = 165;
                    break;
                case 152:
                    offset = 93;
                    break;
                case 153:
                    offset = 22;
                    break;
                case 154:
                    offset = 149;
                    break;
                case 155:
                    offset = 208;
                    break;
                case 156:
                    offset = 28;
                    break;
                case 157:
                    offset = 68;
                    break;
                case 158:
                    offset = 112;
                    break;
                case 159:
                    offset = 153;
                    break;
                case 160:
                    offset = 201;
                    break;
                case 161:
                    offset = 117;
                    break;
                case 162:
                    offset = 212;
                    break;
                case 163:
                    offset = 84;
                    break;
                case 164:
                    offset = 238;
                    break;
                case 165:
                    offset = 60;
                    break;
                case 166:
                    offset = 96;
                    break;
                case 167:
                    offset = 255;
                    break;
                case 168:
                    offset = 33;
                    break;
                case 169:
                    offset = 131;
                    break;
                case 170:
                    offset = 45;
                    break;
                case 171:
                    offset = 206;
                    break;
                case 172:
                    offset = 194;
                    break;
                case 173:
                    offset = 232;
                    break;
                case 174:
                    offset = 103;
                    break;
                case 175:
                    offset = 219;
                    break;
                case 176:
                    offset = 205;
                    break;
                case 177:
                    offset = 90;
                    break;
                case 178:
                    offset = 213;
                    break;
                case 179:
                    offset = 108;
                    break;
                case 180:
                    offset = 147;
                    break;
                case 181:
                    offset = 58;
                    break;
                case 182:
                    offset = 235;
                    break;
                case 183:
                    offset = 195;
                    break;
                case 184:
                    offset = 113;
                    break;
                case 185:
                    offset = 221;
                    break;
                case 186:
                    offset = 17;
                    break;
                case 187:
                    offset = 77;
                    break;
                case 188:
                    offset = 188;
                    break;
                case 189:
                    offset = 119;
                    break;
                case 190:
                    offset = 170;
                    break;
                case 191:
                    offset = 105;
                    break;
                case 192:
                    offset = 185;
                    break;
                case 193:
                    offset = 177;
                    break;
                case 194:
                    offset = 124;
                    break;
                case 195:
                    offset = 36;
                    break;
                case 196:
                    offset = 121;
                    break;
                case 197:
                    offset = 174;
                    break;
                case 198:
                    offset = 72;
                    break;
                case 199:
                    offset = 43;
                    break;
                case 200:
                    offset = 157;
                    break;
                case 201:
                    offset = 15;
                    break;
                case 202:
                    offset = 162;
                    break;
                case 203:
                    offset = 129;
                    break;
                case 204:
                    offset = 254;
                    break;
                case 205:
                    offset = 39;
                    break;
                case 206:
                    offset = 225;
                    break;
                case 207:
                    offset = 31;
                    break;
                case 208:
                    offset = 139;
                    break;
                case 209:
                    offset = 243;
                    break;
                case 210:
                    offset = 37;
                    break;
                case 211:
                    offset = 34;
                    break;
                case 212:
                    offset = 242;
                    break;
                case 213:
                    offset = 1;
                    break;
                case 214:
                    offset = 248;
                    break;
                case 215:
                    offset = 63;
                    break;
                case 216:
                    offset = 241;
                    break;
                case 217:
                    offset = 49;
                    break;
                case 218:
                    offset = 25;
                    break;
                case 219:
                    offset = 70;
                    break;
                case 220:
                    offset = 166;
                    break;
                case 221:
                    offset = 196;
                    break;
                case 222:
                    offset = 148;
                    break;
                case 223:
                    offset = 99;
                    break;
                case 224:
                    offset = 169;
                    break;
                case 225:
                    offset = 193;
                    break;
                case 226:
                    offset = 21;
                    break;
                case 227:
                    offset = 247;
                    break;
                case 228:
                    offset = 41;
                    break;
                case 229:
                    offset = 0;
                    break;
                case 230:
                    offset = 16;
                    break;
                case 231:
                    offset = 138;
                    break;
                case 232:
                    offset = 66;
                    break;
                case 233:
                    offset = 134;
                    break;
                case 234:
                    offset = 3;
                    break;
                case 235:
                    offset = 54;
                    break;
                case 236:
                    offset = 61;
                    break;
                case 237:
                    offset = 128;
                    break;
                case 238:
                    offset = 2;
                    break;
                case 239:
                    offset = 161;
                    break;
                case 240:
                    offset = 91;
                    break;
                case 241:
                    offset = 5;
                    break;
                case 242:
                    offset = 160;
                    break;
                case 243:
                    offset = 50;
                    break;
                case 244:
                    offset = 136;
                    break;
                case 245:
                    offset = 228;
                    break;
                case 246:
                    offset = 18;
                    break;
                case 247:
                    offset = 73;
                    break;
                case 248:
                    offset = 12;
                    break;
                case 249:
                    offset = 155;
                    break;
                case 250:
                    offset = 20;
                    break;
                case 251:
                    offset = 233;
                    break;
                case 252:
                    offset = 53;
                    break;
                case 253:
                    offset = 218;
                    break;
                case 254:
                    offset = 89;
                    break;
                default:
                    offset = 210;
                    break;
            }
            int mixed;
            // Both running keys start from seed ^ key: even positions from its low byte, odd
            // positions from its second byte, each minus offset and wrapped into 0 to 255. For
            // example, a low byte of 16 with offset 30 gives -14, which becomes 242.
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each key is updated from the char it just decoded, so every key depends on all
            // earlier decoded chars of its parity, and the chars must be processed front to back
            // in one pass.
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char c = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    // (k >>> 3 | k << 5) & 0xff rotates the 8-bit key right by 3 before the XOR
                    // with the decoded char; for k = 1 the rotation gives 32.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    // Odd positions use their own key chain, updated the same way from the chars
                    // they decode.
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning lets every caller of this slot share the canonical instance of the text.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable is thrown as is; at call sites
        // of the form throw rethrow(...), T is inferred as RuntimeException, so callers need no
        // throws clause.
        throw (T) thrown;
    }
}
