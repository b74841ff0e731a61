package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.agreement.FlowFlag;
import com.intellij.ide.dialogs.ButtonRow;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.options.model.OptionItem;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached by id through ArgArrays; strings are kept encrypted and decoded on demand.
public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final ActionProvider host;
  private ConsentModel model;
  private ConsentPageState pageState;
  private final String title;
  private final Runnable onClose;
  @Nullable
  private final ConsentChecker consentChecker;
  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  static {
    String[] table = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = '\r';
    int position = -1;
    while (true) {
      position++;
      table[count++] = decodeChunk(data.substring(position, position + chunkLength), 83);
      if ((position += chunkLength) >= dataLength) {
        break;
      }
      chunkLength = data.charAt(position);
    }
    data = "";
    dataLength = "".length();
    chunkLength = '\u0006';
    position = -1;
    while (true) {
      position++;
      table[count++] = decodeChunk(data.substring(position, position + chunkLength), 49);
      if ((position += chunkLength) >= dataLength) {
        break;
      }
      chunkLength = data.charAt(position);
    }
    ENCRYPTED_STRINGS = table;
    DECRYPTED_STRINGS = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull ActionProvider host,
                      @NotNull Runnable onClose,
                      long key,
                      @NotNull @NlsSafe ConsentData data,
                      @NotNull @NlsSafe String title) {
    try {
      long consentKey = key ^ 0x2e69b57f6fa4L;
      long checkerKey = key ^ 0x4b28f4d11b07L;
      long listenerKey = key ^ 0x26090661ef60L;
      long layoutKey = key ^ 0x60c8b73957a1L;
      ConnectionState.flowFlags();
      this.title = title;
      this.host = host;
      this.onClose = onClose;
      Object consentSource = data;
      if (key >= 0L) {
        if (consentSource == (ConsentData)ArgArrays.resolveField(2767049886785348745L, key).get(null)) {
          consentSource = null;
        }
        else {
          consentSource = invoke(ArgArrays.resolveMethod(2783067695146075294L, key), null, ArgArrays.pack(consentKey));
        }
      }
      Consent consent = (Consent)consentSource;
      consentChecker = consent != null ? new ConsentChecker(checkerKey, consent) : null;

      Object callbackTarget = ArgArrays.resolveField(2745327288338690573L, key).get(this);
      invoke(ArgArrays.resolveMethod(2724978774432465709L, key), callbackTarget,
             ArgArrays.pack(new ConsentCallback(this), listenerKey));

      invoke(ArgArrays.resolveMethod(2767161689151225256L, key), this, ArgArrays.pack(layoutKey, data));
      setBackground(JBColor.background());

      invoke(ArgArrays.resolveMethod(2724978774432465709L, key), host,
             ArgArrays.pack(new ConsentStateListener(this), listenerKey));
      if (key >= 0L && FlowFlag.current() != null) {
        ConnectionState.setFlowFlags(new FlowFlag[2]);
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 723620623073L;
      long checkKey = key ^ 0x2627398cc7b6L;
      long releaseKey = key ^ 0x3fe3ba321d88L;
      int releaseHigh = (int)(releaseKey >>> 32);
      int releaseMiddle = (int)(releaseKey << 32 >>> 56);
      int releaseLow = (int)(releaseKey << 40 >>> 40);
      FlowFlag[] flags = ConnectionState.flowFlags();
      boolean available = (Boolean)invoke(ArgArrays.resolveMethod(8096633651588699467L, key), null,
                                           ArgArrays.pack(ArgArrays.resolveField(8097197009198128161L, key).get(this), checkKey));
      ConsentModel current;
      if (flags == null) {
        if (available) {
          invoke(ArgArrays.resolveMethod(8097273195088058352L, key), ArgArrays.resolveField(8097197009198128161L, key).get(this),
                 ArgArrays.pack(releaseHigh, (byte)releaseMiddle, releaseLow));
        }
        current = (ConsentModel)ArgArrays.resolveField(8096760124833329039L, key).get(this);
        available = (Boolean)invoke(ArgArrays.resolveMethod(8096633651588699467L, key), null, ArgArrays.pack(current, checkKey));
        if (!available) {
          return;
        }
        current = (ConsentModel)ArgArrays.resolveField(8096760124833329039L, key).get(this);
      }
      else {
        if (!available) {
          return;
        }
        current = (ConsentModel)ArgArrays.resolveField(8096760124833329039L, key).get(this);
      }
      invoke(ArgArrays.resolveMethod(8080924807352723282L, key), current,
             ArgArrays.pack(releaseHigh, (byte)releaseMiddle, releaseLow));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void layoutPage(long key, ConsentData data) {
    try {
      long headerKey = key ^ 0x64bc7b715245L;
      int headerHigh = (int)(headerKey >>> 32);
      int headerMiddle = (int)(headerKey << 32 >>> 56);
      int headerLow = (int)(headerKey << 40 >>> 40);
      long titleKey = key ^ 0x65667113cc06L;
      long handlerKey = key ^ 0x3d301c146da7L;
      long compactKey = key ^ 0x52bc9006a7L;
      int compactHigh = (int)(compactKey >>> 32);
      int compactMiddle = (int)(compactKey << 32 >>> 56);
      int compactLow = (int)(compactKey << 40 >>> 40);
      long emailKey = key ^ 0x58e36cc63789L;
      long linksKey = key ^ 0x1c73f94eae91L;
      long pageKey = key ^ 0x5324ddd1292aL;
      long switcherKey = key ^ 0x46c1b158b8c1L;
      setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.CENTER;
      FlowFlag[] flags = ConnectionState.flowFlags();
      c.weightx = 1.0;
      c.insets = JBInsets.emptyInsets();
      c.fill = GridBagConstraints.HORIZONTAL;
      JComponent header = (JComponent)invoke(ArgArrays.resolveMethod(8194914034995815726L, key), this,
                                             ArgArrays.pack(headerHigh, (byte)headerMiddle, headerLow));
      add(header, c);
      c.fill = GridBagConstraints.NONE;
      Icon success = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon application = AllIcons.General.SuccessLogin;
      JLabel logo = new JLabel();
      Object titleValue = flags;
      if (key >= 0L) {
        if (flags == null) {
          if (success != null) {
            c.gridy++;
            c.insets = JBUI.insetsBottom(24);
            logo.setIcon(success);
            add(logo, c);
          }
          c.gridy++;
          c.insets = JBInsets.emptyInsets();
        }
        titleValue = invoke(ArgArrays.resolveMethod(8194936644498118636L, key), data,
                            ArgArrays.pack(ArgArrays.resolveField(8195123016778306413L, key).get(this), titleKey));
      }
      String text = (String)titleValue;
      JLabel titleLabel = new JLabel(text);
      titleLabel.setFont(JBFont.h1());
      add(titleLabel, c);

      // swaps logo and title once the state changes
      invoke(ArgArrays.resolveMethod(8245953459493545019L, key), ArgArrays.resolveField(8194365866941638060L, key).get(this),
             ArgArrays.pack(handlerKey, (EventHandler)state -> {
               try {
                 long stateKey = 81658402463768L;
                 logo.setIcon(state == (ConnectionState)ArgArrays.resolveField(7013381834964291128L, stateKey).get(null)
                              ? application : success);
                 titleLabel.setText(state == (ConnectionState)ArgArrays.resolveField(7013381834964291128L, stateKey).get(null)
                                    ? IdeBundle.message(decryptString(-1810732050 - 6023, -1810732050 - 10633, (int)stateKey),
                                                        new Object[]{(String)ArgArrays.resolveField(7108888362137206896L, stateKey)
                                                          .get(this)})
                                    : text);
               }
               catch (Throwable e) {
                 throw sneakyThrow(e);
               }
             }));

      JComponent compactLink = (JComponent)invoke(ArgArrays.resolveMethod(8195045995754195501L, key), this,
                                                  ArgArrays.pack(compactHigh, (byte)compactMiddle, compactLow));
      JComponent emailForm = (JComponent)invoke(ArgArrays.resolveMethod(8198093488312107194L, key), this,
                                                ArgArrays.pack(emailKey));
      JComponent links = (JComponent)invoke(ArgArrays.resolveMethod(8197976218322589016L, key), this,
                                            ArgArrays.pack(linksKey));
      CardLayout cardLayout = new CardLayout();
      JPanel cards = new JPanel(cardLayout);
      cards.setOpaque(false);
      cards.add(((ConnectionState)ArgArrays.resolveField(8235383886920302338L, key).get(null)).name(), compactLink);
      cards.add(((ConnectionState)ArgArrays.resolveField(8235321360362200357L, key).get(null)).name(), emailForm);
      cards.add(decryptString(1085783880 + (char) -30694, 1085783880 + 28063, (int)key), links);
      String toShow = (String)invoke(ArgArrays.resolveMethod(8198204491739481521L, key), data,
                                     ArgArrays.pack(ArgArrays.resolveField(8194365866941638060L, key).get(this), pageKey));
      cardLayout.show(cards, toShow);
      boolean switchPages = flags != null;
      if (key >= 0L && flags == null) {
        if (data != (ConsentData)ArgArrays.resolveField(8160424690800689254L, key).get(null)) {
          switchPages = true;
        }
        else {
          invoke(ArgArrays.resolveMethod(8246215202421314700L, key), ArgArrays.resolveField(8194365866941638060L, key).get(this),
                 ArgArrays.pack(new DefaultPageHandler(this), switcherKey));
        }
      }
      if (switchPages) {
        PageSwitcher pageSwitcher = new PageSwitcher(this, cardLayout, cards);
        invoke(ArgArrays.resolveMethod(8246215202421314700L, key), ArgArrays.resolveField(8194365866941638060L, key).get(this),
               ArgArrays.pack(pageSwitcher, switcherKey));
        invoke(ArgArrays.resolveMethod(8245953459493545019L, key), ArgArrays.resolveField(8194365866941638060L, key).get(this),
               ArgArrays.pack(handlerKey, pageSwitcher));
      }
      c.gridy++;
      c.fill = GridBagConstraints.BOTH;
      c.weighty = 1.0;
      add(cards, c);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private JComponent createLinkRow(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long handlerKey = key ^ 0x227dca29ea84L;
      JBBox linksBox = JBBox.createHorizontalBox();
      linksBox.setMinimumSize(new Dimension(0, 75));
      linksBox.setPreferredSize(new Dimension(0, 75));
      linksBox.setOpaque(false);
      ActionLink link = new ActionLink(IdeBundle.message(decryptString(1003078710 - (char) -20720,
                                                                       -1003078710 - -(char) -23012, (int)key),
                                                         new Object[0]), event -> {
        try {
          long clickKey = 138636137861035L;
          long checkKey = clickKey ^ 0x5899ff6abafcL;
          long runKey = clickKey ^ 0x415d7cd460c2L;
          int runHigh = (int)(runKey >>> 32);
          int runMiddle = (int)(runKey << 32 >>> 56);
          int runLow = (int)(runKey << 40 >>> 40);
          FlowFlag[] flags = ConnectionState.flowFlags();
          ConsentModel current = (ConsentModel)ArgArrays.resolveField(943230144474682053L, clickKey).get(this);
          if (flags == null) {
            boolean available = (Boolean)invoke(ArgArrays.resolveMethod(943358807110412289L, clickKey), null,
                                                 ArgArrays.pack(current, checkKey));
            if (!available) {
              return;
            }
            current = (ConsentModel)ArgArrays.resolveField(943230144474682053L, clickKey).get(this);
          }
          invoke(ArgArrays.resolveMethod(968072653153819160L, clickKey), current,
                 ArgArrays.pack(runHigh, (byte)runMiddle, runLow));
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      link.setVisible(false);
      link.setBorder(JBUI.Borders.empty(12));
      link.setAlignmentX(0.0F);
      link.setAlignmentY(0.0F);
      invoke(ArgArrays.resolveMethod(2320785050965034697L, key), ArgArrays.resolveField(2593326728282978281L, key).get(this),
             ArgArrays.pack(new ActionHandler(this, link), handlerKey));
      linksBox.add(link);
      return linksBox;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private JComponent createButtonPanel(long key) {
    try {
      long buttonKey = key ^ 0x655c841e5662L;
      long rowKey = key ^ 0x4f4f91d3919L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      FlowFlag[] flags = ConnectionState.flowFlags();
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.CENTER;
      c.weightx = 1.0;
      c.insets = JBUI.insetsTop(22);
      boolean addButton = true;
      Object buttonValue = null;
      if (flags != null) {
        add(Box.createVerticalStrut(40), c);
      }
      else if ((ConsentChecker)ArgArrays.resolveField(5065741693667462851L, key).get(this) == null) {
        panel.add(Box.createVerticalStrut(40), c);
      }
      else {
        panel.add((ConsentChecker)ArgArrays.resolveField(5065741693667462851L, key).get(this), c);
        addButton = key > 0L;
      }
      if (addButton) {
        c.gridy++;
        c.insets = JBUI.insetsTop(26);
        buttonValue = invoke(ArgArrays.resolveMethod(5065644704253754423L, key), null, ArgArrays.pack(
          IdeBundle.message(decryptString(746443650 + (char) -25241, 746443650 + 16079, (int)key), new Object[0]),
          buttonKey,
          (ActionListener)event -> {
            try {
              long closeKey = 15888109797581L;
              invoke(ArgArrays.resolveMethod(147389200623625504L, closeKey), this,
                     ArgArrays.pack(closeKey ^ 0x122c4c53b031L));
            }
            catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }));
      }
      JButton button = (JButton)buttonValue;
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));
      panel.add(button, c);
      c.gridy++;
      c.weighty = 1.0;
      c.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), c);
      c.gridy++;
      c.weighty = 0.0;
      c.anchor = GridBagConstraints.WEST;
      c.insets = JBUI.insets(0, 20, 20, 0);
      ButtonRow buttonBar = new ButtonRow(rowKey, (ActionProvider)ArgArrays.resolveField(5057934582085734949L, key).get(this));
      buttonBar.setOpaque(false);
      panel.add(buttonBar, c);
      return panel;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  void fireCloseCallback(long key) {
    try {
      long commitKey = key ^ 0x25d7336fc910L;
      FlowFlag[] flags = ConnectionState.flowFlags();
      if (flags == null && (ConsentChecker)ArgArrays.resolveField(-5603292158029808973L, key).get(this) != null) {
        invoke(ArgArrays.resolveMethod(-5602991329489861382L, key), ArgArrays.resolveField(-5603292158029808973L, key).get(this),
               ArgArrays.pack(commitKey));
      }
      ((Runnable)ArgArrays.resolveField(-5602910456028534994L, key).get(this)).run();
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private JComponent createEmailForm(long key) {
    try {
      long buttonKey = key ^ 0x21cc1196cf7aL;
      long handlerKey = key ^ 0x5ab248161650L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag bag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1)
        .setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      pane.setContentType(decryptString(-1175042550 - -(char) -23578, -1175042550 - -15346, (int)key));
      pane.setOpaque(false);
      pane.addHyperlinkListener(new LinkListener(this, pane));
      pane.setAlignmentX(.5f);

      JBTextField field = new JBTextField();
      invoke(ArgArrays.resolveMethod(-2353909254517409958L, key), null, ArgArrays.pack(field));
      field.setAlignmentX(.5f);
      field.getEmptyText().setText(IdeBundle.message(decryptString(-1175042550 - -(char) -23571,
                                                                   -1175042550 - -(char) -21150, (int)key),
                                                     new Object[0]));
      field.setOpaque(false);
      field.addKeyListener(new KeyHandler(this, field));
      field.getDocument().addDocumentListener(new DocumentHandler(this, field));

      JButton submitEmail = (JButton)invoke(ArgArrays.resolveMethod(-2354101031586323153L, key), null, ArgArrays.pack(
        IdeBundle.message(decryptString(-1175042550 - -(char) -23572, 1175042550 - 22459, (int)key), new Object[0]),
        buttonKey,
        (ActionListener)event -> {
          try {
            long saveKey = 39059247238811L;
            long packedKey = saveKey ^ 0x72f9ade0df52L;
            invoke(ArgArrays.resolveMethod(-8332428995906817255L, saveKey), this,
                   ArgArrays.pack(field, (int)(packedKey >>> 32), (byte)(int)(packedKey << 32 >>> 56),
                                       (int)(packedKey << 40 >>> 40)));
          }
          catch (Throwable e) {
            throw sneakyThrow(e);
          }
        }));
      submitEmail.setPreferredSize(new JBDimension(121, 38));
      submitEmail.setMinimumSize(new JBDimension(121, 38));

      invoke(ArgArrays.resolveMethod(-2530621141883471331L, key), ArgArrays.resolveField(-2366324786525975747L, key).get(this),
             ArgArrays.pack(new FormValidator(this, pane, field, submitEmail), handlerKey));
      invoke(ArgArrays.resolveMethod(-2530621141883471331L, key), ArgArrays.resolveField(-2366324786525975747L, key).get(this),
             ArgArrays.pack(new FieldListener(this, field), handlerKey));

      panel.add(pane, bag.nextLine().next().insets(20, 120, 0, 120));
      panel.add(field, bag.nextLine().next().insets(22, 150, 0, 150));
      panel.add(submitEmail, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0));
      panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1));
      return panel;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void saveEmail(JTextComponent myEmail, int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long checkKey = key ^ 0x77f0dfc4e49eL;
      long popupKey = key ^ 0x20cc4c7358aL;
      long putKey = key ^ 0x1787331fbbb3L;
      long serviceKey = key ^ 0x7b99981f12a2L;
      long commitKey = key ^ 0x44618cdd4f0L;
      FlowFlag[] flags = ConnectionState.flowFlags();
      ConsentModel current = (ConsentModel)ArgArrays.resolveField(6013758749929688231L, key).get(this);
      if (flags == null) {
        boolean available = (Boolean)invoke(ArgArrays.resolveMethod(6013806058368349795L, key), null,
                                             ArgArrays.pack(current, checkKey));
        if (!available) {
          invoke(ArgArrays.resolveMethod(6013978670306946386L, key), null,
                 ArgArrays.pack(popupKey, myEmail,
                                     IdeBundle.message(decryptString(-1653710190 - -790, -1653710190 - 5509, (int)key),
                                                       new Object[0])));
          return;
        }
        current = (ConsentModel)ArgArrays.resolveField(6013758749929688231L, key).get(this);
      }
      invoke(ArgArrays.resolveMethod(6013910910528728393L, key), current, ArgArrays.pack(myEmail.getText().trim(), putKey));
      Object commit = invoke(ArgArrays.resolveMethod(5783056482304690565L, key), null, ArgArrays.pack(serviceKey));
      invoke(ArgArrays.resolveMethod(6013562772643047904L, key), commit, ArgArrays.pack(commitKey));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void putTitleProperties(long key,
                                         @Nls @Nullable JComponent component,
                                         @Nls @Nullable String tooltip) {
    FlowFlag[] flags = ConnectionState.flowFlags();
    String paddingKey = decryptString(1504290390 - 22067, 1504290390 - 14775, (int)key);
    String padding = tooltip;
    if (flags == null) {
      padding = padding != null ? decryptString(1504290390 - 22058, 1504290390 - 27589, (int)key) : null;
    }
    component.putClientProperty(paddingKey, padding);
    component.putClientProperty(decryptString(1504290390 - 22057, -1504290390 - -24036, (int)key), tooltip);
  }

  private JComponent createLinksPanel(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long rowKey = key ^ 0x565445d77f66L;
      int rowHigh = (int)(rowKey >>> 32);
      int rowMiddle = (int)(rowKey << 32 >>> 56);
      int rowLow = (int)(rowKey << 40 >>> 40);
      long handlerKey = key ^ 0x46930dc8be66L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag bag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1)
        .setDefaultWeightX(1, 0)
        .setDefaultWeightX(2, 1)
        .setDefaultWeightY(0);

      JComponent linksRow = (JComponent)invoke(ArgArrays.resolveMethod(8582896135296306357L, key), this,
                                               ArgArrays.pack(rowHigh, (byte)rowMiddle, rowLow));

      JLabel connecting = new JLabel(IdeBundle.message(decryptString(-64486440 - -15863, -64486440 - -28709, (int)key),
                                                       new Object[0]));
      connecting.setForeground((Color)ArgArrays.resolveField(8582950307077480336L, key).get(null));
      ActionLink reportError = new ActionLink(IdeBundle.message(decryptString(-64486440 - -15862, -64486440 - -4405, (int)key),
                                                                new Object[0]), event -> {
        try {
          long submitKey = 90108624661307L;
          ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
          invoke(ArgArrays.resolveMethod(7670336275222062668L, submitKey), executorService, ArgArrays.pack((Runnable)() -> {
            try {
              long browseKey = 31627612556100L;
              long linkKey = browseKey ^ 0x4797f37e3f97L;
              try {
                String url = (String)invoke(ArgArrays.resolveMethod(-8445606758234134090L, browseKey), null,
                                            ArgArrays.pack(linkKey));
                BrowserUtil.browse(url);
              }
              catch (IOException e) {
                ((Logger)ArgArrays.resolveField(-8538442179036294181L, browseKey).get(null))
                  .error(decryptString(-526639260 - -(char) -24624, 526639260 - (char) -27461, (int)browseKey), e);
              }
            }
            catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }));
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      ActionLink supportIssue = new ActionLink(IdeBundle.message(decryptString(-64486440 - -15857, 64486440 - 14296, (int)key),
                                                                 new Object[0]),
                                               event -> BrowserUtil.browse(
                                                 decryptString(737006610 + 26363, 737006610 + 29335, (int)13877776355196L)));
      JLabel connection = new JLabel(IdeBundle.message(decryptString(-64486440 - -15856, 64486440 - 26728, (int)key),
                                                       new Object[0]), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      ActionLink tryAgain = new ActionLink(IdeBundle.message(decryptString(-64486440 - -15859, 64486440 - 840, (int)key),
                                                             new Object[0]), event -> {
        try {
          long retryKey = 101551870786819L;
          long checkKey = retryKey ^ 0x7ad321858854L;
          long resetKey = retryKey ^ 0x6317a23b526aL;
          int resetHigh = (int)(resetKey >>> 32);
          int resetMiddle = (int)(resetKey << 32 >>> 56);
          int resetLow = (int)(resetKey << 40 >>> 40);
          long serviceKey = retryKey ^ 0x76ba665e7e68L;
          long restartKey = retryKey ^ 0x4d834c2e047eL;
          int restartHigh = (int)(restartKey >>> 32);
          int restartMiddle = (int)(restartKey << 32 >>> 56);
          int restartLow = (int)(restartKey << 40 >>> 40);
          long runKey = retryKey ^ 0x72d5be59e1f8L;
          FlowFlag[] flags = ConnectionState.flowFlags();
          if (flags == null) {
            boolean available = (Boolean)invoke(ArgArrays.resolveMethod(4593488674164988585L, retryKey), null,
                                                 ArgArrays.pack(ArgArrays.resolveField(4592925272337372099L, retryKey).get(this),
                                                                     checkKey));
            if (available) {
              invoke(ArgArrays.resolveMethod(4592853470566766610L, retryKey), ArgArrays.resolveField(4592925272337372099L, retryKey).get(this),
                     ArgArrays.pack(resetHigh, (byte)resetMiddle, resetLow));
            }
            Object service = invoke(ArgArrays.resolveMethod(4362728105728271695L, retryKey), null, ArgArrays.pack(serviceKey));
            invoke(ArgArrays.resolveMethod(4361749606315411550L, retryKey), service,
                   ArgArrays.pack(restartHigh, (byte)restartMiddle, restartLow));
          }
          invoke(ArgArrays.resolveMethod(4555469999990123400L, retryKey), ArgArrays.resolveField(4593142703305468842L, retryKey).get(this),
                 ArgArrays.pack(true, runKey, null));
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      JBBox reconnectBox = JBBox.createHorizontalBox();
      reconnectBox.add(connection);
      reconnectBox.add(Box.createHorizontalStrut(5));
      reconnectBox.add(tryAgain);
      reconnectBox.setVisible(false);
      invoke(ArgArrays.resolveMethod(8419322668161929771L, key), ArgArrays.resolveField(8583645409618191115L, key).get(this),
             ArgArrays.pack(new FormValidatorHost(this, reconnectBox), handlerKey));

      JBBox linkPanel = JBBox.createHorizontalBox();
      linkPanel.add(connecting);
      linkPanel.add(Box.createHorizontalStrut(5));
      linkPanel.add(reportError);
      linkPanel.setBorder(JBUI.Borders.empty());

      panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
      panel.add(linksRow, bag.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), bag.next());
      panel.add(linkPanel, bag.nextLine().next().coverLine(3).insetTop(22));
      panel.add(reconnectBox, bag.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1));
      panel.add(supportIssue, bag.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static boolean shouldShow(BaseValue action, long key) {
    try {
      long checkKey = key ^ 0x7f5c41a1b753L;
      FlowFlag[] flags = ConnectionState.flowFlags();
      if (flags == null && action == null) {
        return false;
      }
      boolean value = (Boolean)invoke(ArgArrays.resolveMethod(-5469502558786324391L, key), action, ArgArrays.pack(checkKey));
      if (flags != null) {
        return value;
      }
      return !value;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  private JComponent createOptionsPanel(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long buttonKey = key ^ 0x6bb9119f182aL;
      long loadKey = key ^ 0x57ee5590ccd6L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag bag = new GridBag()
        .setDefaultWeightX(1)
        .setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());
      JButton group = (JButton)invoke(ArgArrays.resolveMethod(577806419628356223L, key), null, ArgArrays.pack(
        IdeBundle.message(decryptString(-1174518270 - -(char) -1878, 1174518270 - (char) -7250, (int)key), new Object[0]),
        buttonKey,
        (ActionListener)event -> {
          try {
            long clickKey = 57674310269463L;
            invoke(ArgArrays.resolveMethod(-5128824946504038790L, clickKey), this,
                   ArgArrays.pack(clickKey ^ 0x6d781fe4aec5L, null, event));
          }
          catch (Throwable e) {
            throw sneakyThrow(e);
          }
        }));
      group.setPreferredSize(new JBDimension(230, 38));
      group.setMinimumSize(new JBDimension(230, 38));
      panel.add(group, bag.nextLine().next());

      // once the options arrive, adds a separator and a row of option buttons
      invoke(ArgArrays.resolveMethod(578017006861652586L, key), this, ArgArrays.pack((Consumer<List>)options -> {
        try {
          long optionsKey = 104316990786540L;
          long separatorKey = optionsKey ^ 0x7bdd4b29195eL;
          int separatorHigh = (int)(separatorKey >>> 32);
          int separatorMiddle = (int)(separatorKey << 32 >>> 56);
          int separatorLow = (int)(separatorKey << 40 >>> 40);
          long boxKey = optionsKey ^ 0xdf79571676eL;
          boolean empty = (Boolean)invoke(ArgArrays.resolveMethod(774144780734380457L, optionsKey), options,
                                           ArgArrays.pack());
          if (!empty) {
            JComponent separator = (JComponent)invoke(ArgArrays.resolveMethod(673221670650178743L, optionsKey), null,
                                                      ArgArrays.pack(separatorHigh, (byte)separatorMiddle, separatorLow));
            panel.add(separator, bag.nextLine().next().insets(5, 0, 5, 0));
            JBBox groupPanel = (JBBox)invoke(ArgArrays.resolveMethod(673204883717322803L, optionsKey), null,
                                             ArgArrays.pack(boxKey));
            options.forEach((Consumer<Pair>)pair -> {
              try {
                long pairKey = 58951087843813L;
                long buttonPairKey = pairKey ^ 0x40985f82753dL;
                FlowFlag[] flags = ConnectionState.flowFlags();
                if (flags != null) {
                  return;
                }
                if (groupPanel.getComponentCount() > 0) {
                  groupPanel.add(Box.createHorizontalGlue());
                }
                JComponent optionButton = (JComponent)invoke(ArgArrays.resolveMethod(7720040009983718636L, pairKey), this,
                                                             ArgArrays.pack((OptionItem)pair.first, buttonPairKey,
                                                                                 (Image)pair.second));
                groupPanel.add(optionButton);
              }
              catch (Throwable e) {
                throw sneakyThrow(e);
              }
            });
            panel.add(groupPanel, bag.nextLine().next());
            revalidate();
          }
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, loadKey));
      return panel;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  private static JBBox createFillerBox(long key) {
    return new FillerBox(0);
  }

  private JComponent createIconButton(OptionItem option, long key, @Nullable Image image) {
    try {
      long nameKey = key ^ 0x59d37155c78cL;
      int nameHigh = (int)(nameKey >>> 32);
      int nameMiddle = (int)(nameKey << 32 >>> 56);
      int nameLow = (int)(nameKey << 40 >>> 40);
      JButton button = new IconButton(this);
      AccessibleContext accessibleContext = button.getAccessibleContext();
      String accessibleName = (String)invoke(ArgArrays.resolveMethod(2169845398995016353L, key), option,
                                             ArgArrays.pack(nameHigh, (byte)nameMiddle, nameLow));
      accessibleContext.setAccessibleName(accessibleName);

      Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
      button.setIcon(icon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      button.setContentAreaFilled(false);
      button.addActionListener(event -> {
        try {
          long clickKey = 81242654519915L;
          invoke(ArgArrays.resolveMethod(3507949470432202246L, clickKey), this,
                 ArgArrays.pack(clickKey ^ 0x10ef80b226b9L, option, event));
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      Dimension maximumSize = button.getPreferredSize();
      maximumSize.width = 30;
      button.setPreferredSize(maximumSize);
      return button;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void loadImagesAsync(Consumer consumer, long key) {
    try {
      long requestKey = key ^ 0x6058464a1f61L;
      Object source = ArgArrays.resolveField(-4274129628413308741L, key).get(this);
      Object request = invoke(ArgArrays.resolveMethod(-4264540236676301660L, key), source, ArgArrays.pack(requestKey));
      Object timed = invoke(ArgArrays.resolveMethod(-4264563960664836206L, key), request,
                            ArgArrays.pack(5000L, TimeUnit.MILLISECONDS));
      Object recovered = invoke(ArgArrays.resolveMethod(-4264373619742958668L, key), timed,
                                ArgArrays.pack((Function<Throwable, List>)error -> {
                                  try {
                                    long fallbackKey = 71105277391120L;
                                    return (List)invoke(ArgArrays.resolveMethod(-1112032649171564791L, fallbackKey), null,
                                                        ArgArrays.pack());
                                  }
                                  catch (Throwable e) {
                                    throw sneakyThrow(e);
                                  }
                                }));
      Object withIcons = invoke(ArgArrays.resolveMethod(-4264426315046340221L, key), recovered,
                                ArgArrays.pack((Function<List, List>)list -> ContainerUtil.map(list,
                                                      given -> toIconPair((OptionItem)given)),
                                                    AppExecutorUtil.getAppExecutorService()));
      invoke(ArgArrays.resolveMethod(-4303253265437193961L, key), withIcons,
             ArgArrays.pack(consumer, EdtExecutorService.getInstance()));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static Image loadIcon(OptionItem option, long key) {
    try {
      long darkKey = key ^ 0x5cd00c05402bL;
      int darkHigh = (int)(darkKey >>> 32);
      int darkMiddle = (int)(darkKey << 32 >>> 56);
      int darkLow = (int)(darkKey << 40 >>> 40);
      long lightKey = key ^ 0x317ae39875f5L;
      FlowFlag[] flags = ConnectionState.flowFlags();
      String path;
      if (UIUtil.isUnderDarcula()) {
        path = (String)invoke(ArgArrays.resolveMethod(2809361512045304947L, key), option,
                              ArgArrays.pack(darkHigh, (byte)darkMiddle, darkLow));
      }
      else {
        path = (String)invoke(ArgArrays.resolveMethod(2809408843282517220L, key), option, ArgArrays.pack(lightKey));
      }
      try {
        String content = path;
        if (flags == null) {
          if (content.equals(decryptString(1943374890 - 31707, 1943374890 - 18750, (int)key))) {
            content = decryptString(1943374890 - 31708, 1943374890 - 5188, (int)key);
          }
          else {
            return SVGLoader.load(new URL(path), 1.0F);
          }
        }
        return SVGLoader.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      catch (IOException e) {
        ((Logger)ArgArrays.resolveField(2809542343472839847L, key).get(null))
          .warn(decryptString(1943374890 - 31709, 1943374890 - 6299, (int)key) + path, e);
      }
      catch (Exception e) {
        ((Logger)ArgArrays.resolveField(2809542343472839847L, key).get(null))
          .error(decryptString(1943374890 - 31710, -1943374890 - -25258, (int)key), e);
      }
      return null;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void reportClick(long key, OptionItem option, ActionEvent event) {
    try {
      long selectKey = key ^ 0x5f6a6b63ede8L;
      int selectHigh = (int)(selectKey >>> 32);
      int selectMiddle = (int)(selectKey << 32 >>> 56);
      int selectLow = (int)(selectKey << 40 >>> 40);
      long urlKey = key ^ 0x319a1e53b6c0L;
      long collectorKey = key ^ 0x73ea425357b9L;
      long logKey = key ^ 0x30066b012fa8L;
      FlowFlag[] flags = ConnectionState.flowFlags();
      invoke(ArgArrays.resolveMethod(1539003420905542613L, key), ArgArrays.resolveField(1616541183062704763L, key).get(this),
             ArgArrays.pack(selectHigh, (byte)selectMiddle, selectLow, option));
      String url;
      if (key > 0L && flags == null && option == null) {
        url = decryptString(1193392350 + 26563, 1193392350 + 27652, (int)key);
      }
      else {
        Object[] urlArguments = key > 0L ? ArgArrays.pack(urlKey) : flags;
        url = (String)invoke(ArgArrays.resolveMethod(1558116198037137620L, key), option, urlArguments);
      }
      Object collector = invoke(ArgArrays.resolveMethod(1538686571543710878L, key), null, ArgArrays.pack(collectorKey));
      invoke(ArgArrays.resolveMethod(1538103965855355513L, key), collector,
             ArgArrays.pack(logKey,
                                 ArgArrays.resolveField(1616729475019328114L, key).get(null),
                                 ArgArrays.resolveField(1616658941878583803L, key).get(null),
                                 url,
                                 FusInputEvent.from(event)));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  private static JComponent createSeparator(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      FlowFlag[] flags = ConnectionState.flowFlags();
      SeparatorWithText separator = new SeparatorWithText();
      separator.setCaption(IdeBundle.message(decryptString(2047313400 - 24376, 2047313400 - 14391, (int)key), new Object[0]));
      if (flags == null) {
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        return separator;
      }
      invoke(ArgArrays.resolveMethod(1185566747620776414L, key), null, ArgArrays.pack(1));
      return separator;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void showMessagePopup(long key, @NotNull @Nls String popupMessage, @NotNull JComponent component) {
    try {
      JPanel tooltip = new JPanel();
      tooltip.add(new JLabel(popupMessage));
      tooltip.setBackground(JBColor.background());
      tooltip.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Popup tooltipPopup = (Popup)invoke(ArgArrays.resolveMethod(7348013299991965526L, key), null,
                                         ArgArrays.pack(component, tooltip));
      tooltipPopup.show();
      new Alarm(this).addRequest(tooltipPopup::hide, 3000);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static Popup createPopup(JComponent owner, JComponent component) {
    Dimension size = component.getPreferredSize();
    int ownerCenterX = owner.getSize().width / 2;
    int position = ownerCenterX - size.width / 2;
    Point upLocation = new Point(position, -size.height - 5);
    SwingUtilities.convertPointToScreen(upLocation, owner);

    return PopupFactory.getSharedInstance().getPopup(owner, component, upLocation.x, upLocation.y);
  }

  private static Pair<OptionItem, Image> toIconPair(OptionItem option) {
    try {
      long iconKey = 85459379530674L;
      Image image = (Image)invoke(ArgArrays.resolveMethod(-6235284597958594193L, iconKey), null,
                                  ArgArrays.pack(option, iconKey ^ 0x7289fc208f8aL));
      return new Pair<>(option, image);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // decodes one chunk of the string table in place
  private static String decodeChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0: mask = 78; break;
        case 1: mask = 115; break;
        case 2: mask = 43; break;
        case 3: mask = 110; break;
        case 4: mask = 10; break;
        case 5: mask = 86; break;
        default: mask = 7; break;
      }
      chars[index] = (char)(chars[index] ^ (key ^ mask));
      index++;
    }
    while (index < chars.length);
    return new String(chars).intern();
  }

  // decrypts a table entry on first use and caches it
  private static String decryptString(int index, int seed, int salt) {
    int slot = (index ^ salt ^ 0x3467) & 0xffff;
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 98; break;
        case 1: offset = 184; break;
        case 2: offset = 91; break;
        case 3: offset = 243; break;
        case 4: offset = 26; break;
        case 5: offset = 104; break;
        case 6: offset = 127; break;
        case 7: offset = 172; break;
        case 8: offset = 54; break;
        case 9: offset = 215; break;
        case 10: offset = 205; break;
        case 11: offset = 236; break;
        case 12: offset = 79; break;
        case 13: offset = 10; break;
        case 14: offset = 211; break;
        case 15: offset = 112; break;
        case 16: offset = 154; break;
        case 17: offset = 170; break;
        case 18: offset = 185; break;
        case 19: offset = 69; break;
        case 20: offset = 32; break;
        case 21: offset = 145; break;
        case 22: offset = 116; break;
        case 23: offset = 81; break;
        case 24: offset = 44; break;
        case 25: offset = 108; break;
        case 26: offset = 29; break;
        case 27: offset = 80; break;
        case 28: offset = 151; break;
        case 29: offset = 121; break;
        case 30: offset = 244; break;
        case 31: offset = 160; break;
        case 32: offset = 99; break;
        case 33: offset = 59; break;
        case 34: offset = 122; break;
        case 35: offset = 110; break;
        case 36: offset = 82; break;
        case 37: offset = 57; break;
        case 38: offset = 203; break;
        case 39: offset = 6; break;
        case 40: offset = 228; break;
        case 41: offset = 242; break;
        case 42: offset = 50; break;
        case 43: offset = 42; break;
        case 44: offset = 142; break;
        case 45: offset = 68; break;
        case 46: offset = 182; break;
        case 47: offset = 197; break;
        case 48: offset = 3; break;
        case 49: offset = 124; break;
        case 50: offset = 51; break;
        case 51: offset = 128; break;
        case 52: offset = 15; break;
        case 53: offset = 221; break;
        case 54: offset = 7; break;
        case 55: offset = 73; break;
        case 56: offset = 196; break;
        case 57: offset = 153; break;
        case 58: offset = 249; break;
        case 59: offset = 194; break;
        case 60: offset = 162; break;
        case 61: offset = 159; break;
        case 62: offset = 225; break;
        case 63: offset = 238; break;
        case 64: offset = 234; break;
        case 65: offset = 176; break;
        case 66: offset = 83; break;
        case 67: offset = 147; break;
        case 68: offset = 175; break;
        case 69: offset = 14; break;
        case 70: offset = 100; break;
        case 71: offset = 177; break;
        case 72: offset = 133; break;
        case 73: offset = 34; break;
        case 74: offset = 18; break;
        case 75: offset = 171; break;
        case 76: offset = 102; break;
        case 77: offset = 210; break;
        case 78: offset = 74; break;
        case 79: offset = 63; break;
        case 80: offset = 17; break;
        case 81: offset = 77; break;
        case 82: offset = 109; break;
        case 83: offset = 85; break;
        case 84: offset = 235; break;
        case 85: offset = 28; break;
        case 86: offset = 70; break;
        case 87: offset = 43; break;
        case 88: offset = 214; break;
        case 89: offset = 195; break;
        case 90: offset = 252; break;
        case 91: offset = 179; break;
        case 92: offset = 27; break;
        case 93: offset = 138; break;
        case 94: offset = 246; break;
        case 95: offset = 67; break;
        case 96: offset = 229; break;
        case 97: offset = 213; break;
        case 98: offset = 255; break;
        case 99: offset = 166; break;
        case 100: offset = 12; break;
        case 101: offset = 45; break;
        case 102: offset = 161; break;
        case 103: offset = 33; break;
        case 104: offset = 216; break;
        case 105: offset = 75; break;
        case 106: offset = 174; break;
        case 107: offset = 93; break;
        case 108: offset = 169; break;
        case 109: offset = 58; break;
        case 110: offset = 88; break;
        case 111: offset = 218; break;
        case 112: offset = 178; break;
        case 113: offset = 5; break;
        case 114: offset = 65; break;
        case 115: offset = 140; break;
        case 116: offset = 38; break;
        case 117: offset = 157; break;
        case 118: offset = 21; break;
        case 119: offset = 9; break;
        case 120: offset = 156; break;
        case 121: offset = 22; break;
        case 122: offset = 143; break;
        case 123: offset = 193; break;
        case 124: offset = 107; break;
        case 125: offset = 36; break;
        case 126: offset = 253; break;
        case 127: offset = 192; break;
        case 128: offset = 231; break;
        case 129: offset = 120; break;
        case 130: offset = 76; break;
        case 131: offset = 4; break;
        case 132: offset = 95; break;
        case 133: offset = 139; break;
        case 134: offset = 31; break;
        case 135: offset = 72; break;
        case 136: offset = 144; break;
        case 137: offset = 66; break;
        case 138: offset = 89; break;
        case 139: offset = 35; break;
        case 140: offset = 125; break;
        case 141: offset = 87; break;
        case 142: offset = 241; break;
        case 143: offset = 150; break;
        case 144: offset = 208; break;
        case 145: offset = 97; break;
        case 146: offset = 78; break;
        case 147: offset = 96; break;
        case 148: offset = 123; break;
        case 149: offset = 117; break;
        case 150: offset = 52; break;
        case 151: offset = 119; break;
        case 152: offset = 46; break;
        case 153: offset = 13; break;
        case 154: offset = 86; break;
        case 155: offset = 16; break;
        case 156: offset = 105; break;
        case 157: offset = 181; break;
        case 158: offset = 223; break;
        case 159: offset = 129; break;
        case 160: offset = 152; break;
        case 161: offset = 237; break;
        case 162: offset = 2; break;
        case 163: offset = 163; break;
        case 164: offset = 30; break;
        case 165: offset = 217; break;
        case 166: offset = 248; break;
        case 167: offset = 84; break;
        case 168: offset = 187; break;
        case 169: offset = 135; break;
        case 170: offset = 106; break;
        case 171: offset = 202; break;
        case 172: offset = 212; break;
        case 173: offset = 164; break;
        case 174: offset = 226; break;
        case 175: offset = 200; break;
        case 176: offset = 132; break;
        case 177: offset = 224; break;
        case 178: offset = 141; break;
        case 179: offset = 247; break;
        case 180: offset = 41; break;
        case 181: offset = 126; break;
        case 182: offset = 239; break;
        case 183: offset = 137; break;
        case 184: offset = 62; break;
        case 185: offset = 131; break;
        case 186: offset = 245; break;
        case 187: offset = 222; break;
        case 188: offset = 149; break;
        case 189: offset = 103; break;
        case 190: offset = 158; break;
        case 191: offset = 90; break;
        case 192: offset = 37; break;
        case 193: offset = 198; break;
        case 194: offset = 0; break;
        case 195: offset = 53; break;
        case 196: offset = 94; break;
        case 197: offset = 201; break;
        case 198: offset = 23; break;
        case 199: offset = 186; break;
        case 200: offset = 165; break;
        case 201: offset = 189; break;
        case 202: offset = 118; break;
        case 203: offset = 232; break;
        case 204: offset = 48; break;
        case 205: offset = 1; break;
        case 206: offset = 199; break;
        case 207: offset = 206; break;
        case 208: offset = 92; break;
        case 209: offset = 40; break;
        case 210: offset = 155; break;
        case 211: offset = 190; break;
        case 212: offset = 167; break;
        case 213: offset = 146; break;
        case 214: offset = 207; break;
        case 215: offset = 115; break;
        case 216: offset = 251; break;
        case 217: offset = 8; break;
        case 218: offset = 49; break;
        case 219: offset = 20; break;
        case 220: offset = 130; break;
        case 221: offset = 209; break;
        case 222: offset = 60; break;
        case 223: offset = 11; break;
        case 224: offset = 113; break;
        case 225: offset = 230; break;
        case 226: offset = 61; break;
        case 227: offset = 101; break;
        case 228: offset = 148; break;
        case 229: offset = 71; break;
        case 230: offset = 55; break;
        case 231: offset = 183; break;
        case 232: offset = 220; break;
        case 233: offset = 24; break;
        case 234: offset = 136; break;
        case 235: offset = 233; break;
        case 236: offset = 250; break;
        case 237: offset = 111; break;
        case 238: offset = 47; break;
        case 239: offset = 204; break;
        case 240: offset = 188; break;
        case 241: offset = 227; break;
        case 242: offset = 64; break;
        case 243: offset = 240; break;
        case 244: offset = 39; break;
        case 245: offset = 173; break;
        case 246: offset = 134; break;
        case 247: offset = 25; break;
        case 248: offset = 19; break;
        case 249: offset = 219; break;
        case 250: offset = 114; break;
        case 251: offset = 168; break;
        case 252: offset = 191; break;
        case 253: offset = 56; break;
        case 254: offset = 180; break;
        default: offset = 254; break;
      }
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  // calls a method resolved through ArgArrays and rethrows what the target threw
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E)thrown;
  }
}
