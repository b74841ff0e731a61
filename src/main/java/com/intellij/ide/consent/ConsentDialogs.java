/*
 * Opens consent, privacy and feedback dialogs for a remote session service, and turns consent
 * requests into CompletableFutures. Each entry point takes a long key, or rebuilds one from an
 * int, a byte and an int, and derives per-call keys from it by XOR. It reaches its collaborators
 * through methods and fields that ArgArrays looks up from a constant and that key, unwrapping
 * InvocationTargetException so the target's own exception surfaces. Dialog builders pass a window
 * Supplier, in buildDialog's parameter order, to such a call. buildDialog sizes, colours, titles
 * and listens to the window before a caller shows it. Title and error texts come from
 * decodeString, which lazily fills a cache from the table the static initializer builds.
 */
package com.intellij.ide.consent;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.sharing.ControlFlag;
import com.intellij.ide.sharing.model.ConsentDetails;
import com.intellij.ide.remote.ConsentFuture;
import com.intellij.ide.remote.ConsentSettings;
import com.intellij.ide.remote.ConsentState;
import com.intellij.ide.remote.RemoteSessionService;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Consent dialog creation and hosting there.
 * Calls go through methods and fields that are resolved at run time from encoded keys.
 */
public final class ConsentDialogs {
    /**
     * Fifteen segments as they stand after the initializer's per-character mask; decodeString
     * still applies its own rolling-key pass to a slot before the text is used.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: a null slot means that index has not been decoded
     * yet; decodeString fills it once and then returns that same interned String.
     */
    private static final String[] decodedStrings;

    static {
        // Sized for fifteen segments across both blocks; index advances once per segment, so a
        // sixteenth segment would overflow the array.
        String[] args = new String[15];
        int index = 0;
        String src = "";
        int count = "".length();
        // startChar is the length of the segment about to be read; every later length is the
        // single character that follows the previous segment in src.
        char startChar = '\u0012';
        int offset = -1;
        // Every character is XORed with seed ^ mask, so the seed changes the whole mask sequence;
        // the second block uses seed 98 instead of 78.
        int seed = 78;
        boolean lastBlock = false;
        // each block holds length-prefixed segments; every character is masked with the block seed
        while (true) {
            // Skips the length character before each segment. For the first segment offset goes
            // from -1 to 0 and characters 0 to 17 are read, since the length is 18. offset then
            // becomes 18, the length character is read there, and the next pass starts at 19.
            offset++;
            char[] chars = src.substring(offset, offset + startChar).toCharArray();
            int charIndex = 0;
            do {
                // The mask cycles with period seven over the position inside the segment and
                // restarts at zero for each segment, so position 7 reuses the mask of position 0.
                int mask = switch (charIndex % 7) {
                    case 0 -> 32;
                    case 1 -> 30;
                    case 2 -> 92;
                    case 3 -> 38;
                    case 4 -> 78;
                    case 5 -> 10;
                    default -> 79;
                };
                // Example: at position 2 of a first-block segment the character is XORed with 78 ^
                // 92, which is 18.
                chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ mask));
                charIndex++;
            } while (charIndex < chars.length);
            // Interning lets equal segments share one String instance.
            args[index++] = new String(chars).intern();
            offset += startChar;
            // While the block has more characters, the character at the new offset gives the next
            // segment's length, and the loop skips it before reading.
            if (offset < count) {
                startChar = src.charAt(offset);
                continue;
            }
            // The first block running out switches to the second. The second running out ends the
            // loop, because lastBlock is set by then.
            if (lastBlock) {
                break;
            }
            src = "";
            count = "".length();
            // The second block starts with a segment of length 20 and uses seed 98.
            startChar = '\u0014';
            offset = -1;
            seed = 98;
            lastBlock = true;
        }
        // Both arrays are assigned only after every segment is written, so decodeString works on
        // the finished table.
        encodedStrings = args;
        decodedStrings = new String[15];
    }

    /**
     * Rebuilds the 64-bit key from its three parts. It then passes the service, a per-call key, a
     * value read from a resolved static field and the product name to a resolved static method.
     */
    public static void showFeedbackPrompt(int keyHigh, @NotNull @NlsSafe RemoteSessionService service,
            @NotNull @NlsSafe String productName, byte keyMiddle, int keyLow) {
        try {
            // rebuilds the call key from its split parts
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            // Each call site XORs the shared key with its own constant, so one key gives a
            // different per-call key at every site.
            long callKey = key ^ 0x7ada470de1b8L;
            try {
                // Runs even though the parameter is marked @NotNull. A null productName leads to a
                // resolved static call instead of the normal path.
                if (productName == null) {
                    // Each null check in this class packs its own small int code, 0 here;
                    // throwFormatError picks message parts by codes of the same kind.
                    Object[] args = ArgArrays.pack(0);
                    Method method = ArgArrays.resolveMethod(-8286224340290845765L, key);
                    try {
                        // The target is static, so the receiver is null.
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        // Replaces the reflective wrapper with the exception the target threw, so
                        // callers see the same types as with a direct call.
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                // unwrapIllegalArgument returns its argument unchanged, so the original exception
                // object propagates.
                throw unwrapIllegalArgument(e);
            }
            Object[] args = ArgArrays.pack(service, callKey,
                    ArgArrays.resolveField(-8285665219554791382L, key).get(null), productName);
            Method method = ArgArrays.resolveMethod(-8285568048826665239L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Putting throw in front lets the compiler treat this path as
            // ending, and checked exceptions leave the method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Looks up a consent with a resolved static call. When the key is positive it builds a dialog
     * from the product name and that consent. It then hides the splash screen and shows the
     * dialog.
     */
    public static void showConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String productName) {
        try {
            // consentKey goes to the lookup and dialogKey to the dialog builder, so the two
            // callees get different keys.
            long consentKey = key ^ 0x1d644629419aL;
            long dialogKey = key ^ 0x47c9e9fcc12aL;
            try {
                if (productName == null) {
                    Object[] args = ArgArrays.pack(1);
                    Method method = ArgArrays.resolveMethod(622188860794750488L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            Object[] args = ArgArrays.pack(consentKey);
            Method method = ArgArrays.resolveMethod(621851200288598688L, key);
            Consent consent;
            try {
                // The lookup gets only consentKey. A null result means there is no consent to
                // show.
                consent = (Consent) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object dialog = consent;
            // For a positive key, a null consent ends the call before the splash is hidden, so
            // nothing changes on screen.
            if (key > 0L) {
                if (dialog == null) {
                    return;
                }
                // The arguments follow createPrivacyDialog's parameter order: product name, key,
                // consent.
                Object[] dialogArgs = ArgArrays.pack(productName, dialogKey, consent);
                Method dialogMethod = ArgArrays.resolveMethod(621947016737998945L, key);
                try {
                    dialog = dialogMethod.invoke(null, dialogArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The cast needs a DialogWrapper; any other type fails with ClassCastException, which
            // rethrow passes on.
            DialogWrapper wrapper = (DialogWrapper) dialog;
            // The splash is hidden before show() so it does not stay over the dialog.
            SplashManagerKt.hideSplash();
            wrapper.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Obtains a value from a no-argument resolved static call. It then passes the service, a
     * per-call key, the data and that value to a second resolved call; getAppVersionName is this
     * class's no-argument helper of that shape.
     */
    public static void applyConsentState(RemoteSessionService service, long key, ConsentData data) {
        try {
            long callKey = key ^ 0x4a9759098581L;
            Object[] args = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(-1640289352376447341L, key);
            Object versionName;
            try {
                versionName = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The first call must finish first because its result is the last argument here.
            Object[] showArgs = ArgArrays.pack(service, callKey, data, versionName);
            Method showMethod = ArgArrays.resolveMethod(-1640841268917939504L, key);
            try {
                showMethod.invoke(null, showArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a DialogWrapper from service, per-call key, data and product name, in
     * createConsentWindow's parameter order. It then hides the splash and shows the window.
     */
    public static void openConsentDialog(RemoteSessionService service, long key, @NotNull @NlsSafe ConsentData data,
            @NotNull @NlsSafe String productName) {
        try {
            long callKey = key ^ 0x42f71d12c4faL;
            try {
                if (productName == null) {
                    Object[] args = ArgArrays.pack(2);
                    Method method = ArgArrays.resolveMethod(7834310649655665155L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            // The product name is passed through unchanged for the builder to use.
            Object[] args = ArgArrays.pack(service, callKey, data, productName);
            Method method = ArgArrays.resolveMethod(7835515260732831492L, key);
            DialogWrapper wrapper;
            try {
                wrapper = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Same order as in showConsentDialog: the splash goes away before the dialog appears.
            SplashManagerKt.hideSplash();
            wrapper.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds the key the same way as showFeedbackPrompt. It fetches a value with a no-argument
     * call, then passes banner, flag, detail, that value and a per-call key, the key last, to a
     * resolved static call.
     */
    public static void submitConsentResult(int keyHigh, BannerFlags banner, @Nullable byte keyMiddle,
            boolean defaultRequest, @Nullable String detail, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long callKey = key ^ 0x3184843a4219L;
            Object[] args = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(-4453218596023032419L, key);
            Object versionName;
            try {
                versionName = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] showArgs = ArgArrays.pack(banner, defaultRequest, detail, versionName, callKey);
            Method showMethod = ArgArrays.resolveMethod(-4452454223314608931L, key);
            try {
                showMethod.invoke(null, showArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a dialog from banner, dialogKey, a resolved static field and the product name, in
     * createAgreementDialog's order. It then configures the banner and shows the dialog; unlike
     * the other openers it leaves the splash alone.
     */
    public static void showConsentOptions(BannerFlags banner, boolean defaultRequest, @Nullable String detail,
            @NotNull @NlsSafe String productName, long key) {
        try {
            long dialogKey = key ^ 0x537fd02fb71cL;
            long bannerKey = key ^ 0x651e74e65eecL;
            try {
                if (productName == null) {
                    Object[] args = ArgArrays.pack(3);
                    Method method = ArgArrays.resolveMethod(-9210120906265342315L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            // In createAgreementDialog's order the static field supplies the ConsentData slot.
            Object[] args = ArgArrays.pack(banner, dialogKey,
                    ArgArrays.resolveField(-9210544662452342412L, key).get(null), productName);
            Method method = ArgArrays.resolveMethod(-9210175776907290646L, key);
            DialogWrapper wrapper;
            try {
                wrapper = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // bannerKey differs from dialogKey, so each callee gets its own derived key.
            Object[] bannerArgs = ArgArrays.pack(defaultRequest, bannerKey, detail);
            Method bannerMethod = ArgArrays.resolveMethod(-9210899039696743268L, key);
            try {
                // The banner is the receiver of this call, not null. The call runs before show(),
                // so its effect is in place when the dialog appears.
                bannerMethod.invoke(banner, bannerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            wrapper.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds the key from its three parts and asks the service for a ConsentFuture. It then
     * returns a CompletableFuture that a resolved static call builds from a Supplier reading that
     * future's state and the application executor.
     */
    public static CompletableFuture requestConsentAsync(@Nullable String serviceName, int keyHigh,
            RemoteSessionService service, byte keyMiddle, ConsentSettings settings, Map params, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            Object[] args = ArgArrays.pack(key ^ 0x7a1e19ae69ccL, serviceName, settings, params);
            Method method = ArgArrays.resolveMethod(-7658304968353998908L, key);
            ConsentFuture future;
            try {
                // Instance call on the service with a derived key, service name, settings and
                // params.
                future = (ConsentFuture) method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When the Supplier runs, it reads the state through a no-argument call on the
            // captured ConsentFuture, resolved with a fixed key of its own rather than the
            // caller's.
            Object[] supplyArgs = ArgArrays.pack((Supplier<ConsentState>) () -> {
                try {
                    long lambdaKey = 102884493987711L;
                    Object[] getArgs = ArgArrays.pack();
                    Method getMethod = ArgArrays.resolveMethod(-8157076124528161919L, lambdaKey);
                    Object state;
                    try {
                        state = getMethod.invoke(future, getArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A result of another type fails with ClassCastException inside the Supplier.
                    return (ConsentState) state;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = ArgArrays.resolveMethod(-7685109478890404099L, key);
            try {
                return (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards with defaultRequest true and no detail. The arguments follow createConsentFuture's
     * parameter order, with the per-call key second.
     */
    public static CompletableFuture requestConsentWithDefaults(RemoteSessionService service, ConsentSettings settings,
            @NotNull @NlsSafe long key, @NotNull @NlsSafe String productName, Map params) {
        try {
            long callKey = key ^ 0x1316900e46feL;
            try {
                if (productName == null) {
                    Object[] args = ArgArrays.pack(5);
                    Method method = ArgArrays.resolveMethod(-3337364753535295723L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            // true and null fill the defaultRequest and detail slots; chainConsentRequest uses the
            // same target with false and a detail taken from a state.
            Object[] args = ArgArrays.pack(service, callKey, settings, true, null, productName, params);
            Method method = ArgArrays.resolveMethod(-3337730189455527098L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns at once a CompletableFuture that the Swing task below hands to a result callback;
     * the dialog itself is set up later on the event dispatch thread.
     */
    private static CompletableFuture createConsentFuture(RemoteSessionService service, long key,
            ConsentSettings settings, @Nullable boolean defaultRequest, @Nullable @NotNull @NlsSafe String detail,
            @NotNull @NlsSafe String productName, Map params) {
        try {
            try {
                // Here the null check also needs a non-negative key, and it uses code 6.
                if (key >= 0L && productName == null) {
                    Object[] args = ArgArrays.pack(6);
                    Method method = ArgArrays.resolveMethod(-7543143005896517141L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            // Created before the task is queued and returned right away; the shown code gives a
            // reference to it only to the ConsentResultCallback built below.
            CompletableFuture pendingFuture = new CompletableFuture<>();
            // The UI work runs later on the event dispatch thread. An exception thrown in this
            // task is raised on that thread and never reaches pendingFuture.
            SwingUtilities.invokeLater(() -> {
                try {
                    // The task uses a fixed key and derives its three step keys from it, not from
                    // the method's key.
                    long lambdaKey = 12160188084209L;
                    long callbackKey = lambdaKey ^ 0xdcd8ffc67c2L;
                    long listenKey = lambdaKey ^ 0x3331b2502435L;
                    long showKey = lambdaKey ^ 0x4098ea206de6L;
                    // Each request gets a fresh proxy over the given service and settings.
                    RemoteSessionProxy proxy = new RemoteSessionProxy(service, settings);
                    Object[] listenArgs = ArgArrays.pack(new ConsentResultCallback(callbackKey, pendingFuture), listenKey);
                    Method listenMethod = ArgArrays.resolveMethod(-1259876527010019208L, lambdaKey);
                    try {
                        // The callback is registered before the dialog is shown, so a result
                        // produced while the dialog is up already has a listener.
                        listenMethod.invoke(proxy, listenArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The argument order matches showConsentOptions, with the proxy in the banner
                    // position.
                    Object[] showArgs = ArgArrays.pack(proxy, defaultRequest, detail, productName, showKey);
                    Method showMethod = ArgArrays.resolveMethod(-1312019302924209374L, lambdaKey);
                    try {
                        showMethod.invoke(null, showArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            return pendingFuture;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the version name of ApplicationInfoImpl's shadow instance, read on every call.
     */
    @NlsSafe
    private static String getAppVersionName() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    /**
     * Walks from the state to its details, and from the details to a text, with no-argument
     * resolved calls. A null state or a null text means consent is needed; otherwise a resolved
     * call on the state with checkKey decides.
     */
    private static boolean isConsentNeeded(long key, ConsentState state) {
        try {
            long checkKey = key ^ 0xba85ca87520L;
            ControlFlag[] flags = ControlFlags.current();
            Object value = state;
            // Without control flags, a null state returns true before any call is made on it.
            if (flags == null) {
                if (value == null) {
                    return true;
                }
                Object[] args = ArgArrays.pack();
                Method method = ArgArrays.resolveMethod(-1483747247992661912L, key);
                try {
                    value = method.invoke(state, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L) {
                if (flags == null) {
                    if (value == null) {
                        return true;
                    }
                    Object[] args = ArgArrays.pack();
                    Method method = ArgArrays.resolveMethod(-1483747247992661912L, key);
                    try {
                        value = method.invoke(state, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The value taken from the state is treated as ConsentDetails, and a further
                // no-argument call on it gives the text checked below.
                ConsentDetails details = (ConsentDetails) value;
                Object[] args = ArgArrays.pack();
                Method method = ArgArrays.resolveMethod(-1721137914913566379L, key);
                try {
                    value = method.invoke(details, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) value;
            // A missing text counts as consent still needed, without asking the state.
            if (text == null) {
                return true;
            }
            Object[] args = ArgArrays.pack(checkKey);
            Method method = ArgArrays.resolveMethod(-1482964629006132090L, key);
            boolean needed;
            try {
                // The result is unboxed, so a null Boolean would raise NullPointerException, which
                // rethrow passes on.
                needed = (Boolean) method.invoke(state, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return needed;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the EAP feedback consent list from ConsentOptions and walks it through resolved
     * iterator, hasNext and next calls, returning its first consent or null when the list is
     * empty.
     */
    @Nullable
    static Consent findEapConsent(long key) {
        try {
            ControlFlag[] flags = ControlFlags.current();
            // getFirst takes the first part of what getConsents returns, which is used as the List
            // of consents.
            List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
                    .getFirst();
            Object[] args = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(5356792877801151486L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) method.invoke(consents, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value = iterator;
            // Starts as the flags array. With a non-negative key and no flags it becomes the empty
            // argument array for hasNext.
            Object[] hasNextArgs = flags;
            if (key >= 0L) {
                if (hasNextArgs != null) {
                    return (Consent) value;
                }
                hasNextArgs = ArgArrays.pack();
            }
            Method hasNextMethod = ArgArrays.resolveMethod(5355237659444680970L, key);
            boolean hasNext;
            try {
                hasNext = (Boolean) hasNextMethod.invoke(value, hasNextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An empty list ends here with null.
            if (!hasNext) {
                return null;
            }
            // only the first consent is returned
            Object[] nextArgs = ArgArrays.pack();
            Method nextMethod = ArgArrays.resolveMethod(5355286979643200248L, key);
            try {
                value = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Consent) value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the service and settings read from a resolved static field in a new
     * RemoteSessionProxy. It passes proxy, per-call key, data and product name to a resolved
     * builder that returns the window.
     */
    private static DialogWrapper createConsentWindow(RemoteSessionService service, long key,
            @NotNull @NlsSafe ConsentData data, @NotNull @NlsSafe String productName) {
        try {
            long callKey = key ^ 0x125aaa539f70L;
            try {
                if (productName == null) {
                    Object[] args = ArgArrays.pack(7);
                    Method method = ArgArrays.resolveMethod(-6322118260181702919L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            Object[] args = ArgArrays.pack(new RemoteSessionProxy(service,
                    (ConsentSettings) ArgArrays.resolveField(-6065768713906487033L, key).get(null)), callKey, data, productName);
            Method method = ArgArrays.resolveMethod(-6322314142649368698L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs the product name, a Supplier that builds a ConsentWindowFactory on demand and a
     * per-call key, in buildDialog's parameter order, and returns the DialogWrapper the resolved
     * call yields.
     */
    private static DialogWrapper createAgreementDialog(BannerFlags banner, long key,
            @NotNull @NlsSafe ConsentData data, @NotNull @NlsSafe String productName) {
        try {
            long buildKey = key ^ 0x3738014f7061L;
            ControlFlag[] flags = ControlFlags.current();
            try {
                // This null check runs only when no control flags are set, and it uses code 8.
                if (flags == null && productName == null) {
                    Object[] args = ArgArrays.pack(8);
                    Method method = ArgArrays.resolveMethod(3977593997262092681L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            // Nothing is built yet; the Supplier captures banner, data and productName and
            // constructs the window only when asked.
            Object[] args = ArgArrays.pack(productName,
                    (Supplier<DialogWrapper>) () -> new ConsentWindowFactory(banner,
                            0x70241434a0bdL ^ 0x3daaa8d28668L, data, productName), buildKey);
            Method method = ArgArrays.resolveMethod(3978728051724032263L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as createAgreementDialog, but the Supplier builds an EapConsentDialog for the
     * given consent, and the null check uses code 9.
     */
    private static DialogWrapper createPrivacyDialog(@NotNull @NlsSafe String productName, long key, Consent consent) {
        try {
            long buildKey = key ^ 0x452395db8edaL;
            ControlFlag[] flags = ControlFlags.current();
            try {
                if (flags == null && productName == null) {
                    Object[] args = ArgArrays.pack(9);
                    Method method = ArgArrays.resolveMethod(-3924831339343476942L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            // The Supplier captures productName and consent, so the dialog is created only when
            // the resolved call invokes it.
            Object[] args = ArgArrays.pack(productName,
                    (Supplier<DialogWrapper>) () -> new EapConsentDialog(productName,
                            0x72013c4e8f0L ^ 0x316b56f1add4L, consent), buildKey);
            Method method = ArgArrays.resolveMethod(-3923697340850870340L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Gets the window from the Supplier, then fixes its size, background, resizability and title
     * and attaches a window listener. It returns the window unshown, so callers decide when to
     * call show().
     */
    private static DialogWrapper buildDialog(@NotNull @NlsSafe String productName, @NotNull Supplier winConstructor,
            long key) {
        try {
            ControlFlag[] flags = ControlFlags.current();
            try {
                // The product-name check here needs a positive key and uses code 10.
                if (key > 0L && productName == null) {
                    Object[] args = ArgArrays.pack(10);
                    Method method = ArgArrays.resolveMethod(5139301596194605544L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapIllegalArgument(e);
            }
            Object value = winConstructor;
            // With no control flags, a null supplier leads to the call with code 11; otherwise the
            // supplier's no-argument method yields the window.
            if (flags == null) {
                try {
                    if (value == null) {
                        Object[] args = ArgArrays.pack(11);
                        Method method = ArgArrays.resolveMethod(5139301596194605544L, key);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrapIllegalArgument(e);
                }
                Object[] args = ArgArrays.pack();
                Method method = ArgArrays.resolveMethod(4960218262049373670L, key);
                try {
                    value = method.invoke(winConstructor, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialog = (DialogWrapper) value;
            // Fixed at 600 by 500 pixels, and setResizable(false) keeps the user from changing it.
            dialog.setSize(600, 500);
            // The content panel and the root pane both take JBColor.background(), so the two
            // layers match.
            dialog.getContentPanel().setBackground(JBColor.background());
            dialog.getRootPane().setBackground(JBColor.background());
            dialog.setResizable(false);
            // The message key is decoded from two constants and the low 32 bits of key, since
            // (int) key drops the rest; productName fills the message's first parameter.
            dialog.setTitle(IdeBundle.message(
                    decodeString(-2028963600 + -(char) -8601, -2028963600 + -(char) -28642, (int) key),
                    new Object[]{productName}));
            // The listener receives the dialog it is attached to.
            dialog.getWindow().addWindowListener(new DialogWindowListener(dialog));
            return dialog;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Waits up to 30 seconds for the consent state.
     */
    private static ConsentState awaitConsentResult(ConsentFuture future) {
        // The wait is bounded by passing 30000 with TimeUnit.MILLISECONDS to a resolved call on
        // the future; whatever it throws reaches the caller unchanged through rethrow.
        try {
            // Fixed key, independent of any caller.
            long key = 1864984643862L;
            Object[] args = ArgArrays.pack(30000L, TimeUnit.MILLISECONDS);
            Method method = ArgArrays.resolveMethod(5214157001736737621L, key);
            Object state;
            try {
                state = method.invoke(future, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ConsentState) state;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Starts a new consent request when the given state still needs consent, otherwise completes with that state.
     */
    private static CompletionStage chainConsentRequest(RemoteSessionService service, ConsentSettings settings,
            String productName, Map params, ConsentState state) {
        try {
            // Fixed key; checkKey and requestKey are derived from it for the two possible calls.
            long key = 107270079046765L;
            long checkKey = key ^ 0x17d977da0d3cL;
            long requestKey = key ^ 0x66abeb537104L;
            ControlFlag[] flags = ControlFlags.current();
            // The state is examined only when no control flags are set; otherwise the method falls
            // through and completes with the state as given.
            if (flags == null) {
                // The arguments (checkKey, state) follow isConsentNeeded's parameter order.
                Object[] args = ArgArrays.pack(checkKey, state);
                Method method = ArgArrays.resolveMethod(-1849793792251122345L, key);
                boolean needed;
                try {
                    needed = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (needed) {
                    Object[] detailArgs = ArgArrays.pack();
                    Method detailMethod = ArgArrays.resolveMethod(-1849402051802287392L, key);
                    Object detail;
                    try {
                        detail = detailMethod.invoke(state, detailArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A follow-up request reuses service, settings, product name and params, but
                    // with defaultRequest false and the state's own detail. The arguments are in
                    // createConsentFuture's order, and its future becomes this stage's result.
                    Object[] requestArgs = ArgArrays.pack(service, requestKey, settings, false, detail, productName, params);
                    Method requestMethod = ArgArrays.resolveMethod(-1849724153029278532L, key);
                    try {
                        return (CompletableFuture) requestMethod.invoke(null, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Otherwise the state alone goes to a resolved static call, and the future it returns
            // is the result.
            Object[] args = ArgArrays.pack(state);
            Method method = ArgArrays.resolveMethod(-1849338523919809813L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds an IllegalArgumentException message from a decoded format string and three decoded
     * parameters chosen by v, and throws it on every path.
     */
    private static void throwFormatError(int v) {
        var key = 51143952198774L;
        var flags = ControlFlags.current();
        var formatString = decodeString(518381850 - 11654, -518381850 - -12901, (int) key);
        var params = new Object[3];
        // When control flags are set, params[0] and params[2] stay null.
        if (flags == null) {
            // params[0] has one text for code 11 and another for every other code.
            switch (v) {
                case 11 -> params[0] = decodeString(518381850 - 11652, 518381850 - 23385, (int) key);
                default -> params[0] = decodeString(518381850 - 11651, 518381850 - 3542, (int) key);
            }
        }
        // params[1] is the same for every code.
        params[1] = decodeString(518381850 - 11657, 518381850 - 22663, (int) key);
        if (flags == null) {
            // Codes 7 and 8 share one text, as do 10 and 11; codes 1 to 6 and 9 each have their
            // own; any other code, such as 0, gets the default.
            switch (v) {
                case 1:
                    params[2] = decodeString(518381850 - 11655, 518381850 - 8770, (int) key);
                    break;
                case 2:
                    params[2] = decodeString(518381850 - 11656, 518381850 + 5344, (int) key);
                    break;
                case 3:
                    params[2] = decodeString(518381850 - 11645, -518381850 - -20237, (int) key);
                    break;
                case 4:
                    params[2] = decodeString(518381850 - 11646, -518381850 - -12600, (int) key);
                    break;
                case 5:
                    params[2] = decodeString(518381850 - 11643, 518381850 - 1250, (int) key);
                    break;
                case 6:
                    params[2] = decodeString(518381850 - 11644, -518381850 - 6374, (int) key);
                    break;
                case 7:
                case 8:
                    params[2] = decodeString(518381850 - 11649, -518381850 - -10257, (int) key);
                    break;
                case 9:
                    params[2] = decodeString(518381850 - 11650, 518381850 - 89, (int) key);
                    break;
                case 10:
                case 11:
                    params[2] = decodeString(518381850 - 11647, -518381850 - 6218, (int) key);
                    break;
                default:
                    params[2] = decodeString(518381850 - 11658, -518381850 - -24843, (int) key);
                    break;
            }
        }
        var message = String.format(formatString, params);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument as is, so throw sites raise the original exception object with its own
     * stack trace.
     */
    private static IllegalArgumentException unwrapIllegalArgument(IllegalArgumentException cause) {
        return cause;
    }

    /**
     * Returns the cached text for a slot, or decodes and caches it on first use. The slot comes
     * from indexKey, and the starting keys come from charKey, callerKey and a shift chosen by the
     * segment's first character.
     */
    private static String decodeString(int indexKey, int charKey, int callerKey) {
        // 255 << 8 ^ 255 is 0xFFFF, so index is the low 16 bits of the three-way XOR; only results
        // from 0 to 14 fit the fifteen-slot arrays.
        int index = (indexKey ^ callerKey ^ 0xffffdfe3) & (255 << 8 ^ 255);
        if (decodedStrings[index] == null) {
            char[] charArray = encodedStrings[index].toCharArray();
            // The low byte of the first character picks the shift; cases 0 to 254 are listed and
            // the default covers 255.
            int shift = switch (charArray[0] & 255) {
                case 0 -> 195;
                case 1 -> 81;
                case 2 -> 178;
                case 3 -> 98;
                case 4 -> 121;
                case 5 -> 242;
                case 6 -> 209;
                case 7 -> 207;
                case 8 -> 201;
                case 9 -> 245;
                case 10 -> 87;
                case 11 -> 61;
                case 12 -> 78;
                case 13 -> 217;
                case 14 -> 39;
                case 15 -> 229;
                case 16 -> 37;
                case 17 -> 155;
                case 18 -> 44;
                case 19 -> 94;
                case 20 -> 97;
                case 21 -> 175;
                case 22 -> 12;
                case 23 -> 202;
                case 24 -> 165;
                case 25 -> 186;
                case 26 -> 4;
                case 27 -> 239;
                case 28 -> 205;
                case 29 -> 32;
                case 30 -> 53;
                case 31 -> 117;
                case 32 -> 83;
                case 33 -> 194;
                case 34 -> 86;
                case 35 -> 180;
                case 36 -> 75;
                case 37 -> 18;
                case 38 -> 88;
                case 39 -> 234;
                case 40 -> 238;
                case 41 -> 173;
                case 42 -> 105;
                case 43 -> 41;
                case 44 -> 9;
                case 45 -> 73;
                case 46 -> 8;
                case 47 -> 183;
                case 48 -> 137;
                case 49 -> 227;
                case 50 -> 244;
                case 51 -> 151;
                case 52 -> 110;
                case 53 -> 218;
                case 54 -> 71;
                case 55 -> 93;
                case 56 -> 189;
                case 57 -> 198;
                case 58 -> 76;
                case 59 -> 70;
                case 60 -> 64;
                case 61 -> 154;
                case 62 -> 56;
                case 63 -> 80;
                case 64 -> 72;
                case 65 -> 126;
                case 66 -> 199;
                case 67 -> 162;
                case 68 -> 124;
                case 69 -> 7;
                case 70 -> 11;
                case 71 -> 153;
                case 72 -> 148;
                case 73 -> 204;
                case 74 -> 43;
                case 75 -> 169;
                case 76 -> 253;
                case 77 -> 127;
                case 78 -> 213;
                case 79 -> 247;
                case 80 -> 29;
                case 81 -> 139;
                case 82 -> 106;
                case 83 -> 184;
                case 84 -> 203;
                case 85 -> 172;
                case 86 -> 181;
                case 87 -> 59;
                case 88 -> 176;
                case 89 -> 107;
                case 90 -> 25;
                case 91 -> 215;
                case 92 -> 152;
                case 93 -> 159;
                case 94 -> 219;
                case 95 -> 224;
                case 96 -> 135;
                case 97 -> 179;
                case 98 -> 156;
                case 99 -> 24;
                case 100 -> 77;
                case 101 -> 36;
                case 102 -> 138;
                case 103 -> 30;
                case 104 -> 17;
                case 105 -> 214;
                case 106 -> 211;
                case 107 -> 34;
                case 108 -> 96;
                case 109 -> 249;
                case 110 -> 68;
                case 111 -> 196;
                case 112 -> 206;
                case 113 -> 193;
                case 114 -> 140;
                case 115 -> 233;
                case 116 -> 168;
                case 117 -> 136;
                case 118 -> 16;
                case 119 -> 230;
                case 120 -> 54;
                case 121 -> 252;
                case 122 -> 51;
                case 123 -> 2;
                case 124 -> 47;
                case 125 -> 1;
                case 126 -> 115;
                case 127 -> 67;
                case 128 -> 182;
                case 129 -> 26;
                case 130 -> 109;
                case 131 -> 197;
                case 132 -> 22;
                case 133 -> 177;
                case 134 -> 241;
                case 135 -> 82;
                case 136 -> 89;
                case 137 -> 255;
                case 138 -> 142;
                case 139 -> 58;
                case 140 -> 101;
                case 141 -> 40;
                case 142 -> 92;
                case 143 -> 63;
                case 144 -> 99;
                case 145 -> 15;
                case 146 -> 85;
                case 147 -> 120;
                case 148 -> 166;
                case 149 -> 231;
                case 150 -> 222;
                case 151 -> 48;
                case 152 -> 188;
                case 153 -> 143;
                case 154 -> 13;
                case 155 -> 223;
                case 156 -> 150;
                case 157 -> 113;
                case 158 -> 248;
                case 159 -> 232;
                case 160 -> 161;
                case 161 -> 119;
                case 162 -> 21;
                case 163 -> 57;
                case 164 -> 5;
                case 165 -> 141;
                case 166 -> 20;
                case 167 -> 237;
                case 168 -> 90;
                case 169 -> 157;
                case 170 -> 91;
                case 171 -> 122;
                case 172 -> 228;
                case 173 -> 52;
                case 174 -> 130;
                case 175 -> 171;
                case 176 -> 27;
                case 177 -> 0;
                case 178 -> 65;
                case 179 -> 50;
                case 180 -> 132;
                case 181 -> 160;
                case 182 -> 225;
                case 183 -> 254;
                case 184 -> 210;
                case 185 -> 108;
                case 186 -> 128;
                case 187 -> 170;
                case 188 -> 6;
                case 189 -> 49;
                case 190 -> 167;
                case 191 -> 116;
                case 192 -> 19;
                case 193 -> 79;
                case 194 -> 158;
                case 195 -> 147;
                case 196 -> 55;
                case 197 -> 216;
                case 198 -> 144;
                case 199 -> 31;
                case 200 -> 145;
                case 201 -> 250;
                case 202 -> 38;
                case 203 -> 190;
                case 204 -> 125;
                case 205 -> 111;
                case 206 -> 212;
                case 207 -> 185;
                case 208 -> 123;
                case 209 -> 174;
                case 210 -> 45;
                case 211 -> 131;
                case 212 -> 84;
                case 213 -> 200;
                case 214 -> 102;
                case 215 -> 236;
                case 216 -> 251;
                case 217 -> 164;
                case 218 -> 220;
                case 219 -> 240;
                case 220 -> 114;
                case 221 -> 69;
                case 222 -> 226;
                case 223 -> 35;
                case 224 -> 66;
                case 225 -> 62;
                case 226 -> 221;
                case 227 -> 42;
                case 228 -> 23;
                case 229 -> 134;
                case 230 -> 187;
                case 231 -> 191;
                case 232 -> 60;
                case 233 -> 243;
                case 234 -> 192;
                case 235 -> 46;
                case 236 -> 118;
                case 237 -> 10;
                case 238 -> 146;
                case 239 -> 133;
                case 240 -> 74;
                case 241 -> 235;
                case 242 -> 208;
                case 243 -> 163;
                case 244 -> 3;
                case 245 -> 33;
                case 246 -> 14;
                case 247 -> 112;
                case 248 -> 103;
                case 249 -> 129;
                case 250 -> 246;
                case 251 -> 28;
                case 252 -> 95;
                case 253 -> 100;
                case 254 -> 149;
                default -> 104;
            };
            // Only the low 16 bits of mixed matter: the low byte feeds evenKey and the next byte
            // feeds oddKey.
            int mixed = callerKey ^ charKey;
            // Both operands lie in 0 to 255, so one addition of 256 always brings the result back
            // into range. Example: a low byte of 16 with shift 48 gives -32, and then 224.
            int evenKey = (mixed & 255) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The same wrap-around applies to the second byte, so oddKey also ends up in 0 to 255.
            int oddKey = ((mixed & 65535) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys fed by the decoded characters
            for (int position = 0; position < charArray.length; position++) {
                if (position % 2 == 0) {
                    charArray[position] = (char) (charArray[position] ^ evenKey);
                    // Rotates the 8-bit key right by three, then mixes in the decoded character.
                    // For example a key of 1 rotates to 32 before the XOR, and the final & 255
                    // keeps eight bits even for wide characters.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[position]) & 255;
                } else {
                    charArray[position] = (char) (charArray[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[position]) & 255;
                }
            }
            // The cache is checked first, so later calls for this index get this string whatever
            // charKey and callerKey they pass.
            decodedStrings[index] = new String(charArray).intern();
        }
        return decodedStrings[index];
    }

    // lets checked exceptions pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no type check happens at run time and the
        // throwable is thrown as it is; the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
