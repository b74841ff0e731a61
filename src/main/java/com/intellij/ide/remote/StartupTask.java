/*
 * Decides at startup between two paths. It loads a string set and, if there is one, calls a
 * resolved static check; a true result, or an initial start that is still pending, leads to a
 * resolved method being invoked on one of this task's own field values, with other field values as
 * arguments, and then it stops. Otherwise it reads the application and modality values and
 * schedules, through another resolved static method, a callback that later passes this task and
 * the modality to a method on the application. Every member is found through ArgArrays from a
 * numeric id plus a key, and every failure is rethrown unchecked.
 */
package com.intellij.ide.remote;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.ExitOption;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlinx.coroutines.CompletableDeferred;

class StartupTask implements Runnable {
  /**
   * These fields are set once in the constructor; run reads this task's state through fields
   * resolved and applied to this, not through these names directly.
   */
  final SessionHost sessionHost;
  final ExitOption requestedLicenseType;
  final String errorMessage;
  final Application app;
  final ModalityState allowedModality;
  final StartupLauncher owner;

  StartupTask(StartupLauncher owner,
              SessionHost sessionHost,
              ExitOption requestedLicenseType,
              String errorMessage,
              Application app, ModalityState allowedModality) {
    this.owner = owner;
    this.sessionHost = sessionHost;
    this.requestedLicenseType = requestedLicenseType;
    this.errorMessage = errorMessage;
    this.app = app;
    this.allowedModality = allowedModality;
  }

  @Override
  public void run() {
    try {
      // Members are resolved reflectively; their keys are derived from this seed.
      long key = 22714133789164L;
      // Each derived key is split the same way: for 0x1122334455667788 the high part is
      // 0x11223344, the tag is the byte 0x55 from bits 24 to 31, and the low part is the 24 bits
      // 0x667788.
      long checkKey = key ^ 0x1dc3130850e6L;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyTag = (int) (checkKey << 32 >>> 56);
      int checkKeyLow = (int) (checkKey << 40 >>> 40);
      // showKey is not split; it is passed whole as the third show argument.
      long showKey = key ^ 0x74bb433aee4cL;
      long scheduleKey = key ^ 0x5b88aa7b33d9L;
      int scheduleKeyHigh = (int) (scheduleKey >>> 32);
      int scheduleKeyTag = (int) (scheduleKey << 32 >>> 56);
      int scheduleKeyLow = (int) (scheduleKey << 40 >>> 40);
      // When this is null the check is skipped entirely and control falls through to scheduling.
      String[] strings = StartupLauncher.loadStrings();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;

      if (strings != null) {
        Object[] checkArgs = ArgArrays.pack(checkKeyHigh, (byte) checkKeyTag, checkKeyLow);
        Method checkMethod = ArgArrays.resolveMethod(4208085934293442954L, key);
        boolean show;
        try {
          show = (Boolean) checkMethod.invoke(null, checkArgs);
        }
        catch (InvocationTargetException e) {
          // Unwrapping means callers see the callee's own exception rather than the reflective
          // wrapper; the outer catch then rethrows it unchecked.
          throw e.getTargetException();
        }

        // A null deferred counts as a completed start here, so only the check result decides.
        if (show || (isInitialStart != null && !isInitialStart.isCompleted())) {
          Object target = ArgArrays.resolveField(4208132403941863862L, key).get(this);
          Object[] showArgs = ArgArrays.pack(ArgArrays.resolveField(4208222870614786553L, key).get(this),
                                             ArgArrays.resolveField(4208298346201062634L, key).get(this), showKey,
                                             ArgArrays.resolveField(4208391986506708097L, key).get(this));
          Method showMethod = ArgArrays.resolveMethod(4040845450868098984L, key);
          try {
            showMethod.invoke(target, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Returning here means nothing is scheduled on the show path.
          return;
        }
      }

      // Both values are read now, so the scheduled lambda uses what these fields held at this
      // moment.
      Application application = (Application) ArgArrays.resolveField(4208437747521430169L, key).get(this);
      ModalityState state = (ModalityState) ArgArrays.resolveField(4208487531950517773L, key).get(this);
      // Argument order is high, tag byte, the constant 1000L, the callback, then low.
      Object[] scheduleArgs = ArgArrays.pack(scheduleKeyHigh, (byte) scheduleKeyTag, 1000L,
                                             (Runnable) () -> invokeOnApplication(application, state), scheduleKeyLow);
      Method scheduleMethod = ArgArrays.resolveMethod(4297663423602535851L, key);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // sneakyThrow never returns normally; writing throw only satisfies the compiler's flow
      // checks.
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs from the scheduled callback; it invokes a method resolved with its own fixed key on app,
   * passing this task and the state.
   */
  private void invokeOnApplication(Application app, ModalityState state) {
    try {
      long key = 73202904928020L;
      Object[] args = ArgArrays.pack(this, state);
      Method method = ArgArrays.resolveMethod(1063300168417850090L, key);
      try {
        method.invoke(app, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
