package com.intellij.ide.remote;

import com.intellij.ide.coroutine.Messages2;
import com.intellij.ide.dialogs.ActionText;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.net.transport.TimeoutSignal;
import com.intellij.openapi.util.NlsContexts;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractModelProxy implements DialogOwner {
   private final @NlsContexts.DetailedDescription String description;
   private final StartupLauncher owner2;

   public AbstractModelProxy(StartupLauncher owner2, @NlsContexts.DetailedDescription String description) {
      this.owner2 = owner2;
      this.description = description;
   }

   @Override
   public RemoteSessionService getSessionService(long key) {
      try {
         long argKey = key ^ 0x6ea2e2c42362L;
         Object owner = ArgArrays.resolveField(-4421556987427306403L, key).get(this);
         Object[] args = ArgArrays.pack(argKey);
         Method method = ArgArrays.resolveMethod(-4094942162868105770L, key);

         try {
            return (RemoteSessionService)method.invoke(owner, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @Nullable
   public ActionText getActionText(int keyHigh, byte keyMid, int keyLow) {
      try {
         // the three key parts are packed back into one long and split again for each call
         long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
         long firstKey = key ^ 0x5b016b08ba59L;
         int firstHigh = (int)(firstKey >>> 32);
         int firstMid = (int)(firstKey << 32 >>> 56);
         int firstLow = (int)(firstKey << 40 >>> 40);
         long secondKey = key ^ 0x27bf49b27cd8L;
         int secondHigh = (int)(secondKey >>> 32);
         int secondMid = (int)(secondKey << 32 >>> 56);
         int secondLow = (int)(secondKey << 40 >>> 40);
         String[] flags = StartupLauncher.currentFlags();
         Object owner = ArgArrays.resolveField(3110049872321981911L, key).get(this);
         Object[] args = ArgArrays.pack(firstHigh, (byte)firstMid, firstLow);
         Method method = ArgArrays.resolveMethod(3318109024707446626L, key);

         Messages2 messages;
         String[] currentFlags;
         try {
            messages = (Messages2)method.invoke(owner, args);
            currentFlags = flags;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Messages2 target;
         Object[] textArgs;
         resolve: {
            try {
               target = messages;
               textArgs = currentFlags;
               if (keyLow <= 0) {
                  break resolve;
               }
               if (textArgs != null) {
                  if (target == null) {
                     return null;
                  }
                  target = messages;
               }
            } catch (TimeoutSignal signal) {
               throw passThrough(signal);
            }
            textArgs = ArgArrays.pack(secondHigh, (byte)secondMid, secondLow);
         }

         Method textMethod = ArgArrays.resolveMethod(3318277385732954196L, key);
         try {
            return (ActionText)textMethod.invoke(target, textArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @Nullable
   public String getDescription(long key) {
      try {
         return (String)ArgArrays.resolveField(-7016953379255797129L, key).get(this);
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
