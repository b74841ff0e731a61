/*
 * Implements ConsentProxy by forwarding its interface calls through reflection. A method usually
 * derives keys from its numeric argument by XOR with fixed masks, resolves fields and methods
 * through ArgArrays, invokes them, and rethrows the cause of any InvocationTargetException.
 * syncState and startSession get a ConsentFuture from a request call, wrap it in a page or value
 * object, attach values read from this proxy, register the object and store it in a field.
 * startSession sends its request from the application pool, waits up to one second, and finishes
 * on the Swing event thread. Errors leave unchecked through sneakyThrow; failWithMessage takes its
 * text from a string table that fromKey decodes lazily.
 */
package com.intellij.ide.consent;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.dialogs.ConnectionStatus;
import com.intellij.ide.remote.ConsentFuture;
import com.intellij.ide.remote.ConsentSettings;
import com.intellij.ide.remote.Holder;
import com.intellij.ide.remote.RemoteSessionService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.hash.ConsentRecord;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved reflectively through ArgArrays from encoded keys.
public final class RemoteSessionProxy implements ConsentProxy {
    /**
     * Session service passed to the constructor; being final, it is the same object for the whole
     * life of the proxy.
     */
    private final RemoteSessionService host;
    /**
     * Not set by the constructor, so it holds null until some code assigns it.
     */
    private BaseValue delegate;
    /**
     * Package-private and created empty with the proxy, so classes in the same package can read or
     * fill it without going through this class's methods.
     */
    final Collection<Event> entries = new ArrayList<>();
    /**
     * Created empty like the event list and also package-private; nothing in the constructor adds
     * to it.
     */
    final Collection<EventHandler> observers = new ArrayList<>();
    /**
     * Settings object passed to the constructor and kept unchanged for the proxy's lifetime.
     */
    private final ConsentSettings factory;

    /**
     * Stores the two collaborators only; no reflective lookup or listener wiring happens until one
     * of the interface methods is called.
     */
    public RemoteSessionProxy(RemoteSessionService host, ConsentSettings factory) {
        this.host = host;
        this.factory = factory;
    }

    /**
     * Returns the future produced by a method resolved from baseline and invoked on an object read
     * from a field of this proxy, passing it baseline XOR a fixed mask. A null future is sent to a
     * resolved static call with code 0 only when baseline is positive; for zero or a negative
     * baseline the null goes straight back to the caller.
     */
    @Override
    @NotNull
    public CompletableFuture callAsync(long baseline) {
        try {
            // The mask fits in the low 47 bits, so probe keeps the sign of baseline; for example a
            // baseline of 0 yields probe 0x7f15a6527d3a, and a negative baseline yields a negative
            // probe.
            long probe = baseline ^ 0x7f15a6527d3aL;
            try {
                // The field is resolved and read anew on every call and nothing is cached in this
                // class, so an assignment to that field is seen by the next call.
                Object target = ArgArrays.resolveField(-2866031471113758767L, baseline).get(this);
                Object[] args = ArgArrays.pack(probe);
                Method method = ArgArrays.resolveMethod(-2872196235264564982L, baseline);
                CompletableFuture pending;
                try {
                    pending = (CompletableFuture) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Method.invoke wraps whatever the target throws in InvocationTargetException;
                    // rethrowing the target exception hands callers the original error, and the
                    // same step follows every reflective call in this class.
                    throw e.getTargetException();
                }
                // With a positive baseline, a null future triggers the resolved static call with
                // code 0 before returning; whether control comes back from that call depends on
                // the resolved method.
                if (baseline > 0L && pending == null) {
                    Object[] failArgs = ArgArrays.pack(0);
                    Method fail = ArgArrays.resolveMethod(-2866263055966244824L, baseline);
                    try {
                        // A null receiver works only for a static method, so this key has to
                        // resolve to one or Method.invoke throws NullPointerException.
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return pending;
            } catch (IllegalStateException e) {
                // unwrap hands back the very same IllegalStateException, so this catch rethrows it
                // unchanged and the outer catch then routes it through sneakyThrow.
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the Throwable as is, checked exceptions included, without this
            // method declaring them; the throw keyword here only tells the compiler the path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Packs key, mode and channel into one long, derives four values from it, runs a resolved init
     * call, builds an action text, sends a request whose ConsentFuture is wrapped in a
     * ConsentPageState, stores that page in a field, attaches two values from this proxy to
     * members of the page and finally registers it. Steps run in that order on the calling thread,
     * and a failure at any step stops the rest.
     */
    @Override
    public void syncState(int key, byte mode, int channel, ConsentRecord context) {
        try {
            // Key fills the top 32 bits, the low byte of mode bits 24 to 31 and the low 24 bits of
            // channel bits 0 to 23; key 1, mode 2, channel 3 give 0x0000000102000003. A channel
            // above 24 bits loses its high part, so 0x01000005 is stored as 5. initChannels
            // unpacks the same layout.
            long probe = (long) key << 32 | (long) mode << 56 >>> 32 | (long) channel << 40 >>> 40;
            // Four values come from the packed long with different masks: probe1 feeds the init
            // call, probe2 the text lookup, probe3 the request and probe4 the registration, while
            // the resolver calls get the packed long itself.
            long probe1 = probe ^ 0x63580fe21a29L;
            long probe2 = probe ^ 0x6ef075305b28L;
            long probe3 = probe ^ 0x7237b0cf0400L;
            long probe4 = probe ^ 0xb99a5463915L;
            // The flags array is tested for null below and, when mode is zero or negative, handed
            // to the text lookup as its whole argument array.
            BannerFlags[] banners = ConnectionState.flags();
            Object[] initArgs = ArgArrays.pack(probe1);
            // This resolved call runs on this proxy before any text is built or request sent, so
            // its effects are in place for the steps that follow.
            Method init = ArgArrays.resolveMethod(-544883272222307067L, probe);
            try {
                init.invoke(this, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String action;
            Object[] actionArgs = banners;
            // A positive mode with no flags and no context skips the lookup and leaves action
            // null, which is then passed to the request as is.
            if (mode > 0 && actionArgs == null && context == null) {
                action = null;
            } else {
                // Only a positive mode swaps in the packed probe2 as the single argument; for mode
                // zero or below the flags array itself serves as the argument list.
                if (mode > 0) {
                    actionArgs = ArgArrays.pack(probe2);
                }
                Method describe = ArgArrays.resolveMethod(-542731003267201732L, probe);
                try {
                    // Context is the receiver, so a null context works only if the resolved method
                    // is static; the result is cast to String and a different type fails with
                    // ClassCastException.
                    action = (String) describe.invoke(context, actionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Two fields of this proxy supply the receiver of the request and its settings
            // argument; they are read on each call rather than kept from an earlier one.
            Object service = ArgArrays.resolveField(-544699544860313704L, probe).get(this);
            Object settings = ArgArrays.resolveField(-544588730062530571L, probe).get(this);
            Object[] noArgs = ArgArrays.pack();
            // A static method with no arguments supplies the last request argument; whatever it
            // returns, null included, is passed on unchanged.
            Method defaults = ArgArrays.resolveMethod(-544780357937796431L, probe);
            Object fallback;
            try {
                fallback = defaults.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Argument order here is probe3, action, settings, fallback, whereas startSession
            // packs null, settings, probe2, fallback, so each call relies on its own key resolving
            // to a method with a matching parameter list.
            Object[] requestArgs = ArgArrays.pack(probe3, action, settings, fallback);
            Method request = ArgArrays.resolveMethod(-543752354725889528L, probe);
            ConsentFuture registered;
            try {
                // The result is cast to ConsentFuture, so a method returning another type fails
                // here with ClassCastException before any page is created.
                registered = (ConsentFuture) request.invoke(service, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The page wraps this proxy and the returned future; it is stored into a field before
            // anything is attached, so the later steps can reach it through that field.
            ConsentPageState page = new ConsentPageState(this, registered);
            ArgArrays.resolveField(-543738104079757085L, probe).set(this, page);
            // Later steps read the page back from the field each time instead of using the local,
            // so they act on whatever object the field holds at the moment they run.
            Object current = ArgArrays.resolveField(-543738104079757085L, probe).get(this);
            // One member of the stored page receives a value read from this proxy through the
            // resolved add call below.
            Object first = ArgArrays.resolveField(-542812779488659547L, probe).get(current);
            Object[] firstArgs = ArgArrays.pack(ArgArrays.resolveField(-543911235420982976L,
                    probe).get(this));
            // The same method key is used for the second attachment, so both calls go to one
            // method applied to two different members of the page.
            Method add = ArgArrays.resolveMethod(-543652415645183454L, probe);
            try {
                add.invoke(first, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object again = ArgArrays.resolveField(-543738104079757085L, probe).get(this);
            // A second member of the page, read through another key, receives a second value taken
            // from this proxy.
            Object second = ArgArrays.resolveField(-542835826377289175L, probe).get(again);
            Object[] secondArgs = ArgArrays.pack(ArgArrays.resolveField(-544015575071052276L,
                    probe).get(this));
            Method addSecond = ArgArrays.resolveMethod(-543652415645183454L, probe);
            try {
                addSecond.invoke(second, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object last = ArgArrays.resolveField(-543738104079757085L, probe).get(this);
            // Registration comes last, after both members carry their values, and receives probe4
            // as its single argument.
            Object[] registerArgs = ArgArrays.pack(probe4);
            Method register = ArgArrays.resolveMethod(-543593050600472086L, probe);
            try {
                register.invoke(last, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The calling thread runs one resolved init call and hands a task to the application executor;
     * the request, the wait for its answer and the UI work happen later, so this method returns
     * before the session object exists. The task stores its AsyncValue into a field of this proxy
     * only at the very end.
     */
    @Override
    public void startSession(boolean modal, @Nullable long id, @Nullable String label) {
        try {
            // The init call gets id XOR a mask while its resolver gets id itself, the same split
            // between resolution key and argument used by the other methods.
            Object[] initArgs = ArgArrays.pack(id ^ 0x4bb7fed53fe8L);
            Method init = ArgArrays.resolveMethod(-2472186598900094780L, id);
            try {
                init.invoke(this, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // AppExecutorUtil supplies the shared application pool, so the request and the wait
            // below do not run on the thread that called startSession.
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            // The lambda is packed as the only argument for the resolved execute call, so it runs
            // later on a pool thread.
            Object[] taskArgs = ArgArrays.pack((Runnable) () -> {
                try {
                    // Keys inside the task come from fixed constants rather than from id, so the
                    // task resolves the same members whatever id the caller passed.
                    long probe1 = 57092090422032L;
                    long probe2 = probe1 ^ 0x3a6bd11c2155L;
                    Object service = ArgArrays.resolveField(-2136145291981771342L, probe1).get(this);
                    Object settings = ArgArrays.resolveField(-2136097219022680609L, probe1).get(this);
                    Object[] noArgs = ArgArrays.pack();
                    Method defaults = ArgArrays.resolveMethod(-2136192022329626469L, probe1);
                    Object fallback;
                    try {
                        fallback = defaults.invoke(null, noArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    // The request gets a null first argument and no action text, unlike the
                    // request in syncState, with settings, probe2 and the static fallback after
                    // it.
                    Object[] requestArgs = ArgArrays.pack(null, settings, probe2, fallback);
                    Method request = ArgArrays.resolveMethod(-2135975691410764167L, probe1);
                    ConsentFuture registered;
                    try {
                        registered = (ConsentFuture) request.invoke(service, requestArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    // The resolved wait call receives a timeout of 1000 milliseconds, so the pool
                    // thread is held for at most about one second here if the call honours it.
                    Object[] waitArgs = ArgArrays.pack(1000L, TimeUnit.MILLISECONDS);
                    Method tryGet = ArgArrays.resolveMethod(-2136295618369685165L, probe1);
                    Object received;
                    try {
                        received = tryGet.invoke(registered, waitArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    // Whatever the wait returned is cast to Holder; a result of another type fails
                    // with ClassCastException and no UI work is queued.
                    Holder holder = (Holder) received;
                    // invokeLater posts the rest to the Swing event dispatch thread, so the
                    // AsyncValue is created, wired and shown there rather than on the pool thread.
                    SwingUtilities.invokeLater(() -> {
                        try {
                            long probe3 = 59495484775740L;
                            long probe4 = probe3 ^ 0x6f8e8ba4ee38L;
                            long probe5 = probe3 ^ 0x3be3d63b9d13L;
                            long probe6 = probe3 ^ 0x3b285bfd668L;
                            // The value object gets this proxy, the holder from the wait, the
                            // modal flag, the label and probe4 from the fixed constant.
                            AsyncValue result = new AsyncValue(this, holder, modal, label, probe4);
                            // First member of the new value receives a value read from this proxy
                            // through the resolved add call.
                            Object first = ArgArrays.resolveField(6661310783692247971L, probe3).get(result);
                            Object[] firstArgs = ArgArrays.pack(ArgArrays.resolveField(6662393842032891206L,
                                    probe3).get(this));
                            Method add = ArgArrays.resolveMethod(6661597322416371236L, probe3);
                            try {
                                add.invoke(first, firstArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            // Second member receives another value from this proxy; the method key
                            // matches the first attachment, so one method serves both members.
                            Object second = ArgArrays.resolveField(6661182063482287663L, probe3).get(result);
                            Object[] secondArgs = ArgArrays.pack(ArgArrays.resolveField(6662359647797742090L,
                                    probe3).get(this));
                            Method addSecond = ArgArrays.resolveMethod(6661597322416371236L, probe3);
                            try {
                                addSecond.invoke(second, secondArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            Object[] registerArgs = ArgArrays.pack(probe5);
                            // Registration runs before show, so the value is registered with
                            // probe5 by the time it becomes visible.
                            Method register = ArgArrays.resolveMethod(6661905104390679369L, probe3);
                            try {
                                register.invoke(result, registerArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            Object[] showArgs = ArgArrays.pack(probe6);
                            // Show receives probe6 and runs after both attachments and the
                            // registration have completed.
                            Method show = ArgArrays.resolveMethod(6659739218479623392L, probe3);
                            try {
                                show.invoke(result, showArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            // The field is assigned only after show returns, so until then readers
                            // of that field still see its previous value.
                            ArgArrays.resolveField(6661511495895413989L, probe3).set(this, result);
                        } catch (Throwable thrown) {
                            // This catch runs on the event thread, so exceptions thrown here are
                            // not seen by startSession or by the pool task.
                            throw sneakyThrow(thrown);
                        }
                    });
                } catch (Throwable thrown) {
                    // Exceptions from the request or the wait stop the task before anything is
                    // posted to the event thread.
                    throw sneakyThrow(thrown);
                }
            });
            // The executor is the receiver and the task the single argument; exceptions thrown
            // later inside the task are not seen by this try block.
            Method execute = ArgArrays.resolveMethod(-2471634751983595124L, id);
            try {
                execute.invoke(appExecutorService, taskArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unpacks a derived value into an int, a byte and a 24-bit int, reads a BaseValue from a
     * field, and forwards the three parts to a resolved send call on it. When the flags array is
     * null, a present BaseValue first has two of its members detached, and for a non-negative seed
     * a resolved check can end the method before sending.
     */
    private void initChannels(long seed) {
        try {
            // probe1 is the argument of the check call below; probe2 holds the three packed parts
            // in the layout syncState builds.
            long probe1 = seed ^ 0x3ced20a8e117L;
            long probe2 = seed ^ 0x5a75e2b78c7aL;
            // Top 32 bits give the int, bits 24 to 31 the byte and bits 0 to 23 the last int;
            // probe2 of 0x0000000102000003 gives 1, 2 and 3.
            int value = (int) (probe2 >>> 32);
            int value2 = (int) (probe2 << 32 >>> 56);
            int value3 = (int) (probe2 << 40 >>> 40);
            // Only its null state and its use as a fallback argument list matter here; its
            // contents are not inspected in this method.
            BannerFlags[] banners = ConnectionState.flags();
            BaseValue baseValue;
            try {
                // This read and the ones below happen inside the try so an IllegalStateException
                // from them passes through unwrap.
                baseValue = (BaseValue) ArgArrays.resolveField(-2135512941970502966L, seed).get(this);
                if (banners == null) {
                    if (baseValue == null) {
                        // No flags and no BaseValue mean nothing to detach or send, so the method
                        // ends without calling anything.
                        return;
                    }
                    // The field is read again instead of reusing baseValue, so the detach acts on
                    // the current value of the field.
                    Object previous = ArgArrays.resolveField(-2135512941970502966L, seed).get(this);
                    Object first = ArgArrays.resolveField(-2135011891281711732L, seed).get(previous);
                    Object[] firstArgs = ArgArrays.pack(ArgArrays.resolveField(-2136183121018524823L,
                            seed).get(this));
                    // The remove key is the same for both detach calls, so one method is applied
                    // to two members, each with a value read from this proxy.
                    Method remove = ArgArrays.resolveMethod(-2135706742205159616L, seed);
                    try {
                        remove.invoke(first, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object previousAgain = ArgArrays.resolveField(-2135512941970502966L, seed).get(this);
                    Object second = ArgArrays.resolveField(-2135243982629828608L, seed).get(previousAgain);
                    Object[] secondArgs = ArgArrays.pack(ArgArrays.resolveField(-2136351163895892955L,
                            seed).get(this));
                    Method removeSecond = ArgArrays.resolveMethod(-2135706742205159616L, seed);
                    try {
                        removeSecond.invoke(second, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Re-read after detaching, so the send below uses the field's value as it
                    // stands after the two remove calls.
                    baseValue = (BaseValue) ArgArrays.resolveField(-2135512941970502966L, seed).get(this);
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            Object[] eventArgs = banners;
            // For a negative seed the flags array is passed to send as the argument list
            // unchanged; when it is null, Method.invoke accepts that for a method taking no
            // parameters.
            if (seed >= 0L) {
                if (eventArgs == null) {
                    Object[] checkArgs = ArgArrays.pack(probe1);
                    Method check = ArgArrays.resolveMethod(-2135779520056512995L, seed);
                    boolean handled;
                    try {
                        // The result is unboxed from Boolean, so a null return would fail with
                        // NullPointerException; true ends the method without sending.
                        handled = (Boolean) check.invoke(baseValue, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (handled) {
                        return;
                    }
                    // The field is read once more after the check, so a value replaced during the
                    // check is the one that receives the send.
                    baseValue = (BaseValue) ArgArrays.resolveField(-2135512941970502966L, seed).get(this);
                }
                // The byte cast maps the range 128 to 255 onto negatives, so a middle value of 200
                // is sent as -56.
                eventArgs = ArgArrays.pack(value, (byte) value2, value3);
            }
            Method send = ArgArrays.resolveMethod(-2135585437877067332L, seed);
            try {
                // baseValue is the receiver, so a null value here fails unless the resolved method
                // is static.
                send.invoke(baseValue, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs a resolved method with the masked seed on an object read from a field, then walks a
     * collection read from another field and passes a freshly fetched state to each observer in
     * iteration order. An exception from one observer ends the walk, so later observers are not
     * called.
     */
    @Override
    public void notifyListeners(long seed) {
        try {
            // probe is seed XOR a fixed mask and goes to the first call; the collection walk uses
            // its own fixed constants instead.
            long probe = seed ^ 0x471d8e8d92a5L;
            Object target = ArgArrays.resolveField(5859367824252673720L, seed).get(this);
            Object[] args = ArgArrays.pack(probe);
            Method apply = ArgArrays.resolveMethod(5861254305516809141L, seed);
            try {
                apply.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((Collection) ArgArrays.resolveField(5860259293433223264L, seed).get(this))
                    .forEach((Consumer<EventHandler>) observer -> {
                // Runs once per element; the state is fetched again for every observer, so
                // observers later in the walk can see a different state if it changed in between.
                try {
                    // Fixed constant, so the resolved state method and its argument are the same
                    // whatever seed the caller gave.
                    long probe1 = 93309295582591L;
                    Object[] rootArgs = ArgArrays.pack(probe1 ^ 0x7d35ae6baad5L);
                    Method root = ArgArrays.resolveMethod(-2580572611919029134L, probe1);
                    Object state;
                    try {
                        // Invoked on this proxy, so the state comes from one of its own methods
                        // resolved by key.
                        state = root.invoke(this, rootArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    Object[] eventArgs = ArgArrays.pack(state);
                    Method process = ArgArrays.resolveMethod(-2580775670589272322L, probe1);
                    try {
                        // The observer is the receiver and the state its single argument, null
                        // included.
                        process.invoke(observer, eventArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks a resolved method on this proxy for an object, takes a String from that object through
     * a no-argument method, and returns one of two static ConnectionState fields depending on
     * whether that String is null.
     */
    @Override
    public ConnectionState currentRoot(long seed) {
        try {
            long probe = seed ^ 0x3dd219f8d095L;
            try {
                Object[] args = ArgArrays.pack(probe);
                Method method = ArgArrays.resolveMethod(8567613638761107956L, seed);
                Object target;
                try {
                    target = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] noArgs = ArgArrays.pack();
                Method transform = ArgArrays.resolveMethod(8567559054374817710L, seed);
                String text;
                try {
                    // The result is cast to String, so a different return type fails here with
                    // ClassCastException.
                    text = (String) transform.invoke(target, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (text == null) {
                    // Field.get with a null receiver works only for a static field, which this
                    // lookup relies on.
                    return (ConnectionState) ArgArrays.resolveField(8567712450762587053L, seed).get(null);
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            // Reached whenever the text is non-null; the empty string counts as non-null and also
            // lands here.
            return (ConnectionState) ArgArrays.resolveField(8567792844443113866L, seed).get(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a target from a field and invokes a resolved method on it with the masked seed to get
     * a ConnectionStatus. Unlike callAsync, the null check here also covers a seed of zero, and
     * the failure call receives code 1 instead of 0.
     */
    @Override
    @NotNull
    public ConnectionStatus getConnection(long seed) {
        try {
            long probe = seed ^ 0x7cdc6bb481e1L;
            try {
                Object target = ArgArrays.resolveField(-6452034310836786787L, seed).get(this);
                Object[] args = ArgArrays.pack(probe);
                Method awaitToken = ArgArrays.resolveMethod(-6452324934833148455L, seed);
                ConnectionStatus status;
                try {
                    status = (ConnectionStatus) awaitToken.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A non-negative seed with a null status triggers the resolved static call with
                // code 1; a negative seed returns the null directly.
                if (seed >= 0L && status == null) {
                    Object[] failArgs = ArgArrays.pack(1);
                    Method fail = ArgArrays.resolveMethod(-6452260122859008412L, seed);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return status;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the event unchanged to a method resolved from seed on an object read from a field;
     * the seed is used only for resolution and is not passed on.
     */
    @Override
    public void sendMessage(Event event, long seed) {
        try {
            Object target = ArgArrays.resolveField(-3851286936694219534L, seed).get(this);
            Object[] args = ArgArrays.pack(event);
            Method method = ArgArrays.resolveMethod(-3851419286241333889L, seed);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same forwarding shape as sendMessage with different keys; the parameter order is reversed,
     * but only the event reaches the invoked method.
     */
    @Override
    public void enqueueEvent(long seed, Event event) {
        try {
            Object target = ArgArrays.resolveField(-5101338658648461493L, seed).get(this);
            Object[] args = ArgArrays.pack(event);
            Method method = ArgArrays.resolveMethod(-5103659232575914063L, seed);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the handler as the single argument to a resolved method on a field's object; whether
     * a duplicate handler is accepted depends on that method.
     */
    @Override
    public void registerHandler(long seed, EventHandler handler) {
        try {
            Object target = ArgArrays.resolveField(2300185152284694232L, seed).get(this);
            Object[] args = ArgArrays.pack(handler);
            Method method = ArgArrays.resolveMethod(2300065493147711513L, seed);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirror of registerHandler with its own keys, passing the observer as the single argument to
     * the resolved removal method.
     */
    @Override
    public void removeHandler(long seed, EventHandler observer) {
        try {
            Object target = ArgArrays.resolveField(-5493617719646733583L, seed).get(this);
            Object[] args = ArgArrays.pack(observer);
            Method method = ArgArrays.resolveMethod(-5487047277217024697L, seed);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a message from the string table and ends by throwing IllegalStateException with it;
     * it has no normal return. The second format argument depends on message only when the flags
     * array is null.
     */
    private static void failWithMessage(int message) {
        // Fixed seed for every lookup in this method; the int cast keeps only its low 32 bits.
        long seed = 25056143508143L;
        BannerFlags[] banners = ConnectionState.flags();
        String format;
        Object[] args;
        try {
            // A cast to char turns a negative int into 65536 minus its magnitude, so (char)-1 is
            // 65535; each id is therefore a fixed negative constant plus a value from 0 to 65535.
            format = fromKey(-695719560 - -(char) -31211, -695719560 - -(char) -30257, (int) seed);
            // Two slots match the two format arguments; the first is filled unconditionally, the
            // second only inside the null-flags branch.
            args = new Object[2];
            args[0] = fromKey(-695719560 - -(char) -31212, 695719560 - (char) -31479, (int) seed);
            // With a non-null flags array the second argument stays null, and String.format prints
            // it as the text null.
            if (banners == null) {
                // Code 1 selects one table entry and any other code another; callAsync passes 0
                // and getConnection passes 1 to their failure calls.
                if (message == 1) {
                    args[1] = fromKey(-695719560 - -(char) -31210, -695719560 - -(char) -12699, (int) seed);
                } else {
                    args[1] = fromKey(-695719560 - -(char) -31209, 695719560 - (char) -28333, (int) seed);
                    if (banners != null) {
                        args[1] = fromKey(-695719560 - -(char) -31210, -695719560 - -(char) -12699, (int) seed);
                    }
                }
            }
        } catch (IllegalStateException e) {
            throw unwrap(e);
        }
        // A mismatch between the format and the two arguments would make String.format throw
        // IllegalFormatException instead of the IllegalStateException below.
        String text = String.format(format, args);
        throw new IllegalStateException(text);
    }

    /**
     * Returns its argument unchanged, so catch blocks that call it rethrow the original exception
     * object with its stack trace intact.
     */
    private static IllegalStateException unwrap(IllegalStateException e) {
        return e;
    }

    /**
     * Holds the four table entries as produced by the static initializer; fromKey reads them and
     * never writes to this array.
     */
    private static final String[] encryptedStrings;
    /**
     * Per-slot cache of decoded text, allocated with four null slots and filled lazily by fromKey.
     */
    private static final String[] decryptedStrings;

    // Decodes the encrypted string table.
    static {
        // Room for four entries; the loops below fill it in order through count.
        String[] table = new String[4];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // The first chunk length comes from this char literal used as a number, '*' being 42;
        // later lengths are read from the data itself.
        char chunkLength = '*';
        int pos = -1;
        // Each pass takes one chunk, XORs it in place and stores it; the first data string is read
        // with seed 109 under stage -1, the second with seed 95 under stage 0.
        outer: while (true) {
            int seed = 109;
            // pos steps past the length char, so the chunk starts just after it.
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int done;
                // A chunk of one char or fewer starts directly in the XOR step; longer chunks go
                // through the end-of-chunk check first.
                if (charCount <= 1) {
                    done = 0;
                } else {
                    done = 1;
                }
                while (true) {
                    if (done != 0) {
                        // index reaching limit means the whole chunk has been transformed, so it
                        // is interned and stored.
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            switch (currentStage) {
                                // Stage 0 handles the second data string: after it runs out, both
                                // arrays are published and the outer loop ends.
                                case 0:
                                    table[count++] = value;
                                    // pos lands on the next length char; if it is still inside the
                                    // data, that char becomes the next chunk length.
                                    if ((pos += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(pos);
                                        break;
                                    }
                                    encryptedStrings = table;
                                    decryptedStrings = new String[4];
                                    break outer;
                                // Stage -1 handles the first data string and continues the outer
                                // loop while data remains.
                                default:
                                    table[count++] = value;
                                    if ((pos += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(pos);
                                        continue outer;
                                    }
                                    // When the first data string is used up, the loop switches to
                                    // the second one with its own first length and restarts at
                                    // position -1.
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u001b';
                                    pos = -1;
                                    break;
                            }
                            // Code below switches to seed 95 and stage 0 for the next chunk.
                            seed = 95;
                            pos++;
                            chunk = data.substring(pos, pos + chunkLength);
                            stage = 0;
                            break;
                        }
                        done = 0;
                        continue;
                    }
                    int mixKey = key;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char original = target[at];
                        int mask;
                        // The XOR mask cycles through seven values by position, so characters
                        // seven apart share a mask.
                        switch (index % 7) {
                            case 0:
                                mask = 37;
                                break;
                            case 1:
                                mask = 55;
                                break;
                            case 2:
                                mask = 93;
                                break;
                            case 3:
                                mask = 44;
                                break;
                            case 4:
                                mask = 99;
                                break;
                            case 5:
                                mask = 106;
                                break;
                            default:
                                mask = 49;
                                break;
                        }
                        // Each char is XORed with the seed and that mask; since XOR undoes itself,
                        // running the same step twice restores the input.
                        target[at] = (char) (original ^ (mixKey ^ mask));
                        index++;
                        // The seeds used are non-zero, so a single char is handled per pass before
                        // the end check runs again.
                        if (key != 0) {
                            done = 1;
                            break;
                        }
                        mixKey = key;
                        target = buffer;
                        at = key;
                    }
                }
            }
        }
    }

    // Decrypts one entry of the string table and caches it.
    private static String fromKey(int id, int salt, int seed) {
        // slot comes from id, seed and a fixed mask, keeping 16 bits; with four table entries it
        // must fall between 0 and 3, or the array access throws ArrayIndexOutOfBoundsException.
        int slot = (id ^ seed ^ 0x2d22) & 0xffff;
        // Cached text is returned as is, so salt and seed affect the result only on the first call
        // for a slot.
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int base;
            // The low byte of the stored first char picks a base from a 256-entry table; the
            // default covers 255.
            switch (chars[0] & 0xff) {
                case 0:
                    base = 221;
                    break;
                case 1:
                    base = 133;
                    break;
                case 2:
                    base = 198;
                    break;
                case 3:
                    base = 238;
                    break;
                case 4:
                    base = 48;
                    break;
                case 5:
                    base = 249;
                    break;
                case 6:
                    base = 218;
                    break;
                case 7:
                    base = 65;
                    break;
                case 8:
                    base = 117;
                    break;
                case 9:
                    base = 28;
                    break;
                case 10:
                    base = 157;
                    break;
                case 11:
                    base = 220;
                    break;
                case 12:
                    base = 105;
                    break;
                case 13:
                    base = 141;
                    break;
                case 14:
                    base = 171;
                    break;
                case 15:
                    base = 98;
                    break;
                case 16:
                    base = 0;
                    break;
                case 17:
                    base = 15;
                    break;
                case 18:
                    base = 31;
                    break;
                case 19:
                    base = 161;
                    break;
                case 20:
                    base = 167;
                    break;
                case 21:
                    base = 19;
                    break;
                case 22:
                    base = 62;
                    break;
                case 23:
                    base = 84;
                    break;
                case 24:
                    base = 67;
                    break;
                case 25:
                    base = 5;
                    break;
                case 26:
                    base = 10;
                    break;
                case 27:
                    base = 116;
                    break;
                case 28:
                    base = 173;
                    break;
                case 29:
                    base = 136;
                    break;
                case 30:
                    base = 81;
                    break;
                case 31:
                    base = 82;
                    break;
                case 32:
                    base = 213;
                    break;
                case 33:
                    base = 178;
                    break;
                case 34:
                    base = 222;
                    break;
                case 35:
                    base = 150;
                    break;
                case 36:
                    base = 170;
                    break;
                case 37:
                    base = 231;
                    break;
                case 38:
                    base = 18;
                    break;
                case 39:
                    base = 8;
                    break;
                case 40:
                    base = 229;
                    break;
                case 41:
                    base = 16;
                    break;
                case 42:
                    base = 224;
                    break;
                case 43:
                    base = 237;
                    break;
                case 44:
                    base = 124;
                    break;
                case 45:
                    base = 194;
                    break;
                case 46:
                    base = 219;
                    break;
                case 47:
                    base = 132;
                    break;
                case 48:
                    base = 112;
                    break;
                case 49:
                    base = 147;
                    break;
                case 50:
                    base = 4;
                    break;
                case 51:
                    base = 40;
                    break;
                case 52:
                    base = 232;
                    break;
                case 53:
                    base = 44;
                    break;
                case 54:
                    base = 51;
                    break;
                case 55:
                    base = 106;
                    break;
                case 56:
                    base = 95;
                    break;
                case 57:
                    base = 139;
                    break;
                case 58:
                    base = 110;
                    break;
                case 59:
                    base = 25;
                    break;
                case 60:
                    base = 183;
                    break;
                case 61:
                    base = 71;
                    break;
                case 62:
                    base = 180;
                    break;
                case 63:
                    base = 63;
                    break;
                case 64:
                    base = 23;
                    break;
                case 65:
                    base = 164;
                    break;
                case 66:
                    base = 172;
                    break;
                case 67:
                    base = 195;
                    break;
                case 68:
                    base = 129;
                    break;
                case 69:
                    base = 226;
                    break;
                case 70:
                    base = 123;
                    break;
                case 71:
                    base = 159;
                    break;
                case 72:
                    base = 64;
                    break;
                case 73:
                    base = 107;
                    break;
                case 74:
                    base = 149;
                    break;
                case 75:
                    base = 199;
                    break;
                case 76:
                    base = 243;
                    break;
                case 77:
                    base = 138;
                    break;
                case 78:
                    base = 12;
                    break;
                case 79:
                    base = 94;
                    break;
                case 80:
                    base = 236;
                    break;
                case 81:
                    base = 54;
                    break;
                case 82:
                    base = 24;
                    break;
                case 83:
                    base = 91;
                    break;
                case 84:
                    base = 177;
                    break;
                case 85:
                    base = 244;
                    break;
                case 86:
                    base = 131;
                    break;
                case 87:
                    base = 127;
                    break;
                case 88:
                    base = 41;
                    break;
                case 89:
                    base = 156;
                    break;
                case 90:
                    base = 160;
                    break;
                case 91:
                    base = 119;
                    break;
                case 92:
                    base = 189;
                    break;
                case 93:
                    base = 205;
                    break;
                case 94:
                    base = 26;
                    break;
                case 95:
                    base = 245;
                    break;
                case 96:
                    base = 46;
                    break;
                case 97:
                    base = 134;
                    break;
                case 98:
                    base = 90;
                    break;
                case 99:
                    base = 77;
                    break;
                case 100:
                    base = 104;
                    break;
                case 101:
                    base = 153;
                    break;
                case 102:
                    base = 49;
                    break;
                case 103:
                    base = 80;
                    break;
                case 104:
                    base = 176;
                    break;
                case 105:
                    base = 50;
                    break;
                case 106:
                    base = 246;
                    break;
                case 107:
                    base = 143;
                    break;
                case 108:
                    base = 83;
                    break;
                case 109:
                    base = 76;
                    break;
                case 110:
                    base = 99;
                    break;
                case 111:
                    base = 240;
                    break;
                case 112:
                    base = 74;
                    break;
                case 113:
                    base = 37;
                    break;
                case 114:
                    base = 152;
                    break;
                case 115:
                    base = 235;
                    break;
                case 116:
                    base = 6;
                    break;
                case 117:
                    base = 184;
                    break;
                case 118:
                    base = 215;
                    break;
                case 119:
                    base = 227;
                    break;
                case 120:
                    base = 210;
                    break;
                case 121:
                    base = 52;
                    break;
                case 122:
                    base = 128;
                    break;
                case 123:
                    base = 45;
                    break;
                case 124:
                    base = 179;
                    break;
                case 125:
                    base = 135;
                    break;
                case 126:
                    base = 126;
                    break;
                case 127:
                    base = 185;
                    break;
                case 128:
                    base = 58;
                    break;
                case 129:
                    base = 233;
                    break;
                case 130:
                    base = 59;
                    break;
                case 131:
                    base = 158;
                    break;
                case 132:
                    base = 109;
                    break;
                case 133:
                    base = 186;
                    break;
                case 134:
                    base = 255;
                    break;
                case 135:
                    base = 148;
                    break;
                case 136:
                    base = 35;
                    break;
                case 137:
                    base = 197;
                    break;
                case 138:
                    base = 190;
                    break;
                case 139:
                    base = 30;
                    break;
                case 140:
                    base = 22;
                    break;
                case 141:
                    base = 145;
                    break;
                case 142:
                    base = 230;
                    break;
                case 143:
                    base = 33;
                    break;
                case 144:
                    base = 130;
                    break;
                case 145:
                    base = 61;
                    break;
                case 146:
                    base = 72;
                    break;
                case 147:
                    base = 202;
                    break;
                case 148:
                    base = 182;
                    break;
                case 149:
                    base = 151;
                    break;
                case 150:
                    base = 121;
                    break;
                case 151:
                    base = 68;
                    break;
                case 152:
                    base = 214;
                    break;
                case 153:
                    base = 169;
                    break;
                case 154:
                    base = 66;
                    break;
                case 155:
                    base = 122;
                    break;
                case 156:
                    base = 209;
                    break;
                case 157:
                    base = 100;
                    break;
                case 158:
                    base = 203;
                    break;
                case 159:
                    base = 212;
                    break;
                case 160:
                    base = 225;
                    break;
                case 161:
                    base = 144;
                    break;
                case 162:
                    base = 36;
                    break;
                case 163:
                    base = 97;
                    break;
                case 164:
                    base = 168;
                    break;
                case 165:
                    base = 38;
                    break;
                case 166:
                    base = 166;
                    break;
                case 167:
                    base = 239;
                    break;
                case 168:
                    base = 234;
                    break;
                case 169:
                    base = 118;
                    break;
                case 170:
                    base = 204;
                    break;
                case 171:
                    base = 162;
                    break;
                case 172:
                    base = 113;
                    break;
                case 173:
                    base = 208;
                    break;
                case 174:
                    base = 89;
                    break;
                case 175:
                    base = 13;
                    break;
                case 176:
                    base = 39;
                    break;
                case 177:
                    base = 250;
                    break;
                case 178:
                    base = 29;
                    break;
                case 179:
                    base = 155;
                    break;
                case 180:
                    base = 108;
                    break;
                case 181:
                    base = 181;
                    break;
                case 182:
                    base = 86;
                    break;
                case 183:
                    base = 73;
                    break;
                case 184:
                    base = 125;
                    break;
                case 185:
                    base = 78;
                    break;
                case 186:
                    base = 192;
                    break;
                case 187:
                    base = 17;
                    break;
                case 188:
                    base = 27;
                    break;
                case 189:
                    base = 7;
                    break;
                case 190:
                    base = 85;
                    break;
                case 191:
                    base = 142;
                    break;
                case 192:
                    base = 137;
                    break;
                case 193:
                    base = 96;
                    break;
                case 194:
                    base = 20;
                    break;
                case 195:
                    base = 241;
                    break;
                case 196:
                    base = 1;
                    break;
                case 197:
                    base = 188;
                    break;
                case 198:
                    base = 200;
                    break;
                case 199:
                    base = 253;
                    break;
                case 200:
                    base = 55;
                    break;
                case 201:
                    base = 92;
                    break;
                case 202:
                    base = 201;
                    break;
                case 203:
                    base = 216;
                    break;
                case 204:
                    base = 21;
                    break;
                case 205:
                    base = 34;
                    break;
                case 206:
                    base = 140;
                    break;
                case 207:
                    base = 14;
                    break;
                case 208:
                    base = 187;
                    break;
                case 209:
                    base = 53;
                    break;
                case 210:
                    base = 247;
                    break;
                case 211:
                    base = 70;
                    break;
                case 212:
                    base = 174;
                    break;
                case 213:
                    base = 87;
                    break;
                case 214:
                    base = 103;
                    break;
                case 215:
                    base = 69;
                    break;
                case 216:
                    base = 79;
                    break;
                case 217:
                    base = 57;
                    break;
                case 218:
                    base = 248;
                    break;
                case 219:
                    base = 146;
                    break;
                case 220:
                    base = 193;
                    break;
                case 221:
                    base = 101;
                    break;
                case 222:
                    base = 207;
                    break;
                case 223:
                    base = 223;
                    break;
                case 224:
                    base = 154;
                    break;
                case 225:
                    base = 115;
                    break;
                case 226:
                    base = 75;
                    break;
                case 227:
                    base = 93;
                    break;
                case 228:
                    base = 102;
                    break;
                case 229:
                    base = 254;
                    break;
                case 230:
                    base = 163;
                    break;
                case 231:
                    base = 191;
                    break;
                case 232:
                    base = 242;
                    break;
                case 233:
                    base = 211;
                    break;
                case 234:
                    base = 88;
                    break;
                case 235:
                    base = 32;
                    break;
                case 236:
                    base = 3;
                    break;
                case 237:
                    base = 60;
                    break;
                case 238:
                    base = 251;
                    break;
                case 239:
                    base = 2;
                    break;
                case 240:
                    base = 111;
                    break;
                case 241:
                    base = 196;
                    break;
                case 242:
                    base = 217;
                    break;
                case 243:
                    base = 56;
                    break;
                case 244:
                    base = 120;
                    break;
                case 245:
                    base = 228;
                    break;
                case 246:
                    base = 114;
                    break;
                case 247:
                    base = 175;
                    break;
                case 248:
                    base = 47;
                    break;
                case 249:
                    base = 206;
                    break;
                case 250:
                    base = 165;
                    break;
                case 251:
                    base = 42;
                    break;
                case 252:
                    base = 43;
                    break;
                case 253:
                    base = 9;
                    break;
                case 254:
                    base = 11;
                    break;
                default:
                    base = 252;
                    break;
            }
            int mixed;
            // low is the low byte of salt XOR seed minus base, wrapped into 0 to 255; a low byte
            // of 5 with base 10 gives -5, corrected to 251.
            int low = ((mixed = salt ^ seed) & 0xff) - base;
            if (low < 0) {
                low += 256;
            }
            // high applies the same subtraction to bits 8 to 15 of the mixed value, giving a
            // second independent 8-bit key.
            int high = ((mixed & 0xffff) >>> 8) - base;
            if (high < 0) {
                high += 256;
            }
            // Even positions use low and odd positions use high, so the two keys advance
            // separately.
            for (int index = 0; index < chars.length; index++) {
                char original = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (original ^ low);
                    // The key rotates right by 3 within 8 bits and takes in the char just
                    // produced; with low 0x10 and output 'A' (0x41) the next low is 0x02 XOR 0x41,
                    // which is 0x43.
                    low = ((low >>> 3 | low << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (original ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[index]) & 0xff;
                }
            }
            // The interned result is kept, so later calls for this slot return the same String
            // object.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    /**
     * The type variable is inferred as an unchecked exception at each call site and the cast is
     * erased, so any Throwable, checked ones included, is rethrown unchanged; the RuntimeException
     * return type only lets callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
