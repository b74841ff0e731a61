/*
 * Identifies a connection by an endpoint and a Payload that wraps raw bytes. Its equality, hash
 * and text are built from those two fields. Field reads and calls on the payload go through
 * ArgArrays lookups, keyed by fixed longs combined with the call's arguments, and any failure is
 * rethrown unchecked. The shared ChannelException slots array decides how strict equals and
 * hashCode are. The constructor can replace that array, so creating one key can change how
 * existing keys and payloads compare.
 */
package com.intellij.remote.transport;

import com.intellij.ide.coroutine.BannerFlags;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ArgArrays;

public class ConnectionKey {
  
  private final @NotNull Payload payload;
  private final Endpoint endpoint;
  /**
   * Built once in the static block and placed first in toString.
   */
  private static final String prefix;

  static {
    // decode the prefix text
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 11;
          break;
        case 1:
          mask = 101;
          break;
        case 2:
          mask = 98;
          break;
        case 3:
          mask = 44;
          break;
        case 4:
          mask = 33;
          break;
        case 5:
          mask = 95;
          break;
        default:
          mask = 66;
          break;
      }
      // Each character is XORed with 56 combined with one of seven masks, chosen by the index
      // modulo 7, so the pattern repeats every seven characters.
      chars[index] = (char) (chars[index] ^ (56 ^ mask));
    }
    prefix = new String(chars).intern();
  }

  public ConnectionKey(byte[] data, int id, Endpoint endpoint, byte marker, int seq) {
    this.payload = new Payload(data);
    this.endpoint = endpoint;
    // A non-null BannerFlags.current() puts in a fresh two-element slots array, which every
    // ConnectionKey and Payload shares.
    if (BannerFlags.current() != null) {
      ChannelException.setSlots(new int[2]);
    }
  }

  public Endpoint getEndpoint(int a, byte b, int c) {
    try {
      // The lookup key puts a in the high 32 bits, the low 8 bits of b in bits 24 to 31 and the
      // low 24 bits of c below them. For example, a=1, b=2, c=3 gives 0x0000000102000003.
      return (Endpoint) ArgArrays.resolveField(-6390984605675719903L, (long) a << 32 | (long) b << 56 >>> 32 | (long) c << 40 >>> 40).get(this);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public byte[] getPayloadBytes(int x, byte y, int z) {
    try {
      long key = (long) x << 32 | (long) y << 56 >>> 32 | (long) z << 40 >>> 40;
      // the argument key is split back into its int, byte and 24-bit int parts
      long argKey = key ^ 0x6507982e72ceL;
      Object payloadValue = ArgArrays.resolveField(860631688896984597L, key).get(this);
      Object[] args = ArgArrays.pack((int) (argKey >>> 32), (byte) (argKey << 32 >>> 56), (int) (argKey << 40 >>> 40));
      Method method = ArgArrays.resolveMethod(860230782905628271L, key);
      try {
        return (byte[]) method.invoke(payloadValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String toString() {
    try {
      long key = 14663125093150L;
      // String.valueOf turns a null field into the text null instead of throwing.
      String endpointText = String.valueOf((Endpoint) ArgArrays.resolveField(-3474922924823798871L, key).get(this));
      String payloadText = String.valueOf((Payload) ArgArrays.resolveField(-3474861733605150174L, key).get(this));
      return prefix + 
        endpointText +
        "" +
        payloadText +
        "";
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      long key = 53019460753668L;
      int[] slots = ChannelException.getSlots();
      Object other = this;
      // With slots set, the same reference is equal at once, and any non-ConnectionKey, including
      // null, is unequal.
      if (slots != null) {
        if (other == o) return true;
        other = o;
        if (!(other instanceof ConnectionKey)) return false;
      }
      ConnectionKey that = (ConnectionKey) other;
      boolean equal = Objects.equals((Endpoint) ArgArrays.resolveField(-2459909411896358477L, key).get(this),
        (Endpoint) ArgArrays.resolveField(-2459909411896358477L, key).get(that));
      // Without slots, the result depends on the endpoints alone. With slots, the payloads must
      // match too.
      if (slots == null) return equal;
      if (!equal) return false;
      return Objects.equals((Payload) ArgArrays.resolveField(-2459824357847932872L, key).get(this),
        (Payload) ArgArrays.resolveField(-2459824357847932872L, key).get(that));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int hashCode() {
    try {
      long key = 102173314958211L;
      int[] slots = ChannelException.getSlots();
      Object payloadValue = ArgArrays.resolveField(-4081494833264985409L, key).get(this);
      Object[] args = ArgArrays.pack();
      Method method = ArgArrays.resolveMethod(-4081867285277496705L, key);
      int result;
      try {
        result = (Integer) method.invoke(payloadValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The hash is the payload hash times 29 plus the endpoint hash. For example, hashes 10 and 7
      // give 297.
      result = 29 * result;
      Endpoint endpointValue = (Endpoint) ArgArrays.resolveField(-4081446837276634316L, key).get(this);
      int endpointHash;
      if (slots == null) {
        endpointHash = endpointValue.hashCode();
      } else if (endpointValue == null) {
        endpointHash = 0;
      } else {
        endpointValue = (Endpoint) ArgArrays.resolveField(-4081446837276634316L, key).get(this);
        endpointHash = endpointValue.hashCode();
      }
      result = result + endpointHash;
      if (slots == null) {
        BannerFlags.report("");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Java infers T as RuntimeException at each call, so checked throwables pass without a throws
    // clause. The return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
