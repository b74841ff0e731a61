/*
 * Builds the content of a notification banner: an HTML message pane, an option wrapper, a card
 * holding a button row and check boxes, and a titled section with two buttons above a spinner
 * label. Most collaborators are reached by reflection: `ArgArrays.resolveMethod` and
 * `ArgArrays.resolveField` map a numeric id plus a long key to a `Method` or `Field`, and each
 * helper derives its own sub-keys by XORing its key with constants. Texts come from `decode`,
 * which lazily turns entries of the table filled by the static block into cached strings. One
 * handler field, read from `this` several times, is shared: subscriptions push its state into the
 * button, check boxes and label, and check-box clicks write back to it. Exceptions raised inside
 * reflective calls are unwrapped and rethrown unchecked through `rethrow`.
 */
package com.intellij.ide.license.ui;

import com.jetbrains.codeWithMe.model.ArgArrays;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.license.TextProvider;
import com.intellij.ide.license.ui.ComponentWrapper;
import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.license.ui.model.BaseHandler;
import com.intellij.ide.license.ui.model.OptionInfo;
import com.intellij.ide.license.ui.model.SessionState;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class CodeWithMeAccessPanel extends NotificationBannerPanel<ActionHandler> {
    /**
     * Table of 33 entries filled once by the static block; `decode` reads an entry by index and
     * never changes it.
     */
    private static final String[] encodedStrings4;
    /**
     * Per-index cache of decoded texts, allocated with all slots null; `decode` fills a slot the
     * first time that index is requested and returns the cached value afterwards.
     */
    private static final String[] decodedStrings4;

    static {
        // Capacity 33 matches the size given to `decodedStrings4`, so both arrays share one index
        // space.
        String[] strings = new String[33];
        int index = 0;
        String source = "";
        int sourceLength = ""
                .length();
        // `shift` is the length of the next chunk to cut from `source`; after each chunk it is
        // reread from the character that follows the chunk, so the source is a run of
        // length-prefixed pieces.
        char shift = '\u001b';
        int pos = -1;
        outer: while (true) {
            // XOR base for the first source; the second source switches this to 127 before its
            // first chunk is cut.
            int charLimit = 46;
            pos++;
            // A chunk starts just after its length character and runs `shift` characters, so `pos`
            // then points at that first character.
            String chunk = source.substring(pos, pos + shift);
            // Mode -1 marks chunks of the first source (handled by the default branch below); mode
            // 0 marks chunks of the second source (case 0).
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charsLength = chars.length;
                int charIdx = 0;
                int remaining = charsLength;
                int limitCopy = charLimit;
                int needMore;
                // Both settings of `needMore` lead to the XOR step for each character; the flag
                // only decides whether the end-of-chunk test runs before the first character or
                // after it.
                if (charsLength <= 1) {
                    needMore = 0;
                } else {
                    needMore = 1;
                }
                while (true) {
                    if (needMore != 0) {
                        // Once every character of the chunk has been XORed, the chunk is interned
                        // and stored at the next free slot of `strings`.
                        if (remaining <= charIdx) {
                            String decodedChunk = new String(chars).intern();
                            switch (currentMode) {
                                case 0:
                                    strings[index++] = decodedChunk;
                                    // Advancing `pos` by the chunk length lands on the next length
                                    // character; while that is still inside the source, the loop
                                    // keeps cutting chunks from the same source.
                                    if ((pos += shift) < sourceLength) {
                                        shift = source.charAt(pos);
                                        break;
                                    }
                                    // End of the second source: the filled table is published and
                                    // the empty cache is sized to match, which `decode` relies on.
                                    encodedStrings4 = strings;
                                    decodedStrings4 = new String[33];
                                    break outer;
                                default:
                                    strings[index++] = decodedChunk;
                                    if ((pos += shift) < sourceLength) {
                                        shift = source.charAt(pos);
                                        continue outer;
                                    }
                                    // End of the first source: the state is reset to read the
                                    // second source, starting with a chunk length of 19 and `pos`
                                    // at -1 so that the increment below lands on 0.
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    shift = '\u0013';
                                    pos = -1;
                                    break;
                            }
                            // Reached only after switching sources, so every chunk of the second
                            // source uses 127 as the XOR base and mode 0.
                            charLimit = 127;
                            pos++;
                            chunk = source.substring(pos, pos + shift);
                            mode = 0;
                            break;
                        }
                        needMore = 0;
                        continue;
                    }
                    // Each pass XORs one character with the base key combined with a mask chosen
                    // by position modulo 7; for example, index 0 with base 46 uses 46 ^ 54 = 24.
                    int key = limitCopy;
                    char[] target = chars;
                    int targetIdx = charIdx;
                    while (true) {
                        char c1 = target[targetIdx];
                        int mask;
                        switch (charIdx % 7) {
                            case 0:
                                mask = 54;
                                break;
                            case 1:
                                mask = 24;
                                break;
                            case 2:
                                mask = 69;
                                break;
                            case 3:
                                mask = 7;
                                break;
                            case 4:
                                mask = 71;
                                break;
                            case 5:
                                mask = 12;
                                break;
                            default:
                                mask = 10;
                                break;
                        }
                        // XOR is its own inverse, so applying the same key and mask again would
                        // restore the original character.
                        target[targetIdx] = (char) (c1 ^ (key ^ mask));
                        charIdx++;
                        // The base key is 46 or 127 for the two sources and never zero, so each
                        // pass handles exactly one character and then returns to the end-of-chunk
                        // test.
                        if (limitCopy != 0) {
                            needMore = 1;
                            break;
                        }
                        key = limitCopy;
                        target = chars;
                        targetIdx = limitCopy;
                    }
                }
            }
        }
    }

    /**
     * The title is looked up through `TextProvider.text` with a sub-key of `l` and a decoded text
     * key; the last three arguments are `l ^ 0x12d12f9c34cfL` split into its high 32 bits, bits 24
     * to 31 as a byte, and its low 24 bits. For example, 0x123456789ABC splits into 0x1234, 0x56
     * and 0x789ABC.
     */
    CodeWithMeAccessPanel(@NotNull ActionHandler actionHandler, long l) {
        super(actionHandler, TextProvider.text(l ^ 0x7e0f81ec7791L, decode(-1284748140 - -27707, 1284748140 - 22470, (int) l)),
                (int) ((l ^ 0x12d12f9c34cfL) >>> 32), (byte) (int) ((l ^ 0x12d12f9c34cfL) << 32 >>> 56),
                (int) ((l ^ 0x12d12f9c34cfL) << 40 >>> 40));
    }

    @Override
    @NotNull
    JPanel createContentPanel(long l) {
        try {
            // Every sub-key is `l` XOR a constant; callees that take three parts receive the same
            // high, byte and low split that the constructor uses, and callees that take a long
            // receive the whole sub-key.
            long panelKey = l ^ 0x31599d70a49eL;
            int panelKeyHigh = (int) (panelKey >>> 32);
            int panelKeyByte = (int) (panelKey << 32 >>> 56);
            int panelKeyLow = (int) (panelKey << 40 >>> 40);
            long messageKey = l ^ 0x5915801832ffL;
            long buttonKey = l ^ 0x55678cfb140bL;
            int buttonKeyHigh = (int) (buttonKey >>> 32);
            int buttonKeyByte = (int) (buttonKey << 32 >>> 56);
            int buttonKeyLow = (int) (buttonKey << 40 >>> 40);
            long listenerKey = l ^ 0x7b57e2ff0f03L;
            int listenerKeyHigh = (int) (listenerKey >>> 32);
            int listenerKeyByte = (int) (listenerKey << 32 >>> 56);
            int listenerKeyLow = (int) (listenerKey << 40 >>> 40);
            long secondButtonKey = l ^ 0x3433f5ab01a8L;
            long rowKey = l ^ 0x4f9b85ff76cL;
            int rowKeyHigh = (int) (rowKey >>> 32);
            int rowKeyByte = (int) (rowKey << 32 >>> 56);
            int rowKeyLow = (int) (rowKey << 40 >>> 40);
            long columnKey = l ^ 0x13f2455135b2L;
            long enabledRowKey = l ^ 0x5dfcbea2b37eL;
            long cardKey = l ^ 0x25584d049cc4L;
            int cardKeyHigh = (int) (cardKey >>> 32);
            int cardKeyByte = (int) (cardKey << 32 >>> 56);
            int cardKeyLow = (int) (cardKey << 40 >>> 40);
            long wrapperKey = l ^ 0x161a47c6501dL;
            int wrapperKeyHigh = (int) (wrapperKey >>> 32);
            int wrapperKeyByte = (int) (wrapperKey << 32 >>> 56);
            int wrapperKeyLow = (int) (wrapperKey << 40 >>> 40);
            long sectionKey = l ^ 0x4dafa0ad36b7L;
            // The root panel is created reflectively with a `GridBagLayout`; every later
            // `panel.add` in this method relies on that layout to honour the `GridBag`
            // constraints.
            Object[] panelArgs = ArgArrays.pack(new GridBagLayout(), panelKeyHigh, (byte) panelKeyByte,
                    panelKeyLow);
            Method createPanel = ArgArrays.resolveMethod(-3415850990523587687L, l);
            JBPanel panel;
            try {
                // Each reflective call unwraps `InvocationTargetException`, so the exception
                // thrown inside the target reaches the outer catch, and from there the caller, in
                // its own type.
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Fill 1 is `GridBagConstraints.BOTH` and anchor 18 is `NORTHWEST`; with weightx 1.0,
            // each cell stretches to the full width and keeps content in the top left corner.
            GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
            // The same message method id, called with `messageKey`, a decoded text key and an
            // empty argument array, resolves every text in this method: button text, pane HTML,
            // label text and section title.
            Object[] buttonTextArgs = ArgArrays.pack(messageKey,
                    decode(-1298641560 - -(char) -20424, 1298641560 - 22159, (int) l), new Object[0]);
            Method buttonTextMethod = ArgArrays.resolveMethod(-3190877547651362591L, l);
            Object buttonText;
            try {
                buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reads the handler field of `this` through reflection; the same field id is read
            // again below, cast to `ActionHandler` or `BaseHandler`, so all parts of the panel
            // share one handler object.
            ActionHandler handler = (ActionHandler) ArgArrays.resolveField(-3415810790168830473L, l).get(this);
            Object[] handlerArgs = ArgArrays.pack(handler);
            Method prepareHandler = ArgArrays.resolveMethod(-3422216396349238032L, l);
            try {
                // A static step is applied to the handler before the button is built, so the
                // button and the subscriptions below see the handler after that step.
                prepareHandler.invoke(null, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button's click action runs `handler.perform()` on the handler read just above.
            Object[] buttonArgs = ArgArrays.pack(buttonKeyHigh, buttonText,
                    (Runnable) () -> handler.perform(), (byte) buttonKeyByte, buttonKeyLow);
            Method createButton = ArgArrays.resolveMethod(-3441754738485462711L, l);
            JButton button;
            try {
                button = (JButton) createButton.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The pane's style sheet layers two loaded sheets over the default one. The editor kit
            // is installed before `setText`, because replacing the kit afterwards would reset the
            // document and drop the parsed HTML.
            JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
            styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(-1298641560 - -(char) -20421,
                    -1298641560 - -(char) -22693, (int) l)));
            styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(-1298641560 - -(char) -20422,
                    1298641560 - 28574, (int) l)));
            pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
            Object[] paneTextArgs = ArgArrays.pack(messageKey,
                    decode(-1298641560 - -(char) -20419, 1298641560 - (char) -31197, (int) l), new Object[0]);
            Method paneTextMethod = ArgArrays.resolveMethod(-3190877547651362591L, l);
            String paneText;
            try {
                paneText = (String) paneTextMethod.invoke(null, paneTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            pane.setText(paneText);
            Object[] labelTextArgs = ArgArrays.pack(messageKey,
                    decode(-1298641560 - -(char) -20420, 1298641560 - (char) -32499, (int) l), new Object[0]);
            Method labelTextMethod = ArgArrays.resolveMethod(-3190877547651362591L, l);
            String labelText;
            try {
                labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The label pairs its text with the default animated spinner icon, and 10 is
            // `SwingConstants.LEADING`. It starts hidden, with a 14-pixel top gap, and only the
            // session-state subscription below makes it visible.
            JLabel label = new JLabel(labelText, AnimatedIcon.Default.INSTANCE, 10);
            label.setBorder(JBUI.Borders.emptyTop(14));
            label.setVisible(false);
            ActionHandler stateHandler = (ActionHandler) ArgArrays.resolveField(-3415810790168830473L, l)
                    .get(this);
            // Subscribes a `SessionState` consumer on the handler under a key read from a static
            // field; each state update re-evaluates the label's visibility.
            Object[] listenerArgs = ArgArrays.pack(listenerKeyHigh,
                    ArgArrays.resolveField(-3407530907627148203L, l).get(null),
                    (Consumer<SessionState>) state -> {
                try {
                    // The lambda uses a fixed key of its own instead of the enclosing `l` to
                    // resolve the reflective check it calls on the state.
                    long lambdaKey = 137258868700113L;
                    long checkKey = lambdaKey ^ 0x11458360c8f1L;
                    int[] flags = FlagRegistry.flags();
                    boolean visible;
                    // When `FlagRegistry.flags()` returns a non-null value, a null state hides the
                    // label without calling the check; otherwise the check, invoked on the state,
                    // returns the visibility as a `Boolean`.
                    if (flags != null && state == null) {
                        visible = false;
                    } else {
                        Object[] checkArgs = ArgArrays.pack(checkKey);
                        Method check = ArgArrays.resolveMethod(8181872850484467782L, lambdaKey);
                        try {
                            visible = (Boolean) check.invoke(state, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    label.setVisible(visible);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (byte) listenerKeyByte, listenerKeyLow);
            Method subscribe = ArgArrays.resolveMethod(-3404923307034553481L, l);
            try {
                subscribe.invoke(stateHandler, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The row receives the main button first and a second button built by an instance
            // method second, in that order.
            JComponent[] buttons = new JComponent[2];
            buttons[0] = button;
            Object[] secondButtonArgs = ArgArrays.pack(secondButtonKey);
            Method createSecondButton = ArgArrays.resolveMethod(-3449662834801974992L, l);
            JButton secondButton;
            try {
                secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            Object[] rowArgs = ArgArrays.pack(rowKeyHigh, (byte) rowKeyByte, rowKeyLow, buttons);
            Method createRow = ArgArrays.resolveMethod(-3449476819387469966L, l);
            Object row;
            try {
                row = createRow.invoke(null, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The arguments (row, label, key) match the parameter order of `createColumnPanel`,
            // which stacks the row above the spinner label.
            Object[] columnArgs = ArgArrays.pack(row, label, columnKey);
            Method createColumn = ArgArrays.resolveMethod(-3374210809160092451L, l);
            JPanel column;
            try {
                column = (JPanel) createColumn.invoke(null, columnArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object cardOwner = ArgArrays.resolveField(-3416406267513483782L, l).get(this);
            BaseHandler cardModel = (BaseHandler) ArgArrays.resolveField(-3415810790168830473L, l).get(this);
            JBPanel cardPanel = new JBPanel();
            // The arguments (key, handler, button) match the parameter order of
            // `createEnabledRow`; that row ties the button's enabled state to the handler and
            // holds the check boxes.
            Object[] enabledRowArgs = ArgArrays.pack(enabledRowKey,
                    (ActionHandler) ArgArrays.resolveField(-3415810790168830473L, l).get(this), button);
            Method createEnabled = ArgArrays.resolveMethod(-3374157546562731133L, l);
            Object enabledRow;
            try {
                enabledRow = createEnabled.invoke(this, enabledRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The card is built from an owner field of `this`, the shared handler as its model, a
            // fresh `JBPanel`, the enabled row, two nulls and `false`; the key parts are mixed
            // into the argument list in the order the resolved method expects.
            Object[] cardArgs = ArgArrays.pack(cardOwner, cardKeyHigh, cardModel, cardPanel, enabledRow,
                    (byte) cardKeyByte, null, null, cardKeyLow, false);
            Method createCard = ArgArrays.resolveMethod(-3361255127814823981L, l);
            CardPanel card;
            try {
                card = (CardPanel) createCard.invoke(null, cardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Grid order, top to bottom: the HTML pane spanning the whole line, then the option
            // wrapper, then the card, then the section.
            panel.add(pane, bag.nextLine().next().coverLine());
            // The arguments (high part, handler, byte, low part) match the parameter order of
            // `createComponentWrapper`.
            Object[] wrapperArgs = ArgArrays.pack(wrapperKeyHigh,
                    (ActionHandler) ArgArrays.resolveField(-3415810790168830473L, l).get(this),
                    (byte) wrapperKeyByte, wrapperKeyLow);
            Method createWrapper = ArgArrays.resolveMethod(-3374056263209588682L, l);
            JComponent wrapper;
            try {
                wrapper = (JComponent) createWrapper.invoke(null, wrapperArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.add(wrapper, bag.nextLine().next());
            panel.add(card, bag.nextLine().next());
            BaseHandler sectionModel = (BaseHandler) ArgArrays.resolveField(-3415810790168830473L, l)
                    .get(this);
            Object[] sectionTitleArgs = ArgArrays.pack(messageKey,
                    decode(-1298641560 - -(char) -20417, 1298641560 - 24726, (int) l), new Object[0]);
            Method sectionTitleMethod = ArgArrays.resolveMethod(-3190877547651362591L, l);
            Object sectionTitle;
            try {
                sectionTitle = sectionTitleMethod.invoke(null, sectionTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sectionArgs = ArgArrays.pack(sectionModel, column, sectionTitle, null, false,
                    sectionKey);
            Method createSection = ArgArrays.resolveMethod(-3416767049767505332L, l);
            CardPanel section;
            try {
                section = (CardPanel) createSection.invoke(this, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The section is inset 16 pixels from the card above it; weighty 1.0 makes it the only
            // row that takes extra vertical space, so the rows above keep their preferred heights.
            panel.add(section, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JPanel createColumnPanel(@NotNull JComponent component, @NotNull JComponent component1, long l) {
        try {
            long panelKey = l ^ 0x7d746d89461fL;
            // Without a new panel, the fallback panel is `component` when `FlagRegistry.flags()`
            // returns null, and `component1` otherwise.
            int[] flags = FlagRegistry.flags();
            Object value = component;
            if (flags != null) {
                value = component1;
            }
            // Only a positive key creates a new panel; otherwise the value above is used as the panel.
            if (l > 0L) {
                Object[] panelArgs = ArgArrays.pack(panelKey);
                Method createPanel = ArgArrays.resolveMethod(-1934848397439801516L, l);
                try {
                    value = createPanel.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) value;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            // The horizontal group is parallel and leading-aligned, and the vertical group is
            // sequential, so the two components stack top to bottom with their left edges aligned.
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            // Groups are installed before components are added; `GroupLayout` reads group contents
            // at layout time, so filling them afterwards still takes effect.
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            horizontalGroup.addComponent(component).addComponent(component1);
            // The trailing gap grows from 0 to 32767 (`Short.MAX_VALUE`), so it absorbs any extra
            // height and keeps both components pinned to the top.
            verticalGroup.addComponent(component).addComponent(component1).addGap(0, 0, 32767);
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent createComponentWrapper(@NotNull int keyHigh, @NotNull ActionHandler handler, byte keyByte,
            int keyLow) {
        try {
            // Rebuilds the 48-bit key from its three parts: the high int shifted to bits 32 and
            // up, the byte masked into bits 24 to 31 (the shifts discard its sign extension), and
            // the low int masked to 24 bits. For example, 0x1234, 0x56 and 0x789ABC give back
            // 0x123456789ABC.
            long l = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long optionKey = l ^ 0x7b4d9f654acL;
            int optionKeyHigh = (int) (optionKey >>> 32);
            int optionKeyByte = (int) (optionKey << 32 >>> 56);
            int optionKeyLow = (int) (optionKey << 40 >>> 40);
            long wrapperKey = l ^ 0x302adf9456cfL;
            int wrapperKeyHigh = (int) (wrapperKey >>> 32);
            int wrapperKeyByte = (int) (wrapperKey << 32 >>> 56);
            int wrapperKeyLow = (int) (wrapperKey << 40 >>> 40);
            // The option is fetched from the handler under a key read from a static field, and the
            // wrapper is built around it with its own split sub-key.
            Object[] optionArgs = ArgArrays.pack(optionKeyHigh, (byte) optionKeyByte, optionKeyLow,
                    ArgArrays.resolveField(-9124995026471004937L, l).get(null));
            Method getOption = ArgArrays.resolveMethod(-9170432530064601379L, l);
            Object option;
            try {
                option = getOption.invoke(handler, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new ComponentWrapper(wrapperKeyHigh, (OptionInfo) option, (byte) wrapperKeyByte, wrapperKeyLow);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent createEnabledRow(@NotNull long l, @NotNull ActionHandler handler, @NotNull JButton button) {
        try {
            long panelKey = l ^ 0x337a967ac0d3L;
            long enabledKey = l ^ 0x26ab5c5dbc7dL;
            int enabledKeyHigh = (int) (enabledKey >>> 32);
            int enabledKeyByte = (int) (enabledKey << 32 >>> 56);
            int enabledKeyLow = (int) (enabledKey << 40 >>> 40);
            long checkBoxRowKey = l ^ 0x45da6991750fL;
            long optionKey = l ^ 0x4c522092b7cfL;
            int optionKeyHigh = (int) (optionKey >>> 32);
            int optionKeyByte = (int) (optionKey << 32 >>> 56);
            int optionKeyLow = (int) (optionKey << 40 >>> 40);
            long optionRowKey = l ^ 0x619ebf81244L;
            Object value = button;
            // Only a non-negative key creates a new panel; otherwise the button is used as the panel.
            if (l >= 0L) {
                Object[] panelArgs = ArgArrays.pack(panelKey);
                Method createPanel = ArgArrays.resolveMethod(7199645761513873816L, l);
                try {
                    value = createPanel.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With the reflective path skipped, the cast requires the button object itself to be a
            // `JBPanel`.
            JBPanel panel = (JBPanel) value;
            GroupLayout layout = new GroupLayout(panel);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            panel.setLayout(layout);
            // Subscribes a `Boolean` consumer on the handler under a static-field key, so every
            // enabled-state update from the handler enables or disables the main button.
            Object[] enabledArgs = ArgArrays.pack(enabledKeyHigh,
                    ArgArrays.resolveField(7079195051154326771L, l).get(null),
                    (Consumer<Boolean>) enabled -> button.setEnabled(enabled), (byte) enabledKeyByte, enabledKeyLow);
            Method subscribe = ArgArrays.resolveMethod(7188050353473150985L, l);
            try {
                subscribe.invoke(handler, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The arguments match the parameter order of `layoutCheckBoxRow`, which appends the
            // first check box, its wrapper and its description pane to the groups shared with this
            // panel.
            Object[] checkBoxRowArgs = ArgArrays.pack(handler, layout, checkBoxRowKey, horizontalGroup,
                    verticalGroup);
            Method layoutCheckBoxRow = ArgArrays.resolveMethod(7085811923988210316L, l);
            try {
                layoutCheckBoxRow.invoke(this, checkBoxRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A second option is looked up under a different static-field key; when it is null, no
            // extra row is added.
            Object[] optionArgs = ArgArrays.pack(optionKeyHigh, (byte) optionKeyByte, optionKeyLow,
                    ArgArrays.resolveField(7070949980876077966L, l).get(null));
            Method getOption = ArgArrays.resolveMethod(7196576100304350654L, l);
            Object optionValue;
            try {
                optionValue = getOption.invoke(handler, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            OptionInfo option = (OptionInfo) optionValue;
            // The extra option row is added only when the key is strictly positive and the option
            // exists, and it always goes below the check-box row because both append to the same
            // sequential vertical group.
            if (l > 0L && option != null) {
                Object[] optionRowArgs = ArgArrays.pack(handler, optionRowKey, layout, horizontalGroup,
                        verticalGroup, option);
                Method layoutOptionRow = ArgArrays.resolveMethod(7085745476504935703L, l);
                try {
                    layoutOptionRow.invoke(null, optionRowArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Groups remain attached to the returned panel's layout, so components appended by the
            // two row helpers are laid out with it.
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void layoutCheckBoxRow(@NotNull ActionHandler handler, @NotNull GroupLayout layout, @NotNull long l,
            @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup) {
        try {
            long messageKey = l ^ 0x4133572bf48eL;
            long checkBoxKey = l ^ 0x1642aaea2d45L;
            int checkBoxKeyHigh = (int) (checkBoxKey >>> 32);
            int checkBoxKeyByte = (int) (checkBoxKey << 32 >>> 56);
            int checkBoxKeyLow = (int) (checkBoxKey << 40 >>> 40);
            long selectionKey = l ^ 0x637135ccc972L;
            int selectionKeyHigh = (int) (selectionKey >>> 32);
            int selectionKeyByte = (int) (selectionKey << 32 >>> 56);
            int selectionKeyLow = (int) (selectionKey << 40 >>> 40);
            long setupKey = l ^ 0x517571e9f77L;
            int setupKeyHigh = (int) (setupKey >>> 32);
            int setupKeyByte = (int) (setupKey << 32 >>> 56);
            int setupKeyLow = (int) (setupKey << 40 >>> 40);
            long paneKey = l ^ 0x7db335f5cfdcL;
            long optionKey = l ^ 0x9884903c2c0L;
            int optionKeyHigh = (int) (optionKey >>> 32);
            int optionKeyByte = (int) (optionKey << 32 >>> 56);
            int optionKeyLow = (int) (optionKey << 40 >>> 40);
            long wrapperKey = l ^ 0x3e164f61c0a3L;
            int wrapperKeyHigh = (int) (wrapperKey >>> 32);
            int wrapperKeyByte = (int) (wrapperKey << 32 >>> 56);
            int wrapperKeyLow = (int) (wrapperKey << 40 >>> 40);
            long indentKey = l ^ 0x3160e4c7833L;
            Object value = verticalGroup;
            // Only a non-negative key fetches the label text; the result is then cast to `String`
            // for the check box.
            if (l >= 0L) {
                Object[] textArgs = ArgArrays.pack(messageKey,
                        decode(1705744980 - 24189, -1705744980 - -28816, (int) l), new Object[0]);
                Method textMethod = ArgArrays.resolveMethod(1569119503987201680L, l);
                try {
                    value = textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) value;
            // `text + ""` passes a non-null string to the check-box factory: a null text becomes
            // the four characters "null".
            Object[] checkBoxArgs = ArgArrays.pack(checkBoxKeyHigh, (byte) checkBoxKeyByte,
                    checkBoxKeyLow, text + "");
            Method createCheckBox = ArgArrays.resolveMethod(1605779059316504743L, l);
            JCheckBox box;
            try {
                box = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Two-way binding: the subscription copies each selection value from the handler into
            // the box, and the action listener below writes the box's new state back to the
            // handler. `setSelected` fires no action event, so the two directions do not loop.
            Object[] selectionArgs = ArgArrays.pack(selectionKeyHigh,
                    ArgArrays.resolveField(1671151838278234620L, l).get(null),
                    (Consumer<Boolean>) selected -> box.setSelected(selected), (byte) selectionKeyByte, selectionKeyLow);
            Method subscribe = ArgArrays.resolveMethod(1643339338889696518L, l);
            try {
                subscribe.invoke(handler, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            box.addActionListener(event -> {
                try {
                    // The listener resolves its field and method with a fixed key of its own,
                    // because it runs later on the event thread, outside the key chain of the
                    // enclosing call.
                    long listenerKey = 99675538842548L;
                    Object[] updateArgs = ArgArrays.pack(listenerKey ^ 0x42c4909c2f5L,
                            ArgArrays.resolveField(-2298143731537262890L, listenerKey).get(null),
                            Boolean.valueOf(box.isSelected()));
                    Method update = ArgArrays.resolveMethod(-2169146517880792596L, listenerKey);
                    try {
                        update.invoke(handler, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            // An instance helper finishes the check box's setup before it is placed in the layout.
            Object[] setupArgs = ArgArrays.pack(setupKeyHigh, (byte) setupKeyByte, setupKeyLow, box);
            Method setupCheckBox = ArgArrays.resolveMethod(1606840682075701592L, l);
            try {
                setupCheckBox.invoke(this, setupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] paneTextArgs = ArgArrays.pack(messageKey,
                    decode(1705744980 - 24188, -1705744980 - -(char) -27526, (int) l), new Object[0]);
            Method paneTextMethod = ArgArrays.resolveMethod(1569119503987201680L, l);
            Object paneText;
            try {
                paneText = paneTextMethod.invoke(null, paneTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The description pane is built from message text, a sub-key and the medium `JBFont`;
            // the `BrowserHyperlinkListener` opens links clicked in it in the browser.
            Object[] paneArgs = ArgArrays.pack(paneText, paneKey, JBFont.medium());
            Method createPane = ArgArrays.resolveMethod(1605837497125224422L, l);
            JEditorPane pane;
            try {
                pane = (JEditorPane) createPane.invoke(null, paneArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            pane.addHyperlinkListener(new BrowserHyperlinkListener());
            Object[] optionArgs = ArgArrays.pack(optionKeyHigh, (byte) optionKeyByte, optionKeyLow,
                    ArgArrays.resolveField(1671391905873892929L, l).get(null));
            Method getOption = ArgArrays.resolveMethod(1643842519477622961L, l);
            Object option;
            try {
                option = getOption.invoke(handler, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The wrapper is built around the option fetched under a third static-field key and
            // sits beside the check box on the same row.
            ComponentWrapper wrapper = new ComponentWrapper(wrapperKeyHigh, (OptionInfo) option, (byte) wrapperKeyByte,
                    wrapperKeyLow);
            // `ParallelGroup.addGroup` returns the group it was called on, so `rowGroup` is
            // `horizontalGroup`, and the indented pane group becomes a sibling of the check-box
            // row inside it.
            GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(box)
                    .addComponent(wrapper));
            GroupLayout.SequentialGroup paneGroup = layout.createSequentialGroup();
            // The arguments match the parameter order of `getCheckBoxTextIndent`, which supplies
            // the x offset of the check box's text.
            Object[] indentArgs = ArgArrays.pack(box, indentKey);
            Method getIndent = ArgArrays.resolveMethod(1682772881470710953L, l);
            int indent;
            try {
                indent = (Integer) getIndent.invoke(null, indentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The indent is scaled for the screen and reduced by the pane's left inset, so the
            // pane's text lines up under the check box's text; for example, an indent of 20 at
            // scale 1 with a left inset of 3 gives a 17-pixel gap.
            rowGroup.addGroup(paneGroup.addGap(JBUI.scale(indent) - pane.getInsets().left).addComponent(pane));
            // Vertically: a 14-pixel gap, then the check box and wrapper aligned on their text
            // baselines, a 1-pixel gap, and the pane directly below.
            verticalGroup.addGap(JBUI.scale(14))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box)
                    .addComponent(wrapper)).addGap(JBUI.scale(1)).addComponent(pane);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static int getCheckBoxTextIndent(@NotNull JCheckBox box, long l) {
        try {
            // Three outcomes: with null flags it returns 1 for a `DarculaCheckBoxUI` and 0
            // otherwise; with flags present a non-Darcula UI gives 28, and a Darcula UI gives the
            // x position of the text rectangle that it computes for this box.
            int[] flags = FlagRegistry.flags();
            ButtonUI ui = box.getUI();
            int darcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
            if (flags == null) {
                return darcula;
            }
            if (darcula == 0) {
                return 28;
            }
            return ((DarculaCheckBoxUI) ui).getTextRect(box).x;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds one more check-box row bound to the handler, with the given option's wrapper beside it
     * and no description pane.
     */
    private static void layoutOptionRow(@NotNull ActionHandler handler, @NotNull long l, @NotNull GroupLayout layout,
            @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup,
            @NotNull OptionInfo option) {
        try {
            long messageKey = l ^ 0x2f0d54293c5L;
            long checkBoxKey = l ^ 0x558128834a0eL;
            int checkBoxKeyHigh = (int) (checkBoxKey >>> 32);
            int checkBoxKeyByte = (int) (checkBoxKey << 32 >>> 56);
            int checkBoxKeyLow = (int) (checkBoxKey << 40 >>> 40);
            long selectionKey = l ^ 0x20b2b7a5ae39L;
            int selectionKeyHigh = (int) (selectionKey >>> 32);
            int selectionKeyByte = (int) (selectionKey << 32 >>> 56);
            int selectionKeyLow = (int) (selectionKey << 40 >>> 40);
            long wrapperKey = l ^ 0x7dd5cd08a7e8L;
            int wrapperKeyHigh = (int) (wrapperKey >>> 32);
            int wrapperKeyByte = (int) (wrapperKey << 32 >>> 56);
            int wrapperKeyLow = (int) (wrapperKey << 40 >>> 40);
            Object value = option;
            // Only a strictly positive key fetches the check-box text; without that call, the cast
            // below is applied to the option itself.
            if (l > 0L) {
                Object[] textArgs = ArgArrays.pack(messageKey,
                        decode(-406710210 - -17492, -406710210 - -4669, (int) l), new Object[0]);
                Method textMethod = ArgArrays.resolveMethod(8254502334527320539L, l);
                try {
                    value = textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) value;
            Object[] checkBoxArgs = ArgArrays.pack(checkBoxKeyHigh, (byte) checkBoxKeyByte,
                    checkBoxKeyLow, text + "");
            Method createCheckBox = ArgArrays.resolveMethod(8143524386150506476L, l);
            JCheckBox box;
            try {
                box = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The selection binding works as in `layoutCheckBoxRow`: handler updates set the box,
            // and clicks report `isSelected()` back through the update method.
            Object[] selectionArgs = ArgArrays.pack(selectionKeyHigh,
                    ArgArrays.resolveField(8099005981163663005L, l).get(null),
                    (Consumer<Boolean>) selected -> box.setSelected(selected), (byte) selectionKeyByte, selectionKeyLow);
            Method subscribe = ArgArrays.resolveMethod(8179965942703026765L, l);
            try {
                subscribe.invoke(handler, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            box.addActionListener(event -> {
                try {
                    long listenerKey = 52985834335707L;
                    Object[] updateArgs = ArgArrays.pack(listenerKey ^ 0x6ebb75c94c9aL,
                            ArgArrays.resolveField(7956487933686526099L, listenerKey).get(null),
                            Boolean.valueOf(box.isSelected()));
                    Method update = ArgArrays.resolveMethod(8037463169933776771L, listenerKey);
                    try {
                        update.invoke(handler, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            ComponentWrapper wrapper = new ComponentWrapper(wrapperKeyHigh, option, (byte) wrapperKeyByte, wrapperKeyLow);
            horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(wrapper));
            // A 3-pixel gap separates this row from the one above; box and wrapper share a
            // baseline, as in the first check-box row.
            verticalGroup.addGap(JBUI.scale(3))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box)
                    .addComponent(wrapper));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Caller-supplied parts pick the table index and the key material, so the index `(indexPart ^
     * key ^ 0x2f4e) & 0xffff` must fall within 0 to 32, or the array access throws.
     */
    private static String decode(int indexPart, int keyPart, int key) {
        int index = (indexPart ^ key ^ 0x2f4e) & 0xffff;
        // A slot is decoded only on its first request; every later call with the same index
        // returns the cached interned string.
        if (decodedStrings4[index] == null) {
            char[] chars = encodedStrings4[index].toCharArray();
            int seed;
            // The low byte of the first stored character selects a seed from a fixed 256-entry
            // table; the character itself is decoded with the rest below.
            switch (chars[0] & 0xff) {
                case 0: seed = 61; break;
                case 1: seed = 183; break;
                case 2: seed = 38; break;
                case 3: seed = 153; break;
                case 4: seed = 117; break;
                case 5: seed = 231; break;
                case 6: seed = 179; break;
                case 7: seed = 167; break;
                case 8: seed = 0; break;
                case 9: seed = 226; break;
                case 10: seed = 6; break;
                case 11: seed = 142; break;
                case 12: seed = 217; break;
                case 13: seed = 220; break;
                case 14: seed = 188; break;
                case 15: seed = 156; break;
                case 16: seed = 10; break;
                case 17: seed = 107; break;
                case 18: seed = 206; break;
                case 19: seed = 115; break;
                case 20: seed = 234; break;
                case 21: seed = 96; break;
                case 22: seed = 186; break;
                case 23: seed = 149; break;
                case 24: seed = 254; break;
                case 25: seed = 246; break;
                case 26: seed = 222; break;
                case 27: seed = 223; break;
                case 28: seed = 253; break;
                case 29: seed = 147; break;
                case 30: seed = 66; break;
                case 31: seed = 136; break;
                case 32: seed = 151; break;
                case 33: seed = 102; break;
                case 34: seed = 119; break;
                case 35: seed = 116; break;
                case 36: seed = 33; break;
                case 37: seed = 168; break;
                case 38: seed = 255; break;
                case 39: seed = 210; break;
                case 40: seed = 235; break;
                case 41: seed = 200; break;
                case 42: seed = 239; break;
                case 43: seed = 40; break;
                case 44: seed = 94; break;
                case 45: seed = 58; break;
                case 46: seed = 90; break;
                case 47: seed = 55; break;
                case 48: seed = 62; break;
                case 49: seed = 201; break;
                case 50: seed = 236; break;
                case 51: seed = 32; break;
                case 52: seed = 207; break;
                case 53: seed = 128; break;
                case 54: seed = 29; break;
                case 55: seed = 224; break;
                case 56: seed = 65; break;
                case 57: seed = 95; break;
                case 58: seed = 193; break;
                case 59: seed = 192; break;
                case 60: seed = 39; break;
                case 61: seed = 152; break;
                case 62: seed = 243; break;
                case 63: seed = 227; break;
                case 64: seed = 250; break;
                case 65: seed = 252; break;
                case 66: seed = 108; break;
                case 67: seed = 88; break;
                case 68: seed = 110; break;
                case 69: seed = 52; break;
                case 70: seed = 180; break;
                case 71: seed = 126; break;
                case 72: seed = 93; break;
                case 73: seed = 125; break;
                case 74: seed = 73; break;
                case 75: seed = 64; break;
                case 76: seed = 74; break;
                case 77: seed = 178; break;
                case 78: seed = 237; break;
                case 79: seed = 139; break;
                case 80: seed = 245; break;
                case 81: seed = 198; break;
                case 82: seed = 150; break;
                case 83: seed = 127; break;
                case 84: seed = 31; break;
                case 85: seed = 215; break;
                case 86: seed = 189; break;
                case 87: seed = 8; break;
                case 88: seed = 181; break;
                case 89: seed = 16; break;
                case 90: seed = 28; break;
                case 91: seed = 232; break;
                case 92: seed = 229; break;
                case 93: seed = 47; break;
                case 94: seed = 85; break;
                case 95: seed = 145; break;
                case 96: seed = 123; break;
                case 97: seed = 56; break;
                case 98: seed = 176; break;
                case 99: seed = 14; break;
                case 100: seed = 77; break;
                case 101: seed = 22; break;
                case 102: seed = 101; break;
                case 103: seed = 158; break;
                case 104: seed = 199; break;
                case 105: seed = 169; break;
                case 106: seed = 241; break;
                case 107: seed = 197; break;
                case 108: seed = 25; break;
                case 109: seed = 195; break;
                case 110: seed = 218; break;
                case 111: seed = 138; break;
                case 112: seed = 3; break;
                case 113: seed = 228; break;
                case 114: seed = 12; break;
                case 115: seed = 72; break;
                case 116: seed = 89; break;
                case 117: seed = 140; break;
                case 118: seed = 34; break;
                case 119: seed = 124; break;
                case 120: seed = 87; break;
                case 121: seed = 155; break;
                case 122: seed = 76; break;
                case 123: seed = 59; break;
                case 124: seed = 112; break;
                case 125: seed = 86; break;
                case 126: seed = 13; break;
                case 127: seed = 161; break;
                case 128: seed = 164; break;
                case 129: seed = 82; break;
                case 130: seed = 67; break;
                case 131: seed = 170; break;
                case 132: seed = 251; break;
                case 133: seed = 219; break;
                case 134: seed = 24; break;
                case 135: seed = 50; break;
                case 136: seed = 174; break;
                case 137: seed = 214; break;
                case 138: seed = 35; break;
                case 139: seed = 46; break;
                case 140: seed = 133; break;
                case 141: seed = 191; break;
                case 142: seed = 247; break;
                case 143: seed = 54; break;
                case 144: seed = 173; break;
                case 145: seed = 1; break;
                case 146: seed = 184; break;
                case 147: seed = 159; break;
                case 148: seed = 97; break;
                case 149: seed = 204; break;
                case 150: seed = 69; break;
                case 151: seed = 91; break;
                case 152: seed = 70; break;
                case 153: seed = 111; break;
                case 154: seed = 238; break;
                case 155: seed = 182; break;
                case 156: seed = 230; break;
                case 157: seed = 19; break;
                case 158: seed = 185; break;
                case 159: seed = 21; break;
                case 160: seed = 202; break;
                case 161: seed = 75; break;
                case 162: seed = 105; break;
                case 163: seed = 100; break;
                case 164: seed = 113; break;
                case 165: seed = 148; break;
                case 166: seed = 209; break;
                case 167: seed = 175; break;
                case 168: seed = 208; break;
                case 169: seed = 249; break;
                case 170: seed = 20; break;
                case 171: seed = 43; break;
                case 172: seed = 83; break;
                case 173: seed = 48; break;
                case 174: seed = 213; break;
                case 175: seed = 162; break;
                case 176: seed = 2; break;
                case 177: seed = 157; break;
                case 178: seed = 106; break;
                case 179: seed = 99; break;
                case 180: seed = 187; break;
                case 181: seed = 114; break;
                case 182: seed = 160; break;
                case 183: seed = 221; break;
                case 184: seed = 5; break;
                case 185: seed = 44; break;
                case 186: seed = 11; break;
                case 187: seed = 172; break;
                case 188: seed = 27; break;
                case 189: seed = 225; break;
                case 190: seed = 78; break;
                case 191: seed = 194; break;
                case 192: seed = 129; break;
                case 193: seed = 9; break;
                case 194: seed = 53; break;
                case 195: seed = 131; break;
                case 196: seed = 68; break;
                case 197: seed = 98; break;
                case 198: seed = 26; break;
                case 199: seed = 17; break;
                case 200: seed = 57; break;
                case 201: seed = 4; break;
                case 202: seed = 30; break;
                case 203: seed = 146; break;
                case 204: seed = 103; break;
                case 205: seed = 45; break;
                case 206: seed = 211; break;
                case 207: seed = 132; break;
                case 208: seed = 49; break;
                case 209: seed = 233; break;
                case 210: seed = 141; break;
                case 211: seed = 134; break;
                case 212: seed = 120; break;
                case 213: seed = 144; break;
                case 214: seed = 79; break;
                case 215: seed = 15; break;
                case 216: seed = 60; break;
                case 217: seed = 177; break;
                case 218: seed = 80; break;
                case 219: seed = 171; break;
                case 220: seed = 244; break;
                case 221: seed = 143; break;
                case 222: seed = 190; break;
                case 223: seed = 71; break;
                case 224: seed = 41; break;
                case 225: seed = 242; break;
                case 226: seed = 63; break;
                case 227: seed = 81; break;
                case 228: seed = 92; break;
                case 229: seed = 216; break;
                case 230: seed = 51; break;
                case 231: seed = 18; break;
                case 232: seed = 36; break;
                case 233: seed = 137; break;
                case 234: seed = 196; break;
                case 235: seed = 203; break;
                case 236: seed = 212; break;
                case 237: seed = 121; break;
                case 238: seed = 7; break;
                case 239: seed = 135; break;
                case 240: seed = 163; break;
                case 241: seed = 166; break;
                case 242: seed = 165; break;
                case 243: seed = 118; break;
                case 244: seed = 42; break;
                case 245: seed = 122; break;
                case 246: seed = 154; break;
                case 247: seed = 104; break;
                case 248: seed = 84; break;
                case 249: seed = 109; break;
                case 250: seed = 248; break;
                case 251: seed = 37; break;
                case 252: seed = 130; break;
                case 253: seed = 205; break;
                case 254: seed = 240; break;
                default: seed = 23; break;
            }
            // The even-position key is the low byte of `keyPart ^ key` minus the seed, and the
            // odd-position key is the next byte minus the seed, both wrapped into 0 to 255. For
            // example, a low byte of 16 with seed 61 gives -45, which becomes 211.
            int combined = keyPart ^ key;
            int evenKey = (combined & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys. After each character, its key is
            // rotated right by 3 within 8 bits and XORed with the decoded character; for example,
            // 211 rotates to 122. Each character therefore depends on all earlier ones at the same
            // parity.
            for (int pos = 0; pos < chars.length; pos++) {
                char c = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings4[index] = new String(chars).intern();
        }
        return decodedStrings4[index];
    }

    /**
     * The type parameter is erased, so the cast to `T` never fails at run time and any throwable,
     * checked or not, escapes unwrapped. Declaring a `RuntimeException` return lets callers write
     * `throw rethrow(x)`, which marks the branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
