package com.intellij.ide.remote;

import com.intellij.ide.coroutine.AssetLoadException;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.Strings;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetSerializer implements AssetStore {
  private static final Logger LOG;
  private final @NotNull SessionHost host;

  private final Date created;
  private final Date modified;

  private final String path;
  private final String label;
  private final String version;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public AssetSerializer(@NotNull SessionHost host, Date created, final Date modified, @Nullable long history, @Nullable @NonNls String filePath, @NonNls String license, @NonNls String licenseData) {
    if (host == null) {
      reportNullArgument(0);
    }
    this.host = host;
    this.label = license;
    this.version = licenseData;
    this.created = created;
    this.modified = modified;
    this.path = filePath;
  }

  @Override
  public boolean fileExists(int password, byte versionMatched, int lowFirst) {
    try {
      String filePath = (String) ArgArrays.resolveField(-2791271943021973713L, (long) password << 32 | (long) versionMatched << 56 >>> 32 | (long) lowFirst << 40 >>> 40).get(this);
      return new File(filePath).exists();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean deleteFile(int password, byte versionMatched, int lowFirst) {
    try {
      String filePath = (String) ArgArrays.resolveField(-2097164731183983479L, (long) password << 32 | (long) versionMatched << 56 >>> 32 | (long) lowFirst << 40 >>> 40).get(this);
      return FileUtil.delete(new File(filePath));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void saveTo(TimeInfo ticket, long key) throws Callback {
    try {
      long ticketKey = key ^ 0x40061d4b4628L;
      long writeKey = key ^ 0x481ed27a6e56L;
      long entryKey = key ^ 0x329289624bdaL;
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long contentKey = key ^ 0x438b44396f9bL;
      String[] tab = StringTable.snapshot();

      try {
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream((String) ArgArrays.resolveField(-2357278055107974875L, key).get(this)))) {
          // two-byte header, skipped again when the file is read
          stream.write(255);
          stream.write(255);
          boolean matches = ticket instanceof LicenseTicket;
          if (tab != null) {
            if (matches) {
              LicenseTicket licenseTicket = (LicenseTicket) ticket;
              Object[] args = ArgArrays.pack(ticketKey);
              Method method = ArgArrays.resolveMethod(-2441664536973667284L, key);
              String text;
              try {
                text = (String) method.invoke(licenseTicket, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ArgArrays.pack(stream, writeKey, decodeString(-1721604450 - -13328, 1721604450 - 17206, (int) key) + text);
              method = ArgArrays.resolveMethod(-2357157468758987314L, key);
              try {
                method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (tab != null) {
                return;
              }
            }
            matches = ticket instanceof LicensedResponse;
          }

          if (key > 0L && tab != null) {
            if (matches) {
              Object[] args = ArgArrays.pack(stream, writeKey, decodeString(-1721604450 - -13329, 1721604450 - 24579, (int) key));
              Method method = ArgArrays.resolveMethod(-2357157468758987314L, key);
              try {
                method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ArgArrays.pack();
              method = ArgArrays.resolveMethod(-2359771214177142846L, key);
              Object encoder;
              try {
                encoder = method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ArgArrays.pack((LicensedResponse) ticket, entryHigh, (byte) entryMid, entryLow);
              method = ArgArrays.resolveMethod(-2357086892087848665L, key);
              byte[] bytes;
              try {
                bytes = (byte[]) method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ArgArrays.pack(bytes);
              method = ArgArrays.resolveMethod(-2357285903227678729L, key);
              Object encoded;
              try {
                encoded = method.invoke(encoder, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ArgArrays.pack(stream, writeKey, encoded);
              method = ArgArrays.resolveMethod(-2357157468758987314L, key);
              try {
                method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (tab != null) {
                return;
              }
            }
            matches = ticket instanceof LocalEntry;
          }

          if (matches) {
            Object[] args = ArgArrays.pack(stream, writeKey, decodeString(-1721604450 - -13326, 1721604450 - 8646, (int) key));
            Method method = ArgArrays.resolveMethod(-2357157468758987314L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ArgArrays.pack(contentKey);
            method = ArgArrays.resolveMethod(-2498984749008222646L, key);
            Object content;
            try {
              content = method.invoke(ticket, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ArgArrays.pack(stream, writeKey, content);
            method = ArgArrays.resolveMethod(-2357157468758987314L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        return;
      } catch (Throwable failure) {
        Logger logger = (Logger) ArgArrays.resolveField(-2356735584443800277L, key).get(null);
        String message = failure.getMessage();
        logger.info(decodeString(-1721604450 - -13327, -1721604450 - -18489, (int) key) + message);
        throw new SerializationException(this, failure);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static byte[] serializeEntry(LicensedResponse entry, int password, byte versionMatched, int lowFirst) throws IOException {
    try {
      long key = (long) password << 32 | (long) versionMatched << 56 >>> 32 | (long) lowFirst << 40 >>> 40;
      long firstKey = key ^ 0x1d63878b8035L;
      long secondKey = key ^ 0x6143fbd9725eL;
      int secondHigh = (int) (secondKey >>> 32);
      int secondMid = (int) (secondKey << 32 >>> 56);
      int secondLow = (int) (secondKey << 40 >>> 40);
      long thirdKey = key ^ 0x206f0070390L;
      int thirdHigh = (int) (thirdKey >>> 32);
      int thirdMid = (int) (thirdKey << 32 >>> 56);
      int thirdLow = (int) (thirdKey << 40 >>> 40);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      String[] tab = StringTable.snapshot();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
        Object[] args = ArgArrays.pack(firstKey);
        Method method = ArgArrays.resolveMethod(-7627823252338035453L, key);
        String first;
        try {
          first = (String) method.invoke(entry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        out.writeUTF(first);

        args = ArgArrays.pack(secondHigh, (byte) secondMid, secondLow);
        method = ArgArrays.resolveMethod(-7627734461800061646L, key);
        String second;
        try {
          second = (String) method.invoke(entry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (tab != null && second == null) {
          second = "";
        }
        out.writeUTF(second);

        args = ArgArrays.pack(thirdHigh, (byte) thirdMid, thirdLow);
        method = ArgArrays.resolveMethod(-7627080516114137994L, key);
        Object asset;
        try {
          asset = method.invoke(entry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ArgArrays.pack();
        method = ArgArrays.resolveMethod(-7741054908973221634L, key);
        String third;
        try {
          third = (String) method.invoke(asset, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (tab != null && third == null) {
          third = "";
        }
        out.writeUTF(third);
      } catch (Throwable e) {
        try {
          out.close();
        } catch (Throwable closeError) {
          e.addSuppressed(closeError);
        }
        throw e;
      }

      out.close();
      return bytes.toByteArray();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable
  private TimeInfo resolveReference(String reference, long key) {
    try {
      long entryKey = key ^ 0x429de23458f4L;
      long recordKey = key ^ 0x639f8e145be6L;
      int recordHigh = (int) (recordKey >>> 32);
      int recordMid = (int) (recordKey << 32 >>> 56);
      int recordLow = (int) (recordKey << 40 >>> 40);
      String[] tab = StringTable.snapshot();
      boolean startsWith = reference.startsWith(decodeString(910150080 + 2154, 910150080 + 11813, (int) key));
      if (tab != null) {
        if (startsWith) {
          Object[] args = ArgArrays.pack(entryKey, reference.substring(decodeString(910150080 + 2154, 910150080 + 11813, (int) key).length()), ArgArrays.resolveField(-7509516939495406188L, key).get(this), ArgArrays.resolveField(-7509589372513331713L, key).get(this));
          Method method = ArgArrays.resolveMethod(-7507684227691347273L, key);
          try {
            return (LicensedResponse) method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        startsWith = reference.startsWith(decodeString(910150080 + 2155, -910150080 - -4154, (int) key));
      }

      if (startsWith) {
        Object[] args = ArgArrays.pack(recordHigh, reference.substring(decodeString(910150080 + 2155, -910150080 - -4154, (int) key).length()), (byte) recordMid, recordLow, ArgArrays.resolveField(-7509516939495406188L, key).get(this), ArgArrays.resolveField(-7509589372513331713L, key).get(this));
        Method method = ArgArrays.resolveMethod(-7507779502179025364L, key);
        try {
          return (LicenseValidator) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void writeString(OutputStream stream, long payload, String value) throws IOException {
    String[] tab = StringTable.snapshot();
    // each char goes out as two bytes, low byte first
    for (int index = 0; index < value.length(); ++index) {
      char word = value.charAt(index);
      byte lo = (byte) (word & 0xFF);
      byte hi = (byte) (word >> 8 & 0xFF);
      stream.write(lo);
      stream.write(hi);
      if (tab == null) break;
    }
  }

  @Nullable
  @Override
  public TimeInfo loadReference(long key) {
    try {
      long readKey = key ^ 0x368cfff6e277L;
      long resolveKey = key ^ 0x29ba48fa3829L;

      try {
        Object[] args = ArgArrays.pack(readKey);
        Method method = ArgArrays.resolveMethod(-5772908249999443578L, key);
        Object text;
        try {
          text = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ArgArrays.pack(text, resolveKey);
        method = ArgArrays.resolveMethod(-5773281694976062402L, key);
        try {
          return (TimeInfo) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (FileNotFoundException e) {
        // a missing file simply means nothing was stored
      } catch (Throwable e) {
        ((Logger) ArgArrays.resolveField(-5772974866314357374L, key).get(null)).info(e.getMessage());
      }

      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable
  @Override
  public LicenseTicket readHeader(long key) {
    try {
      long readKey = key ^ 0xec318edafb2L;
      long parseKey = key ^ 0x7f29cf85e0f5L;
      long nameKey = key ^ 0x5918729d2741L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 56);
      int nameLow = (int) (nameKey << 40 >>> 40);
      long fallbackKey = key ^ 0x500d5ae8445bL;
      String[] tab = StringTable.snapshot();

      try {
        Object[] args = ArgArrays.pack(readKey);
        Method method = ArgArrays.resolveMethod(-2150544930990771133L, key);
        Object text;
        try {
          text = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ArgArrays.pack(parseKey, text);
        method = ArgArrays.resolveMethod(-2150949282432121254L, key);
        try {
          return (LicenseTicket) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException failure) {
        // without a readable file the name is looked up in other places, one after another
        Object[] args = ArgArrays.pack(nameHigh, ArgArrays.resolveField(-2151023644507394083L, key).get(this), (byte) nameMid, nameLow);
        Method method = ArgArrays.resolveMethod(-2150811942079468685L, key);
        String name;
        try {
          name = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object value = name;
        if (tab != null && value == null) {
          args = ArgArrays.pack(nameHigh, EnvironmentUtil.getValue(decodeString(-1713478110 - -16802, 1713478110 - 12958, (int) key)), (byte) nameMid, nameLow);
          method = ArgArrays.resolveMethod(-2150811942079468685L, key);
          try {
            name = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          value = name;
          if (key < 0L) {
            return (LicenseTicket) value;
          }
          if (tab != null && value == null) {
            args = ArgArrays.pack(decodeString(-1713478110 - -16803, -1713478110 - -29274, (int) key), null);
            method = ArgArrays.resolveMethod(-2239954238455685519L, key);
            Object fallback;
            try {
              fallback = method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ArgArrays.pack(nameHigh, fallback, (byte) nameMid, nameLow);
            method = ArgArrays.resolveMethod(-2150811942079468685L, key);
            try {
              name = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            value = name;
          }
        }

        args = ArgArrays.pack(fallbackKey, value);
        method = ArgArrays.resolveMethod(-2150839941462492147L, key);
        try {
          value = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (LicenseTicket) value;
      } catch (Throwable e) {
        return null;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String normalizeName(int password, String name, byte versionMatched, int lowFirst) {
    try {
      long key = (long) password << 32 | (long) versionMatched << 56 >>> 32 | (long) lowFirst << 40 >>> 40;
      String[] tab = StringTable.snapshot();
      if (tab == null) {
        return name;
      }

      if (name == null) {
        return null;
      }

      String normalized = Strings.toLowerCase(name.strip());
      if (normalized.startsWith(decodeString(-347859780 + -(char) -27599, -347859780 + -(char) -30037, (int) key))) {
        return normalized;
      }

      if (normalized.startsWith(decodeString(-347859780 + -(char) -27598, -347859780 + -(char) -30816, (int) key))) {
        return normalized;
      }
      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable
  private static LicenseTicket parseEntry(long key, String text) {
    try {
      long ticketKey = key ^ 0x2f24956da4aeL;
      String[] tab = StringTable.snapshot();
      StringTokenizer tokenizer = new StringTokenizer(text, decodeString(1448847780 - 25191, -1448847780 - -(char) -25653, (int) key));
      if (tab != null) {
        Object[] args = ArgArrays.pack();
        Method method = ArgArrays.resolveMethod(204545392647180826L, key);
        boolean hasToken;
        try {
          hasToken = (Boolean) method.invoke(tokenizer, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasToken) {
          return null;
        }
      }

      Object[] args = ArgArrays.pack();
      Method method = ArgArrays.resolveMethod(204620875783273265L, key);
      String token;
      try {
        token = (String) method.invoke(tokenizer, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && tab != null) {
        if (token == null) {
          return null;
        }
      }

      int offset = 1448847780 - 25192;
      if (key >= 0L) {
        String prefix = decodeString(offset, -1448847780 - -(char) -30731, (int) key);
        if (tab != null) {
          if (!token.startsWith(prefix)) {
            return null;
          }
          prefix = decodeString(1448847780 - 25192, -1448847780 - -(char) -30731, (int) key);
        }
        offset = prefix.length();
      }

      args = ArgArrays.pack(ticketKey, token.substring(offset));
      method = ArgArrays.resolveMethod(203736557337844984L, key);
      try {
        return (LicenseTicket) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private String readText(long payload) throws IOException {
    try {
      String[] tab = StringTable.snapshot();
      InputStream stream = new BufferedInputStream(new FileInputStream((String) ArgArrays.resolveField(5589090356731585926L, payload).get(this)));
      String text;
      try {
        // skip the two-byte header
        stream.read();
        stream.read();
        StringBuilder builder = new StringBuilder();
        for (; ; ) {
          int lo = stream.read();
          if (lo == -1) break;
          int hi = stream.read();
          if (payload > 0L && tab != null) {
            if (hi == -1) break;
            char word = (char) ((hi << 8) + lo);
            builder.append(word);
          }
          if (tab != null) continue;
          break;
        }
        text = builder.toString();
      } catch (Throwable e) {
        try {
          stream.close();
        } catch (Throwable closeError) {
          e.addSuppressed(closeError);
        }
        throw e;
      }
      stream.close();
      return text;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private LicenseValidator createRecord(int password, String name, byte versionMatched, int lowFirst, Date created, Date modified) {
    try {
      long key = (long) password << 32 | (long) versionMatched << 56 >>> 32 | (long) lowFirst << 40 >>> 40;
      long textKey = key ^ 0x3afb8c88900aL;
      long recordKey = key ^ 0x40ed625f9c7dL;
      long detailKey = key ^ 0x6995c1e25dc0L;
      String[] tab = StringTable.snapshot();

      try {
        Object source = ArgArrays.resolveField(-3734228770804136722L, key).get(this);
        Object[] args = ArgArrays.pack(textKey);
        Method method = ArgArrays.resolveMethod(-3539488233424863600L, key);
        String text;
        try {
          text = (String) method.invoke(source, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new LicenseValidator(name, text, recordKey, created, modified);
      } catch (AssetLoadException failure) {
        Object[] args = ArgArrays.pack(detailKey);
        Method method = ArgArrays.resolveMethod(-3585184389313630105L, key);
        String detail;
        try {
          detail = (String) method.invoke(failure, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        StringBuilder builder = new StringBuilder(failure.getMessage());
        if (tab == null) {
          return null;
        }

        Object logger = detail;
        if (lowFirst > 0) {
          if (detail != null) {
            builder.append(decodeString(-1205057580 + -(char) -16880, -1205057580 - 29744, (int) key)).append(detail);
          }
          logger = ArgArrays.resolveField(-3734311096388061619L, key).get(null);
        }

        ((Logger) logger).info(builder.toString());
        return null;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private LicensedResponse createEntry(long key, String encoded, Date created, Date modified) {
    try {
      long entryKey = key ^ 0x7706fa490a5dL;
      long detailKey = key ^ 0x4897adc25ed2L;
      String[] tab = StringTable.snapshot();

      try {
        Object[] args = ArgArrays.pack();
        Method method = ArgArrays.resolveMethod(-3562517215884032967L, key);
        Object decoder;
        try {
          decoder = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ArgArrays.pack(encoded);
        method = ArgArrays.resolveMethod(-3512923884436061559L, key);
        byte[] bytes;
        try {
          bytes = (byte[]) method.invoke(decoder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        LicensedResponse entry;
        try (DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes))) {
          String first = stream.readUTF();
          String second = stream.readUTF();
          String asset = stream.readUTF();
          args = ArgArrays.pack(second, entryKey, first, ArgArrays.resolveField(-3512953163482331140L, key).get(this), created, modified, new EncodedAsset(asset));
          method = ArgArrays.resolveMethod(-3544450891332420737L, key);
          try {
            entry = (LicensedResponse) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return entry;
      } catch (AssetLoadException failure) {
        Object[] args = ArgArrays.pack(detailKey);
        Method method = ArgArrays.resolveMethod(-3662274454986198155L, key);
        String detail;
        try {
          detail = (String) method.invoke(failure, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        StringBuilder builder = new StringBuilder(failure.getMessage());
        if (tab == null) {
          return null;
        }

        Object logger = detail;
        if (key >= 0L) {
          if (detail != null) {
            builder.append(decodeString(-737399820 + -(char) -24291, 737399820 + (char) -29462, (int) key)).append(detail);
          }
          logger = ArgArrays.resolveField(-3513037688760601249L, key).get(null);
        }
        ((Logger) logger).info(builder.toString());
      } catch (Throwable failure) {
        ((Logger) ArgArrays.resolveField(-3513037688760601249L, key).get(null)).info(decodeString(-737399820 + -(char) -24288, -737399820 + -(char) -31435, (int) key));
      }

      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void reportNullArgument(int index) {
    long key = 355344381658L;
    String message = String.format(decodeString(-1137949740 - -27795, 1137949740 - 29403, (int) key), decodeString(-1137949740 - -27794, -1137949740 - -(char) -19725, (int) key), decodeString(-1137949740 - -27793, 1137949740 - (char) -29297, (int) key), decodeString(-1137949740 - -27792, -1137949740 - -(char) -30276, (int) key));
    throw new IllegalArgumentException(message);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    long base = 65793053884070L;
    String[] strings = new String[20];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunkSize = '\u0004';
    int i = -1;
    int pad = 71;
    boolean lastPart = false;
    while (true) {
      i++;
      char[] chars = data.substring(i, i + chunkSize).toCharArray();
      int j = 0;
      // every char is xored with the pad and a mask picked by its position
      do {
        int mask;
        switch (j % 7) {
          case 0: mask = 22; break;
          case 1: mask = 1; break;
          case 2: mask = 126; break;
          case 3: mask = 24; break;
          case 4: mask = 22; break;
          case 5: mask = 9; break;
          default: mask = 4; break;
        }
        chars[j] = (char) (chars[j] ^ (pad ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      if ((i += chunkSize) < length) {
        chunkSize = data.charAt(i);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      length = "".length();
      chunkSize = '\u0017';
      i = -1;
      pad = 85;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[20];
    LOG = Logger.getInstance(decodeString(-1550164890 - -23454, -1550164890 - -(char) -25695, (int) base));
  }

  private static String decodeString(int KEY_1, int KEY_2, int KEY_3) {
    int KEY_ = (KEY_1 ^ KEY_3 ^ 0x46ad) & 0xFFFF;
    if (decodedStrings[KEY_] == null) {
      char[] encodedChars = encodedStrings[KEY_].toCharArray();
      int decoderKey;
      switch (encodedChars[0] & 0xFF) {
        case 0: decoderKey = 155; break;
        case 1: decoderKey = 75; break;
        case 2: decoderKey = 139; break;
        case 3: decoderKey = 42; break;
        case 4: decoderKey = 122; break;
        case 5: decoderKey = 137; break;
        case 6: decoderKey = 166; break;
        case 7: decoderKey = 16; break;
        case 8: decoderKey = 167; break;
        case 9: decoderKey = 50; break;
        case 10: decoderKey = 252; break;
        case 11: decoderKey = 54; break;
        case 12: decoderKey = 171; break;
        case 13: decoderKey = 4; break;
        case 14: decoderKey = 180; break;
        case 15: decoderKey = 60; break;
        case 16: decoderKey = 121; break;
        case 17: decoderKey = 41; break;
        case 18: decoderKey = 233; break;
        case 19: decoderKey = 131; break;
        case 20: decoderKey = 21; break;
        case 21: decoderKey = 9; break;
        case 22: decoderKey = 14; break;
        case 23: decoderKey = 182; break;
        case 24: decoderKey = 119; break;
        case 25: decoderKey = 83; break;
        case 26: decoderKey = 96; break;
        case 27: decoderKey = 144; break;
        case 28: decoderKey = 196; break;
        case 29: decoderKey = 212; break;
        case 30: decoderKey = 23; break;
        case 31: decoderKey = 132; break;
        case 32: decoderKey = 146; break;
        case 33: decoderKey = 70; break;
        case 34: decoderKey = 163; break;
        case 35: decoderKey = 152; break;
        case 36: decoderKey = 204; break;
        case 37: decoderKey = 86; break;
        case 38: decoderKey = 88; break;
        case 39: decoderKey = 44; break;
        case 40: decoderKey = 120; break;
        case 41: decoderKey = 113; break;
        case 42: decoderKey = 178; break;
        case 43: decoderKey = 215; break;
        case 44: decoderKey = 246; break;
        case 45: decoderKey = 24; break;
        case 46: decoderKey = 27; break;
        case 47: decoderKey = 18; break;
        case 48: decoderKey = 84; break;
        case 49: decoderKey = 237; break;
        case 50: decoderKey = 162; break;
        case 51: decoderKey = 105; break;
        case 52: decoderKey = 91; break;
        case 53: decoderKey = 95; break;
        case 54: decoderKey = 15; break;
        case 55: decoderKey = 157; break;
        case 56: decoderKey = 192; break;
        case 57: decoderKey = 190; break;
        case 58: decoderKey = 225; break;
        case 59: decoderKey = 36; break;
        case 60: decoderKey = 197; break;
        case 61: decoderKey = 55; break;
        case 62: decoderKey = 173; break;
        case 63: decoderKey = 5; break;
        case 64: decoderKey = 232; break;
        case 65: decoderKey = 220; break;
        case 66: decoderKey = 241; break;
        case 67: decoderKey = 99; break;
        case 68: decoderKey = 227; break;
        case 69: decoderKey = 229; break;
        case 70: decoderKey = 240; break;
        case 71: decoderKey = 207; break;
        case 72: decoderKey = 151; break;
        case 73: decoderKey = 253; break;
        case 74: decoderKey = 208; break;
        case 75: decoderKey = 98; break;
        case 76: decoderKey = 11; break;
        case 77: decoderKey = 93; break;
        case 78: decoderKey = 216; break;
        case 79: decoderKey = 134; break;
        case 80: decoderKey = 149; break;
        case 81: decoderKey = 126; break;
        case 82: decoderKey = 8; break;
        case 83: decoderKey = 30; break;
        case 84: decoderKey = 72; break;
        case 85: decoderKey = 175; break;
        case 86: decoderKey = 210; break;
        case 87: decoderKey = 194; break;
        case 88: decoderKey = 52; break;
        case 89: decoderKey = 94; break;
        case 90: decoderKey = 6; break;
        case 91: decoderKey = 39; break;
        case 92: decoderKey = 38; break;
        case 93: decoderKey = 184; break;
        case 94: decoderKey = 231; break;
        case 95: decoderKey = 244; break;
        case 96: decoderKey = 22; break;
        case 97: decoderKey = 248; break;
        case 98: decoderKey = 51; break;
        case 99: decoderKey = 110; break;
        case 100: decoderKey = 242; break;
        case 101: decoderKey = 73; break;
        case 102: decoderKey = 64; break;
        case 103: decoderKey = 31; break;
        case 104: decoderKey = 247; break;
        case 105: decoderKey = 57; break;
        case 106: decoderKey = 123; break;
        case 107: decoderKey = 213; break;
        case 108: decoderKey = 189; break;
        case 109: decoderKey = 250; break;
        case 110: decoderKey = 40; break;
        case 111: decoderKey = 224; break;
        case 112: decoderKey = 115; break;
        case 113: decoderKey = 223; break;
        case 114: decoderKey = 138; break;
        case 115: decoderKey = 243; break;
        case 116: decoderKey = 193; break;
        case 117: decoderKey = 188; break;
        case 118: decoderKey = 89; break;
        case 119: decoderKey = 174; break;
        case 120: decoderKey = 34; break;
        case 121: decoderKey = 160; break;
        case 122: decoderKey = 49; break;
        case 123: decoderKey = 81; break;
        case 124: decoderKey = 45; break;
        case 125: decoderKey = 217; break;
        case 126: decoderKey = 145; break;
        case 127: decoderKey = 159; break;
        case 128: decoderKey = 87; break;
        case 129: decoderKey = 226; break;
        case 130: decoderKey = 161; break;
        case 131: decoderKey = 63; break;
        case 132: decoderKey = 168; break;
        case 133: decoderKey = 48; break;
        case 134: decoderKey = 80; break;
        case 135: decoderKey = 186; break;
        case 136: decoderKey = 117; break;
        case 137: decoderKey = 201; break;
        case 138: decoderKey = 104; break;
        case 139: decoderKey = 238; break;
        case 140: decoderKey = 147; break;
        case 141: decoderKey = 153; break;
        case 142: decoderKey = 58; break;
        case 143: decoderKey = 251; break;
        case 144: decoderKey = 228; break;
        case 145: decoderKey = 97; break;
        case 146: decoderKey = 47; break;
        case 147: decoderKey = 82; break;
        case 148: decoderKey = 142; break;
        case 149: decoderKey = 221; break;
        case 150: decoderKey = 37; break;
        case 151: decoderKey = 68; break;
        case 152: decoderKey = 219; break;
        case 153: decoderKey = 62; break;
        case 154: decoderKey = 125; break;
        case 155: decoderKey = 187; break;
        case 156: decoderKey = 92; break;
        case 157: decoderKey = 79; break;
        case 158: decoderKey = 143; break;
        case 159: decoderKey = 112; break;
        case 160: decoderKey = 0; break;
        case 161: decoderKey = 200; break;
        case 162: decoderKey = 111; break;
        case 163: decoderKey = 100; break;
        case 164: decoderKey = 172; break;
        case 165: decoderKey = 165; break;
        case 166: decoderKey = 107; break;
        case 167: decoderKey = 66; break;
        case 168: decoderKey = 28; break;
        case 169: decoderKey = 67; break;
        case 170: decoderKey = 183; break;
        case 171: decoderKey = 230; break;
        case 172: decoderKey = 176; break;
        case 173: decoderKey = 77; break;
        case 174: decoderKey = 133; break;
        case 175: decoderKey = 236; break;
        case 176: decoderKey = 19; break;
        case 177: decoderKey = 7; break;
        case 178: decoderKey = 191; break;
        case 179: decoderKey = 10; break;
        case 180: decoderKey = 71; break;
        case 181: decoderKey = 108; break;
        case 182: decoderKey = 136; break;
        case 183: decoderKey = 158; break;
        case 184: decoderKey = 114; break;
        case 185: decoderKey = 32; break;
        case 186: decoderKey = 150; break;
        case 187: decoderKey = 130; break;
        case 188: decoderKey = 199; break;
        case 189: decoderKey = 185; break;
        case 190: decoderKey = 235; break;
        case 191: decoderKey = 255; break;
        case 192: decoderKey = 164; break;
        case 193: decoderKey = 209; break;
        case 194: decoderKey = 53; break;
        case 195: decoderKey = 26; break;
        case 196: decoderKey = 154; break;
        case 197: decoderKey = 202; break;
        case 198: decoderKey = 35; break;
        case 199: decoderKey = 3; break;
        case 200: decoderKey = 78; break;
        case 201: decoderKey = 56; break;
        case 202: decoderKey = 109; break;
        case 203: decoderKey = 25; break;
        case 204: decoderKey = 43; break;
        case 205: decoderKey = 234; break;
        case 206: decoderKey = 206; break;
        case 207: decoderKey = 12; break;
        case 208: decoderKey = 214; break;
        case 209: decoderKey = 218; break;
        case 210: decoderKey = 46; break;
        case 211: decoderKey = 102; break;
        case 212: decoderKey = 103; break;
        case 213: decoderKey = 254; break;
        case 214: decoderKey = 148; break;
        case 215: decoderKey = 129; break;
        case 216: decoderKey = 127; break;
        case 217: decoderKey = 116; break;
        case 218: decoderKey = 181; break;
        case 219: decoderKey = 205; break;
        case 220: decoderKey = 140; break;
        case 221: decoderKey = 118; break;
        case 222: decoderKey = 128; break;
        case 223: decoderKey = 124; break;
        case 224: decoderKey = 90; break;
        case 225: decoderKey = 249; break;
        case 226: decoderKey = 170; break;
        case 227: decoderKey = 179; break;
        case 228: decoderKey = 65; break;
        case 229: decoderKey = 222; break;
        case 230: decoderKey = 29; break;
        case 231: decoderKey = 211; break;
        case 232: decoderKey = 61; break;
        case 233: decoderKey = 239; break;
        case 234: decoderKey = 85; break;
        case 235: decoderKey = 13; break;
        case 236: decoderKey = 156; break;
        case 237: decoderKey = 1; break;
        case 238: decoderKey = 2; break;
        case 239: decoderKey = 135; break;
        case 240: decoderKey = 106; break;
        case 241: decoderKey = 169; break;
        case 242: decoderKey = 20; break;
        case 243: decoderKey = 74; break;
        case 244: decoderKey = 69; break;
        case 245: decoderKey = 203; break;
        case 246: decoderKey = 141; break;
        case 247: decoderKey = 33; break;
        case 248: decoderKey = 101; break;
        case 249: decoderKey = 245; break;
        case 250: decoderKey = 177; break;
        case 251: decoderKey = 195; break;
        case 252: decoderKey = 59; break;
        case 253: decoderKey = 17; break;
        case 254: decoderKey = 76; break;
        default: decoderKey = 198; break;
      }
      int mixed = KEY_2 ^ KEY_3;
      int keyByte_1 = (mixed & 0xFF) - decoderKey;
      if (keyByte_1 < 0) {
        keyByte_1 += 256;
      }
      int keyByte_2 = ((mixed & 0xFFFF) >>> 8) - decoderKey;
      if (keyByte_2 < 0) {
        keyByte_2 += 256;
      }
      for (int i = 0; i < encodedChars.length; i++) {
        if (i % 2 == 0) {
          encodedChars[i] = (char) (encodedChars[i] ^ keyByte_1);
          keyByte_1 = ((keyByte_1 >>> 3 | keyByte_1 << 5) ^ encodedChars[i]) & 0xFF;
        } else {
          encodedChars[i] = (char) (encodedChars[i] ^ keyByte_2);
          keyByte_2 = ((keyByte_2 >>> 3 | keyByte_2 << 5) ^ encodedChars[i]) & 0xFF;
        }
      }
      decodedStrings[KEY_] = new String(encodedChars).intern();
    }
    return decodedStrings[KEY_];
  }
}
