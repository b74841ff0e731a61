package com.intellij.ide.remote;

import com.intellij.net.transport.TimeoutSignal;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

class DigestByteIterator implements Iterator {
   int index;
   final byte[] keyDigest;
   final LicenseValidator validator;

   DigestByteIterator(int keyHigh, LicenseValidator validator, byte keyMid, byte[] keyDigest, int keyLow) {
      try {
         // the three key parts are packed back into one long
         long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
         this.validator = validator;
         this.keyDigest = keyDigest;
         ArgArrays.resolveField(4935218396896491011L, key).setInt(this, 0);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean hasNext() {
      try {
         long key = 135951422997205L;
         String[] flags = StartupLauncher.currentFlags();

         try {
            int result = ArgArrays.resolveField(5087748887640012005L, key).getInt(this);
            if (flags != null) {
               result = result < ((byte[])ArgArrays.resolveField(5087674683818474668L, key).get(this)).length ? 1 : 0;
            }
            return (result & 1) != 0;
         } catch (TimeoutSignal signal) {
            try {
               throw passThrough(signal);
            } catch (TimeoutSignal rethrown) {
               throw passThrough(rethrown);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public Byte nextKeyByte(long key) {
      try {
         byte[] digest = (byte[])ArgArrays.resolveField(6184686536021536739L, key).get(this);
         int position = ArgArrays.resolveField(6184627707626710954L, key).getInt(this);
         ArgArrays.resolveField(6184627707626710954L, key).setInt(this, position + 1);
         return digest[position];
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object next() {
      try {
         long key = 43416042883126L;
         Object[] args = ArgArrays.pack(key ^ 0x3a50929d19acL);
         Method method = ArgArrays.resolveMethod(5510354321944990898L, key);

         try {
            return (Byte)method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static TimeoutSignal passThrough(TimeoutSignal signal) {
      return signal;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
