/*
 * Wires a list of banner items to a session host and dialog owner, and reaches most members
 * through reflective calls picked by a numeric id and a per-call long key. The constructor checks
 * the list and builds an ordered ItemKey-to-BannerModel table. It then picks a SessionModel root,
 * binds node resolution and selection listeners, and hooks item, menu and tree events so that they
 * reach this object or every item. refresh looks up the current host and, when there is one,
 * passes a list computed from it to an update method. process invokes a method on a qualifying
 * BaseBannerModel, guarded by a boolean field that it sets afterwards. Keys travel split into a
 * high int, a middle byte and a low 24-bit int, and decrypt produces the text for the exception
 * messages.
 */
package com.intellij.ide.binding;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.session.menu.MenuEvent;
import com.intellij.ide.session.status.Status;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.session.ui.ItemKey;
import com.intellij.ide.session.ui.TreeEvent;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Implements Refreshable through refresh(int, byte, int), whose three parameters carry one long
 * key, split the same way as the values passed to the superclass constructor.
 */
public class ActionTree extends RemoteSession implements Refreshable {
    /**
     * Assigned once in the constructor from the Map returned by the call whose arguments match
     * buildHandlers, which builds a LinkedHashMap, so its order follows insertion.
     */
    private final Map<ItemKey, BannerModel> handlers;
    /**
     * Assigned once in the constructor from a first-match search over the item list with
     * SessionModel as the type.
     */
    private final SessionModel root;
    private boolean initialized2;
    /**
     * Filled by the static initializer; decrypt reads entries from it by a computed index.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache of decrypt's results, the same length as the encoded table; a null slot
     * means that entry has not been decoded yet.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table that decrypt() reads from
    static {
        // Holds exactly 21 entries, the same size later given to decodedStrings; count advances
        // once per finished chunk.
        String[] strings = new String[21];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        // Each chunk's length is the char read from the source just before that chunk; the first
        // length is fixed at 18, and the second segment's first length at 10.
        char size = '\u0012';
        int position = -1;
        // The decode loop walks two segments. Chunks of the first are XORed with salt 32 mixed
        // with a per-position shift, chunks of the second with salt 24, and the loop ends only
        // after the second segment is used up.
        decode: while (true) {
            int salt = 32;
            position++;
            String chunk = source.substring(position, position + size);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int chunkSalt = salt;
                int ready;
                // A one-character chunk goes straight to the transform step; longer chunks first
                // pass the end-of-chunk test, which fails while index is still 0.
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        if (charCount <= index) {
                            String value = new String(chars).intern();
                            // currentPass -1 means the first segment and 0 the second; in both
                            // cases position then skips past the chunk and reads the next length
                            // char.
                            switch (currentPass) {
                                case 0:
                                    strings[count++] = value;
                                    if ((position += size) < sourceLength) {
                                        size = source.charAt(position);
                                        break;
                                    }
                                    // Both arrays are published only here, after the second
                                    // segment ends, so decrypt sees the table only once the
                                    // initializer has run to completion.
                                    encodedStrings = strings;
                                    decodedStrings = new String[21];
                                    break decode;
                                default:
                                    strings[count++] = value;
                                    if ((position += size) < sourceLength) {
                                        size = source.charAt(position);
                                        continue decode;
                                    }
                                    // When the first segment runs out, these resets make the loop
                                    // walk the second segment from its start with a chunk length
                                    // of 10.
                                    source = "";
                                    sourceLength = "".length();
                                    size = '\n';
                                    position = -1;
                                    break;
                            }
                            // Shared by both passes: it sets salt 24 and cuts the next chunk, so
                            // every chunk after this point uses the second segment's salt.
                            salt = 24;
                            position++;
                            chunk = source.substring(position, position + size);
                            pass = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int targetIndex = index;
                    while (true) {
                        char ch = chars[targetIndex];
                        int shift;
                        // The shift cycles through seven values by index modulo 7, so characters 0
                        // and 7 of a chunk use the same shift; for salt 32 and shift 119 the XOR
                        // mask is 32 ^ 119 = 87.
                        switch (index % 7) {
                            case 0:
                                shift = 119;
                                break;
                            case 1:
                                shift = 39;
                                break;
                            case 2:
                                shift = 92;
                                break;
                            case 3:
                                shift = 89;
                                break;
                            case 4:
                                shift = 93;
                                break;
                            case 5:
                                shift = 35;
                                break;
                            default:
                                shift = 127;
                                break;
                        }
                        chars[targetIndex] = (char) (ch ^ (chunkSalt ^ shift));
                        index++;
                        // Salt is only ever set to 32 or 24, so chunkSalt is nonzero and each
                        // character is transformed exactly once before control returns to the
                        // end-of-chunk test.
                        if (chunkSalt != 0) {
                            ready = 1;
                            break;
                        }
                        targetIndex = chunkSalt;
                    }
                }
            }
        }
    }

    /**
     * Runs the setup in a fixed order: the list check, the handler table, the root, the binding
     * call, the item listener, one menu listener per item, then the tree listener. handlers and
     * root are assigned before the binding call, whose lambda reads fields of this.
     */
    public ActionTree(@NotNull SessionHost host, @NotNull DialogOwner owner, @NotNull List items, long key)
            throws IllegalAccessException {
        // The superclass gets the key XORed with a constant and split three ways: the high 32
        // bits, the byte at bits 24 to 31, and the low 24 bits. For example, 0x123456789A splits
        // into 0x12, 0x34 and 0x56789A.
        super((int) ((key ^ 0x4b9d3b5bd934L) >>> 32), (byte) ((key ^ 0x4b9d3b5bd934L) << 32 >>> 56), host, owner,
                (ActionContext) ArgArrays.resolveField(-6935395415017583634L, key).get(null),
                (int) ((key ^ 0x4b9d3b5bd934L) << 40 >>> 40));
        // Each later call gets its own key, made by XOR with a distinct constant; the listener and
        // menu keys use the same constant, so their three parts are equal.
        long validateKey = key ^ 0x43df3977bfc0L;
        long handlersKey = key ^ 0x2b30a3ab65b8L;
        int handlersHigh = (int) (handlersKey >>> 32);
        int handlersMiddle = (int) (handlersKey << 32 >>> 56);
        int handlersLow = (int) (handlersKey << 40 >>> 40);
        long findKey = key ^ 0x42c57c91dec1L;
        long bindKey = key ^ 0x658f03fc15e6L;
        long listenerKey = key ^ 0x6350cc2e4044L;
        int listenerHigh = (int) (listenerKey >>> 32);
        int listenerMiddle = (int) (listenerKey << 32 >>> 56);
        int listenerLow = (int) (listenerKey << 40 >>> 40);
        long menuKey = key ^ 0x6350cc2e4044L;
        int menuHigh = (int) (menuKey >>> 32);
        int menuMiddle = (int) (menuKey << 32 >>> 56);
        int menuLow = (int) (menuKey << 40 >>> 40);
        // Read once before the loop; below it decides whether the per-item loop stops after its
        // first item.
        boolean stopEarly = ControlFlags.primary();
        try {
            // Sets a boolean field of this, resolved by id, to false before any other step runs.
            ArgArrays.resolveField(-6927999348572410042L, key).setBoolean(this, false);
            // The item list and a derived key go to a method of this with the same parameter shape
            // as validateItems, and this happens before handlers and root are assigned.
            Object[] arguments = ArgArrays.pack(items, validateKey);
            call(ArgArrays.resolveMethod(-6927899736588018501L, key), this, arguments);
            // The split key parts and the items go to a method shaped like buildHandlers, and its
            // Map result becomes the handlers field.
            arguments = ArgArrays.pack(handlersHigh, (byte) handlersMiddle, handlersLow, items);
            handlers = (Map) call(ArgArrays.resolveMethod(-6927811785425173462L, key), this, arguments);
            // A search shaped like findItem for the first SessionModel item; the returned object
            // is then called with a supplier, and that call's result becomes root.
            arguments = ArgArrays.pack(items, SessionModel.class, findKey);
            Object rootCandidate = call(ArgArrays.resolveMethod(-6927747242772060535L, key), this, arguments);
            // The supplier builds its IllegalStateException only when invoked, so the message is
            // decoded only on that path; the message wraps the host's string form.
            arguments = ArgArrays.pack((Supplier<IllegalStateException>) () -> {
                long messageKey = 40527269332026L;
                String hostText = String.valueOf(host);
                return new IllegalStateException(decrypt(-42073470 - -11409, 42073470 - 1287, (int) messageKey)
                        + hostText + decrypt(-42073470 - -11407, 42073470 - 13721, (int) messageKey));
            });
            root = (SessionModel) call(ArgArrays.resolveMethod(-6927711156379503191L, key), rootCandidate, arguments);
            // Host, key and owner match bindNode's parameters in its order; this call comes after
            // root and handlers are set.
            arguments = ArgArrays.pack(host, bindKey, owner);
            call(ArgArrays.resolveMethod(-6927637126495651574L, key), this, arguments);
            // Registers, through a method on this, a consumer tied to a static field. Each
            // delivered BannerModel goes, with a fixed derived key, to a method of this shaped
            // like process(long, BannerModel), and rethrow lets checked failures pass through the
            // Consumer interface.
            arguments = ArgArrays.pack(listenerHigh, ArgArrays.resolveField(-6927522398467129379L, key).get(null),
                    (Consumer<BannerModel>) item -> {
                        try {
                            long lambdaKey = 71810307254944L;
                            Object[] itemArgs = ArgArrays.pack(lambdaKey ^ 0x6933ff5276f1L, item);
                            call(ArgArrays.resolveMethod(-1668739122641600400L, lambdaKey), this, itemArgs);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }, (byte) listenerMiddle, listenerLow);
            call(ArgArrays.resolveMethod(-7146930626108588605L, key), this, arguments);
            arguments = ArgArrays.pack();
            // Walks the iterator returned by the list with a Boolean check and a fetch per step;
            // each item receives its own MenuEvent consumer that forwards the event, with a static
            // field and a fixed key, to a method of this.
            Iterator iterator = (Iterator) call(ArgArrays.resolveMethod(-7133972665591018154L, key), items, arguments);
            while (true) {
                arguments = ArgArrays.pack();
                boolean hasNext = (Boolean) call(ArgArrays.resolveMethod(-7135514548143304798L, key), iterator, arguments);
                if (!hasNext) {
                    break;
                }
                arguments = ArgArrays.pack();
                BannerModel item = (BannerModel) call(ArgArrays.resolveMethod(-7135423405697825712L, key), iterator,
                        arguments);
                arguments = ArgArrays.pack(menuHigh, ArgArrays.resolveField(-6924681505075497462L, key).get(null),
                        (Consumer<MenuEvent>) event -> {
                            try {
                                long lambdaKey = 82553435062266L;
                                Object[] eventArgs = ArgArrays.pack(lambdaKey ^ 0x159f3437debbL,
                                        ArgArrays.resolveField(-165293416410540968L, lambdaKey).get(null), event);
                                call(ArgArrays.resolveMethod(-97949474795107897L, lambdaKey), this, eventArgs);
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        }, (byte) menuMiddle, menuLow);
                // The menu consumer is registered on the item itself, not on this, and each lambda
                // captures only its own item.
                call(ArgArrays.resolveMethod(-6919692531616670672L, key), item, arguments);
                // If stopEarly holds and key is positive, the constructor returns after the first
                // item and skips the tree listener. If stopEarly holds and key is not positive,
                // the loop breaks after one item. Otherwise every item is visited.
                boolean stop = stopEarly;
                if (key > 0L) {
                    if (stop) {
                        return;
                    }
                    stop = stopEarly;
                }
                if (!stop) {
                    continue;
                }
                break;
            }
            // Registers a TreeEvent consumer that forwards each event to every item in list order,
            // with a static field and fixed key; a throw from one item stops delivery to the items
            // after it.
            arguments = ArgArrays.pack(listenerHigh, ArgArrays.resolveField(-6924511869847565506L, key).get(null),
                    (Consumer<TreeEvent>) event -> items.forEach((Consumer<BannerModel>) item -> {
                        try {
                            long lambdaKey = 3360883404391L;
                            Object[] eventArgs = ArgArrays.pack(lambdaKey ^ 0x5d85485ecf26L,
                                    ArgArrays.resolveField(-1429842985934522127L, lambdaKey).get(null), event);
                            call(ArgArrays.resolveMethod(-1425673965134179265L, lambdaKey), item, eventArgs);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }), (byte) listenerMiddle, listenerLow);
            call(ArgArrays.resolveMethod(-7146930626108588605L, key), this, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws IllegalStateException with the host's string form in its message when a check fails;
     * which checks run depends on ControlFlags.secondary() and the key's sign. With the flag set
     * and a non-negative key, it throws when the no-argument call on items returns true, then
     * needs at least one SessionModel and at least one BaseBannerModel.
     */
    private void validateItems(@NotNull List items, long key) {
        try {
            long lookupKey = key ^ 0x4a768996f436L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMiddle = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            boolean flag = ControlFlags.secondary();
            Object hostCandidate;
            // Fixes the host used only in messages: with the flag clear, hostCandidate is the list
            // object itself, and with it set, a method on this returns the host from the split key
            // parts and a static field.
            lookup: {
                hostCandidate = items;
                if (!flag) {
                    break lookup;
                }
                Object[] arguments = ArgArrays.pack(lookupHigh, (byte) lookupMiddle, lookupLow,
                        ArgArrays.resolveField(2308753741166402544L, key).get(null));
                hostCandidate = call(ArgArrays.resolveMethod(2587908323469146987L, key), this, arguments);
            }
            SessionHost host = (SessionHost) hostCandidate;
            boolean result;
            // The nested labels route control: breaking recheck jumps to the block that tests
            // result and then searches for a BaseBannerModel, breaking nonEmpty runs the
            // SessionModel search, breaking sessionChecked skips it, and breaking done jumps to
            // the final test.
            done: {
                boolean proceed;
                recheck: {
                    sessionChecked: {
                        nonEmpty: {
                            Object[] arguments = ArgArrays.pack();
                            result = (Boolean) call(ArgArrays.resolveMethod(2538432492075290669L, key), items, arguments);
                            proceed = flag;
                            // A negative key jumps ahead with proceed equal to the flag; with the
                            // flag set, a true first result then leads to the BaseBannerModel
                            // search and a false one throws.
                            if (key < 0L) {
                                break recheck;
                            }
                            if (!proceed) {
                                break sessionChecked;
                            }
                            if (!result) {
                                break nonEmpty;
                            }
                            String hostText = String.valueOf(host);
                            throw new IllegalStateException(decrypt(-1522640190 - 20861, -1522640190 - -2788, (int) key)
                                    + hostText + decrypt(-1522640190 - 20862, -1522640190 - 6860, (int) key));
                        }
                        // ContainerUtil.exists is true when any element matches, and instanceof
                        // also accepts subclasses, so one item of a SessionModel subclass
                        // satisfies it.
                        result = ContainerUtil.exists(items, item -> ((BannerModel) item) instanceof SessionModel);
                    }
                    if (key < 0L) {
                        break done;
                    }
                    proceed = flag;
                }
                sessionFound: {
                    if (!proceed) {
                        break done;
                    }
                    if (result) {
                        break sessionFound;
                    }
                    String hostText = String.valueOf(host);
                    throw new IllegalStateException(decrypt(-1522640190 - 20859, -1522640190 - 7413, (int) key)
                            + hostText + decrypt(-1522640190 - 20860, -1522640190 - 18427, (int) key));
                }
                // Needs at least one item that is a BaseBannerModel or a subclass of it.
                result = ContainerUtil.exists(items, item -> ((BannerModel) item) instanceof BaseBannerModel);
            }
            // result here is either the first call's value, when the flag is clear, or the last
            // search's value; false throws with the host in the message.
            if (!result) {
                String hostText = String.valueOf(host);
                throw new IllegalStateException(decrypt(-1522640190 - 20865, 1522640190 + 14567, (int) key) + hostText
                        + decrypt(-1522640190 - 20866, 1522640190 + 6309, (int) key));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Installs node resolution and sends the handler keys and a second pair of static values to an
     * update method. When owner reports the same host object, it also attaches paired selection
     * listeners between this and each collected item.
     */
    private void bindNode(@NotNull SessionHost host, long key, @NotNull DialogOwner owner) {
        try {
            long handlerKey = key ^ 0x119cba4abdbcL;
            int handlerHigh = (int) (handlerKey >>> 32);
            int handlerMiddle = (int) (handlerKey << 32 >>> 56);
            int handlerLow = (int) (handlerKey << 40 >>> 40);
            long updateKey = key ^ 0x244f53a9a90fL;
            long hostKey = key ^ 0x68ea582e394cL;
            long textKey = key ^ 0x1a18abb9129fL;
            long textArgsKey = key ^ 0x5ce5c572acbeL;
            int textHigh = (int) (textArgsKey >>> 32);
            int textMiddle = (int) (textArgsKey << 32 >>> 56);
            int textLow = (int) (textArgsKey << 40 >>> 40);
            long itemsKey = key ^ 0x3206a21570fL;
            long selectionKey = key ^ 0x6dfcfd255a2L;
            int selectionHigh = (int) (selectionKey >>> 32);
            int selectionMiddle = (int) (selectionKey << 32 >>> 56);
            int selectionLow = (int) (selectionKey << 40 >>> 40);
            long itemSelectionKey = key ^ 0x6dfcfd255a2L;
            int itemSelectionHigh = (int) (itemSelectionKey >>> 32);
            int itemSelectionMiddle = (int) (itemSelectionKey << 32 >>> 56);
            int itemSelectionLow = (int) (itemSelectionKey << 40 >>> 40);
            boolean repeat = ControlFlags.secondary();
            register: {
                // Only a positive key registers the resolver; with zero or a negative key this
                // step is skipped.
                if (key <= 0L) {
                    break register;
                }
                Object[] arguments = ArgArrays.pack(ArgArrays.resolveField(-8486441298927949253L, key).get(null),
                        handlerHigh, (byte) handlerMiddle, ArgArrays.resolveField(-8496188883395578124L, key).get(null),
                        ArgArrays.resolveField(-8486048622394586630L, key).get(null), handlerLow,
                        (BiFunction<NodeDescriptor, ItemKey, BannerModel>) (descriptor, itemKey) -> {
                            try {
                                long lambdaKey = 34392895939677L;
                                long resolveKey = lambdaKey ^ 0x62194a9ac0feL;
                                boolean flag = ControlFlags.secondary();
                                Object resolved;
                                resolve: {
                                    lookup: {
                                        Object[] resolveArgs = ArgArrays.pack(resolveKey);
                                        resolved = call(ArgArrays.resolveMethod(7351104924817450909L, lambdaKey),
                                                descriptor, resolveArgs);
                                        if (!flag) {
                                            break resolve;
                                        }
                                        if (resolved == null) {
                                            break lookup;
                                        }
                                        return (SessionModel) ArgArrays.resolveField(7362050101525794070L, lambdaKey)
                                                .get(this);
                                    }
                                    Object handlerMap = ArgArrays.resolveField(7361280980650222905L, lambdaKey).get(this);
                                    Object[] keyArgs = ArgArrays.pack(itemKey);
                                    resolved = call(ArgArrays.resolveMethod(7348295118122291724L, lambdaKey), handlerMap,
                                            keyArgs);
                                }
                                return (BannerModel) resolved;
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                call(ArgArrays.resolveMethod(-8486193216335553835L, key), this, arguments);
            }
            // The handler table's keys are copied into a new ArrayList before the call, so the
            // callee gets a snapshot that is separate from the table's key set.
            Object updateTarget = ArgArrays.resolveField(-8486141434523431315L, key).get(null);
            Object handlerTable = ArgArrays.resolveField(-8485938865493571286L, key).get(this);
            Object[] arguments = ArgArrays.pack();
            Set keys = (Set) call(ArgArrays.resolveMethod(-8526218384698874230L, key), handlerTable, arguments);
            arguments = ArgArrays.pack(updateKey, updateTarget, new ArrayList(keys));
            call(ArgArrays.resolveMethod(-8570294390068035981L, key), this, arguments);
            // The same update method runs a second time with two static fields; the callee sees
            // these two updates in this order.
            arguments = ArgArrays.pack(updateKey, ArgArrays.resolveField(-8486048622394586630L, key).get(null),
                    ArgArrays.resolveField(-8568943227748606289L, key).get(null));
            call(ArgArrays.resolveMethod(-8570294390068035981L, key), this, arguments);
            arguments = ArgArrays.pack(hostKey);
            SessionHost ownerHost = (SessionHost) call(ArgArrays.resolveMethod(-8498701101142472348L, key), owner,
                    arguments);
            // Reference equality: text and listeners are set up only when owner reports this exact
            // host object, and otherwise the method ends after the two updates.
            if (host == ownerHost) {
                arguments = ArgArrays.pack(textKey);
                String text = (String) call(ArgArrays.resolveMethod(-8498986443475456624L, key), owner, arguments);
                Object source;
                // With a positive key, non-null owner text goes to a method of this along with a
                // static field, the split text key and an empty ItemOption array, and the items to
                // walk come from a method shaped like collectItems. With a non-positive key, the
                // text object itself is what gets iterated.
                collect: {
                    source = text;
                    if (key <= 0L) {
                        break collect;
                    }
                    if (source != null) {
                        arguments = ArgArrays.pack(ArgArrays.resolveField(-8492616782433132363L, key).get(null),
                                text, textHigh, (byte) textMiddle, textLow, new ItemOption[0]);
                        call(ArgArrays.resolveMethod(-8497825549433491385L, key), this, arguments);
                    }
                    arguments = ArgArrays.pack(itemsKey);
                    source = call(ArgArrays.resolveMethod(-8485996356805662502L, key), this, arguments);
                }
                arguments = ArgArrays.pack();
                Iterator iterator = (Iterator) call(ArgArrays.resolveMethod(-8567697899358136144L, key), source,
                        arguments);
                // Each item gets two listeners for the same static field: one registered on this
                // that forwards events to the item, and one registered on the item that forwards
                // events back to this. The loop repeats only while repeat holds; when it is false,
                // the first item is handled and the method then ends.
                do {
                    arguments = ArgArrays.pack();
                    boolean hasNext = (Boolean) call(ArgArrays.resolveMethod(-8565869727170864572L, key), iterator,
                            arguments);
                    if (!hasNext) {
                        return;
                    }
                    arguments = ArgArrays.pack();
                    BannerModel item = (BannerModel) call(ArgArrays.resolveMethod(-8565978738827488842L, key), iterator,
                            arguments);
                    arguments = ArgArrays.pack(selectionHigh,
                            ArgArrays.resolveField(-8492616782433132363L, key).get(null),
                            (Consumer<SelectionEvent>) event -> {
                                try {
                                    long lambdaKey = 55772144232050L;
                                    Object[] eventArgs = ArgArrays.pack(lambdaKey ^ 0x6c32bac44733L,
                                            ArgArrays.resolveField(7212623061456031369L, lambdaKey).get(null), event);
                                    call(ArgArrays.resolveMethod(7215836028366298154L, lambdaKey), item, eventArgs);
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            }, (byte) selectionMiddle, selectionLow);
                    call(ArgArrays.resolveMethod(-8559260445874853851L, key), this, arguments);
                    arguments = ArgArrays.pack(itemSelectionHigh,
                            ArgArrays.resolveField(-8492616782433132363L, key).get(null),
                            (Consumer<SelectionEvent>) event -> {
                                try {
                                    long lambdaKey = 99463500397687L;
                                    Object[] eventArgs = ArgArrays.pack(lambdaKey ^ 0x4fdea87dd36L,
                                            ArgArrays.resolveField(-135940617545771892L, lambdaKey).get(null), event);
                                    call(ArgArrays.resolveMethod(-204612403540342198L, lambdaKey), this, eventArgs);
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            }, (byte) itemSelectionMiddle, itemSelectionLow);
                    call(ArgArrays.resolveMethod(-8494292735641220650L, key), item, arguments);
                } while (repeat);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a new list of one field value of this followed by the values of a table field, sized
     * up front for the table's count plus one. A table of 3 entries gives capacity 4, room for the
     * single value plus three table values in the table's own order.
     */
    @NotNull
    private List collectItems(long key) {
        try {
            Object handlerTable = ArgArrays.resolveField(-2507132047719244251L, key).get(this);
            Object[] arguments = ArgArrays.pack();
            int size = (Integer) call(ArgArrays.resolveMethod(-2502121803062920236L, key), handlerTable, arguments);
            ArrayList list = new ArrayList<>(size + 1);
            arguments = ArgArrays.pack(ArgArrays.resolveField(-2506491595296180726L, key).get(this));
            call(ArgArrays.resolveMethod(-2520917448688038702L, key), list, arguments);
            Object table = ArgArrays.resolveField(-2507132047719244251L, key).get(this);
            arguments = ArgArrays.pack();
            // The table's values are added after the single field value, so that value comes first
            // in the returned list.
            Object values = call(ArgArrays.resolveMethod(-2388123350524202013L, key), table, arguments);
            arguments = ArgArrays.pack(values);
            call(ArgArrays.resolveMethod(-2506293439679414430L, key), list, arguments);
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reassembles the long key and finds the current host; when there is one, it passes a list
     * derived from that host to an update method. It does nothing further when
     * ControlFlags.primary() is set or the host is null.
     */
    @Override
    public void refresh(int keyHigh, byte keyMiddle, int keyLow) {
        try {
            // Reverses the three-way split: the byte is shifted to the top and back down to bits
            // 24 to 31, so a negative byte still gives its unsigned bits. Parts 0x12, (byte) 0xB9
            // and 0x56789A give the key 0x12B956789A.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long hostKey = key ^ 0x37ccc9dc853eL;
            int hostHigh = (int) (hostKey >>> 32);
            int hostMiddle = (int) (hostKey << 32 >>> 56);
            int hostLow = (int) (hostKey << 40 >>> 40);
            long updateKey = key ^ 0x7fa529687221L;
            boolean stop = ControlFlags.primary();
            Object[] arguments = ArgArrays.pack(hostHigh, (byte) hostMiddle, hostLow,
                    ArgArrays.resolveField(5837275285230824184L, key).get(null));
            SessionHost host = (SessionHost) call(ArgArrays.resolveMethod(5972447462666652259L, key), this, arguments);
            // The flag is checked after the host lookup, so the lookup runs even when refresh then
            // returns without updating.
            if (stop) {
                return;
            }
            if (host == null) {
                return;
            }
            Object updateTarget = ArgArrays.resolveField(5852747483973987802L, key).get(null);
            arguments = ArgArrays.pack(host);
            // The list is computed from the host and passed, with the update key and a static
            // target, to the update method on this.
            Object items = call(ArgArrays.resolveMethod(5843100853576927201L, key), this, arguments);
            arguments = ArgArrays.pack(updateKey, updateTarget, items);
            call(ArgArrays.resolveMethod(5926289894568191325L, key), this, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Acts on an item only when a boolean field of this allows it, the item has a given NodeKind
     * and descriptor checks pass; it then calls a method on the banner and sets the field to true.
     * With ControlFlags.primary() clear, a true field makes each later call return at once.
     */
    private void process(long key, BannerModel item) {
        try {
            long propertyKey = key ^ 0x3e9e70204a0fL;
            int propertyHigh = (int) (propertyKey >>> 32);
            int propertyMiddle = (int) (propertyKey << 32 >>> 56);
            int propertyLow = (int) (propertyKey << 40 >>> 40);
            long readyKey = key ^ 0x7a1163b4af80L;
            long blockedKey = key ^ 0x45efcdf42771L;
            long childrenKey = key ^ 0x5522ae4a38f2L;
            long applyKey = key ^ 0x1d4a790d9a3fL;
            boolean flag = ControlFlags.primary();
            BannerModel candidate;
            select: {
                boolean accepted;
                // With the flag set, the field must already be true to go on, and the item is cast
                // without an instanceof test; with it clear, the field must be false and the item
                // must be a BaseBannerModel.
                check: {
                    accepted = ArgArrays.resolveField(-7051517182375285057L, key).getBoolean(this);
                    if (flag) {
                        break check;
                    }
                    if (accepted) {
                        return;
                    }
                    candidate = item;
                    if (flag) {
                        break select;
                    }
                    accepted = candidate instanceof BaseBannerModel;
                }
                if (!accepted) {
                    return;
                }
                candidate = item;
            }
            BaseBannerModel banner = (BaseBannerModel) candidate;
            Object descriptorCandidate;
            resolve: {
                Object[] arguments = ArgArrays.pack(propertyHigh, (byte) propertyMiddle, propertyLow,
                        ArgArrays.resolveField(-7058028890623829806L, key).get(null));
                // The kind is read from the item with split key parts and a static field, then
                // compared by reference with a static NodeKind constant; any other object returns.
                Object kind = call(ArgArrays.resolveMethod(-7052868902400421762L, key), item, arguments);
                if (kind != (NodeKind) ArgArrays.resolveField(-7058301505548802797L, key).get(null)) {
                    return;
                }
                descriptorCandidate = banner;
                // With the flag set, the banner itself serves as the descriptor. With it clear, a
                // static method shaped like isReady must return true, and the descriptor is then
                // read from the item using a second static field.
                if (flag) {
                    break resolve;
                }
                arguments = ArgArrays.pack(descriptorCandidate, readyKey);
                boolean ready = (Boolean) call(ArgArrays.resolveMethod(-7050626636322381540L, key), null, arguments);
                if (!ready) {
                    return;
                }
                arguments = ArgArrays.pack(propertyHigh, (byte) propertyMiddle, propertyLow,
                        ArgArrays.resolveField(-7057405877017461476L, key).get(null));
                descriptorCandidate = call(ArgArrays.resolveMethod(-7052868902400421762L, key), item, arguments);
            }
            NodeDescriptor descriptor = (NodeDescriptor) descriptorCandidate;
            Object state;
            // For a positive key with the flag clear, a blocked descriptor returns and the child
            // list is fetched twice. The banner is then acted on when that list is null or when a
            // no-argument Boolean call on it returns true. Every return path leaves the guard
            // field unchanged.
            apply: {
                evaluate: {
                    boolean skip;
                    recheck: {
                        loaded: {
                            state = descriptor;
                            skip = flag;
                            // A non-positive key skips the blocked check and goes to the child
                            // step with skip equal to the flag.
                            if (key <= 0L) {
                                break recheck;
                            }
                            if (skip) {
                                break loaded;
                            }
                            Object[] arguments = ArgArrays.pack(blockedKey);
                            boolean blocked = (Boolean) call(ArgArrays.resolveMethod(-7058391137221937210L, key), state,
                                    arguments);
                            if (blocked) {
                                return;
                            }
                            arguments = ArgArrays.pack(childrenKey);
                            state = call(ArgArrays.resolveMethod(-7059276139016052847L, key), descriptor, arguments);
                        }
                        if (key < 0L) {
                            break evaluate;
                        }
                        skip = flag;
                    }
                    children: {
                        if (skip) {
                            break children;
                        }
                        // A null child list jumps straight to the action below, past the cast to
                        // List and the Boolean call.
                        if (state == null) {
                            break apply;
                        }
                        Object[] arguments = ArgArrays.pack(childrenKey);
                        state = call(ArgArrays.resolveMethod(-7059276139016052847L, key), descriptor, arguments);
                    }
                    List children = (List) state;
                    Object[] arguments = ArgArrays.pack();
                    state = call(ArgArrays.resolveMethod(-7132815534768017900L, key), children, arguments);
                }
                boolean applicable = (Boolean) state;
                if (applicable) {
                    break apply;
                }
                return;
            }
            Object[] arguments = ArgArrays.pack(applyKey);
            // The field is set only after the banner call returns normally, so a throw from that
            // call leaves the field as it was for a later attempt.
            call(ArgArrays.resolveMethod(-7052335923016236443L, key), banner, arguments);
            ArgArrays.resolveField(-7051517182375285057L, key).setBoolean(this, true);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reports whether a session's descriptor has one specific status, compared by reference with a
     * static Status constant. With ControlFlags.secondary() set and a positive key, a null
     * descriptor or a blocked one gives false before the status is read.
     */
    private static boolean isReady(@NotNull SharingSession session, long key) {
        try {
            long propertyKey = key ^ 0x448f1394e58fL;
            int propertyHigh = (int) (propertyKey >>> 32);
            int propertyMiddle = (int) (propertyKey << 32 >>> 56);
            int propertyLow = (int) (propertyKey << 40 >>> 40);
            long blockedKey = key ^ 0x3ffeae4088f1L;
            long statusKey = key ^ 0x2f33cdfe9772L;
            boolean flag = ControlFlags.secondary();
            Object descriptorCandidate;
            // With the flag clear, the session object itself is cast and later compared; with it
            // set, the descriptor is fetched from the session with split key parts and a static
            // field.
            resolve: {
                descriptorCandidate = session;
                if (!flag) {
                    break resolve;
                }
                Object[] arguments = ArgArrays.pack(propertyHigh, (byte) propertyMiddle, propertyLow,
                        ArgArrays.resolveField(3582347748570640742L, key).get(null));
                descriptorCandidate = call(ArgArrays.resolveMethod(3575672324159094782L, key), session, arguments);
            }
            NodeDescriptor descriptor = (NodeDescriptor) descriptorCandidate;
            Object status;
            evaluate: {
                boolean proceed;
                check: {
                    status = descriptor;
                    proceed = flag;
                    // A non-positive key skips the null test; with the flag set it still reaches
                    // the blocked check and the status read, and with it clear the descriptor
                    // itself is compared.
                    if (key <= 0L) {
                        break check;
                    }
                    if (proceed) {
                        if (status == null) {
                            return false;
                        }
                        status = descriptor;
                    }
                    if (key <= 0L) {
                        break evaluate;
                    }
                    proceed = flag;
                }
                if (!proceed) {
                    break evaluate;
                }
                Object[] arguments = ArgArrays.pack(blockedKey);
                boolean blocked = (Boolean) call(ArgArrays.resolveMethod(3570216206095505478L, key), status, arguments);
                if (blocked) {
                    return false;
                }
                arguments = ArgArrays.pack(statusKey);
                status = call(ArgArrays.resolveMethod(3569124496033591313L, key), descriptor, arguments);
            }
            // Reference comparison: only the exact constant object yields true, and an equal but
            // distinct object gives false.
            if (status == (Status) ArgArrays.resolveField(3647231490419793393L, key).get(null)) {
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a LinkedHashMap filled by three lookups in fixed order: GroupBannerModel, then
     * BaseBannerModel, then DetailBannerModel. Each lookup's result gets a consumer that passes a
     * static key field and the found item to a method on the map, so the map's iteration order
     * follows these lookups.
     */
    private Map buildHandlers(int keyHigh, byte keyMiddle, int keyLow, @NotNull List items) {
        try {
            // Same reassembly as in refresh; findKey is the only derived key, and all three
            // searches share it.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long findKey = key ^ 0x69f5df3abb79L;
            LinkedHashMap map = new LinkedHashMap<>();
            Object[] arguments = ArgArrays.pack(items, GroupBannerModel.class, findKey);
            Object group = call(ArgArrays.resolveMethod(-404310599946058959L, key), this, arguments);
            // Each consumer uses its own fixed key and static field, so each type's entry is
            // stored through its own field value.
            arguments = ArgArrays.pack((Consumer<BannerModel>) found -> {
                try {
                    long lambdaKey = 93412047569543L;
                    Object[] entryArgs = ArgArrays.pack(
                            ArgArrays.resolveField(-4333297493748364947L, lambdaKey).get(null), found);
                    call(ArgArrays.resolveMethod(-4388219745379772115L, lambdaKey), map, entryArgs);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            call(ArgArrays.resolveMethod(-459390242080795195L, key), group, arguments);
            arguments = ArgArrays.pack(items, BaseBannerModel.class, findKey);
            Object base = call(ArgArrays.resolveMethod(-404310599946058959L, key), this, arguments);
            arguments = ArgArrays.pack((Consumer<BannerModel>) found -> {
                try {
                    long lambdaKey = 60277414289852L;
                    Object[] entryArgs = ArgArrays.pack(
                            ArgArrays.resolveField(-2240906272647514275L, lambdaKey).get(null), found);
                    call(ArgArrays.resolveMethod(-2296119738205685226L, lambdaKey), map, entryArgs);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            call(ArgArrays.resolveMethod(-459390242080795195L, key), base, arguments);
            arguments = ArgArrays.pack(items, DetailBannerModel.class, findKey);
            Object detail = call(ArgArrays.resolveMethod(-404310599946058959L, key), this, arguments);
            arguments = ArgArrays.pack((Consumer<BannerModel>) found -> {
                try {
                    long lambdaKey = 14183558594073L;
                    Object[] entryArgs = ArgArrays.pack(
                            ArgArrays.resolveField(-4664647150413959442L, lambdaKey).get(null), found);
                    call(ArgArrays.resolveMethod(-4645549364836964941L, lambdaKey), map, entryArgs);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            call(ArgArrays.resolveMethod(-459390242080795195L, key), detail, arguments);
            return map;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the first item whose runtime class is type or a subtype of it through a static method
     * returning an Optional. ContainerUtil.find gives null when nothing matches, and that null is
     * what the static method receives. For BaseBannerModel, a subclass instance earlier in the
     * list wins over an exact match later.
     */
    private Optional findItem(List items, Class type, long key) {
        try {
            Object[] arguments = ArgArrays.pack((BannerModel) ContainerUtil.find(items,
                    item -> type.isAssignableFrom(((BannerModel) item).getClass())));
            return (Optional) call(ArgArrays.resolveMethod(4820551290351806920L, key), null, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Invokes reflectively and rethrows the exception raised by the invoked method itself
    private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
        // Method.invoke wraps anything the target throws in InvocationTargetException; unwrapping
        // here passes the target's own exception up, while access and argument errors from invoke
        // itself propagate unchanged.
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Returns a table string, decoding it on first use and caching it so that later calls reaching
     * the same index get the same interned object. The index comes from id, key and a constant
     * masked to 16 bits, and seed and key feed the two running XOR keys.
     */
    private static String decrypt(int id, int seed, int key) {
        int index = (id ^ key ^ 0x2b2d) & 0xffff;
        // Because the cache is keyed only by index, two calls that reduce to the same index share
        // one result even if their seeds differ.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            // The low byte of the first encoded character picks an offset from a 256-way lookup:
            // cases 0 to 254, plus the default, which covers only 255.
            switch (chars[0] & 0xff) {
                case 0: offset = 212; break;
                case 1: offset = 111; break;
                case 2: offset = 157; break;
                case 3: offset = 62; break;
                case 4: offset = 155; break;
                case 5: offset = 140; break;
                case 6: offset = 162; break;
                case 7: offset = 94; break;
                case 8: offset = 198; break;
                case 9: offset = 2; break;
                case 10: offset = 29; break;
                case 11: offset = 26; break;
                case 12: offset = 45; break;
                case 13: offset = 108; break;
                case 14: offset = 139; break;
                case 15: offset = 216; break;
                case 16: offset = 56; break;
                case 17: offset = 96; break;
                case 18: offset = 9; break;
                case 19: offset = 159; break;
                case 20: offset = 57; break;
                case 21: offset = 236; break;
                case 22: offset = 235; break;
                case 23: offset = 210; break;
                case 24: offset = 151; break;
                case 25: offset = 240; break;
                case 26: offset = 120; break;
                case 27: offset = 206; break;
                case 28: offset = 181; break;
                case 29: offset = 36; break;
                case 30: offset = 12; break;
                case 31: offset = 76; break;
                case 32: offset = 164; break;
                case 33: offset = 30; break;
                case 34: offset = 201; break;
                case 35: offset = 71; break;
                case 36: offset = 146; break;
                case 37: offset = 48; break;
                case 38: offset = 232; break;
                case 39: offset = 16; break;
                case 40: offset = 104; break;
                case 41: offset = 131; break;
                case 42: offset = 217; break;
                case 43: offset = 229; break;
                case 44: offset = 75; break;
                case 45: offset = 145; break;
                case 46: offset = 19; break;
                case 47: offset = 204; break;
                case 48: offset = 15; break;
                case 49: offset = 255; break;
                case 50: offset = 66; break;
                case 51: offset = 147; break;
                case 52: offset = 254; break;
                case 53: offset = 0; break;
                case 54: offset = 137; break;
                case 55: offset = 110; break;
                case 56: offset = 90; break;
                case 57: offset = 109; break;
                case 58: offset = 93; break;
                case 59: offset = 208; break;
                case 60: offset = 114; break;
                case 61: offset = 10; break;
                case 62: offset = 106; break;
                case 63: offset = 144; break;
                case 64: offset = 192; break;
                case 65: offset = 247; break;
                case 66: offset = 190; break;
                case 67: offset = 197; break;
                case 68: offset = 253; break;
                case 69: offset = 221; break;
                case 70: offset = 228; break;
                case 71: offset = 84; break;
                case 72: offset = 87; break;
                case 73: offset = 35; break;
                case 74: offset = 195; break;
                case 75: offset = 171; break;
                case 76: offset = 176; break;
                case 77: offset = 21; break;
                case 78: offset = 202; break;
                case 79: offset = 184; break;
                case 80: offset = 238; break;
                case 81: offset = 243; break;
                case 82: offset = 167; break;
                case 83: offset = 117; break;
                case 84: offset = 97; break;
                case 85: offset = 141; break;
                case 86: offset = 223; break;
                case 87: offset = 209; break;
                case 88: offset = 207; break;
                case 89: offset = 219; break;
                case 90: offset = 152; break;
                case 91: offset = 132; break;
                case 92: offset = 226; break;
                case 93: offset = 211; break;
                case 94: offset = 46; break;
                case 95: offset = 50; break;
                case 96: offset = 100; break;
                case 97: offset = 11; break;
                case 98: offset = 129; break;
                case 99: offset = 34; break;
                case 100: offset = 213; break;
                case 101: offset = 20; break;
                case 102: offset = 214; break;
                case 103: offset = 58; break;
                case 104: offset = 69; break;
                case 105: offset = 170; break;
                case 106: offset = 154; break;
                case 107: offset = 80; break;
                case 108: offset = 203; break;
                case 109: offset = 234; break;
                case 110: offset = 59; break;
                case 111: offset = 222; break;
                case 112: offset = 163; break;
                case 113: offset = 31; break;
                case 114: offset = 60; break;
                case 115: offset = 42; break;
                case 116: offset = 119; break;
                case 117: offset = 242; break;
                case 118: offset = 175; break;
                case 119: offset = 215; break;
                case 120: offset = 86; break;
                case 121: offset = 251; break;
                case 122: offset = 74; break;
                case 123: offset = 191; break;
                case 124: offset = 250; break;
                case 125: offset = 1; break;
                case 126: offset = 51; break;
                case 127: offset = 121; break;
                case 128: offset = 230; break;
                case 129: offset = 199; break;
                case 130: offset = 124; break;
                case 131: offset = 252; break;
                case 132: offset = 70; break;
                case 133: offset = 249; break;
                case 134: offset = 39; break;
                case 135: offset = 112; break;
                case 136: offset = 67; break;
                case 137: offset = 25; break;
                case 138: offset = 123; break;
                case 139: offset = 194; break;
                case 140: offset = 118; break;
                case 141: offset = 182; break;
                case 142: offset = 142; break;
                case 143: offset = 224; break;
                case 144: offset = 77; break;
                case 145: offset = 7; break;
                case 146: offset = 246; break;
                case 147: offset = 244; break;
                case 148: offset = 183; break;
                case 149: offset = 161; break;
                case 150: offset = 64; break;
                case 151: offset = 177; break;
                case 152: offset = 158; break;
                case 153: offset = 17; break;
                case 154: offset = 52; break;
                case 155: offset = 40; break;
                case 156: offset = 248; break;
                case 157: offset = 173; break;
                case 158: offset = 188; break;
                case 159: offset = 174; break;
                case 160: offset = 88; break;
                case 161: offset = 79; break;
                case 162: offset = 116; break;
                case 163: offset = 156; break;
                case 164: offset = 91; break;
                case 165: offset = 54; break;
                case 166: offset = 200; break;
                case 167: offset = 220; break;
                case 168: offset = 83; break;
                case 169: offset = 134; break;
                case 170: offset = 125; break;
                case 171: offset = 53; break;
                case 172: offset = 61; break;
                case 173: offset = 107; break;
                case 174: offset = 27; break;
                case 175: offset = 227; break;
                case 176: offset = 133; break;
                case 177: offset = 150; break;
                case 178: offset = 149; break;
                case 179: offset = 179; break;
                case 180: offset = 135; break;
                case 181: offset = 169; break;
                case 182: offset = 41; break;
                case 183: offset = 95; break;
                case 184: offset = 18; break;
                case 185: offset = 92; break;
                case 186: offset = 130; break;
                case 187: offset = 22; break;
                case 188: offset = 14; break;
                case 189: offset = 23; break;
                case 190: offset = 68; break;
                case 191: offset = 193; break;
                case 192: offset = 153; break;
                case 193: offset = 122; break;
                case 194: offset = 172; break;
                case 195: offset = 165; break;
                case 196: offset = 8; break;
                case 197: offset = 24; break;
                case 198: offset = 44; break;
                case 199: offset = 33; break;
                case 200: offset = 126; break;
                case 201: offset = 245; break;
                case 202: offset = 73; break;
                case 203: offset = 160; break;
                case 204: offset = 5; break;
                case 205: offset = 49; break;
                case 206: offset = 143; break;
                case 207: offset = 82; break;
                case 208: offset = 148; break;
                case 209: offset = 186; break;
                case 210: offset = 180; break;
                case 211: offset = 218; break;
                case 212: offset = 78; break;
                case 213: offset = 63; break;
                case 214: offset = 233; break;
                case 215: offset = 6; break;
                case 216: offset = 38; break;
                case 217: offset = 43; break;
                case 218: offset = 28; break;
                case 219: offset = 105; break;
                case 220: offset = 205; break;
                case 221: offset = 103; break;
                case 222: offset = 127; break;
                case 223: offset = 237; break;
                case 224: offset = 85; break;
                case 225: offset = 196; break;
                case 226: offset = 225; break;
                case 227: offset = 231; break;
                case 228: offset = 4; break;
                case 229: offset = 89; break;
                case 230: offset = 47; break;
                case 231: offset = 37; break;
                case 232: offset = 65; break;
                case 233: offset = 13; break;
                case 234: offset = 32; break;
                case 235: offset = 239; break;
                case 236: offset = 178; break;
                case 237: offset = 101; break;
                case 238: offset = 115; break;
                case 239: offset = 138; break;
                case 240: offset = 168; break;
                case 241: offset = 113; break;
                case 242: offset = 99; break;
                case 243: offset = 3; break;
                case 244: offset = 185; break;
                case 245: offset = 98; break;
                case 246: offset = 102; break;
                case 247: offset = 166; break;
                case 248: offset = 187; break;
                case 249: offset = 128; break;
                case 250: offset = 136; break;
                case 251: offset = 72; break;
                case 252: offset = 189; break;
                case 253: offset = 241; break;
                case 254: offset = 55; break;
                default: offset = 81; break;
            }
            int mixed;
            // Both starting keys subtract the offset modulo 256: for a low byte of 10 and an
            // offset of 200, 10 - 200 = -190, and adding 256 gives 66. The odd key does the same
            // with bits 8 to 15 of seed ^ key.
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys. After each character its key is
            // rotated right by 3 within 8 bits and XORed with the decoded character; 54 rotates to
            // 198, since 54 >>> 3 is 6 and the low 8 bits of 6 | 1728 are 198.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char ch = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interning makes equal decoded strings from different slots the same object, which
            // matches the interned entries the initializer stored.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time and the original throwable
        // escapes unchanged. The RuntimeException return type exists only so that callers can
        // write throw rethrow(thrown), and the method never returns normally.
        throw (T) thrown;
    }
}
