package com.intellij.ide.remote;

import com.intellij.ide.Prefs;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.dialogs.ConnectionStatus;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.hash.ClientService;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteSessionService {

  private static final Charset CHARSET;
  private static final byte[] keyBytes;
  private final @NotNull SessionHandle sessionHandle;
  private final @NotNull Map<@NotNull String, @NotNull String> properties;
  private volatile @NotNull ConnectionStatus cachedState;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table and derives the key bytes.
  static {
    try {
      long key = 10868448539397L;
      String[] strings = new String[25];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0007';
      int position = -1;
      table:
      while (true) {
        int salt = 54;
        position++;
        String chunk = packed.substring(position, position + chunkLength);
        int mode = -1;
        while (true) {
          char[] chars = chunk.toCharArray();
          int index = 0;
          boolean checkEnd = chars.length > 1;
          while (true) {
            if (checkEnd) {
              if (chars.length <= index) {
                String value = new String(chars).intern();
                if (mode == 0) {
                  strings[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                  }
                  else {
                    encodedStrings = strings;
                    decodedStrings = new String[25];
                    CHARSET = StandardCharsets.UTF_8;
                    keyBytes = decryptString(2113634820 + (char) -20216, -2113634820 + -(char) -23914, (int) key)
                      .getBytes((Charset) ArgArrays.resolveField(-5748692058963128054L, key).get(null));
                    break table;
                  }
                }
                else {
                  strings[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue table;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0019';
                  position = -1;
                }
                salt = 70;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                mode = 0;
                break;
              }
            }
            int mask;
            switch (index % 7) {
              case 0:
                mask = 15;
                break;
              case 1:
                mask = 124;
                break;
              case 2:
                mask = 32;
                break;
              case 3:
                mask = 65;
                break;
              case 4:
                mask = 7;
                break;
              case 5:
                mask = 48;
                break;
              default:
                mask = 19;
                break;
            }
            chars[index] = (char) (chars[index] ^ (salt ^ mask));
            index++;
            checkEnd = true;
          }
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public RemoteSessionService(long key, @NotNull SessionHandle sessionHandle) {
    try {
      long stateKey = key ^ 0x7cb262009a7aL;
      Object initialState = ArgArrays.resolveField(9181125139365590033L, key).get(null);
      ArgArrays.resolveField(9157010378396009787L, key).set(this, initialState);
      this.sessionHandle = sessionHandle;
      final BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] propertyArgs = ArgArrays.pack(decryptString(1733269680 + 25462, 1733269680 + 910, (int) key),
                                           build.getProductCode(),
                                           decryptString(1733269680 + 25463, -1733269680 - 22014, (int) key),
                                           build.asStringWithoutProductCodeAndSnapshot());
      Method createProperties = ArgArrays.resolveMethod(9181053547326269322L, key);
      Map createdProperties;
      try {
        createdProperties = (Map) createProperties.invoke(null, propertyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      properties = createdProperties;
      Object[] stateArgs = ArgArrays.pack(stateKey);
      Method loadStateMethod = ArgArrays.resolveMethod(9182396500207774518L, key);
      Object loadedState;
      try {
        loadedState = loadStateMethod.invoke(null, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ArgArrays.resolveField(9157010378396009787L, key).set(this, loadedState);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static ConnectionStatus loadState(long key) {
    try {
      long preferenceKey = key ^ 0x42cb7b4c95afL;
      long parseKey = key ^ 0x77f7371ffa70L;
      int parseHigh = (int) (parseKey >>> 32);
      int parseMid = (int) (parseKey << 32 >>> 56);
      int parseLow = (int) (parseKey << 40 >>> 40);
      long infoKey = key ^ 0x2cc08881650fL;
      long storedKey = key ^ 0x43b4b3eea8c2L;
      long cachedKey = key ^ 0x43997e43acf3L;
      long readKey = key ^ 0x21a59e5febbaL;
      int readHigh = (int) (readKey >>> 32);
      int readMid = (int) (readKey << 32 >>> 56);
      int readLow = (int) (readKey << 40 >>> 40);
      Object[] preferenceArgs = ArgArrays.pack(preferenceKey);
      Method readPreferenceMethod = ArgArrays.resolveMethod(-1939409750000481324L, key);
      String preference;
      try {
        preference = (String) readPreferenceMethod.invoke(null, preferenceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = preference;
      lookup:
      {
        if (key > 0L) {
          if (value != null) {
            Object[] parseArgs = ArgArrays.pack(parseHigh, preference, (byte) parseMid, parseLow);
            Method parse = ArgArrays.resolveMethod(-1971106582078114907L, key);
            ConnectionStatus parsed;
            try {
              parsed = (ConnectionStatus) parse.invoke(null, parseArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            value = parsed;
            if (key < 0L) {
              break lookup;
            }
            if (value != null) {
              return new SessionInfo(infoKey, parsed);
            }
          }
          Object[] storedArgs = ArgArrays.pack(storedKey);
          Method readStored = ArgArrays.resolveMethod(-1939320206923889972L, key);
          try {
            value = readStored.invoke(null, storedArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object stored = value;
      Object[] cachedArgs = ArgArrays.pack(cachedKey);
      Method readCached = ArgArrays.resolveMethod(-1939274821539460415L, key);
      Object cached;
      try {
        cached = readCached.invoke(null, cachedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] readArgs = ArgArrays.pack(readHigh, stored, (byte) readMid, readLow, cached);
      Method read = ArgArrays.resolveMethod(-1939190778832935122L, key);
      ConnectionStatus state;
      try {
        state = (ConnectionStatus) read.invoke(null, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return state;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public SessionHandle getSession(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      SessionHandle session = (SessionHandle) ArgArrays.resolveField(5933334529512690806L, key).get(this);
      return session;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean isActive(long key) {
    try {
      Object handle = ArgArrays.resolveField(8178901891311340462L, key).get(this);
      Object[] args = ArgArrays.pack();
      Method getId = ArgArrays.resolveMethod(8355073431103752891L, key);
      try {
        return (String) getId.invoke(handle, args) != null;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public ConnectionStatus getState(long key) {
    try {
      ConnectionStatus state = (ConnectionStatus) ArgArrays.resolveField(2729234650556882895L, key).get(this);
      return state;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void saveState(long key, @NotNull ConnectionStatus state) {
    try {
      long accountKey = key ^ 0x45361ce538efL;
      long storeKey = key ^ 0x2c6204651106L;
      String[] guard = GuardFlags.current();
      ConnectionStatus saved = state;
      if (guard != null) {
        ArgArrays.resolveField(-8274955755031955706L, key).set(this, state);
        saved = state;
      }
      Object[] accountArgs = ArgArrays.pack(saved, accountKey);
      Method toAccountData = ArgArrays.resolveMethod(-8263448431269980380L, key);
      JBAccountInfoService.JBAData data;
      try {
        data = (JBAccountInfoService.JBAData) toAccountData.invoke(null, accountArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] storeArgs = ArgArrays.pack(data, storeKey);
      Method store = ArgArrays.resolveMethod(-8263332284027368808L, key);
      try {
        store.invoke(null, storeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public CompletableFuture fetchUserDataAsync(long key) {
    try {
      Object[] asyncArgs = ArgArrays.pack((Supplier<List>) () -> {
        try {
          long innerKey = 34701025682135L;
          long accountKey = innerKey ^ 0x3dcfcf2e38a7L;
          long dataKey = innerKey ^ 0x7517090d867bL;
          try {
            Object[] accountArgs = ArgArrays.pack(accountKey);
            Method getAccount = ArgArrays.resolveMethod(2441808733252139745L, innerKey);
            Object account;
            try {
              account = getAccount.invoke(null, accountArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] dataArgs = ArgArrays.pack(dataKey);
            Method getData = ArgArrays.resolveMethod(2443732410055788652L, innerKey);
            try {
              return (List) getData.invoke(account, dataArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable e) {
            Object[] fallbackArgs = ArgArrays.pack();
            Method fallback = ArgArrays.resolveMethod(2546252423010047182L, innerKey);
            try {
              return (List) fallback.invoke(null, fallbackArgs);
            }
            catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyAsync = ArgArrays.resolveMethod(-6492379007016290750L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyAsync.invoke(null, asyncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return future;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public ConsentFuture loadSessionAsync(long key) {
    try {
      long clientIdKey = key ^ 0x37979de82ce7L;
      long completeKey = key ^ 0x25c939b5a235L;
      Object handle = ArgArrays.resolveField(-8698894439107003032L, key).get(this);
      Object[] clientIdArgs = ArgArrays.pack(clientIdKey);
      Method getClientId = ArgArrays.resolveMethod(-8697914986558498952L, key);
      String clientId;
      try {
        clientId = (String) getClientId.invoke(handle, clientIdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object pending;
      start:
      {
        pending = clientId;
        if (key <= 0L) {
          break start;
        }
        if (pending == null) {
          Object[] emptyArgs = ArgArrays.pack(null);
          Method emptyFuture = ArgArrays.resolveMethod(-8802722855912008527L, key);
          try {
            return (ConsentFuture) emptyFuture.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] asyncArgs = ArgArrays.pack((Supplier<ConsentFuture>) () -> {
          try {
            long innerKey = 51519126111321L;
            long serviceKey = innerKey ^ 0xd7c3d3ce977L;
            long joinKey = innerKey ^ 0x55197c6dd184L;
            int joinHigh = (int) (joinKey >>> 32);
            int joinMid = (int) (joinKey << 32 >>> 56);
            int joinLow = (int) (joinKey << 40 >>> 40);
            try {
              Object session = ArgArrays.resolveField(533216052491813191L, innerKey).get(this);
              Object[] serviceArgs = ArgArrays.pack(serviceKey);
              Method getService = ArgArrays.resolveMethod(533260514134435423L, innerKey);
              Object service;
              try {
                service = getService.invoke(null, serviceArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] joinArgs = ArgArrays.pack(joinHigh, service, (byte) joinMid, clientId, joinLow);
              Method join = ArgArrays.resolveMethod(512271883999963541L, innerKey);
              try {
                return (ConsentFuture) join.invoke(session, joinArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable e) {
              Object[] fallbackArgs = ArgArrays.pack(null);
              Method fallback = ArgArrays.resolveMethod(429625247304160401L, innerKey);
              try {
                return (ConsentFuture) fallback.invoke(null, fallbackArgs);
              }
              catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method supplyAsync = ArgArrays.resolveMethod(-8802840859991402894L, key);
        try {
          pending = supplyAsync.invoke(null, asyncArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture future = (CompletableFuture) pending;
      Object[] completeArgs = ArgArrays.pack(completeKey, future, (Supplier<String>) () -> null);
      Method complete = ArgArrays.resolveMethod(-8698782972722041121L, key);
      ConsentFuture result;
      try {
        result = (ConsentFuture) complete.invoke(null, completeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public ConsentFuture openSession(long key, @Nullable String messageFromJavascriptApp, @NotNull ConsentSettings settings,
                                   Map inClientInfo) {
    try {
      long completeKey = key ^ 0x5892cf30db76L;
      Object[] asyncArgs = ArgArrays.pack((Supplier<Holder>) () -> {
        try {
          long innerKey = 8780703749567L;
          long serviceKey = innerKey ^ 0x25bcd3db4fcfL;
          long sessionKey = innerKey ^ 0x245b6cb0b891L;
          long hostKey = innerKey ^ 0x75ad7fe42ec4L;
          long buildKey = innerKey ^ 0x306a92ee25L;
          int buildHigh = (int) (buildKey >>> 32);
          int buildMid = (int) (buildKey << 32 >>> 56);
          int buildLow = (int) (buildKey << 40 >>> 40);
          long productKey = innerKey ^ 0x202ed5436f9cL;
          long versionKey = innerKey ^ 0x753fe0ae3c1eL;
          long propertiesKey = innerKey ^ 0x4d67ebb7b25dL;
          long openKey = innerKey ^ 0x7b1dbc4d4119L;
          long finishKey = innerKey ^ 0x4b1e74f5e56aL;
          long errorKey = innerKey ^ 0x5e8756467e19L;
          long holderKey = innerKey ^ 0x3c23d2ef297bL;
          try {
            Object[] serviceArgs = ArgArrays.pack(serviceKey);
            Method getService = ArgArrays.resolveMethod(6236100546303217033L, innerKey);
            ClientService service;
            try {
              service = (ClientService) getService.invoke(null, serviceArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ClientService client = service;
            Object session = ArgArrays.resolveField(6233109478712266913L, innerKey).get(this);
            Object[] sessionArgs = ArgArrays.pack(sessionKey);
            Method getSessionValue = ArgArrays.resolveMethod(6233171807402588089L, innerKey);
            Object sessionValue;
            try {
              sessionValue = getSessionValue.invoke(null, sessionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] hostArgs = ArgArrays.pack(hostKey);
            Method getHost = ArgArrays.resolveMethod(6233196775733998136L, innerKey);
            Object host;
            try {
              host = getHost.invoke(client, hostArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buildArgs = ArgArrays.pack(buildHigh, (byte) buildMid, buildLow);
            Method getBuild = ArgArrays.resolveMethod(6236158683168832047L, innerKey);
            Object build;
            try {
              build = getBuild.invoke(client, buildArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productArgs = ArgArrays.pack(productKey);
            Method getProduct = ArgArrays.resolveMethod(6268749266278856330L, innerKey);
            Object product;
            try {
              product = getProduct.invoke(client, productArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] versionArgs = ArgArrays.pack(versionKey);
            Method getVersion = ArgArrays.resolveMethod(6268831646574940419L, innerKey);
            Object version;
            try {
              version = getVersion.invoke(client, versionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<Lease>) this::applyEvent;
            Object[] propertiesArgs = ArgArrays.pack(propertiesKey, inClientInfo);
            Method mergePropertiesMethod = ArgArrays.resolveMethod(6268889679943887649L, innerKey);
            Object mergedProperties;
            try {
              mergedProperties = mergePropertiesMethod.invoke(this, propertiesArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] openArgs = ArgArrays.pack(sessionValue, host, build, product, openKey, true, version,
                                             messageFromJavascriptApp, consumer, settings, mergedProperties);
            Method open = ArgArrays.resolveMethod(6268980184145754349L, innerKey);
            Holder opened;
            try {
              opened = (Holder) open.invoke(session, openArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Holder holder = opened;
            Object[] finishArgs = ArgArrays.pack(finishKey);
            Method finish = ArgArrays.resolveMethod(6268567141753031399L, innerKey);
            try {
              finish.invoke(holder, finishArgs);
              return holder;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable e) {
            Object[] errorArgs = ArgArrays.pack(e, errorKey);
            Method toState = ArgArrays.resolveMethod(6233017472005735262L, innerKey);
            ConsentState failed;
            try {
              failed = (ConsentState) toState.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
            return new Holder<>(failed, holderKey, null);
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyAsync = ArgArrays.resolveMethod(-246154559864541391L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyAsync.invoke(null, asyncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] completeArgs = ArgArrays.pack(completeKey, future, (Supplier<ConsentState>) ConsentState::empty);
      Method complete = ArgArrays.resolveMethod(-142765389340026980L, key);
      Object completed;
      try {
        completed = complete.invoke(null, completeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgArrays.pack(completed, (Function<ConsentState, ConsentState>) state -> {
        try {
          long mapKey = 100711695005679L;
          Object[] statusArgs = ArgArrays.pack(mapKey ^ 0x789d9b553f82L, (Function<Lease, ConnectionStatus>) lease -> {
            try {
              long leaseKey = 70595272657358L;
              long statusKey = leaseKey ^ 0x63a761b01e77L;
              String[] guard = GuardFlags.current();
              Lease current = lease;
              if (guard != null) {
                if (current == null) {
                  return null;
                }
                current = lease;
              }
              Object[] leaseArgs = ArgArrays.pack(statusKey);
              Method getStatus = ArgArrays.resolveMethod(5370752568769702979L, leaseKey);
              Lease target = current;
              try {
                return (ConnectionStatus) getStatus.invoke(target, leaseArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          });
          Method mapStatus = ArgArrays.resolveMethod(3796236820938457794L, mapKey);
          try {
            return (ConsentState) mapStatus.invoke(state, statusArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method mapResult = ArgArrays.resolveMethod(-248304810044020833L, key);
      ConsentFuture result;
      try {
        result = (ConsentFuture) mapResult.invoke(null, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public ConsentFuture startSession(@Nullable String messageFromJavascriptApp, @NotNull ConsentSettings settings, long key,
                                    Map inClientInfo) {
    try {
      long completeKey = key ^ 0x21bbdc139c83L;
      Object[] asyncArgs = ArgArrays.pack((Supplier<Holder>) () -> {
        try {
          long innerKey = 18633296509110L;
          long serviceKey = innerKey ^ 0x32b2de65e2c6L;
          long sessionKey = innerKey ^ 0x3355610e1598L;
          long hostKey = innerKey ^ 0x62a3725a83cdL;
          long buildKey = innerKey ^ 0x173e672c432cL;
          int buildHigh = (int) (buildKey >>> 32);
          int buildMid = (int) (buildKey << 32 >>> 56);
          int buildLow = (int) (buildKey << 40 >>> 40);
          long productKey = innerKey ^ 0x3720d8fdc295L;
          long versionKey = innerKey ^ 0x6231ed109117L;
          long propertiesKey = innerKey ^ 0x5a69e6091f54L;
          long openKey = innerKey ^ 0x6c13b1f3ec10L;
          long mapKey = innerKey ^ 0x32d77d11aee8L;
          long errorKey = innerKey ^ 0x49895bf8d310L;
          long holderKey = innerKey ^ 0x2b2ddf518472L;
          try {
            Object[] serviceArgs = ArgArrays.pack(serviceKey);
            Method getService = ArgArrays.resolveMethod(-323692486130442112L, innerKey);
            ClientService service;
            try {
              service = (ClientService) getService.invoke(null, serviceArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ClientService client = service;
            Object session = ArgArrays.resolveField(-321617021336978008L, innerKey).get(this);
            Object[] sessionArgs = ArgArrays.pack(sessionKey);
            Method getSessionValue = ArgArrays.resolveMethod(-321519508532798800L, innerKey);
            Object sessionValue;
            try {
              sessionValue = getSessionValue.invoke(null, sessionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] hostArgs = ArgArrays.pack(hostKey);
            Method getHost = ArgArrays.resolveMethod(-321492254893891791L, innerKey);
            Object host;
            try {
              host = getHost.invoke(client, hostArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buildArgs = ArgArrays.pack(buildHigh, (byte) buildMid, buildLow);
            Method getBuild = ArgArrays.resolveMethod(-323592567729924314L, innerKey);
            Object build;
            try {
              build = getBuild.invoke(client, buildArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productArgs = ArgArrays.pack(productKey);
            Method getProduct = ArgArrays.resolveMethod(-291039419531256957L, innerKey);
            Object product;
            try {
              product = getProduct.invoke(client, productArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] versionArgs = ArgArrays.pack(versionKey);
            Method getVersion = ArgArrays.resolveMethod(-290963602214667254L, innerKey);
            Object version;
            try {
              version = getVersion.invoke(client, versionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<Lease>) this::applyEvent;
            Object[] propertiesArgs = ArgArrays.pack(propertiesKey, inClientInfo);
            Method mergePropertiesMethod = ArgArrays.resolveMethod(-290896704187382232L, innerKey);
            Object mergedProperties;
            try {
              mergedProperties = mergePropertiesMethod.invoke(this, propertiesArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] openArgs = ArgArrays.pack(sessionValue, host, build, product, openKey, false, version,
                                             messageFromJavascriptApp, consumer, settings, mergedProperties);
            Method open = ArgArrays.resolveMethod(-290777612299086364L, innerKey);
            Object opened;
            try {
              opened = open.invoke(session, openArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] mapArgs = ArgArrays.pack(mapKey, (Function<Lease, ConnectionStatus>) lease -> {
              try {
                long leaseKey = 68528920836485L;
                long statusKey = leaseKey ^ 0x1dc07e6dee3cL;
                String[] guard = GuardFlags.current();
                Lease current = lease;
                if (guard != null) {
                  if (current == null) {
                    return null;
                  }
                  current = lease;
                }
                Object[] leaseArgs = ArgArrays.pack(statusKey);
                Method getStatus = ArgArrays.resolveMethod(-4988931316724196344L, leaseKey);
                Lease target = current;
                try {
                  return (ConnectionStatus) getStatus.invoke(target, leaseArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable t) {
                throw rethrow(t);
              }
            });
            Method mapHolder = ArgArrays.resolveMethod(-290709542586962143L, innerKey);
            try {
              return (Holder) mapHolder.invoke(opened, mapArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable e) {
            Object[] errorArgs = ArgArrays.pack(e, errorKey);
            Method toState = ArgArrays.resolveMethod(-321665064932594089L, innerKey);
            ConsentState failed;
            try {
              failed = (ConsentState) toState.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
            return new Holder<>(failed, holderKey, null);
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyAsync = ArgArrays.resolveMethod(-4329641022662881202L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyAsync.invoke(null, asyncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] completeArgs = ArgArrays.pack(future, (Supplier<Holder>) () -> {
        try {
          long fallbackKey = 45067193602701L;
          long holderKey = fallbackKey ^ 0x1322be45ae49L;
          Object[] emptyArgs = ArgArrays.pack();
          Method emptyState = ArgArrays.resolveMethod(-3333800519796839457L, fallbackKey);
          ConsentState state;
          try {
            state = (ConsentState) emptyState.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new Holder<>(state, holderKey, null);
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, completeKey);
      Method complete = ArgArrays.resolveMethod(-4328896561755910767L, key);
      ConsentFuture result;
      try {
        result = (ConsentFuture) complete.invoke(null, completeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void applyEvent(Lease lease) {
    try {
      long key = 102182589719818L;
      long statusKey = key ^ 0x7f7ce36032b3L;
      long updateKey = key ^ 0x1513b5970c2L;
      int updateHigh = (int) (updateKey >>> 32);
      int updateMid = (int) (updateKey << 32 >>> 56);
      int updateLow = (int) (updateKey << 40 >>> 40);
      if (lease != null) {
        Object[] statusArgs = ArgArrays.pack(statusKey);
        Method getStatus = ArgArrays.resolveMethod(7371446851038920839L, key);
        Object status;
        try {
          status = getStatus.invoke(lease, statusArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] updateArgs = ArgArrays.pack(updateHigh, status, (byte) updateMid, updateLow);
        Method update = ArgArrays.resolveMethod(7371675279257504695L, key);
        try {
          update.invoke(this, updateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void updateState(int keyHigh, ConnectionStatus state, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long saveKey = key ^ 0x76b99efd9bdfL;
      long idKey = key ^ 0x6e5b70c6f067L;
      int idHigh = (int) (idKey >>> 32);
      int idMid = (int) (idKey << 32 >>> 56);
      int idLow = (int) (idKey << 40 >>> 40);
      long messageKey = key ^ 0x6323f04cbd56L;
      long storeKey = key ^ 0x4a98d208f9e1L;
      long enabledKey = key ^ 0x51e23a0d2699L;
      long bannerKey = key ^ 0x3575109b416bL;
      int bannerHigh = (int) (bannerKey >>> 32);
      int bannerMid = (int) (bannerKey << 32 >>> 56);
      int bannerLow = (int) (bannerKey << 40 >>> 40);
      long showKey = key ^ 0x37546b22fda4L;
      String[] guard = GuardFlags.current();
      ConnectionStatus current;
      save:
      {
        current = state;
        if (guard == null) {
          break save;
        }
        if (current == null) {
          return;
        }
        Object[] saveArgs = ArgArrays.pack(saveKey, state);
        Method save = ArgArrays.resolveMethod(1624149908293823836L, key);
        try {
          save.invoke(this, saveArgs);
          current = state;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] firstArgs = ArgArrays.pack();
      Method getFirst = ArgArrays.resolveMethod(1478414088343072204L, key);
      ConnectionStatus target = current;
      Object first;
      try {
        first = getFirst.invoke(target, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] idArgs = ArgArrays.pack(idHigh, (byte) idMid, idLow);
      Method getId = ArgArrays.resolveMethod(1482946005274470066L, key);
      Object id;
      try {
        id = getId.invoke(state, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] messageArgs = ArgArrays.pack(messageKey);
      Method getMessage = ArgArrays.resolveMethod(1656085321437595337L, key);
      Object message;
      try {
        message = getMessage.invoke(state, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] storeArgs = ArgArrays.pack(first, storeKey, id, message);
      Method store = ArgArrays.resolveMethod(1624352134803341234L, key);
      try {
        store.invoke(null, storeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] enabledArgs = ArgArrays.pack(enabledKey);
      Method isEnabled = ArgArrays.resolveMethod(1662526319247931851L, key);
      boolean enabled;
      try {
        enabled = (Boolean) isEnabled.invoke(null, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enabled) {
        Object[] bannerArgs = ArgArrays.pack(bannerHigh, (byte) bannerMid, bannerLow);
        Method getBanner = ArgArrays.resolveMethod(1486675903224855610L, key);
        BannerFlags banner;
        try {
          banner = (BannerFlags) getBanner.invoke(null, bannerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BannerFlags shown;
        Object[] showArgs;
        prepare:
        {
          shown = banner;
          showArgs = guard;
          if (keyHigh < 0) {
            break prepare;
          }
          if (showArgs != null) {
            if (shown == null) {
              return;
            }
            shown = banner;
          }
          showArgs = ArgArrays.pack(showKey);
        }
        Method show = ArgArrays.resolveMethod(1447746138315359341L, key);
        try {
          show.invoke(shown, showArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void clearCredentials(long key) {
    try {
      long clientIdKey = key ^ 0xebde6886a21L;
      long saveKey = key ^ 0x1b2788394ca8L;
      long firstPrefKey = key ^ 0x44f73f9b8956L;
      long secondPrefKey = key ^ 0x76575bd0bd8cL;
      int secondHigh = (int) (secondPrefKey >>> 32);
      int secondMid = (int) (secondPrefKey << 32 >>> 56);
      int secondLow = (int) (secondPrefKey << 40 >>> 40);
      long thirdPrefKey = key ^ 0x79adf79f3026L;
      long cancelKey = key ^ 0x55f94686a63dL;
      Object state = ArgArrays.resolveField(-4503203035173373010L, key).get(this);
      Object[] clientIdArgs = ArgArrays.pack(clientIdKey);
      Method getClientId = ArgArrays.resolveMethod(-4499952215502220866L, key);
      String clientId;
      try {
        clientId = (String) getClientId.invoke(state, clientIdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String sessionId = clientId;
      Object[] saveArgs = ArgArrays.pack(saveKey, ArgArrays.resolveField(-4468489518964487548L, key).get(null));
      Method save = ArgArrays.resolveMethod(-4468329344676988373L, key);
      try {
        save.invoke(this, saveArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgArrays.pack(firstPrefKey);
      Method getFirstKey = ArgArrays.resolveMethod(-4468898726144441864L, key);
      String firstKey;
      try {
        firstKey = (String) getFirstKey.invoke(null, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(firstKey);
      Object[] secondArgs = ArgArrays.pack(secondHigh, (byte) secondMid, secondLow);
      Method getSecondKey = ArgArrays.resolveMethod(-4468803809929420080L, key);
      String secondKey;
      try {
        secondKey = (String) getSecondKey.invoke(null, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(secondKey);
      Object[] thirdArgs = ArgArrays.pack(thirdPrefKey);
      Method getThirdKey = ArgArrays.resolveMethod(-4468764116422240826L, key);
      String thirdKey;
      try {
        thirdKey = (String) getThirdKey.invoke(null, thirdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(thirdKey);
      Object handle = ArgArrays.resolveField(-4503525034004691039L, key).get(this);
      Object[] cancelArgs = ArgArrays.pack(cancelKey, sessionId);
      Method cancel = ArgArrays.resolveMethod(-4469226278491741712L, key);
      try {
        cancel.invoke(handle, cancelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static String readPreference(long key) {
    try {
      long nameKey = key ^ 0x1d8f03e531a1L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 56);
      int nameLow = (int) (nameKey << 40 >>> 40);
      long valueKey = key ^ 0xe4c37c18c9bL;
      int valueHigh = (int) (valueKey >>> 32);
      int valueMid = (int) (valueKey << 32 >>> 56);
      int valueLow = (int) (valueKey << 40 >>> 40);
      Object[] nameArgs = ArgArrays.pack(nameHigh, (byte) nameMid, nameLow);
      Method getName = ArgArrays.resolveMethod(5608940061732843261L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgArrays.pack(valueHigh, (byte) valueMid, valueLow, Prefs.get(name, null));
      Method decode = ArgArrays.resolveMethod(5608452137402126185L, key);
      try {
        return (String) decode.invoke(null, valueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static String readStoredValue(long key) {
    try {
      long nameKey = key ^ 0x2f02aa03014aL;
      long valueKey = key ^ 0xe61fa6c88aaL;
      int valueHigh = (int) (valueKey >>> 32);
      int valueMid = (int) (valueKey << 32 >>> 56);
      int valueLow = (int) (valueKey << 40 >>> 40);
      Object[] nameArgs = ArgArrays.pack(nameKey);
      Method getName = ArgArrays.resolveMethod(5325264377961482724L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgArrays.pack(valueHigh, (byte) valueMid, valueLow, Prefs.get(name, null));
      Method decode = ArgArrays.resolveMethod(5324444073578154840L, key);
      try {
        return (String) decode.invoke(null, valueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static String readCachedPreference(long key) {
    try {
      long nameKey = key ^ 0x130a67088166L;
      long valueKey = key ^ 0xf33ff63b1f6L;
      int valueHigh = (int) (valueKey >>> 32);
      int valueMid = (int) (valueKey << 32 >>> 56);
      int valueLow = (int) (valueKey << 40 >>> 40);
      Object[] nameArgs = ArgArrays.pack(nameKey);
      Method getName = ArgArrays.resolveMethod(8123271148142355590L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgArrays.pack(valueHigh, (byte) valueMid, valueLow, Prefs.get(name, null));
      Method decode = ArgArrays.resolveMethod(8122304594840678916L, key);
      try {
        return (String) decode.invoke(null, valueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void migratePreferences(String value, long key, String id, String oldKey) {
    try {
      long firstNameKey = key ^ 0x63f1fb57a7c0L;
      long scrambleKey = key ^ 0x7b03f03613d7L;
      long secondNameKey = key ^ 0x51519f1c931aL;
      int secondHigh = (int) (secondNameKey >>> 32);
      int secondMid = (int) (secondNameKey << 32 >>> 56);
      int secondLow = (int) (secondNameKey << 40 >>> 40);
      long thirdNameKey = key ^ 0x5eab33531eb0L;
      String[] guard = GuardFlags.current();
      Object[] firstNameArgs = ArgArrays.pack(firstNameKey);
      Method getFirstName = ArgArrays.resolveMethod(-1194175937093357714L, key);
      String firstName;
      try {
        firstName = (String) getFirstName.invoke(null, firstNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstValueArgs = ArgArrays.pack(value, scrambleKey);
      Method scrambleFirst = ArgArrays.resolveMethod(-1193857663333171110L, key);
      String firstValue;
      try {
        firstValue = (String) scrambleFirst.invoke(null, firstValueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.put(firstName, firstValue);
      String[] guardCopy = guard;
      String pending = id;
      if (key >= 0L && guardCopy != null) {
        if (pending != null) {
          Object[] secondNameArgs = ArgArrays.pack(secondHigh, (byte) secondMid, secondLow);
          Method getSecondName = ArgArrays.resolveMethod(-1194094253648475066L, key);
          String secondName;
          try {
            secondName = (String) getSecondName.invoke(null, secondNameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondValueArgs = ArgArrays.pack(id, scrambleKey);
          Method scrambleSecond = ArgArrays.resolveMethod(-1193857663333171110L, key);
          String secondValue;
          try {
            secondValue = (String) scrambleSecond.invoke(null, secondValueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Prefs.put(secondName, secondValue);
        }
        pending = oldKey;
      }
      if (guardCopy != null) {
        if (pending != null) {
          Object[] thirdNameArgs = ArgArrays.pack(thirdNameKey);
          Method getThirdName = ArgArrays.resolveMethod(-1194045779230065840L, key);
          String thirdName;
          try {
            thirdName = (String) getThirdName.invoke(null, thirdNameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] thirdValueArgs = ArgArrays.pack(oldKey, scrambleKey);
          Method scrambleThird = ArgArrays.resolveMethod(-1193857663333171110L, key);
          String thirdValue;
          try {
            thirdValue = (String) scrambleThird.invoke(null, thirdValueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Prefs.put(thirdName, thirdValue);
          if (guard != null) {
            return;
          }
        }
        Object[] removeArgs = ArgArrays.pack(thirdNameKey);
        Method getRemoveName = ArgArrays.resolveMethod(-1194045779230065840L, key);
        try {
          pending = (String) getRemoveName.invoke(null, removeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Prefs.remove(pending);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String decodeText(long key) {
    return decryptString(-787468560 - 25353, 787468560 + 27888, (int) key);
  }

  private static String decodeLabel(int keyHigh, byte keyMid, int keyLow) {
    return decryptString(-1253815620 - -(char) -19328, 1253815620 - (char) -23470,
                         (int) ((long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40));
  }

  private static String decodeKey(long key) {
    return decryptString(420210420 - 29795, -420210420 - -(char) -17901, (int) key);
  }

  private static String scrambleText(String input, long key) {
    try {
      long xorKey = key ^ 0x415be54f621bL;
      int xorHigh = (int) (xorKey >>> 32);
      int xorMid = (int) (xorKey << 32 >>> 56);
      int xorLow = (int) (xorKey << 40 >>> 40);
      String[] guard = GuardFlags.current();
      String result = input;
      if (guard == null) {
        return result;
      }
      if (result == null) {
        return null;
      }
      Object[] encoderArgs = ArgArrays.pack();
      Method getEncoder = ArgArrays.resolveMethod(-235029462646500289L, key);
      Object encoder;
      try {
        encoder = getEncoder.invoke(null, encoderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] xorArgs = ArgArrays.pack(input.getBytes((Charset) ArgArrays.resolveField(-233080246856409615L, key).get(null)),
                                      xorHigh, (byte) xorMid, xorLow);
      Method xor = ArgArrays.resolveMethod(-233161954424925873L, key);
      byte[] xored;
      try {
        xored = (byte[]) xor.invoke(null, xorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] encodeArgs = ArgArrays.pack(xored);
      Method encode = ArgArrays.resolveMethod(-234909049477851107L, key);
      byte[] encoded;
      try {
        encoded = (byte[]) encode.invoke(encoder, encodeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new String(encoded, (Charset) ArgArrays.resolveField(-233080246856409615L, key).get(null));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static String encryptText(int keyHigh, byte keyMid, int keyLow, String encoded) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long xorKey = key ^ 0x78cabe415fecL;
      int xorHigh = (int) (xorKey >>> 32);
      int xorMid = (int) (xorKey << 32 >>> 56);
      int xorLow = (int) (xorKey << 40 >>> 40);
      if (encoded != null) {
        Object[] decoderArgs = ArgArrays.pack();
        Method getDecoder = ArgArrays.resolveMethod(-4543804179708065209L, key);
        Object decoder;
        try {
          decoder = getDecoder.invoke(null, decoderArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] decodeArgs = ArgArrays.pack(encoded.getBytes((Charset) ArgArrays.resolveField(-4524754981584592890L, key).get(null)));
        Method decode = ArgArrays.resolveMethod(-4343347333494669185L, key);
        byte[] decoded;
        try {
          decoded = (byte[]) decode.invoke(decoder, decodeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] xorArgs = ArgArrays.pack(decoded, xorHigh, (byte) xorMid, xorLow);
        Method xor = ArgArrays.resolveMethod(-4524818134693843784L, key);
        byte[] plain;
        try {
          plain = (byte[]) xor.invoke(null, xorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new String(plain, (Charset) ArgArrays.resolveField(-4524754981584592890L, key).get(null));
      }
      return null;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static byte[] xorBytes(byte[] data, int keyHigh, byte keyMid, int keyLow) {
    try {
      byte[] xorKey = (byte[]) ArgArrays.resolveField(-7015779024341148253L,
                                               (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40)
        .get(null);
      int i = 0;
      for (; i < data.length; i++) {
        if (keyMid > 0) {
          return data;
        }
        data[i] ^= xorKey[i % xorKey.length];
      }
      return data;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private Map mergeProperties(long key, Map clientInfoExternal) {
    try {
      String[] guard = GuardFlags.current();
      Map result = clientInfoExternal;
      if (key < 0L || guard == null) {
        return result;
      }
      Object[] emptyArgs = ArgArrays.pack();
      Method isEmpty = ArgArrays.resolveMethod(-1837782858202733339L, key);
      Map external = result;
      boolean empty;
      try {
        empty = (Boolean) isEmpty.invoke(external, emptyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (empty) {
        return (Map) ArgArrays.resolveField(-1971549722844222713L, key).get(this);
      }
      HashMap merged = new HashMap<>(clientInfoExternal);
      // this.properties keys are preferable
      Object[] putAllArgs = ArgArrays.pack(ArgArrays.resolveField(-1971549722844222713L, key).get(this));
      Method putAll = ArgArrays.resolveMethod(-1972470763995703061L, key);
      try {
        putAll.invoke(merged, putAllArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] copyArgs = ArgArrays.pack(merged);
      Method copy = ArgArrays.resolveMethod(-1886800303774539929L, key);
      Map copied;
      try {
        copied = (Map) copy.invoke(null, copyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return copied;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes and caches the string table entry selected by the arguments.
  private static String decryptString(int id, int salt, int key) {
    int index = (id ^ key ^ 0xffff800c) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 177; break;
        case 1: seed = 206; break;
        case 2: seed = 21; break;
        case 3: seed = 125; break;
        case 4: seed = 207; break;
        case 5: seed = 175; break;
        case 6: seed = 23; break;
        case 7: seed = 120; break;
        case 8: seed = 83; break;
        case 9: seed = 0; break;
        case 10: seed = 237; break;
        case 11: seed = 105; break;
        case 12: seed = 92; break;
        case 13: seed = 195; break;
        case 14: seed = 4; break;
        case 15: seed = 115; break;
        case 16: seed = 166; break;
        case 17: seed = 36; break;
        case 18: seed = 20; break;
        case 19: seed = 71; break;
        case 20: seed = 77; break;
        case 21: seed = 123; break;
        case 22: seed = 214; break;
        case 23: seed = 172; break;
        case 24: seed = 39; break;
        case 25: seed = 159; break;
        case 26: seed = 185; break;
        case 27: seed = 52; break;
        case 28: seed = 140; break;
        case 29: seed = 204; break;
        case 30: seed = 148; break;
        case 31: seed = 131; break;
        case 32: seed = 171; break;
        case 33: seed = 122; break;
        case 34: seed = 210; break;
        case 35: seed = 89; break;
        case 36: seed = 232; break;
        case 37: seed = 8; break;
        case 38: seed = 98; break;
        case 39: seed = 158; break;
        case 40: seed = 9; break;
        case 41: seed = 249; break;
        case 42: seed = 139; break;
        case 43: seed = 168; break;
        case 44: seed = 59; break;
        case 45: seed = 230; break;
        case 46: seed = 81; break;
        case 47: seed = 246; break;
        case 48: seed = 73; break;
        case 49: seed = 218; break;
        case 50: seed = 170; break;
        case 51: seed = 5; break;
        case 52: seed = 149; break;
        case 53: seed = 227; break;
        case 54: seed = 189; break;
        case 55: seed = 143; break;
        case 56: seed = 225; break;
        case 57: seed = 64; break;
        case 58: seed = 68; break;
        case 59: seed = 80; break;
        case 60: seed = 129; break;
        case 61: seed = 169; break;
        case 62: seed = 128; break;
        case 63: seed = 118; break;
        case 64: seed = 193; break;
        case 65: seed = 84; break;
        case 66: seed = 202; break;
        case 67: seed = 135; break;
        case 68: seed = 181; break;
        case 69: seed = 66; break;
        case 70: seed = 99; break;
        case 71: seed = 55; break;
        case 72: seed = 87; break;
        case 73: seed = 69; break;
        case 74: seed = 26; break;
        case 75: seed = 212; break;
        case 76: seed = 180; break;
        case 77: seed = 44; break;
        case 78: seed = 12; break;
        case 79: seed = 213; break;
        case 80: seed = 41; break;
        case 81: seed = 97; break;
        case 82: seed = 224; break;
        case 83: seed = 248; break;
        case 84: seed = 133; break;
        case 85: seed = 29; break;
        case 86: seed = 251; break;
        case 87: seed = 160; break;
        case 88: seed = 48; break;
        case 89: seed = 90; break;
        case 90: seed = 91; break;
        case 91: seed = 219; break;
        case 92: seed = 102; break;
        case 93: seed = 94; break;
        case 94: seed = 33; break;
        case 95: seed = 253; break;
        case 96: seed = 229; break;
        case 97: seed = 242; break;
        case 98: seed = 49; break;
        case 99: seed = 67; break;
        case 100: seed = 137; break;
        case 101: seed = 111; break;
        case 102: seed = 233; break;
        case 103: seed = 18; break;
        case 104: seed = 217; break;
        case 105: seed = 252; break;
        case 106: seed = 109; break;
        case 107: seed = 88; break;
        case 108: seed = 19; break;
        case 109: seed = 126; break;
        case 110: seed = 32; break;
        case 111: seed = 150; break;
        case 112: seed = 223; break;
        case 113: seed = 86; break;
        case 114: seed = 28; break;
        case 115: seed = 31; break;
        case 116: seed = 40; break;
        case 117: seed = 187; break;
        case 118: seed = 184; break;
        case 119: seed = 58; break;
        case 120: seed = 141; break;
        case 121: seed = 216; break;
        case 122: seed = 27; break;
        case 123: seed = 152; break;
        case 124: seed = 104; break;
        case 125: seed = 30; break;
        case 126: seed = 142; break;
        case 127: seed = 103; break;
        case 128: seed = 162; break;
        case 129: seed = 145; break;
        case 130: seed = 138; break;
        case 131: seed = 241; break;
        case 132: seed = 82; break;
        case 133: seed = 144; break;
        case 134: seed = 157; break;
        case 135: seed = 113; break;
        case 136: seed = 38; break;
        case 137: seed = 250; break;
        case 138: seed = 173; break;
        case 139: seed = 57; break;
        case 140: seed = 244; break;
        case 141: seed = 201; break;
        case 142: seed = 14; break;
        case 143: seed = 132; break;
        case 144: seed = 74; break;
        case 145: seed = 42; break;
        case 146: seed = 121; break;
        case 147: seed = 79; break;
        case 148: seed = 130; break;
        case 149: seed = 1; break;
        case 150: seed = 254; break;
        case 151: seed = 188; break;
        case 152: seed = 61; break;
        case 153: seed = 108; break;
        case 154: seed = 199; break;
        case 155: seed = 60; break;
        case 156: seed = 221; break;
        case 157: seed = 134; break;
        case 158: seed = 176; break;
        case 159: seed = 75; break;
        case 160: seed = 235; break;
        case 161: seed = 117; break;
        case 162: seed = 112; break;
        case 163: seed = 209; break;
        case 164: seed = 238; break;
        case 165: seed = 50; break;
        case 166: seed = 226; break;
        case 167: seed = 191; break;
        case 168: seed = 22; break;
        case 169: seed = 205; break;
        case 170: seed = 147; break;
        case 171: seed = 76; break;
        case 172: seed = 151; break;
        case 173: seed = 35; break;
        case 174: seed = 156; break;
        case 175: seed = 13; break;
        case 176: seed = 106; break;
        case 177: seed = 119; break;
        case 178: seed = 2; break;
        case 179: seed = 56; break;
        case 180: seed = 163; break;
        case 181: seed = 46; break;
        case 182: seed = 245; break;
        case 183: seed = 70; break;
        case 184: seed = 110; break;
        case 185: seed = 24; break;
        case 186: seed = 161; break;
        case 187: seed = 240; break;
        case 188: seed = 136; break;
        case 189: seed = 116; break;
        case 190: seed = 85; break;
        case 191: seed = 146; break;
        case 192: seed = 231; break;
        case 193: seed = 34; break;
        case 194: seed = 194; break;
        case 195: seed = 179; break;
        case 196: seed = 17; break;
        case 197: seed = 153; break;
        case 198: seed = 93; break;
        case 199: seed = 211; break;
        case 200: seed = 243; break;
        case 201: seed = 43; break;
        case 202: seed = 197; break;
        case 203: seed = 11; break;
        case 204: seed = 114; break;
        case 205: seed = 16; break;
        case 206: seed = 182; break;
        case 207: seed = 198; break;
        case 208: seed = 222; break;
        case 209: seed = 25; break;
        case 210: seed = 101; break;
        case 211: seed = 63; break;
        case 212: seed = 236; break;
        case 213: seed = 3; break;
        case 214: seed = 234; break;
        case 215: seed = 7; break;
        case 216: seed = 45; break;
        case 217: seed = 124; break;
        case 218: seed = 196; break;
        case 219: seed = 215; break;
        case 220: seed = 178; break;
        case 221: seed = 192; break;
        case 222: seed = 167; break;
        case 223: seed = 208; break;
        case 224: seed = 155; break;
        case 225: seed = 247; break;
        case 226: seed = 62; break;
        case 227: seed = 37; break;
        case 228: seed = 10; break;
        case 229: seed = 255; break;
        case 230: seed = 154; break;
        case 231: seed = 174; break;
        case 232: seed = 190; break;
        case 233: seed = 228; break;
        case 234: seed = 165; break;
        case 235: seed = 183; break;
        case 236: seed = 65; break;
        case 237: seed = 186; break;
        case 238: seed = 15; break;
        case 239: seed = 203; break;
        case 240: seed = 95; break;
        case 241: seed = 6; break;
        case 242: seed = 53; break;
        case 243: seed = 239; break;
        case 244: seed = 200; break;
        case 245: seed = 107; break;
        case 246: seed = 100; break;
        case 247: seed = 127; break;
        case 248: seed = 54; break;
        case 249: seed = 78; break;
        case 250: seed = 220; break;
        case 251: seed = 96; break;
        case 252: seed = 51; break;
        case 253: seed = 47; break;
        case 254: seed = 164; break;
        default: seed = 72; break;
      }
      int mask = seed;
      int mixed;
      int evenKey = ((mixed = salt ^ key) & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
