package com.intellij.ide.statistics.events;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogProxy {

    protected final int groupId;
    protected volatile TrackingHandler recorder;
    protected volatile SessionTracker session;
    private final static AtomicInteger nextId;

    private final long sessionHandle;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the two packed string blocks into the table read by decode().
    static {
        String[] table = new String[16];
        int count = 0;
        BannerFlags[] initialGroups = new BannerFlags[3];
        String packed = "";
        int packedLength = "".length();
        setGroups(initialGroups);
        char chunkLength = '*';
        int position = -1;
        int xorKey = 87;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 37;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 29;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u000f';
            position = -1;
            xorKey = 83;
            lastBlock = true;
        }
        encodedStrings = table;
        decodedStrings = new String[16];
        nextId = new AtomicInteger(0);
    }

    public static void setGroups(BannerFlags[] value) {
        groups = value;
    }

    public static BannerFlags[] getGroups() {
        return groups;
    }

    private static BannerFlags[] groups;


    EventLogProxy() {
        try {
            long key = 14234980218272L;
            Object[] arguments = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(8388296538432892304L, key);
            long handle = (Long) invoke(method, null, arguments);
            sessionHandle = handle;
            Object generator = ArgArrays.resolveField(8548882797386339217L, key).get(null);
            Object[] generatorArguments = ArgArrays.pack();
            Method generatorMethod = ArgArrays.resolveMethod(8548812027582503237L, key);
            int id = (Integer) invoke(generatorMethod, generator, generatorArguments);
            groupId = id;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void fail(int reason) {
        long key = 139566340664924L;
        boolean tracking = TrackingFlags.isTracking();

        String errorMessage;
        switch (reason) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                errorMessage = decode(-1378332120 + -(char) -15369, 1378332120 + (char) -15577, (int) key);
                break;
            default:
                errorMessage = decode(-1378332120 + -(char) -15368, 1378332120 + (char) -22209, (int) key);
                break;
        }

        int arity;
        if (tracking) {
            arity = reason;
        } else {
            switch (reason) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    arity = 3;
                    break;
                default:
                    arity = 2;
                    break;
            }
        }

        Object[] params = new Object[arity];
        if (!tracking) {
            switch (reason) {
                case 1:
                case 4:
                case 5:
                case 7:
                case 9:
                    params[0] = decode(-1378332120 + -(char) -15371, -1378332120 + -(char) -14651, (int) key);
                    break;
                case 2:
                case 3:
                    params[0] = decode(-1378332120 + -(char) -15372, 1378332120 + (char) -14663, (int) key);
                    break;
                case 6:
                    params[0] = decode(-1378332120 + -(char) -15373, 1378332120 + (char) -17761, (int) key);
                    break;
                case 8:
                    params[0] = decode(-1378332120 + -(char) -15374, 1378332120 + (char) -18795, (int) key);
                    break;
                default:
                    params[0] = decode(-1378332120 + -(char) -15370, -1378332120 - 28444, (int) key);
                    break;
            }
        }

        // When tracking, an unknown reason also takes the value of the known reasons.
        switch (reason) {
            default:
                params[1] = decode(-1378332120 + -(char) -15375, -1378332120 + -(char) -20937, (int) key);
                if (!tracking) {
                    break;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                params[1] = decode(-1378332120 + -(char) -15376, -1378332120 + -(char) -27447, (int) key);
                break;
        }

        // When tracking, each case falls through to the following ones.
        switch (reason) {
            default:
                if (!tracking) {
                    break;
                }
            case 1:
                params[2] = decode(-1378332120 + -(char) -15377, 1378332120 + 22544, (int) key);
                if (!tracking) {
                    break;
                }
            case 2:
                params[2] = decode(-1378332120 + -(char) -15378, 1378332120 + (char) -28847, (int) key);
                if (!tracking) {
                    break;
                }
            case 3:
                params[2] = decode(-1378332120 + -(char) -15379, -1378332120 + -(char) -22680, (int) key);
                if (!tracking) {
                    break;
                }
            case 4:
                params[2] = decode(-1378332120 + -(char) -15380, -1378332120 + -(char) -26320, (int) key);
                if (!tracking) {
                    break;
                }
            case 5:
            case 6:
                params[2] = decode(-1378332120 + -(char) -15381, -1378332120 - 27745, (int) key);
                if (!tracking) {
                    break;
                }
            case 7:
            case 8:
                params[2] = decode(-1378332120 + -(char) -15382, 1378332120 + 29864, (int) key);
                if (!tracking) {
                    break;
                }
            case 9:
                params[2] = decode(-1378332120 + -(char) -15383, 1378332120 + (char) -29124, (int) key);
                break;
        }

        String errorText = String.format(errorMessage, params);
        RuntimeException error;
        switch (reason) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                error = new IllegalArgumentException(errorText);
                break;
            default:
                error = new IllegalStateException(errorText);
                break;
        }
        throw error;
    }

    protected void logEvent(long handle, VarargEventId id, List parameters) {
        try {
            Object[] arguments = ArgArrays.pack(handle ^ 0x3dc670c75d32L, (Runnable) () -> id.log(parameters));
            Method method = ArgArrays.resolveMethod(3844577985110454913L, handle);
            invoke(method, null, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    protected EventRecord createEvent(long handle) {
        try {
            long fieldKey = handle ^ 0x518b013536e0L;
            try {
                EventRecord record = new EventRecord();
                Object[] arguments = ArgArrays.pack(ArgArrays.resolveField(-2949949960746258902L, handle).get(null),
                        fieldKey, Integer.valueOf(ArgArrays.resolveField(-2952040415660547335L, handle).getInt(this)));
                Method method = ArgArrays.resolveMethod(-2951853014551710951L, handle);
                Object withGroup = invoke(method, record, arguments);
                EventField durationField = (EventField) ArgArrays.resolveField(-2951979523534515766L, handle).get(null);
                Object[] clockArguments = ArgArrays.pack();
                Method clockMethod = ArgArrays.resolveMethod(-3042933877772858308L, handle);
                long now = (Long) invoke(clockMethod, null, clockArguments);
                Object[] durationArguments = ArgArrays.pack(durationField, fieldKey,
                        Long.valueOf(now - ArgArrays.resolveField(-2951924637947340815L, handle).getLong(this)));
                Method durationMethod = ArgArrays.resolveMethod(-2951853014551710951L, handle);
                EventRecord result = (EventRecord) invoke(durationMethod, withGroup, durationArguments);
                if (handle >= 0L && result == null) {
                    Object[] failArguments = ArgArrays.pack(0);
                    Method failMethod = ArgArrays.resolveMethod(-2951693807104129952L, handle);
                    invoke(failMethod, null, failArguments);
                }
                return result;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void flush(int paramA, byte paramB, int paramC) {
        try {
            long handle = (long) paramA << 32 | (long) paramB << 56 >>> 32 | (long) paramC << 40 >>> 40;
            Object[] arguments = ArgArrays.pack(handle ^ 0x291d6f6e4c0aL);
            Method method = ArgArrays.resolveMethod(-7871222083696276247L, handle);
            invoke(method, null, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logFlags(boolean flag1, long handle, boolean flag2, boolean flag3) {
        try {
            long createKey = handle ^ 0x6af8da15e1afL;
            long fieldKey = handle ^ 0x3b73db20d74fL;
            long buildKey = handle ^ 0x45ce89312ea8L;
            long logKey = handle ^ 0x63b5b20a02b1L;
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(3937566201973236535L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3937914955176697010L, handle).get(null), fieldKey,
                    Boolean.valueOf(flag1));
            method = ArgArrays.resolveMethod(3938261167414137526L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3938016571814005325L, handle).get(null), fieldKey,
                    Boolean.valueOf(flag2));
            method = ArgArrays.resolveMethod(3938261167414137526L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3938110414911075078L, handle).get(null), fieldKey,
                    Boolean.valueOf(flag3));
            method = ArgArrays.resolveMethod(3938261167414137526L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(3937676020054601981L, handle);
            List pairs = (List) invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, ArgArrays.resolveField(3937695818034774059L, handle).get(null), pairs);
            method = ArgArrays.resolveMethod(3937824271409336011L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logPair(boolean flag1, boolean flag2, int paramA, byte paramB, int paramC) {
        try {
            long handle = (long) paramA << 32 | (long) paramB << 56 >>> 32 | (long) paramC << 40 >>> 40;
            long createKey = handle ^ 0x55069a7dde26L;
            long fieldKey = handle ^ 0x48d9b48e8c6L;
            long buildKey = handle ^ 0x7a30c9591121L;
            long logKey = handle ^ 0x5c4bf2623d38L;
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(660960864389225662L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(658486775874564176L, handle).get(null), fieldKey,
                    Boolean.valueOf(flag1));
            method = ArgArrays.resolveMethod(661673265240436031L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(658580358127996111L, handle).get(null), fieldKey,
                    Boolean.valueOf(flag2));
            method = ArgArrays.resolveMethod(661673265240436031L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(660991775321984884L, handle);
            List pairs = (List) invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, ArgArrays.resolveField(658621116007580606L, handle).get(null), pairs);
            method = ArgArrays.resolveMethod(661125011476312386L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void bindListener(long paramA) {
        try {
            long createKey = paramA ^ 0x181933df7aafL;
            long buildKey = paramA ^ 0x372f60fbb5a8L;
            long logKey = paramA ^ 0x11545bc099b1L;
            Object eventId = ArgArrays.resolveField(-5931594729787556212L, paramA).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-5934203374097893321L, paramA);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-5934304378840732675L, paramA);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(-5934191049579080245L, paramA);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void bindSession(long paramA) {
        try {
            long createKey = paramA ^ 0x3df57beca812L;
            long buildKey = paramA ^ 0x12c328c86715L;
            long logKey = paramA ^ 0x34b813f34b0cL;
            Object eventId = ArgArrays.resolveField(9155923178376484421L, paramA).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(9158171635630189194L, paramA);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(9158131928662341952L, paramA);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(9158247147445585782L, paramA);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logTwoFlags(long handle, boolean collectSnapshot, boolean logChain) {
        try {
            long createKey = handle ^ 0x691664564364L;
            long fieldKey = handle ^ 0x389d65637584L;
            long buildKey = handle ^ 0x462037728c63L;
            long logKey = handle ^ 0x605b0c49a07aL;
            Object eventId = ArgArrays.resolveField(-7754455599061157606L, handle).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-7751248599275453956L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-7754600469985789643L, handle).get(null), fieldKey,
                    Boolean.valueOf(collectSnapshot));
            method = ArgArrays.resolveMethod(-7751679825807609731L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-7754548532917181749L, handle).get(null), fieldKey,
                    Boolean.valueOf(logChain));
            method = ArgArrays.resolveMethod(-7751679825807609731L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-7751138523571416522L, handle);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(-7750987836634928128L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logWithList(long handle, boolean includeDetails) {
        try {
            long createKey = handle ^ 0x4f395fb10927L;
            long fieldKey = handle ^ 0x1eb25e843fc7L;
            long buildKey = handle ^ 0x600f0c95c620L;
            long logKey = handle ^ 0x467437aeea39L;
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-2437240864731952193L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-2436890466451082182L, handle).get(null), fieldKey,
                    Boolean.valueOf(includeDetails));
            method = ArgArrays.resolveMethod(-2436545890701559234L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-2437209653192861579L, handle);
            List pairs = (List) invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, ArgArrays.resolveField(-2437512015299281344L, handle).get(null), pairs);
            method = ArgArrays.resolveMethod(-2437059215678298557L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logObjects(@NotNull EventGroup fieldsString, @Nullable int listName, byte value,
        @Nullable RemoteContext field2, int field3) {
        try {
            long handle = (long) listName << 32 | (long) value << 56 >>> 32 | (long) field3 << 40 >>> 40;
            long createKey = handle ^ 0x6823702b876eL;
            long fieldKey = handle ^ 0x39a8711eb18eL;
            long buildKey = handle ^ 0x4715230f4869L;
            long logKey = handle ^ 0x616e18346470L;
            try {
                if (fieldsString == null) {
                    Object[] failArguments = ArgArrays.pack(1);
                    Method failMethod = ArgArrays.resolveMethod(5793619496522285838L, handle);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            Object eventId = ArgArrays.resolveField(5794101931674388066L, handle).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(5792765202295195126L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(5793172847055299069L, handle).get(null), fieldKey,
                    fieldsString);
            method = ArgArrays.resolveMethod(5793460296585655415L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(5794688084341310744L, handle).get(null), fieldKey, field2);
            method = ArgArrays.resolveMethod(5793460296585655415L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(5792875561476150844L, handle);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(5793023937725966346L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logEventWithObject(@NotNull int listName, byte field1, int list, @NotNull EventGroup fieldsString) {
        try {
            long handle = (long) listName << 32 | (long) field1 << 56 >>> 32 | (long) list << 40 >>> 40;
            long createKey = handle ^ 0x3523009ba943L;
            long fieldKey = handle ^ 0x64a801ae9fa3L;
            long buildKey = handle ^ 0x1a1553bf6644L;
            long logKey = handle ^ 0x3c6e68844a5dL;
            try {
                if (fieldsString == null) {
                    Object[] failArguments = ArgArrays.pack(2);
                    Method failMethod = ArgArrays.resolveMethod(9100173116261084451L, handle);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            Object eventId = ArgArrays.resolveField(9098503089812363002L, handle).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(9099897168394496987L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(9099559342656147408L, handle).get(null), fieldKey,
                    fieldsString);
            method = ArgArrays.resolveMethod(9100609852721404506L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(9099857993975199761L, handle);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(9099990977074791975L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logEventWithData(@NotNull long handle, @NotNull @Nullable EventGroup handle1, @Nullable RemoteContext context) {
        try {
            long createKey = handle ^ 0x3dfb397125bfL;
            long fieldKey = handle ^ 0x6c703844135fL;
            long buildKey = handle ^ 0x12cd6a55eab8L;
            long logKey = handle ^ 0x34b6516ec6a1L;
            try {
                if (handle1 == null) {
                    Object[] failArguments = ArgArrays.pack(3);
                    Method failMethod = ArgArrays.resolveMethod(-957498825173917217L, handle);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            Object eventId = ArgArrays.resolveField(-956971240907961475L, handle).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-957757525504678105L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-958094802053643476L, handle).get(null), fieldKey, handle1);
            method = ArgArrays.resolveMethod(-957062570810042714L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-956016820983109687L, handle).get(null), fieldKey, context);
            method = ArgArrays.resolveMethod(-957062570810042714L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-957797249704168211L, handle);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(-957681996511376677L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logFullEvent(@Nullable int handle, @Nullable byte handle1, @Nullable @NotNull FusInputEvent gID1, int value, @Nullable RemoteContext invocationId,
        @NotNull EventGroup messageText) {
        try {
            long handle2 = (long) handle << 32 | (long) handle1 << 56 >>> 32 | (long) value << 40 >>> 40;
            long createKey = handle2 ^ 0xb42189d3edeL;
            long fieldKey = handle2 ^ 0x5ac919a8083eL;
            long buildKey = handle2 ^ 0x24744bb9f1d9L;
            long logKey = handle2 ^ 0x20f7082ddc0L;
            try {
                if (messageText == null) {
                    Object[] failArguments = ArgArrays.pack(4);
                    Method failMethod = ArgArrays.resolveMethod(-1596682898142152002L, handle2);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            Object eventId = ArgArrays.resolveField(-1596093436811906538L, handle2).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-1597535264979665850L, handle2);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-1596032573880011741L, handle2).get(null), fieldKey, gID1);
            method = ArgArrays.resolveMethod(-1596840456306061881L, handle2);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-1595754772912341848L, handle2).get(null), fieldKey,
                    invocationId);
            method = ArgArrays.resolveMethod(-1596840456306061881L, handle2);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-1597335979824392115L, handle2).get(null), fieldKey,
                    messageText);
            method = ArgArrays.resolveMethod(-1596840456306061881L, handle2);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-1597635745761890420L, handle2);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(-1597484887277104710L, handle2);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void releaseHandler(int highBits, byte pageSize, int index) {
        try {
            long pagingKey = (long) highBits << 32 | (long) pageSize << 56 >>> 32 | (long) index << 40 >>> 40;
            long locale = pagingKey ^ 0x29ff23c98d91L;
            int highBits1 = (int) (locale >>> 32);
            int pageSize1 = (int) (locale << 32 >>> 56);
            int index1 = (int) (locale << 40 >>> 40);
            boolean enabled = TrackingFlags.isTracking();

            TrackingHandler callback;
            try {
                callback = (TrackingHandler) ArgArrays.resolveField(4211221307690735044L, pagingKey).get(this);
                if (!enabled) {
                    if (callback == null) {
                        return;
                    }
                    callback = (TrackingHandler) ArgArrays.resolveField(4211221307690735044L, pagingKey).get(this);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            Object[] arguments = ArgArrays.pack(highBits1, (byte) pageSize1, index1);
            Method method = ArgArrays.resolveMethod(4211437625634672145L, pagingKey);
            invoke(method, callback, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void startSession(@NotNull long pagingKey, @NotNull EventGroup locale, @NotNull @Nullable RemoteContext segmentSize, @Nullable String markingAllocationSize,
        @Nullable FusInputEvent pageUri) {
        try {
            long handlerKey = pagingKey ^ 0x27110af358a7L;
            long createKey = pagingKey ^ 0x178ed65ef76L;
            long fieldKey = pagingKey ^ 0x50f3ec50d996L;
            long buildKey = pagingKey ^ 0x2e4ebe412071L;
            long logKey = pagingKey ^ 0x835857a0c68L;
            boolean enabled = TrackingFlags.isTracking();
            try {
                if (locale == null) {
                    Object[] failArguments = ArgArrays.pack(5);
                    Method failMethod = ArgArrays.resolveMethod(4071108274382138134L, pagingKey);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            Object builder = segmentSize;
            if (pagingKey > 0L) {
                try {
                    if (builder == null) {
                        Object[] failArguments = ArgArrays.pack(6);
                        Method failMethod = ArgArrays.resolveMethod(4071108274382138134L, pagingKey);
                        invoke(failMethod, null, failArguments);
                    }
                } catch (IllegalStateException e) {
                    throw passThrough(e);
                }
                TrackingHandler client = new TrackingHandler(handlerKey, this, locale, segmentSize,
                        markingAllocationSize, pageUri);
                ArgArrays.resolveField(4068504883036444611L, pagingKey).set(this, client);
                Object[] createArguments = ArgArrays.pack(createKey);
                Method createMethod = ArgArrays.resolveMethod(4070233823915470318L, pagingKey);
                builder = invoke(createMethod, this, createArguments);
            }

            Object[] arguments = ArgArrays.pack(ArgArrays.resolveField(4067514933033839872L, pagingKey).get(null),
                    fieldKey, segmentSize);
            Method method = ArgArrays.resolveMethod(4070946381536124015L, pagingKey);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(4068537343154377370L, pagingKey).get(null), fieldKey,
                    markingAllocationSize);
            method = ArgArrays.resolveMethod(4070946381536124015L, pagingKey);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(4067255063957284235L, pagingKey).get(null), fieldKey,
                    pageUri);
            method = ArgArrays.resolveMethod(4070946381536124015L, pagingKey);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(4070433111725640165L, pagingKey).get(null), fieldKey,
                    locale);
            method = ArgArrays.resolveMethod(4070946381536124015L, pagingKey);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(4070133635168976420L, pagingKey);
            List pairs = (List) invoke(method, builder, arguments);
            try {
                arguments = ArgArrays.pack(logKey, ArgArrays.resolveField(4068693627123438045L, pagingKey).get(null),
                        pairs);
                method = ArgArrays.resolveMethod(4070301677804306450L, pagingKey);
                invoke(method, this, arguments);
                if (BannerFlags.current() == null) {
                    return;
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            TrackingFlags.setRecording(!enabled);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void stopSession(boolean isError, long pagingKey) {
        try {
            long highBits = pagingKey ^ 0x118c9d2e2e2cL;
            int highBits1 = (int) (highBits >>> 32);
            int pageSize = (int) (highBits << 32 >>> 56);
            int index = (int) (highBits << 40 >>> 40);

            boolean enabled = TrackingFlags.isRecording();

            try {
                if (enabled
                        && (TrackingHandler) ArgArrays.resolveField(-7067174575905443239L, pagingKey).get(this) != null) {
                    Object recorder = ArgArrays.resolveField(-7067174575905443239L, pagingKey).get(this);
                    Object[] arguments = ArgArrays.pack(isError, highBits1, (byte) pageSize, index);
                    Method method = ArgArrays.resolveMethod(-7066292304192783718L, pagingKey);
                    invoke(method, recorder, arguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            ArgArrays.resolveField(-7067174575905443239L, pagingKey).set(this, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void closeHandler(long locale) {
        try {
            long size = locale ^ 0x37f548749dfeL;
            boolean enabled = TrackingFlags.isRecording();

            SessionTracker bindingKey;
            try {
                bindingKey = (SessionTracker) ArgArrays.resolveField(699167027195153468L, locale).get(this);
                if (enabled) {
                    if (bindingKey == null) {
                        return;
                    }
                    bindingKey = (SessionTracker) ArgArrays.resolveField(699167027195153468L, locale).get(this);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            Object[] arguments = ArgArrays.pack(size);
            Method method = ArgArrays.resolveMethod(699075891630055663L, locale);
            invoke(method, bindingKey, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void setHandlerFlag(boolean summary, long locale) {
        try {
            long summary1 = locale ^ 0x373ca8cb1a41L;
            boolean enabled = TrackingFlags.isRecording();

            SessionTracker binding;
            try {
                binding = (SessionTracker) ArgArrays.resolveField(7881813473079159022L, locale).get(this);
                if (enabled) {
                    if (binding == null) {
                        return;
                    }
                    binding = (SessionTracker) ArgArrays.resolveField(7881813473079159022L, locale).get(this);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            Object[] arguments = ArgArrays.pack(summary1, summary);
            Method method = ArgArrays.resolveMethod(7889861106302308202L, locale);
            invoke(method, binding, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void resetHandler(long locale) {
        try {
            long size = locale ^ 0x47d7a882dfffL;
            boolean enabled = TrackingFlags.isTracking();

            SessionTracker tracker;
            try {
                tracker = (SessionTracker) ArgArrays.resolveField(-8775572408840518727L, locale).get(this);
                if (!enabled) {
                    if (tracker == null) {
                        return;
                    }
                    tracker = (SessionTracker) ArgArrays.resolveField(-8775572408840518727L, locale).get(this);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            Object[] arguments = ArgArrays.pack(size);
            Method method = ArgArrays.resolveMethod(-8779447261724687961L, locale);
            invoke(method, tracker, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void createHandler(long locale) {
        try {
            long bindingKey = locale ^ 0x4c2d06557fcdL;
            SessionTracker sessionHandler = new SessionTracker(this, (int) (bindingKey >>> 32),
                    (byte) (int) (bindingKey << 32 >>> 56), (int) (bindingKey << 40 >>> 40));
            ArgArrays.resolveField(-816599859527880411L, locale).set(this, sessionHandler);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void clearListener(long pagingKey, boolean isError) {
        try {
            long pageSize = pagingKey ^ 0x1d3af75af84dL;
            boolean enabled = TrackingFlags.isTracking();

            try {
                if (!enabled
                        && (SessionTracker) ArgArrays.resolveField(9054702668855998503L, pagingKey).get(this) != null) {
                    Object binding = ArgArrays.resolveField(9054702668855998503L, pagingKey).get(this);
                    Object[] arguments = ArgArrays.pack(isError, pageSize);
                    Method method = ArgArrays.resolveMethod(9058990051691019458L, pagingKey);
                    invoke(method, binding, arguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            ArgArrays.resolveField(9054702668855998503L, pagingKey).set(this, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logRecord(boolean isError, @NotNull EventGroup key, @NotNull int code,
        @Nullable byte prefix, @NotNull ExitSettings headers, @Nullable ActionItem accessRequest, int requestId) {
        try {
            long handle = (long) code << 32 | (long) prefix << 56 >>> 32 | (long) requestId << 40 >>> 40;
            long createKey = handle ^ 0x446f9f52e01fL;
            long fieldKey = handle ^ 0x15e49e67d6ffL;
            long buildKey = handle ^ 0x6b59cc762f18L;
            long logKey = handle ^ 0x4d22f74d0301L;
            try {
                if (key == null) {
                    Object[] failArguments = ArgArrays.pack(7);
                    Method failMethod = ArgArrays.resolveMethod(3969428774923297919L, handle);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            try {
                if (requestId > 0 && headers == null) {
                    Object[] failArguments = ArgArrays.pack(8);
                    Method failMethod = ArgArrays.resolveMethod(3969428774923297919L, handle);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }

            Object eventId = ArgArrays.resolveField(3970807487533915081L, handle).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(3969119390694498951L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3969472679484218626L, handle).get(null), fieldKey,
                    Boolean.valueOf(isError));
            method = ArgArrays.resolveMethod(3969832075013935878L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3968885468234385036L, handle).get(null), fieldKey, key);
            method = ArgArrays.resolveMethod(3969832075013935878L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3968978115401454779L, handle).get(null), fieldKey, headers);
            method = ArgArrays.resolveMethod(3969832075013935878L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3969028204467814144L, handle).get(null), fieldKey,
                    accessRequest);
            method = ArgArrays.resolveMethod(3969832075013935878L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(3969151134818021709L, handle);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(3969317072848342907L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logWithFlag(long id, @NotNull boolean flag, @NotNull EventGroup eventGroup) {
        try {
            long createKey = id ^ 0x669dae219a3cL;
            long fieldKey = id ^ 0x3716af14acdcL;
            long buildKey = id ^ 0x49abfd05553bL;
            long logKey = id ^ 0x6fd0c63e7922L;

            try {
                if (eventGroup == null) {
                    Object[] failArguments = ArgArrays.pack(9);
                    Method failMethod = ArgArrays.resolveMethod(5563384262242541148L, id);
                    invoke(failMethod, null, failArguments);
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            Object eventId = ArgArrays.resolveField(5564297280330754978L, id).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(5563643169784371364L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(5563428423955982113L, id).get(null), fieldKey,
                    Boolean.valueOf(flag));
            method = ArgArrays.resolveMethod(5563229559070599461L, id);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(5564042016840580271L, id).get(null), fieldKey, eventGroup);
            method = ArgArrays.resolveMethod(5563229559070599461L, id);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(5563743375730527086L, id);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(5563909451204244824L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logWithEvent(boolean summarizeOpenEvent, long id, ExitSettings eventGroup) {
        try {
            long createKey = id ^ 0x7f9cce857941L;
            long fieldKey = id ^ 0x2e17cfb04fa1L;
            long buildKey = id ^ 0x50aa9da1b646L;
            long logKey = id ^ 0x76d1a69a9a5fL;

            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-5887578015199495207L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-5888353511962196900L, id).get(null), fieldKey,
                    Boolean.valueOf(summarizeOpenEvent));
            method = ArgArrays.resolveMethod(-5888009224541189544L, id);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-5887718319307747867L, id).get(null), fieldKey, eventGroup);
            method = ArgArrays.resolveMethod(-5888009224541189544L, id);
            EventRecord record = (EventRecord) invoke(method, builder, arguments);
            Object eventId = ArgArrays.resolveField(-5889154442868762610L, id).get(null);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-5887477817859561453L, id);
            Object pairs = invoke(method, record, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(-5887362311318710747L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logWithData(boolean isSuccess, int field2,
        @Nullable ExitSettings fieldsForGroup, byte value,
        @Nullable RemoteContext field4, int field5) {
        try {
            long handle = (long) field2 << 32 | (long) value << 56 >>> 32 | (long) field5 << 40 >>> 40;
            long createKey = handle ^ 0x1c0a0b1de314L;
            long fieldKey = handle ^ 0x4d810a28d5f4L;
            long buildKey = handle ^ 0x333c58392c13L;
            long logKey = handle ^ 0x15476302000aL;

            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(3755577041768604044L, handle);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3755226089468288521L, handle).get(null), fieldKey,
                    Boolean.valueOf(isSuccess));
            method = ArgArrays.resolveMethod(3755145950535307277L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3755998742734608304L, handle).get(null), fieldKey,
                    fieldsForGroup);
            method = ArgArrays.resolveMethod(3755145950535307277L, handle);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(3751685634350915938L, handle).get(null), fieldKey, field4);
            method = ArgArrays.resolveMethod(3755145950535307277L, handle);
            EventRecord record = (EventRecord) invoke(method, builder, arguments);
            Object eventId = ArgArrays.resolveField(3751909131109059342L, handle).get(null);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(3755467215187849798L, handle);
            Object pairs = invoke(method, record, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(3755580690193435760L, handle);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logStatus(long id) {
        try {
            long createKey = id ^ 0x25852ba2abddL;
            long buildKey = id ^ 0xab3788664daL;
            long logKey = id ^ 0x2cc843bd48c3L;
            Object eventId = ArgArrays.resolveField(8997967765043416979L, id).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(8995734530187176261L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(8995693998594783887L, id);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(8995862406252233913L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logCount(long id) {
        try {
            long createKey = id ^ 0x2eec107ef451L;
            long buildKey = id ^ 0x1da435a3b56L;
            long logKey = id ^ 0x27a17861174fL;
            Object eventId = ArgArrays.resolveField(2545626360004606648L, id).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(2547717485350221513L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(2547677769773786371L, id);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(2547826120253299509L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logSnapshot(long id) {
        try {
            long createKey = id ^ 0x2c7c1e2827f4L;
            long buildKey = id ^ 0x34a4d0ce8f3L;
            long logKey = id ^ 0x25317637c4eaL;
            Object eventId = ArgArrays.resolveField(-1083527028831641129L, id).get(null);
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(-1081342069411207828L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(-1081380685399165274L, id);
            Object pairs = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, eventId, pairs);
            method = ArgArrays.resolveMethod(-1081232472693405552L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logWithMarker(EventSource kp, long id) {
        try {
            long createKey = id ^ 0x334979c1c8a7L;
            long fieldKey = id ^ 0x62c278f4fe47L;
            long buildKey = id ^ 0x1c7f2ae507a0L;
            long logKey = id ^ 0x3a0411de2bb9L;
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(2282570920581581375L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(2280602570643207721L, id).get(null), fieldKey, kp);
            method = ArgArrays.resolveMethod(2283283349352709054L, id);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(2282540834273991157L, id);
            List pairs = (List) invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, ArgArrays.resolveField(2280560209936185951L, id).get(null), pairs);
            method = ArgArrays.resolveMethod(2282674091982317507L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void logSequence(@Nullable RemoteContext eventSource, long id) {
        try {
            long createKey = id ^ 0x11e010f0b0f9L;
            long fieldKey = id ^ 0x406b11c58619L;
            long buildKey = id ^ 0x3ed643d47ffeL;
            long logKey = id ^ 0x18ad78ef53e7L;
            Object[] arguments = ArgArrays.pack(createKey);
            Method method = ArgArrays.resolveMethod(7490454308741689953L, id);
            Object builder = invoke(method, this, arguments);
            arguments = ArgArrays.pack(ArgArrays.resolveField(7493329931561169551L, id).get(null), fieldKey, eventSource);
            method = ArgArrays.resolveMethod(7490041101744210912L, id);
            builder = invoke(method, builder, arguments);
            arguments = ArgArrays.pack(buildKey);
            method = ArgArrays.resolveMethod(7490353020497617323L, id);
            List pairs = (List) invoke(method, builder, arguments);
            arguments = ArgArrays.pack(logKey, ArgArrays.resolveField(7492172340467522103L, id).get(null), pairs);
            method = ArgArrays.resolveMethod(7490486012190564253L, id);
            invoke(method, this, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Invokes reflectively and rethrows whatever the target method threw.
    private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static IllegalStateException passThrough(IllegalStateException e) {
        return e;
    }

    // Decodes and caches one entry of the string table.
    private static String decode(int id, int mask, int key) {
        int slot = (id ^ key ^ 0xffffe06c) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 10; break;
                case 1: shift = 62; break;
                case 2: shift = 14; break;
                case 3: shift = 78; break;
                case 4: shift = 159; break;
                case 5: shift = 131; break;
                case 6: shift = 130; break;
                case 7: shift = 232; break;
                case 8: shift = 201; break;
                case 9: shift = 35; break;
                case 10: shift = 65; break;
                case 11: shift = 55; break;
                case 12: shift = 124; break;
                case 13: shift = 147; break;
                case 14: shift = 171; break;
                case 15: shift = 211; break;
                case 16: shift = 179; break;
                case 17: shift = 231; break;
                case 18: shift = 72; break;
                case 19: shift = 61; break;
                case 20: shift = 87; break;
                case 21: shift = 203; break;
                case 22: shift = 188; break;
                case 23: shift = 12; break;
                case 24: shift = 153; break;
                case 25: shift = 208; break;
                case 26: shift = 63; break;
                case 27: shift = 238; break;
                case 28: shift = 162; break;
                case 29: shift = 156; break;
                case 30: shift = 37; break;
                case 31: shift = 229; break;
                case 32: shift = 240; break;
                case 33: shift = 251; break;
                case 34: shift = 178; break;
                case 35: shift = 128; break;
                case 36: shift = 49; break;
                case 37: shift = 146; break;
                case 38: shift = 190; break;
                case 39: shift = 132; break;
                case 40: shift = 227; break;
                case 41: shift = 176; break;
                case 42: shift = 186; break;
                case 43: shift = 36; break;
                case 44: shift = 34; break;
                case 45: shift = 119; break;
                case 46: shift = 168; break;
                case 47: shift = 170; break;
                case 48: shift = 40; break;
                case 49: shift = 118; break;
                case 50: shift = 66; break;
                case 51: shift = 220; break;
                case 52: shift = 254; break;
                case 53: shift = 112; break;
                case 54: shift = 183; break;
                case 55: shift = 98; break;
                case 56: shift = 93; break;
                case 57: shift = 106; break;
                case 58: shift = 122; break;
                case 59: shift = 166; break;
                case 60: shift = 56; break;
                case 61: shift = 120; break;
                case 62: shift = 31; break;
                case 63: shift = 102; break;
                case 64: shift = 6; break;
                case 65: shift = 117; break;
                case 66: shift = 235; break;
                case 67: shift = 199; break;
                case 68: shift = 90; break;
                case 69: shift = 141; break;
                case 70: shift = 86; break;
                case 71: shift = 181; break;
                case 72: shift = 85; break;
                case 73: shift = 70; break;
                case 74: shift = 226; break;
                case 75: shift = 191; break;
                case 76: shift = 39; break;
                case 77: shift = 217; break;
                case 78: shift = 152; break;
                case 79: shift = 43; break;
                case 80: shift = 24; break;
                case 81: shift = 92; break;
                case 82: shift = 50; break;
                case 83: shift = 248; break;
                case 84: shift = 215; break;
                case 85: shift = 154; break;
                case 86: shift = 96; break;
                case 87: shift = 228; break;
                case 88: shift = 68; break;
                case 89: shift = 7; break;
                case 90: shift = 247; break;
                case 91: shift = 214; break;
                case 92: shift = 29; break;
                case 93: shift = 79; break;
                case 94: shift = 213; break;
                case 95: shift = 73; break;
                case 96: shift = 15; break;
                case 97: shift = 218; break;
                case 98: shift = 230; break;
                case 99: shift = 172; break;
                case 100: shift = 23; break;
                case 101: shift = 252; break;
                case 102: shift = 194; break;
                case 103: shift = 135; break;
                case 104: shift = 44; break;
                case 105: shift = 139; break;
                case 106: shift = 225; break;
                case 107: shift = 42; break;
                case 108: shift = 76; break;
                case 109: shift = 27; break;
                case 110: shift = 25; break;
                case 111: shift = 32; break;
                case 112: shift = 0; break;
                case 113: shift = 174; break;
                case 114: shift = 41; break;
                case 115: shift = 75; break;
                case 116: shift = 19; break;
                case 117: shift = 157; break;
                case 118: shift = 83; break;
                case 119: shift = 110; break;
                case 120: shift = 164; break;
                case 121: shift = 45; break;
                case 122: shift = 143; break;
                case 123: shift = 155; break;
                case 124: shift = 80; break;
                case 125: shift = 242; break;
                case 126: shift = 151; break;
                case 127: shift = 52; break;
                case 128: shift = 221; break;
                case 129: shift = 202; break;
                case 130: shift = 180; break;
                case 131: shift = 224; break;
                case 132: shift = 160; break;
                case 133: shift = 206; break;
                case 134: shift = 255; break;
                case 135: shift = 126; break;
                case 136: shift = 22; break;
                case 137: shift = 33; break;
                case 138: shift = 38; break;
                case 139: shift = 125; break;
                case 140: shift = 8; break;
                case 141: shift = 249; break;
                case 142: shift = 28; break;
                case 143: shift = 123; break;
                case 144: shift = 175; break;
                case 145: shift = 53; break;
                case 146: shift = 88; break;
                case 147: shift = 144; break;
                case 148: shift = 196; break;
                case 149: shift = 69; break;
                case 150: shift = 111; break;
                case 151: shift = 182; break;
                case 152: shift = 185; break;
                case 153: shift = 48; break;
                case 154: shift = 64; break;
                case 155: shift = 82; break;
                case 156: shift = 205; break;
                case 157: shift = 47; break;
                case 158: shift = 163; break;
                case 159: shift = 241; break;
                case 160: shift = 253; break;
                case 161: shift = 140; break;
                case 162: shift = 236; break;
                case 163: shift = 67; break;
                case 164: shift = 209; break;
                case 165: shift = 26; break;
                case 166: shift = 77; break;
                case 167: shift = 21; break;
                case 168: shift = 89; break;
                case 169: shift = 158; break;
                case 170: shift = 18; break;
                case 171: shift = 74; break;
                case 172: shift = 30; break;
                case 173: shift = 193; break;
                case 174: shift = 133; break;
                case 175: shift = 234; break;
                case 176: shift = 244; break;
                case 177: shift = 184; break;
                case 178: shift = 20; break;
                case 179: shift = 114; break;
                case 180: shift = 58; break;
                case 181: shift = 233; break;
                case 182: shift = 167; break;
                case 183: shift = 105; break;
                case 184: shift = 116; break;
                case 185: shift = 99; break;
                case 186: shift = 121; break;
                case 187: shift = 169; break;
                case 188: shift = 81; break;
                case 189: shift = 198; break;
                case 190: shift = 192; break;
                case 191: shift = 142; break;
                case 192: shift = 150; break;
                case 193: shift = 239; break;
                case 194: shift = 100; break;
                case 195: shift = 9; break;
                case 196: shift = 138; break;
                case 197: shift = 210; break;
                case 198: shift = 113; break;
                case 199: shift = 129; break;
                case 200: shift = 107; break;
                case 201: shift = 161; break;
                case 202: shift = 245; break;
                case 203: shift = 127; break;
                case 204: shift = 109; break;
                case 205: shift = 223; break;
                case 206: shift = 212; break;
                case 207: shift = 101; break;
                case 208: shift = 145; break;
                case 209: shift = 4; break;
                case 210: shift = 46; break;
                case 211: shift = 246; break;
                case 212: shift = 2; break;
                case 213: shift = 95; break;
                case 214: shift = 5; break;
                case 215: shift = 71; break;
                case 216: shift = 136; break;
                case 217: shift = 177; break;
                case 218: shift = 216; break;
                case 219: shift = 148; break;
                case 220: shift = 91; break;
                case 221: shift = 51; break;
                case 222: shift = 104; break;
                case 223: shift = 222; break;
                case 224: shift = 187; break;
                case 225: shift = 13; break;
                case 226: shift = 137; break;
                case 227: shift = 189; break;
                case 228: shift = 243; break;
                case 229: shift = 59; break;
                case 230: shift = 237; break;
                case 231: shift = 204; break;
                case 232: shift = 173; break;
                case 233: shift = 17; break;
                case 234: shift = 195; break;
                case 235: shift = 54; break;
                case 236: shift = 134; break;
                case 237: shift = 200; break;
                case 238: shift = 250; break;
                case 239: shift = 108; break;
                case 240: shift = 16; break;
                case 241: shift = 3; break;
                case 242: shift = 97; break;
                case 243: shift = 1; break;
                case 244: shift = 207; break;
                case 245: shift = 165; break;
                case 246: shift = 11; break;
                case 247: shift = 115; break;
                case 248: shift = 197; break;
                case 249: shift = 60; break;
                case 250: shift = 219; break;
                case 251: shift = 94; break;
                case 252: shift = 84; break;
                case 253: shift = 149; break;
                case 254: shift = 57; break;
                default: shift = 103; break;
            }
            int mixed = mask ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
