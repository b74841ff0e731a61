package com.intellij.ide.license.ui;

import com.intellij.ide.consent.ConnectionState;
import com.intellij.ide.binding.SharingModel;
import com.intellij.ide.license.settings.binding.SharingOption;
import com.intellij.ide.binding.SharingSession;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class AccessSettingsPanel extends NotificationBannerPanel<SharingModel> {

    private static final String[] ENCODED_STRINGS;
    private static final String[] STRING_CACHE;

    // Unpacks the string table: two blocks of length-prefixed chunks, each chunk XOR-masked.
    static {
        String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u000f';
        int position = -1;
        int key = 110;
        boolean lastBlock = false;
        while (!data.isEmpty()) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 109;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 90;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 43;
                        break;
                    case 5:
                        mask = 62;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u0006';
            position = -1;
            key = 2;
            lastBlock = true;
        }
        ENCODED_STRINGS = decoded;
        STRING_CACHE = new String[15];
    }

    AccessSettingsPanel(long l, @NotNull SharingModel model) {
        super(checked(model));
    }

    private static SharingModel checked(SharingModel model) {
        if (model == null) {
            fail(0);
        }
        return model;
    }

    @Override
    @NotNull JPanel createContentPanel(long l) {
        try {
            long panelKey = l ^ 0x31599d70a49eL;
            int panelKeyHigh = (int) (panelKey >>> 32);
            int panelKeyMid = (int) (panelKey << 32 >>> 56);
            int panelKeyLow = (int) (panelKey << 40 >>> 40);
            long helpPanelKey = l ^ 0x292cb77e3c8eL;
            long messageKey = l ^ 0x5915801832ffL;
            long headerKey = l ^ 0x46a3c6e62e92L;
            long optionsPanelKey = l ^ 0x129cb39b892bL;
            long bindKey = l ^ 0xbff4c3e62c7L;
            long listenerKey = l ^ 0x5ad56cf5cd3eL;
            long secondButtonKey = l ^ 0x3433f5ab01a8L;
            long buttonRowKey = l ^ 0x4f9b85ff76cL;
            int buttonRowKeyHigh = (int) (buttonRowKey >>> 32);
            int buttonRowKeyMid = (int) (buttonRowKey << 32 >>> 56);
            int buttonRowKeyLow = (int) (buttonRowKey << 40 >>> 40);
            long restrictionKey = l ^ 0x231bed895200L;
            long disablingKey = l ^ 0x4dafa0ad36b7L;
            long placeholdersKey = l ^ 0x6c1ed96d2356L;
            long decorateKey = l ^ 0x25584d049cc4L;
            int decorateKeyHigh = (int) (decorateKey >>> 32);
            int decorateKeyMid = (int) (decorateKey << 32 >>> 56);
            int decorateKeyLow = (int) (decorateKey << 40 >>> 40);
            int[] flags = FlagRegistry.flags();
            Object[] resultPanelArgs = ArgArrays.pack(new GridBagLayout(), panelKeyHigh, (byte) panelKeyMid, panelKeyLow);
            Method createResultPanel = ArgArrays.resolveMethod(-3415850990523587687L, l);
            JBPanel resultPanel;
            try {
                resultPanel = (JBPanel) createResultPanel.invoke(null, resultPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GridBag g = new GridBag().
                    setDefaultFill(GridBagConstraints.BOTH).
                    setDefaultAnchor(GridBagConstraints.NORTHWEST).
                    setDefaultWeightX(1);
            Object[] helpPanelArgs = ArgArrays.pack(helpPanelKey);
            Method helpPanelFactory = ArgArrays.resolveMethod(-3442862319771554118L, l);
            JPanel helpPanel;
            try {
                helpPanel = (JPanel) helpPanelFactory.invoke(this, helpPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] notArgs = ArgArrays.pack(messageKey, decode(1298641560 - 23678, -1298641560 - -29825, (int) l),
                    new Object[0]);
            Method messageLookup = ArgArrays.resolveMethod(-3190877547651362591L, l);
            Object _not;
            try {
                _not = messageLookup.invoke(null, notArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] editableArgs = ArgArrays.pack(messageKey,
                    decode(1298641560 - 23677, -1298641560 - -(char) -30611, (int) l), new Object[0]);
            Method editableLookup = ArgArrays.resolveMethod(-3190877547651362591L, l);
            Object _editable;
            try {
                _editable = editableLookup.invoke(null, editableArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SharingModel model = (SharingModel) ArgArrays.resolveField(-3415810790168830473L, l).get(this);
            Object[] modelArgs = ArgArrays.pack(model);
            Method prepareModel = ArgArrays.resolveMethod(-3422216396349238032L, l);
            try {
                prepareModel.invoke(null, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] headerArgs = ArgArrays.pack(headerKey, _not, _editable, new Supplier() {
                @Override
                public CompletionStage get() {
                    return model.runAction();
                }
            });
            Method createHeader = ArgArrays.resolveMethod(-3360389151385031091L, l);
            Object header;
            try {
                header = createHeader.invoke(this, headerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ArgArrays.resolveField(-3442860819773753012L, l).set(this, header);
            SharingOptionsPanel optionsPanel = new SharingOptionsPanel(this,
                    (SharingModel) ArgArrays.resolveField(-3415810790168830473L, l).get(this), optionsPanelKey);
            Object[] bindArgs = ArgArrays.pack((SharingModel) ArgArrays.resolveField(-3415810790168830473L, l).get(this),
                    bindKey, ArgArrays.resolveField(-3442860819773753012L, l).get(this));
            Method bind = ArgArrays.resolveMethod(-3374912098032221210L, l);
            try {
                bind.invoke(null, bindArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] centralPanelArgs = ArgArrays.pack(new BorderLayout(), panelKeyHigh, (byte) panelKeyMid, panelKeyLow);
            Method createCentralPanel = ArgArrays.resolveMethod(-3415850990523587687L, l);
            JBPanel centralPanel;
            try {
                centralPanel = (JBPanel) createCentralPanel.invoke(null, centralPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            resultPanel.add(centralPanel, g.nextLine());
            SharingModel model2 = (SharingModel) ArgArrays.resolveField(-3415810790168830473L, l).get(this);
            Object[] listenerArgs = ArgArrays.pack(ArgArrays.resolveField(-3420101915703390120L, l).get(null),
                    ArgArrays.resolveField(-3439324130484952033L, l).get(null), listenerKey,
                    (Consumer<Pair>) pair -> {
                try {
                    long key = 56671303294524L;
                    long stateKey = key ^ 0x4ed422247a9fL;
                    int[] currentFlags = FlagRegistry.flags();
                    centralPanel.removeAll();
                    SharingOption option = (SharingOption) pair.first;
                    Boolean is_show_feedback_panel = (Boolean) pair.second;
                    Object[] stateArgs = ArgArrays.pack(stateKey);
                    Method getState = ArgArrays.resolveMethod(-2565518834872033796L, key);
                    Object state;
                    try {
                        state = getState.invoke(option, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ConnectionState connectionState = (ConnectionState) state;
                    if (currentFlags == null) {
                        return;
                    }
                    if (connectionState != null) {
                        JPanel content = connectionState == (ConnectionState) ArgArrays.resolveField(-2346111176925122532L, key).get(null)
                                ? optionsPanel
                                : is_show_feedback_panel ? helpPanel : null;
                        if (content != null) {
                            centralPanel.add(content, decode(790221030 - 30233, -790221030 - -30325, (int) key));
                        }
                    }
                    revalidate();
                    repaint();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method addListener = ArgArrays.resolveMethod(-3415993719859942240L, l);
            try {
                addListener.invoke(model2, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JComponent[] buttons = new JComponent[2];
            buttons[0] = (JButton) ArgArrays.resolveField(-3442860819773753012L, l).get(this);
            Object[] secondButtonArgs = ArgArrays.pack(secondButtonKey);
            Method createSecondButton = ArgArrays.resolveMethod(-3449662834801974992L, l);
            JButton secondButton;
            try {
                secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            try {
                Object[] buttonPanelArgs = ArgArrays.pack(buttonRowKeyHigh, (byte) buttonRowKeyMid, buttonRowKeyLow, buttons);
                Method createButtonPanel = ArgArrays.resolveMethod(-3449476819387469966L, l);
                JComponent buttonPanel;
                try {
                    buttonPanel = (JComponent) createButtonPanel.invoke(null, buttonPanelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                resultPanel.add(buttonPanel, g.nextLine().insetTop(22));
                resultPanel.add(Box.createVerticalGlue(), g.nextLine().weighty(1).fillCell());
                Object owner = this;
                Object sessionSource = flags;
                if (l >= 0L) {
                    if (flags != null) {
                        SharingModel currentModel = (SharingModel) ArgArrays.resolveField(-3415810790168830473L, l).get(owner);
                        Object[] restrictionArgs = ArgArrays.pack(restrictionKey);
                        Method isRestricted = ArgArrays.resolveMethod(-3374991185048284814L, l);
                        boolean displayDisabledPanel;
                        try {
                            displayDisabledPanel = (Boolean) isRestricted.invoke(currentModel, restrictionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (displayDisabledPanel) {
                            SharingSession session = (SharingSession) ArgArrays.resolveField(-3415810790168830473L, l).get(this);
                            Object[] messageArgs = ArgArrays.pack(messageKey,
                                    decode(1298641560 - 23680, -1298641560 - -32520, (int) l), new Object[0]);
                            Method disabledMessageLookup = ArgArrays.resolveMethod(-3190877547651362591L, l);
                            Object message;
                            try {
                                message = disabledMessageLookup.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] disablingArgs = ArgArrays.pack(session, resultPanel, message, null, true, disablingKey);
                            Method createDisablingPanel = ArgArrays.resolveMethod(-3416767049767505332L, l);
                            PlaceholderPanel disablingPanel;
                            try {
                                disablingPanel = (PlaceholderPanel) createDisablingPanel.invoke(this, disablingArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (disablingPanel != null) {
                                return disablingPanel;
                            }
                            Object[] failArgs = ArgArrays.pack(1);
                            Method reportNull = ArgArrays.resolveMethod(-3375435786298824673L, l);
                            try {
                                reportNull.invoke(null, failArgs);
                                return disablingPanel;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    owner = ArgArrays.resolveField(-3416406267513483782L, l).get(owner);
                    sessionSource = ArgArrays.resolveField(-3415810790168830473L, l).get(this);
                }
                SharingSession targetSession = (SharingSession) sessionSource;
                Object[] placeholdersArgs = ArgArrays.pack(
                        (SharingModel) ArgArrays.resolveField(-3415810790168830473L, l).get(this), placeholdersKey);
                Method placeholdersLookup = ArgArrays.resolveMethod(-3375376397862199565L, l);
                Object placeholders;
                try {
                    placeholders = placeholdersLookup.invoke(null, placeholdersArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] decorateArgs = ArgArrays.pack(owner, decorateKeyHigh, targetSession, resultPanel, resultPanel,
                        (byte) decorateKeyMid, placeholders, null, decorateKeyLow, false);
                Method decorate = ArgArrays.resolveMethod(-3361255127814823981L, l);
                PlaceholderPanel result;
                try {
                    result = (PlaceholderPanel) decorate.invoke(null, decorateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                if (l > 0L && result == null) {
                    Object[] failArgs = ArgArrays.pack(2);
                    Method reportNull = ArgArrays.resolveMethod(-3375435786298824673L, l);
                    try {
                        reportNull.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw wrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createCenteredPanel(@NotNull SharingModel model, long l) {
        try {
            long panelKey = l ^ 0x298f1b550fbL;
            long componentKey = l ^ 0x7daf606ba1f8L;
            int componentKeyHigh = (int) (componentKey >>> 32);
            int componentKeyMid = (int) (componentKey << 32 >>> 56);
            int componentKeyLow = (int) (componentKey << 40 >>> 40);
            try {
                if (model == null) {
                    Object[] failArgs = ArgArrays.pack(3);
                    Method reportNull = ArgArrays.resolveMethod(-973227118384559287L, l);
                    try {
                        reportNull.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrap(e);
            }
            Object[] panelArgs = ArgArrays.pack(panelKey);
            Method createPanel = ArgArrays.resolveMethod(-882012495934262864L, l);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            Object[] componentArgs = ArgArrays.pack(componentKeyHigh, model, (byte) componentKeyMid, componentKeyLow);
            Method createComponent = ArgArrays.resolveMethod(-973037026284233110L, l);
            JComponent disableCollaboratorAccessComponent;
            try {
                disableCollaboratorAccessComponent = (JComponent) createComponent.invoke(null, componentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                horizontalGroup.addComponent(disableCollaboratorAccessComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE);
                verticalGroup.addComponent(disableCollaboratorAccessComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE);
                if (l >= 0L && panel == null) {
                    Object[] failArgs = ArgArrays.pack(4);
                    Method reportNull = ArgArrays.resolveMethod(-973227118384559287L, l);
                    try {
                        reportNull.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw wrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JPanel createHelpPanel(long l) {
        try {
            long panelKey = l ^ 0x18752a0e9810L;
            int panelKeyHigh = (int) (panelKey >>> 32);
            int panelKeyMid = (int) (panelKey << 32 >>> 56);
            int panelKeyLow = (int) (panelKey << 40 >>> 40);
            long listenerKey = l ^ 0x527b5581338dL;
            int listenerKeyHigh = (int) (listenerKey >>> 32);
            int listenerKeyMid = (int) (listenerKey << 32 >>> 56);
            int listenerKeyLow = (int) (listenerKey << 40 >>> 40);
            Object[] panelArgs = ArgArrays.pack(new BorderLayout(), panelKeyHigh, (byte) panelKeyMid, panelKeyLow);
            Method createPanel = ArgArrays.resolveMethod(-1434857503252619497L, l);
            JPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            JEditorPane shortText = new SwingHelper.HtmlViewerBuilder().create();
            try {
                SharingModel model = (SharingModel) ArgArrays.resolveField(-1434762603263663751L, l).get(this);
                Object[] listenerArgs = ArgArrays.pack(listenerKeyHigh,
                        ArgArrays.resolveField(-1433918247870820115L, l).get(null),
                        (Consumer<String>) ref -> {
                    try {
                        long key = 80532571536353L;
                        long resourcesKey = key ^ 0x21f56465ef42L;
                        int resourcesKeyHigh = (int) (resourcesKey >>> 32);
                        int resourcesKeyMid = (int) (resourcesKey << 32 >>> 56);
                        int resourcesKeyLow = (int) (resourcesKey << 40 >>> 40);
                        long formatterKey = key ^ 0x55c9b1b62edeL;
                        int formatterKeyHigh = (int) (formatterKey >>> 32);
                        int formatterKeyMid = (int) (formatterKey << 32 >>> 56);
                        int formatterKeyLow = (int) (formatterKey << 40 >>> 40);
                        long textKey = key ^ 0x7f4bdb3d3a5cL;
                        Object[] resourcesArgs = ArgArrays.pack(resourcesKeyHigh, (byte) resourcesKeyMid, resourcesKeyLow);
                        Method resourcesLookup = ArgArrays.resolveMethod(-5005558180325420525L, key);
                        Object resources;
                        try {
                            resources = resourcesLookup.invoke(null, resourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] formatterArgs = ArgArrays.pack(formatterKeyHigh, (byte) formatterKeyMid, formatterKeyLow);
                        Method formatterLookup = ArgArrays.resolveMethod(-5004831402369608731L, key);
                        Object formatter;
                        try {
                            formatter = formatterLookup.invoke(resources, formatterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] textArgs = ArgArrays.pack(ref, textKey);
                        Method textLookup = ArgArrays.resolveMethod(-5177203712005071809L, key);
                        String messageResource;
                        try {
                            messageResource = (String) textLookup.invoke(formatter, textArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        shortText.setText(messageResource);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, (byte) listenerKeyMid, listenerKeyLow);
                Method addListener = ArgArrays.resolveMethod(-1427252514511654919L, l);
                try {
                    addListener.invoke(model, listenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                panel.add(shortText, decode(-98957850 + -(char) -25777, 98957850 + (char) -19511, (int) l));
                if (l >= 0L && panel == null) {
                    Object[] failArgs = ArgArrays.pack(5);
                    Method reportNull = ArgArrays.resolveMethod(-1322331894167481199L, l);
                    try {
                        reportNull.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw wrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports a violated null contract; always throws.
    private static void fail(int n) {
        long l = 58072303931760L;
        int[] flags = FlagRegistry.flags();
        boolean special = (n == 1) || (n == 2) || (n == 4) || (n == 5);
        String impossibleMessage = special
                ? decode(-51117300 - 28041, 51117300 + 8845, (int) l)
                : decode(-51117300 - 28044, 51117300 + 13694, (int) l);
        Object[] args = new Object[flags == null ? n : special ? 2 : 3];
        if (flags != null) {
            args[0] = special
                    ? decode(-51117300 - 28031, 51117300 + 26920, (int) l)
                    : decode(-51117300 - 28042, 51117300 + 19022, (int) l);
        }
        switch (n) {
            default:
                args[1] = decode(-51117300 - 28032, -51117300 - 17328, (int) l);
                if (flags != null) {
                    break;
                }
            case 1:
            case 2:
                args[1] = decode(-51117300 - 28029, 51117300 + 18818, (int) l);
                if (flags != null) {
                    break;
                }
            case 4:
                args[1] = decode(-51117300 - 28030, 51117300 + 7397, (int) l);
                if (flags != null) {
                    break;
                }
            case 5:
                args[1] = decode(-51117300 - 28035, 51117300 + 20042, (int) l);
        }
        switch (n) {
            case 1:
            case 2:
            case 4:
            case 5:
                if (flags != null) {
                    break;
                }
            case 3:
                args[2] = decode(-51117300 - 28033, -51117300 - 25111, (int) l);
                break;
            default:
                args[2] = decode(-51117300 - 28036, -51117300 - 999, (int) l);
                if (flags == null) {
                    args[2] = decode(-51117300 - 28033, -51117300 - 25111, (int) l);
                }
        }
        String msg;
        try {
            msg = String.format(impossibleMessage, args);
        } catch (IllegalArgumentException e) {
            throw wrap(e);
        }
        if (special)
            throw new IllegalStateException(msg);
        else {
            throw new IllegalArgumentException(msg);
        }
    }

    private static IllegalArgumentException wrap(IllegalArgumentException e) {
        return e;
    }

    // Decodes and caches an entry of the string table.
    private static String decode(int t, int h, int k) {
        int index = (t ^ k ^ 0xFFFF84F5) & 0xFFFF;
        if (STRING_CACHE[index] == null) {
            if (ENCODED_STRINGS[index] == null) return "";
            char[] cs = ENCODED_STRINGS[index].toCharArray();

            int tm = 0xFF;
            switch (cs[0] & tm) {
                // @foff
                case   0: tm = 0x00E8; break; case   1: tm = 0x88  ; break; case   2: tm = 0x00E9; break;
                case   3: tm = 0x28  ; break; case   4: tm = 0x79  ; break; case   5: tm = 0x31  ; break;
                case   6: tm = 0x74  ; break; case   7: tm = 0x6C  ; break; case   8: tm = 0x77  ; break;
                case   9: tm = 0x0D  ; break; case  10: tm = 0x20  ; break; case  11: tm = 0x8E  ; break;
                case  12: tm = 0xA5  ; break; case  13: tm = 0x18  ; break; case  14: tm = 0x9B  ; break;
                case  15: tm = 0x34  ; break; case  16: tm = 0x10  ; break; case  17: tm = 0x23  ; break;
                case  18: tm = 0x1A  ; break; case  19: tm = 0xED  ; break; case  20: tm = 0xF5  ; break;
                case  21: tm = 0x81  ; break; case  22: tm = 0x01  ; break; case  23: tm = 0x89  ; break;
                case  24: tm = 0x66  ; break; case  25: tm = 0x40  ; break; case  26: tm = 0x00FA; break;
                case  27: tm = 0x50  ; break; case  28: tm = 0x1B  ; break; case  29: tm = 0x16  ; break;
                case  30: tm = 0x00B8; break; case  31: tm = 0xC8  ; break; case  32: tm = 0x68  ; break;
                case  33: tm = 0x21  ; break; case  34: tm = 0x69  ; break; case  35: tm = 0x27  ; break;
                case  36: tm = 0xB5  ; break; case  37: tm = 0x11  ; break; case  38: tm = 0x3B  ; break;
                case  39: tm = 0x1E  ; break; case  40: tm = 0x96  ; break; case  41: tm = 0xC2  ; break;
                case  42: tm = 0x7C  ; break; case  43: tm = 0x63  ; break; case  44: tm = 0xD3  ; break;
                case  45: tm = 0xD2  ; break; case  46: tm = 0x00E2; break; case  47: tm = 0x5A  ; break;
                case  48: tm = 0x3A  ; break; case  49: tm = 0x00EF; break; case  50: tm = 0x00AE; break;
                case  51: tm = 0xCA  ; break; case  52: tm = 0xC7  ; break; case  53: tm = 0x00B7; break;
                case  54: tm = 0xC5  ; break; case  55: tm = 0xC9  ; break; case  56: tm = 0xC4  ; break;
                case  57: tm = 0x00CF; break; case  58: tm = 0x4F  ; break; case  59: tm = 0xB9  ; break;
                case  60: tm = 0x8D  ; break; case  61: tm = 0x00FB; break; case  62: tm = 0x70  ; break;
                case  63: tm = 0x5C  ; break; case  64: tm = 0x00FE; break; case  65: tm = 0x02  ; break;
                case  66: tm = 0x85  ; break; case  67: tm = 0x00EE; break; case  68: tm = 0xA1  ; break;
                case  69: tm = 0xAD  ; break; case  70: tm = 0xB2  ; break; case  71: tm = 0x08  ; break;
                case  72: tm = 0x87  ; break; case  73: tm = 0xD6  ; break; case  74: tm = 0xB1  ; break;
                case  75: tm = 0x00F6; break; case  76: tm = 0x00FD; break; case  77: tm = 0x3E  ; break;
                case  78: tm = 0x00F7; break; case  79: tm = 0x2F  ; break; case  80: tm = 0x0A  ; break;
                case  81: tm = 0x54  ; break; case  82: tm = 0x60  ; break; case  83: tm = 0x00DC; break;
                case  84: tm = 0x0F  ; break; case  85: tm = 0x49  ; break; case  86: tm = 0x6F  ; break;
                case  87: tm = 0x46  ; break; case  88: tm = 0x00F4; break; case  89: tm = 0x90  ; break;
                case  90: tm = 0x00AA; break; case  91: tm = 0x00F0; break; case  92: tm = 0x93  ; break;
                case  93: tm = 0xA2  ; break; case  94: tm = 0x14  ; break; case  95: tm = 0x78  ; break;
                case  96: tm = 0x00D0; break; case  97: tm = 0xB6  ; break; case  98: tm = 0xA8  ; break;
                case  99: tm = 0x0B  ; break; case 100: tm = 0xCB  ; break; case 101: tm = 0x3F  ; break;
                case 102: tm = 0x19  ; break; case 103: tm = 0x99  ; break; case 104: tm = 0x1D  ; break;
                case 105: tm = 0x0E  ; break; case 106: tm = 0x37  ; break; case 107: tm = 0x00DA; break;
                case 108: tm = 0x92  ; break; case 109: tm = 0x52  ; break; case 110: tm = 0x82  ; break;
                case 111: tm = 0x4D  ; break; case 112: tm = 0x5B  ; break; case 113: tm = 0x9C  ; break;
                case 114: tm = 0x00BC; break; case 115: tm = 0x00B4; break; case 116: tm = 0x7D  ; break;
                case 117: tm = 0x00EC; break; case 118: tm = 0x9D  ; break; case 119: tm = 0x71  ; break;
                case 120: tm = 0x00E5; break; case 121: tm = 0x1C  ; break; case 122: tm = 0x61  ; break;
                case 123: tm = 0x00E7; break; case 124: tm = 0x94  ; break; case 125: tm = 0x43  ; break;
                case 126: tm = 0x00E3; break; case 127: tm = 0x39  ; break; case 128: tm = 0x35  ; break;
                case 129: tm = 0x9A  ; break; case 130: tm = 0x48  ; break; case 131: tm = 0x00F3; break;
                case 132: tm = 0x32  ; break; case 133: tm = 0x00C1; break; case 134: tm = 0x84  ; break;
                case 135: tm = 0x06  ; break; case 136: tm = 0x00D7; break; case 137: tm = 0x29  ; break;
                case 138: tm = 0x07  ; break; case 139: tm = 0x00D1; break; case 140: tm = 0xA6  ; break;
                case 141: tm = 0x33  ; break; case 142: tm = 0x55  ; break; case 143: tm = 0x8F  ; break;
                case 144: tm = 0x04  ; break; case 145: tm = 0x7F  ; break; case 146: tm = 0x59  ; break;
                case 147: tm = 0x09  ; break; case 148: tm = 0x72  ; break; case 149: tm = 0x56  ; break;
                case 150: tm = 0x86  ; break; case 151: tm = 0x00FC; break; case 152: tm = 0xAF  ; break;
                case 153: tm = 0x00E0; break; case 154: tm = 0x80  ; break; case 155: tm = 0xB0  ; break;
                case 156: tm = 0x00FF; break; case 157: tm = 0xBA  ; break; case 158: tm = 0x5E  ; break;
                case 159: tm = 0x00  ; break; case 160: tm = 0x47  ; break; case 161: tm = 0x44  ; break;
                case 162: tm = 0x1F  ; break; case 163: tm = 0x64  ; break; case 164: tm = 0x00EA; break;
                case 165: tm = 0xBE  ; break; case 166: tm = 0xA7  ; break; case 167: tm = 0xA3  ; break;
                case 168: tm = 0x6A  ; break; case 169: tm = 0x7E  ; break; case 170: tm = 0x00CD; break;
                case 171: tm = 0x00C3; break; case 172: tm = 0x00E6; break; case 173: tm = 0x00DB; break;
                case 174: tm = 0x2C  ; break; case 175: tm = 0x00BD; break; case 176: tm = 0x53  ; break;
                case 177: tm = 0x00E1; break; case 178: tm = 0x00F2; break; case 179: tm = 0x00C0; break;
                case 180: tm = 0x00F9; break; case 181: tm = 0x26  ; break; case 182: tm = 0x22  ; break;
                case 183: tm = 0x2A  ; break; case 184: tm = 0x36  ; break; case 185: tm = 0xA9  ; break;
                case 186: tm = 0x97  ; break; case 187: tm = 0x62  ; break; case 188: tm = 0x57  ; break;
                case 189: tm = 0x5F  ; break; case 190: tm = 0x42  ; break; case 191: tm = 0x2E  ; break;
                case 192: tm = 0x00D9; break; case 193: tm = 0xAC  ; break; case 194: tm = 0x00B3; break;
                case 195: tm = 0x25  ; break; case 196: tm = 0xA4  ; break; case 197: tm = 0x76  ; break;
                case 198: tm = 0x00D8; break; case 199: tm = 0x24  ; break; case 200: tm = 0x00D4; break;
                case 201: tm = 0x45  ; break; case 202: tm = 0x67  ; break; case 203: tm = 0x00BF; break;
                case 204: tm = 0x51  ; break; case 205: tm = 0x00C6; break; case 206: tm = 0x13  ; break;
                case 207: tm = 0x8A  ; break; case 208: tm = 0x2D  ; break; case 209: tm = 0x00CC; break;
                case 210: tm = 0x3D  ; break; case 211: tm = 0x00E4; break; case 212: tm = 0x12  ; break;
                case 213: tm = 0x2B  ; break; case 214: tm = 0x0C  ; break; case 215: tm = 0x30  ; break;
                case 216: tm = 0x38  ; break; case 217: tm = 0x03  ; break; case 218: tm = 0x7B  ; break;
                case 219: tm = 0x73  ; break; case 220: tm = 0x41  ; break; case 221: tm = 0x00BB; break;
                case 222: tm = 0x65  ; break; case 223: tm = 0x00D5; break; case 224: tm = 0x91  ; break;
                case 225: tm = 0x83  ; break; case 226: tm = 0x9F  ; break; case 227: tm = 0x9E  ; break;
                case 228: tm = 0x4A  ; break; case 229: tm = 0x6B  ; break; case 230: tm = 0x4B  ; break;
                case 231: tm = 0x5D  ; break; case 232: tm = 0x6E  ; break; case 233: tm = 0x00F8; break;
                case 234: tm = 0x3C  ; break; case 235: tm = 0x95  ; break; case 236: tm = 0x15  ; break;
                case 237: tm = 0x7A  ; break; case 238: tm = 0x00EB; break; case 239: tm = 0x8C  ; break;
                case 240: tm = 0x4C  ; break; case 241: tm = 0x58  ; break; case 242: tm = 0x05  ; break;
                case 243: tm = 0xA0  ; break; case 244: tm = 0x00DE; break; case 245: tm = 0x00DD; break;
                case 246: tm = 0x75  ; break; case 247: tm = 0x8B  ; break; case 248: tm = 0x00AB; break;
                case 249: tm = 0x4E  ; break; case 250: tm = 0xCE  ; break; case 251: tm = 0x00F1; break;
                case 252: tm = 0x17  ; break; case 253: tm = 0x6D  ; break; case 254: tm = 0x98  ; break;
                case 255: default: tm = 0xDF; break;
                // @fon
            }
            int km = ((h ^ k) & 0xFF) - tm;
            if (km < 0)
                km += 256;
            int hm = (((h ^ k) & 0xFFFF) >>> 8) - tm;
            if (hm < 0)
                hm += 256;

            for (int i = 0; i < cs.length; ++i)
                if (i % 2 == 0) {
                    cs[i] ^= km;
                    km = ((km >>> 3) | (km << 5)) ^ cs[i];
                    km &= 0xFF;
                }
                else {
                    cs[i] ^= hm;
                    hm = ((hm >>> 3) | (hm << 5)) ^ cs[i];
                    hm &= 0xFF;
                }
            STRING_CACHE[index] = new String(cs).intern();
        }
        return STRING_CACHE[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;
    }

    private JButton actionButton;
}
