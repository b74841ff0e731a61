package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.AssetLoadException;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ModelMarker extends BaseCache {
   public ModelMarker(long key, ApplicationService service) {
      super(key ^ 0x65d11ccbd4d4L, service);
   }

   public void sendVoid(Void value) throws AssetLoadException {
   }

   @Override
   public void refresh(long key) {
   }

   @Override
   public void markStale(int keyHigh, byte keyMid, int keyLow) {
   }

   @Override
   public boolean isCacheable() {
      return false;
   }

   @Override
   public void scheduleRefresh(boolean active, long key) {
   }

   @Override
   public void invalidate(int keyHigh, byte keyMid, int keyLow) {
   }

   // dispatches to sendVoid(Void) through reflection
   @Override
   public void setEntry(Object value) throws AssetLoadException {
      try {
         long key = 95224185576963L;
         Object[] args = ArgArrays.pack((Void)value);
         Method method = ArgArrays.resolveMethod(6506703998573865315L, key);

         try {
            method.invoke(this, args);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
