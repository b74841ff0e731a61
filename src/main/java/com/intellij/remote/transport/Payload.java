/*
 * Wraps a byte array for ConnectionKey and reads it back through ArgArrays field lookups. Its text
 * and hash come from decoding the bytes as UTF-8. Its equals compares the raw bytes only when the
 * shared ChannelException slots array is set.
 */
package com.intellij.remote.transport;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.jetbrains.codeWithMe.model.ArgArrays;

final class Payload {
  private final byte[] data;

  Payload(byte[] data) {
    this.data = data;
  }

  private byte[] readData(int a, byte c, int b) {
    try {
      // Packs the key like ConnectionKey does: a in the high 32 bits, the low byte of c in bits 24
      // to 31, and the low 24 bits of b below them.
      return (byte[]) ArgArrays.resolveField(8736566673115284855L, (long) a << 32 | (long) c << 56 >>> 32 | (long) b << 40 >>> 40).get(this);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String toString() {
    try {
      return new String((byte[]) ArgArrays.resolveField(4218973677810796229L, 139789854981717L).get(this), StandardCharsets.UTF_8);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      int[] slots = ChannelException.getSlots();
      Object other = this;
      if (slots != null) {
        if (other == o) return true;
        other = o;
      }
      boolean sameType = other instanceof Payload;
      if (slots == null) return sameType;
      if (!sameType) return false;
      Payload payload = (Payload) o;
      // Arrays.equals compares contents element by element, so two payloads holding different
      // arrays with the same bytes are equal.
      return Arrays.equals((byte[]) ArgArrays.resolveField(8935137857303971766L, 85340358147878L).get(this), (byte[]) ArgArrays.resolveField(8935137857303971766L, 85340358147878L).get(payload));
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int hashCode() {
    try {
      // Equal byte arrays decode to equal strings and so always give equal hashes, which matches
      // the byte comparison in equals.
      return new String((byte[]) ArgArrays.resolveField(533627654457588526L, 108378806289342L).get(this), StandardCharsets.UTF_8).hashCode();
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
