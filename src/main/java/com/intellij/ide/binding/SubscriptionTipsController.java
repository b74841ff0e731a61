/*
 * Builds the list of subscription and tip options for one session host and publishes their state
 * as session properties, then pushes the chosen options out when asked. The constructor works out
 * whether the host is the owner's default entry or a registered one, collects the matching
 * entries, starts every option switched off in featureFlags and sets the initial properties.
 * putFlag and hasFlag edit and read that option map, and scheduleUpdate turns the enabled options
 * into a remote call whose outcome lands in the RESULT and ERROR properties on the given executor.
 * Text comes from a static table that decodeString fills lazily.
 */
package com.intellij.ide.binding;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.consent.ActionProvider;
import com.intellij.ide.consent.ConnectionState;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.dialogs.RemoteServiceProxy;
import com.intellij.ide.statistics.events.ActionItem;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public class SubscriptionTipsController extends AbstractActionHandler implements FeatureFlagsModel {
    /**
     * Assigned in the static block only after both string tables are set up.
     */
    private static final Logger LOG;

    private final boolean isSelf;
    private final boolean isRemote;
    @NotNull
    private final Executor executor;
    @NotNull
    private RemoteServiceProxy sessionState;
    @NotNull
    private final ApplicationInfoEx appInfo;
    /**
     * Insertion order is kept, so the option list sent by scheduleUpdate follows the order
     * collectEntries produced, and a repeated option name overwrites the earlier value in place.
     */
    private final Map<String, Boolean> featureFlags = new LinkedHashMap<>();
    private final List<TipEntry> entries;
    private final boolean tipsAvailable;

    // Strings are kept encrypted and decoded lazily by decodeString
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Cache with the same size and indices as ENCRYPTED_STRINGS; a null slot means that entry has
     * not been decoded yet.
     */
    private static final String[] DECODED_STRINGS;

    /**
     * Cycled by character position modulo 7 in unpackStrings.
     */
    private static final int[] UNPACK_XOR_TABLE = {124, 94, 97, 36, 38, 104, 6};

    /**
     * Has 256 entries, so any low byte of a character is a valid index in decodeString.
     */
    private static final int[] SHIFT_TABLE = {
            39, 215, 46, 221, 34, 119, 25, 80, 15, 239, 72, 173, 247, 45, 204, 249,
            10, 209, 177, 35, 5, 199, 131, 172, 82, 187, 161, 220, 213, 58, 52, 136,
            86, 155, 228, 41, 115, 89, 37, 146, 186, 102, 20, 216, 69, 252, 165, 121,
            184, 148, 21, 92, 100, 31, 175, 75, 242, 122, 168, 128, 66, 56, 8, 14,
            214, 248, 190, 200, 255, 163, 219, 47, 18, 70, 170, 194, 141, 57, 77, 243,
            2, 152, 191, 114, 174, 244, 229, 231, 189, 110, 157, 112, 108, 227, 129, 207,
            53, 107, 36, 12, 158, 42, 198, 210, 126, 103, 160, 206, 192, 19, 217, 238,
            193, 178, 233, 212, 188, 105, 139, 205, 137, 97, 113, 16, 96, 211, 7, 73,
            51, 144, 95, 181, 49, 151, 236, 74, 1, 133, 254, 40, 38, 68, 125, 78,
            164, 99, 167, 208, 91, 159, 197, 162, 166, 17, 201, 230, 79, 33, 93, 22,
            241, 9, 245, 30, 202, 0, 237, 232, 98, 224, 64, 104, 250, 147, 143, 171,
            6, 24, 101, 132, 130, 88, 246, 94, 183, 59, 154, 253, 225, 13, 29, 48,
            44, 84, 50, 226, 62, 81, 134, 87, 223, 60, 23, 218, 76, 67, 222, 185,
            145, 43, 111, 142, 169, 117, 63, 32, 106, 54, 27, 127, 11, 251, 179, 120,
            135, 203, 116, 180, 55, 83, 176, 150, 140, 90, 182, 240, 149, 196, 4, 65,
            26, 109, 28, 138, 124, 234, 123, 156, 3, 71, 235, 195, 61, 85, 153, 118
    };

    static {
        String[] strings = new String[21];
        // The second call starts filling at the count the first one returned, so both segments
        // share the one 21-slot array.
        int count = unpackStrings("", '5', 96, strings, 0);
        unpackStrings("", '\u0015', 68, strings, count);
        ENCRYPTED_STRINGS = strings;
        DECODED_STRINGS = new String[21];
        LOG = Logger.getInstance(SubscriptionTipsController.class);
    }

    SubscriptionTipsController(@NotNull SessionHost sessionHost,
                               @NotNull DialogOwner dialogOwner,
                               @NotNull ActionProvider actionProvider,
                               @NotNull Executor executor,
                               @NotNull ApplicationInfoEx appInfo,
                               @NotNull long iterator,
                               @NotNull ActionContext actionContext) {
        // Each collaborator gets its own key, formed by XORing the incoming long with a fixed
        // constant.
        super(sessionHost, dialogOwner, actionProvider, actionContext, iterator ^ 0x18d6c6003131L);
        long hostKey = iterator ^ 0x617e697fa638L;
        // The derived key is passed as three parts: its high 32 bits, the byte in bits 24 to 31,
        // and its low 24 bits; initFlags shows how they are put back together.
        this.isSelf = sessionHost.equals(dialogOwner.getDefaultEntry((int) (hostKey >>> 32),
                (byte) (hostKey << 32 >>> 56),
                (int) (hostKey << 40 >>> 40)));
        this.isRemote = dialogOwner.hasEntry(iterator ^ 0x1dc6c378e469L, sessionHost);
        this.executor = executor;

        this.sessionState = new RemoteServiceProxy(actionProvider, iterator ^ 0x93341193cdeL, dialogOwner, sessionHost);
        this.appInfo = appInfo;

        // Must come after isSelf, isRemote and appInfo are assigned, because collectEntries
        // branches on all three.
        this.entries = this.collectEntries(sessionHost, iterator ^ 0x678a0a328c2dL, dialogOwner);
        // Every collected option begins disabled until putFlag changes it.
        this.entries.forEach(it -> this.featureFlags.put(it.getOptionName(), false));

        this.tipsAvailable = TipsPolicy.isAvailable(sessionHost, iterator ^ 0x57adee52e03dL, dialogOwner);

        long flagsKey = iterator ^ 0xc0b37f5c374L;
        // Runs last because initFlags reads isSelf, isRemote and appInfo.
        this.initFlags((int) (flagsKey >>> 32), (byte) (flagsKey << 32 >>> 56), (int) (flagsKey << 40 >>> 40));
    }

    /**
     * Public entry point that resolves the application info itself and hands a re-keyed long to
     * the package-private constructor.
     */
    public SubscriptionTipsController(@NotNull SessionHost sessionHost,
                                      @NotNull DialogOwner dialogOwner,
                                      @NotNull ActionProvider actionProvider,
                                      @NotNull Executor executor,
                                      @NotNull long _cfg,
                                      @NotNull ActionContext actionContext) {
        this(sessionHost,
                dialogOwner,
                actionProvider,
                executor,
                SubscriptionTipsController.resolveAppInfo(_cfg ^ 0x433e0d23cdf6L),
                _cfg ^ 0x4b2b8fa72630L,
                actionContext);
    }

    private void initFlags(final int keyHigh, final byte keyMiddle, final int keyLow) {
        // Reverses the split made by callers, for example high 0x1234, middle byte 0x56 and low
        // 0x789ABC recombine to 0x123456789ABC.
        long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        long clientKey = key ^ 0x129e531ab814L;

        this.setProperty(clientKey, SessionProperty.APP_INFO, SessionProperty.of(this.appInfo));
        // A 30 timeout is published only for the default host; otherwise the property is set to
        // null.
        this.setProperty(clientKey, SessionProperty.TIMEOUT, this.isSelf ? (Integer) 30 : null);
        // The controller is enabled if the host is either the default entry or a registered one.
        this.setProperty(clientKey, SessionProperty.ENABLED, this.isSelf || this.isRemote);
    }

    @Override
    public CompletionStage<Void> scheduleUpdate() {
        long key = 131419339509534L;
        long sessionKey = key ^ 0x61645fa49940L;
        long stateKey = key ^ 0x7481915deaccL;
        long flagsKey = key ^ 0x38de32db684dL;

        ClientSession session = this.getClientSession((int) (sessionKey >>> 32),
                (byte) (sessionKey << 32 >>> 56),
                (int) (sessionKey << 40 >>> 40),
                ClientSession.KEY);
        // A disposed session is logged and rejected before any property is touched, so
        // UPDATE_STARTED is never set for it.
        if (session.isDisposed(key ^ 0x1a15e270f43eL)) {
            String errorMessage = decodeString(1930136820 + (char) -15264, -1930136820 + -(char) -26206, (int) key);
            SubscriptionTipsController.LOG.error(errorMessage);
            throw new IllegalStateException(errorMessage);
        }

        // Only names whose value is true are kept, in map order; an empty map or all-false flags
        // give an empty list.
        List<String> enabledTips = this.featureFlags.entrySet()
                .stream()
                .filter(Map.Entry::getValue)
                .map(Map.Entry::getKey)
                .toList();

        // Marks the update as pending before the remote call starts, so readers see it in progress
        // until the handler replaces RESULT.
        this.setProperty(key ^ 0x290dbf106e5fL, SessionProperty.UPDATE_STARTED, SessionProperty.pending());
        // Read once and kept final so the completion handler reports the same state that chose the
        // call.
        final boolean connected = session.getConnectionState(key ^ 0xad881ceebbdL) == ConnectionState.CONNECTED;

        // The lock covers choosing and starting the call and attaching the handler; the handler
        // itself runs later on the executor, outside this lock.
        synchronized (this.dialogOwner) {
            // When connected a session is opened and the enabled list is not used; otherwise the
            // enabled list is submitted as a batch.
            CompletableFuture<TimeInfo> currentFlagsCall = connected
                    ? this.sessionState.openSession((int) (stateKey >>> 32), (byte) (stateKey << 32 >>> 56), (int) (stateKey << 40 >>> 40))
                    : this.sessionState.submitBatch((int) (flagsKey >>> 32), (byte) (flagsKey << 32 >>> 56), (int) (flagsKey << 40 >>> 40), enabledTips);

            // The handler runs for success and failure alike and always returns null, so the
            // returned stage completes normally and a failure shows up only through the ERROR
            // property.
            return currentFlagsCall.handleAsync((features, failure) -> {
                long handlerKey = 30189004573924L;
                long actionKey = handlerKey ^ 0x62cba7b0d093L;
                long propertyKey = handlerKey ^ 0x45ff20f8eda5L;
                long resetKey = handlerKey ^ 0x5a36c390baeL;
                long errorKey = handlerKey ^ 0x1cf970e89194L;

                if (failure == null) {
                    ActionItem action = connected ? ActionItem.CONNECTED : ActionItem.DISCONNECTED;
                    // The reported action records which path, open session or batch submit,
                    // produced the result.
                    this.reportAction((int) (actionKey >>> 32), (byte) (actionKey << 32 >>> 56), action, (int) (actionKey << 40 >>> 40));
                    this.setProperty(propertyKey, SessionProperty.RESULT, SessionProperty.ofResult(features));
                    // A successful update clears any error left by an earlier failed one.
                    this.updateProperty(SessionProperty.ERROR, null,
                            (int) (resetKey >>> 32), (byte) (resetKey << 32 >>> 56), (int) (resetKey << 40 >>> 40));
                    return null;
                }
                // On failure RESULT is reset to an empty result before the error is recorded.
                this.setProperty(propertyKey, SessionProperty.RESULT, SessionProperty.ofResult(null));
                this.setProperty(propertyKey, SessionProperty.ERROR, SessionProperty.ofError(errorKey, failure));
                return null;
            }, this.executor);
        }
    }

    /**
     * Builds two candidate entries, one naming the host through dialogOwner.describe and one
     * general, then picks which to return by host type.
     */
    @NotNull
    private List<TipEntry> collectEntries(@NotNull SessionHost sessionHost, @NotNull long key, @NotNull DialogOwner dialogOwner) {
        long nameKey = key ^ 0x2c6fd7e840a1L;
        long messageKey = key ^ 0x79cd9041361cL;

        String featureFlag = decodeString(-1564320450 + -(char) -27401, -1564320450 + -(char) -31472, (int) key);
        String optionName = decodeString(-1564320450 + -(char) -27398, 1564320450 + (char) -31175, (int) key);
        TipEntry subscriptionEntry = new TipEntry(featureFlag,
                SessionBundle.message(messageKey, optionName,
                        new Object[]{dialogOwner.describe(sessionHost, nameKey)}));

        featureFlag = decodeString(-1564320450 + -(char) -27399, -1564320450 - 28247, (int) key);
        optionName = SessionBundle.message(messageKey,
                decodeString(-1564320450 + -(char) -27396, -1564320450 + -(char) -29871, (int) key),
                new Object[0]);
        TipEntry generalEntry = new TipEntry(featureFlag, optionName);

        // A host that is neither the default nor registered gets no options.
        if (!this.isSelf && !this.isRemote) {
            return List.of();
        }
        // A registered host that is not the default always gets both entries, with no
        // application-info checks.
        if (!this.isSelf) {
            return List.of(subscriptionEntry, generalEntry);
        }
        // The local host only offers tips when a subscription form is configured
        if (this.appInfo.getSubscriptionFormId() == null) {
            return List.of();
        }

        List<TipEntry> result = new ArrayList<>();
        // For the default host the subscription entry depends on the application info, while the
        // general entry is always added.
        if (this.appInfo.areSubscriptionTipsAvailable()) {
            result.add(subscriptionEntry);
        }
        result.add(generalEntry);
        return result;
    }

    /**
     * Prefers the running application's info and falls back to the shadow instance when there is
     * no application or no instance; the result is cast to ApplicationInfoEx.
     */
    private static ApplicationInfoEx resolveAppInfo(long key) {
        ApplicationInfo app = null;

        if (ApplicationManager.getApplication() != null) {
            app = ApplicationInfo.getInstance();
        }
        if (app == null) {
            app = ApplicationInfoImpl.getShadowInstance();
        }
        return (ApplicationInfoEx) app;
    }

    @Override
    public void putFlag(long flags, String content, boolean enabled) {
        // Accepts any name, including ones collectEntries never produced; such names are then sent
        // by scheduleUpdate when set true.
        this.featureFlags.put(content, enabled);
    }

    @Override
    public boolean hasFlag(String content, int node, byte constant, int keyLow) {
        // An unknown name yields null from the map, which compares as false.
        return Boolean.TRUE.equals(this.featureFlags.get(content));
    }

    @Override
    public boolean isReady(long key) {
        // Fixed at construction by TipsPolicy and never recomputed.
        return this.tipsAvailable;
    }

    // Splits the packed text into length-prefixed segments and decrypts each one
    private static int unpackStrings(String packed, int firstLength, int key, String[] target, int count) {
        // The first segment length comes from the caller; every later length is the character just
        // before that segment.
        int length = firstLength;
        int position = 0;
        while (true) {
            char[] chars = packed.substring(position, position + length).toCharArray();
            int index = 0;
            do {
                // Each character is XORed with the key combined with the table entry for its
                // position modulo 7.
                chars[index] = (char) (chars[index] ^ (key ^ UNPACK_XOR_TABLE[index % 7]));
                index++;
            } while (index < chars.length);
            target[count++] = new String(chars).intern();
            position += length;
            // Stops once the position reaches the end of the text and returns the next free slot
            // for a later call.
            if (position >= packed.length()) {
                return count;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    private static String decodeString(int id, int seed, int key) {
        // The low 16 bits of the mixed id select the slot, which has to fall within the 21 table
        // entries.
        int index = (id ^ key ^ 0x1e4a) & 0xffff;
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift = SHIFT_TABLE[chars[0] & 0xff];
            int mixed = seed ^ key;
            // Low byte of the mixed seed minus the shift, wrapped into 0 to 255; for example a low
            // byte of 10 with shift 39 gives -29, which becomes 227.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key uses bits 8 to 15 of the mixed seed, wrapped the same way.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // Even and odd positions each keep a rolling key: rotate the byte right by
                    // three bits, then XOR with the character just decoded, so each output depends
                    // on all earlier ones at the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Later calls with the same slot return this cached, interned string without decoding
            // again.
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }
}
