/*
 * Builds and runs asynchronous requests over components taken from a target object, and returns
 * each result as a CompletableFuture. The constructor asks the target for a collection of
 * components and keeps the first one of each needed type, or null when none is found. Each public
 * method checks that its component is present, builds a ThrowableComputable and passes it with a
 * derived key to an instance method resolved by id; runAsync runs such computables on the executor
 * and completes a future. When the component is missing, the method logs an error and returns the
 * result of a static method called with a FallbackHolder. Error texts come from decodeString.
 * Checked exceptions leave unchanged through sneakyThrow.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutine.ModelItem;
import com.intellij.ide.remote.RequestException;
import com.intellij.ide.remote.ResultHolder;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.remote.ServiceException;
import com.intellij.ide.remote.ServiceFailure;
import com.intellij.ide.remote.connection.Connection;
import com.intellij.ide.consent.ConnectionState;
import com.intellij.ide.remote.EntryKind;
import com.intellij.ide.remote.model.ExtendedTimeInfo;
import com.intellij.ide.remote.model.FlagKey;
import com.intellij.ide.remote.Lease;
import com.intellij.ide.remote.model.LicenseRecord;
import com.intellij.ide.remote.ModelMarker;
import com.intellij.ide.remote.ScheduledEntryCache;
import com.intellij.ide.remote.model.ServiceRequest;
import com.intellij.ide.remote.model.SessionState;
import com.intellij.ide.remote.model.TextRequest;
import com.intellij.ide.remote.model.TextResult;
import com.intellij.ide.remote.TicketClient;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through ReflectionTable by numeric ids; keys travel as split ints.
public class RemoteServiceProxy {
    /**
     * Assigned last in the static initializer, after both string tables exist, so it is not ready
     * while the tables are being filled.
     */
    private static final Logger LOG;
    @NotNull
    private final ExecutorService executor;
    @NotNull
    private final Connection connection;
    @NotNull
    private final DialogOwner target;
    @NotNull
    private final SessionHost context;
    @Nullable
    private final ScheduledEntryCache provider;
    @Nullable
    private final LicenseRecord handler;
    @Nullable
    private final TicketClient projectHandler;
    @Nullable
    private final ModelMarker rootHandler;
    /**
     * Filled once by the static initializer with 18 entries; decodeString reads one entry by index
     * the first time that index is asked for.
     */
    private static final String[] strings;
    /**
     * Same length as strings and filled lazily, one slot per index, by decodeString; a null slot
     * means that entry has not been computed yet.
     */
    private static final String[] cache;

    static {
        // Holds the entries one chunk at a time; count is the next free slot and goes up by one
        // per chunk, so the chunks of both blocks together must number at most 18.
        String[] decoded = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The length of the current chunk, kept as a char; later lengths are read straight from
        // the packed text.
        char chunkLength = '0';
        // Starts at -1 because the loop increments position before it reads, so the first chunk
        // begins at offset 0.
        int position = -1;
        // Combined with the per-index mask for each char; the second block uses a different key.
        int key = 84;
        // False while the first packed block is processed and true for the second, so the loop
        // stops after two blocks.
        boolean lastBlock = false;
        while (true) {
            position++;
            // Takes the chunkLength chars that follow the current position as the next entry.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // Index restarts at 0 for every chunk, so each chunk gets the same sequence of masks
            // from its first char on.
            do {
                int mask;
                // The mask repeats every seven chars: chars 0 and 7 of a chunk get the same mask,
                // and so do chars 1 and 8.
                switch (index % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                // XOR with key ^ mask changes each char in place; applying the same value twice
                // gives back the first char.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so that equal entries share one String instance.
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk just read; position now points at the char that holds the next
            // chunk's length, if there is one.
            position += chunkLength;
            // While chars remain in the block, the char at position is read as the next chunk's
            // length and the loop goes on.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Both blocks are done once the second one runs out.
            if (lastBlock) {
                break;
            }
            // Switches to the second block: a fixed chunk length of 16, a new key, and position
            // reset to -1 so the next increment lands at 0.
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0010';
            position = -1;
            key = 119;
            lastBlock = true;
        }
        // Published only after both blocks are processed, so decodeString never sees a partly
        // filled table.
        strings = decoded;
        // Starts as all nulls; decodeString fills a slot the first time its index is used.
        cache = new String[18];
        LOG = Logger.getInstance(RemoteServiceProxy.class);
    }

    /**
     * Resolves the component collection from target and keeps one component of each needed type.
     * Any failure, including an exception thrown by the target's method, escapes the constructor
     * unchanged through sneakyThrow.
     */
    public RemoteServiceProxy(@NotNull Connection connection, @NotNull long key, @NotNull DialogOwner target,
                              @NotNull SessionHost context) {
        try {
            // Each call site combines the caller's key with its own constant by XOR, so one key
            // passed in yields a different key for each use.
            long contextKey = key ^ 0x230a5c30aa08L;
            executor = AppExecutorUtil.getAppExecutorService();
            this.connection = connection;
            this.target = target;
            this.context = context;
            // Packs the context and the derived key as the argument list for the method that is
            // invoked on target.
            Object[] componentArgs = ArgArrays.pack(context, contextKey);
            Method componentsMethod = ArgArrays.resolveMethod(7470343280965529688L, key);
            Collection components;
            try {
                // The value is used as a raw Collection; the ContainerUtil.find calls below pick
                // elements from it by type.
                components = (Collection) componentsMethod.invoke(target, componentArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the caller sees the exception the target's
                // method threw, not InvocationTargetException.
                throw e.getTargetException();
            }
            // ContainerUtil.find returns the first matching element or null, so when the
            // collection holds two LicenseRecords, only the first is kept.
            handler = (LicenseRecord) ContainerUtil.find(components, component -> component instanceof LicenseRecord);
            provider = (ScheduledEntryCache) ContainerUtil.find(components,
                    component -> component instanceof ScheduledEntryCache);
            projectHandler = (TicketClient) ContainerUtil.find(components, component -> component instanceof TicketClient);
            rootHandler = (ModelMarker) ContainerUtil.find(components, component -> component instanceof ModelMarker);
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable leave a constructor that declares none, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends list as one ServiceRequest after three checks: the ScheduledEntryCache field is set, a
     * call on list with a string argument returns true, and a ConnectionState read from a field
     * equals a static value. A failed check after the first yields a future built from an
     * IllegalStateException. If flags is non-null, the method goes straight to the FallbackHolder
     * path at its end.
     */
    public CompletableFuture invokeAll(List list, long key) {
        try {
            long messageKey = key ^ 0x4e4aa0bafac3L;
            long stateKey = key ^ 0x39fb7f3b6d79L;
            long clientInfoKey = key ^ 0x42966c3bdecL;
            long requestKey = key ^ 0x1c527218d16fL;
            // Splits requestKey into three parts: bits 32 to 63 as an int, bits 24 to 31 as a byte
            // and bits 0 to 23 as an int. For 0x123456789ABC the parts are 0x1234, 0x56 and
            // 0x789ABC; the methods that take split keys put them back together.
            int requestKeyHigh = (int) (requestKey >>> 32);
            int requestKeyByte = (int) (requestKey << 32 >>> 56);
            int requestKeyLow = (int) (requestKey << 40 >>> 40);
            long runKey = key ^ 0x7c962e184d06L;
            // Read again at several points in the class; the branches here run only when it is
            // null.
            int[] flags = LicenseResult.getSharedBuffer();
            if (flags == null) {
                // Read as Object so the same variable can later hold the Boolean result of the
                // check on list.
                Object accepted = (ScheduledEntryCache) ArgArrays.resolveField(1744369627094648678L, key).get(this);
                // With a non-negative key and no component, only an error is logged and the code
                // goes on to the FallbackHolder return at the end of the method.
                if (key >= 0L && accepted == null) {
                    ((Logger) ArgArrays.resolveField(1744432763367353717L, key).get(null))
                            .error(new IllegalStateException(decodeString(-1841664570 - 25621, 1841664570 - 3075,
                                    (int) key)));
                } else {
                    if (key >= 0L) {
                        // The string argument comes from decodeString; its index depends on the
                        // low 32 bits of key.
                        Object[] acceptArgs = ArgArrays.pack(decodeString(-1841664570 - 25622, 1841664570 - 1219,
                                (int) key));
                        Method acceptMethod = ArgArrays.resolveMethod(1763175814081489120L, key);
                        try {
                            accepted = acceptMethod.invoke(list, acceptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // A false answer from list stops the request before any connection state is
                    // read.
                    boolean acceptedValue = (Boolean) accepted;
                    if (!acceptedValue) {
                        // Builds the message text from messageKey, a string from decodeString and
                        // an empty argument array, through a static method resolved by id.
                        Object[] messageArgs = ArgArrays.pack(messageKey,
                                decodeString(-1841664570 - 25619, 1841664570 + 22751, (int) key), new Object[0]);
                        Method messageMethod = ArgArrays.resolveMethod(1984872036746025181L, key);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The same static method, id 1775370912424716824L, also wraps the
                        // FallbackHolder at the end, so every early exit here goes through one
                        // factory.
                        Object[] failedArgs = ArgArrays.pack(new IllegalStateException(message));
                        Method failedMethod = ArgArrays.resolveMethod(1775370912424716824L, key);
                        try {
                            return (CompletableFuture) failedMethod.invoke(null, failedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // The connection state is read only after list passed its check, so a rejected
                    // list never touches this component.
                    Object stateSource = ArgArrays.resolveField(1744476551657966696L, key).get(this);
                    Object[] stateArgs = ArgArrays.pack(stateKey);
                    Method stateMethod = ArgArrays.resolveMethod(1968211981582746027L, key);
                    ConnectionState state;
                    try {
                        state = (ConnectionState) stateMethod.invoke(stateSource, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Compares by reference with a static field, so only that exact instance lets
                    // the request go on.
                    if (state != (ConnectionState) ArgArrays.resolveField(1990542424137610483L, key).get(null)) {
                        Object[] messageArgs = ArgArrays.pack(messageKey,
                                decodeString(-1841664570 - 25620, 1841664570 + 19475, (int) key), new Object[0]);
                        Method messageMethod = ArgArrays.resolveMethod(1984872036746025181L, key);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failedArgs = ArgArrays.pack(new IllegalStateException(message));
                        Method failedMethod = ArgArrays.resolveMethod(1775370912424716824L, key);
                        try {
                            return (CompletableFuture) failedMethod.invoke(null, failedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // Read from the same field as the connection state, with its own derived key.
                    Object infoSource = ArgArrays.resolveField(1744476551657966696L, key).get(this);
                    Object[] infoArgs = ArgArrays.pack(clientInfoKey);
                    Method infoMethod = ArgArrays.resolveMethod(1985729189445190210L, key);
                    ClientInfo clientInfo;
                    try {
                        clientInfo = (ClientInfo) infoMethod.invoke(infoSource, infoArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The split parts of requestKey go into the constructor apart from each other,
                    // around clientInfo, together with a static EntryKind field and the caller's
                    // list.
                    ServiceRequest request = new ServiceRequest(requestKeyHigh, clientInfo, (byte) requestKeyByte,
                            (EntryKind) ArgArrays.resolveField(1968412559322638559L, key).get(null), list, requestKeyLow);
                    // The computable uses a fixed key of its own rather than the caller's key, so
                    // it runs the same way whatever key invokeAll got.
                    Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                        long lambdaKey = 20569977282544L;
                        long sendKey = lambdaKey ^ 0x575a70226866L;
                        long resultKey = lambdaKey ^ 0x1a870e50508dL;
                        Object component = ArgArrays.resolveField(6707614982667715141L, lambdaKey).get(this);
                        Object[] sendArgs = ArgArrays.pack(request, sendKey);
                        Method sendMethod = ArgArrays.resolveMethod(6808252751365596389L, lambdaKey);
                        try {
                            // Sends the request first; the result lookup below runs only when the
                            // send did not throw.
                            sendMethod.invoke(component, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ArgArrays.pack(
                                ArgArrays.resolveField(6707614982667715141L, lambdaKey).get(this), resultKey);
                        Method resultMethod = ArgArrays.resolveMethod(6708061913674764743L, lambdaKey);
                        try {
                            // Reads the value through an instance method of this class, passing
                            // the component and a derived key, and returns it as a TimeInfo.
                            return (TimeInfo) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    });
                    Method runMethod = ArgArrays.resolveMethod(1744575347672025716L, key);
                    try {
                        // Hands runKey and the computable to an instance method of this class; its
                        // future is the method's result.
                        return (CompletableFuture) runMethod.invoke(this, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Reached when flags is non-null or when the component was missing with a non-negative
            // key.
            Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
            Method fallbackMethod = ArgArrays.resolveMethod(1775370912424716824L, key);
            try {
                return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs a four-step computable on the LicenseRecord component: read a session, open it, read
     * the result, then run a follow-up. The key arrives as three parts and is rebuilt first.
     */
    public CompletableFuture openSession(int keyHigh, byte keyByte, int keyLow) {
        try {
            // Puts the split parts back together: for 0x1234, 0x56 and 0x789ABC the key is
            // 0x123456789ABC. The shifts through bit 56 and bit 40 drop the sign bits the casts to
            // long bring in.
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long runKey = key ^ 0x6f825e73f207L;
            int[] flags = LicenseResult.getSharedBuffer();
            // Only a missing LicenseRecord with flags null leads to the fallback; a non-null flags
            // value goes on to the computable.
            if (flags == null && (LicenseRecord) ArgArrays.resolveField(-6398019839640047170L, key).get(this) == null) {
                ((Logger) ArgArrays.resolveField(-6398371181736766860L, key).get(null))
                        .error(new IllegalStateException(decodeString(-497934930 - 26362, -497934930 - 17312,
                                (int) key)));
                Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
                Method fallbackMethod = ArgArrays.resolveMethod(-6367402247968959207L, key);
                try {
                    return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                long lambdaKey = 49481732077652L;
                long sessionKey = lambdaKey ^ 0x60da786c6a76L;
                long openKey = lambdaKey ^ 0x277b0cd06101L;
                long resultKey = lambdaKey ^ 0x253281703729L;
                long followUpKey = lambdaKey ^ 0x2b36e26cd01fL;
                // The same field is read twice, once as the receiver of the open call and once as
                // the source of the session.
                Object component = ArgArrays.resolveField(4229870562423073848L, lambdaKey).get(this);
                Object sessionSource = ArgArrays.resolveField(4229870562423073848L, lambdaKey).get(this);
                Object[] sessionArgs = ArgArrays.pack(sessionKey);
                Method sessionMethod = ArgArrays.resolveMethod(4169387889260175408L, lambdaKey);
                Object session;
                try {
                    // The session value comes from the component itself and is passed back to it
                    // in the open call below.
                    session = sessionMethod.invoke(sessionSource, sessionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] openArgs = ArgArrays.pack(openKey, session);
                Method openMethod = ArgArrays.resolveMethod(4116810911543797962L, lambdaKey);
                try {
                    // Opening has to come before the result read, because the result is read from
                    // the same component afterwards.
                    openMethod.invoke(component, openArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] resultArgs = ArgArrays.pack(
                        ArgArrays.resolveField(4229870562423073848L, lambdaKey).get(this), resultKey);
                Method resultMethod = ArgArrays.resolveMethod(4229985542618035811L, lambdaKey);
                TimeInfo result;
                try {
                    result = (TimeInfo) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] followUpArgs = ArgArrays.pack(
                        ArgArrays.resolveField(4229870562423073848L, lambdaKey).get(this), followUpKey);
                Method followUpMethod = ArgArrays.resolveMethod(4232535401952865126L, lambdaKey);
                try {
                    // The follow-up runs after the result is read; if it throws, the result is
                    // dropped and the exception goes to the future instead.
                    followUpMethod.invoke(this, followUpArgs);
                    return result;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = ArgArrays.resolveMethod(-6398232858052348555L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chains four calls: a static call turns record into a source, then a Function, a Predicate
     * and a Consumer are each passed to a method on the previous value. Values that pass the
     * Predicate lead to a URL being opened with BrowserUtil.
     */
    private void openInBrowser(LicenseRecord record, long key) {
        try {
            Object[] recordStreamArgs = ArgArrays.pack(record);
            Method recordStreamMethod = ArgArrays.resolveMethod(-1602064980447018262L, key);
            Object recordStream;
            try {
                recordStream = recordStreamMethod.invoke(null, recordStreamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps each entry to the TimeInfo that a no-argument method on the entry returns.
            Object[] mapArgs = ArgArrays.pack((Function<LicenseRecord, TimeInfo>) entry -> {
                try {
                    // Lambdas use fixed keys rather than the enclosing method's key.
                    long mapKey = 91664505204957L;
                    Object[] infoArgs = ArgArrays.pack();
                    Method infoMethod = ArgArrays.resolveMethod(8169402193807196421L, mapKey);
                    try {
                        return (TimeInfo) infoMethod.invoke(entry, infoArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method mapMethod = ArgArrays.resolveMethod(-1601949266663880847L, key);
            Object mappedStream;
            try {
                mappedStream = mapMethod.invoke(recordStream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Keeps a TimeInfo only when it is an ExtendedTimeInfo and its detail value gives
            // Boolean.TRUE for a new FlagKey.
            Object[] filterArgs = ArgArrays.pack((Predicate<TimeInfo>) info -> {
                try {
                    long checkKey = 79050313112047L;
                    long detailsKey = checkKey ^ 0x110aa27b1a9L;
                    int detailsKeyHigh = (int) (detailsKey >>> 32);
                    int detailsKeyByte = (int) (detailsKey << 32 >>> 56);
                    int detailsKeyLow = (int) (detailsKey << 40 >>> 40);
                    long flagKey = checkKey ^ 0x43caea0e9a34L;
                    int[] flags = LicenseResult.getSharedBuffer();
                    // A plain TimeInfo is rejected before the cast below, so the cast only runs on
                    // ExtendedTimeInfo values while flags is null.
                    if (flags == null && !(info instanceof ExtendedTimeInfo)) {
                        return false;
                    }
                    ExtendedTimeInfo details = (ExtendedTimeInfo) info;
                    Object[] detailsArgs = ArgArrays.pack(detailsKeyHigh, (byte) detailsKeyByte, detailsKeyLow);
                    Method detailsMethod = ArgArrays.resolveMethod(1769482247469576619L, checkKey);
                    Object detailsValue;
                    try {
                        detailsValue = detailsMethod.invoke(details, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] flagArgs = ArgArrays.pack(new FlagKey(), flagKey);
                    Method flagMethod = ArgArrays.resolveMethod(1769377945215933941L, checkKey);
                    Object flag;
                    try {
                        flag = flagMethod.invoke(detailsValue, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Boolean.TRUE.equals treats null and any non-Boolean value as false, so a
                    // missing flag never passes.
                    return Boolean.TRUE.equals(flag);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method filterMethod = ArgArrays.resolveMethod(-1595630043457625834L, key);
            Object filteredStream;
            try {
                filteredStream = filterMethod.invoke(mappedStream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Builds the URL from the captured record and a field of this object, not from the
            // consumer's argument; the argument only decides how often the URL is built.
            Object[] actionArgs = ArgArrays.pack((Consumer<TimeInfo>) info -> {
                try {
                    long browseKey = 139185137100328L;
                    long dataKey = browseKey ^ 0x2cfe4a9c6d5L;
                    long numberKey = browseKey ^ 0x1de0bd6ba17bL;
                    int numberKeyHigh = (int) (numberKey >>> 32);
                    int numberKeyByte = (int) (numberKey << 32 >>> 56);
                    int numberKeyLow = (int) (numberKey << 40 >>> 40);
                    long baseKey = browseKey ^ 0x7f80a404f947L;
                    long firstKey = browseKey ^ 0x165d8793f28bL;
                    int firstKeyHigh = (int) (firstKey >>> 32);
                    int firstKeyByte = (int) (firstKey << 32 >>> 56);
                    int firstKeyLow = (int) (firstKey << 40 >>> 40);
                    long secondKey = browseKey ^ 0x626152403317L;
                    int secondKeyHigh = (int) (secondKey >>> 32);
                    int secondKeyByte = (int) (secondKey << 32 >>> 56);
                    int secondKeyLow = (int) (secondKey << 40 >>> 40);
                    long thirdKey = browseKey ^ 0x1edf70faf596L;
                    int thirdKeyHigh = (int) (thirdKey >>> 32);
                    int thirdKeyByte = (int) (thirdKey << 32 >>> 56);
                    int thirdKeyLow = (int) (thirdKey << 40 >>> 40);
                    long urlKey = browseKey ^ 0x46177ae34318L;
                    Object[] dataArgs = ArgArrays.pack(dataKey);
                    Method dataMethod = ArgArrays.resolveMethod(-6364710229107266904L, browseKey);
                    Object data;
                    try {
                        data = dataMethod.invoke(record, dataArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] numberArgs = ArgArrays.pack(numberKeyHigh, (byte) numberKeyByte, numberKeyLow);
                    Method numberMethod = ArgArrays.resolveMethod(-6364447272680248849L, browseKey);
                    int number;
                    try {
                        number = (Integer) numberMethod.invoke(data, numberArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The number becomes its decimal text, for example 42 becomes "42", and is
                    // passed to the URL builder as a String.
                    String numberText = Integer.toString(number);
                    // The base string comes from a field of this object, not from the record.
                    Object baseSource = ArgArrays.resolveField(-6575013033378351457L, browseKey).get(this);
                    Object[] baseArgs = ArgArrays.pack(baseKey);
                    Method baseMethod = ArgArrays.resolveMethod(-6364585389159262243L, browseKey);
                    String base;
                    try {
                        base = (String) baseMethod.invoke(baseSource, baseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    int[] flags = LicenseResult.getSharedBuffer();
                    Object[] firstArgs = ArgArrays.pack(firstKeyHigh, (byte) firstKeyByte, firstKeyLow);
                    Method firstMethod = ArgArrays.resolveMethod(-6394661822606012454L, browseKey);
                    Object first;
                    try {
                        // First step of a three-call chain: a static call, then a call on each
                        // result, with a split key for each step.
                        first = firstMethod.invoke(null, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] secondArgs = ArgArrays.pack(secondKeyHigh, (byte) secondKeyByte, secondKeyLow);
                    Method secondMethod = ArgArrays.resolveMethod(-6394421029791592916L, browseKey);
                    Object second;
                    try {
                        second = secondMethod.invoke(first, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] thirdArgs = ArgArrays.pack(thirdKeyHigh, (byte) thirdKeyByte, thirdKeyLow);
                    Method thirdMethod = ArgArrays.resolveMethod(-6394307918126411494L, browseKey);
                    Object third;
                    try {
                        third = thirdMethod.invoke(second, thirdArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Passes base, the number text, a null third argument and urlKey to the last
                    // object in the chain.
                    Object[] urlArgs = ArgArrays.pack(base, numberText, null, urlKey);
                    Method urlMethod = ArgArrays.resolveMethod(-6364568934345056893L, browseKey);
                    String url;
                    try {
                        url = (String) urlMethod.invoke(third, urlArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A null URL is skipped only while flags is null.
                    if (flags == null && url == null) {
                        return;
                    }
                    // BrowserUtil.browse opens the URL in the system browser.
                    BrowserUtil.browse(url);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method actionMethod = ArgArrays.resolveMethod(-1601916633039747682L, key);
            try {
                // The Consumer runs once for each value that passed the Predicate.
                actionMethod.invoke(filteredStream, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends list as a ServiceRequest through the ScheduledEntryCache component, with fewer checks
     * than invokeAll: no check on list and no connection state test. When the component is
     * missing, it logs an error and falls back.
     */
    public CompletableFuture submitBatch(int keyHigh, byte keyByte, int keyLow, List list) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long clientInfoKey = key ^ 0x5b62b52e806cL;
            long requestKey = key ^ 0x4319a1f5ecefL;
            int requestKeyHigh = (int) (requestKey >>> 32);
            int requestKeyByte = (int) (requestKey << 32 >>> 56);
            int requestKeyLow = (int) (requestKey << 40 >>> 40);
            long runKey = key ^ 0x23ddfdf57086L;
            int[] flags = LicenseResult.getSharedBuffer();
            if (flags == null) {
                // A present component sends the request; the error log and fallback below run only
                // when it is null.
                if ((ScheduledEntryCache) ArgArrays.resolveField(2717185310815959782L, key).get(this) != null) {
                    // Client info comes from a different field than the component checked above.
                    Object infoSource = ArgArrays.resolveField(2717358761852236264L, key).get(this);
                    Object[] infoArgs = ArgArrays.pack(clientInfoKey);
                    Method infoMethod = ArgArrays.resolveMethod(2742381452030934978L, key);
                    ClientInfo clientInfo;
                    try {
                        clientInfo = (ClientInfo) infoMethod.invoke(infoSource, infoArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Built the same way as in invokeAll, but from this method's own derived keys.
                    ServiceRequest request = new ServiceRequest(requestKeyHigh, clientInfo, (byte) requestKeyByte,
                            (EntryKind) ArgArrays.resolveField(2796832672353235611L, key).get(null), list, requestKeyLow);
                    // Sends the request and then reads the result, in the same order as in
                    // invokeAll.
                    Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                        long lambdaKey = 66061491659747L;
                        long sendKey = lambdaKey ^ 0x79fa01ac5475L;
                        long resultKey = lambdaKey ^ 0x34277fde6c9eL;
                        Object component = ArgArrays.resolveField(6991014791627243094L, lambdaKey).get(this);
                        Object[] sendArgs = ArgArrays.pack(request, sendKey);
                        Method sendMethod = ArgArrays.resolveMethod(7091176471841396982L, lambdaKey);
                        try {
                            sendMethod.invoke(component, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ArgArrays.pack(
                                ArgArrays.resolveField(6991014791627243094L, lambdaKey).get(this), resultKey);
                        Method resultMethod = ArgArrays.resolveMethod(6990990034294238676L, lambdaKey);
                        try {
                            return (TimeInfo) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    });
                    Method runMethod = ArgArrays.resolveMethod(2717259656463923188L, key);
                    try {
                        return (CompletableFuture) runMethod.invoke(this, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                ((Logger) ArgArrays.resolveField(2717120903232966901L, key).get(null))
                        .error(new IllegalStateException(decodeString(1104657960 - (char) -30221, 1104657960 - 26009,
                                (int) key)));
            }
            // Reached directly when flags is non-null, with no error logged.
            Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
            Method fallbackMethod = ArgArrays.resolveMethod(2676049929621723032L, key);
            try {
                return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies the given SessionState to a component in a background task and returns the updated
     * SessionState through the future. The work is set up only for a positive key.
     */
    public CompletableFuture attachListener(@NotNull long key, @NotNull SessionState state) {
        try {
            long runKey = key ^ 0x77d06b68b76L;
            int[] flags = LicenseResult.getSharedBuffer();
            // Overwritten with the future from the run method when key is positive.
            Object result = this;
            if (key > 0L) {
                // The log and fallback happen only when flags is null and the component is
                // missing.
                if (flags == null
                        && (ScheduledEntryCache) ArgArrays.resolveField(-2430460539821113066L, key).get(this) == null) {
                    ((Logger) ArgArrays.resolveField(-2430532368579253499L, key).get(null))
                            .error(new IllegalStateException(decodeString(-1164688020 - -(char) -30119,
                                    -1164688020 - -24083, (int) key)));
                    Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
                    Method fallbackMethod = ArgArrays.resolveMethod(-2390538821897016216L, key);
                    try {
                        return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                    long lambdaKey = 15428650673167L;
                    long applyKey = lambdaKey ^ 0x67c13661d23aL;
                    long resultKey = lambdaKey ^ 0x63a1f5e2b72L;
                    Object component = ArgArrays.resolveField(2803808479032195514L, lambdaKey).get(this);
                    // The caller's state is captured by the lambda and sent with its own derived
                    // key.
                    Object[] applyArgs = ArgArrays.pack(state, applyKey);
                    Method applyMethod = ArgArrays.resolveMethod(2689612521041061683L, lambdaKey);
                    try {
                        applyMethod.invoke(component, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resultArgs = ArgArrays.pack(
                            ArgArrays.resolveField(2803808479032195514L, lambdaKey).get(this), resultKey);
                    Method resultMethod = ArgArrays.resolveMethod(2803717783213779512L, lambdaKey);
                    Object updated;
                    try {
                        updated = resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The updated state is read after the apply call returns, so it reflects that
                    // call.
                    return (SessionState) updated;
                });
                Method runMethod = ArgArrays.resolveMethod(-2430393615406871548L, key);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets a trimmed name on the LicenseRecord component, then decides whether the lookup
     * succeeded. A confirmed ExtendedTimeInfo counts as success; otherwise a check is run and its
     * ServiceException, if any, is thrown. The name must not be null, since trim is called on it.
     */
    public CompletableFuture lookupByName(@NotNull String name, long key) {
        try {
            long runKey = key ^ 0x70516872e7efL;
            int[] flags = LicenseResult.getSharedBuffer();
            Object result = this;
            // Nothing is scheduled for a key of zero or below.
            if (key > 0L) {
                if (flags == null && (LicenseRecord) ArgArrays.resolveField(-5558087312323419050L, key).get(this) == null) {
                    ((Logger) ArgArrays.resolveField(-5558439625149986916L, key).get(null))
                            .error(new IllegalStateException(decodeString(-732943440 - -30636,
                                    -732943440 - -(char) -23498, (int) key)));
                    Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
                    Method fallbackMethod = ArgArrays.resolveMethod(-5599541454326710031L, key);
                    try {
                        return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                    long lambdaKey = 36570889680576L;
                    long nameKey = lambdaKey ^ 0x2b3903232f95L;
                    long detailsKey = lambdaKey ^ 0x67b72d11de86L;
                    int detailsKeyHigh = (int) (detailsKey >>> 32);
                    int detailsKeyByte = (int) (detailsKey << 32 >>> 56);
                    int detailsKeyLow = (int) (detailsKey << 40 >>> 40);
                    long flagKey = lambdaKey ^ 0x256d6d38f51bL;
                    long waitKey = lambdaKey ^ 0x4dc76ec12115L;
                    long resultKey = lambdaKey ^ 0x29708e8379bdL;
                    int[] lookupFlags = LicenseResult.getSharedBuffer();
                    Object component = ArgArrays.resolveField(8369808651403698860L, lambdaKey).get(this);
                    // Leading and trailing whitespace is removed before the name is sent, so " abc
                    // " and "abc" make the same request.
                    Object[] nameArgs = ArgArrays.pack(nameKey, name.trim());
                    Method nameMethod = ArgArrays.resolveMethod(8626035906756109918L, lambdaKey);
                    try {
                        nameMethod.invoke(component, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Stays null unless the check produces a ServiceException; a null here at the
                    // end means success.
                    ServiceException failure = null;
                    try {
                        Object infoSource = ArgArrays.resolveField(8369808651403698860L, lambdaKey).get(this);
                        Object[] infoArgs = ArgArrays.pack();
                        Method infoMethod = ArgArrays.resolveMethod(8593710450515560216L, lambdaKey);
                        TimeInfo info;
                        try {
                            info = (TimeInfo) infoMethod.invoke(infoSource, infoArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Starts as the info value and is replaced by null or by the check outcome
                        // when flags is null.
                        Object outcome = info;
                        if (lookupFlags == null) {
                            boolean confirmed = false;
                            // Only an ExtendedTimeInfo can confirm; any other TimeInfo goes to the
                            // wait path.
                            if (info instanceof ExtendedTimeInfo) {
                                ExtendedTimeInfo details = (ExtendedTimeInfo) info;
                                Object[] detailsArgs = ArgArrays.pack(detailsKeyHigh, (byte) detailsKeyByte,
                                        detailsKeyLow);
                                Method detailsMethod = ArgArrays.resolveMethod(8620188878973623940L, lambdaKey);
                                Object detailsValue;
                                try {
                                    detailsValue = detailsMethod.invoke(details, detailsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] flagArgs = ArgArrays.pack(new FlagKey(), flagKey);
                                Method flagMethod = ArgArrays.resolveMethod(8620295932127736538L, lambdaKey);
                                Object flag;
                                try {
                                    flag = flagMethod.invoke(detailsValue, flagArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                confirmed = Boolean.TRUE.equals(flag);
                            }
                            if (confirmed) {
                                // A confirmed flag skips the check entirely and counts as success.
                                outcome = null;
                            } else {
                                // The nested computable turns a ServiceException from the check
                                // into a return value instead of a thrown exception, so the
                                // outcome read below is either null or that exception.
                                Object[] waitArgs = ArgArrays.pack(waitKey, (ThrowableComputable) () -> {
                                    long checkLambdaKey = 90279616588012L;
                                    long checkKey = checkLambdaKey ^ 0x32c7961c21fbL;
                                    try {
                                        Object checker = ArgArrays.resolveField(3029792004817157248L, checkLambdaKey)
                                                .get(this);
                                        Object[] checkArgs = ArgArrays.pack(checkKey);
                                        Method checkMethod = ArgArrays.resolveMethod(3027993838860614525L, checkLambdaKey);
                                        try {
                                            checkMethod.invoke(checker, checkArgs);
                                            return null;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (ServiceException checkFailure) {
                                        return checkFailure;
                                    }
                                });
                                Method waitMethod = ArgArrays.resolveMethod(8369600537829336679L, lambdaKey);
                                Object pending;
                                try {
                                    pending = waitMethod.invoke(this, waitArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Passes 5000 with TimeUnit.MILLISECONDS, which is five seconds,
                                // to a method on the pending value; what it returns becomes the
                                // outcome.
                                Object[] timeoutArgs = ArgArrays.pack(5000L, TimeUnit.MILLISECONDS);
                                Method timeoutMethod = ArgArrays.resolveMethod(8369746509615920690L, lambdaKey);
                                try {
                                    outcome = timeoutMethod.invoke(pending, timeoutArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        // The outcome is treated as a ServiceException, so null means the check
                        // reported no error.
                        failure = (ServiceException) outcome;
                    } catch (Throwable ignored) {
                        // a check that fails leaves no error to report
                    }
                    // Success reads and returns the result through the component; otherwise the
                    // saved ServiceException is thrown, and the future completes with it.
                    if (lookupFlags == null && failure == null) {
                        Object[] resultArgs = ArgArrays.pack(
                                ArgArrays.resolveField(8369808651403698860L, lambdaKey).get(this), resultKey);
                        Method resultMethod = ArgArrays.resolveMethod(8369906039624726775L, lambdaKey);
                        try {
                            return (TimeInfo) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    throw failure;
                });
                Method runMethod = ArgArrays.resolveMethod(-5558296473855090531L, key);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a saved SessionState, sends a new ServiceRequest, reads a list of entries and then
     * restores the saved state. The list is the future's value.
     */
    public CompletableFuture refreshState(long key) {
        try {
            long runKey = key ^ 0x6cbe1750f9e9L;
            int[] flags = LicenseResult.getSharedBuffer();
            // Falls back only when flags is null and the ScheduledEntryCache field is missing.
            if (flags == null && (ScheduledEntryCache) ArgArrays.resolveField(-5991424921178360951L, key).get(this) == null) {
                ((Logger) ArgArrays.resolveField(-5991361510556247654L, key).get(null))
                        .error(new IllegalStateException(decodeString(-1418570610 - -26828, -1418570610 - -32082,
                                (int) key)));
                Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
                Method fallbackMethod = ArgArrays.resolveMethod(-6031320076611068169L, key);
                try {
                    return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                long lambdaKey = 66458573410124L;
                long stateKey = lambdaKey ^ 0x2f094610f6abL;
                int stateKeyHigh = (int) (stateKey >>> 32);
                int stateKeyByte = (int) (stateKey << 32 >>> 56);
                int stateKeyLow = (int) (stateKey << 40 >>> 40);
                long infoKey = lambdaKey ^ 0x284b6350a873L;
                long requestKey = lambdaKey ^ 0x7cc70ead7449L;
                long applyKey = lambdaKey ^ 0x799eb5bb38daL;
                long listKey = lambdaKey ^ 0x15b3e3d0d994L;
                int listKeyHigh = (int) (listKey >>> 32);
                int listKeyByte = (int) (listKey << 32 >>> 56);
                int listKeyLow = (int) (listKey << 40 >>> 40);
                long restoreKey = lambdaKey ^ 0x55b8e2f6f979L;
                // The same field is read fresh for each step.
                Object stateOwner = ArgArrays.resolveField(984619865575133945L, lambdaKey).get(this);
                Object[] stateArgs = ArgArrays.pack(stateKeyHigh, (byte) stateKeyByte, stateKeyLow);
                Method stateMethod = ArgArrays.resolveMethod(1066764811587913501L, lambdaKey);
                SessionState savedState;
                try {
                    // Saved before the request so it can be put back once the entries are read.
                    savedState = (SessionState) stateMethod.invoke(stateOwner, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object requestOwner = ArgArrays.resolveField(984619865575133945L, lambdaKey).get(this);
                Object infoOwner = ArgArrays.resolveField(984753728072538615L, lambdaKey).get(this);
                Object[] infoArgs = ArgArrays.pack(infoKey);
                Method infoMethod = ArgArrays.resolveMethod(1013756658399205341L, lambdaKey);
                ClientInfo clientInfo;
                try {
                    clientInfo = (ClientInfo) infoMethod.invoke(infoOwner, infoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // This request uses the two-argument ServiceRequest constructor with the whole
                // requestKey, unlike the split-key form in invokeAll and submitBatch.
                Object[] applyArgs = ArgArrays.pack(new ServiceRequest(requestKey, clientInfo), applyKey);
                Method applyMethod = ArgArrays.resolveMethod(1065078267354133593L, lambdaKey);
                try {
                    applyMethod.invoke(requestOwner, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object listOwner = ArgArrays.resolveField(984619865575133945L, lambdaKey).get(this);
                Object[] listArgs = ArgArrays.pack(listKeyHigh, (byte) listKeyByte, listKeyLow);
                Method listMethod = ArgArrays.resolveMethod(1016023571254803229L, lambdaKey);
                List entries;
                try {
                    // The entries are read after the request is applied and before the state is
                    // restored.
                    entries = (List) listMethod.invoke(listOwner, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object restoreOwner = ArgArrays.resolveField(984619865575133945L, lambdaKey).get(this);
                Object[] restoreArgs = ArgArrays.pack(savedState, restoreKey);
                Method restoreMethod = ArgArrays.resolveMethod(1013413474808581232L, lambdaKey);
                try {
                    // Restoring runs only when every earlier step succeeded; an exception before
                    // this point leaves the changed state in place.
                    restoreMethod.invoke(restoreOwner, restoreArgs);
                    return entries;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = ArgArrays.resolveMethod(-5991218926259945829L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Submits a TextRequest with text and a lease consumer that runs callback, then returns the
     * TextResult through the future. Failures run a cleanup call on the TicketClient component
     * before they are rethrown.
     */
    public CompletableFuture subscribeWithCallback(@NotNull long key, @NotNull @Nullable String text,
                                                   @Nullable Runnable callback) {
        try {
            long runKey = key ^ 0xc403870ee0bL;
            int[] flags = LicenseResult.getSharedBuffer();
            Object result = this;
            // For a key of zero or below, nothing is scheduled.
            if (key > 0L) {
                if (flags == null && (TicketClient) ArgArrays.resolveField(-4956385208804661889L, key).get(this) == null) {
                    ((Logger) ArgArrays.resolveField(-4956201988011798920L, key).get(null))
                            .error(new IllegalStateException(decodeString(-2074969170 - -12042, -2074969170 - -19028,
                                    (int) key)));
                    Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
                    Method fallbackMethod = ArgArrays.resolveMethod(-4922976837056181995L, key);
                    try {
                        return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                    long lambdaKey = 112146850905799L;
                    long prepareKey = lambdaKey ^ 0x1c6da7d0fadbL;
                    long requestKey = lambdaKey ^ 0x4a86bc932e4L;
                    int requestKeyHigh = (int) (requestKey >>> 32);
                    int requestKeyByte = (int) (requestKey << 32 >>> 56);
                    int requestKeyLow = (int) (requestKey << 40 >>> 40);
                    long submitKey = lambdaKey ^ 0x5e6d592788b4L;
                    long resultKey = lambdaKey ^ 0x6dcd6555f1baL;
                    long flagKey = lambdaKey ^ 0x3e71e081755eL;
                    int flagKeyHigh = (int) (flagKey >>> 32);
                    int flagKeyByte = (int) (flagKey << 32 >>> 56);
                    int flagKeyLow = (int) (flagKey << 40 >>> 40);
                    long detailKey = lambdaKey ^ 0x57251c4380d8L;
                    int detailKeyHigh = (int) (detailKey >>> 32);
                    int detailKeyByte = (int) (detailKey << 32 >>> 56);
                    int detailKeyLow = (int) (detailKey << 40 >>> 40);
                    long cleanupKey = lambdaKey ^ 0x6d46d6d5644dL;
                    // Read once when the task starts and used later to decide how to handle a
                    // RequestException.
                    int[] requestFlags = LicenseResult.getSharedBuffer();
                    try {
                        Object component = ArgArrays.resolveField(-275171669313199514L, lambdaKey).get(this);
                        Object[] prepareArgs = ArgArrays.pack(prepareKey);
                        Method prepareMethod = ArgArrays.resolveMethod(-50713476512737330L, lambdaKey);
                        try {
                            // The prepare call comes first, so a failure anywhere after it reaches
                            // a catch clause that may clean up.
                            prepareMethod.invoke(component, prepareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object requestTarget = ArgArrays.resolveField(-275171669313199514L, lambdaKey).get(this);
                        // The TextRequest gets the split request key around text and the lease
                        // consumer; the consumer may run after this task has returned.
                        Object[] submitArgs = ArgArrays.pack(submitKey, new TextRequest(requestKeyHigh,
                                (byte) requestKeyByte, text, (Consumer<Lease>) lease -> {
                            try {
                                long callbackKey = 121702672853633L;
                                int[] callbackFlags = LicenseResult.getSharedBuffer();
                                // A null lease never runs the callback.
                                if (lease == null) {
                                    return;
                                }
                                // With flags null, a missing callback is skipped rather than
                                // called.
                                if (callbackFlags == null && callback == null) {
                                    return;
                                }
                                callback.run();
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        }, requestKeyLow));
                        Method submitMethod = ArgArrays.resolveMethod(-50766168428262352L, lambdaKey);
                        try {
                            submitMethod.invoke(requestTarget, submitArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ArgArrays.pack(
                                ArgArrays.resolveField(-275171669313199514L, lambdaKey).get(this), resultKey);
                        Method resultMethod = ArgArrays.resolveMethod(-279041141470596880L, lambdaKey);
                        Object response;
                        try {
                            response = resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return (TextResult) response;
                    } catch (RequestException failure) {
                        if (requestFlags == null) {
                            Object[] flagArgs = ArgArrays.pack(flagKeyHigh, (byte) flagKeyByte, flagKeyLow);
                            Method flagMethod = ArgArrays.resolveMethod(-19698102367727548L, lambdaKey);
                            boolean flagged;
                            try {
                                flagged = (Boolean) flagMethod.invoke(failure, flagArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String detail = null;
                            // The detail text is read only for an exception that is not flagged; a
                            // flagged one is cleaned up without reading it.
                            if (!flagged) {
                                Object[] detailArgs = ArgArrays.pack(detailKeyHigh, (byte) detailKeyByte,
                                        detailKeyLow);
                                Method detailMethod = ArgArrays.resolveMethod(-19470362050472049L, lambdaKey);
                                try {
                                    detail = (String) detailMethod.invoke(failure, detailArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if (flagged || detail == null) {
                                Object cleanupTarget = ArgArrays.resolveField(-275171669313199514L, lambdaKey).get(this);
                                Object[] cleanupArgs = ArgArrays.pack(cleanupKey);
                                Method cleanupMethod = ArgArrays.resolveMethod(-19509021771833082L, lambdaKey);
                                try {
                                    cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        // Catch clauses of one try do not catch each other's exceptions, so this
                        // rethrow skips the general cleanup below and goes straight to runAsync.
                        throw failure;
                    } catch (Throwable thrown) {
                        Object cleanupTarget = ArgArrays.resolveField(-275171669313199514L, lambdaKey).get(this);
                        Object[] cleanupArgs = ArgArrays.pack(cleanupKey);
                        Method cleanupMethod = ArgArrays.resolveMethod(-19509021771833082L, lambdaKey);
                        try {
                            cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw thrown;
                    }
                });
                Method runMethod = ArgArrays.resolveMethod(-4956058699277948551L, key);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a TimeInfo from the ModelMarker component in a background task; the key arrives as
     * three parts and is rebuilt the same way as in openSession.
     */
    public CompletableFuture queryModelMarker(int keyHigh, byte keyByte, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long runKey = key ^ 0x1fa64eae8bdaL;
            int[] flags = LicenseResult.getSharedBuffer();
            // A missing ModelMarker while flags is null leads to an error log and the
            // FallbackHolder future.
            if (flags == null && (ModelMarker) ArgArrays.resolveField(-2384962344446253964L, key).get(this) == null) {
                ((Logger) ArgArrays.resolveField(-2384344379265995863L, key).get(null))
                        .error(new IllegalStateException(decodeString(-225702540 - -(char) -15884, 225702540 - 30214,
                                (int) key)));
                Object[] fallbackArgs = ArgArrays.pack(new FallbackHolder());
                Method fallbackMethod = ArgArrays.resolveMethod(-2414209500269237052L, key);
                try {
                    return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The only work is the result read, with a key derived from the lambda's fixed key.
            Object[] runArgs = ArgArrays.pack(runKey, (ThrowableComputable) () -> {
                long lambdaKey = 54058110923828L;
                Object[] resultArgs = ArgArrays.pack(
                        ArgArrays.resolveField(-5269867509407134641L, lambdaKey).get(this), lambdaKey ^ 0x39183e1fbb49L);
                Method resultMethod = ArgArrays.resolveMethod(-5272605368937694717L, lambdaKey);
                try {
                    return (TimeInfo) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = ArgArrays.resolveMethod(-2384206055588246360L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs a prepare call on one field with another field and the item, then takes a ResultHolder
     * from the same owner and reads a TimeInfo from it. For a non-negative key and flags null, a
     * missing holder gives null instead of an exception.
     */
    @Nullable
    private TimeInfo resolveResult(ModelItem item, long key) throws Exception {
        try {
            long prepareKey = key ^ 0x19b9248f495cL;
            long holderKey = key ^ 0x37fd8c53d4f8L;
            long resultKey = key ^ 0x3cf362c2ec26L;
            // The three parts are passed as separate arguments to the method called on the holder.
            int resultKeyHigh = (int) (resultKey >>> 32);
            int resultKeyByte = (int) (resultKey << 32 >>> 56);
            int resultKeyLow = (int) (resultKey << 40 >>> 40);
            int[] flags = LicenseResult.getSharedBuffer();
            Object owner = ArgArrays.resolveField(978768381679438604L, key).get(this);
            Object[] prepareArgs = ArgArrays.pack(ArgArrays.resolveField(978876371649224650L, key).get(this), item,
                    prepareKey);
            Method prepareMethod = ArgArrays.resolveMethod(1077416383832766218L, key);
            try {
                // Preparing has to come before reading the holder, since both go to the same owner
                // with the same second field.
                prepareMethod.invoke(owner, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object holderOwner = ArgArrays.resolveField(978768381679438604L, key).get(this);
            Object[] holderArgs = ArgArrays.pack(ArgArrays.resolveField(978876371649224650L, key).get(this),
                    holderKey);
            Method holderMethod = ArgArrays.resolveMethod(1009463065948128121L, key);
            ResultHolder holder;
            try {
                holder = (ResultHolder) holderMethod.invoke(holderOwner, holderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = holder;
            if (key >= 0L) {
                // The null check runs only while flags is null, before any method is called on the
                // holder.
                if (flags == null && holder == null) {
                    return null;
                }
                Object[] resultArgs = ArgArrays.pack(resultKeyHigh, (byte) resultKeyByte, resultKeyLow);
                Method resultMethod = ArgArrays.resolveMethod(1080238031536941246L, key);
                try {
                    result = resultMethod.invoke(holder, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (TimeInfo) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a future, submits a Runnable to the executor held in a field, and returns the future
     * without waiting. The Runnable completes the future with the computable's value, or fails it
     * with whatever was thrown.
     */
    private CompletableFuture runAsync(long key, ThrowableComputable computable) {
        try {
            // Returned right after the task is submitted; it completes later on an executor
            // thread.
            CompletableFuture future = new CompletableFuture<>();
            Object executorService = ArgArrays.resolveField(6142161281208627946L, key).get(this);
            Object[] executeArgs = ArgArrays.pack((Runnable) () -> {
                try {
                    long taskKey = 4698040638103L;
                    // Each Runnable uses its own fixed key, not the key passed to runAsync.
                    long failureKey = taskKey ^ 0x737846ed4a8dL;
                    try {
                        // A throw from compute skips the success call, so the future gets exactly
                        // one of the outcomes below.
                        Object[] completeArgs = ArgArrays.pack(computable.compute());
                        Method completeMethod = ArgArrays.resolveMethod(1948317641339787330L, taskKey);
                        try {
                            completeMethod.invoke(future, completeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (ServiceFailure failure) {
                        Object failureHandler = ArgArrays.resolveField(1761387357164227628L, taskKey).get(this);
                        Object[] handlerArgs = ArgArrays.pack(failureKey);
                        Method handlerMethod = ArgArrays.resolveMethod(1954407051273676899L, taskKey);
                        try {
                            handlerMethod.invoke(failureHandler, handlerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArgs = ArgArrays.pack(failure);
                        Method failMethod = ArgArrays.resolveMethod(1760937479828289102L, taskKey);
                        try {
                            failMethod.invoke(future, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable error) {
                        Object[] failArgs = ArgArrays.pack(error);
                        Method failMethod = ArgArrays.resolveMethod(1760937479828289102L, taskKey);
                        try {
                            failMethod.invoke(future, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method executeMethod = ArgArrays.resolveMethod(6241073489669085858L, key);
            try {
                // If the executor rejects the task, the exception leaves through sneakyThrow and
                // the new future is never returned.
                executeMethod.invoke(executorService, executeArgs);
                return future;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Picks an entry of strings by index, turns it into a String with a key from key and seed, and
     * keeps the result in cache. Later calls with the same index return the cached String,
     * whatever key and seed they give.
     */
    private static String decodeString(int id, int key, int seed) {
        // The index is the low 16 bits of id ^ seed ^ 0x1362, and it must fall between 0 and 17 to
        // fit the 18-slot tables; the methods pass the low 32 bits of their key as seed.
        int index = (id ^ seed ^ 0x1362) & 0xffff;
        if (cache[index] == null) {
            char[] chars = strings[index].toCharArray();
            int mask;
            // The mask is chosen by the low byte of the first char before any change, so entries
            // with the same first byte share a mask.
            switch (chars[0] & 0xff) {
                case 0: mask = 203; break;
                case 1: mask = 125; break;
                case 2: mask = 44; break;
                case 3: mask = 0; break;
                case 4: mask = 177; break;
                case 5: mask = 110; break;
                case 6: mask = 154; break;
                case 7: mask = 101; break;
                case 8: mask = 129; break;
                case 9: mask = 239; break;
                case 10: mask = 213; break;
                case 11: mask = 214; break;
                case 12: mask = 180; break;
                case 13: mask = 112; break;
                case 14: mask = 104; break;
                case 15: mask = 38; break;
                case 16: mask = 178; break;
                case 17: mask = 133; break;
                case 18: mask = 137; break;
                case 19: mask = 142; break;
                case 20: mask = 108; break;
                case 21: mask = 87; break;
                case 22: mask = 35; break;
                case 23: mask = 247; break;
                case 24: mask = 237; break;
                case 25: mask = 48; break;
                case 26: mask = 179; break;
                case 27: mask = 147; break;
                case 28: mask = 166; break;
                case 29: mask = 65; break;
                case 30: mask = 181; break;
                case 31: mask = 53; break;
                case 32: mask = 113; break;
                case 33: mask = 9; break;
                case 34: mask = 11; break;
                case 35: mask = 120; break;
                case 36: mask = 228; break;
                case 37: mask = 73; break;
                case 38: mask = 47; break;
                case 39: mask = 148; break;
                case 40: mask = 79; break;
                case 41: mask = 121; break;
                case 42: mask = 39; break;
                case 43: mask = 182; break;
                case 44: mask = 84; break;
                case 45: mask = 245; break;
                case 46: mask = 89; break;
                case 47: mask = 155; break;
                case 48: mask = 229; break;
                case 49: mask = 10; break;
                case 50: mask = 165; break;
                case 51: mask = 131; break;
                case 52: mask = 167; break;
                case 53: mask = 88; break;
                case 54: mask = 55; break;
                case 55: mask = 93; break;
                case 56: mask = 230; break;
                case 57: mask = 40; break;
                case 58: mask = 15; break;
                case 59: mask = 192; break;
                case 60: mask = 117; break;
                case 61: mask = 66; break;
                case 62: mask = 202; break;
                case 63: mask = 253; break;
                case 64: mask = 28; break;
                case 65: mask = 236; break;
                case 66: mask = 25; break;
                case 67: mask = 223; break;
                case 68: mask = 218; break;
                case 69: mask = 254; break;
                case 70: mask = 92; break;
                case 71: mask = 159; break;
                case 72: mask = 90; break;
                case 73: mask = 191; break;
                case 74: mask = 156; break;
                case 75: mask = 78; break;
                case 76: mask = 45; break;
                case 77: mask = 208; break;
                case 78: mask = 243; break;
                case 79: mask = 210; break;
                case 80: mask = 189; break;
                case 81: mask = 96; break;
                case 82: mask = 95; break;
                case 83: mask = 168; break;
                case 84: mask = 94; break;
                case 85: mask = 27; break;
                case 86: mask = 151; break;
                case 87: mask = 43; break;
                case 88: mask = 71; break;
                case 89: mask = 70; break;
                case 90: mask = 105; break;
                case 91: mask = 67; break;
                case 92: mask = 37; break;
                case 93: mask = 17; break;
                case 94: mask = 52; break;
                case 95: mask = 128; break;
                case 96: mask = 244; break;
                case 97: mask = 41; break;
                case 98: mask = 127; break;
                case 99: mask = 32; break;
                case 100: mask = 235; break;
                case 101: mask = 61; break;
                case 102: mask = 51; break;
                case 103: mask = 169; break;
                case 104: mask = 143; break;
                case 105: mask = 207; break;
                case 106: mask = 8; break;
                case 107: mask = 163; break;
                case 108: mask = 6; break;
                case 109: mask = 119; break;
                case 110: mask = 26; break;
                case 111: mask = 238; break;
                case 112: mask = 216; break;
                case 113: mask = 74; break;
                case 114: mask = 23; break;
                case 115: mask = 226; break;
                case 116: mask = 188; break;
                case 117: mask = 255; break;
                case 118: mask = 54; break;
                case 119: mask = 58; break;
                case 120: mask = 76; break;
                case 121: mask = 124; break;
                case 122: mask = 161; break;
                case 123: mask = 132; break;
                case 124: mask = 68; break;
                case 125: mask = 190; break;
                case 126: mask = 2; break;
                case 127: mask = 193; break;
                case 128: mask = 42; break;
                case 129: mask = 62; break;
                case 130: mask = 194; break;
                case 131: mask = 164; break;
                case 132: mask = 205; break;
                case 133: mask = 252; break;
                case 134: mask = 222; break;
                case 135: mask = 57; break;
                case 136: mask = 80; break;
                case 137: mask = 20; break;
                case 138: mask = 215; break;
                case 139: mask = 145; break;
                case 140: mask = 116; break;
                case 141: mask = 198; break;
                case 142: mask = 83; break;
                case 143: mask = 185; break;
                case 144: mask = 103; break;
                case 145: mask = 138; break;
                case 146: mask = 118; break;
                case 147: mask = 175; break;
                case 148: mask = 227; break;
                case 149: mask = 144; break;
                case 150: mask = 21; break;
                case 151: mask = 1; break;
                case 152: mask = 31; break;
                case 153: mask = 217; break;
                case 154: mask = 85; break;
                case 155: mask = 246; break;
                case 156: mask = 240; break;
                case 157: mask = 64; break;
                case 158: mask = 49; break;
                case 159: mask = 135; break;
                case 160: mask = 248; break;
                case 161: mask = 91; break;
                case 162: mask = 199; break;
                case 163: mask = 69; break;
                case 164: mask = 157; break;
                case 165: mask = 219; break;
                case 166: mask = 141; break;
                case 167: mask = 5; break;
                case 168: mask = 63; break;
                case 169: mask = 212; break;
                case 170: mask = 18; break;
                case 171: mask = 195; break;
                case 172: mask = 172; break;
                case 173: mask = 100; break;
                case 174: mask = 209; break;
                case 175: mask = 14; break;
                case 176: mask = 36; break;
                case 177: mask = 56; break;
                case 178: mask = 123; break;
                case 179: mask = 98; break;
                case 180: mask = 224; break;
                case 181: mask = 139; break;
                case 182: mask = 234; break;
                case 183: mask = 60; break;
                case 184: mask = 225; break;
                case 185: mask = 75; break;
                case 186: mask = 82; break;
                case 187: mask = 34; break;
                case 188: mask = 153; break;
                case 189: mask = 160; break;
                case 190: mask = 187; break;
                case 191: mask = 102; break;
                case 192: mask = 140; break;
                case 193: mask = 197; break;
                case 194: mask = 249; break;
                case 195: mask = 171; break;
                case 196: mask = 81; break;
                case 197: mask = 162; break;
                case 198: mask = 106; break;
                case 199: mask = 59; break;
                case 200: mask = 130; break;
                case 201: mask = 251; break;
                case 202: mask = 241; break;
                case 203: mask = 12; break;
                case 204: mask = 109; break;
                case 205: mask = 150; break;
                case 206: mask = 250; break;
                case 207: mask = 211; break;
                case 208: mask = 77; break;
                case 209: mask = 111; break;
                case 210: mask = 114; break;
                case 211: mask = 149; break;
                case 212: mask = 242; break;
                case 213: mask = 184; break;
                case 214: mask = 122; break;
                case 215: mask = 152; break;
                case 216: mask = 232; break;
                case 217: mask = 7; break;
                case 218: mask = 24; break;
                case 219: mask = 186; break;
                case 220: mask = 134; break;
                case 221: mask = 22; break;
                case 222: mask = 72; break;
                case 223: mask = 33; break;
                case 224: mask = 16; break;
                case 225: mask = 176; break;
                case 226: mask = 158; break;
                case 227: mask = 13; break;
                case 228: mask = 201; break;
                case 229: mask = 146; break;
                case 230: mask = 206; break;
                case 231: mask = 136; break;
                case 232: mask = 99; break;
                case 233: mask = 107; break;
                case 234: mask = 196; break;
                case 235: mask = 233; break;
                case 236: mask = 173; break;
                case 237: mask = 231; break;
                case 238: mask = 19; break;
                case 239: mask = 46; break;
                case 240: mask = 50; break;
                case 241: mask = 97; break;
                case 242: mask = 4; break;
                case 243: mask = 174; break;
                case 244: mask = 170; break;
                case 245: mask = 126; break;
                case 246: mask = 29; break;
                case 247: mask = 200; break;
                case 248: mask = 220; break;
                case 249: mask = 204; break;
                case 250: mask = 115; break;
                case 251: mask = 3; break;
                case 252: mask = 86; break;
                case 253: mask = 30; break;
                case 254: mask = 221; break;
                default: mask = 183; break;
            }
            // Only the low 16 bits of key ^ seed are used: the low byte starts the key for even
            // positions and the next byte starts the key for odd positions.
            int mixed = key ^ seed;
            int evenKey = (mixed & 0xff) - mask;
            // Keeps the result between 0 and 255: a low byte of 10 with a mask of 203 gives -193,
            // which becomes 63.
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each keep their own key, so the chars at positions 0, 2, 4
            // are handled by one chain and those at 1, 3, 5 by the other.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // The next key is the old one rotated right by three bits within one byte,
                    // XORed with the char just produced: 1 rotates to 32. Each char therefore
                    // depends on all earlier chars of its chain.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned and stored only after every position is done, so a slot holds either null
            // or the full result.
            cache[index] = new String(chars).intern();
        }
        return cache[index];
    }

    /**
     * Throws its argument as it is: the cast to T is unchecked and does nothing at run time, and
     * at each call site T is inferred as an unchecked type. The RuntimeException return type lets
     * callers write throw sneakyThrow(...) so the compiler knows the path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
