package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.intellij.ide.dialogs.ConnectionStatus;
import com.jetbrains.codeWithMe.model.ArgArrays;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved through ArgArrays by numeric id; the int/byte/int parameter
// triples carry a 64-bit key split into high, middle and low parts.
public final class Lease {
  private static final Key<String> hostKey;
  private static final Key<String> portKey;
  private static final Key<String> userKey;
  private static final Key<Number> timeoutKey;
  private static final Key<String> tokenKey;
  private static final Key<String> pathKey;
  private static final Key<String> secretKey;
  private static final Key<String> scopeKey;
  private static final Key<String> nameKey;

  private final long ttl;
  private final @NotNull Map<String, String> attributes;
  private final String label;
  private final String owner;
  private final String address;
  private final String path;
  private final long lifetimeSeconds;

  static {
    try {
      long key = 11015468415361L;
      String[] strings = new String[19];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\r';
      int position = -1;
      int mask = 18;
      boolean secondBlock = false;
      // Each chunk is prefixed by its length; the second block uses another mask.
      while (true) {
        position++;
        char[] chars = data.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 14;
              break;
            case 1:
              salt = 37;
              break;
            case 2:
              salt = 116;
              break;
            case 3:
              salt = 69;
              break;
            case 4:
              salt = 78;
              break;
            case 5:
              salt = 47;
              break;
            default:
              salt = 32;
              break;
          }
          chars[index] = (char)(chars[index] ^ (mask ^ salt));
          index++;
        }
        while (index < chars.length);
        strings[count++] = new String(chars).intern();
        if ((position += chunkLength) < dataLength) {
          chunkLength = data.charAt(position);
          continue;
        }
        if (secondBlock) {
          break;
        }
        data = "";
        dataLength = "".length();
        chunkLength = '\u000e';
        position = -1;
        mask = 74;
        secondBlock = true;
      }
      encodedStrings = strings;
      decodedStrings = new String[19];

      Object[] args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20352, 1122745620 - (char)-17661, (int)key),
                                     String.class);
      Method factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        hostKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20353, -1122745620 - -(char)-24634, (int)key),
                            String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        portKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20354, -1122745620 - -(char)-18774, (int)key),
                            String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        userKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20355, 1122745620 - 19559, (int)key), Number.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        timeoutKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20356, -1122745620 - -17711, (int)key), String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        tokenKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20357, -1122745620 - -(char)-19736, (int)key),
                            String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        pathKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20358, -1122745620 - -(char)-31094, (int)key),
                            String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        secretKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20359, 1122745620 - 29047, (int)key), String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        scopeKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ArgArrays.pack(decodeString(-1122745620 - -(char)-20360, 1122745620 - 25893, (int)key), String.class);
      factory = ArgArrays.resolveMethod(-559913658434688277L, key);
      try {
        nameKey = (Key)factory.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  Lease(long ttl,
               String secretKeyPem,
               @Nullable String scopeKey,
               String name,
               String label,
               String publicKeyPem,
               long invocationSeconds,
               long timeout) {
    this(ttl,
         (int)((timeout ^ 0x49d4e416884aL) >>> 32),
         secretKeyPem == null
         ? Collections.emptyMap()
         : Map.of(decodeString(1956875100 - 156, -1956875100 - 20150, (int)timeout), secretKeyPem),
         scopeKey,
         name,
         label,
         (byte)(int)((timeout ^ 0x49d4e416884aL) << 32 >>> 56),
         (int)((timeout ^ 0x49d4e416884aL) << 40 >>> 40),
         publicKeyPem,
         invocationSeconds);
  }

  Lease(@NotNull Map attributes, long timeout) {
    this(0L,
         (int)((timeout ^ 0x5959d866fe42L) >>> 32),
         Map.copyOf(attributes),
         null,
         null,
         null,
         (byte)(int)((timeout ^ 0x5959d866fe42L) << 32 >>> 56),
         (int)((timeout ^ 0x5959d866fe42L) << 40 >>> 40),
         null,
         3600L);
  }

  private Lease(long ttl,
                       int keyHigh,
                       @NotNull Map attributes,
                       @Nullable String label,
                       String owner,
                       String address,
                       byte keyMid,
                       int keyLow,
                       String path,
                       long lifetimeSeconds) {
    this.ttl = Math.max(ttl, 0);
    this.attributes = attributes;
    this.label = label;
    this.owner = owner;
    this.address = address;
    this.path = path;
    this.lifetimeSeconds = lifetimeSeconds;
  }

  public boolean isValid(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      String[] flags = ControlFlags.current();
      if (flags != null) {
        Object target = ArgArrays.resolveField(5461682981730952454L, key).get(this);
        Object[] noArgs = ArgArrays.pack();
        Method check = ArgArrays.resolveMethod(5235340472791763516L, key);
        boolean result;
        try {
          result = (Boolean)check.invoke(target, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (result) {
          return false;
        }
      }

      String value = (String)ArgArrays.resolveField(5461067321660733913L, key).get(this);
      if (keyMid < 0 && flags != null) {
        if (value != null) {
          return false;
        }
        value = (String)ArgArrays.resolveField(5461143144648274281L, key).get(this);
      }
      if (keyMid <= 0) {
        if (flags != null) {
          if (value != null) {
            return false;
          }
          value = (String)ArgArrays.resolveField(5460646440802446385L, key).get(this);
        }
        if (keyHigh <= 0) {
          return value == null;
        }
      }
      if (flags != null) {
        if (value != null) {
          return false;
        }
        value = (String)ArgArrays.resolveField(5460721521195010439L, key).get(this);
      }
      return value == null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public @NotNull Map getAttributes(long timeout) {
    try {
      return (Map)ArgArrays.resolveField(-4718441276840849335L, timeout).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String lookupString(long timeout) {
    try {
      Object map = ArgArrays.resolveField(-1027705332251811983L, timeout).get(this);
      Object[] args = ArgArrays.pack(decodeString(-1376497140 - -(char)-22633, -1376497140 - -(char)-30450, (int)timeout));
      Method lookup = ArgArrays.resolveMethod(-942538484272986851L, timeout);
      Object string;
      try {
        string = lookup.invoke(map, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (String)string;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public @Nullable String getToken(long timeout) {
    try {
      return (String)ArgArrays.resolveField(-4395242613703937776L, timeout).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getName(long timeout) {
    try {
      return (String)ArgArrays.resolveField(-5984837285169916335L, timeout).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getUrl(int keyHigh, byte keyMid, int keyLow) {
    try {
      return (String)ArgArrays.resolveField(-3148457522095164489L,
                                     (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getPath(long timeout) {
    try {
      return (String)ArgArrays.resolveField(5933626944702107671L, timeout).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public long getTimeout(long timeout) {
    try {
      return ArgArrays.resolveField(-4867344145798049438L, timeout).getLong(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public long getRemainingTime(long timeout) {
    try {
      TimeUnit unit = TimeUnit.NANOSECONDS;
      Object[] noArgs = ArgArrays.pack();
      Method clock = ArgArrays.resolveMethod(5396223870308148574L, timeout);
      long now;
      try {
        now = (Long)clock.invoke(null, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] elapsed = ArgArrays.pack(now - ArgArrays.resolveField(5310949315390252065L, timeout).getLong(this));
      Method convert = ArgArrays.resolveMethod(5395313098256109749L, timeout);
      try {
        return (Long)convert.invoke(unit, elapsed);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public @Nullable ConnectionStatus resolveOwner(long timeout) {
    try {
      long parseKey = timeout ^ 0x4c2812394b99L;
      Object[] args = ArgArrays.pack((int)(parseKey >>> 32),
                                     ArgArrays.resolveField(6146211269498365787L, timeout).get(this),
                                     (byte)(int)(parseKey << 32 >>> 56),
                                     (int)(parseKey << 40 >>> 40));
      Method parse = ArgArrays.resolveMethod(6146290747951415884L, timeout);
      try {
        return (ConnectionStatus)parse.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static @Nullable ConnectionStatus parse(int keyHigh, String text, byte keyMid, int keyLow) {
    long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
    long parseKey = key ^ 0x49b19bfe5e47L;
    long readKey = key ^ 0x164ae488e06dL;
    try {
      if (text == null) {
        return null;
      }

      String[] parts = text.split(decodeString(-844221870 - -(char)-7046, -844090800 + -(char)-19250, (int)key));
      if (parts.length != 3) {
        return null;
      }

      Object[] noArgs = ArgArrays.pack();
      Method decoderFactory = ArgArrays.resolveMethod(2130260431343865479L, key);
      Object decoder;
      try {
        decoder = decoderFactory.invoke(null, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ArgArrays.pack(parts[1].getBytes(StandardCharsets.UTF_8));
      Method decode = ArgArrays.resolveMethod(2130324201550765654L, key);
      byte[] payload;
      try {
        payload = (byte[])decode.invoke(decoder, decodeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] createArgs = ArgArrays.pack(parseKey, new String(payload, StandardCharsets.UTF_8));
      Method create = ArgArrays.resolveMethod(2130419001080638854L, key);
      CipherFactory cipher;
      try {
        cipher = (CipherFactory)create.invoke(null, createArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] readArgs = ArgArrays.pack(ArgArrays.resolveField(2220573748526286716L, key).get(null), readKey);
      Method read = ArgArrays.resolveMethod(2130618169121536376L, key);
      Object value;
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String text1 = (String)value;
      Object second = text1;
      if (keyLow > 0) {
        if (second == null) {
          return null;
        }
        readArgs = ArgArrays.pack(ArgArrays.resolveField(2220830952821246720L, key).get(null), readKey);
        read = ArgArrays.resolveMethod(2130618169121536376L, key);
        try {
          second = read.invoke(cipher, readArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text2 = (String)second;

      readArgs = ArgArrays.pack(ArgArrays.resolveField(2220750328694463660L, key).get(null), readKey);
      read = ArgArrays.resolveMethod(2130618169121536376L, key);
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String path = (String)value;

      readArgs = ArgArrays.pack(ArgArrays.resolveField(2220912762059303435L, key).get(null), readKey);
      read = ArgArrays.resolveMethod(2130618169121536376L, key);
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String string = (String)value;

      readArgs = ArgArrays.pack(ArgArrays.resolveField(2220866917854124337L, key).get(null), readKey);
      read = ArgArrays.resolveMethod(2130618169121536376L, key);
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String line = (String)value;
      return new LinkData(text1, text, path, string, text2, line);
    }
    catch (Throwable t) {
      return null;
    }
  }

  public Lease copyWith(String name,
                                  int publicKeyPem,
                                  byte timeout,
                                  String attributes,
                                  int label,
                                  Number scopeKey) {
    try {
      long timeout0 = (long)publicKeyPem << 32 | (long)timeout << 56 >>> 32 | (long)label << 40 >>> 40;
      long nameKey0 = timeout0 ^ 0x30a39b85b6c5L;
      long ttlKey = timeout0 ^ 0x35642d2c5a7L;
      long ttl;
      if (name != null) {
        Object[] noArgs = ArgArrays.pack();
        Method clock = ArgArrays.resolveMethod(4913243505495534482L, timeout0);
        try {
          ttl = (Long)clock.invoke(null, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        ttl = ArgArrays.resolveField(5149916379210427117L, timeout0).getLong(this);
      }
      String secret;
      if (name != null) {
        secret = name;
      }
      else {
        Object[] args = ArgArrays.pack(nameKey0);
        Method lookup = ArgArrays.resolveMethod(4913649023189935612L, timeout0);
        try {
          secret = (String)lookup.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return new Lease(ttl,
                              secret,
                              (String)ArgArrays.resolveField(5150916920485410155L, timeout0).get(this),
                              attributes != null ? attributes : (String)ArgArrays.resolveField(5150922448078765531L, timeout0).get(this),
                              (String)ArgArrays.resolveField(5150496658437955715L, timeout0).get(this),
                              (String)ArgArrays.resolveField(5150500759932552501L, timeout0).get(this),
                              scopeKey != null ? scopeKey.longValue() : ArgArrays.resolveField(5150610841519958635L, timeout0).getLong(this),
                              ttlKey);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static Lease withName(Lease lease,
                                       String name,
                                       long timeout) {
    try {
      long timeout0 = timeout ^ 0x7d45a896453fL;
      long secretKey0 = timeout ^ 0x22bed7e0fb15L;
      long nameKey0 = timeout ^ 0x79efc8b642d1L;
      int scopeKey = (int)(nameKey0 >>> 32);
      int nameKey1 = (int)(nameKey0 << 32 >>> 56);
      int tag = (int)(nameKey0 << 40 >>> 40);

      Object[] createArgs = ArgArrays.pack(timeout0, name);
      Method create = ArgArrays.resolveMethod(497911914166187774L, timeout);
      CipherFactory cipher;
      try {
        cipher = (CipherFactory)create.invoke(null, createArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] readArgs = ArgArrays.pack(ArgArrays.resolveField(408602565364912548L, timeout).get(null), secretKey0);
      Method read = ArgArrays.resolveMethod(498014014326137344L, timeout);
      Object value;
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String key = (String)value;

      readArgs = ArgArrays.pack(ArgArrays.resolveField(408812286629753843L, timeout).get(null), secretKey0);
      read = ArgArrays.resolveMethod(498014014326137344L, timeout);
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      byte keyMid = (byte)nameKey1;
      String iv = (String)value;

      readArgs = ArgArrays.pack(ArgArrays.resolveField(408711675811197945L, timeout).get(null), secretKey0);
      read = ArgArrays.resolveMethod(498014014326137344L, timeout);
      Object data;
      try {
        data = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] copyArgs = ArgArrays.pack(key, scopeKey, keyMid, iv, tag, (Number)data);
      Method copyWith = ArgArrays.resolveMethod(408943706990469031L, timeout);
      try {
        return (Lease)copyWith.invoke(lease, copyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static Lease create(long path,
                                     String name,
                                     String scopeKey,
                                     String label) {
    try {
      long path0 = path ^ 0x5fcc4781f9ffL;
      long timeout = path ^ 0x3738f747d5L;
      long nameKey0 = path ^ 0x583065733bb6L;

      Object[] noArgs = ArgArrays.pack();
      Method clock = ArgArrays.resolveMethod(-5026576242998012541L, path);
      long timeout0;
      try {
        timeout0 = (Long)clock.invoke(null, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] createArgs = ArgArrays.pack(path0, name);
      Method create = ArgArrays.resolveMethod(-5032540901871138242L, path);
      CipherFactory cipher;
      try {
        cipher = (CipherFactory)create.invoke(null, createArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String[] flags = ControlFlags.current();

      Object[] readArgs = ArgArrays.pack(ArgArrays.resolveField(-5085822543668695708L, path).get(null), timeout);
      Method read = ArgArrays.resolveMethod(-5032368433908097344L, path);
      Object value;
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String key = (String)value;

      String iv = key;
      if (flags != null) {
        if (iv == null) {
          return null;
        }
        readArgs = ArgArrays.pack(ArgArrays.resolveField(-5085612835087184077L, path).get(null), timeout);
        read = ArgArrays.resolveMethod(-5032368433908097344L, path);
        try {
          value = read.invoke(cipher, readArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        iv = (String)value;
      }

      Object lifetimeValue = iv;
      if (flags != null) {
        if (lifetimeValue == null) {
          return null;
        }
        readArgs = ArgArrays.pack(ArgArrays.resolveField(-5085641967181738183L, path).get(null), timeout);
        read = ArgArrays.resolveMethod(-5032368433908097344L, path);
        try {
          lifetimeValue = read.invoke(cipher, readArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Number timeout1 = (Number)lifetimeValue;

      readArgs = ArgArrays.pack(ArgArrays.resolveField(-5085510201226004659L, path).get(null), timeout);
      read = ArgArrays.resolveMethod(-5032368433908097344L, path);
      try {
        value = read.invoke(cipher, readArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String secretKey = (String)value;
      long lifetime = timeout1 != null ? timeout1.longValue() : 60 * 60;
      return new Lease(timeout0, key, secretKey, iv, scopeKey, label, lifetime, nameKey0);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    try {
      long timeout = 135907557330715L;
      Object[] args = ArgArrays.pack(timeout ^ 0x6998dc59bc57L);
      Method lookup = ArgArrays.resolveMethod(5666250691143954286L, timeout);
      String text;
      try {
        text = (String)lookup.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return text + "" +
             (String)ArgArrays.resolveField(5614267575619354617L, timeout).get(this) + "" +
             (String)ArgArrays.resolveField(5614187287409456969L, timeout).get(this) + "" +
             (String)ArgArrays.resolveField(5613847261833062929L, timeout).get(this) + "" +
             (String)ArgArrays.resolveField(5613763445480804263L, timeout).get(this) + "" +
             ArgArrays.resolveField(5614014554532913401L, timeout).getLong(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      long timeout = 138764546417294L;
      String[] flags = ControlFlags.current();
      Object other = this;
      if (flags != null) {
        if (this == o) return true;
        other = o;
      }
      if (other == null) return false;

      Object candidate = getClass();
      if (flags != null) {
        if (candidate != o.getClass()) return false;
        candidate = o;
      }
      Lease that = (Lease)candidate;

      long thisValue = ArgArrays.resolveField(2341302061173099884L, timeout).getLong(this);
      long thatValue = ArgArrays.resolveField(2341302061173099884L, timeout).getLong(that);
      int result = thisValue < thatValue ? -1 : thisValue == thatValue ? 0 : 1;
      if (flags == null) {
        return (result & 1) != 0;
      }
      if (result != 0) return false;

      if (!((Map)ArgArrays.resolveField(2341510363525205683L, timeout).get(this))
        .equals((Map)ArgArrays.resolveField(2341510363525205683L, timeout).get(that))) {
        return false;
      }

      Object[] compareArgs = ArgArrays.pack(ArgArrays.resolveField(2341000110744965740L, timeout).get(this),
                                            ArgArrays.resolveField(2341000110744965740L, timeout).get(that));
      Method compare = ArgArrays.resolveMethod(2525218515037882744L, timeout);
      boolean equal;
      try {
        equal = ((Boolean)compare.invoke(null, compareArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!equal) return false;

      compareArgs = ArgArrays.pack(ArgArrays.resolveField(2340917672442567388L, timeout).get(this),
                                   ArgArrays.resolveField(2340917672442567388L, timeout).get(that));
      compare = ArgArrays.resolveMethod(2525218515037882744L, timeout);
      try {
        equal = ((Boolean)compare.invoke(null, compareArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!equal) return false;

      compareArgs = ArgArrays.pack(ArgArrays.resolveField(2341135101398189956L, timeout).get(this),
                                   ArgArrays.resolveField(2341135101398189956L, timeout).get(that));
      compare = ArgArrays.resolveMethod(2525218515037882744L, timeout);
      try {
        equal = ((Boolean)compare.invoke(null, compareArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!equal) return false;

      compareArgs = ArgArrays.pack(ArgArrays.resolveField(2341060038189556274L, timeout).get(this),
                                   ArgArrays.resolveField(2341060038189556274L, timeout).get(that));
      compare = ArgArrays.resolveMethod(2525218515037882744L, timeout);
      try {
        equal = ((Boolean)compare.invoke(null, compareArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return equal;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public int hashCode() {
    try {
      long timeout = 29876092894558L;
      Object[] args = ArgArrays.pack(new Object[]{});
      Method hash = ArgArrays.resolveMethod(9199651761167118473L, timeout);
      try {
        return (Integer)hash.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes and caches an entry of the string table.
  private static String decodeString(int sharedKey, int startKey, int timeoutKey) {
    int dataIndex = (sharedKey ^ timeoutKey ^ 0xaee) & '\uffff';
    if (decodedStrings[dataIndex] == null) {
      char[] charData = encodedStrings[dataIndex].toCharArray();
      short shorter = (short)(charData[0] & 255);
      switch (shorter) {
        case 0:
          shorter = 82;
          break;
        case 1:
          shorter = 69;
          break;
        case 2:
          shorter = 184;
          break;
        case 3:
          shorter = 20;
          break;
        case 4:
          shorter = 151;
          break;
        case 5:
          shorter = 236;
          break;
        case 6:
          shorter = 22;
          break;
        case 7:
          shorter = 178;
          break;
        case 8:
          shorter = 210;
          break;
        case 9:
          shorter = 14;
          break;
        case 10:
          shorter = 224;
          break;
        case 11:
          shorter = 138;
          break;
        case 12:
          shorter = 228;
          break;
        case 13:
          shorter = 96;
          break;
        case 14:
          shorter = 95;
          break;
        case 15:
          shorter = 59;
          break;
        case 16:
          shorter = 169;
          break;
        case 17:
          shorter = 213;
          break;
        case 18:
          shorter = 156;
          break;
        case 19:
          shorter = 65;
          break;
        case 20:
          shorter = 90;
          break;
        case 21:
          shorter = 33;
          break;
        case 22:
          shorter = 79;
          break;
        case 23:
          shorter = 204;
          break;
        case 24:
          shorter = 99;
          break;
        case 25:
          shorter = 21;
          break;
        case 26:
          shorter = 226;
          break;
        case 27:
          shorter = 198;
          break;
        case 28:
          shorter = 28;
          break;
        case 29:
          shorter = 25;
          break;
        case 30:
          shorter = 18;
          break;
        case 31:
          shorter = 168;
          break;
        case 32:
          shorter = 109;
          break;
        case 33:
          shorter = 145;
          break;
        case 34:
          shorter = 60;
          break;
        case 35:
          shorter = 35;
          break;
        case 36:
          shorter = 123;
          break;
        case 37:
          shorter = 185;
          break;
        case 38:
          shorter = 238;
          break;
        case 39:
          shorter = 4;
          break;
        case 40:
          shorter = 29;
          break;
        case 41:
          shorter = 247;
          break;
        case 42:
          shorter = 219;
          break;
        case 43:
          shorter = 170;
          break;
        case 44:
          shorter = 150;
          break;
        case 45:
          shorter = 174;
          break;
        case 46:
          shorter = 88;
          break;
        case 47:
          shorter = 195;
          break;
        case 48:
          shorter = 119;
          break;
        case 49:
          shorter = 49;
          break;
        case 50:
          shorter = 12;
          break;
        case 51:
          shorter = 235;
          break;
        case 52:
          shorter = 161;
          break;
        case 53:
          shorter = 62;
          break;
        case 54:
          shorter = 152;
          break;
        case 55:
          shorter = 244;
          break;
        case 56:
          shorter = 225;
          break;
        case 57:
          shorter = 92;
          break;
        case 58:
          shorter = 234;
          break;
        case 59:
          shorter = 10;
          break;
        case 60:
          shorter = 26;
          break;
        case 61:
          shorter = 180;
          break;
        case 62:
          shorter = 179;
          break;
        case 63:
          shorter = 2;
          break;
        case 64:
          shorter = 127;
          break;
        case 65:
          shorter = 11;
          break;
        case 66:
          shorter = 38;
          break;
        case 67:
          shorter = 206;
          break;
        case 68:
          shorter = 70;
          break;
        case 69:
          shorter = 39;
          break;
        case 70:
          shorter = 121;
          break;
        case 71:
          shorter = 229;
          break;
        case 72:
          shorter = 51;
          break;
        case 73:
          shorter = 193;
          break;
        case 74:
          shorter = 215;
          break;
        case 75:
          shorter = 117;
          break;
        case 76:
          shorter = 44;
          break;
        case 77:
          shorter = 23;
          break;
        case 78:
          shorter = 181;
          break;
        case 79:
          shorter = 218;
          break;
        case 80:
          shorter = 5;
          break;
        case 81:
          shorter = 194;
          break;
        case 82:
          shorter = 54;
          break;
        case 83:
          shorter = 46;
          break;
        case 84:
          shorter = 108;
          break;
        case 85:
          shorter = 66;
          break;
        case 86:
          shorter = 104;
          break;
        case 87:
          shorter = 13;
          break;
        case 88:
          shorter = 56;
          break;
        case 89:
          shorter = 177;
          break;
        case 90:
          shorter = 85;
          break;
        case 91:
          shorter = 8;
          break;
        case 92:
          shorter = 133;
          break;
        case 93:
          shorter = 103;
          break;
        case 94:
          shorter = 122;
          break;
        case 95:
          shorter = 102;
          break;
        case 96:
          shorter = 208;
          break;
        case 97:
          shorter = 134;
          break;
        case 98:
          shorter = 250;
          break;
        case 99:
          shorter = 254;
          break;
        case 100:
          shorter = 220;
          break;
        case 101:
          shorter = 237;
          break;
        case 102:
          shorter = 63;
          break;
        case 103:
          shorter = 116;
          break;
        case 104:
          shorter = 105;
          break;
        case 105:
          shorter = 189;
          break;
        case 106:
          shorter = 137;
          break;
        case 107:
          shorter = 212;
          break;
        case 108:
          shorter = 78;
          break;
        case 109:
          shorter = 34;
          break;
        case 110:
          shorter = 147;
          break;
        case 111:
          shorter = 146;
          break;
        case 112:
          shorter = 139;
          break;
        case 113:
          shorter = 76;
          break;
        case 114:
          shorter = 165;
          break;
        case 115:
          shorter = 130;
          break;
        case 116:
          shorter = 91;
          break;
        case 117:
          shorter = 107;
          break;
        case 118:
          shorter = 45;
          break;
        case 119:
          shorter = 216;
          break;
        case 120:
          shorter = 128;
          break;
        case 121:
          shorter = 87;
          break;
        case 122:
          shorter = 16;
          break;
        case 123:
          shorter = 68;
          break;
        case 124:
          shorter = 160;
          break;
        case 125:
          shorter = 131;
          break;
        case 126:
          shorter = 141;
          break;
        case 127:
          shorter = 231;
          break;
        case 128:
          shorter = 0;
          break;
        case 129:
          shorter = 240;
          break;
        case 130:
          shorter = 89;
          break;
        case 131:
          shorter = 188;
          break;
        case 132:
          shorter = 129;
          break;
        case 133:
          shorter = 110;
          break;
        case 134:
          shorter = 227;
          break;
        case 135:
          shorter = 166;
          break;
        case 136:
          shorter = 173;
          break;
        case 137:
          shorter = 186;
          break;
        case 138:
          shorter = 81;
          break;
        case 139:
          shorter = 187;
          break;
        case 140:
          shorter = 243;
          break;
        case 141:
          shorter = 98;
          break;
        case 142:
          shorter = 47;
          break;
        case 143:
          shorter = 142;
          break;
        case 144:
          shorter = 19;
          break;
        case 145:
          shorter = 41;
          break;
        case 146:
          shorter = 182;
          break;
        case 147:
          shorter = 32;
          break;
        case 148:
          shorter = 3;
          break;
        case 149:
          shorter = 200;
          break;
        case 150:
          shorter = 149;
          break;
        case 151:
          shorter = 201;
          break;
        case 152:
          shorter = 253;
          break;
        case 153:
          shorter = 120;
          break;
        case 154:
          shorter = 221;
          break;
        case 155:
          shorter = 58;
          break;
        case 156:
          shorter = 124;
          break;
        case 157:
          shorter = 209;
          break;
        case 158:
          shorter = 176;
          break;
        case 159:
          shorter = 67;
          break;
        case 160:
          shorter = 245;
          break;
        case 161:
          shorter = 251;
          break;
        case 162:
          shorter = 202;
          break;
        case 163:
          shorter = 167;
          break;
        case 164:
          shorter = 115;
          break;
        case 165:
          shorter = 162;
          break;
        case 166:
          shorter = 199;
          break;
        case 167:
          shorter = 163;
          break;
        case 168:
          shorter = 217;
          break;
        case 169:
          shorter = 207;
          break;
        case 170:
          shorter = 114;
          break;
        case 171:
          shorter = 172;
          break;
        case 172:
          shorter = 223;
          break;
        case 173:
          shorter = 203;
          break;
        case 174:
          shorter = 30;
          break;
        case 175:
          shorter = 43;
          break;
        case 176:
          shorter = 112;
          break;
        case 177:
          shorter = 143;
          break;
        case 178:
          shorter = 27;
          break;
        case 179:
          shorter = 72;
          break;
        case 180:
          shorter = 75;
          break;
        case 181:
          shorter = 183;
          break;
        case 182:
          shorter = 37;
          break;
        case 183:
          shorter = 84;
          break;
        case 184:
          shorter = 233;
          break;
        case 185:
          shorter = 94;
          break;
        case 186:
          shorter = 144;
          break;
        case 187:
          shorter = 230;
          break;
        case 188:
          shorter = 113;
          break;
        case 189:
          shorter = 53;
          break;
        case 190:
          shorter = 83;
          break;
        case 191:
          shorter = 159;
          break;
        case 192:
          shorter = 61;
          break;
        case 193:
          shorter = 136;
          break;
        case 194:
          shorter = 97;
          break;
        case 195:
          shorter = 74;
          break;
        case 196:
          shorter = 248;
          break;
        case 197:
          shorter = 192;
          break;
        case 198:
          shorter = 175;
          break;
        case 199:
          shorter = 42;
          break;
        case 200:
          shorter = 252;
          break;
        case 201:
          shorter = 214;
          break;
        case 202:
          shorter = 196;
          break;
        case 203:
          shorter = 111;
          break;
        case 204:
          shorter = 242;
          break;
        case 205:
          shorter = 64;
          break;
        case 206:
          shorter = 246;
          break;
        case 207:
          shorter = 73;
          break;
        case 208:
          shorter = 190;
          break;
        case 209:
          shorter = 52;
          break;
        case 210:
          shorter = 255;
          break;
        case 211:
          shorter = 80;
          break;
        case 212:
          shorter = 155;
          break;
        case 213:
          shorter = 154;
          break;
        case 214:
          shorter = 93;
          break;
        case 215:
          shorter = 126;
          break;
        case 216:
          shorter = 31;
          break;
        case 217:
          shorter = 86;
          break;
        case 218:
          shorter = 6;
          break;
        case 219:
          shorter = 232;
          break;
        case 220:
          shorter = 55;
          break;
        case 221:
          shorter = 197;
          break;
        case 222:
          shorter = 239;
          break;
        case 223:
          shorter = 211;
          break;
        case 224:
          shorter = 7;
          break;
        case 225:
          shorter = 57;
          break;
        case 226:
          shorter = 153;
          break;
        case 227:
          shorter = 125;
          break;
        case 228:
          shorter = 24;
          break;
        case 229:
          shorter = 135;
          break;
        case 230:
          shorter = 9;
          break;
        case 231:
          shorter = 171;
          break;
        case 232:
          shorter = 158;
          break;
        case 233:
          shorter = 50;
          break;
        case 234:
          shorter = 100;
          break;
        case 235:
          shorter = 17;
          break;
        case 236:
          shorter = 164;
          break;
        case 237:
          shorter = 132;
          break;
        case 238:
          shorter = 77;
          break;
        case 239:
          shorter = 101;
          break;
        case 240:
          shorter = 157;
          break;
        case 241:
          shorter = 71;
          break;
        case 242:
          shorter = 249;
          break;
        case 243:
          shorter = 106;
          break;
        case 244:
          shorter = 140;
          break;
        case 245:
          shorter = 118;
          break;
        case 246:
          shorter = 15;
          break;
        case 247:
          shorter = 1;
          break;
        case 248:
          shorter = 222;
          break;
        case 249:
          shorter = 40;
          break;
        case 250:
          shorter = 36;
          break;
        case 251:
          shorter = 241;
          break;
        case 252:
          shorter = 205;
          break;
        case 253:
          shorter = 148;
          break;
        case 254:
          shorter = 191;
          break;
        default:
          shorter = 48;
      }

      int shorter2 = shorter;
      short shorter3 = (short)((timeoutKey ^ startKey) & 255);
      if ((shorter3 -= shorter2) < 0) {
        shorter3 = (short)(shorter3 + 256);
      }

      short shorter4 = (short)(((timeoutKey ^ startKey) & 65535) >>> 8);
      if ((shorter4 -= shorter2) < 0) {
        shorter4 = (short)(shorter4 + 256);
      }

      for (int index = 0; index < charData.length; ++index) {
        if (index % 2 == 0) {
          charData[index] = (char)(charData[index] ^ shorter3);
          shorter3 = (short)((shorter3 >>> 3 | shorter3 << 5) ^ charData[index]);
          shorter3 = (short)(shorter3 & 255);
        }
        else {
          charData[index] = (char)(charData[index] ^ shorter4);
          shorter4 = (short)((shorter4 >>> 3 | shorter4 << 5) ^ charData[index]);
          shorter4 = (short)(shorter4 & 255);
        }
      }

      decodedStrings[dataIndex] = new String(charData).intern();
    }

    return decodedStrings[dataIndex];
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
