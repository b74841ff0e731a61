/*
 * Wires up a proxy around an ActionHandler. The constructor runs three registration rounds in a
 * fixed order, and each round passes a Consumer<EventSink> to the same reflectively resolved
 * method on this. Each consumer registers a Runnable on the sink it receives. When that Runnable
 * runs, it gets an instance from a static reflective call and then invokes a method on that
 * instance. flushState reads a static state object, fetches two booleans from this, writes them
 * into the state and then forwards to a delegate. Every reflective failure is unwrapped and
 * rethrown unchecked, so callers see the target's own exception.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.binding.EventSink;
import com.intellij.net.transport.TimeoutSignal;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

/**
 * All methods and fields are reached through ArgArrays.resolveMethod and resolveField with long
 * keys, so there are no direct calls to follow.
 */
public class RemoteSessionProxy extends RemoteProxyBase<ActionHandler> implements ActionHandler {
    /**
     * The salt feeds both the packed argument triple and every ArgArrays lookup made by the
     * constructor, so each lookup depends on the salt the caller passes.
     */
    protected RemoteSessionProxy(ActionHandler target, long salt) {
        super(target);
        // The packed value splits into three parts: the high 32 bits, then one byte, then the low
        // 24 bits. For example, packed 0x00001234_56_789ABC gives callSite 0x1234, receiverType
        // 0x56 and argChecksum 0x789ABC.
        long packed = salt ^ 0x5e2cb6b37d6aL;
        int callSite = (int) (packed >>> 32);
        int receiverType = (int) (packed << 32 >>> 56);
        int argChecksum = (int) (packed << 40 >>> 40);
        // This value is sampled once, before any registration, and is used only at the end to set
        // the active flag.
        boolean inactive = ReflectiveProxy.isInactive();
        try {
            // The first-round arguments are callSite, a static field value, the consumer, the
            // receiverType byte and argChecksum. The second and third rounds differ only in which
            // static field and which consumer they pass.
            Object[] firstArgs = ArgArrays.packArgs(callSite,
                    ArgArrays.resolveField(-6689619784768194941L, salt).get(null), (Consumer<EventSink>) sink -> {
                try {
                    long registerKey = 96953159685199L;
                    // The Runnable is deferred. It does nothing until the sink runs it, and it
                    // then performs two reflective calls in order.
                    Object[] listenerArgs = ArgArrays.pack(registerKey ^ 0x11a5c69717b3L, (Runnable) () -> {
                        try {
                            long actionKey = 24004151937697L;
                            long lookupKey = actionKey ^ 0x3f32e38249caL;
                            long callKey = actionKey ^ 0x65bf146aa402L;
                            Object[] lookupArgs = ArgArrays.pack(lookupKey);
                            // The lookup method is invoked with a null receiver, so it is static.
                            // The instance it returns becomes the receiver for the second call.
                            Method lookup = ArgArrays.resolveMethod(804402227796497133L, actionKey);
                            Object instance;
                            try {
                                instance = lookup.invoke(null, lookupArgs);
                            } catch (InvocationTargetException e) {
                                // Unwrapping InvocationTargetException lets the target's real
                                // exception reach the caller instead of the reflection wrapper.
                                throw e.getTargetException();
                            }
                            Object[] callArgs = ArgArrays.pack(callKey);
                            Method call = ArgArrays.resolveMethod(1079565780680307926L, actionKey);
                            try {
                                call.invoke(instance, callArgs);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            // A Runnable cannot declare checked exceptions, so rethrow is used to
                            // pass any throwable out of run() unchanged.
                            throw rethrow(t);
                        }
                    });
                    Method register = ArgArrays.resolveMethod(-8064384423792554631L, registerKey);
                    try {
                        // The listener is registered on the sink supplied to the consumer, and the
                        // result of registration is discarded.
                        register.invoke(sink, listenerArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }, (byte) receiverType, argChecksum);
            // The same method key is resolved in all three rounds, so every round goes through one
            // method on this.
            Method firstMethod = ArgArrays.resolveMethod(-6567178661014411325L, salt);
            try {
                // The registration method is invoked on this proxy. If it throws, the remaining
                // rounds never run.
                firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ArgArrays.packArgs(callSite,
                    ArgArrays.resolveField(-6689596656252607911L, salt).get(null), (Consumer<EventSink>) sink -> {
                try {
                    long registerKey = 26767441379551L;
                    Object[] listenerArgs = ArgArrays.pack(registerKey ^ 0x51d02be64323L, (Runnable) () -> {
                        try {
                            long actionKey = 597433977207L;
                            long lookupKey = actionKey ^ 0x2a6d1ca64a1cL;
                            long callKey = actionKey ^ 0x70e0eb4ea7d4L;
                            Object[] lookupArgs = ArgArrays.pack(lookupKey);
                            Method lookup = ArgArrays.resolveMethod(648477456297349435L, actionKey);
                            Object instance;
                            try {
                                instance = lookup.invoke(null, lookupArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] callArgs = ArgArrays.pack(callKey);
                            Method call = ArgArrays.resolveMethod(949544857779173120L, actionKey);
                            try {
                                call.invoke(instance, callArgs);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    });
                    // This sink registration uses a different method key than the first round, so
                    // each round can reach a different registration method.
                    Method register = ArgArrays.resolveMethod(-4285793649534985751L, registerKey);
                    try {
                        register.invoke(sink, listenerArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }, (byte) receiverType, argChecksum);
            // The second round is registered through the same method on this as the first round.
            Method secondMethod = ArgArrays.resolveMethod(-6567178661014411325L, salt);
            boolean wasInactive;
            try {
                secondMethod.invoke(this, secondArgs);
                // wasInactive is assigned only after the second round succeeds. If that call
                // throws, the constructor exits before the flag is ever read.
                wasInactive = inactive;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] thirdArgs = ArgArrays.packArgs(callSite,
                        ArgArrays.resolveField(-6686025700672882023L, salt).get(null), (Consumer<EventSink>) sink -> {
                    try {
                        long registerKey = 16117169545822L;
                        long listenerKey = registerKey ^ 0x4720fe19e1a2L;
                        // This reads the flag at the moment the consumer runs, not at
                        // construction, so it can differ from the value sampled at the start.
                        boolean active = ReflectiveProxy.isInactive();
                        try {
                            try {
                                // The consumer returns without registering when isInactive()
                                // returned false or when sink is null.
                                if (!active) {
                                    return;
                                }
                                if (sink == null) {
                                    return;
                                }
                            } catch (TimeoutSignal signal) {
                                // The TimeoutSignal is rethrown as the same object, and the outer
                                // catch rethrows it once more.
                                throw passThrough(signal);
                            }
                            Object[] listenerArgs = ArgArrays.pack(listenerKey, (Runnable) () -> {
                                try {
                                    long actionKey = 54520109857740L;
                                    long lookupKey = actionKey ^ 0x1b73f6b6b8a7L;
                                    long callKey = actionKey ^ 0x6412496d87d2L;
                                    Object[] lookupArgs = ArgArrays.pack(lookupKey);
                                    Method lookup = ArgArrays.resolveMethod(-412945981296663680L, actionKey);
                                    Object instance;
                                    try {
                                        instance = lookup.invoke(null, lookupArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] callArgs = ArgArrays.pack(callKey);
                                    Method call = ArgArrays.resolveMethod(-29821630384871820L, actionKey);
                                    try {
                                        call.invoke(instance, callArgs);
                                        return;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            });
                            Method register = ArgArrays.resolveMethod(7351241915496938344L, registerKey);
                            try {
                                // The result is cast to EventSink, so a non-null result of any
                                // other type throws ClassCastException, which is rethrown like any
                                // other failure.
                                EventSink chained = (EventSink) register.invoke(sink, listenerArgs);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (TimeoutSignal signal) {
                            throw passThrough(signal);
                        }
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }, (byte) receiverType, argChecksum);
                // The third round uses the same registration method as the first two.
                Method thirdMethod = ArgArrays.resolveMethod(-6567178661014411325L, salt);
                try {
                    thirdMethod.invoke(this, thirdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // When BannerFlags.current() is null, the constructor returns here and the
                // ReflectiveProxy active flag is left untouched.
                if (BannerFlags.current() == null) {
                    return;
                }
            } catch (TimeoutSignal signal) {
                try {
                    throw passThrough(signal);
                } catch (TimeoutSignal inner) {
                    throw passThrough(inner);
                }
            }
            // This line is reached only when all three rounds succeed and BannerFlags.current() is
            // non-null. For example, if isInactive() was true at the start, setActive(false) is
            // called.
            ReflectiveProxy.setActive(!wasInactive);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * flushState works in four steps: get the state, query two booleans, update the state with
     * them, then call the delegate. A failure at any step skips the steps after it.
     */
    @Override
    public void flushState() {
        try {
            long key = 121352615107146L;
            long stateKey = key ^ 0x44b89ef55921L;
            // The XOR constants are fixed, so the split callSite, receiverType and argChecksum are
            // the same on every call.
            long packed = key ^ 0x78bcb72ccc14L;
            int callSite = (int) (packed >>> 32);
            int receiverType = (int) (packed << 32 >>> 56);
            int argChecksum = (int) (packed << 40 >>> 40);
            long updateKey = key ^ 0x6f3a3e948d22L;
            Object[] stateArgs = ArgArrays.pack(stateKey);
            Method stateMethod = ArgArrays.resolveMethod(2000359208421212678L, key);
            Object state;
            try {
                // The state object comes from a static call and is the receiver for the update
                // made later.
                state = stateMethod.invoke(null, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The first and second queries resolve the same method with the same key. They differ
            // only in the static field passed as the last argument.
            Object[] firstArgs = ArgArrays.pack(callSite, (byte) receiverType, argChecksum,
                    ArgArrays.resolveField(1866019163231731496L, key).get(null));
            Method firstMethod = ArgArrays.resolveMethod(2167332725149751601L, key);
            Object first;
            try {
                first = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The result is unboxed at once, so a null result throws NullPointerException before
            // the second query runs.
            boolean firstValue = (Boolean) first;
            Object[] secondArgs = ArgArrays.pack(callSite, (byte) receiverType, argChecksum,
                    ArgArrays.resolveField(1871881098221340418L, key).get(null));
            Method secondMethod = ArgArrays.resolveMethod(2167332725149751601L, key);
            Object second;
            try {
                second = secondMethod.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The update receives updateKey, then the first boolean, then the second, in that
            // order.
            Object[] updateArgs = ArgArrays.pack(updateKey, firstValue, ((Boolean) second).booleanValue());
            Method updateMethod = ArgArrays.resolveMethod(1999645970920265577L, key);
            try {
                updateMethod.invoke(state, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The delegate is read reflectively from an instance field of this proxy and is called
            // only after the state update has succeeded.
            ActionHandler delegate = (ActionHandler) ArgArrays.resolveField(2170411258004877410L, key).get(this);
            Object[] delegateArgs = ArgArrays.pack();
            Method delegateMethod = ArgArrays.resolveMethod(2167243883693627548L, key);
            try {
                delegateMethod.invoke(delegate, delegateArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * passThrough returns its argument unchanged, so throw passThrough(x) throws x itself.
     */
    private static TimeoutSignal passThrough(TimeoutSignal value) {
        return value;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown with its own
        // type and no wrapping.
        throw (T) t;
    }
}
