package com.intellij.jbaccount;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.dialogs.ConnectionStatus;
import com.intellij.ide.coroutine.remote.DetailedLicensedResponse;
import com.intellij.ide.remote.EntryBatch;
import com.intellij.ide.remote.LicensedResponse;
import com.intellij.ide.coroutine.remote.ValueFormatter;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.hash.ConsentRecord;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountInfoReader {

    private static String[] stringTable;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the length-prefixed, XOR-masked chunks into encodedStrings.
    static {
        final String[] decoded = new String[23];
        int count = 0;
        String chunk = "";
        int chunkLength = "".length();
        char segmentLength = '\u0006';
        int position = -1;
        int key = 29;
        boolean lastChunk = false;
        setStringTable((String[]) null);
        while (!chunk.isEmpty()) {
            position++;
            final char[] chars = chunk.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 92;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 88;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 81;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < chunkLength) {
                segmentLength = chunk.charAt(position);
                continue;
            }
            if (lastChunk) {
                break;
            }
            chunk = "";
            chunkLength = "".length();
            segmentLength = '\u001e';
            position = -1;
            key = 20;
            lastChunk = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[23];
    }

    @Nullable
    public static JBAccountInfoService.JBAData readJbaData(@Nullable final ConnectionStatus jBAccountManager, final long j) {
        try {
            final long nameKey = j ^ 0x5dd4f2de5357L;
            final String[] stringTable2 = getStringTable();
            if (stringTable2 == null) {
                ConnectionStatus connectionStatus = jBAccountManager;
                if (connectionStatus == null) {
                    return null;
                }
            }
            final String str = (String) invokeUnwrapped(ArgArrays.resolveMethod(-5209448398619963652L, j), jBAccountManager, ArgArrays.pack());
            if (str == null) {
                return null;
            }
            return new JBAccountInfoService.JBAData(str, (String) invokeUnwrapped(ArgArrays.resolveMethod(-5213963271884733054L, j),
                    jBAccountManager, ArgArrays.pack((int) (nameKey >>> 32), (byte) (nameKey << 32 >>> 56), (int) (nameKey << 40 >>> 40))),
                    (String) invokeUnwrapped(ArgArrays.resolveMethod(-5419145488403832939L, j), jBAccountManager, ArgArrays.pack(j ^ 0x575440d39e0eL)),
                    (String) invokeUnwrapped(ArgArrays.resolveMethod(-5249987025959026868L, j), jBAccountManager, ArgArrays.pack(j ^ 0xdca0382de45L)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList readLicenseList(@NotNull final EntryBatch treeParser, final int i, final byte b, final int i2) {
        try {
            final long j = (long) i << 32 | (long) b << 56 >>> 32 | (long) i2 << 40 >>> 40;
            String[] stringTable2 = getStringTable();
            if (stringTable2 == null && treeParser == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(-3498824304041373449L, j), null, ArgArrays.pack(0));
            }
            return new JBAccountInfoService.LicenseListResult.LicenseList(ContainerUtil.map(
                    (List) invokeUnwrapped(ArgArrays.resolveMethod(-3588710511375788206L, j), treeParser, ArgArrays.pack()),
                    licensedResponse -> toJbaLicense((LicensedResponse) licensedResponse)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaLicense readLicense(@NotNull final long n, @NotNull final LicensedResponse obj) {
        try {
            final long idKey = n ^ 0x42bd3d992364L;
            final long dateKey = n ^ 0x295388dc9cf4L;
            final String[] stringTable = getStringTable();
            if (stringTable == null && obj == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(3939674840056047914L, n), null, ArgArrays.pack(1));
            }
            final String s = (String) invokeUnwrapped(ArgArrays.resolveMethod(3805918473996346118L, n), obj,
                    ArgArrays.pack((int) (idKey >>> 32), (byte) (idKey << 32 >>> 56), (int) (idKey << 40 >>> 40)));
            final String s2 = (String) invokeUnwrapped(ArgArrays.resolveMethod(3792305654476281735L, n), obj, ArgArrays.pack(0x63af8ba522b1L ^ n));
            final JBAccountInfoService.LicenseKind licenseKind = (JBAccountInfoService.LicenseKind) invokeUnwrapped(ArgArrays.resolveMethod(3940495602107266653L, n), null, ArgArrays.pack(0x11498d55c031L ^ n, obj));
            final JBAccountInfoService.LicenseeType b = (JBAccountInfoService.LicenseeType) invokeUnwrapped(ArgArrays.resolveMethod(3940378018839062883L, n), null, ArgArrays.pack(obj, 0x3ee8acfa2e72L ^ n));
            final JBAccountInfoService.LicensePack b2 = (JBAccountInfoService.LicensePack) invokeUnwrapped(ArgArrays.resolveMethod(3940635580975792894L, n), null, ArgArrays.pack(0x180427ed792aL ^ n, obj));
            final String s3 = (String) invokeUnwrapped(ArgArrays.resolveMethod(3764835115696529111L, n), obj, ArgArrays.pack(0x24f3b33ef5a9L ^ n));
            final Date date = (Date) invokeUnwrapped(ArgArrays.resolveMethod(3764116082992682318L, n), obj,
                    ArgArrays.pack((int) (dateKey >>> 32), (byte) (dateKey << 32 >>> 56), (int) (dateKey << 40 >>> 40)));
            Instant instant;
            if (stringTable != null || date != null) {
                instant = date.toInstant();
            } else {
                instant = Instant.MAX;
            }
            final JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(s, s2, licenseKind, b, b2, s3, instant);
            if (n >= 0L && stringTable != null) {
                BannerFlags.report("");
            }
            return license;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicensePack readLicensePack(@NotNull final long n, @NotNull final LicensedResponse restConfig) {
        try {
            final long dotUltimateKey = n ^ 0x2bd333af4a4cL;
            final String[] stringTable2 = getStringTable();
            if (stringTable2 == null && restConfig == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(5730427421337374720L, n), null, ArgArrays.pack(2));
            }
            JBAccountInfoService.LicensePack licensePack = null;
            boolean flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(5729782117211156520L, n), restConfig, ArgArrays.pack(0x15494b992dc0L ^ n));
            if (n > 0L && stringTable2 == null) {
                if (flag) {
                    licensePack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
                } else {
                    flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(5729738540797782856L, n), restConfig,
                            ArgArrays.pack((int) (dotUltimateKey >>> 32), (byte) (dotUltimateKey << 32 >>> 56), (int) (dotUltimateKey << 40 >>> 40)));
                }
            }
            if (licensePack == null && stringTable2 == null) {
                if (flag) {
                    licensePack = JBAccountInfoService.LicensePack.DOTULTIMATE;
                } else {
                    flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(5729965266419971322L, n), restConfig, ArgArrays.pack(0x52e030172db5L ^ n));
                }
            }
            if (licensePack == null) {
                if (flag && (n < 0L || stringTable2 == null)) {
                    licensePack = JBAccountInfoService.LicensePack.STUDENT;
                } else {
                    licensePack = JBAccountInfoService.LicensePack.NONE;
                }
            }
            if (n > 0L && licensePack == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(5730427421337374720L, n), null, ArgArrays.pack(3));
            }
            return licensePack;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseeType readLicenseeType(@NotNull final LicensedResponse restConfig, long j) {
        try {
            final long individualKey = j ^ 0xe2d7235266aL;
            final String[] stringTable2 = getStringTable();
            if (stringTable2 == null && restConfig == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(1792071515289651032L, j), null, ArgArrays.pack(4));
            }
            JBAccountInfoService.LicenseeType licenseeType = null;
            boolean flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(1791468335317410105L, j), restConfig, ArgArrays.pack(j ^ 0x719e288ae6aL));
            if (j >= 0L && stringTable2 == null) {
                if (flag) {
                    licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
                } else {
                    flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(1791148150342858026L, j), restConfig,
                            ArgArrays.pack((int) (individualKey >>> 32), (byte) (individualKey << 32 >>> 56), (int) (individualKey << 40 >>> 40)));
                }
            }
            if (licenseeType == null && j > 0L && stringTable2 == null) {
                if (!flag) {
                    flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(1791075817568426852L, j), restConfig, ArgArrays.pack(j ^ 0x54c0531fb955L));
                }
                if (flag) {
                    licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
                } else {
                    flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(1791278172555810629L, j), restConfig, ArgArrays.pack(j ^ 0x58404a64240bL));
                }
            }
            if (licenseeType == null && stringTable2 == null) {
                if (flag) {
                    licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
                } else {
                    flag = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(1791188667548336051L, j), restConfig, ArgArrays.pack(j ^ 0x5beae45ffb09L));
                }
            }
            if (licenseeType == null) {
                if (flag && (j <= 0L || stringTable2 == null)) {
                    licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
                } else {
                    licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
                }
            }
            if (j > 0L && licenseeType == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(1792071515289651032L, j), null, ArgArrays.pack(5));
            }
            return licenseeType;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind readLicenseKind(@NotNull final long j, @NotNull final LicensedResponse obj) {
        try {
            final long valueKey = j ^ 0x1ea06e895d2aL;
            final String[] stringTable;
            if ((stringTable = getStringTable()) == null && obj == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(-676217048900015845L, j), null, ArgArrays.pack(6));
            }
            String s;
            if (stringTable != null || obj instanceof DetailedLicensedResponse) {
                final DetailedLicensedResponse detailed = (DetailedLicensedResponse) obj;
                final Object invoke = invokeUnwrapped(ArgArrays.resolveMethod(-860916460604203736L, j), detailed,
                        ArgArrays.pack((int) (valueKey >>> 32), (byte) (valueKey << 32 >>> 56), (int) (valueKey << 40 >>> 40)));
                s = String.valueOf(invokeUnwrapped(ArgArrays.resolveMethod(-861022688998624906L, j), invoke, ArgArrays.pack(new ValueFormatter(), j ^ 0x5c7a2ea076b7L)));
            } else {
                s = "";
            }
            boolean startsWith = s.startsWith(decodeString(1854116220 + (char) -29343, 1854116220 + (char) -32361, (int) j));
            if (j >= 0L && stringTable == null) {
                if (startsWith) {
                    final JBAccountInfoService.LicenseKind trialKind = JBAccountInfoService.LicenseKind.TRIAL;
                    if (trialKind == null) {
                        invokeUnwrapped(ArgArrays.resolveMethod(-676217048900015845L, j), null, ArgArrays.pack(7));
                    }
                    return trialKind;
                }
                startsWith = s.startsWith(decodeString(1854116220 + (char) -29344, -1854116220 + -(char) -10023, (int) j));
            }
            if (startsWith) {
                final JBAccountInfoService.LicenseKind freeKind = JBAccountInfoService.LicenseKind.FREE;
                if (freeKind == null) {
                    invokeUnwrapped(ArgArrays.resolveMethod(-676217048900015845L, j), null, ArgArrays.pack(8));
                }
                return freeKind;
            }
            final JBAccountInfoService.LicenseKind licenseKind = JBAccountInfoService.LicenseKind.STANDARD;
            if (j > 0L && licenseKind == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(-676217048900015845L, j), null, ArgArrays.pack(9));
            }
            return licenseKind;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration readServiceConfiguration(final long j) throws IOException {
        try {
            final String s = (String) invokeUnwrapped(ArgArrays.resolveMethod(2395029750292084585L, j), null, ArgArrays.pack(0x78d5057922f6L ^ j));
            final String s2 = (String) invokeUnwrapped(ArgArrays.resolveMethod(2531700635305787487L, j), null, ArgArrays.pack(0x2a1e8a6967eL ^ j));
            final String s3 = (String) invokeUnwrapped(ArgArrays.resolveMethod(2404802975298390830L, j), null, ArgArrays.pack(0x1761bff136c0L ^ j));
            final Object invoke = invokeUnwrapped(ArgArrays.resolveMethod(2421048057442056859L, j), null, ArgArrays.pack(0x7bb5422538ddL ^ j));
            return new JBAccountInfoService.JbaServiceConfiguration(s, s2, s3, ContainerUtil.map(
                    (List) invokeUnwrapped(ArgArrays.resolveMethod(2419461968809625622L, j), invoke, ArgArrays.pack(0x336d84068601L ^ j)),
                    consentRecord -> readOAuthProvider((ConsentRecord) consentRecord)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.JbaOAuthProvider readOAuthProvider(@NotNull final ConsentRecord consentRecord) {
        try {
            final long j = 43319026021156L;
            final long secondKey = j ^ 0xbb34f59a870L;
            final long fourthKey = j ^ 0x448580f81737L;
            final String[] stringTable = getStringTable();
            if (stringTable == null && consentRecord == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(8130658814817202003L, j), null, ArgArrays.pack(10));
            }
            return new JBAccountInfoService.JbaOAuthProvider((String) invokeUnwrapped(ArgArrays.resolveMethod(8244388895169662754L, j), consentRecord, ArgArrays.pack(0x4ff3a659d136L ^ j)),
                    (String) invokeUnwrapped(ArgArrays.resolveMethod(8205704227273667933L, j), consentRecord,
                            ArgArrays.pack((int) (secondKey >>> 32), (byte) (secondKey << 32 >>> 56), (int) (secondKey << 40 >>> 40))),
                    (String) invokeUnwrapped(ArgArrays.resolveMethod(8205873122194185208L, j), consentRecord, ArgArrays.pack(0x292f6f6522e9L ^ j)),
                    (String) invokeUnwrapped(ArgArrays.resolveMethod(8205773186082540399L, j), consentRecord,
                            ArgArrays.pack((int) (fourthKey >>> 32), (byte) (fourthKey << 32 >>> 56), (int) (fourthKey << 40 >>> 40))));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static String fetchOptionalString(final long n) {
        try {
            try {
                return (String) invokeUnwrapped(ArgArrays.resolveMethod(1700219863419594521L, n), null, ArgArrays.pack(0x5f397e08457eL ^ n));
            } catch (IOException ex) {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void notifyAuthStateChanged(@Nullable final JBAccountInfoService.JBAData jbaData, final long n) {
        final String[] stringTable = getStringTable();
        final Application application = ApplicationManager.getApplication();
        final Object listener;
        if (stringTable != null) {
            listener = application;
        } else {
            if (application == null) {
                return;
            }
            listener = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
        }
        ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(jbaData);
    }

    @NotNull
    public static BannerFlags obtainService(final int n, final byte b, final int i) {
        try {
            final long n2 = (long) n << 32 | (long) b << 56 >>> 32 | (long) i << 40 >>> 40;
            final long serviceKey = n2 ^ 0x4ce2cec34a73L;
            final boolean b2 = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(2079654467032574456L, n2), null, ArgArrays.pack(0x7ea0ce8507c6L ^ n2));
            if (!b2) {
                throw new IllegalStateException(decodeString(638179830 - (char) -7021, -638048760 + -(char) -10371, (int) n2));
            }
            final BannerFlags flags = (BannerFlags) invokeUnwrapped(ArgArrays.resolveMethod(2286071920451499810L, n2), null,
                    ArgArrays.pack((int) (serviceKey >>> 32), (byte) (serviceKey << 32 >>> 56), (int) (serviceKey << 40 >>> 40)));
            if (i >= 0 && flags == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(2099209938039243431L, n2), null, ArgArrays.pack(11));
            }
            return flags;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Accepts only letters, digits and underscores.
    public static void checkIdentifier(@NotNull final long n, @NotNull final String s) {
        try {
            final String[] stringTable = getStringTable();
            if (stringTable == null && s == null) {
                invokeUnwrapped(ArgArrays.resolveMethod(-6553931795768919411L, n), null, ArgArrays.pack(12));
            }
            final char[] chars = s.toCharArray();
            final int length = chars.length;
            int index = 0;
            while (index < length) {
                final char c = chars[index];
                if (n >= 0L && stringTable == null) {
                    if (c == '_' || Character.isLetterOrDigit(c)) {
                        index++;
                    } else {
                        throw new IllegalArgumentException(decodeString(-1463134410 - 2542, 1463134410 + 17863, (int) n) + s);
                    }
                }
                if (stringTable != null) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static JBAccountInfoService.JbaLicense toJbaLicense(final LicensedResponse licensedResponse) {
        try {
            final long j = 45237599493769L;
            return (JBAccountInfoService.JbaLicense) invokeUnwrapped(ArgArrays.resolveMethod(6736329718333924148L, j), null,
                    ArgArrays.pack(j ^ 0x6038af226bd4L, licensedResponse));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Null-check failure: indexes 3, 5, 7, 8, 9 and 11 report a null result, the others a null argument.
    private static void throwFormattedError(final int n) {
        final long n2 = 89852580760878L;
        final String[] stringTable = getStringTable();
        String s;
        switch (n) {
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                s = decodeString(-1864995030 - -(char) -2192, 1864863960 + (char) -3052, (int) n2);
                break;
            default:
                s = decodeString(-1864995030 - -(char) -2191, 1864995030 - (char) -2875, (int) n2);
                break;
        }
        int length;
        if (stringTable != null) {
            length = n;
        } else {
            switch (n) {
                case 3:
                case 5:
                case 7:
                case 8:
                case 9:
                case 11:
                    length = 2;
                    break;
                default:
                    length = 3;
                    break;
            }
        }
        final Object[] array = new Object[length];
        if (stringTable == null) {
            switch (n) {
                case 1:
                case 2:
                case 4:
                case 6:
                    array[0] = decodeString(-1864995030 - -(char) -2194, -1864995030 - -(char) -552, (int) n2);
                    break;
                case 3:
                case 5:
                case 7:
                case 8:
                case 9:
                case 11:
                    array[0] = decodeString(-1864995030 - -(char) -2195, 1864995030 - (char) -23569, (int) n2);
                    break;
                case 10:
                    array[0] = decodeString(-1864995030 - -(char) -2196, -1864995030 - -(char) -7904, (int) n2);
                    break;
                case 12:
                    array[0] = decodeString(-1864995030 - -(char) -2197, 1864995030 - (char) -26634, (int) n2);
                    break;
                default:
                    array[0] = decodeString(-1864995030 - -(char) -2193, 1864863960 + (char) -3310, (int) n2);
                    break;
            }
        }
        // With a string table set, each case falls through to the next one.
        switch (n) {
            default:
                array[1] = decodeString(-1864995030 - -(char) -2198, -1864995030 - -(char) -20777, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 3:
                array[1] = decodeString(-1864995030 - -(char) -2199, -1864995030 - -(char) -88, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 5:
                array[1] = decodeString(-1864995030 - -(char) -2200, -1864995030 - -(char) -18483, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 7:
            case 8:
            case 9:
                array[1] = decodeString(-1864995030 - -(char) -2201, -1864995030 - -(char) -9071, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 11:
                array[1] = decodeString(-1864995030 - -(char) -2202, -1864995030 - -(char) -24988, (int) n2);
        }
        switch (n) {
            default:
                array[2] = decodeString(-1864995030 - -(char) -2203, -1864995030 - -(char) -18708, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 1:
                array[2] = decodeString(-1864995030 - -(char) -2204, -1864995030 - -(char) -1062, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 2:
                array[2] = decodeString(-1864995030 - -(char) -2205, 1864995030 - (char) -24093, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                if (stringTable == null) {
                    break;
                }
            case 4:
                array[2] = decodeString(-1864995030 - -(char) -2206, 1864995030 - (char) -18573, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 6:
                array[2] = decodeString(-1864995030 - -(char) -2207, 1864995030 - (char) -26033, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 10:
                array[2] = decodeString(-1864995030 - -(char) -2208, -1864995030 - -(char) -10169, (int) n2);
                if (stringTable == null) {
                    break;
                }
            case 12:
                array[2] = decodeString(-1864995030 - -(char) -2209, -1864995030 - -(char) -5731, (int) n2);
        }
        final String message = String.format(s, array);
        final RuntimeException exception;
        switch (n) {
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    public static void setStringTable(final String[] array) {
        JbaAccountInfoReader.stringTable = array;
    }

    public static String[] getStringTable() {
        return JbaAccountInfoReader.stringTable;
    }

    // Decodes and caches an entry of encodedStrings.
    private static String decodeString(int indexSeed, int keySeed, int salt) {
        int index = (indexSeed ^ salt ^ 0xffffebb1) & '\uffff';
        if (decodedStrings[index] == null) {
            if (encodedStrings[index] == null) return "";
            String value = encodedStrings[index];
            char[] chars = value.toCharArray();
            int offset;
            switch (chars[0] & 255) {
                case 0:
                    offset = 254;
                    break;
                case 1:
                    offset = 239;
                    break;
                case 2:
                    offset = 62;
                    break;
                case 3:
                    offset = 65;
                    break;
                case 4:
                    offset = 224;
                    break;
                case 5:
                    offset = 124;
                    break;
                case 6:
                    offset = 214;
                    break;
                case 7:
                    offset = 140;
                    break;
                case 8:
                    offset = 179;
                    break;
                case 9:
                    offset = 80;
                    break;
                case 10:
                    offset = 39;
                    break;
                case 11:
                    offset = 40;
                    break;
                case 12:
                    offset = 97;
                    break;
                case 13:
                    offset = 212;
                    break;
                case 14:
                    offset = 23;
                    break;
                case 15:
                    offset = 111;
                    break;
                case 16:
                    offset = 34;
                    break;
                case 17:
                    offset = 76;
                    break;
                case 18:
                    offset = 88;
                    break;
                case 19:
                    offset = 231;
                    break;
                case 20:
                    offset = 73;
                    break;
                case 21:
                    offset = 131;
                    break;
                case 22:
                    offset = 90;
                    break;
                case 23:
                    offset = 230;
                    break;
                case 24:
                    offset = 144;
                    break;
                case 25:
                    offset = 120;
                    break;
                case 26:
                    offset = 155;
                    break;
                case 27:
                    offset = 156;
                    break;
                case 28:
                    offset = 60;
                    break;
                case 29:
                    offset = 200;
                    break;
                case 30:
                    offset = 196;
                    break;
                case 31:
                    offset = 241;
                    break;
                case 32:
                    offset = 19;
                    break;
                case 33:
                    offset = 227;
                    break;
                case 34:
                    offset = 107;
                    break;
                case 35:
                    offset = 11;
                    break;
                case 36:
                    offset = 18;
                    break;
                case 37:
                    offset = 150;
                    break;
                case 38:
                    offset = 70;
                    break;
                case 39:
                    offset = 240;
                    break;
                case 40:
                    offset = 63;
                    break;
                case 41:
                    offset = 243;
                    break;
                case 42:
                    offset = 185;
                    break;
                case 43:
                    offset = 219;
                    break;
                case 44:
                    offset = 247;
                    break;
                case 45:
                    offset = 82;
                    break;
                case 46:
                    offset = 69;
                    break;
                case 47:
                    offset = 53;
                    break;
                case 48:
                    offset = 1;
                    break;
                case 49:
                    offset = 238;
                    break;
                case 50:
                    offset = 137;
                    break;
                case 51:
                    offset = 93;
                    break;
                case 52:
                    offset = 169;
                    break;
                case 53:
                    offset = 128;
                    break;
                case 54:
                    offset = 104;
                    break;
                case 55:
                    offset = 36;
                    break;
                case 56:
                    offset = 242;
                    break;
                case 57:
                    offset = 112;
                    break;
                case 58:
                    offset = 56;
                    break;
                case 59:
                    offset = 253;
                    break;
                case 60:
                    offset = 50;
                    break;
                case 61:
                    offset = 67;
                    break;
                case 62:
                    offset = 98;
                    break;
                case 63:
                    offset = 125;
                    break;
                case 64:
                    offset = 21;
                    break;
                case 65:
                    offset = 72;
                    break;
                case 66:
                    offset = 13;
                    break;
                case 67:
                    offset = 105;
                    break;
                case 68:
                    offset = 175;
                    break;
                case 69:
                    offset = 205;
                    break;
                case 70:
                    offset = 115;
                    break;
                case 71:
                    offset = 42;
                    break;
                case 72:
                    offset = 174;
                    break;
                case 73:
                    offset = 5;
                    break;
                case 74:
                    offset = 87;
                    break;
                case 75:
                    offset = 58;
                    break;
                case 76:
                    offset = 251;
                    break;
                case 77:
                    offset = 102;
                    break;
                case 78:
                    offset = 6;
                    break;
                case 79:
                    offset = 16;
                    break;
                case 80:
                    offset = 109;
                    break;
                case 81:
                    offset = 51;
                    break;
                case 82:
                    offset = 176;
                    break;
                case 83:
                    offset = 61;
                    break;
                case 84:
                    offset = 161;
                    break;
                case 85:
                    offset = 216;
                    break;
                case 86:
                    offset = 2;
                    break;
                case 87:
                    offset = 199;
                    break;
                case 88:
                    offset = 250;
                    break;
                case 89:
                    offset = 164;
                    break;
                case 90:
                    offset = 218;
                    break;
                case 91:
                    offset = 85;
                    break;
                case 92:
                    offset = 246;
                    break;
                case 93:
                    offset = 4;
                    break;
                case 94:
                    offset = 193;
                    break;
                case 95:
                    offset = 14;
                    break;
                case 96:
                    offset = 229;
                    break;
                case 97:
                    offset = 136;
                    break;
                case 98:
                    offset = 233;
                    break;
                case 99:
                    offset = 147;
                    break;
                case 100:
                    offset = 75;
                    break;
                case 101:
                    offset = 64;
                    break;
                case 102:
                    offset = 0;
                    break;
                case 103:
                    offset = 117;
                    break;
                case 104:
                    offset = 38;
                    break;
                case 105:
                    offset = 100;
                    break;
                case 106:
                    offset = 172;
                    break;
                case 107:
                    offset = 209;
                    break;
                case 108:
                    offset = 54;
                    break;
                case 109:
                    offset = 32;
                    break;
                case 110:
                    offset = 10;
                    break;
                case 111:
                    offset = 106;
                    break;
                case 112:
                    offset = 24;
                    break;
                case 113:
                    offset = 52;
                    break;
                case 114:
                    offset = 235;
                    break;
                case 115:
                    offset = 30;
                    break;
                case 116:
                    offset = 119;
                    break;
                case 117:
                    offset = 47;
                    break;
                case 118:
                    offset = 44;
                    break;
                case 119:
                    offset = 202;
                    break;
                case 120:
                    offset = 79;
                    break;
                case 121:
                    offset = 187;
                    break;
                case 122:
                    offset = 110;
                    break;
                case 123:
                    offset = 197;
                    break;
                case 124:
                    offset = 207;
                    break;
                case 125:
                    offset = 225;
                    break;
                case 126:
                    offset = 9;
                    break;
                case 127:
                    offset = 12;
                    break;
                case 128:
                    offset = 116;
                    break;
                case 129:
                    offset = 103;
                    break;
                case 130:
                    offset = 78;
                    break;
                case 131:
                    offset = 149;
                    break;
                case 132:
                    offset = 48;
                    break;
                case 133:
                    offset = 22;
                    break;
                case 134:
                    offset = 168;
                    break;
                case 135:
                    offset = 236;
                    break;
                case 136:
                    offset = 94;
                    break;
                case 137:
                    offset = 190;
                    break;
                case 138:
                    offset = 127;
                    break;
                case 139:
                    offset = 220;
                    break;
                case 140:
                    offset = 177;
                    break;
                case 141:
                    offset = 182;
                    break;
                case 142:
                    offset = 3;
                    break;
                case 143:
                    offset = 145;
                    break;
                case 144:
                    offset = 17;
                    break;
                case 145:
                    offset = 154;
                    break;
                case 146:
                    offset = 37;
                    break;
                case 147:
                    offset = 248;
                    break;
                case 148:
                    offset = 126;
                    break;
                case 149:
                    offset = 68;
                    break;
                case 150:
                    offset = 138;
                    break;
                case 151:
                    offset = 188;
                    break;
                case 152:
                    offset = 132;
                    break;
                case 153:
                    offset = 171;
                    break;
                case 154:
                    offset = 26;
                    break;
                case 155:
                    offset = 173;
                    break;
                case 156:
                    offset = 33;
                    break;
                case 157:
                    offset = 122;
                    break;
                case 158:
                    offset = 35;
                    break;
                case 159:
                    offset = 20;
                    break;
                case 160:
                    offset = 249;
                    break;
                case 161:
                    offset = 184;
                    break;
                case 162:
                    offset = 213;
                    break;
                case 163:
                    offset = 8;
                    break;
                case 164:
                    offset = 195;
                    break;
                case 165:
                    offset = 222;
                    break;
                case 166:
                    offset = 134;
                    break;
                case 167:
                    offset = 129;
                    break;
                case 168:
                    offset = 139;
                    break;
                case 169:
                    offset = 49;
                    break;
                case 170:
                    offset = 228;
                    break;
                case 171:
                    offset = 166;
                    break;
                case 172:
                    offset = 130;
                    break;
                case 173:
                    offset = 66;
                    break;
                case 174:
                    offset = 133;
                    break;
                case 175:
                    offset = 27;
                    break;
                case 176:
                    offset = 89;
                    break;
                case 177:
                    offset = 31;
                    break;
                case 178:
                    offset = 198;
                    break;
                case 179:
                    offset = 157;
                    break;
                case 180:
                    offset = 194;
                    break;
                case 181:
                    offset = 45;
                    break;
                case 182:
                    offset = 146;
                    break;
                case 183:
                    offset = 226;
                    break;
                case 184:
                    offset = 96;
                    break;
                case 185:
                    offset = 55;
                    break;
                case 186:
                    offset = 203;
                    break;
                case 187:
                    offset = 46;
                    break;
                case 188:
                    offset = 158;
                    break;
                case 189:
                    offset = 181;
                    break;
                case 190:
                    offset = 191;
                    break;
                case 191:
                    offset = 237;
                    break;
                case 192:
                    offset = 43;
                    break;
                case 193:
                    offset = 25;
                    break;
                case 194:
                    offset = 210;
                    break;
                case 195:
                    offset = 234;
                    break;
                case 196:
                    offset = 211;
                    break;
                case 197:
                    offset = 165;
                    break;
                case 198:
                    offset = 204;
                    break;
                case 199:
                    offset = 29;
                    break;
                case 200:
                    offset = 83;
                    break;
                case 201:
                    offset = 86;
                    break;
                case 202:
                    offset = 77;
                    break;
                case 203:
                    offset = 201;
                    break;
                case 204:
                    offset = 170;
                    break;
                case 205:
                    offset = 28;
                    break;
                case 206:
                    offset = 84;
                    break;
                case 207:
                    offset = 186;
                    break;
                case 208:
                    offset = 208;
                    break;
                case 209:
                    offset = 114;
                    break;
                case 210:
                    offset = 81;
                    break;
                case 211:
                    offset = 101;
                    break;
                case 212:
                    offset = 151;
                    break;
                case 213:
                    offset = 159;
                    break;
                case 214:
                    offset = 123;
                    break;
                case 215:
                    offset = 91;
                    break;
                case 216:
                    offset = 217;
                    break;
                case 217:
                    offset = 7;
                    break;
                case 218:
                    offset = 255;
                    break;
                case 219:
                    offset = 118;
                    break;
                case 220:
                    offset = 223;
                    break;
                case 221:
                    offset = 244;
                    break;
                case 222:
                    offset = 178;
                    break;
                case 223:
                    offset = 57;
                    break;
                case 224:
                    offset = 163;
                    break;
                case 225:
                    offset = 59;
                    break;
                case 226:
                    offset = 152;
                    break;
                case 227:
                    offset = 180;
                    break;
                case 228:
                    offset = 121;
                    break;
                case 229:
                    offset = 142;
                    break;
                case 230:
                    offset = 148;
                    break;
                case 231:
                    offset = 245;
                    break;
                case 232:
                    offset = 160;
                    break;
                case 233:
                    offset = 221;
                    break;
                case 234:
                    offset = 252;
                    break;
                case 235:
                    offset = 74;
                    break;
                case 236:
                    offset = 215;
                    break;
                case 237:
                    offset = 113;
                    break;
                case 238:
                    offset = 153;
                    break;
                case 239:
                    offset = 162;
                    break;
                case 240:
                    offset = 232;
                    break;
                case 241:
                    offset = 41;
                    break;
                case 242:
                    offset = 192;
                    break;
                case 243:
                    offset = 183;
                    break;
                case 244:
                    offset = 92;
                    break;
                case 245:
                    offset = 108;
                    break;
                case 246:
                    offset = 135;
                    break;
                case 247:
                    offset = 206;
                    break;
                case 248:
                    offset = 167;
                    break;
                case 249:
                    offset = 99;
                    break;
                case 250:
                    offset = 141;
                    break;
                case 251:
                    offset = 95;
                    break;
                case 252:
                    offset = 15;
                    break;
                case 253:
                    offset = 189;
                    break;
                case 254:
                    offset = 71;
                    break;
                default:
                    offset = 143;
            }

            int shift = offset;
            int evenKey = ((salt ^ keySeed) & 255) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = (((salt ^ keySeed) & '\uffff') >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
                }
            }

            value = (new String(chars)).intern();
            decodedStrings[index] = value;
        }

        return decodedStrings[index];
    }

    // Invokes the method and rethrows the exception raised inside it.
    private static Object invokeUnwrapped(final Method method, final Object target, final Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
