package com.intellij.ide.remote;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import com.intellij.remote.protocol.BaseTimeInfo;
import com.jetbrains.codeWithMe.model.ArgArrays;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicensedResponse extends BaseTimeInfo {
  @NotNull private final EncodedAsset asset;
  @NotNull private final License license;
  protected final String name;
  protected final String version;
  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  static {
    // Splits the packed tables into chunks and unmasks each chunk
    String[] strings = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '>';
    int offset = -1;
    int key = 120;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 70;
            break;
          case 1:
            mask = 5;
            break;
          case 2:
            mask = 49;
            break;
          case 3:
            mask = 82;
            break;
          case 4:
            mask = 97;
            break;
          case 5:
            mask = 6;
            break;
          default:
            mask = 115;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      lastPart = true;
      packed = "";
      packedLength = "".length();
      chunkLength = '\t';
      offset = -1;
      key = 125;
    }
    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[12];
  }

  public LicensedResponse(@NotNull String name, String version, @NotNull EncodedAsset asset, @NotNull long seen, @NotNull License license) {
    this.asset = asset;
    this.license = license;
    this.name = name;
    this.version = version;
  }

  @NotNull
  public String resolveString(int i, byte b, int c) {
    try {
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) c << 40 >>> 40;
      long argKey = key ^ 0xbcb16a5e6bfL;
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(1712600323035914336L, key);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] noArgs = ArgArrays.pack();
      Method getter = ArgArrays.resolveMethod(1506382757793987051L, key);
      String result;
      try {
        result = (String) getter.invoke(target, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (c >= 0 && result == null) {
        Object[] checkArgs = ArgArrays.pack(3);
        Method check = ArgArrays.resolveMethod(1318373083882817556L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public EncodedAsset getAsset(int i, byte b, int c) {
    try {
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) c << 40 >>> 40;
      EncodedAsset value = (EncodedAsset) ArgArrays.resolveField(-8054088920187106990L, key).get(this);
      if (value == null) {
        Object[] checkArgs = ArgArrays.pack(4);
        Method check = ArgArrays.resolveMethod(-8053576179322123676L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  protected License getLicense(long key) {
    try {
      License value = (License) ArgArrays.resolveField(-795656165491101814L, key).get(this);
      if (key > 0L && value == null) {
        Object[] checkArgs = ArgArrays.pack(5);
        Method check = ArgArrays.resolveMethod(-795792849464430933L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public String readStringField(int i, byte b, int c) {
    try {
      return (String) ArgArrays.resolveField(-2164936073961895170L,
          (long) i << 32 | (long) b << 56 >>> 32 | (long) c << 40 >>> 40).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public String readString(long key) {
    try {
      String value = (String) ArgArrays.resolveField(1413990100755715594L, key).get(this);
      if (key >= 0L && value == null) {
        Object[] checkArgs = ArgArrays.pack(6);
        Method check = ArgArrays.resolveMethod(1413827122802821569L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date parseDate(long key) {
    return new Date();
  }

  public char defaultChar(long key) {
    return '\0';
  }

  public boolean hasFlagC(long key) {
    try {
      long argKey = key ^ 0x516a9a611f14L;
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(-5678634839274640534L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'C' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean checkRange(int i, byte b, int c) {
    try {
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) c << 40 >>> 40;
      long argKey = key ^ 0x585e0adc9714L;
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(4121187867707646826L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'P' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isValid(long key) {
    try {
      long argKey = key ^ 0xe33328d9575L;
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(4273969831764304139L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'E' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isStale(long key) {
    try {
      long argKey = key ^ 0x9f84b18bba3L;
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(1550987739142885341L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'O' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isPending(long key) {
    try {
      long argKey = key ^ 0xd999cb64a77L;
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(-1994475333705269751L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'L' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isActive(long key) {
    try {
      long argKey = key ^ 0x2b32bf6082bL;
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(-6481176383573214123L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'F' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public char defaultChar2(int i, byte b, int c) {
    return '\0';
  }

  public boolean hasFlagA(long key) {
    try {
      long argKey = key ^ 0x2dc3268fff52L;
      int high = (int) (argKey >>> 32);
      int middle = (int) (argKey << 32 >>> 56);
      int low = (int) (argKey << 40 >>> 40);
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(high, (byte) middle, low);
      Method method = ArgArrays.resolveMethod(7332737309006037495L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'A' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public boolean hasFlagD(int i, byte b, int c) {
    try {
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) c << 40 >>> 40;
      long argKey = key ^ 0x13595eb998deL;
      int high = (int) (argKey >>> 32);
      int middle = (int) (argKey << 32 >>> 56);
      int low = (int) (argKey << 40 >>> 40);
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(high, (byte) middle, low);
      Method method = ArgArrays.resolveMethod(166390336392357499L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'D' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public boolean hasFlagS(long key) {
    try {
      long argKey = key ^ 0x6a6a5d01ff27L;
      int high = (int) (argKey >>> 32);
      int middle = (int) (argKey << 32 >>> 56);
      int low = (int) (argKey << 40 >>> 40);
      String[] flags = StartupLauncher.getFlags();
      Object[] args = ArgArrays.pack(high, (byte) middle, low);
      Method method = ArgArrays.resolveMethod(7329144477434577282L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'S' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final String formatTime(long key) {
    return "";
  }

  // Builds the message for a null argument or null result and throws it
  private static void reportNull(int index) {
    long key = 12747138585726L;
    String[] flags = StartupLauncher.getFlags();
    String format;
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 6:
        format = decrypt(-324398250 - -(char) -28347, 324398250 - (char) -28542, (int) key);
        break;
      default:
        format = decrypt(-324398250 - -(char) -28348, 324398250 - (char) -16688, (int) key);
        break;
    }
    int size;
    if (flags == null) {
      size = index;
    } else {
      switch (index) {
        case 3:
        case 4:
        case 5:
        case 6:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] args = new Object[size];
    if (flags != null) {
      switch (index) {
        case 1:
          args[0] = decrypt(-324398250 - -(char) -28349, -324398250 - -(char) -5257, (int) key);
          break;
        case 2:
          args[0] = decrypt(-324398250 - -(char) -28344, 324398250 - (char) -13097, (int) key);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
          args[0] = decrypt(-324398250 - -(char) -28343, -324398250 - -(char) -29500, (int) key);
          break;
        default:
          args[0] = decrypt(-324398250 - -(char) -28350, -324398250 - -(char) -30117, (int) key);
          break;
      }
    }
    switch (index) {
      default:
        args[1] = decrypt(-324398250 - -(char) -28346, -324398250 - -(char) -9396, (int) key);
        if (flags != null) {
          break;
        }
      case 3:
        args[1] = decrypt(-324398250 - -(char) -28345, -324398250 - -30550, (int) key);
        if (flags != null) {
          break;
        }
      case 4:
        args[1] = decrypt(-324398250 - -(char) -28356, -324398250 - -(char) -5951, (int) key);
        if (flags != null) {
          break;
        }
      case 5:
        args[1] = decrypt(-324398250 - -(char) -28355, 324398250 - (char) -14049, (int) key);
        if (flags != null) {
          break;
        }
      case 6:
        args[1] = decrypt(-324398250 - -(char) -28358, 324398250 - (char) -15893, (int) key);
    }
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      default:
        args[2] = decrypt(-324398250 - -(char) -28357, 324398250 - (char) -26306, (int) key);
        break;
    }
    String message = String.format(format, args);
    RuntimeException exception;
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 6:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Decodes an entry of the string table once and caches it
  private static String decrypt(int id, int seed, int key) {
    int index = (id ^ key ^ 0x70e4) & 0xffff;
    if (DECRYPTED_STRINGS[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 0;
          break;
        case 1:
          shift = 55;
          break;
        case 2:
          shift = 77;
          break;
        case 3:
          shift = 161;
          break;
        case 4:
          shift = 174;
          break;
        case 5:
          shift = 177;
          break;
        case 6:
          shift = 216;
          break;
        case 7:
          shift = 123;
          break;
        case 8:
          shift = 5;
          break;
        case 9:
          shift = 181;
          break;
        case 10:
          shift = 95;
          break;
        case 11:
          shift = 252;
          break;
        case 12:
          shift = 148;
          break;
        case 13:
          shift = 41;
          break;
        case 14:
          shift = 1;
          break;
        case 15:
          shift = 155;
          break;
        case 16:
          shift = 38;
          break;
        case 17:
          shift = 230;
          break;
        case 18:
          shift = 81;
          break;
        case 19:
          shift = 176;
          break;
        case 20:
          shift = 188;
          break;
        case 21:
          shift = 8;
          break;
        case 22:
          shift = 142;
          break;
        case 23:
          shift = 185;
          break;
        case 24:
          shift = 57;
          break;
        case 25:
          shift = 31;
          break;
        case 26:
          shift = 179;
          break;
        case 27:
          shift = 67;
          break;
        case 28:
          shift = 132;
          break;
        case 29:
          shift = 203;
          break;
        case 30:
          shift = 83;
          break;
        case 31:
          shift = 108;
          break;
        case 32:
          shift = 107;
          break;
        case 33:
          shift = 170;
          break;
        case 34:
          shift = 186;
          break;
        case 35:
          shift = 243;
          break;
        case 36:
          shift = 64;
          break;
        case 37:
          shift = 241;
          break;
        case 38:
          shift = 74;
          break;
        case 39:
          shift = 37;
          break;
        case 40:
          shift = 100;
          break;
        case 41:
          shift = 199;
          break;
        case 42:
          shift = 9;
          break;
        case 43:
          shift = 240;
          break;
        case 44:
          shift = 158;
          break;
        case 45:
          shift = 228;
          break;
        case 46:
          shift = 163;
          break;
        case 47:
          shift = 96;
          break;
        case 48:
          shift = 206;
          break;
        case 49:
          shift = 159;
          break;
        case 50:
          shift = 114;
          break;
        case 51:
          shift = 146;
          break;
        case 52:
          shift = 18;
          break;
        case 53:
          shift = 30;
          break;
        case 54:
          shift = 93;
          break;
        case 55:
          shift = 145;
          break;
        case 56:
          shift = 91;
          break;
        case 57:
          shift = 89;
          break;
        case 58:
          shift = 7;
          break;
        case 59:
          shift = 76;
          break;
        case 60:
          shift = 51;
          break;
        case 61:
          shift = 141;
          break;
        case 62:
          shift = 14;
          break;
        case 63:
          shift = 215;
          break;
        case 64:
          shift = 86;
          break;
        case 65:
          shift = 13;
          break;
        case 66:
          shift = 173;
          break;
        case 67:
          shift = 121;
          break;
        case 68:
          shift = 36;
          break;
        case 69:
          shift = 62;
          break;
        case 70:
          shift = 39;
          break;
        case 71:
          shift = 15;
          break;
        case 72:
          shift = 204;
          break;
        case 73:
          shift = 42;
          break;
        case 74:
          shift = 122;
          break;
        case 75:
          shift = 103;
          break;
        case 76:
          shift = 24;
          break;
        case 77:
          shift = 214;
          break;
        case 78:
          shift = 254;
          break;
        case 79:
          shift = 52;
          break;
        case 80:
          shift = 112;
          break;
        case 81:
          shift = 50;
          break;
        case 82:
          shift = 147;
          break;
        case 83:
          shift = 190;
          break;
        case 84:
          shift = 78;
          break;
        case 85:
          shift = 130;
          break;
        case 86:
          shift = 200;
          break;
        case 87:
          shift = 48;
          break;
        case 88:
          shift = 29;
          break;
        case 89:
          shift = 79;
          break;
        case 90:
          shift = 56;
          break;
        case 91:
          shift = 20;
          break;
        case 92:
          shift = 184;
          break;
        case 93:
          shift = 47;
          break;
        case 94:
          shift = 248;
          break;
        case 95:
          shift = 244;
          break;
        case 96:
          shift = 223;
          break;
        case 97:
          shift = 143;
          break;
        case 98:
          shift = 156;
          break;
        case 99:
          shift = 133;
          break;
        case 100:
          shift = 101;
          break;
        case 101:
          shift = 189;
          break;
        case 102:
          shift = 118;
          break;
        case 103:
          shift = 224;
          break;
        case 104:
          shift = 109;
          break;
        case 105:
          shift = 85;
          break;
        case 106:
          shift = 69;
          break;
        case 107:
          shift = 124;
          break;
        case 108:
          shift = 255;
          break;
        case 109:
          shift = 49;
          break;
        case 110:
          shift = 180;
          break;
        case 111:
          shift = 178;
          break;
        case 112:
          shift = 157;
          break;
        case 113:
          shift = 43;
          break;
        case 114:
          shift = 117;
          break;
        case 115:
          shift = 193;
          break;
        case 116:
          shift = 182;
          break;
        case 117:
          shift = 90;
          break;
        case 118:
          shift = 126;
          break;
        case 119:
          shift = 68;
          break;
        case 120:
          shift = 183;
          break;
        case 121:
          shift = 44;
          break;
        case 122:
          shift = 22;
          break;
        case 123:
          shift = 226;
          break;
        case 124:
          shift = 45;
          break;
        case 125:
          shift = 138;
          break;
        case 126:
          shift = 131;
          break;
        case 127:
          shift = 116;
          break;
        case 128:
          shift = 210;
          break;
        case 129:
          shift = 144;
          break;
        case 130:
          shift = 63;
          break;
        case 131:
          shift = 3;
          break;
        case 132:
          shift = 213;
          break;
        case 133:
          shift = 21;
          break;
        case 134:
          shift = 195;
          break;
        case 135:
          shift = 171;
          break;
        case 136:
          shift = 113;
          break;
        case 137:
          shift = 23;
          break;
        case 138:
          shift = 211;
          break;
        case 139:
          shift = 169;
          break;
        case 140:
          shift = 207;
          break;
        case 141:
          shift = 231;
          break;
        case 142:
          shift = 127;
          break;
        case 143:
          shift = 194;
          break;
        case 144:
          shift = 80;
          break;
        case 145:
          shift = 222;
          break;
        case 146:
          shift = 172;
          break;
        case 147:
          shift = 54;
          break;
        case 148:
          shift = 129;
          break;
        case 149:
          shift = 94;
          break;
        case 150:
          shift = 168;
          break;
        case 151:
          shift = 92;
          break;
        case 152:
          shift = 225;
          break;
        case 153:
          shift = 4;
          break;
        case 154:
          shift = 27;
          break;
        case 155:
          shift = 66;
          break;
        case 156:
          shift = 198;
          break;
        case 157:
          shift = 84;
          break;
        case 158:
          shift = 239;
          break;
        case 159:
          shift = 219;
          break;
        case 160:
          shift = 98;
          break;
        case 161:
          shift = 26;
          break;
        case 162:
          shift = 87;
          break;
        case 163:
          shift = 251;
          break;
        case 164:
          shift = 28;
          break;
        case 165:
          shift = 242;
          break;
        case 166:
          shift = 202;
          break;
        case 167:
          shift = 150;
          break;
        case 168:
          shift = 125;
          break;
        case 169:
          shift = 233;
          break;
        case 170:
          shift = 88;
          break;
        case 171:
          shift = 227;
          break;
        case 172:
          shift = 234;
          break;
        case 173:
          shift = 149;
          break;
        case 174:
          shift = 160;
          break;
        case 175:
          shift = 245;
          break;
        case 176:
          shift = 12;
          break;
        case 177:
          shift = 209;
          break;
        case 178:
          shift = 253;
          break;
        case 179:
          shift = 19;
          break;
        case 180:
          shift = 247;
          break;
        case 181:
          shift = 196;
          break;
        case 182:
          shift = 167;
          break;
        case 183:
          shift = 137;
          break;
        case 184:
          shift = 153;
          break;
        case 185:
          shift = 70;
          break;
        case 186:
          shift = 110;
          break;
        case 187:
          shift = 246;
          break;
        case 188:
          shift = 32;
          break;
        case 189:
          shift = 192;
          break;
        case 190:
          shift = 236;
          break;
        case 191:
          shift = 187;
          break;
        case 192:
          shift = 72;
          break;
        case 193:
          shift = 197;
          break;
        case 194:
          shift = 53;
          break;
        case 195:
          shift = 10;
          break;
        case 196:
          shift = 59;
          break;
        case 197:
          shift = 220;
          break;
        case 198:
          shift = 6;
          break;
        case 199:
          shift = 33;
          break;
        case 200:
          shift = 191;
          break;
        case 201:
          shift = 250;
          break;
        case 202:
          shift = 135;
          break;
        case 203:
          shift = 139;
          break;
        case 204:
          shift = 166;
          break;
        case 205:
          shift = 212;
          break;
        case 206:
          shift = 16;
          break;
        case 207:
          shift = 99;
          break;
        case 208:
          shift = 71;
          break;
        case 209:
          shift = 73;
          break;
        case 210:
          shift = 75;
          break;
        case 211:
          shift = 60;
          break;
        case 212:
          shift = 46;
          break;
        case 213:
          shift = 97;
          break;
        case 214:
          shift = 11;
          break;
        case 215:
          shift = 58;
          break;
        case 216:
          shift = 249;
          break;
        case 217:
          shift = 229;
          break;
        case 218:
          shift = 162;
          break;
        case 219:
          shift = 128;
          break;
        case 220:
          shift = 208;
          break;
        case 221:
          shift = 115;
          break;
        case 222:
          shift = 201;
          break;
        case 223:
          shift = 65;
          break;
        case 224:
          shift = 238;
          break;
        case 225:
          shift = 221;
          break;
        case 226:
          shift = 34;
          break;
        case 227:
          shift = 119;
          break;
        case 228:
          shift = 217;
          break;
        case 229:
          shift = 102;
          break;
        case 230:
          shift = 17;
          break;
        case 231:
          shift = 61;
          break;
        case 232:
          shift = 25;
          break;
        case 233:
          shift = 164;
          break;
        case 234:
          shift = 205;
          break;
        case 235:
          shift = 111;
          break;
        case 236:
          shift = 165;
          break;
        case 237:
          shift = 154;
          break;
        case 238:
          shift = 104;
          break;
        case 239:
          shift = 136;
          break;
        case 240:
          shift = 106;
          break;
        case 241:
          shift = 237;
          break;
        case 242:
          shift = 120;
          break;
        case 243:
          shift = 140;
          break;
        case 244:
          shift = 105;
          break;
        case 245:
          shift = 134;
          break;
        case 246:
          shift = 40;
          break;
        case 247:
          shift = 152;
          break;
        case 248:
          shift = 218;
          break;
        case 249:
          shift = 232;
          break;
        case 250:
          shift = 175;
          break;
        case 251:
          shift = 82;
          break;
        case 252:
          shift = 2;
          break;
        case 253:
          shift = 35;
          break;
        case 254:
          shift = 235;
          break;
        default:
          shift = 151;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
