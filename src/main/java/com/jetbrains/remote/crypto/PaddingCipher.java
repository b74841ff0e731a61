package com.jetbrains.remote.crypto;

import com.intellij.ide.coroutine.BannerFlags;
import com.jetbrains.remote.crypto.lib.core.cipher.Channel;
import com.jetbrains.remote.crypto.lib.core.cipher.Cipher;
import com.jetbrains.remote.crypto.lib.core.cipher.CipherException;
import com.jetbrains.remote.crypto.lib.core.cipher.params.Endpoint;
import com.jetbrains.remote.crypto.lib.core.cipher.params.Session;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;

/**
 * Block padding wrapper around another {@link Cipher}. Fields and private methods are reached
 * through keyed reflective lookups derived from the long key arguments.
 */
public class PaddingCipher implements Cipher {
  private SecureRandom random;
  private Cipher cipher;
  private boolean initialized;
  private boolean closed;
  private boolean verified;
  private int blockSize;
  private byte[] buffer;
  private byte[] mask;
  private static int[] markers;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] decoded = new String[7];
    int[] initialMarkers = new int[5];
    int count = 0;
    setMarkers(initialMarkers);
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '<';
    int position = -1;
    int xorKey = 34;
    boolean lastPart = false;
    // the packed text holds length-prefixed chunks, each one xor-encoded
    while (!packed.isEmpty()) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        switch (index % 7) {
          case 0:
            mix = 65;
            break;
          case 1:
            mix = 53;
            break;
          case 2:
            mix = 33;
            break;
          case 3:
            mix = 10;
            break;
          case 4:
            mix = 62;
            break;
          case 5:
            mix = 44;
            break;
          default:
            mix = 60;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mix));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u000f';
      position = -1;
      xorKey = 42;
      lastPart = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[7];
  }

  public PaddingCipher(long key, Cipher cipher) {
    try {
      long checkKey = key ^ 0x234d518489cdL;
      ArgArrays.resolveField(4893258368138966627L, key).setInt(this, -1);
      ArgArrays.resolveField(4893218273824497200L, key).set(this, null);
      ArgArrays.resolveField(4895050995454699811L, key).set(this, cipher);
      boolean state = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(4892108233718010661L, key), this,
          ArgArrays.pack(checkKey));
      ArgArrays.resolveField(4893395005511488763L, key).setBoolean(this, state);
      if (key > 0L && BannerFlags.current() != null) {
        setMarkers(new int[4]);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private boolean checkState(long key) {
    try {
      long lookupKey = key ^ 0x265d5d1084e1L;
      int high = (int) (lookupKey >>> 32);
      int mid = (int) (lookupKey << 32 >>> 56);
      int low = (int) (lookupKey << 40 >>> 40);
      int[] markers = getMarkers();
      boolean result = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(-3879564551826876295L, key), null,
          ArgArrays.pack(decodeString(984597840 - (char) -4006, 984597840 - (char) -986, (int) key), high,
              (byte) mid, true, low));
      if (key > 0L && markers != null) {
        if (result) {
          return false;
        }
        result = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(-3879564551826876295L, key), null,
            ArgArrays.pack(decodeString(984597840 - (char) -4007, 984597840 - (char) -12642, (int) key), high,
                (byte) mid, false, low));
      }
      if (markers != null) {
        result = !result;
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void bindChannel(long key, boolean forEncryption, Channel channel) {
    try {
      long randomKey = key ^ 0x2e0b018a615L;
      long parametersKey = key ^ 0x462659ad7ea9L;
      long privateCheckKey = key ^ 0xa50e7443a70L;
      long defaultRandomKey = key ^ 0x4e15fb8c1acbL;
      int defaultRandomHigh = (int) (defaultRandomKey >>> 32);
      int defaultRandomMid = (int) (defaultRandomKey << 32 >>> 56);
      int defaultRandomLow = (int) (defaultRandomKey << 40 >>> 40);
      long initKey = key ^ 0L;
      long outputSizeKey = key ^ 0x77fa8c571cbL;
      int[] markers = getMarkers();
      Session keyParameters = null;
      boolean fromEndpoint = false;
      if (markers != null && channel instanceof Endpoint) {
        Endpoint endpoint = (Endpoint) channel;
        Object randomSource = invokeUnwrapped(ArgArrays.resolveMethod(-8880208177675992737L, key), endpoint,
            ArgArrays.pack(randomKey));
        ArgArrays.resolveField(-8879120259702997604L, key).set(this, randomSource);
        keyParameters = (Session) invokeUnwrapped(ArgArrays.resolveMethod(-8880118233637896158L, key), endpoint,
            ArgArrays.pack(parametersKey));
        fromEndpoint = true;
        if (key >= 0L && markers == null) {
          BannerFlags.report("");
          fromEndpoint = false;
        }
      }
      boolean runInit = true;
      boolean skipSetup = false;
      int padLength = 0;
      if (!fromEndpoint) {
        keyParameters = (Session) channel;
        boolean isPrivate = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(-8880109732545184972L, key),
            keyParameters, ArgArrays.pack(privateCheckKey));
        if (markers == null) {
          skipSetup = true;
          padLength = isPrivate ? 1 : 0;
        } else if (!isPrivate && forEncryption) {
          Object randomSource = invokeUnwrapped(ArgArrays.resolveMethod(-8880309818597743718L, key), null,
              ArgArrays.pack(defaultRandomHigh, (byte) defaultRandomMid, defaultRandomLow));
          ArgArrays.resolveField(-8879120259702997604L, key).set(this, randomSource);
        }
      } else if (key < 0L) {
        runInit = false;
      }
      Object holder = this;
      checkRandom: {
        checkFallback: {
          if (!skipSetup) {
            if (runInit) {
              Object engine = ArgArrays.resolveField(-8879138984424362485L, key).get(this);
              invokeUnwrapped(ArgArrays.resolveMethod(-8874071604553532016L, key), engine,
                  ArgArrays.pack(initKey, forEncryption, channel));
            }
            boolean isPrivate = (Boolean) invokeUnwrapped(ArgArrays.resolveMethod(-8880109732545184972L, key),
                keyParameters, ArgArrays.pack(privateCheckKey));
            ArgArrays.resolveField(-8879011892883340416L, key).setBoolean(this, isPrivate);
            ArgArrays.resolveField(-8880008342105271129L, key).setBoolean(this, forEncryption);
            Object engine = ArgArrays.resolveField(-8879138984424362485L, key).get(this);
            int outputSize = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-8880846443243780377L, key), engine,
                ArgArrays.pack(outputSizeKey));
            ArgArrays.resolveField(-8880781115028516049L, key).set(this, new byte[outputSize]);
            if (key < 0L) {
              break checkFallback;
            }
            if (markers == null) {
              if (key <= 0L) {
                break checkRandom;
              }
              break checkFallback;
            }
            padLength = ArgArrays.resolveField(-8881071674304319157L, key).getInt(this);
          }
          if (padLength <= 0) {
            return;
          }
          if (key <= 0L) {
            break checkRandom;
          }
        }
        if (markers != null && (byte[]) ArgArrays.resolveField(-8880970050271602408L, key).get(this) != null) {
          return;
        }
        holder = ArgArrays.resolveField(-8879120259702997604L, key).get(this);
      }
      if ((SecureRandom) holder == null) {
        throw new IllegalArgumentException(decodeString(-1136245830 + -(char) -22103, -1136245830 + -(char) -31216,
            (int) key));
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int getHeaderSize(long key) {
    try {
      long sizeKey = key ^ 0L;
      int[] markers = getMarkers();
      Object engine = ArgArrays.resolveField(625106094385635937L, key).get(this);
      int size = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(625324069919194128L, key), engine,
          ArgArrays.pack(sizeKey));
      int flag = ArgArrays.resolveField(624307080611158221L, key).getBoolean(this) ? 1 : 0;
      if (markers == null) {
        return flag;
      }
      if (flag == 0) {
        return size;
      }
      return size - 10;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int getBlockSize(long key) {
    try {
      long sizeKey = key ^ 0L;
      int[] markers = getMarkers();
      Object engine = ArgArrays.resolveField(-788708980085661760L, key).get(this);
      int size = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-789288503200663764L, key), engine,
          ArgArrays.pack(sizeKey));
      int flag = ArgArrays.resolveField(-790144198643145364L, key).getBoolean(this) ? 1 : 0;
      if (markers == null) {
        return flag;
      }
      if (flag == 0) {
        return size - 10;
      }
      return size;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public byte[] encrypt(byte[] input, int inOff, long key, int inLen) throws CipherException {
    try {
      long encodeKey = key ^ 0x204b3b58c2cL;
      long decodeKey = key ^ 0x19f974f781a0L;
      int[] markers = getMarkers();
      if (markers != null && ArgArrays.resolveField(3422935449791299556L, key).getBoolean(this)) {
        return (byte[]) invokeUnwrapped(ArgArrays.resolveMethod(3427239259986015462L, key), this,
            ArgArrays.pack(input, inOff, encodeKey, inLen));
      }
      return (byte[]) invokeUnwrapped(ArgArrays.resolveMethod(3427105302748234353L, key), this,
          ArgArrays.pack(input, inOff, decodeKey, inLen));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private byte[] pad(byte[] input, int inOff, long key, int inLen) throws CipherException {
    try {
      long blockSizeKey = key ^ 0x4c582cc5ab05L;
      long engineBlockSizeKey = key ^ 0x4c582cc5ab05L;
      long processKey = key ^ 0x204b3b58c2cL;
      int[] markers = getMarkers();
      int blockLength = inLen;
      if (markers != null) {
        int inputBlockSize = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-6653880828201779899L, key), this,
            ArgArrays.pack(blockSizeKey));
        if (blockLength > inputBlockSize) {
          throw new IllegalArgumentException(decodeString(-195425370 - 20007, -195425370 + -(char) -32428,
              (int) key));
        }
        Object engine = ArgArrays.resolveField(-6653612193419097756L, key).get(this);
        blockLength = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-6653834572938258667L, key), engine,
            ArgArrays.pack(engineBlockSizeKey));
      }
      byte[] block = new byte[blockLength];
      boolean privateKey = ArgArrays.resolveField(-6654066883116636945L, key).getBoolean(this);
      int index;
      int state;
      if (markers == null) {
        index = privateKey ? 1 : 0;
        state = 0;
      } else if (privateKey) {
        // block type 1: 0xFF filler
        block[0] = 1;
        index = 1;
        while (index != block.length - inLen - 1) {
          block[index] = -1;
          index++;
          if (key <= 0L) {
            return (byte[]) (Object) markers;
          }
        }
        state = key > 0L ? 1 : 2;
      } else {
        // block type 2: random filler, zero bytes get replaced below
        Object randomSource = ArgArrays.resolveField(-6653945305975645453L, key).get(this);
        invokeUnwrapped(ArgArrays.resolveMethod(-6660256497513124178L, key), randomSource,
            ArgArrays.pack(block));
        block[0] = 2;
        index = 1;
        state = 0;
      }
      byte[] source;
      int sourceOffset;
      fill:
      while (true) {
        if (state == 0) {
          if (index == block.length - inLen - 1) {
            state = 1;
            continue;
          }
          source = block;
        } else if (state == 1) {
          block[block.length - inLen - 1] = 0;
          state = 2;
          continue;
        } else {
          source = input;
          if (key > 0L) {
            sourceOffset = inOff;
            break;
          }
        }
        while (true) {
          sourceOffset = index;
          if (markers == null) {
            break fill;
          }
          if (source[sourceOffset] != 0) {
            index++;
            state = 0;
            continue fill;
          }
          block[index] = (byte) ((SecureRandom) ArgArrays.resolveField(-6653945305975645453L, key).get(this))
              .nextInt();
          if (key < 0L) {
            state = 0;
            continue fill;
          }
          source = block;
        }
      }
      invokeUnwrapped(ArgArrays.resolveMethod(-6653546323556082681L, key), null,
          ArgArrays.pack(source, sourceOffset, block, block.length - inLen, inLen));
      Object engine = ArgArrays.resolveField(-6653612193419097756L, key).get(this);
      Object result = invokeUnwrapped(ArgArrays.resolveMethod(-6649884388040693938L, key), engine,
          ArgArrays.pack(block, 0, processKey, block.length));
      return (byte[]) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static int findUnpadIndex(int high, byte[] block, byte mid, int low) {
    int found = 0;
    int[] markers = getMarkers();
    int separatorIndex = 0;
    int bad = -(block[0] & 0xff ^ 1);
    int index = 1;
    while (index < block.length) {
      int value = block[index] & 0xff;
      int isZero = (value ^ 0) - 1 >> 31;
      int isFilled = (value ^ 0xff) - 1 >> 31;
      separatorIndex ^= index & ~found & isZero;
      found |= isZero;
      int result = bad | ~(found | isFilled);
      if (low <= 0) {
        return result;
      }
      bad = result;
      index++;
      if (markers == null) {
        return index | bad >> 31;
      }
    }
    bad |= separatorIndex - 9;
    index = block.length - 1 - separatorIndex;
    return index | bad >> 31;
  }

  private static int findRandomPadIndex(int high, byte mid, byte[] block, int low) {
    int found = 0;
    int[] markers = getMarkers();
    int separatorIndex = 0;
    int bad = -(block[0] & 0xff ^ 2);
    int index = 1;
    while (index < block.length) {
      int isZero = (block[index] & 0xff ^ 0) - 1 >> 31;
      separatorIndex ^= index & ~found & isZero;
      int result = found | isZero;
      if (mid > 0) {
        return result;
      }
      found = result;
      index++;
      if (markers == null) {
        return index | bad >> 31;
      }
    }
    bad |= separatorIndex - 9;
    index = block.length - 1 - separatorIndex;
    return index | bad >> 31;
  }

  private static int paddingMask(byte[] block, int padLength, long key) {
    int bad = -(block[0] & 0xff ^ 2);
    int[] markers = getMarkers();
    int dataStart = block.length - 1 - padLength;
    int result = bad | dataStart - 9;
    int index = 1;
    while (index < dataStart) {
      int next = result | (block[index] & 0xff) - 1;
      if (key < 0L) {
        return next;
      }
      result = next;
      index++;
      if (markers == null) {
        return result >> 31;
      }
    }
    result |= -(block[dataStart] & 0xff);
    return result >> 31;
  }

  private byte[] decrypt(byte[] input, long key, int inOff, int inLen) throws CipherException {
    try {
      long outputSizeKey = key ^ 0x5e24b703f2a6L;
      long processKey = key ^ 0x338ae46f282eL;
      long maskKey = key ^ 0x4dbe8c51ba80L;
      int[] markers = getMarkers();
      boolean privateKey = ArgArrays.resolveField(552307655419281645L, key).getBoolean(this);
      int padLength = privateKey ? 1 : 0;
      if (markers != null) {
        if (!privateKey) {
          throw new CipherException(decodeString(-1551737730 - -(char) -17156, -1551606660 + -(char) -4656,
              (int) key));
        }
        padLength = ArgArrays.resolveField(553169826005660198L, key).getInt(this);
      }
      byte[] replacement = (byte[]) ArgArrays.resolveField(553148434113829493L, key).get(this);
      byte[] stored = (byte[]) ArgArrays.resolveField(553148434113829493L, key).get(this);
      if (key > 0L && (markers == null || stored == null)) {
        replacement = markers == null ? stored : new byte[padLength];
        Object randomSource = ArgArrays.resolveField(552357747046956785L, key).get(this);
        invokeUnwrapped(ArgArrays.resolveMethod(544994441587624620L, key), randomSource,
            ArgArrays.pack(replacement));
      }
      int badMask = 0;
      Object engine = ArgArrays.resolveField(552728310117215590L, key).get(this);
      int outputSize = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(553305507493791114L, key), engine,
          ArgArrays.pack(outputSizeKey));
      byte[] block = (byte[]) invokeUnwrapped(ArgArrays.resolveMethod(555329169118036812L, key),
          ArgArrays.resolveField(552728310117215590L, key).get(this),
          ArgArrays.pack(input, inOff, processKey, inLen));
      byte[] data = block;
      int offset;
      if (markers == null) {
        offset = block.length - outputSize;
      } else {
        if (block.length != outputSize) {
          if (key <= 0L) {
            data = (byte[]) (Object) this;
          } else if (ArgArrays.resolveField(553324128577753278L, key).getBoolean(this)
              || block.length < outputSize) {
            data = (byte[]) ArgArrays.resolveField(552950976583880770L, key).get(this);
          }
        }
        badMask |= (Integer) invokeUnwrapped(ArgArrays.resolveMethod(552872598237090826L, key), null,
            ArgArrays.pack(data, padLength, maskKey));
        offset = data.length - padLength;
      }
      byte[] result = new byte[padLength];
      // takes the random replacement instead of the data when the padding is bad, without branching
      for (int i = 0; i < padLength; i++) {
        if (key <= 0L) {
          return result;
        }
        result[i] = (byte) (data[offset + i] & ~badMask | replacement[i] & badMask);
        if (markers == null) {
          return result;
        }
      }
      invokeUnwrapped(ArgArrays.resolveMethod(553039149022271585L, key), null,
          ArgArrays.pack(block, (byte) 0));
      invokeUnwrapped(ArgArrays.resolveMethod(553013221175534306L, key), null,
          ArgArrays.pack((byte[]) ArgArrays.resolveField(552950976583880770L, key).get(this), 0,
              Math.max(0, ((byte[]) ArgArrays.resolveField(552950976583880770L, key).get(this)).length - block.length),
              (byte) 0));
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private byte[] decryptBlock(byte[] input, int inOff, long key, int inLen) throws CipherException {
    try {
      long decryptKey = key ^ 0x2a739098a98eL;
      long outputSizeKey = key ^ 0x7457279b5b28L;
      long processKey = key ^ 0x19f974f781a0L;
      long randomPadKey = key ^ 0x62decddf8ea5L;
      int randomPadHigh = (int) (randomPadKey >>> 32);
      int randomPadMid = (int) (randomPadKey << 32 >>> 56);
      int randomPadLow = (int) (randomPadKey << 40 >>> 40);
      long unpadKey = key ^ 0x702b0f6dbaf6L;
      int unpadHigh = (int) (unpadKey >>> 32);
      int unpadMid = (int) (unpadKey << 32 >>> 56);
      int unpadLow = (int) (unpadKey << 40 >>> 40);
      int[] markers = getMarkers();
      boolean privateKey = ArgArrays.resolveField(-5898560399872726685L, key).getBoolean(this);
      int expectedLength = privateKey ? 1 : 0;
      if (markers != null) {
        if (privateKey) {
          expectedLength = ArgArrays.resolveField(-5898752935813145688L, key).getInt(this);
          if (key > 0L && expectedLength != -1) {
            return (byte[]) invokeUnwrapped(ArgArrays.resolveMethod(-5899302155788938116L, key), this,
                ArgArrays.pack(input, decryptKey, inOff, inLen));
          }
        }
        if (!privateKey || key > 0L) {
          Object engine = ArgArrays.resolveField(-5898161851907308312L, key).get(this);
          expectedLength = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-5898706027524133884L, key), engine,
              ArgArrays.pack(outputSizeKey));
        }
      }
      Object engine = ArgArrays.resolveField(-5898161851907308312L, key).get(this);
      byte[] block = (byte[]) invokeUnwrapped(ArgArrays.resolveMethod(-5892178787228374334L, key), engine,
          ArgArrays.pack(input, inOff, processKey, inLen));
      boolean strict = ArgArrays.resolveField(-5898616899735963344L, key).getBoolean(this);
      int lengthFlag = block.length;
      if (markers != null) {
        lengthFlag = block.length != expectedLength ? 1 : 0;
      }
      int incorrectLength = (strict ? 1 : 0) & lengthFlag;
      byte[] data = block;
      int padType = block.length;
      if (key >= 0L && markers != null) {
        if (block.length < expectedLength) {
          data = (byte[]) ArgArrays.resolveField(-5899060716813125172L, key).get(this);
        }
        padType = ArgArrays.resolveField(-5898560399872726685L, key).getBoolean(this) ? 1 : 0;
      }
      int messageLength = padType;
      if (markers != null) {
        if (padType != 0) {
          messageLength = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-5899416915813550458L, key), null,
              ArgArrays.pack(randomPadHigh, (byte) randomPadMid, data, randomPadLow));
        } else {
          messageLength = (Integer) invokeUnwrapped(ArgArrays.resolveMethod(-5899156397380149095L, key), null,
              ArgArrays.pack(unpadHigh, data, (byte) unpadMid, unpadLow));
        }
      }
      byte[] result;
      try {
        int size = messageLength;
        if (key >= 0L && markers != null) {
          if (messageLength < 0) {
            throw new CipherException(decodeString(857459940 - 7151, 857459940 + 12462, (int) key));
          }
          size = incorrectLength;
        }
        if (markers != null) {
          if (size != 0) {
            throw new CipherException(decodeString(857459940 - 7150, -857459940 - -7551, (int) key));
          }
          size = messageLength;
        }
        result = new byte[size];
        invokeUnwrapped(ArgArrays.resolveMethod(-5898095780356992629L, key), null,
            ArgArrays.pack(data, data.length - messageLength, result, 0, messageLength));
      } finally {
        invokeUnwrapped(ArgArrays.resolveMethod(-5898905865007402513L, key), null,
            ArgArrays.pack(block, (byte) 0));
        invokeUnwrapped(ArgArrays.resolveMethod(-5898984423917122708L, key), null,
            ArgArrays.pack((byte[]) ArgArrays.resolveField(-5899060716813125172L, key).get(this), 0,
                Math.max(0,
                    ((byte[]) ArgArrays.resolveField(-5899060716813125172L, key).get(this)).length - block.length),
                (byte) 0));
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setMarkers(int[] markers) {
    PaddingCipher.markers = markers;
  }

  public static int[] getMarkers() {
    return PaddingCipher.markers;
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x1ae7) & 0xffff;
    if (decodedStrings[slot] == null) {
      if (encodedStrings[slot] == null) return "";
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0: base = 43; break;
        case 1: base = 81; break;
        case 2: base = 106; break;
        case 3: base = 40; break;
        case 4: base = 190; break;
        case 5: base = 166; break;
        case 6: base = 17; break;
        case 7: base = 74; break;
        case 8: base = 116; break;
        case 9: base = 57; break;
        case 10: base = 242; break;
        case 11: base = 192; break;
        case 12: base = 151; break;
        case 13: base = 93; break;
        case 14: base = 102; break;
        case 15: base = 34; break;
        case 16: base = 154; break;
        case 17: base = 134; break;
        case 18: base = 7; break;
        case 19: base = 170; break;
        case 20: base = 140; break;
        case 21: base = 234; break;
        case 22: base = 99; break;
        case 23: base = 188; break;
        case 24: base = 131; break;
        case 25: base = 206; break;
        case 26: base = 80; break;
        case 27: base = 224; break;
        case 28: base = 238; break;
        case 29: base = 124; break;
        case 30: base = 47; break;
        case 31: base = 189; break;
        case 32: base = 209; break;
        case 33: base = 125; break;
        case 34: base = 2; break;
        case 35: base = 128; break;
        case 36: base = 108; break;
        case 37: base = 114; break;
        case 38: base = 252; break;
        case 39: base = 52; break;
        case 40: base = 76; break;
        case 41: base = 214; break;
        case 42: base = 68; break;
        case 43: base = 66; break;
        case 44: base = 41; break;
        case 45: base = 240; break;
        case 46: base = 64; break;
        case 47: base = 161; break;
        case 48: base = 239; break;
        case 49: base = 3; break;
        case 50: base = 37; break;
        case 51: base = 89; break;
        case 52: base = 84; break;
        case 53: base = 163; break;
        case 54: base = 196; break;
        case 55: base = 28; break;
        case 56: base = 145; break;
        case 57: base = 55; break;
        case 58: base = 103; break;
        case 59: base = 167; break;
        case 60: base = 31; break;
        case 61: base = 213; break;
        case 62: base = 29; break;
        case 63: base = 132; break;
        case 64: base = 173; break;
        case 65: base = 25; break;
        case 66: base = 61; break;
        case 67: base = 245; break;
        case 68: base = 218; break;
        case 69: base = 152; break;
        case 70: base = 148; break;
        case 71: base = 113; break;
        case 72: base = 199; break;
        case 73: base = 186; break;
        case 74: base = 63; break;
        case 75: base = 86; break;
        case 76: base = 174; break;
        case 77: base = 153; break;
        case 78: base = 101; break;
        case 79: base = 13; break;
        case 80: base = 111; break;
        case 81: base = 120; break;
        case 82: base = 56; break;
        case 83: base = 0; break;
        case 84: base = 1; break;
        case 85: base = 215; break;
        case 86: base = 5; break;
        case 87: base = 118; break;
        case 88: base = 70; break;
        case 89: base = 9; break;
        case 90: base = 78; break;
        case 91: base = 251; break;
        case 92: base = 91; break;
        case 93: base = 8; break;
        case 94: base = 228; break;
        case 95: base = 50; break;
        case 96: base = 176; break;
        case 97: base = 200; break;
        case 98: base = 159; break;
        case 99: base = 137; break;
        case 100: base = 110; break;
        case 101: base = 94; break;
        case 102: base = 83; break;
        case 103: base = 187; break;
        case 104: base = 15; break;
        case 105: base = 227; break;
        case 106: base = 85; break;
        case 107: base = 112; break;
        case 108: base = 38; break;
        case 109: base = 115; break;
        case 110: base = 194; break;
        case 111: base = 95; break;
        case 112: base = 19; break;
        case 113: base = 203; break;
        case 114: base = 197; break;
        case 115: base = 179; break;
        case 116: base = 232; break;
        case 117: base = 33; break;
        case 118: base = 253; break;
        case 119: base = 77; break;
        case 120: base = 207; break;
        case 121: base = 69; break;
        case 122: base = 226; break;
        case 123: base = 180; break;
        case 124: base = 175; break;
        case 125: base = 88; break;
        case 126: base = 119; break;
        case 127: base = 92; break;
        case 128: base = 139; break;
        case 129: base = 4; break;
        case 130: base = 222; break;
        case 131: base = 193; break;
        case 132: base = 160; break;
        case 133: base = 144; break;
        case 134: base = 18; break;
        case 135: base = 231; break;
        case 136: base = 122; break;
        case 137: base = 221; break;
        case 138: base = 219; break;
        case 139: base = 208; break;
        case 140: base = 65; break;
        case 141: base = 230; break;
        case 142: base = 73; break;
        case 143: base = 150; break;
        case 144: base = 21; break;
        case 145: base = 32; break;
        case 146: base = 195; break;
        case 147: base = 241; break;
        case 148: base = 36; break;
        case 149: base = 143; break;
        case 150: base = 6; break;
        case 151: base = 127; break;
        case 152: base = 107; break;
        case 153: base = 30; break;
        case 154: base = 220; break;
        case 155: base = 155; break;
        case 156: base = 90; break;
        case 157: base = 72; break;
        case 158: base = 254; break;
        case 159: base = 67; break;
        case 160: base = 247; break;
        case 161: base = 87; break;
        case 162: base = 147; break;
        case 163: base = 24; break;
        case 164: base = 39; break;
        case 165: base = 177; break;
        case 166: base = 121; break;
        case 167: base = 105; break;
        case 168: base = 235; break;
        case 169: base = 183; break;
        case 170: base = 100; break;
        case 171: base = 133; break;
        case 172: base = 236; break;
        case 173: base = 75; break;
        case 174: base = 244; break;
        case 175: base = 142; break;
        case 176: base = 60; break;
        case 177: base = 48; break;
        case 178: base = 210; break;
        case 179: base = 136; break;
        case 180: base = 130; break;
        case 181: base = 96; break;
        case 182: base = 237; break;
        case 183: base = 141; break;
        case 184: base = 182; break;
        case 185: base = 156; break;
        case 186: base = 27; break;
        case 187: base = 225; break;
        case 188: base = 123; break;
        case 189: base = 53; break;
        case 190: base = 149; break;
        case 191: base = 168; break;
        case 192: base = 184; break;
        case 193: base = 202; break;
        case 194: base = 62; break;
        case 195: base = 185; break;
        case 196: base = 249; break;
        case 197: base = 204; break;
        case 198: base = 181; break;
        case 199: base = 248; break;
        case 200: base = 205; break;
        case 201: base = 23; break;
        case 202: base = 16; break;
        case 203: base = 246; break;
        case 204: base = 20; break;
        case 205: base = 211; break;
        case 206: base = 191; break;
        case 207: base = 82; break;
        case 208: base = 178; break;
        case 209: base = 229; break;
        case 210: base = 198; break;
        case 211: base = 172; break;
        case 212: base = 46; break;
        case 213: base = 26; break;
        case 214: base = 171; break;
        case 215: base = 138; break;
        case 216: base = 12; break;
        case 217: base = 212; break;
        case 218: base = 71; break;
        case 219: base = 49; break;
        case 220: base = 250; break;
        case 221: base = 169; break;
        case 222: base = 243; break;
        case 223: base = 79; break;
        case 224: base = 233; break;
        case 225: base = 10; break;
        case 226: base = 216; break;
        case 227: base = 146; break;
        case 228: base = 97; break;
        case 229: base = 157; break;
        case 230: base = 109; break;
        case 231: base = 54; break;
        case 232: base = 129; break;
        case 233: base = 44; break;
        case 234: base = 117; break;
        case 235: base = 135; break;
        case 236: base = 255; break;
        case 237: base = 104; break;
        case 238: base = 14; break;
        case 239: base = 223; break;
        case 240: base = 58; break;
        case 241: base = 59; break;
        case 242: base = 165; break;
        case 243: base = 217; break;
        case 244: base = 126; break;
        case 245: base = 98; break;
        case 246: base = 164; break;
        case 247: base = 11; break;
        case 248: base = 45; break;
        case 249: base = 201; break;
        case 250: base = 51; break;
        case 251: base = 22; break;
        case 252: base = 42; break;
        case 253: base = 162; break;
        case 254: base = 158; break;
        default: base = 35; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys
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

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
