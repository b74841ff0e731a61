/*
 * Implements SessionService over an ActionProvider, reaching methods and fields reflectively
 * through ArgArrays with ids chosen by the seed. Joining registers an EventHandler with the
 * provider and returns a Subscription that unregisters that same handler. The handler either hands
 * the ConnectionState straight to the consumer or hands it a value fetched from the provider.
 * Action handling runs three reflective calls in order, the last of which is given an input event
 * built from the ActionEvent. Each reflective call unwraps InvocationTargetException and rethrows
 * the cause unchecked.
 */
package com.intellij.ide.dialogs;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.ide.binding.Subscription;
import com.intellij.ide.consent.ActionProvider;
import com.intellij.ide.consent.ConnectionState;
import com.intellij.ide.consent.EventHandler;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

class SessionServiceImpl implements SessionService {
  final ActionProvider loginManager;

  SessionServiceImpl(ActionProvider loginManager) {
    this.loginManager = loginManager;
  }

  @Override
  public Subscription joinSession(long seed, Consumer consumer) {
    try {
      // The caller's seed selects the field and method ids. XORed with a constant, it becomes the
      // value packed after the handler.
      long dynamicSeed = seed ^ 0x785C58B86102L;
      // This handler passes each ConnectionState unchanged to the consumer through deliverResult.
      EventHandler handler = state -> deliverResult(consumer, state);
      Object target = ArgArrays.resolveField(-9084239405661896822L, seed).get(this);
      Object[] invocationArgs = ArgArrays.pack(handler, dynamicSeed);
      Method method = ArgArrays.resolveMethod(-8984809338982054174L, seed);
      try {
        method.invoke(target, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The field is read again after registration, and the returned Subscription removes the
      // exact handler instance registered above.
      ActionProvider provider = (ActionProvider)ArgArrays.resolveField(-9084239405661896822L, seed).get(this);
      return () -> unregisterHandler(provider, handler);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public Subscription joinSessionWithCallback(Consumer consumer, long seed) {
    try {
      long dynamicSeed = seed ^ 0x80ACE66D4AEL;
      ActionProvider provider = (ActionProvider)ArgArrays.resolveField(3765638426099190310L, seed).get(this);
      // Unlike joinSession, this handler forwards a value fetched from the provider that was read
      // before registration, not the state itself.
      EventHandler handler = state -> forwardResult(consumer, provider, state);
      Object target = ArgArrays.resolveField(3765638426099190310L, seed).get(this);
      Object[] invocationArgs = ArgArrays.pack(handler, dynamicSeed);
      Method method = ArgArrays.resolveMethod(3955281789630706510L, seed);
      try {
        method.invoke(target, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unsubscribing uses the provider read after registration, separately from the one the
      // handler captured.
      ActionProvider current = (ActionProvider)ArgArrays.resolveField(3765638426099190310L, seed).get(this);
      return () -> unregisterHandler(current, handler);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public List listParticipants(long seed) {
    try {
      ActionProvider provider = (ActionProvider)ArgArrays.resolveField(-7856464832868012900L, seed).get(this);
      // The request carries the provider and the seed XORed with a constant. The list comes from a
      // static method, so the invoke receiver is null.
      ParticipantsRequest request = new ParticipantsRequest(provider, seed ^ 0x2550A0EB4615L);
      ParticipantOptions options = new ParticipantOptions();
      Object[] invocationArgs = ArgArrays.pack(request, options);
      Method method = ArgArrays.resolveMethod(-7815076900710022223L, seed);
      try {
        return (List)method.invoke(null, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void handleAction(long seed, ActionEvent event) {
    try {
      long dynamicSeed = seed ^ 0x1792CB059BF5L;
      // The derived seed splits into high = bits 63..32, a byte from bits 31..24 and low = bits
      // 23..0. For example, 0x1AB123456 gives high 1, byte 0xAB and low 0x123456, the layout
      // handleActionWithFlags rebuilds.
      int high = (int)(dynamicSeed >>> 32);
      int middleByte = (int)((dynamicSeed << 32) >>> 56);
      int low = (int)((dynamicSeed << 40) >>> 40);

      long idSeed = seed ^ 0x3B12E23521A4L;
      long actionIdSeed = seed ^ 0x78FECB6759B5L;

      Object interactionSupport = ArgArrays.resolveField(6997291487645032319L, seed).get(this);
      // The trailing null fills a fourth argument slot.
      Object[] invocationArgs = ArgArrays.pack(high, (byte)middleByte, low, null);
      Method clearAndCollect = ArgArrays.resolveMethod(7153664051955492296L, seed);
      try {
        clearAndCollect.invoke(interactionSupport, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] serviceArgs = ArgArrays.pack(idSeed);
      Method getService = ArgArrays.resolveMethod(7153910491853666947L, seed);
      Object sessionActionService;
      try {
        // This is a static call, hence the null receiver. Its result becomes the receiver of the
        // final call.
        sessionActionService = getService.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Both values come from static fields, so they are read with a null instance.
      Object registry = ArgArrays.resolveField(7153416322077496380L, seed).get(null);
      Object actionId = ArgArrays.resolveField(6997199939503998882L, seed).get(null);
      Object reportActionResult = null;
      // The ActionEvent is converted for the statistics event log before packing, and the result
      // slot is passed as null.
      Object inputEvent = FusInputEvent.from(event);
      Object[] context = ArgArrays.pack(actionIdSeed, registry, actionId, reportActionResult, inputEvent);
      Method performAction = ArgArrays.resolveMethod(7153186877007979620L, seed);
      try {
        performAction.invoke(sessionActionService, context);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void handleActionWithFlags(int high, ActionEvent event, byte flags, int low) {
    try {
      // Rejoins the parts: high goes in the top 32 bits, flags in bits 31..24, and only the low 24
      // bits of low. For example, low 0x01123456 contributes just 0x123456.
      long seed = (((long)high << 32) | (((long)flags << 56) >>> 32) | (((long)low << 40) >>> 40));
      // Three constants derive three ids. The first is passed whole to a static getter, and the
      // other two are split into high, byte and low parts for the later calls.
      long id17 = seed ^ 0x4A59205441EFL;
      long id19 = seed ^ 0x71600A243BF9L;
      int high19 = (int)(id19 >>> 32);
      int middleByte19 = (int)((id19 << 32) >>> 56);
      int low19 = (int)((id19 << 40) >>> 40);
      long id2 = seed ^ 0x1AAC088FC28AL;
      int high2 = (int)(id2 >>> 32);
      int middleByte2 = (int)((id2 << 32) >>> 56);
      int low2 = (int)((id2 << 40) >>> 40);

      Object[] args1 = ArgArrays.pack(id17);
      Method get17 = ArgArrays.resolveMethod(219756072112609992L, seed);
      Object action;
      try {
        // This static call returns the object that the next method runs on.
        action = get17.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args2 = ArgArrays.pack(high19, (byte)middleByte19, low19);
      Method method19 = ArgArrays.resolveMethod(220448555430279129L, seed);
      try {
        method19.invoke(action, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This static call also receives an instance field value, true and null alongside the second
      // split id.
      Object[] args3 = ArgArrays.pack(high2, ArgArrays.resolveField(94627007841910580L, seed).get(this), (byte)middleByte2, true, null, low2);
      Method method2 = ArgArrays.resolveMethod(220641048705716368L, seed);
      try {
        method2.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void registerHandler(ActionProvider provider, EventHandler handler) {
    try {
      long seed = 140283857855236L;
      // The fixed seed picks the method. XORed with a constant, it forms the first argument,
      // followed by the handler.
      Object[] invocationArgs = ArgArrays.pack(seed ^ 0x65A6E20B518FL, handler);
      Method register = ArgArrays.resolveMethod(-2247015155814384497L, seed);
      try {
        register.invoke(provider, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Runs two calls in order: it fetches a value from the provider, then passes that value to the
   * consumer; the ConnectionState is not forwarded.
   */
  private static void forwardResult(Consumer consumer, ActionProvider provider, ConnectionState state) {
    try {
      long seed = 4298887112636L;
      Object[] invocationArgs = ArgArrays.pack(seed ^ 0x17D21D5A0083L);
      Method getResult = ArgArrays.resolveMethod(-6421664856149524691L, seed);
      Object derivedArgument;
      try {
        derivedArgument = getResult.invoke(provider, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] innerArgs = ArgArrays.pack(derivedArgument);
      Method deliverInner = ArgArrays.resolveMethod(-6430478411155598415L, seed);
      try {
        deliverInner.invoke(consumer, innerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Removes a handler by passing the same instance that joinSession or joinSessionWithCallback
   * registered, along with a seed-derived value.
   */
  private static void unregisterHandler(ActionProvider provider, EventHandler handler) {
    try {
      long seed = 66099580615338L;
      Object[] invocationArgs = ArgArrays.pack(seed ^ 0x262E818D0821L, handler);
      Method deregister = ArgArrays.resolveMethod(-5080416524346989279L, seed);
      try {
        deregister.invoke(provider, invocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void deliverResult(Consumer consumer, ConnectionState state) {
    try {
      long seed = 89996520119100L;
      // Only the method id depends on the seed; the consumer receives the state as its single
      // argument.
      Object[] args = ArgArrays.pack(state);
      Method accept = ArgArrays.resolveMethod(-2719598281616265423L, seed);
      try {
        accept.invoke(consumer, args);
      } catch (InvocationTargetException e) {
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
}
