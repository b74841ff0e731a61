/*
 * Runs a license client's ticket lifecycle against a license server: obtaining a ticket,
 * prolonging it, releasing it, pinging the server, refreshing the current session and logging
 * ticket events. Nearly every step is a reflective call. A Method or Field is fetched from
 * ArgArrays by a fixed numeric id plus the call's key, and methods are invoked with an argument
 * array. An InvocationTargetException is replaced by its target, so callers see the exception the
 * callee threw. Each entry point takes a key, either as a long or split into an int, a byte and an
 * int, and XORs it with constants to make the sub-keys it hands to each callee. Message and log
 * text comes from an encoded string pool that the static initializer builds and decodeString
 * decodes on first use, and every failure leaves through sneakyThrow so checked exceptions need no
 * declaration.
 */
package com.intellij.ide.remote;

import com.intellij.ide.agreement.AgreementState;
import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.EntryListener;
import com.intellij.ide.licensing.FloatingLicenseSource;
import com.intellij.ide.licensing.LicenseStateException;
import com.intellij.ide.licensing.TrustInfo;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.hash.CertificateContext;
import com.jetbrains.hash.ProtocolFactory;
import com.jetbrains.hash.ReflectionSupport;
import com.jetbrains.licensing.hash.ServerCertificateException;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Extends LicenseManager and overrides its ticket hooks. The base constructor receives a key and a
 * setting, both derived from the constructor's key parts. Apart from the two instance fields
 * declared here, the state the ticket methods work with is read through
 * ArgArrays.resolveField(...).get(this) rather than by name, so a change to a callee's field must
 * keep its id resolvable.
 */
public final class TicketClient extends LicenseManager implements EntryListener {
    /**
     * Set once in the constructor to an int parsed from a value the application service returns;
     * being final it never changes for the life of the client.
     */
    private final int clientVersion;
    /**
     * Store object returned by a reflective call on the application service during construction,
     * kept for the life of the client.
     */
    private final AssetStore ticketService;
    /**
     * Holds the 24 strings produced by the static initializer; decodeString decodes an entry a
     * second time, with a per-call salt and key, when it is first needed. It is assigned only at
     * the very end of the initializer's second pass.
     */
    private static final String[] encodedStrings;
    /**
     * Cache with one slot per pool entry; a null slot means that entry has not been decoded yet.
     * It is created empty at the end of the static initializer, so decodeString cannot be used
     * before class initialization finishes.
     */
    private static final String[] decodedStrings;

    // Decodes the string pool that decodeString reads from.
    static {
        // Collects interned strings in the order they are decoded; count is the next free slot, so
        // the two sources together must yield at most 24 chunks or the store overflows.
        String[] decoded = new String[24];
        int count = 0;
        // The first source is a run of chunks, each preceded by one char that gives its length,
        // except the very first chunk whose length is set directly in chunkLength.
        String source = "";
        int length = ""
                .length();
        // Length of the first chunk of the first source; every later length is read from the char
        // just before its chunk.
        char chunkLength = '\u0018';
        // Starts one before the data so the increment at the top of the loop lands on index 0;
        // after each chunk, offset points at the next length char and the same increment steps
        // past it.
        int offset = -1;
        chunks: while (true) {
            // Chunks of the first source are decoded with key 61; the second source switches to 85
            // further down.
            int xorKey = 61;
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            // Selects the end-of-chunk action: -1, handled by the default branch, belongs to the
            // first source, and 0 belongs to the second.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int remaining = charCount;
                char[] buffer = chars;
                int chunkKey = xorKey;
                int state;
                // A state of 0 means decode the char at index next; any other value means first
                // check whether the whole chunk has been decoded.
                if (charCount <= 1) {
                    state = 0;
                } else {
                    state = 1;
                }
                while (true) {
                    if (state != 0) {
                        int remainingCopy = remaining;
                        char[] bufferCopy = buffer;
                        int chunkKeyCopy = chunkKey;
                        remaining = remainingCopy;
                        // Every char has been decoded, so the buffer now holds the chunk's plain
                        // text, which is interned before it is stored.
                        if (remainingCopy <= index) {
                            String value = new String(buffer).intern();
                            int remainingAfter = remaining;
                            switch (currentMode) {
                                // Second source: store the string and move on to its next chunk;
                                // once offset passes the end, publish both pool arrays and leave
                                // all loops.
                                case 0:
                                    decoded[count++] = value;
                                    // Adding the chunk length moves offset from the chunk start to
                                    // the following length char. Example: a chunk starting at 1
                                    // with length 5 gives offset 6, charAt(6) is the next length,
                                    // and the increment that follows starts the next chunk at 7.
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = source.charAt(offset);
                                        break;
                                    }
                                    // Publishes the decoded pool and a fresh cache of the same
                                    // size; the two final static fields are assigned exactly once,
                                    // here.
                                    encodedStrings = decoded;
                                    decodedStrings = new String[24];
                                    break chunks;
                                // First source: store the string and continue with its next chunk;
                                // when it is used up, switch to the second source, whose first
                                // chunk is 22 chars long, and restart offset at -1.
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = source.charAt(offset);
                                        continue chunks;
                                    }
                                    source = "";
                                    length = ""
                                            .length();
                                    chunkLength = '\u0016';
                                    offset = -1;
                                    break;
                            }
                            // Every chunk of the second source, its first included, is decoded
                            // with key 85 and ends in mode 0.
                            xorKey = 85;
                            offset++;
                            chunk = source.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        state = 0;
                        continue;
                    }
                    int keyValue = chunkKey;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] targetCopy = target;
                        int positionCopy = position;
                        int shift = keyValue;
                        char current = target[position];
                        int mask;
                        // The mask cycles through seven values by position, so each char's XOR
                        // depends on both the source key and index % 7. Example: with key 61 at
                        // index 3 the mask is 124, and the char is XORed with 61 ^ 124 = 65.
                        switch (index % 7) {
                            case 0:
                                mask = 66;
                                break;
                            case 1:
                                mask = 107;
                                break;
                            case 2:
                                mask = 49;
                                break;
                            case 3:
                                mask = 124;
                                break;
                            case 4:
                                mask = 110;
                                break;
                            case 5:
                                mask = 124;
                                break;
                            default:
                                mask = 62;
                                break;
                        }
                        // Decodes in place; XOR is its own inverse, so applying the same key and
                        // mask again would restore the encoded char.
                        targetCopy[positionCopy] = (char) (current ^ (shift ^ mask));
                        index++;
                        // Keys 61 and 85 are both non-zero, so after each char control returns to
                        // the end-of-chunk check before the next char is decoded.
                        if (chunkKey != 0) {
                            state = 1;
                            break;
                        }
                        keyValue = chunkKey;
                        target = buffer;
                        position = chunkKey;
                    }
                }
            }
        }
    }

    /**
     * Performs four reflective steps in a fixed order: read a value from the application service,
     * parse it into clientVersion, fetch the store into ticketService, then call a static method
     * with the unpacked registerKey and the agreement state's value. The order matters because the
     * parse step consumes the first step's result and both final fields must be set before the
     * constructor returns.
     */
    public TicketClient(@NotNull ApplicationService applicationService, int keyHigh, StringTable strings, byte keyByte, int keyLow) {
        // The key expression is written out twice inside the super call because no local variable
        // may be declared before the call to super; the two constants give the base a different
        // value for its key and for the setting lookup.
        super(applicationService, ((long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x6686cb1cd7ceL,
                setting(applicationService, ((long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x3ed99acaa4d0L), strings);
        // The three key parameters are packed into one 48-bit key.
        long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        // Each sub-key is the call key XOR its own constant, so every reflective callee receives a
        // distinct value; changing one constant changes only what that callee is handed.
        long versionKey = key ^ 0x332f29c52ee5L;
        long parseKey = key ^ 0x5679bd91801eL;
        long serviceKey = key ^ 0x70d4d3ea9116L;
        long registerKey = key ^ 0x29611246b72fL;
        // Splits registerKey back into the int, byte and int form: bits 32 to 63, bits 24 to 31
        // and bits 0 to 23. Example: 0x0000000102000003 unpacks to 1, 2 and 3.
        int registerHigh = (int) (registerKey >>> 32);
        int registerByte = (int) (registerKey << 32 >>> 56);
        int registerLow = (int) (registerKey << 40 >>> 40);
        try {
            Object[] versionArguments = ArgArrays.pack(versionKey);
            // Finds the target Method from a fixed id together with the call key; the same pack,
            // resolve and invoke sequence repeats throughout the class.
            Method versionMethod = ArgArrays.resolveMethod(-6807573664656956711L, key);
            Object setting;
            try {
                // A failure inside the invoked method arrives wrapped in
                // InvocationTargetException; rethrowing the target keeps the original exception
                // type for callers.
                setting = versionMethod.invoke(applicationService, versionArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] parseArguments = ArgArrays.pack(setting, parseKey);
            Method parseMethod = ArgArrays.resolveMethod(-6742124302632241698L, key);
            int intValue;
            try {
                // Static call, hence the null receiver; the result is unboxed to int, so a null
                // return would throw NullPointerException here.
                intValue = (Integer) parseMethod.invoke(null, parseArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            clientVersion = intValue;
            Object[] serviceArguments = ArgArrays.pack(serviceKey);
            Method serviceMethod = ArgArrays.resolveMethod(-6828688464292619301L, key);
            AssetStore store;
            try {
                store = (AssetStore) serviceMethod.invoke(applicationService, serviceArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ticketService = store;
            // The static call receives the three unpacked key parts followed by the agreement
            // state's current value cast to String; a value of any other type fails the cast
            // before the call is made.
            Object[] registerArguments = ArgArrays.pack(registerHigh, (byte) registerByte, registerLow,
                    (String) AgreementState.getInstance().getValue());
            Method registerMethod = ArgArrays.resolveMethod(-6890691611119075619L, key);
            try {
                registerMethod.invoke(null, registerArguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            // Rethrows anything, checked exceptions included, without declaring them; the throw
            // keyword tells the compiler this branch never completes, which keeps the final fields
            // definitely assigned on the normal path.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Delegates to a static method found by id, passing the key XOR a constant, and returns its
     * result cast to String with no further checks.
     */
    @Override
    protected String lookupString(long key) {
        try {
            Object[] arguments = ArgArrays.pack(key ^ 0x19b0e326db40L);
            Method method = ArgArrays.resolveMethod(3223865613626055985L, key);
            try {
                return (String) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Finds an endpoint string from up to three sources tried in order: a value taken from this
     * object and converted with resolveKey, a static fallback, and a value read from a stored
     * object and converted the same way. On the usual path the first non-null result is returned.
     */
    public String resolveEndpoint(int keyHigh, byte keyByte, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long resolveKey = key ^ 0x45d20cbe103L;
            long fallbackKey = key ^ 0x1dfccd94e654L;
            long storeKey = key ^ 0x64ea9adca13aL;
            String[] table = StringTable.entries();
            // A no-argument method on this supplies the raw value that the following static call
            // turns into a string.
            Object[] arguments = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(4744929813416296089L, key);
            Object source;
            try {
                source = method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resolveArguments = ArgArrays.pack(source, resolveKey);
            // Conversion method; the same id is resolved again for the stored value near the end,
            // so both sources are converted the same way with resolveKey.
            Method resolveMethod = ArgArrays.resolveMethod(4878801900147411188L, key);
            String endpoint;
            String[] tableRef;
            try {
                endpoint = (String) resolveMethod.invoke(null, resolveArguments);
                tableRef = table;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String result;
            String[] checkedTable;
            IllegalArgumentException failure;
            checked: {
                fallback: {
                    resolve: {
                        IllegalArgumentException caught;
                        try {
                            result = endpoint;
                            checkedTable = tableRef;
                            // A negative keyHigh skips the fallback and goes straight to the final
                            // null check, where a null endpoint leads directly to the stored
                            // value.
                            if (keyHigh < 0) {
                                break checked;
                            }
                            if (checkedTable == null) {
                                break fallback;
                            }
                            // A null endpoint drops to the static fallback; a non-null one is
                            // returned at once.
                            if (result == null) {
                                break resolve;
                            }
                        } catch (IllegalArgumentException thrown) {
                            try {
                                throw unwrap(thrown);
                            } catch (IllegalArgumentException rethrown) {
                                caught = rethrown;
                                throw unwrap(caught);
                            }
                        }
                        try {
                            return endpoint;
                        } catch (IllegalArgumentException thrown) {
                            caught = thrown;
                        }
                        throw unwrap(caught);
                    }
                    // Static fallback called only when the first source gave null; its value, null
                    // or not, becomes the candidate result.
                    Object[] fallbackArguments = ArgArrays.pack(fallbackKey);
                    Method fallbackMethod = ArgArrays.resolveMethod(4803980077897376327L, key);
                    try {
                        endpoint = (String) fallbackMethod.invoke(null, fallbackArguments);
                        result = endpoint;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                try {
                    checkedTable = tableRef;
                } catch (IllegalArgumentException thrown) {
                    failure = thrown;
                    throw unwrap(failure);
                }
            }
            try {
                // After the fallback, a non-null result is returned; a null one falls through to
                // the stored value.
                if (checkedTable == null) {
                    return result;
                }
                if (result != null) {
                    return endpoint;
                }
            } catch (IllegalArgumentException thrown) {
                failure = thrown;
                throw unwrap(failure);
            }
            // Reads a field of this and asks that object for a value with storeKey; the value is
            // converted exactly like the first source and returned as is, even when the conversion
            // yields null.
            Object store = ArgArrays.resolveField(4866370837470972241L, key).get(this);
            Object[] storeArguments = ArgArrays.pack(storeKey);
            Method storeMethod = ArgArrays.resolveMethod(4867014393752525072L, key);
            Object stored;
            try {
                stored = storeMethod.invoke(store, storeArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] convertArguments = ArgArrays.pack(stored, resolveKey);
            Method convertMethod = ArgArrays.resolveMethod(4878801900147411188L, key);
            try {
                result = (String) convertMethod.invoke(null, convertArguments);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Refreshes the session ticket. A ticket is built from two static calls, with a cached ticket
     * as fallback, and a static flag decides whether to prolong it before a ticket is handed to an
     * apply method on this. When neither source yields a ticket the method returns without
     * applying anything.
     */
    @Override
    public void refreshSession(long key) {
        try {
            long sourceKey = key ^ 0x382821763c8bL;
            long ticketKey = key ^ 0x11332cd63fbeL;
            long cachedKey = key ^ 0x413e763e7be5L;
            long flagKey = key ^ 0x56b45fcb60a4L;
            long sharedKey = key ^ 0x30d8f963dbdL;
            long dataKey = key ^ 0x4dfd6bc900a1L;
            long prolongKey = key ^ 0xc2eb8f96182L;
            long applyKey = key ^ 0x61709abf6cbfL;
            String[] table = StringTable.entries();
            Object[] sourceArguments = ArgArrays.pack(sourceKey);
            Method sourceMethod = ArgArrays.resolveMethod(-7461321394064541544L, key);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The ticket comes from a static call given ticketKey and the source object, and may
            // be null.
            Object[] ticketArguments = ArgArrays.pack(ticketKey, source);
            Method ticketMethod = ArgArrays.resolveMethod(-7366781479401453592L, key);
            LicenseTicket ticket;
            String[] tableRef;
            try {
                ticket = (LicenseTicket) ticketMethod.invoke(null, ticketArguments);
                tableRef = table;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseTicket current;
            resolved: {
                cached: {
                    try {
                        if (false) {
                            throw (LicenseStateException) null;
                        }
                        current = ticket;
                        // A null table skips the cache lookup and keeps whatever the static call
                        // returned.
                        if (tableRef == null) {
                            break resolved;
                        }
                        // Only a null ticket triggers the cache lookup; a non-null one is kept.
                        if (current != null) {
                            break cached;
                        }
                    } catch (LicenseStateException stateException) {
                        throw unwrap(stateException);
                    }
                    // Asks the object held in this field for a ticket with cachedKey; the result
                    // replaces the null ticket and may itself be null.
                    Object cache = ArgArrays.resolveField(-7397171550393871474L, key).get(this);
                    Object[] cacheArguments = ArgArrays.pack(cachedKey);
                    Method cacheMethod = ArgArrays.resolveMethod(-7398220010420190257L, key);
                    try {
                        ticket = (LicenseTicket) cacheMethod.invoke(cache, cacheArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                current = ticket;
            }
            // With no ticket from either source there is nothing to refresh, so the method returns
            // quietly.
            if (current == null) {
                return;
            }
            Object[] flagArguments = ArgArrays.pack(flagKey);
            Method flagMethod = ArgArrays.resolveMethod(-7253013903966719180L, key);
            boolean booleanValue;
            try {
                // Static switch for prolonging; when it is false the ticket found above is applied
                // unchanged at the end of the method.
                booleanValue = (Boolean) flagMethod.invoke(null, flagArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseStateException failure;
            if (booleanValue) {
                try {
                    LicenseTicket prolonged;
                    prolong: {
                        TicketClient client;
                        Object data;
                        request: {
                            lookup: {
                                shared: {
                                    LicenseStateException stateFailure;
                                    try {
                                        client = this;
                                        data = tableRef;
                                        if (key <= 0L) {
                                            break request;
                                        }
                                        if (data == null) {
                                            break lookup;
                                        }
                                        try {
                                            // Calls a boolean method on the object held in this
                                            // field; true skips the request and applies the
                                            // current ticket as if it had been prolonged.
                                            Object pinger = ArgArrays.resolveField(-7449753525149435115L, key)
                                                    .get(client);
                                            Object[] sharedArguments = ArgArrays.pack(sharedKey);
                                            Method sharedMethod = ArgArrays.resolveMethod(-7208705480136640766L,
                                                    key);
                                            boolean isShared;
                                            try {
                                                isShared = (Boolean) sharedMethod.invoke(pinger, sharedArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (isShared) {
                                                prolonged = ticket;
                                                break prolong;
                                            }
                                            break shared;
                                        } catch (LicenseStateException thrown) {
                                            stateFailure = thrown;
                                        }
                                    } catch (LicenseStateException thrown) {
                                        try {
                                            throw unwrap(thrown);
                                        } catch (LicenseStateException rethrown) {
                                            stateFailure = rethrown;
                                        }
                                    }
                                    throw unwrap(stateFailure);
                                }
                                client = this;
                            }
                            LicenseTicket lookupTicket = ticket;
                            Object[] dataArguments = ArgArrays.pack(dataKey);
                            Method dataMethod = ArgArrays.resolveMethod(-7452196307021180251L, key);
                            try {
                                // Reads from the ticket itself the data that the prolong call
                                // needs.
                                data = dataMethod.invoke(lookupTicket, dataArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Prolongs through a method on this with the ticket data, a null second
                        // argument and prolongKey; the returned ticket replaces the original for
                        // the apply step.
                        Object[] prolongArguments = ArgArrays.pack(data, null, prolongKey);
                        Method prolongMethod = ArgArrays.resolveMethod(-7445754058216865131L, key);
                        TicketClient target = client;
                        try {
                            prolonged = (LicenseTicket) prolongMethod.invoke(target, prolongArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] applyArguments = ArgArrays.pack(prolonged, applyKey);
                    Method applyMethod = ArgArrays.resolveMethod(-7208626834375369847L, key);
                    try {
                        // Applying inside the same try means a LicenseStateException from the
                        // apply call itself also reaches the handler below, which then applies the
                        // original ticket.
                        applyMethod.invoke(this, applyArguments);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (LicenseStateException stateException) {
                    try {
                        Object[] applyArguments = ArgArrays.pack(ticket, applyKey);
                        Method applyMethod = ArgArrays.resolveMethod(-7208626834375369847L, key);
                        try {
                            applyMethod.invoke(this, applyArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (key <= 0L || tableRef != null) {
                            return;
                        }
                    } catch (LicenseStateException thrown) {
                        failure = thrown;
                        throw unwrap(failure);
                    }
                }
            }
            try {
                // Flag was false: the ticket found earlier is applied without any prolong attempt.
                Object[] applyArguments = ArgArrays.pack(ticket, applyKey);
                Method applyMethod = ArgArrays.resolveMethod(-7208626834375369847L, key);
                try {
                    applyMethod.invoke(this, applyArguments);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (LicenseStateException thrown) {
                failure = thrown;
            }
            // A LicenseStateException from this final apply is rethrown to the caller through
            // sneakyThrow.
            throw unwrap(failure);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reports ticket events. It reads the current ticket and, when there is one, its id and
     * installation id, passes them to a logging method, then makes two more calls on this. When a
     * ticket id exists, it runs a call on an object held in a field and sends an event carrying
     * the id to an object returned from another field.
     */
    @Override
    public void logTicketEvent(int keyHigh, byte keyByte, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long idKey = key ^ 0x50229385f100L;
            long installationKey = key ^ 0x62b957203111L;
            long logKey = key ^ 0x659d53a42cbaL;
            long loginKey = key ^ 0x5a2103c822b2L;
            // Splits loginKey into bits 32 to 63, 24 to 31 and 0 to 23 for a method taking the
            // int, byte, int form; the auth key below is split the same way.
            int loginHigh = (int) (loginKey >>> 32);
            int loginByte = (int) (loginKey << 32 >>> 56);
            int loginLow = (int) (loginKey << 40 >>> 40);
            long userKey = key ^ 0x7caf62f39d1eL;
            long authKey = key ^ 0xbf46cf48a84L;
            int authHigh = (int) (authKey >>> 32);
            int authByte = (int) (authKey << 32 >>> 56);
            int authLow = (int) (authKey << 40 >>> 40);
            long serverKey = key ^ 0x5051ea404c4L;
            long eventKey = key ^ 0x6e6189f37d5bL;
            String[] table = StringTable.entries();
            Object[] arguments = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(7685208654302713319L, key);
            LicenseTicket ticket;
            String[] tableRef;
            String ticketId;
            String installationId;
            try {
                // Current ticket from a no-argument method on this; it may be null.
                ticket = (LicenseTicket) method.invoke(this, arguments);
                tableRef = table;
                // Both ids start as null and stay null when there is no ticket, so the logging
                // call then receives two nulls.
                ticketId = null;
                installationId = null;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ids: {
                LicenseTicket current;
                Object[] idArguments;
                lookup: {
                    try {
                        current = ticket;
                        idArguments = tableRef;
                        // With a positive keyByte and a table, a null ticket skips both id
                        // lookups; otherwise the id and installation id are read from the ticket
                        // in that order.
                        if (keyByte <= 0) {
                            break lookup;
                        }
                        if (idArguments != null) {
                            if (current == null) {
                                break ids;
                            }
                            current = ticket;
                        }
                    } catch (IllegalArgumentException thrown) {
                        throw unwrap(thrown);
                    }
                    idArguments = ArgArrays.pack(idKey);
                }
                // Reads the ticket id with idKey; the installation id follows with its own key.
                Method idMethod = ArgArrays.resolveMethod(7581078998433309444L, key);
                LicenseTicket target = current;
                Object[] targetArguments = idArguments;
                String id;
                try {
                    id = (String) idMethod.invoke(target, targetArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ticketId = id;
                Object[] installationArguments = ArgArrays.pack(installationKey);
                Method installationMethod = ArgArrays.resolveMethod(7581166345334407675L, key);
                try {
                    installationId = (String) installationMethod.invoke(ticket, installationArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object receiver;
            finish: {
                fallback: {
                    IllegalArgumentException failure;
                    try {
                        // The logging call and the two calls after it run in this order whether or
                        // not a ticket id was found, before any check on ticketId.
                        Object[] logArguments = ArgArrays.pack(logKey, ticketId, installationId);
                        Method logMethod = ArgArrays.resolveMethod(7550981989521167747L, key);
                        try {
                            logMethod.invoke(this, logArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] loginArguments = ArgArrays.pack(loginHigh, (byte) loginByte, loginLow);
                        Method loginMethod = ArgArrays.resolveMethod(7580498948251142091L, key);
                        try {
                            loginMethod.invoke(this, loginArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Passes null as the first argument together with userKey.
                        Object[] userArguments = ArgArrays.pack(null, userKey);
                        Method userMethod = ArgArrays.resolveMethod(7661975132238899752L, key);
                        try {
                            userMethod.invoke(this, userArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        receiver = tableRef;
                        if (keyByte <= 0) {
                            break finish;
                        }
                        if (receiver == null) {
                            break fallback;
                        }
                        // Without a ticket id there is no event to send, so the method returns
                        // after the three calls above.
                        if (ticketId == null) {
                            return;
                        }
                    } catch (IllegalArgumentException thrown) {
                        try {
                            throw unwrap(thrown);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        // Calls a method on the object held in this field with the three unpacked
                        // auth key parts.
                        Object activation = ArgArrays.resolveField(7563490413729358383L, key).get(this);
                        Object[] authArguments = ArgArrays.pack(authHigh, (byte) authByte, authLow);
                        Method authMethod = ArgArrays.resolveMethod(7606997083463870730L, key);
                        try {
                            authMethod.invoke(activation, authArguments);
                            // Leaving through this label does not skip anything further: the
                            // receiver lookup below still runs, and the event goes to the object
                            // it returns.
                            break fallback;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException thrown) {
                        failure = thrown;
                    }
                    throw unwrap(failure);
                }
                // Asks the object held in this field for the event receiver, using serverKey.
                Object cache = ArgArrays.resolveField(7582994680704142004L, key).get(this);
                Object[] serverArguments = ArgArrays.pack(serverKey);
                Method serverMethod = ArgArrays.resolveMethod(7694500997821802667L, key);
                try {
                    receiver = serverMethod.invoke(cache, serverArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The event carries eventKey and the ticket id; a failure from it propagates through
            // sneakyThrow.
            Object[] eventArguments = ArgArrays.pack(eventKey, ticketId);
            Method eventMethod = ArgArrays.resolveMethod(7551054849118576511L, key);
            Object eventReceiver = receiver;
            try {
                eventMethod.invoke(eventReceiver, eventArguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Forwards the time information to a method on an object held in a field, together with the
     * key XOR a constant; VerificationException or any other failure from that method reaches the
     * caller unchanged.
     */
    @Override
    public void dispatchEvent(long key, TimeInfo timeInfo) throws VerificationException {
        try {
            long verifyKey = key ^ 0x3e34653dda79L;
            Object service = ArgArrays.resolveField(407510232182968190L, key).get(this);
            Object[] arguments = ArgArrays.pack(timeInfo, verifyKey);
            Method method = ArgArrays.resolveMethod(342426565249040563L, key);
            try {
                method.invoke(service, arguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Prolongs one ticket and returns a ProlongResult read from a static field chosen by outcome:
     * not floating, accepted or matching reply, prolonged, request failure, or any other error.
     * Only floating tickets reach the server. The reply code then decides between updating the
     * ticket from the reply, consulting the two checkers, and mapping the code to a result. Each
     * exit checks for a null result and, when the key parts select it, passes its own code from 1
     * to 6 to a static reporting method.
     */
    @Override
    @NotNull
    protected ProlongResult prolongTicket(int keyHigh, LicenseTicket ticket, byte keyByte, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long idKey = key ^ 0x5dae379e0534L;
            long validateKey = key ^ 0x651aff6778b5L;
            long floatingKey = key ^ 0x5242f7fa51b8L;
            long checkerKey = key ^ 0x6b6f90a46cd5L;
            long serviceKey = key ^ 0x889babff0f0L;
            long prolongKey = key ^ 0x368b7f2dbd0L;
            long titleKey = key ^ 0x1aaf25970995L;
            long notifyKey = key ^ 0x773346b55d16L;
            long updateKey = key ^ 0x72409414bd29L;
            long licenseIdKey = key ^ 0x6f35f33bc525L;
            String[] table = StringTable.entries();
            // The ticket id is read first; it is validated, sent with the request and used in the
            // log line if anything fails.
            Object[] idArguments = ArgArrays.pack(idKey);
            Method idMethod = ArgArrays.resolveMethod(-7133303088884918480L, key);
            String ticketId;
            String[] tableRef;
            try {
                ticketId = (String) idMethod.invoke(ticket, idArguments);
                tableRef = table;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ProlongResult notFloatingResult;
            notFloating: {
                ProlongResult handledResult;
                handled: {
                    ProlongResult codeResult;
                    resolved: {
                        ProlongResult prolongedResult;
                        try {
                            // Static validation of the ticket id with validateKey; an exception
                            // here is handled by the catch-all below, not thrown to the caller.
                            Object[] validateArguments = ArgArrays.pack(ticketId, validateKey);
                            Method validateMethod = ArgArrays.resolveMethod(-7131533203638582883L, key);
                            try {
                                validateMethod.invoke(null, validateArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] floatingArguments = ArgArrays.pack(floatingKey);
                            Method floatingMethod = ArgArrays.resolveMethod(-7002384250875054598L, key);
                            boolean floating;
                            try {
                                floating = (Boolean) floatingMethod.invoke(ticket, floatingArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // A ticket that is not floating is not sent to the server; its result
                            // comes from a static field and is returned after the null check.
                            if (!floating) {
                                notFloatingResult = (ProlongResult) ArgArrays.resolveField(-7070295193876380405L, key).get(null);
                                break notFloating;
                            }
                            Object[] checkerArguments = ArgArrays.pack();
                            Method checkerMethod = ArgArrays.resolveMethod(-7150723764072738355L, key);
                            ResponseChecker checker;
                            try {
                                checker = (ResponseChecker) checkerMethod.invoke(null, checkerArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ResponseChecker responseChecker = checker;
                            // AuthExceptionChecker is built with this client, the ticket id,
                            // checkerKey and the ticket; a boolean field read from it after the
                            // request takes part in the acceptance decision.
                            AuthExceptionChecker authChecker = new AuthExceptionChecker(this, ticketId, checkerKey, ticket);
                            Object pinger = ArgArrays.resolveField(-7131387402452992384L, key).get(this);
                            Object[] serviceArguments = ArgArrays.pack(serviceKey);
                            Method serviceMethod = ArgArrays.resolveMethod(-6990617485517693793L, key);
                            Object service;
                            try {
                                service = serviceMethod.invoke(pinger, serviceArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The prolong call on the service receives prolongKey, the ticket id
                            // and both checkers, and its return value is cast to
                            // ProlongTicketResponse.
                            Object[] prolongArguments = ArgArrays.pack(prolongKey, ticketId, authChecker, responseChecker);
                            Method prolongMethod = ArgArrays.resolveMethod(-7150657649811116908L, key);
                            Object prolongation;
                            try {
                                prolongation = prolongMethod.invoke(service, prolongArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ProlongTicketResponse response = (ProlongTicketResponse) prolongation;
                            ProlongTicketResponse currentResponse;
                            Object[] descriptionArguments;
                            describe: {
                                reload: {
                                    codeDone: {
                                        checkDone: {
                                            boolean accepted;
                                            decided: {
                                                ReflectionSupport outerError;
                                                outerWrap: {
                                                    ReflectionSupport middleError;
                                                    innerWrap: {
                                                        ReflectionSupport innerError;
                                                        try {
                                                            currentResponse = response;
                                                            descriptionArguments = tableRef;
                                                            // On the main path keyHigh is non-negative and the
                                                            // table exists, and from there the reply code
                                                            // chooses the branch.
                                                            if (keyHigh < 0) {
                                                                break describe;
                                                            }
                                                            if (descriptionArguments == null) {
                                                                break reload;
                                                            }
                                                            try {
                                                                // A reply code other than the one in this static
                                                                // field leads to the acceptance check; that code
                                                                // itself leads to the update path further down.
                                                                if (currentResponse.getResponseCode()
                                                                        != (ResponseCode) ArgArrays.resolveField(-7008067888264350992L,
                                                                        key).get(null)) {
                                                                    try {
                                                                        // The auth checker's boolean field is read first;
                                                                        // only when it is true is the response checker run
                                                                        // on the reply with a null second argument, and its
                                                                        // answer replaces the flag.
                                                                        accepted = ArgArrays.resolveField(-7151149351594500361L,
                                                                                key).getBoolean(authChecker);
                                                                        if (tableRef != null) {
                                                                            try {
                                                                                if (accepted) {
                                                                                    Object[] checkArguments = ArgArrays.pack(response,
                                                                                            null);
                                                                                    Method checkMethod = ArgArrays.resolveMethod(-7013278668793746286L,
                                                                                            key);
                                                                                    try {
                                                                                        accepted = (Boolean) checkMethod.invoke(responseChecker, checkArguments);
                                                                                        break decided;
                                                                                    } catch (InvocationTargetException e) {
                                                                                        throw e.getTargetException();
                                                                                    }
                                                                                }
                                                                                break checkDone;
                                                                            } catch (ReflectionSupport thrown) {
                                                                                outerError = thrown;
                                                                                break outerWrap;
                                                                            }
                                                                        }
                                                                        break decided;
                                                                    } catch (ReflectionSupport thrown) {
                                                                        middleError = thrown;
                                                                        break innerWrap;
                                                                    }
                                                                }
                                                                break codeDone;
                                                            } catch (ReflectionSupport thrown) {
                                                                innerError = thrown;
                                                            }
                                                        } catch (ReflectionSupport thrown) {
                                                            try {
                                                                throw unwrap(thrown);
                                                            } catch (ReflectionSupport rethrown) {
                                                                innerError = rethrown;
                                                            }
                                                        }
                                                        try {
                                                            throw unwrap(innerError);
                                                        } catch (ReflectionSupport thrown) {
                                                            middleError = thrown;
                                                        }
                                                    }
                                                    try {
                                                        throw unwrap(middleError);
                                                    } catch (ReflectionSupport thrown) {
                                                        outerError = thrown;
                                                    }
                                                }
                                                throw unwrap(outerError);
                                            }
                                            // Accepted: the result is the same static field that a
                                            // matching reply code and the catch-all handler also
                                            // return.
                                            if (accepted) {
                                                handledResult = (ProlongResult) ArgArrays.resolveField(-7070172282804235403L, key)
                                                        .get(null);
                                                break handled;
                                            }
                                        }
                                        Object responseCode;
                                        codeRead: {
                                            try {
                                                if (false) {
                                                    throw (ReflectionSupport) null;
                                                }
                                                // Not accepted: the reply code is compared with a
                                                // second static code; a match gives the same result
                                                // as acceptance, and anything else gives the same
                                                // field as a ticket that is not floating.
                                                responseCode = response.getResponseCode();
                                                if (keyLow <= 0) {
                                                    break codeRead;
                                                }
                                                if (responseCode
                                                        == (ResponseCode) ArgArrays.resolveField(-7079093838517598417L,
                                                        key).get(null)) {
                                                    codeResult = (ProlongResult) ArgArrays.resolveField(-7070172282804235403L,
                                                            key).get(null);
                                                    break resolved;
                                                }
                                            } catch (ReflectionSupport thrown) {
                                                throw unwrap(thrown);
                                            }
                                            responseCode = ArgArrays.resolveField(-7070295193876380405L, key)
                                                    .get(null);
                                        }
                                        codeResult = (ProlongResult) responseCode;
                                        break resolved;
                                    }
                                    currentResponse = response;
                                }
                                // Update path: the reply's description, a title built from
                                // titleKey and the reply, and the text are passed to a static
                                // notify call. The reply's token is then stored into the ticket
                                // with updateKey, and the ticket is added to a queue held by a
                                // field.
                                descriptionArguments = ArgArrays.pack();
                            }
                            Method descriptionMethod = ArgArrays.resolveMethod(-6992265201970801666L, key);
                            ProlongTicketResponse describedResponse = currentResponse;
                            Object[] describedArguments = descriptionArguments;
                            String description;
                            try {
                                description = (String) descriptionMethod.invoke(describedResponse, describedArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String title;
                            String text;
                            try {
                                Object[] titleArguments = ArgArrays.pack(titleKey, response);
                                Method titleMethod = ArgArrays.resolveMethod(-6992211272518748807L, key);
                                try {
                                    title = (String) titleMethod.invoke(null, titleArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                text = description;
                                if (tableRef != null) {
                                    // A null description becomes the empty string before it is
                                    // passed to the notify call.
                                    text = text == null ? "" : description;
                                }
                            } catch (ReflectionSupport thrown) {
                                throw unwrap(thrown);
                            }
                            // The last notify argument is an empty ProtocolFactory array.
                            Object[] notifyArguments = ArgArrays.pack(title, notifyKey, text,
                                    new ProtocolFactory[]{});
                            Method notifyMethod = ArgArrays.resolveMethod(-6992359838046969124L, key);
                            try {
                                notifyMethod.invoke(null, notifyArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] tokenArguments = ArgArrays.pack();
                            Method tokenMethod = ArgArrays.resolveMethod(-7151017596347736155L, key);
                            Object token;
                            try {
                                // A no-argument method on the reply yields the value stored into
                                // the ticket next.
                                token = tokenMethod.invoke(response, tokenArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] updateArguments = ArgArrays.pack(token, updateKey);
                            Method updateMethod = ArgArrays.resolveMethod(-7150969081489439648L, key);
                            try {
                                // The ticket is updated in place, so the caller's ticket object
                                // carries the new value once this returns.
                                updateMethod.invoke(ticket, updateArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object requestHandler = ArgArrays.resolveField(-7130891890516277599L, key).get(this);
                            Object[] queueArguments = ArgArrays.pack();
                            Method queueMethod = ArgArrays.resolveMethod(-7018768730583520346L, key);
                            Object queue;
                            try {
                                queue = queueMethod.invoke(requestHandler, queueArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] addArguments = ArgArrays.pack(ticket);
                            Method addMethod = ArgArrays.resolveMethod(-7018708317296435467L, key);
                            try {
                                // Adding the ticket to the queue is the last step before the
                                // success result is read.
                                addMethod.invoke(queue, addArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Success result field; its null check reports code 4 when keyByte is
                            // not positive.
                            prolongedResult = (ProlongResult) ArgArrays.resolveField(-7070146674390656417L, key).get(null);
                        } catch (ReflectionSupport | ServerRequestException requestFailure) {
                            try {
                                ProlongResult result = (ProlongResult) ArgArrays.resolveField(-7070630290772909915L, key).get(null);
                                // Reports code 5 when that field is null and keyLow is
                                // non-negative; the result is returned either way.
                                if (keyLow >= 0 && result == null) {
                                    Object[] reportArguments = ArgArrays.pack(5);
                                    Method reportMethod = ArgArrays.resolveMethod(-7150793401581355971L, key);
                                    try {
                                        reportMethod.invoke(null, reportArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                return result;
                            } catch (ReflectionSupport thrown) {
                                throw unwrap(thrown);
                            }
                        } catch (Throwable failure) {
                            StringBuilder builder = new StringBuilder();
                            // The log line is built from pool strings, the license id read from
                            // the ticket, the ticket id and the failure's class name, in that
                            // order.
                            StringBuilder prefix = builder.append(decodeString(1279767480 + (char) -27717, -1279767480 - 32085,
                                    (int) key));
                            Object[] licenseIdArguments = ArgArrays.pack(licenseIdKey);
                            Method licenseIdMethod = ArgArrays.resolveMethod(-7133214642606295601L, key);
                            String licenseId;
                            try {
                                licenseId = (String) licenseIdMethod.invoke(ticket, licenseIdArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            prefix.append(licenseId).append(decodeString(1279767480 + (char) -27718, -1279767480 - 23879, (int) key))
                                    .append(ticketId).append(decodeString(1279767480 + (char) -27719, -1279767480 - 20731, (int) key));
                            builder.append(failure.getClass().getName());
                            String message = failure.getMessage();
                            Object outcome;
                            ReflectionSupport outerError;
                            outcomeReady: {
                                logged: {
                                    Object logger;
                                    loggerReady: {
                                        messageAppended: {
                                            ReflectionSupport innerError;
                                            try {
                                                if (false) {
                                                    throw (ReflectionSupport) null;
                                                }
                                                outcome = tableRef;
                                                // The failure's message is appended only when it is
                                                // non-null, so a Throwable without a message still
                                                // logs its class name.
                                                if (keyByte > 0) {
                                                    break outcomeReady;
                                                }
                                                if (outcome == null) {
                                                    break logged;
                                                }
                                                logger = message;
                                                if (keyLow < 0) {
                                                    break loggerReady;
                                                }
                                                if (logger == null) {
                                                    break messageAppended;
                                                }
                                            } catch (ReflectionSupport thrown) {
                                                try {
                                                    throw unwrap(thrown);
                                                } catch (ReflectionSupport rethrown) {
                                                    innerError = rethrown;
                                                    throw unwrap(innerError);
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (ReflectionSupport) null;
                                                }
                                                builder.append(decodeString(1279767480 + (char) -27720,
                                                        -1279767480 + -(char) -15439, (int) key)).append(message);
                                                break messageAppended;
                                            } catch (ReflectionSupport thrown) {
                                                innerError = thrown;
                                            }
                                            throw unwrap(innerError);
                                        }
                                        // The logger comes from a static field and logs at info
                                        // level.
                                        logger = ArgArrays.resolveField(-7132808800535043349L, key).get(null);
                                    }
                                    ((Logger) logger).info(builder.toString());
                                }
                                try {
                                    if (false) {
                                        throw (ReflectionSupport) null;
                                    }
                                    // After logging, the result is the same field an accepted
                                    // reply returns.
                                    outcome = ArgArrays.resolveField(-7070172282804235403L, key).get(null);
                                } catch (ReflectionSupport thrown) {
                                    outerError = thrown;
                                    throw unwrap(outerError);
                                }
                            }
                            try {
                                ProlongResult result = (ProlongResult) outcome;
                                // Reports code 6 when that field is null and keyLow is positive.
                                if (keyLow > 0 && result == null) {
                                    Object[] reportArguments = ArgArrays.pack(6);
                                    Method reportMethod = ArgArrays.resolveMethod(-7150793401581355971L, key);
                                    try {
                                        reportMethod.invoke(null, reportArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                return result;
                            } catch (ReflectionSupport thrown) {
                                outerError = thrown;
                            }
                            throw unwrap(outerError);
                        }
                        // Reports code 4 when the success field is null and keyByte is not
                        // positive.
                        if (keyByte <= 0 && prolongedResult == null) {
                            Object[] reportArguments = ArgArrays.pack(4);
                            Method reportMethod = ArgArrays.resolveMethod(-7150793401581355971L, key);
                            try {
                                reportMethod.invoke(null, reportArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return prolongedResult;
                    }
                    try {
                        // Reports code 3 when the result chosen from the reply code is null and
                        // keyLow is non-negative.
                        if (keyLow >= 0 && codeResult == null) {
                            Object[] reportArguments = ArgArrays.pack(3);
                            Method reportMethod = ArgArrays.resolveMethod(-7150793401581355971L, key);
                            try {
                                reportMethod.invoke(null, reportArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return codeResult;
                    } catch (ReflectionSupport thrown) {
                        throw unwrap(thrown);
                    }
                }
                // Reports code 2 when the accepted result is null and keyByte is negative.
                if (keyByte < 0 && handledResult == null) {
                    Object[] reportArguments = ArgArrays.pack(2);
                    Method reportMethod = ArgArrays.resolveMethod(-7150793401581355971L, key);
                    try {
                        reportMethod.invoke(null, reportArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return handledResult;
            }
            // Reports code 1 when the not-floating result is null and keyLow is non-negative.
            if (keyLow >= 0 && notFloatingResult == null) {
                Object[] reportArguments = ArgArrays.pack(1);
                Method reportMethod = ArgArrays.resolveMethod(-7150793401581355971L, key);
                try {
                    reportMethod.invoke(null, reportArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return notFloatingResult;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Releases a ticket on a server and returns true only when the reply code equals a static
     * success code. A null server URL, a null ticket id or an empty ticket id is rejected with
     * false without contacting the server. A failure during the request is logged with the ticket
     * id, server URL and message and also gives false.
     */
    @Override
    protected boolean releaseTicket(long key, String serverUrl, String ticketId) {
        try {
            long pingerKey = key ^ 0x60984d00287eL;
            long releaseKey = key ^ 0x6b79404d035eL;
            String[] table = StringTable.entries();
            Throwable failure;
            failed: {
                rejected: {
                    Object current;
                    try {
                        current = serverUrl;
                        // First check: a null server URL is rejected before the ticket id is
                        // looked at.
                        if (table != null) {
                            if (current == null) {
                                break rejected;
                            }
                            current = ticketId;
                        }
                    } catch (Throwable thrown) {
                        throw unwrap(thrown);
                    }
                    Throwable pendingFailure;
                    pending: {
                        String[] tableRef;
                        tableReady: {
                            try {
                                tableRef = table;
                                if (key < 0L) {
                                    break tableReady;
                                }
                                // Second check: a null ticket id is rejected; it is skipped when
                                // the key is negative.
                                if (tableRef != null) {
                                    if (current == null) {
                                        break rejected;
                                    }
                                    current = ticketId;
                                }
                            } catch (Throwable thrown) {
                                throw unwrap(thrown);
                            }
                            try {
                                tableRef = table;
                            } catch (Throwable thrown) {
                                pendingFailure = thrown;
                                break pending;
                            }
                        }
                        Throwable releaseFailure;
                        released: {
                            responseReady: {
                                try {
                                    if (tableRef == null) {
                                        break responseReady;
                                    }
                                    try {
                                        // An empty ticket id is rejected too, so only a non-empty
                                        // id reaches the server.
                                        if (((String) current).isEmpty()) {
                                            break rejected;
                                        }
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break failed;
                                    }
                                } catch (Throwable thrown) {
                                    pendingFailure = thrown;
                                    break pending;
                                }
                                try {
                                    // The service that sends the request comes from the object
                                    // held in this field, asked with pingerKey.
                                    Object pinger = ArgArrays.resolveField(5009780562905802254L, key).get(this);
                                    Object[] pingerArguments = ArgArrays.pack(pingerKey);
                                    Method pingerMethod = ArgArrays.resolveMethod(5076188443984954385L, key);
                                    Object service;
                                    try {
                                        service = pingerMethod.invoke(pinger, pingerArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // The request is passed as a callback taking a parameter map
                                    // and a retry flag. It reads a request context from this and
                                    // calls a static release method with the server URL, ticket
                                    // id, context and map, returning a ReleaseTicketResponse.
                                    TicketRequest request = (map, retrying) -> {
                                        // Keys inside the callback are fixed constants,
                                        // independent of the key passed to releaseTicket.
                                        long lambdaKey = 25457114410303L;
                                        long contextKey = lambdaKey ^ 0x7647ed20acb1L;
                                        long releaseRequestKey = lambdaKey ^ 0x1a090450f144L;
                                        Object[] contextArguments = ArgArrays.pack(contextKey);
                                        Method contextMethod = ArgArrays.resolveMethod(-1216821870873453977L, lambdaKey);
                                        Object requestContext;
                                        try {
                                            requestContext = contextMethod.invoke(this, contextArguments);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] releaseArguments = ArgArrays.pack(serverUrl, releaseRequestKey, ticketId, requestContext, map);
                                        Method releaseMethod = ArgArrays.resolveMethod(-1235065897386502712L, lambdaKey);
                                        try {
                                            return (ReleaseTicketResponse) releaseMethod.invoke(null, releaseArguments);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                    };
                                    // A static call turns 1000L into the timeout argument of the
                                    // release call.
                                    Object[] timeoutArguments = ArgArrays.pack(1000L);
                                    Method timeoutMethod = ArgArrays.resolveMethod(4931537274139535545L, key);
                                    Object timeout;
                                    try {
                                        timeout = timeoutMethod.invoke(null, timeoutArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // The release call on the service gets releaseKey, the server
                                    // URL, the callback and the timeout; its result is the reply
                                    // checked below.
                                    Object[] releaseArguments = ArgArrays.pack(releaseKey, serverUrl, request, timeout);
                                    Method releaseMethod = ArgArrays.resolveMethod(4921777783202116634L, key);
                                    try {
                                        current = (Object) releaseMethod.invoke(service, releaseArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable thrown) {
                                    releaseFailure = thrown;
                                    break released;
                                }
                            }
                            try {
                                // The comparison sits inside a catch of Throwable, so a null reply
                                // or a failed field read is logged and reported as false rather
                                // than thrown.
                                ReleaseTicketResponse response = (ReleaseTicketResponse) current;
                                try {
                                    return response.getResponseCode()
                                            == (ResponseCode) ArgArrays.resolveField(5057612145656703614L,
                                            key).get(null);
                                } catch (Throwable thrown) {
                                    throw unwrap(thrown);
                                }
                            } catch (Throwable thrown) {
                                releaseFailure = thrown;
                            }
                        }
                        // Logs at info level with the ticket id, server URL and failure message
                        // between pool strings, then returns false.
                        Logger logger = (Logger) ArgArrays.resolveField(5011736993930672741L, key).get(null);
                        String message = releaseFailure.getMessage();
                        logger.info(decodeString(-1141357560 + -(char) -23537, -1141357560 + -(char) -32647, (int) key) + ticketId
                                + decodeString(-1141357560 + -(char) -23536, 1141357560 + (char) -15958, (int) key) + serverUrl
                                + decodeString(-1141357560 + -(char) -23542, 1141357560 + (char) -27615, (int) key) + message);
                        return false;
                    }
                    try {
                        throw unwrap(pendingFailure);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                }
                try {
                    // Rejected input ends here with false and no request.
                    return false;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
            }
            throw unwrap(failure);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Checks a server with a ping request and returns true only when the reply code equals a
     * static code. The key arithmetic runs before the try, and every Throwable from validation,
     * lookup or the request ends in false, so the method does not throw.
     */
    public boolean pingServer(long key, String serverUrl) {
        long validateKey = key ^ 0x63427b3f7060L;
        long pingerKey = key ^ 0xed13ee7f825L;
        long pingKey = key ^ 0x53033aad305L;
        try {
            try {
                // Static validation of the server URL with validateKey; a failure here gives false
                // like any other.
                Object[] validateArguments = ArgArrays.pack(serverUrl, validateKey);
                Method validateMethod = ArgArrays.resolveMethod(-7650857046142613176L, key);
                try {
                    validateMethod.invoke(null, validateArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object pinger = ArgArrays.resolveField(-7647887698961631659L, key).get(this);
                Object[] pingerArguments = ArgArrays.pack(pingerKey);
                Method pingerMethod = ArgArrays.resolveMethod(-7626476293410958262L, key);
                Object service;
                try {
                    service = pingerMethod.invoke(pinger, pingerArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Ping callback: it reads a request context from this and calls a static ping
                // method with the server URL, the context, the map and a fixed request key split
                // into int, byte and int, interleaved in that method's argument order.
                TicketRequest request = (map, retrying) -> {
                    long lambdaKey = 61722407335875L;
                    long contextKey = lambdaKey ^ 0x5942014bb64dL;
                    long pingRequestKey = lambdaKey ^ 0x509b87761955L;
                    // Splits the fixed request key into bits 32 to 63, 24 to 31 and 0 to 23.
                    int pingHigh = (int) (pingRequestKey >>> 32);
                    int pingByte = (int) (pingRequestKey << 32 >>> 56);
                    int pingLow = (int) (pingRequestKey << 40 >>> 40);
                    Object[] contextArguments = ArgArrays.pack(contextKey);
                    Method contextMethod = ArgArrays.resolveMethod(-729347906493857637L, lambdaKey);
                    Object requestContext;
                    try {
                        requestContext = contextMethod.invoke(this, contextArguments);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    Object[] pingArguments = ArgArrays.pack(pingHigh, serverUrl, (byte) pingByte, requestContext, map, pingLow);
                    Method pingMethod = ArgArrays.resolveMethod(-855123273745466338L, lambdaKey);
                    try {
                        return (PingResponse) pingMethod.invoke(null, pingArguments);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                };
                // A static call turns 1000L into the timeout argument of the ping call.
                Object[] timeoutArguments = ArgArrays.pack(1000L);
                Method timeoutMethod = ArgArrays.resolveMethod(-7770053730056488734L, key);
                Object timeout;
                try {
                    timeout = timeoutMethod.invoke(null, timeoutArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] pingArguments = ArgArrays.pack(pingKey, serverUrl, request, timeout);
                Method pingMethod = ArgArrays.resolveMethod(-7775811547937627071L, key);
                Object pingResult;
                try {
                    pingResult = pingMethod.invoke(service, pingArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null reply fails the cast-free call to getResponseCode with
                // NullPointerException, which the handlers turn into false.
                return ((PingResponse) pingResult).getResponseCode()
                        == (ResponseCode) ArgArrays.resolveField(-7607897834713089499L, key).get(null);
            } catch (Throwable e) {
                // Rethrown to the outer handler, which turns it into false.
                throw unwrap(e);
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Obtains a new ticket from the server at serverUrl. The service gets a request callback that
     * builds the request and wraps the reply with whether a parameter map was supplied, plus a
     * checker callback. A success code turns the reply into a ticket that is queued and returned.
     * Other outcomes become TicketException, TicketConfirmationException, TicketObtainException or
     * TicketExpired, chosen by the reply code and by the type of exception caught.
     */
    @Override
    @NotNull
    protected LicenseTicket obtainTicket(int keyHigh, String serverUrl, Consumer consumer, byte keyByte, int keyLow)
            throws TicketException, TicketConfirmationException, TicketObtainException, TicketExpired {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long validateKey = key ^ 0x4e91e5007b9L;
            long pingerKey = key ^ 0x697a5b888ffcL;
            long obtainKey = key ^ 0x629b56c5a4dcL;
            long titleKey = key ^ 0x7b5cc4a07699L;
            long notifyKey = key ^ 0x16c0a782221aL;
            long ticketKey = key ^ 0x3332c35719b2L;
            long agreementKey = key ^ 0x26e0920d9df9L;
            long detailsKey = key ^ 0x120376c17996L;
            long urlKey = key ^ 0x780d72ff6ba8L;
            long dialogKey = key ^ 0x5f88477f4b5L;
            long errorKey = key ^ 0x54cf315a927cL;
            long resultKey = key ^ 0x3ac44fff24eaL;
            long retryKey = key ^ 0x37cf54d8705bL;
            long trustKey = key ^ 0x65ee9067752cL;
            // Splits trustKey into bits 32 to 63, 24 to 31 and 0 to 23; the certificate and
            // describe keys are split the same way for their own calls.
            int trustHigh = (int) (trustKey >>> 32);
            int trustByte = (int) (trustKey << 32 >>> 56);
            int trustLow = (int) (trustKey << 40 >>> 40);
            long certificatesKey = key ^ 0x6c9e992dd3cbL;
            int certificatesHigh = (int) (certificatesKey >>> 32);
            int certificatesByte = (int) (certificatesKey << 32 >>> 56);
            int certificatesLow = (int) (certificatesKey << 40 >>> 40);
            long describeKey = key ^ 0xca0d2d6148eL;
            int describeHigh = (int) (describeKey >>> 32);
            int describeByte = (int) (describeKey << 32 >>> 56);
            int describeLow = (int) (describeKey << 40 >>> 40);
            long encodeKey = key ^ 0x56aad4a6a043L;
            String[] table = StringTable.entries();
            LicenseTicket ticket;
            created: {
                try {
                    // Static validation of the server URL; its failure is mapped by the typed
                    // handlers at the end of the method.
                    Object[] validateArguments = ArgArrays.pack(serverUrl, validateKey);
                    Method validateMethod = ArgArrays.resolveMethod(-2158396687116173679L, key);
                    try {
                        validateMethod.invoke(null, validateArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object pinger = ArgArrays.resolveField(-2160504051540655732L, key).get(this);
                    Object[] pingerArguments = ArgArrays.pack(pingerKey);
                    Method pingerMethod = ArgArrays.resolveMethod(-2166170274689309805L, key);
                    Object service;
                    try {
                        service = pingerMethod.invoke(pinger, pingerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The obtain call on the service receives obtainKey, the server URL, the
                    // request callback and the response checker callback.
                    Object[] obtainArguments = ArgArrays.pack(obtainKey, serverUrl, (TicketRequest<CertificateContext>) (map, retrying) -> {
                        // The callback's keys are fixed constants, independent of the key passed
                        // to obtainTicket.
                        long lambdaKey = 76644027586848L;
                        long installationKey = lambdaKey ^ 0x24d5cb6b98aeL;
                        long versionKey = lambdaKey ^ 0x668b462ee2eaL;
                        long requestKey = lambdaKey ^ 0x2266db949d55L;
                        int requestHigh = (int) (requestKey >>> 32);
                        int requestByte = (int) (requestKey << 32 >>> 56);
                        int requestLow = (int) (requestKey << 40 >>> 40);
                        ObtainTicketResponse ticketResponse;
                        boolean hasParameters;
                        try {
                            Object[] installationArguments = ArgArrays.pack(installationKey);
                            Method installationMethod = ArgArrays.resolveMethod(-2665101395448664456L, lambdaKey);
                            Object installation;
                            try {
                                installation = installationMethod.invoke(this, installationArguments);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] versionArguments = ArgArrays.pack(versionKey);
                            Method versionMethod = ArgArrays.resolveMethod(-2683453736263561238L, lambdaKey);
                            int intValue;
                            try {
                                intValue = (Integer) versionMethod.invoke(this, versionArguments);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            // The request gets the server URL, an installation value and an int
                            // from methods on this, an int field of this, false, the parameter map
                            // and the unpacked request key.
                            Object[] requestArguments = ArgArrays.pack(serverUrl, installation, intValue,
                                    ArgArrays.resolveField(-2683539409103232992L, lambdaKey).getInt(this), false,
                                    map, requestHigh, (byte) requestByte, requestLow);
                            Method requestMethod = ArgArrays.resolveMethod(-2683316989600473581L, lambdaKey);
                            try {
                                ticketResponse = (ObtainTicketResponse) requestMethod.invoke(null, requestArguments);
                                // Records whether a parameter map was supplied; the flag travels
                                // with the reply in the CertificateContext.
                                hasParameters = map != null;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw unwrap(thrown);
                        }
                        // Wraps the reply and the flag so both come back from the obtain call.
                        return new CertificateContext<>(ticketResponse, hasParameters);
                    }, (ResponseChecker<CertificateContext>) (candidate, error) -> {
                        try {
                            long lambdaKey = 43665594924240L;
                            String[] entries = StringTable.entries();
                            ResponseChecker checker;
                            AbstractFloatingResponse floatingResponse;
                            extracted: {
                                Object value;
                                unwrapped: {
                                    IllegalArgumentException failure;
                                    try {
                                        Object[] checkerArguments = ArgArrays.pack();
                                        Method checkerMethod = ArgArrays.resolveMethod(4543210373032030722L, lambdaKey);
                                        try {
                                            checker = (ResponseChecker) checkerMethod.invoke(null, checkerArguments);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        // With a table present, a null candidate skips the field
                                        // read and checks a null response.
                                        value = candidate;
                                        if (entries == null) {
                                            break unwrapped;
                                        }
                                        if (value == null) {
                                            floatingResponse = null;
                                            break extracted;
                                        }
                                    } catch (IllegalArgumentException thrown) {
                                        try {
                                            throw unwrap(thrown);
                                        } catch (IllegalArgumentException rethrown) {
                                            failure = rethrown;
                                            throw unwrap(failure);
                                        }
                                    }
                                    // Reads the reply out of the candidate object; a value of
                                    // another type fails the cast that follows.
                                    try {
                                        value = (Object) ArgArrays.resolveField(4423164732169123249L, lambdaKey)
                                                .get(candidate);
                                        break unwrapped;
                                    } catch (IllegalArgumentException thrown) {
                                        failure = thrown;
                                    }
                                    throw unwrap(failure);
                                }
                                floatingResponse = (AbstractFloatingResponse) value;
                            }
                            Object[] checkArguments = ArgArrays.pack(floatingResponse, error);
                            Method checkMethod = ArgArrays.resolveMethod(4423919571938365277L, lambdaKey);
                            try {
                                return (Boolean) checkMethod.invoke(checker, checkArguments);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (Throwable undeclared) {
                            throw sneakyThrow(undeclared);
                        }
                    });
                    // The obtain call's result is expected to be a CertificateContext, and it is
                    // cast as one right after.
                    Method obtainMethod = ArgArrays.resolveMethod(-2031225466515139688L, key);
                    Object obtained;
                    try {
                        obtained = obtainMethod.invoke(service, obtainArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The reply and the parameter flag are read back out of the returned context;
                    // Boolean.TRUE.equals turns a null flag into false.
                    CertificateContext context = (CertificateContext) obtained;
                    ObtainTicketResponse response = (ObtainTicketResponse) ArgArrays.resolveField(-2188359863468349070L,
                            key).get(context);
                    boolean hadParameters = Boolean.TRUE.equals(ArgArrays.resolveField(-2187275512576983850L, key)
                            .get(context));
                    failed: {
                        ObtainTicketResponse currentResponse;
                        Object[] reasonArguments;
                        argumentsReady: {
                            responseReady: {
                                ResponseCode responseCode;
                                ResponseCode code;
                                codesReady: {
                                    notOk: {
                                        try {
                                            if (false) {
                                                throw (TicketException) null;
                                            }
                                            // The reply code is compared with a static success
                                            // code; only a match creates a ticket.
                                            responseCode = response.getResponseCode();
                                            code = (ResponseCode) ArgArrays.resolveField(-2183622872132940292L,
                                                    key).get(null);
                                            if (table == null) {
                                                break codesReady;
                                            }
                                            if (responseCode != code) {
                                                break notOk;
                                            }
                                        } catch (TicketException thrown) {
                                            throw unwrap(thrown);
                                        }
                                        Object[] messageArguments = ArgArrays.pack();
                                        Method messageMethod = ArgArrays.resolveMethod(-2163387896663118606L, key);
                                        String description;
                                        try {
                                            description = (String) messageMethod.invoke(response, messageArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        String title;
                                        String text;
                                        try {
                                            Object[] titleArguments = ArgArrays.pack(titleKey, response);
                                            Method titleMethod = ArgArrays.resolveMethod(-2163191171352966539L,
                                                    key);
                                            try {
                                                title = (String) titleMethod.invoke(null, titleArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            text = description;
                                            // A null description becomes the empty string before
                                            // the notify call.
                                            if (table != null) {
                                                text = text == null ? "" : description;
                                            }
                                        } catch (TicketException thrown) {
                                            throw unwrap(thrown);
                                        }
                                        Object[] notifyArguments = ArgArrays.pack(title, notifyKey, text,
                                                new ProtocolFactory[]{});
                                        Method notifyMethod = ArgArrays.resolveMethod(-2163341672837554736L, key);
                                        try {
                                            // Notify call with the title, notifyKey, the text and
                                            // an empty ProtocolFactory array.
                                            notifyMethod.invoke(null, notifyArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] ticketDataArguments = ArgArrays.pack();
                                        Method ticketDataMethod = ArgArrays.resolveMethod(-2031694848593236284L, key);
                                        Object ticketData;
                                        try {
                                            ticketData = ticketDataMethod.invoke(response, ticketDataArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] longArguments = ArgArrays.pack();
                                        Method longMethod = ArgArrays.resolveMethod(-2031804671843927743L, key);
                                        long longValue;
                                        try {
                                            longValue = (Long) longMethod.invoke(response, longArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] signedArguments = ArgArrays.pack();
                                        Method signedMethod = ArgArrays.resolveMethod(-2031657169105493847L, key);
                                        Object signedData;
                                        try {
                                            signedData = signedMethod.invoke(response, signedArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] extraArguments = ArgArrays.pack();
                                        Method extraMethod = ArgArrays.resolveMethod(-2032136717261991711L, key);
                                        Object extraData;
                                        try {
                                            extraData = extraMethod.invoke(response, extraArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // The ticket is built by a method on this from the server
                                        // URL, four values read from the reply, one of them a
                                        // long, and ticketKey.
                                        Object[] createArguments = ArgArrays.pack(serverUrl, ticketData, longValue, signedData, ticketKey,
                                                extraData);
                                        Method createMethod = ArgArrays.resolveMethod(-2158460381588184586L, key);
                                        LicenseTicket newTicket;
                                        try {
                                            newTicket = (LicenseTicket) createMethod.invoke(this, createArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // The new ticket is what the method returns once it is
                                        // queued.
                                        ticket = newTicket;
                                        Object requestHandler = ArgArrays.resolveField(-2160150671848425043L, key)
                                                .get(this);
                                        Object[] queueArguments = ArgArrays.pack();
                                        Method queueMethod = ArgArrays.resolveMethod(-2192071090006371158L, key);
                                        Object queue;
                                        try {
                                            queue = queueMethod.invoke(requestHandler, queueArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] addArguments = ArgArrays.pack(ticket);
                                        Method addMethod = ArgArrays.resolveMethod(-2191871983669468679L, key);
                                        try {
                                            // Queues the ticket on the request handler's queue and
                                            // leaves the try on the success path.
                                            addMethod.invoke(queue, addArguments);
                                            break created;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (TicketException) null;
                                        }
                                        currentResponse = response;
                                        reasonArguments = table;
                                        // Not a success: on the main path the code is compared
                                        // with a second static code, and any other code ends in a
                                        // plain TicketException carrying the reply's message.
                                        if (keyHigh <= 0) {
                                            break argumentsReady;
                                        }
                                        if (reasonArguments == null) {
                                            break responseReady;
                                        }
                                        responseCode = currentResponse.getResponseCode();
                                        code = (ResponseCode) ArgArrays.resolveField(-2162079702582221049L,
                                                key).get(null);
                                    } catch (TicketException thrown) {
                                        throw unwrap(thrown);
                                    }
                                }
                                if (responseCode != code) {
                                    break failed;
                                }
                                currentResponse = response;
                            }
                            reasonArguments = ArgArrays.pack();
                        }
                        // Reason, details and url are read from the reply in that order.
                        Method reasonMethod = ArgArrays.resolveMethod(-2032211505546386840L, key);
                        ObtainTicketResponse reasonResponse = currentResponse;
                        Object[] reasonCallArguments = reasonArguments;
                        String reasonText;
                        try {
                            reasonText = (String) reasonMethod.invoke(reasonResponse, reasonCallArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String reason = reasonText;
                        Object[] detailsArguments = ArgArrays.pack();
                        Method detailsMethod = ArgArrays.resolveMethod(-2032005548386371261L, key);
                        String detailsText;
                        try {
                            detailsText = (String) detailsMethod.invoke(response, detailsArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String details = detailsText;
                        Object[] urlArguments = ArgArrays.pack();
                        Method urlMethod = ArgArrays.resolveMethod(-2032044014172638985L, key);
                        String url;
                        try {
                            url = (String) urlMethod.invoke(response, urlArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String check;
                        // On the main path a TicketConfirmationException is thrown only when
                        // reason, details and url are all non-null; if any one is null, control
                        // falls to the plain TicketException.
                        checked: {
                            String[] tableRef;
                            TicketException failure;
                            secondCheck: {
                                try {
                                    if (false) {
                                        throw (TicketException) null;
                                    }
                                    check = reason;
                                    tableRef = table;
                                    if (keyHigh <= 0) {
                                        break secondCheck;
                                    }
                                    if (tableRef != null) {
                                        if (check == null) {
                                            break failed;
                                        }
                                        check = details;
                                    }
                                } catch (TicketException thrown) {
                                    throw unwrap(thrown);
                                }
                                try {
                                    if (false) {
                                        throw (TicketException) null;
                                    }
                                    if (keyLow < 0) {
                                        break checked;
                                    }
                                    tableRef = table;
                                } catch (TicketException thrown) {
                                    failure = thrown;
                                    throw unwrap(failure);
                                }
                            }
                            try {
                                if (false) {
                                    throw (TicketException) null;
                                }
                                if (tableRef == null) {
                                    break checked;
                                }
                                if (check == null) {
                                    break failed;
                                }
                                check = url;
                                break checked;
                            } catch (TicketException thrown) {
                                failure = thrown;
                            }
                            throw unwrap(failure);
                        }
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (check != null) {
                                // The confirmation exception carries the reply message, reason,
                                // url, details and whether the request had a parameter map.
                                throw new TicketConfirmationException(response.getMessage(), reason, url, details, hadParameters);
                            }
                        } catch (TicketException thrown) {
                            throw unwrap(thrown);
                        }
                    }
                    // Plain failure: only the reply's message is carried.
                    throw new TicketException(response.getMessage());
                } catch (TicketException ticketFailure) {
                    throw new TicketException(ticketFailure.getMessage());
                } catch (TicketConfirmationException confirmationFailure) {
                    Object pinger = ArgArrays.resolveField(-2160504051540655732L, key).get(this);
                    Object[] pingerArguments = ArgArrays.pack(pingerKey);
                    Method pingerMethod = ArgArrays.resolveMethod(-2166170274689309805L, key);
                    Object service;
                    try {
                        service = pingerMethod.invoke(pinger, pingerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] agreementArguments = ArgArrays.pack(agreementKey);
                    Method agreementMethod = ArgArrays.resolveMethod(-2157483588095216900L, key);
                    Object agreementValue;
                    try {
                        agreementValue = agreementMethod.invoke(confirmationFailure, agreementArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] detailsArguments = ArgArrays.pack(detailsKey);
                    Method detailsMethod = ArgArrays.resolveMethod(-2021136782557595878L, key);
                    Object detailsValue;
                    try {
                        detailsValue = detailsMethod.invoke(confirmationFailure, detailsArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] urlArguments = ArgArrays.pack(urlKey);
                    Method urlMethod = ArgArrays.resolveMethod(-2021265880734679754L, key);
                    Object urlValue;
                    try {
                        urlValue = urlMethod.invoke(confirmationFailure, urlArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object defaultValue = ArgArrays.resolveField(-2186980688721070754L, key).get(null);
                    Object[] ownerArguments = ArgArrays.pack();
                    Method ownerMethod = ArgArrays.resolveMethod(-2208467674386599016L, key);
                    Object owner;
                    try {
                        owner = ownerMethod.invoke(null, ownerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The fixed arguments true, null and null sit between dialogKey and the
                    // consumer.
                    Object[] dialogArguments = ArgArrays.pack(serverUrl, agreementValue, detailsValue, urlValue, dialogKey, true, null, null, consumer,
                            defaultValue, owner);
                    Method dialogMethod = ArgArrays.resolveMethod(-2066137764469748415L, key);
                    ConfirmationResult confirmationResult;
                    try {
                        confirmationResult = (ConfirmationResult) dialogMethod.invoke(service, dialogArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String reason;
                    String reasonCheck;
                    reasonRead: {
                        ConfirmationResult current;
                        Object[] reasonArguments;
                        readFallback: {
                            resultReady: {
                                notConfirmed: {
                                    try {
                                        current = confirmationResult;
                                        reasonArguments = table;
                                        if (keyByte < 0) {
                                            break readFallback;
                                        }
                                        if (reasonArguments == null) {
                                            break resultReady;
                                        }
                                        // Asks the result for a boolean that chooses where the
                                        // reason comes from.
                                        Object[] confirmedArguments = ArgArrays.pack();
                                        Method confirmedMethod = ArgArrays.resolveMethod(-2047807311570415486L, key);
                                        ConfirmationResult checkedResult = current;
                                        boolean booleanValue;
                                        try {
                                            booleanValue = (Boolean) confirmedMethod.invoke(checkedResult, confirmedArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // When the result reports false, the reason comes from the
                                        // result itself with resultKey; when it reports true, the
                                        // reason is the text of an error object read from the
                                        // result with errorKey.
                                        if (!booleanValue) {
                                            break notConfirmed;
                                        }
                                    } catch (TicketException thrown) {
                                        throw unwrap(thrown);
                                    }
                                    Object[] errorArguments = ArgArrays.pack(errorKey);
                                    Method errorMethod = ArgArrays.resolveMethod(-2046290894934064056L, key);
                                    Object error;
                                    try {
                                        error = errorMethod.invoke(confirmationResult, errorArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] errorTextArguments = ArgArrays.pack();
                                    Method errorTextMethod = ArgArrays.resolveMethod(-2149481222407571810L, key);
                                    try {
                                        reason = (String) errorTextMethod.invoke(error, errorTextArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    TicketException failure;
                                    try {
                                        if (false) {
                                            throw (TicketException) null;
                                        }
                                        reasonCheck = reason;
                                        // A null error text falls back to the result's own reason;
                                        // a non-null one ends the attempt with
                                        // TicketObtainException carrying that text.
                                        if (keyLow <= 0 || table == null) {
                                            break reasonRead;
                                        }
                                        if (reasonCheck == null) {
                                            break notConfirmed;
                                        }
                                    } catch (TicketException thrown) {
                                        try {
                                            throw unwrap(thrown);
                                        } catch (TicketException rethrown) {
                                            failure = rethrown;
                                            throw unwrap(failure);
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (TicketException) null;
                                        }
                                        throw new TicketObtainException(reason);
                                    } catch (TicketException thrown) {
                                        failure = thrown;
                                    }
                                    throw unwrap(failure);
                                }
                                current = confirmationResult;
                            }
                            reasonArguments = ArgArrays.pack(resultKey);
                        }
                        Method reasonMethod = ArgArrays.resolveMethod(-2021004007348455172L, key);
                        ConfirmationResult target = current;
                        Object[] targetArguments = reasonArguments;
                        try {
                            reason = (String) reasonMethod.invoke(target, targetArguments);
                            reasonCheck = reason;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    try {
                        // A non-null reason produces a new TicketConfirmationException with the
                        // original message, this reason, the url and details read again from the
                        // first exception, and a boolean read from it with retryKey. A null reason
                        // gives TicketObtainException with the original message.
                        if (reasonCheck != null) {
                            String message = confirmationFailure.getMessage();
                            String confirmedReason = reason;
                            Object[] confirmedUrlArguments = ArgArrays.pack(urlKey);
                            Method confirmedUrlMethod = ArgArrays.resolveMethod(-2021265880734679754L, key);
                            String url;
                            try {
                                url = (String) confirmedUrlMethod.invoke(confirmationFailure, confirmedUrlArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] confirmedDetailsArguments = ArgArrays.pack(detailsKey);
                            Method confirmedDetailsMethod = ArgArrays.resolveMethod(-2021136782557595878L, key);
                            String details;
                            try {
                                details = (String) confirmedDetailsMethod.invoke(confirmationFailure, confirmedDetailsArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] retryArguments = ArgArrays.pack(retryKey);
                            Method retryMethod = ArgArrays.resolveMethod(-2157267834927838537L, key);
                            boolean booleanValue;
                            try {
                                booleanValue = (Boolean) retryMethod.invoke(confirmationFailure, retryArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new TicketConfirmationException(message, confirmedReason, url, details, booleanValue);
                        }
                    } catch (TicketException thrown) {
                        throw unwrap(thrown);
                    }
                    throw new TicketObtainException(confirmationFailure.getMessage());
                } catch (ConfirmationException confirmationException) {
                    Object[] messageArguments = ArgArrays.pack();
                    Method messageMethod = ArgArrays.resolveMethod(-2021108932956754180L, key);
                    String message;
                    try {
                        message = (String) messageMethod.invoke(confirmationException, messageArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw new TicketObtainException(message);
                } catch (ServerCertificateException certificateFailure) {
                    int messageId = -1384230270 - -(char) -6665;
                    Object pinger = ArgArrays.resolveField(-2160504051540655732L, key).get(this);
                    Object[] trustArguments = ArgArrays.pack(trustHigh, (byte) trustByte, trustLow);
                    Method trustMethod = ArgArrays.resolveMethod(-2199598866719094761L, key);
                    TrustInfo trust;
                    try {
                        trust = (TrustInfo) trustMethod.invoke(pinger, trustArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    TrustInfo trustInfo = trust;
                    // Decodes a pool entry and discards it, so the call only fills that slot of
                    // the decodedStrings cache.
                    decodeString(messageId, 1384230270 - (char) -5762, (int) key);
                    String description;
                    described: {
                        TrustInfo current;
                        Object certificates;
                        trustLoaded: {
                            try {
                                if (false) {
                                    throw (TicketException) null;
                                }
                                current = trustInfo;
                                certificates = table;
                                if (keyByte < 0) {
                                    break trustLoaded;
                                }
                                if (certificates != null) {
                                    // Without trust data there is no description, and the message
                                    // falls back to a fixed pool string.
                                    if (current == null) {
                                        description = null;
                                        break described;
                                    }
                                    current = trustInfo;
                                }
                            } catch (TicketException thrown) {
                                throw unwrap(thrown);
                            }
                            Object requestHandler = ArgArrays.resolveField(-2160150671848425043L, key).get(this);
                            Object[] certificatesArguments = ArgArrays.pack(certificatesHigh, (byte) certificatesByte, certificatesLow);
                            Method certificatesMethod = ArgArrays.resolveMethod(-2187610698106243021L, key);
                            try {
                                certificates = certificatesMethod.invoke(requestHandler, certificatesArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] describeArguments = ArgArrays.pack(certificates,
                                ArgArrays.resolveField(-2160150671848425043L, key).get(this) instanceof FloatingLicenseSource,
                                describeHigh, (byte) describeByte, describeLow);
                        Method describeMethod = ArgArrays.resolveMethod(-2199721031918386560L, key);
                        TrustInfo target = current;
                        try {
                            description = (String) describeMethod.invoke(target, describeArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    String details = description;
                    String message;
                    messageBuilt: {
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (details == null) {
                                // Message used when there is no description.
                                message = decodeString(-1384230270 - -(char) -6666, -1384099200 + -(char) -3212, (int) key);
                                break messageBuilt;
                            }
                        } catch (TicketException thrown) {
                            throw unwrap(thrown);
                        }
                        // A description is passed, with pool text appended, together with
                        // encodeKey and another pool string to a static encoding call; the result
                        // is placed between two pool strings.
                        Object[] encodeArguments = ArgArrays.pack(details
                                + decodeString(-1384230270 - -(char) -6667, 1384230270 - (char) -1636, (int) key), encodeKey,
                                decodeString(-1384230270 - -(char) -6668, 1384230270 - (char) -19368, (int) key));
                        Method encodeMethod = ArgArrays.resolveMethod(-2031948482514423568L, key);
                        String encoded;
                        try {
                            encoded = (String) encodeMethod.invoke(null, encodeArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        message = decodeString(-1384230270 - -(char) -6669, 1384230270 - (char) -13090, (int) key) + encoded
                                + decodeString(-1384230270 - -(char) -6670, 1384099200 + (char) -9317, (int) key);
                    }
                    throw new TicketObtainException(message);
                } catch (ReflectionSupport supportFailure) {
                    String message = supportFailure.getMessage();
                    TicketExpired expired;
                    expiredBuilt: {
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (message != null) {
                                expired = new TicketExpired(message);
                                break expiredBuilt;
                            }
                        } catch (TicketException thrown) {
                            throw unwrap(thrown);
                        }
                        expired = new TicketExpired();
                    }
                    throw expired;
                } catch (IOException e) {
                    String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(e, false);
                    String detail;
                    detailBuilt: {
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (e instanceof UnknownHostException) {
                                String message = e.getMessage();
                                detail = decodeString(-1384230270 - -(char) -6671, -1384230270 - -(char) -21099, (int) key) + message;
                                break detailBuilt;
                            }
                        } catch (TicketException thrown) {
                            throw unwrap(thrown);
                        }
                        detail = e.toString();
                    }
                    throw (TicketObtainException) new TicketObtainException(decodeString(-1384230270 - -(char) -6672, 1384099200 + (char) -9988, (int) key) + serverUrl
                            + decodeString(-1384230270 - -(char) -6673, -1384230270 - -(char) -14952, (int) key) + detail,
                            networkErrorSolutionMessage).initCause(e);
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new TicketObtainException(decodeString(-1384230270 - -(char) -6674, -1384230270 - -(char) -17360, (int) key) + serverUrl
                            + decodeString(-1384230270 - -(char) -6662, 1384230270 - (char) -18973, (int) key) + message,
                            e.getClass().getName());
                }
            }
            // Only the success path reaches here; a null ticket with a non-negative keyByte passes
            // code 7 to a static reporting method before the null is returned.
            if (keyByte >= 0 && ticket == null) {
                Object[] reportArguments = ArgArrays.pack(7);
                Method reportMethod = ArgArrays.resolveMethod(-2031362325310717135L, key);
                try {
                    reportMethod.invoke(null, reportArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return ticket;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a ResponseChecker that returns true for a floating response only when it is non-null,
     * its code differs from a static code, and three string-returning methods on it each return
     * non-null. Example: a reply whose three strings are all set but whose code matches the static
     * code gives false at the code check, before any string is read.
     */
    private static <R extends AbstractFloatingResponse> ResponseChecker<R> floatingResponseChecker() {
        return (response, error) -> {
            try {
                // Fixed key for the lookups inside the checker, the same for every call.
                long key = 43856239620716L;
                String[] table = StringTable.entries();
                AbstractFloatingResponse current;
                try {
                    current = response;
                    if (table != null) {
                        if (current == null) {
                            return false;
                        }
                        current = response;
                    }
                } catch (IllegalArgumentException thrown) {
                    throw unwrap(thrown);
                }
                codeChecked: {
                    IllegalArgumentException failure;
                    try {
                        if (table == null) {
                            break codeChecked;
                        }
                        // A reply carrying this static code is rejected outright.
                        if (current.getResponseCode()
                                == (ResponseCode) ArgArrays.resolveField(8344440495204507523L, key).get(null)) {
                            return false;
                        }
                    } catch (IllegalArgumentException thrown) {
                        try {
                            throw unwrap(thrown);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        current = response;
                        break codeChecked;
                    } catch (IllegalArgumentException thrown) {
                        failure = thrown;
                    }
                    throw unwrap(failure);
                }
                String text;
                firstChecked: {
                    IllegalArgumentException failure;
                    try {
                        Object[] arguments = ArgArrays.pack();
                        // The first string is read from current and the next two from response;
                        // current was set from response just above, so all three come from the
                        // same object.
                        Method method = ArgArrays.resolveMethod(8193029162452627479L, key);
                        AbstractFloatingResponse target = current;
                        try {
                            text = (String) method.invoke(target, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (table == null) {
                            break firstChecked;
                        }
                        if (text == null) {
                            return false;
                        }
                    } catch (IllegalArgumentException thrown) {
                        try {
                            throw unwrap(thrown);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        Object[] arguments = ArgArrays.pack();
                        Method method = ArgArrays.resolveMethod(8193036466672839484L, key);
                        try {
                            text = (String) method.invoke(response, arguments);
                            break firstChecked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException thrown) {
                        failure = thrown;
                    }
                    throw unwrap(failure);
                }
                secondChecked: {
                    IllegalArgumentException failure;
                    try {
                        if (table == null) {
                            break secondChecked;
                        }
                        if (text == null) {
                            return false;
                        }
                    } catch (IllegalArgumentException thrown) {
                        try {
                            throw unwrap(thrown);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        Object[] arguments = ArgArrays.pack();
                        Method method = ArgArrays.resolveMethod(8193143138535236232L, key);
                        try {
                            text = (String) method.invoke(response, arguments);
                            break secondChecked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException thrown) {
                        failure = thrown;
                    }
                    throw unwrap(failure);
                }
                try {
                    // Reached only after the first two strings were non-null, so the result
                    // depends on the third alone.
                    if (text != null) {
                        return true;
                    }
                    return false;
                } catch (IllegalArgumentException thrown) {
                    throw unwrap(thrown);
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        };
    }

    // Throws the error for a null @NotNull parameter (0) or return value (1 to 7).
    // The setting handed to the base, read after the null check that the constructor made before it.
    private static String setting(ApplicationService applicationService, long settingKey) {
        // Reports index 0, the first parameter, which throws and so stops the call to getSetting
        // below.
        if (applicationService == null) {
            reportNull(0);
        }
        // Splits settingKey into bits 32 to 63, 24 to 31 and 0 to 23, the same int, byte, int form
        // the public methods accept.
        return applicationService.getSetting((int) (settingKey >>> 32), (byte) (settingKey << 32 >>> 56), (int) (settingKey << 40 >>> 40));
    }

    /**
     * Builds and throws the exception for a null value. Index 0 selects one format with three
     * arguments and ends in IllegalArgumentException. Indexes 1 to 7 select another format with
     * two arguments and end in IllegalStateException. Format and arguments come from the string
     * pool, String.format fills them in, and the method never returns normally.
     */
    private static void reportNull(int index) {
        try {
            long key = 14081007458868L;
            String[] table = StringTable.entries();
            String format;
            formatChosen: {
                try {
                    switch (index) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        default:
                            // Format for index 0; indexes 1 to 7 share the one set after this
                            // block.
                            format = decodeString(-2104722060 - -(char) -15148, 2104722060 - (char) -20618, (int) key);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException thrown) {
                    throw unwrap(thrown);
                }
                format = decodeString(-2104722060 - -(char) -15147, 2104722060 - (char) -30713, (int) key);
            }
            int size;
            sizeChosen: {
                IllegalArgumentException failure;
                try {
                    // Sizes the argument array to the format. Example: index 3 gives an array of
                    // 2, index 0 an array of 3.
                    size = index;
                    if (table == null) {
                        break sizeChosen;
                    }
                    switch (size) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            size = 2;
                            break sizeChosen;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException thrown) {
                    try {
                        throw unwrap(thrown);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw unwrap(failure);
                    }
                }
                try {
                    size = 3;
                    break sizeChosen;
                } catch (IllegalArgumentException thrown) {
                    failure = thrown;
                }
                throw unwrap(failure);
            }
            Object[] values;
            firstSet: {
                IllegalArgumentException failure;
                firstAlternative: {
                    IllegalArgumentException innerFailure;
                    firstRethrow: {
                        try {
                            values = new Object[size];
                            if (table == null) {
                                break firstSet;
                            }
                            switch (index) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    break firstAlternative;
                                default:
                                    break;
                            }
                        } catch (IllegalArgumentException thrown) {
                            try {
                                throw unwrap(thrown);
                            } catch (IllegalArgumentException rethrown) {
                                innerFailure = rethrown;
                                break firstRethrow;
                            }
                        }
                        try {
                            try {
                                // Index 0 takes its first argument from one pool entry; indexes 1
                                // to 7 take it from another.
                                values[0] = decodeString(-2104722060 - -(char) -15146, -2104722060 - -(char) -3137, (int) key);
                                if (table == null) {
                                    break firstAlternative;
                                }
                                break firstSet;
                            } catch (IllegalArgumentException thrown) {
                                innerFailure = thrown;
                            }
                        } catch (IllegalArgumentException thrown) {
                            failure = thrown;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        throw unwrap(innerFailure);
                    } catch (IllegalArgumentException thrown) {
                        failure = thrown;
                        throw unwrap(failure);
                    }
                }
                try {
                    values[0] = decodeString(-2104722060 - -(char) -15145, 2104722060 - (char) -26481, (int) key);
                    break firstSet;
                } catch (IllegalArgumentException thrown) {
                    failure = thrown;
                }
                throw unwrap(failure);
            }
            secondSet: {
                IllegalArgumentException failure;
                secondAlternative: {
                    IllegalArgumentException innerFailure;
                    secondRethrow: {
                        try {
                            // Second argument: indexes 1 to 6 share one pool entry, 7 has its own,
                            // and 0 has a third.
                            switch (index) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                case 7:
                                    break secondAlternative;
                                default:
                                    values[1] = decodeString(-2104722060 - -(char) -15144, -2104722060 - -(char) -29923, (int) key);
                                    if (table == null) {
                                        break;
                                    }
                                    break secondSet;
                            }
                        } catch (IllegalArgumentException thrown) {
                            try {
                                throw unwrap(thrown);
                            } catch (IllegalArgumentException rethrown) {
                                innerFailure = rethrown;
                                break secondRethrow;
                            }
                        }
                        try {
                            try {
                                values[1] = decodeString(-2104722060 - -(char) -15143, 2104722060 - (char) -21183, (int) key);
                                if (table == null) {
                                    break secondAlternative;
                                }
                                break secondSet;
                            } catch (IllegalArgumentException thrown) {
                                innerFailure = thrown;
                            }
                        } catch (IllegalArgumentException thrown) {
                            failure = thrown;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        throw unwrap(innerFailure);
                    } catch (IllegalArgumentException thrown) {
                        failure = thrown;
                        throw unwrap(failure);
                    }
                }
                try {
                    values[1] = decodeString(-2104722060 - -(char) -15142, -2104722060 - -(char) -1262, (int) key);
                    break secondSet;
                } catch (IllegalArgumentException thrown) {
                    failure = thrown;
                }
                throw unwrap(failure);
            }
            try {
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        break;
                    default:
                        // Only index 0 has a third argument; the array for other indexes has two
                        // slots, so writing a third would overflow it.
                        values[2] = decodeString(-2104722060 - -(char) -15141, 2104722060 - (char) -21710, (int) key);
                        break;
                }
            } catch (IllegalArgumentException thrown) {
                try {
                    throw unwrap(thrown);
                } catch (IllegalArgumentException rethrown) {
                    throw unwrap(rethrown);
                }
            }
            RuntimeException exception;
            exceptionCreated: {
                String message;
                try {
                    // Fills the chosen format with the collected arguments; the exception type
                    // follows the same index split as the format.
                    message = String.format(format, values);
                    switch (index) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        default:
                            exception = new IllegalArgumentException(message);
                            break exceptionCreated;
                    }
                } catch (IllegalArgumentException thrown) {
                    throw unwrap(thrown);
                }
                // Indexes 1 to 7 give IllegalStateException with the formatted message.
                exception = new IllegalStateException(message);
            }
            throw exception;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns its argument unchanged, so throw unwrap(e) rethrows the same exception object.
     * Because the declared type is Throwable, these throws sit inside catches of Throwable that
     * end in sneakyThrow, or in pingServer in false.
     */
    private static Throwable unwrap(Throwable e) {
        return e;
    }

    // Decodes and caches an entry of the string pool.
    private static String decodeString(int id, int salt, int key) {
        // The slot is the low 16 bits of id ^ key ^ 0xffffd86c, and it must fall in 0 to 23 or the
        // array access fails. Example: if the XOR comes to 0x12340005, the slot is 5.
        int index = (id ^ key ^ 0xffffd86c) & 0xffff;
        // Each slot is decoded once; later calls whose arguments map to the same slot get the
        // cached string, so salt and key affect only the first call.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first char picks a seed from a fixed 256-entry table, with 255
            // handled by the default branch.
            switch (chars[0] & 0xff) {
                case 0: seed = 94; break;
                case 1: seed = 3; break;
                case 2: seed = 54; break;
                case 3: seed = 243; break;
                case 4: seed = 145; break;
                case 5: seed = 170; break;
                case 6: seed = 20; break;
                case 7: seed = 213; break;
                case 8: seed = 59; break;
                case 9: seed = 252; break;
                case 10: seed = 217; break;
                case 11: seed = 111; break;
                case 12: seed = 104; break;
                case 13: seed = 179; break;
                case 14: seed = 134; break;
                case 15: seed = 200; break;
                case 16: seed = 112; break;
                case 17: seed = 147; break;
                case 18: seed = 176; break;
                case 19: seed = 69; break;
                case 20: seed = 159; break;
                case 21: seed = 158; break;
                case 22: seed = 140; break;
                case 23: seed = 43; break;
                case 24: seed = 129; break;
                case 25: seed = 141; break;
                case 26: seed = 160; break;
                case 27: seed = 216; break;
                case 28: seed = 148; break;
                case 29: seed = 240; break;
                case 30: seed = 253; break;
                case 31: seed = 107; break;
                case 32: seed = 67; break;
                case 33: seed = 178; break;
                case 34: seed = 17; break;
                case 35: seed = 106; break;
                case 36: seed = 115; break;
                case 37: seed = 66; break;
                case 38: seed = 99; break;
                case 39: seed = 184; break;
                case 40: seed = 113; break;
                case 41: seed = 211; break;
                case 42: seed = 8; break;
                case 43: seed = 187; break;
                case 44: seed = 47; break;
                case 45: seed = 198; break;
                case 46: seed = 156; break;
                case 47: seed = 108; break;
                case 48: seed = 30; break;
                case 49: seed = 138; break;
                case 50: seed = 161; break;
                case 51: seed = 245; break;
                case 52: seed = 82; break;
                case 53: seed = 248; break;
                case 54: seed = 255; break;
                case 55: seed = 167; break;
                case 56: seed = 128; break;
                case 57: seed = 80; break;
                case 58: seed = 237; break;
                case 59: seed = 26; break;
                case 60: seed = 76; break;
                case 61: seed = 74; break;
                case 62: seed = 35; break;
                case 63: seed = 77; break;
                case 64: seed = 182; break;
                case 65: seed = 204; break;
                case 66: seed = 229; break;
                case 67: seed = 32; break;
                case 68: seed = 165; break;
                case 69: seed = 137; break;
                case 70: seed = 244; break;
                case 71: seed = 177; break;
                case 72: seed = 91; break;
                case 73: seed = 9; break;
                case 74: seed = 233; break;
                case 75: seed = 153; break;
                case 76: seed = 254; break;
                case 77: seed = 183; break;
                case 78: seed = 130; break;
                case 79: seed = 124; break;
                case 80: seed = 109; break;
                case 81: seed = 117; break;
                case 82: seed = 231; break;
                case 83: seed = 218; break;
                case 84: seed = 2; break;
                case 85: seed = 64; break;
                case 86: seed = 121; break;
                case 87: seed = 152; break;
                case 88: seed = 58; break;
                case 89: seed = 34; break;
                case 90: seed = 93; break;
                case 91: seed = 84; break;
                case 92: seed = 5; break;
                case 93: seed = 236; break;
                case 94: seed = 110; break;
                case 95: seed = 155; break;
                case 96: seed = 0; break;
                case 97: seed = 42; break;
                case 98: seed = 247; break;
                case 99: seed = 100; break;
                case 100: seed = 23; break;
                case 101: seed = 10; break;
                case 102: seed = 60; break;
                case 103: seed = 103; break;
                case 104: seed = 186; break;
                case 105: seed = 234; break;
                case 106: seed = 12; break;
                case 107: seed = 48; break;
                case 108: seed = 101; break;
                case 109: seed = 171; break;
                case 110: seed = 249; break;
                case 111: seed = 157; break;
                case 112: seed = 188; break;
                case 113: seed = 241; break;
                case 114: seed = 85; break;
                case 115: seed = 36; break;
                case 116: seed = 232; break;
                case 117: seed = 57; break;
                case 118: seed = 196; break;
                case 119: seed = 61; break;
                case 120: seed = 208; break;
                case 121: seed = 120; break;
                case 122: seed = 162; break;
                case 123: seed = 73; break;
                case 124: seed = 25; break;
                case 125: seed = 22; break;
                case 126: seed = 102; break;
                case 127: seed = 206; break;
                case 128: seed = 174; break;
                case 129: seed = 205; break;
                case 130: seed = 136; break;
                case 131: seed = 146; break;
                case 132: seed = 114; break;
                case 133: seed = 230; break;
                case 134: seed = 50; break;
                case 135: seed = 126; break;
                case 136: seed = 24; break;
                case 137: seed = 228; break;
                case 138: seed = 209; break;
                case 139: seed = 95; break;
                case 140: seed = 6; break;
                case 141: seed = 144; break;
                case 142: seed = 250; break;
                case 143: seed = 221; break;
                case 144: seed = 39; break;
                case 145: seed = 181; break;
                case 146: seed = 27; break;
                case 147: seed = 52; break;
                case 148: seed = 164; break;
                case 149: seed = 78; break;
                case 150: seed = 31; break;
                case 151: seed = 72; break;
                case 152: seed = 224; break;
                case 153: seed = 199; break;
                case 154: seed = 192; break;
                case 155: seed = 28; break;
                case 156: seed = 193; break;
                case 157: seed = 15; break;
                case 158: seed = 88; break;
                case 159: seed = 87; break;
                case 160: seed = 119; break;
                case 161: seed = 194; break;
                case 162: seed = 210; break;
                case 163: seed = 70; break;
                case 164: seed = 214; break;
                case 165: seed = 169; break;
                case 166: seed = 83; break;
                case 167: seed = 97; break;
                case 168: seed = 116; break;
                case 169: seed = 175; break;
                case 170: seed = 220; break;
                case 171: seed = 131; break;
                case 172: seed = 118; break;
                case 173: seed = 18; break;
                case 174: seed = 127; break;
                case 175: seed = 222; break;
                case 176: seed = 56; break;
                case 177: seed = 98; break;
                case 178: seed = 238; break;
                case 179: seed = 223; break;
                case 180: seed = 125; break;
                case 181: seed = 51; break;
                case 182: seed = 14; break;
                case 183: seed = 13; break;
                case 184: seed = 19; break;
                case 185: seed = 215; break;
                case 186: seed = 81; break;
                case 187: seed = 225; break;
                case 188: seed = 189; break;
                case 189: seed = 75; break;
                case 190: seed = 44; break;
                case 191: seed = 173; break;
                case 192: seed = 203; break;
                case 193: seed = 46; break;
                case 194: seed = 123; break;
                case 195: seed = 122; break;
                case 196: seed = 251; break;
                case 197: seed = 132; break;
                case 198: seed = 92; break;
                case 199: seed = 163; break;
                case 200: seed = 1; break;
                case 201: seed = 63; break;
                case 202: seed = 11; break;
                case 203: seed = 7; break;
                case 204: seed = 96; break;
                case 205: seed = 149; break;
                case 206: seed = 151; break;
                case 207: seed = 142; break;
                case 208: seed = 55; break;
                case 209: seed = 37; break;
                case 210: seed = 105; break;
                case 211: seed = 191; break;
                case 212: seed = 139; break;
                case 213: seed = 86; break;
                case 214: seed = 190; break;
                case 215: seed = 168; break;
                case 216: seed = 38; break;
                case 217: seed = 246; break;
                case 218: seed = 40; break;
                case 219: seed = 185; break;
                case 220: seed = 16; break;
                case 221: seed = 226; break;
                case 222: seed = 235; break;
                case 223: seed = 68; break;
                case 224: seed = 154; break;
                case 225: seed = 79; break;
                case 226: seed = 135; break;
                case 227: seed = 172; break;
                case 228: seed = 133; break;
                case 229: seed = 202; break;
                case 230: seed = 49; break;
                case 231: seed = 33; break;
                case 232: seed = 71; break;
                case 233: seed = 201; break;
                case 234: seed = 53; break;
                case 235: seed = 45; break;
                case 236: seed = 207; break;
                case 237: seed = 239; break;
                case 238: seed = 65; break;
                case 239: seed = 197; break;
                case 240: seed = 195; break;
                case 241: seed = 143; break;
                case 242: seed = 21; break;
                case 243: seed = 227; break;
                case 244: seed = 150; break;
                case 245: seed = 166; break;
                case 246: seed = 62; break;
                case 247: seed = 219; break;
                case 248: seed = 180; break;
                case 249: seed = 89; break;
                case 250: seed = 4; break;
                case 251: seed = 41; break;
                case 252: seed = 90; break;
                case 253: seed = 242; break;
                case 254: seed = 29; break;
                default: seed = 212; break;
            }
            int shift = seed;
            int mixed;
            // Two running keys, one for even and one for odd positions, start from the low and
            // second bytes of salt ^ key minus the seed, wrapped into 0 to 255. Example: a low
            // byte of 16 with seed 20 gives 16 - 20 = -4, which becomes 252.
            int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each char is XORed with the key for its parity, and that key then moves on by
            // rotating its 8 bits right by 3 and XORing in the char just decoded, so each output
            // char depends on all earlier chars of the same parity. Example: key 8 rotates to 1
            // before that XOR.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int slot = position;
                char current = chars[slot];
                if (parity == 0) {
                    chars[slot] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[slot] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Stores the interned result so later calls skip the decoding loop.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * The unchecked cast to a type variable is erased at run time, so any Throwable, checked or
     * not, is thrown as is. Callers write throw sneakyThrow(e) so the compiler sees the branch
     * end, since the declared RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
