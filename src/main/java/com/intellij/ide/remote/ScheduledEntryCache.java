package com.intellij.ide.remote;

import com.intellij.ide.Prefs;
import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.AssetLoadException;
import com.intellij.ide.coroutine.EntryListener;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.coroutine.channel.ChannelInfo;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.hash.EncodingException;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Members of this class and its collaborators are reached reflectively: ArgArrays resolves
 * methods and fields from numeric keys, and the (int, byte, int) parameters carry a packed key.
 */
public class ScheduledEntryCache extends BaseCache implements EntryListener, RemoteComponent {
  // Substitution table used by the string decoder.
  private static final int[] SUBSTITUTION = {
    26, 253, 233, 118, 209, 22, 212, 189, 106, 187,
    172, 160, 163, 100, 57, 76, 43, 110, 114, 199,
    221, 180, 130, 191, 200, 237, 133, 224, 198, 141,
    151, 252, 154, 63, 143, 214, 30, 157, 69, 139,
    244, 202, 213, 93, 249, 129, 192, 36, 137, 29,
    119, 125, 186, 5, 229, 128, 46, 195, 113, 31,
    175, 84, 167, 170, 111, 247, 215, 197, 12, 181,
    232, 11, 83, 148, 104, 61, 208, 124, 48, 102,
    39, 177, 245, 185, 162, 6, 18, 236, 78, 98,
    40, 196, 112, 121, 108, 73, 53, 153, 201, 126,
    35, 218, 120, 149, 242, 75, 135, 109, 142, 38,
    0, 220, 88, 246, 147, 91, 25, 131, 24, 117,
    150, 210, 8, 176, 152, 10, 234, 7, 206, 34,
    81, 82, 164, 23, 231, 241, 183, 169, 184, 4,
    51, 50, 19, 47, 2, 146, 42, 254, 211, 173,
    79, 225, 20, 248, 94, 85, 227, 95, 158, 71,
    27, 127, 28, 21, 13, 204, 37, 190, 68, 156,
    99, 41, 107, 179, 138, 60, 188, 136, 194, 182,
    32, 178, 103, 87, 255, 86, 222, 171, 52, 55,
    174, 132, 97, 207, 165, 66, 49, 166, 134, 223,
    140, 16, 168, 226, 193, 54, 159, 123, 122, 90,
    219, 250, 115, 251, 144, 44, 228, 240, 77, 92,
    238, 67, 105, 235, 56, 17, 239, 14, 230, 65,
    161, 62, 15, 1, 70, 243, 216, 155, 89, 74,
    96, 203, 45, 58, 145, 217, 72, 3, 80, 64,
    59, 9, 205, 116, 101, 33
  };

  private static final Logger LOG;

  private static final long hourTtl;
  private static final long dayTtl;

  private final AtomicReference<LicensedResponse> current = new AtomicReference<>(null);
  private final long maxEntries;
  private final StringTable registry;

  private final AssetStore storage;
  private final AtomicBoolean enabled = new AtomicBoolean(true);

  @NotNull private final EntryLoader loader;
  private volatile ScheduledFuture<?> refreshTask;
  private final AtomicBoolean loading = new AtomicBoolean(false);

  private volatile List<LicensedResponse> entries;
  private volatile boolean dirty;

  private volatile long lastUpdate;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    try {
      long key = 134003887072292L;
      String[] strings = new String[28];
      int count = 0;
      // Two length-prefixed blobs, each chunk xor-masked with its own salt.
      String blob = "";
      int length = "".length();
      char size = '7';
      int position = -1;
      int salt = 89;
      boolean lastBlob = false;
      int[] masks = {94, 57, 50, 19, 10, 110, 47};
      while (true) {
        position++;
        char[] chars = blob.substring(position, position + size).toCharArray();
        int index = 0;
        do {
          chars[index] = (char) (chars[index] ^ (salt ^ masks[index % 7]));
          index++;
        } while (index < chars.length);
        strings[count++] = new String(chars).intern();
        if ((position += size) < length) {
          size = blob.charAt(position);
          continue;
        }
        if (lastBlob) {
          break;
        }
        blob = "";
        length = "".length();
        size = '\u0006';
        position = -1;
        salt = 127;
        lastBlob = true;
      }
      encodedStrings = strings;
      decodedStrings = new String[28];
      LOG = Logger.getInstance(decode(-907397610 + -(char) -28086, 907397610 + 19554, (int) key));
      TimeUnit hours = TimeUnit.HOURS;
      hourTtl = (Long) invoke(hours, ArgArrays.pack(1L), ArgArrays.resolveMethod(7342273004874389882L, key));
      TimeUnit days = TimeUnit.DAYS;
      dayTtl = (Long) invoke(days, ArgArrays.pack(2L), ArgArrays.resolveMethod(7342273004874389882L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public ScheduledEntryCache(long key, @NotNull ApplicationService service, StringTable table) {
    super(key ^ 0x780f8cd99cbaL, service);
    long configKey = key ^ 0x581f7de9ef9L;
    long limitKey = key ^ 0x60d7638a3002L;
    long storageKey = key ^ 0x467a0df1210aL;
    long loaderKey = key ^ 0x355508948bceL;
    try {
      Object initial = invoke(null, ArgArrays.pack(), ArgArrays.resolveMethod(1305603643070735750L, key));
      ArgArrays.resolveField(1238034942467089920L, key).set(this, initial);
      ArgArrays.resolveField(1236723526733972166L, key).setBoolean(this, false);
      ArgArrays.resolveField(1235777268198048049L, key).setLong(this, -1L);
      registry = table;
      Object config = invoke(service, ArgArrays.pack(configKey), ArgArrays.resolveMethod(1268490618586976965L, key));
      maxEntries = (Integer) invoke(null, ArgArrays.pack(config, limitKey), ArgArrays.resolveMethod(1329440424964130242L, key));
      storage = (AssetStore) invoke(service, ArgArrays.pack(storageKey), ArgArrays.resolveMethod(1236122285297658823L, key));
      loader = new EntryLoader(table, loaderKey, service);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private String keyFor(long key) {
    try {
      long holderKey = key ^ 0x1536d44e7621L;
      int holderHigh = (int) (holderKey >>> 32);
      int holderMid = (int) (holderKey << 32 >>> 56);
      int holderLow = (int) (holderKey << 40 >>> 40);
      long nameKey = key ^ 0x1a72b401a96L;
      Object holder = invoke(ArgArrays.resolveField(5183612113696103495L, key).get(this),
                             ArgArrays.pack(holderHigh, (byte) holderMid, holderLow),
                             ArgArrays.resolveMethod(4921996792824585689L, key));
      return (String) invoke(holder, ArgArrays.pack(nameKey), ArgArrays.resolveMethod(4935115510481269772L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void dispatchEvent(long key, TimeInfo info) throws ConnectionStatus {
    try {
      long eventKey = key ^ 0x3e34653dda79L;
      invoke(ArgArrays.resolveField(346494154103150059L, key).get(this), ArgArrays.pack(info, eventKey),
             ArgArrays.resolveMethod(342426565249040563L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public void fetchEntry(EntryRequest request, long key) throws AssetLoadException {
    try {
      long fetchKey = key ^ 0x135f1a5a9ea1L;
      int fetchHigh = (int) (fetchKey >>> 32);
      int fetchMid = (int) (fetchKey << 32 >>> 56);
      int fetchLow = (int) (fetchKey << 40 >>> 40);
      long finishKey = key ^ 0x2c26574dc1a3L;
      TimeInfo fetched = null;
      try {
        fetched = (TimeInfo) invoke(this, ArgArrays.pack(fetchHigh, (byte) fetchMid, request, fetchLow),
                                    ArgArrays.resolveMethod(3831584281265116029L, key));
      } finally {
        invoke(this, ArgArrays.pack(fetched, finishKey), ArgArrays.resolveMethod(3948011664862114986L, key));
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  private TimeInfo fetchOrCreate(int keyHigh, byte keyMid, @NotNull EntryRequest request, int keyLow)
    throws AssetLoadException {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long batchKey = key ^ 0x79158c153651L;
      int batchHigh = (int) (batchKey >>> 32);
      int batchMid = (int) (batchKey << 32 >>> 56);
      int batchLow = (int) (batchKey << 40 >>> 40);
      long typeKey = key ^ 0x1fa6f783f3d1L;
      long messageKey = key ^ 0x8e90ac84927L;
      long hostKey = key ^ 0x5050b091da0eL;
      long nameKey = key ^ 0x65554f214c98L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 56);
      int nameLow = (int) (nameKey << 40 >>> 40);
      long errorKey = key ^ 0x24c5677284deL;
      long timestampKey = key ^ 0x76bb8ca70a2bL;
      long rangeKey = key ^ 0x4b6edb0c992bL;
      String[] markers = StringTable.flags();
      Object initial = invoke(null, ArgArrays.pack(), ArgArrays.resolveMethod(-6289749490241216722L, key));
      ArgArrays.resolveField(-6087072800771662680L, key).set(this, initial);
      EntryBatch batch = (EntryBatch) invoke(ArgArrays.resolveField(-6086957238332444141L, key).get(this),
                                             ArgArrays.pack(batchHigh, request, (byte) batchMid, batchLow),
                                             ArgArrays.resolveMethod(-6087033054527055654L, key));
      List found = (List) invoke(batch, ArgArrays.pack(), ArgArrays.resolveMethod(-6087338580834569499L, key));
      int state = ((Boolean) invoke(found, ArgArrays.pack(), ArgArrays.resolveMethod(-6312541705513755790L, key))) ? 1 : 0;
      if (markers != null) {
        if (state != 0) {
          int[] typeMap = (int[]) ArgArrays.resolveField(-6087439620099799190L, key).get(null);
          EntryType type = (EntryType) invoke(request, ArgArrays.pack(typeKey), ArgArrays.resolveMethod(-6285084008449214886L, key));
          int slot = typeMap[type.ordinal()];
          String template;
          if (keyMid < 0) {
            template = decode(slot, 944359350 - (char) -9772, (int) key);
          } else {
            switch (slot) {
              case 1:
                template = decode(-944228280 + -(char) -13957, 944228280 + (char) -10469, (int) key);
                break;
              case 2:
                template = decode(-944228280 + -(char) -13956, -944228280 + -(char) -16583, (int) key);
                break;
              case 3:
                slot = -944228280 + -(char) -13959;
                template = decode(slot, 944359350 - (char) -9772, (int) key);
                break;
              default:
                throw new IncompatibleClassChangeError();
            }
          }
          String title = (String) invoke(null, ArgArrays.pack(messageKey,
                                                            decode(-944228280 + -(char) -13958, 944228280 + (char) -9384, (int) key),
                                                            new Object[0]),
                                         ArgArrays.resolveMethod(-6309569215897998535L, key));
          Object[] details = new Object[1];
          Object host = invoke(request, ArgArrays.pack(hostKey), ArgArrays.resolveMethod(-6285174663627163923L, key));
          details[0] = (String) invoke(host, ArgArrays.pack(nameHigh, (byte) nameMid, nameLow),
                                       ArgArrays.resolveMethod(-6310826728400905651L, key));
          String message = (String) invoke(null, ArgArrays.pack(messageKey, template, details),
                                           ArgArrays.resolveMethod(-6309569215897998535L, key));
          throw new AssetLoadException(title, errorKey, message);
        }
        Object loaded = invoke(null, ArgArrays.pack(found), ArgArrays.resolveMethod(-6078570889562059480L, key));
        ArgArrays.resolveField(-6087072800771662680L, key).set(this, loaded);
        long timestamp = (Long) invoke(batch, ArgArrays.pack(), ArgArrays.resolveMethod(-6087237446582881342L, key));
        invoke(this, ArgArrays.packLongPair(timestamp, timestampKey), ArgArrays.resolveMethod(-6087257491349838926L, key));
        long from = (Long) invoke(batch, ArgArrays.pack(), ArgArrays.resolveMethod(-6087651239874420031L, key));
        long to = (Long) invoke(batch, ArgArrays.pack(), ArgArrays.resolveMethod(-6087702934282296971L, key));
        invoke(this, ArgArrays.pack(from, to, rangeKey), ArgArrays.resolveMethod(-6087522233982076590L, key));
        Object[] sizeArgs = markers;
        if (keyLow >= 0) {
          sizeArgs = ArgArrays.pack();
        }
        state = (Integer) invoke(found, sizeArgs, ArgArrays.resolveMethod(-6309792180383977482L, key));
      }
      if (state != 1) {
        return null;
      }
      Object first = invoke(found, ArgArrays.pack(0), ArgArrays.resolveMethod(-6310456634813320305L, key));
      return (TimeInfo) first;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  static LicensedResponse createEntry(String value, long key, String source, SessionHost host,
                                      Date prevLaunch, Date notBefore, EncodedAsset asset)
    throws AssetLoadException, EncodingException {
    try {
      long hostKey = key ^ 0x6cff1ae19945L;
      long createKey = key ^ 0x1b3d71ac1c8eL;
      Object hostValue = invoke(host, ArgArrays.pack(hostKey), ArgArrays.resolveMethod(-4058200450671822881L, key));
      return (LicensedResponse) invoke(null, ArgArrays.pack(value, source, hostValue, prevLaunch, notBefore, createKey, asset),
                                       ArgArrays.resolveMethod(-4051199387498689623L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      long entryKey = key ^ 0x797191253620L;
      long enabledKey = key ^ 0x30d8f963dbdL;
      long providerKey = key ^ 0x45549f747f04L;
      long stateKey = key ^ 0x1bc493eee835L;
      long nameKey = key ^ 0x1d3e244da952L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 56);
      int nameLow = (int) (nameKey << 40 >>> 40);
      long versionKey = key ^ 0x6639712317ecL;
      long dateKey = key ^ 0x7a08d521656bL;
      int dateHigh = (int) (dateKey >>> 32);
      int dateMid = (int) (dateKey << 32 >>> 56);
      int dateLow = (int) (dateKey << 40 >>> 40);
      long createKey = key ^ 0x44ce6e095fb5L;
      long channelKey = key ^ 0x605f70adbc54L;
      long checkKey = key ^ 0x1e8d99c567c4L;
      long matchKey = key ^ 0x220a786b8d66L;
      long buildKey = key ^ 0x4e4c101232ccL;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 56);
      int buildLow = (int) (buildKey << 40 >>> 40);
      long optionsKey = key ^ 0xc96503b1951L;
      long listKey = key ^ 0x3b5c98897f25L;
      int listHigh = (int) (listKey >>> 32);
      int listMid = (int) (listKey << 32 >>> 56);
      int listLow = (int) (listKey << 40 >>> 40);
      long queryKey = key ^ 0x17edf8e6db39L;
      long selectKey = key ^ 0x33cf13bf9cf0L;
      long applyKey = key ^ 0x61709abf6cbfL;
      String[] markers = StringTable.flags();
      TimeInfo info = (TimeInfo) invoke(ArgArrays.resolveField(-7476312553552951013L, key).get(this), ArgArrays.pack(entryKey),
                                        ArgArrays.resolveMethod(-7476456812906080246L, key));

      boolean accepted;
      if (key >= 0L && markers != null && info == null) {
        accepted = (Boolean) invoke(ArgArrays.resolveField(-7476252659300196759L, key).get(this), ArgArrays.pack(enabledKey),
                                    ArgArrays.resolveMethod(-7208705480136640766L, key));
      }
      else {
        accepted = info instanceof LicensedResponse;
        if (key > 0L && markers != null) {
          if (!accepted) {
            return;
          }
          accepted = (Boolean) invoke(ArgArrays.resolveField(-7476252659300196759L, key).get(this), ArgArrays.pack(enabledKey),
                                      ArgArrays.resolveMethod(-7208705480136640766L, key));
        }
      }
      if (markers != null) {
        if (accepted) {
          Object provider = invoke(ArgArrays.resolveField(-7476252659300196759L, key).get(this), ArgArrays.pack(providerKey),
                                   ArgArrays.resolveMethod(-7255866098522107472L, key));
          accepted = (Boolean) invoke(provider, ArgArrays.pack(stateKey), ArgArrays.resolveMethod(-7259178893627640621L, key));
          if (!accepted) {
            return;
          }
        }
      }
      else if (!accepted) {
        return;
      }

      LicensedResponse response = (LicensedResponse) info;
      if (markers != null && response == null) {
        Object name = invoke(ArgArrays.resolveField(-7449820439044996300L, key).get(this), ArgArrays.pack(nameHigh, (byte) nameMid, nameLow),
                             ArgArrays.resolveMethod(-7260512842394631510L, key));
        Object version = invoke(ArgArrays.resolveField(-7449820439044996300L, key).get(this), ArgArrays.pack(versionKey),
                                ArgArrays.resolveMethod(-7453467520642098224L, key));
        Object date = invoke(ArgArrays.resolveField(-7449820439044996300L, key).get(this), ArgArrays.pack(dateHigh, (byte) dateMid, dateLow),
                             ArgArrays.resolveMethod(-7476359979434529674L, key));
        response = (LicensedResponse) invoke(null, ArgArrays.pack(name, version, date, createKey),
                                             ArgArrays.resolveMethod(-7476120744612811696L, key));
      }

      Object[] applyArgs = markers;
      if (key >= 0L) {
        if (applyArgs != null) {
          boolean active = (Boolean) invoke(ArgArrays.resolveField(-7476073922265057740L, key).get(this), ArgArrays.pack(false),
                                            ArgArrays.resolveMethod(-7261949243419637127L, key));
          if (active) {
            select:
            {
              Object provider = invoke(ArgArrays.resolveField(-7476252659300196759L, key).get(this), ArgArrays.pack(providerKey),
                                       ArgArrays.resolveMethod(-7255866098522107472L, key));
              ChannelInfo channel = (ChannelInfo) invoke(provider, ArgArrays.pack(channelKey),
                                                         ArgArrays.resolveMethod(-7223316219694755732L, key));
              String channelName = (String) invoke(channel, ArgArrays.pack(), ArgArrays.resolveMethod(-7222026952418221426L, key));
              if (key > 0L && response != null) {
                boolean matched = (Boolean) invoke(response, ArgArrays.pack(checkKey, false),
                                                   ArgArrays.resolveMethod(-7475995484606837664L, key));
                if (!matched) {
                  Object value = invoke(response, ArgArrays.pack(matchKey), ArgArrays.resolveMethod(-7244118875467597744L, key));
                  matched = (Boolean) invoke(null, ArgArrays.pack(value, channelName), ArgArrays.resolveMethod(-7273570334059712132L, key));
                  if (matched) {
                    break select;
                  }
                }
              }
              try {
                String build;
                if (markers != null && !(response instanceof LocalEntry)) {
                  build = null;
                }
                else {
                  LocalEntry localEntry = (LocalEntry) response;
                  Object buildList = invoke(localEntry, ArgArrays.pack(buildHigh, (byte) buildMid, buildLow),
                                            ArgArrays.resolveMethod(-7211606717644328242L, key));
                  build = (String) invoke(buildList, ArgArrays.pack(new EntryFilterOptions(), optionsKey),
                                          ArgArrays.resolveMethod(-7211573065615663472L, key));
                }
                String wanted = build;
                if (markers != null) {
                  wanted = wanted != null ? build.trim() : null;
                }

                Predicate filter;
                if (key > 0L && markers != null && wanted == null || markers != null && wanted.isEmpty()) {
                  filter = (Predicate<LicensedResponse>) any -> true;
                }
                else {
                  final String expected = wanted;
                  // Entries that are not local pass; local ones must match the wanted build.
                  filter = (Predicate<LicensedResponse>) candidate -> {
                    try {
                      long filterKey = 11282780390159L;
                      long filterBuildKey = filterKey ^ 0x4cb705ecab49L;
                      int filterHigh = (int) (filterBuildKey >>> 32);
                      int filterMid = (int) (filterBuildKey << 32 >>> 56);
                      int filterLow = (int) (filterBuildKey << 40 >>> 40);
                      long filterOptionsKey = filterKey ^ 0xe6d45c580d4L;
                      String[] filterFlags = StringTable.flags();
                      boolean local = candidate instanceof LocalEntry;
                      if (filterFlags == null) {
                        return local;
                      }
                      if (!local) {
                        return true;
                      }
                      Object entryBuilds = invoke((LocalEntry) candidate, ArgArrays.pack(filterHigh, (byte) filterMid, filterLow),
                                                  ArgArrays.resolveMethod(175142432109996875L, filterKey));
                      Object entryBuild = invoke(entryBuilds, ArgArrays.pack(new EntryFilterOptions(), filterOptionsKey),
                                                 ArgArrays.resolveMethod(175176917522745109L, filterKey));
                      return expected.equalsIgnoreCase(String.valueOf(entryBuild).trim());
                    }
                    catch (Throwable undeclared) {
                      throw sneakyThrow(undeclared);
                    }
                  };
                }
                final Predicate baseFilter = filter;

                List candidates;
                Object source = channelName;
                if (key > 0L && source == null) {
                  candidates = (List) invoke(null, ArgArrays.pack(), ArgArrays.resolveMethod(-7274707441167471469L, key));
                }
                else {
                  if (key > 0L) {
                    source = ArgArrays.resolveField(-7477217083967962706L, key).get(this);
                  }
                  Object channelBuilds = invoke(channel, ArgArrays.pack(listHigh, (byte) listMid, listLow),
                                                ArgArrays.resolveMethod(-7217530161079014928L, key));
                  Object defaults = ArgArrays.resolveField(-7244435222360393963L, key).get(null);
                  Object emptyList = invoke(null, ArgArrays.pack(), ArgArrays.resolveMethod(-7274707441167471469L, key));
                  Object query = invoke(source, ArgArrays.pack(queryKey, channelBuilds, channelName, defaults, emptyList),
                                        ArgArrays.resolveMethod(-7243258383664900688L, key));
                  candidates = (List) invoke(query, ArgArrays.pack(), ArgArrays.resolveMethod(-7478170170884947624L, key));
                }

                Predicate selection;
                Object[] checkArgs = markers;
                if (key > 0L && checkArgs != null && response == null) {
                  selection = baseFilter;
                }
                else {
                  if (key > 0L) {
                    checkArgs = ArgArrays.pack(checkKey, true);
                  }
                  boolean flagged = (Boolean) invoke(response, checkArgs, ArgArrays.resolveMethod(-7475995484606837664L, key));
                  if (flagged) {
                    selection = baseFilter;
                  }
                  else {
                    // Flagged candidates are rejected; the rest go through the base filter.
                    selection = (Predicate<LicensedResponse>) entry -> {
                      try {
                        long selectionKey = 72993456199516L;
                        long selectionCheckKey = selectionKey ^ 0x54576b22ea12L;
                        String[] selectionFlags = StringTable.flags();
                        boolean excluded = (Boolean) invoke(entry, ArgArrays.pack(selectionCheckKey, false),
                                                            ArgArrays.resolveMethod(1578977233906844086L, selectionKey));
                        if (selectionFlags == null) {
                          return excluded;
                        }
                        if (excluded) {
                          return false;
                        }
                        return (Boolean) invoke(baseFilter, ArgArrays.pack(entry), ArgArrays.resolveMethod(1639100831496769187L, selectionKey));
                      }
                      catch (Throwable undeclared) {
                        throw sneakyThrow(undeclared);
                      }
                    };
                  }
                }

                final Predicate chosen = selection;
                invoke(null, ArgArrays.pack(chosen), ArgArrays.resolveMethod(-7429576381946766187L, key));
                List filtered = ContainerUtil.filter(candidates, item -> chosen.test(item));
                Object picked = filtered;
                LicensedResponse selected;
                Object[] sizeArgs = markers;
                if (key > 0L && sizeArgs == null) {
                  selected = (LicensedResponse) picked;
                }
                else {
                  if (key > 0L) {
                    sizeArgs = ArgArrays.pack();
                  }
                  int size = (Integer) invoke(picked, sizeArgs, ArgArrays.resolveMethod(-7218633067797881781L, key));
                  if (size != 1) {
                    selected = null;
                  }
                  else {
                    picked = invoke(filtered, ArgArrays.pack(0), ArgArrays.resolveMethod(-7218813810308956110L, key));
                    selected = (LicensedResponse) picked;
                  }
                }
                if (key >= 0L && selected != null) {
                  response = selected;
                  invoke(this, ArgArrays.pack(selectKey, selected), ArgArrays.resolveMethod(-7477084671715618290L, key));
                }
              }
              catch (Throwable t) {
                ((Logger) ArgArrays.resolveField(-7477007207331120050L, key).get(null)).info(t.getMessage());
              }
            }
          }
        }
        applyArgs = ArgArrays.pack(response, applyKey);
      }
      invoke(this, applyArgs, ArgArrays.resolveMethod(-7217463808807741002L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void markStale(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long entryKey = key ^ 0xe1dc0158f3L;
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long clearKey = key ^ 0x74202bcbd341L;
      long resetKey = key ^ 0x7caf62f39d1eL;
      invoke(ArgArrays.resolveField(7610726850735146901L, key).get(this), ArgArrays.pack(false),
             ArgArrays.resolveMethod(7662234495624092993L, key));
      Object value = invoke(ArgArrays.resolveField(7583487930133099157L, key).get(this), ArgArrays.pack(entryHigh, (byte) entryMid, entryLow),
                            ArgArrays.resolveMethod(7682129234778977035L, key));
      invoke(this, ArgArrays.pack(value, clearKey), ArgArrays.resolveMethod(7607255811343853326L, key));
      invoke(this, ArgArrays.pack(null, resetKey), ArgArrays.resolveMethod(7671731573196728343L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean isCacheable() {
    return true;
  }

  @Nullable
  public static LicensedResponse loadFromPrefs(SessionHost host, Date prevLaunch, Date notBefore, long key) {
    try {
      long prefKeyKey = key ^ 0x155f0f69f070L;
      long hostKey = key ^ 0x4d61b54a9a50L;
      long createKey = key ^ 0x219eafab0315L;
      String[] markers = StringTable.flags();
      try {
        String prefKey = (String) invoke(null, ArgArrays.pack(host, prefKeyKey), ArgArrays.resolveMethod(-4069166654059518736L, key));
        byte[] data = Prefs.getByteArray(prefKey, null);
        if (data != null) {
          Properties properties = new Properties();
          invoke(properties, ArgArrays.pack(new InflaterInputStream(new ByteArrayInputStream(data))),
                 ArgArrays.resolveMethod(-4069245809086208632L, key));
          String first = (String) invoke(properties, ArgArrays.pack(decode(2115338730 + (char) -32553,
                                                                         -2115338730 + -(char) -1890, (int) key), null),
                                         ArgArrays.resolveMethod(-4068798010822997657L, key));
          String second = first;
          if (markers != null) {
            if (second == null) {
              Logger logger = (Logger) ArgArrays.resolveField(-4068701816912124933L, key).get(null);
              String name = (String) invoke(host, ArgArrays.pack(hostKey), ArgArrays.resolveMethod(-4270747604678396726L, key));
              logger.info(decode(2115338730 + (char) -32554, 2115338730 + (char) -24666, (int) key) + name
                          + decode(2115338730 + (char) -32551, -2115338730 + -(char) -21232, (int) key));
              return null;
            }
            second = (String) invoke(properties, ArgArrays.pack(decode(2115338730 + (char) -32552,
                                                                     2115338730 + (char) -13402, (int) key), null),
                                     ArgArrays.resolveMethod(-4068798010822997657L, key));
          }
          String payload = second;
          Object value = payload;
          if (key < 0L) {
            return (LicensedResponse) value;
          }
          if (markers != null) {
            if (value == null) {
              Logger logger = (Logger) ArgArrays.resolveField(-4068701816912124933L, key).get(null);
              String name = (String) invoke(host, ArgArrays.pack(hostKey), ArgArrays.resolveMethod(-4270747604678396726L, key));
              logger.info(decode(2115338730 + (char) -32541, -2115338730 + -(char) -4046, (int) key) + name
                          + decode(2115338730 + (char) -32542, -2115338730 + -(char) -6682, (int) key));
              return null;
            }
            value = (String) invoke(properties, ArgArrays.pack(decode(2115338730 + (char) -32539,
                                                                    2115338730 + (char) -10642, (int) key), null),
                                    ArgArrays.resolveMethod(-4068798010822997657L, key));
          }
          value = invoke(null, ArgArrays.pack(value, createKey, first, host, prevLaunch, notBefore, new EncodedAsset(payload)),
                         ArgArrays.resolveMethod(-4069070253606145481L, key));
          return (LicensedResponse) value;
        }
        return null;
      } catch (Throwable t) {
        Logger logger = (Logger) ArgArrays.resolveField(-4068701816912124933L, key).get(null);
        String name = (String) invoke(host, ArgArrays.pack(hostKey), ArgArrays.resolveMethod(-4270747604678396726L, key));
        String message = t.getMessage();
        logger.info(decode(2115338730 + (char) -32540, -2115338730 + -(char) -4249, (int) key) + name
                    + decode(2115338730 + (char) -32545, -2115338730 + -(char) -6336, (int) key) + message);
        return null;
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private synchronized long readLongPref(long key) {
    try {
      long idKey = key ^ 0x611696a25656L;
      int idHigh = (int) (idKey >>> 32);
      int idMid = (int) (idKey << 32 >>> 56);
      int idLow = (int) (idKey << 40 >>> 40);
      long nameKey = key ^ 0x405f01d7f55L;
      Object id = invoke(ArgArrays.resolveField(7464883373390478384L, key).get(this), ArgArrays.pack(idHigh, (byte) idMid, idLow),
                         ArgArrays.resolveMethod(7221810216655388078L, key));
      String name = (String) invoke(null, ArgArrays.pack(nameKey, id), ArgArrays.resolveMethod(7437678554288887726L, key));
      return Prefs.getLong(name, 0L);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private synchronized long readLongPrefOrDefault(long key) {
    try {
      long idKey = key ^ 0x47387591834fL;
      int idHigh = (int) (idKey >>> 32);
      int idMid = (int) (idKey << 32 >>> 56);
      int idLow = (int) (idKey << 40 >>> 40);
      long nameKey = key ^ 0x40c45aa601f1L;
      Object id = invoke(ArgArrays.resolveField(-5583986563507066583L, key).get(this), ArgArrays.pack(idHigh, (byte) idMid, idLow),
                         ArgArrays.resolveMethod(-5683507476847908681L, key));
      String name = (String) invoke(null, ArgArrays.pack(id, nameKey), ArgArrays.resolveMethod(-5607365567658146765L, key));
      return Prefs.getLong(name, ArgArrays.resolveField(-5611396589265300177L, key).getLong(null));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private synchronized long readTimestamp(long key) {
    try {
      long idKey = key ^ 0x47c426efb8e4L;
      int idHigh = (int) (idKey >>> 32);
      int idMid = (int) (idKey << 32 >>> 56);
      int idLow = (int) (idKey << 40 >>> 40);
      long nameKey = key ^ 0x8c769959b7eL;
      Object id = invoke(ArgArrays.resolveField(-8562836912901631358L, key).get(this), ArgArrays.pack(idHigh, (byte) idMid, idLow),
                         ArgArrays.resolveMethod(-8463634843856923876L, key));
      String name = (String) invoke(null, ArgArrays.pack(nameKey, id), ArgArrays.resolveMethod(-8536995829287562137L, key));
      return Prefs.getLong(name, -1L);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private synchronized void updateLongPref(long value, long second, long key) {
    try {
      long idKey = key ^ 0x85928e903c4L;
      int idHigh = (int) (idKey >>> 32);
      int idMid = (int) (idKey << 32 >>> 56);
      int idLow = (int) (idKey << 40 >>> 40);
      long firstKey = key ^ 0xfa507de817aL;
      long secondKey = key ^ 0x475a6793205eL;
      String[] markers = StringTable.flags();
      Object id = invoke(ArgArrays.resolveField(3605974479754488226L, key).get(this), ArgArrays.pack(idHigh, (byte) idMid, idLow),
                         ArgArrays.resolveMethod(3579076849953450044L, key));
      String name = (String) invoke(null, ArgArrays.pack(id, firstKey), ArgArrays.resolveMethod(3649584589057443000L, key));
      if (markers != null) {
        Prefs.putLong(name, value);
        Object secondId = invoke(ArgArrays.resolveField(3605974479754488226L, key).get(this), ArgArrays.pack(idHigh, (byte) idMid, idLow),
                                 ArgArrays.resolveMethod(3579076849953450044L, key));
        String secondName = (String) invoke(null, ArgArrays.pack(secondKey, secondId), ArgArrays.resolveMethod(3649657441564782407L, key));
        if (second > 0L) {
          Prefs.putLong(secondName, second);
          return;
        }
        name = secondName;
      }
      Prefs.remove(name);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private synchronized void saveLongPref(long value, long key) {
    try {
      long idKey = key ^ 0x358c7f4290c4L;
      int idHigh = (int) (idKey >>> 32);
      int idMid = (int) (idKey << 32 >>> 56);
      int idLow = (int) (idKey << 40 >>> 40);
      long nameKey = key ^ 0x509f19fdb9c7L;
      Object id = invoke(ArgArrays.resolveField(-6842441753853134174L, key).get(this), ArgArrays.pack(idHigh, (byte) idMid, idLow),
                         ArgArrays.resolveMethod(-6725190651158774980L, key));
      String name = (String) invoke(null, ArgArrays.pack(nameKey, id), ArgArrays.resolveMethod(-6798845921538944708L, key));
      Prefs.putLong(name, value);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void clearPrefs(SessionHost host, long key) {
    try {
      long firstKey = key ^ 0x11d29175a2b1L;
      long secondKey = key ^ 0x386eb2e78d25L;
      long thirdKey = key ^ 0x733dd8fd090cL;
      long resetKey = key ^ 0x7fd4473f59c5L;
      int resetHigh = (int) (resetKey >>> 32);
      int resetMid = (int) (resetKey << 32 >>> 56);
      int resetLow = (int) (resetKey << 40 >>> 40);
      String first = (String) invoke(null, ArgArrays.pack(firstKey, host), ArgArrays.resolveMethod(-4984388666940536246L, key));
      Prefs.remove(first);
      String second = (String) invoke(null, ArgArrays.pack(host, secondKey), ArgArrays.resolveMethod(-4984843439605245531L, key));
      Prefs.remove(second);
      String third = (String) invoke(null, ArgArrays.pack(host, thirdKey), ArgArrays.resolveMethod(-4984480657705939762L, key));
      Prefs.remove(third);
      invoke(ArgArrays.resolveField(-4981363095622784005L, key).get(this), ArgArrays.pack(resetHigh, (byte) resetMid, resetLow),
             ArgArrays.resolveMethod(-4985467559907149237L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String prefixedKey(SessionHost host, long key) {
    try {
      String name = (String) invoke(host, ArgArrays.pack(key ^ 0x583eba236a20L), ArgArrays.resolveMethod(3804227705896092858L, key));
      return decode(1904184960 + 25656, -1904184960 - 3731, (int) key) + name;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String suffixedKey(long key, SessionHost host) {
    try {
      String name = (String) invoke(null, ArgArrays.pack(host, key ^ 0x29bc23922f94L), ArgArrays.resolveMethod(1757343524263639828L, key));
      return name + decode(1391308050 + 12317, 1391308050 + 11260, (int) key);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String keyWithSuffix(SessionHost host, long key) {
    try {
      String name = (String) invoke(null, ArgArrays.pack(host, key ^ 0x4b536a1a8429L), ArgArrays.resolveMethod(-5485889637604290391L, key));
      return name + decode(459662490 - 28167, 459662490 - 32271, (int) key);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String keyWithPrefix(long key, SessionHost host) {
    try {
      String name = (String) invoke(null, ArgArrays.pack(host, key ^ 0x3ac0a57250dL), ArgArrays.resolveMethod(1367542393868661133L, key));
      return name + decode(2066318550 - (char) -21202, -2066318550 - -(char) -6416, (int) key);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public LicensedResponse getEntry(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      Object entry = invoke(ArgArrays.resolveField(-336425243071514841L, key).get(this), ArgArrays.pack(),
                            ArgArrays.resolveMethod(-554175089023992549L, key));
      return (LicensedResponse) entry;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void putEntry(TimeInfo info, long key) {
    try {
      long resetKey = key ^ 0x532627d68039L;
      int resetHigh = (int) (resetKey >>> 32);
      int resetMid = (int) (resetKey << 32 >>> 56);
      int resetLow = (int) (resetKey << 40 >>> 40);
      String[] markers = StringTable.flags();
      if (markers != null) {
        invoke(ArgArrays.resolveField(-826764884781205259L, key).get(this), ArgArrays.pack((LicensedResponse) info),
               ArgArrays.resolveMethod(-590897646363379663L, key));
        if (info != null) {
          return;
        }
      }
      invoke(this, ArgArrays.pack(resetHigh, (byte) resetMid, resetLow), ArgArrays.resolveMethod(-828261971650794441L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public List getEntries(int keyHigh, byte keyMid, int keyLow) {
    try {
      return (List) ArgArrays.resolveField(-3140943000153005241L,
                                    (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40).get(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void invalidate(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long cancelKey = key ^ 0xaf1eaa1d407L;
      invoke(this, ArgArrays.pack((int) (cancelKey >>> 32), (byte) (int) (cancelKey << 32 >>> 56), (int) (cancelKey << 40 >>> 40)),
             ArgArrays.resolveMethod(-6863707968697960439L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void cancelRefresh(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      String[] markers = StringTable.flags();
      ScheduledFuture future = (ScheduledFuture) ArgArrays.resolveField(8411522350316901972L, key).get(this);
      if (markers != null) {
        if (future == null) {
          return;
        }
        ArgArrays.resolveField(8411522350316901972L, key).set(this, null);
      }
      invoke(future, ArgArrays.pack(true), ArgArrays.resolveMethod(8633367140183663774L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void scheduleRefresh(boolean immediate, long key) {
    try {
      long readKey = key ^ 0x299dd521ba39L;
      long updateKey = key ^ 0x150f6c930602L;
      long delayKey = key ^ 0x1aac673eec3cL;
      String[] markers = StringTable.flags();
      if (markers != null && immediate) {
        long stored = (Long) invoke(this, ArgArrays.pack(readKey), ArgArrays.resolveMethod(582488938263858762L, key));
        invoke(this, ArgArrays.pack(1L, stored, updateKey), ArgArrays.resolveMethod(583501322811248601L, key));
        return;
      }
      long stored = (Long) invoke(this, ArgArrays.pack(readKey), ArgArrays.resolveMethod(582488938263858762L, key));
      invoke(this, ArgArrays.packLongPair(stored, delayKey), ArgArrays.resolveMethod(583427439901110276L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void computeDelay(long delay, long key) {
    try {
      long scheduleKey = key ^ 0xfa30badea3eL;
      String[] markers = StringTable.flags();
      boolean scheduled = ArgArrays.resolveField(-2007281683456968757L, key).getBoolean(this);
      long initialDelay;
      capped:
      {
        if (markers == null || scheduled) {
          int sign = scheduled ? 1 : 0;
          if (markers != null) {
            sign = delay < 0L ? -1 : delay == 0L ? 0 : 1;
          }
          initialDelay = sign <= 0 ? ArgArrays.resolveField(-2007088408926649558L, key).getLong(null) : delay;
          if (key <= 0L) {
            return;
          }
          if (markers != null) {
            break capped;
          }
        }
        TimeUnit unit = TimeUnit.MINUTES;
        long cap = (Long) invoke(unit, ArgArrays.pack(5L), ArgArrays.resolveMethod(-1778105965232530484L, key));
        try {
          String override = (String) invoke(null, ArgArrays.pack(decode(-203682780 - -5461, 203682780 - 21648, (int) key)),
                                            ArgArrays.resolveMethod(-1770472344114907935L, key));
          cap = Math.min(Long.parseLong(override), cap);
        } catch (Throwable ignored) {
        }
        initialDelay = cap;
      }
      invoke(this, ArgArrays.pack(initialDelay, delay, scheduleKey), ArgArrays.resolveMethod(-2007169536195009563L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void createTask(long initialDelay, long period, long key) {
    try {
      long cancelKey = key ^ 0x54c255077aa0L;
      int cancelHigh = (int) (cancelKey >>> 32);
      int cancelMid = (int) (cancelKey << 32 >>> 56);
      int cancelLow = (int) (cancelKey << 40 >>> 40);
      String[] markers = StringTable.flags();
      invoke(this, ArgArrays.pack(cancelHigh, (byte) cancelMid, cancelLow), ArgArrays.resolveMethod(1015680207477790382L, key));
      ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
      Runnable task = () -> {
        long taskKey = 3278944353983L;
        long lookupKey = taskKey ^ 0x1183a1e9c758L;
        int lookupHigh = (int) (lookupKey >>> 32);
        int lookupMid = (int) (lookupKey << 32 >>> 56);
        int lookupLow = (int) (lookupKey << 40 >>> 40);
        long fallbackKey = taskKey ^ 0x63757c73d82dL;
        String[] taskFlags = StringTable.flags();
        try {
          LicensedResponse latest = (LicensedResponse) invoke(this, ArgArrays.pack(lookupHigh, (byte) lookupMid, lookupLow),
                                                              ArgArrays.resolveMethod(4557315698097698542L, taskKey));
          if (latest != null) {
            Application application = ApplicationManager.getApplication();
            if (taskFlags == null || application != null) {
              invoke(application, ArgArrays.pack((Runnable) () -> {
                try {
                  long runKey = 36330750357045L;
                  long entryTaskKey = runKey ^ 0x468dd6f7ff8cL;
                  long startKey = runKey ^ 0x3059b1436ed7L;
                  int startHigh = (int) (startKey >>> 32);
                  int startMid = (int) (startKey << 32 >>> 56);
                  int startLow = (int) (startKey << 40 >>> 40);
                  EntryTask entryTask = new EntryTask(entryTaskKey, this, latest, period);
                  invoke(entryTask, ArgArrays.pack(startHigh, (byte) startMid, startLow), ArgArrays.resolveMethod(3210608351732671452L, runKey));
                } catch (Throwable undeclared) {
                  throw sneakyThrow(undeclared);
                }
              }), ArgArrays.resolveMethod(4332385466738282468L, taskKey));
              if (taskFlags != null) {
                return;
              }
            }
            invoke(this, ArgArrays.packLongPair(period, fallbackKey), ArgArrays.resolveMethod(4326193371481130005L, taskKey));
          }
        } catch (Throwable ignored) {
        }
      };
      long delay = period;
      if (markers != null) {
        delay = delay <= 0L ? ArgArrays.resolveField(1016525003764689172L, key).getLong(null) : period;
      }
      Object future = invoke(executor, ArgArrays.pack(task, initialDelay, delay, TimeUnit.MILLISECONDS),
                             ArgArrays.resolveMethod(1049186377313194906L, key));
      ArgArrays.resolveField(1016669751967132916L, key).set(this, future);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public TimeInfo getCurrentEntry() {
    try {
      long key = 88216920186679L;
      long entryKey = key ^ 0x43434b8926d0L;
      return (LicensedResponse) invoke(this, ArgArrays.pack((int) (entryKey >>> 32), (byte) (int) (entryKey << 32 >>> 56),
                                                          (int) (entryKey << 40 >>> 40)),
                                       ArgArrays.resolveMethod(-2398583809746643098L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void setEntry(Object request) throws AssetLoadException {
    try {
      long key = 95224185576963L;
      invoke(this, ArgArrays.pack((EntryRequest) request, key ^ 0x137439d36995L), ArgArrays.resolveMethod(6883894829706241302L, key));
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Invokes a reflectively resolved method and rethrows the exception raised by its body.
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffc7fa) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift = SUBSTITUTION[chars[0] & 0xff];
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
