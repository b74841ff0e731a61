/*
 * A dumb-aware action whose text comes from the IDE message bundle under a key built once in the
 * static initializer. Performing the action forwards to a method invoked on an object read from a
 * field; ArgArrays resolves both at run time from a fixed seed.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.binding.SharingSession;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DelegateAction extends DumbAwareAction {
  private final SharingSession delegate;
  private static final String messageKey;

  DelegateAction(long seed, SharingSession delegate) {
    // The bundle lookup runs inside super(), so messageKey must already hold its value. Class
    // initialization completes the static block before any constructor runs, which guarantees
    // this.
    super(IdeBundle.message(messageKey));
    this.delegate = delegate;
  }

  @Override
  public void actionPerformed(AnActionEvent wrapped) {
    try {
      // The fixed seed picks the field and the method. The seed XORed with a constant is packed as
      // the only call argument.
      long seed = 70488572385880L;
      long encryptedEvent = seed ^ 0x40DE5D209CBFL;
      Object selectedDelegate = ArgArrays.resolveField(6816219924449729342L, seed).get(this);
      Object[] invocationArgs = ArgArrays.pack(encryptedEvent);
      Method trackedLogic = ArgArrays.resolveMethod(6777222044044779843L, seed);
      try {
        trackedLogic.invoke(selectedDelegate, invocationArgs);
      } catch (InvocationTargetException e) {
        // Throwing the target exception makes failures appear as the delegate's own exception
        // rather than a reflection wrapper.
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  static {
    char[] value = "".toCharArray();
    int magic = value.length;
    int decodePhase = 0;
    int keyStream2 = 33;
    // the first character is decoded before the length is checked
    if (magic > 0) do {
      int key;
      switch (decodePhase % 7) {
        case 0:
          key = 42;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 126;
          break;
        case 3:
          key = 45;
          break;
        case 4:
          key = 30;
          break;
        case 5:
          key = 127;
          break;
        default:
          key = 13;
          break;
      }
      // Each character is XORed with 33 XOR a key chosen by its position modulo 7, so the keys
      // repeat every seven characters. For example, position 8 gives 8 % 7 = 1, key 25, and mask
      // 33 ^ 25 = 56.
      value[decodePhase] = (char)(value[decodePhase] ^ (keyStream2 ^ key));
      decodePhase++;
    } while (decodePhase < magic);
    // Interning makes equal keys share one String instance.
    messageKey = new String(value).intern();
  }
}
