package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.remote.LicensedResponse;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.ConnectionStatus;
import com.intellij.ide.license.ui.binding.ClientSession;
import com.intellij.ide.binding.LicenseItem;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgArrays;

class LicenseAgreementPanel extends BasePanel<LicenseItem> {
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  private final @NotNull ClientContext model;

  static {
    String[] strings = new String[38];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char partLength = '\u0006';
    int position = -1;
    int key = 10;
    boolean secondBlob = false;
    while (true) {
      String part = blob.substring(++position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 22; break;
          case 1: mask = 47; break;
          case 2: mask = 111; break;
          case 3: mask = 125; break;
          case 4: mask = 93; break;
          case 5: mask = 126; break;
          default: mask = 111; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
      } while (++index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      if (secondBlob) {
        break;
      }
      // the second blob is read with a different key and part length
      blob = "";
      blobLength = "".length();
      partLength = '\n';
      position = -1;
      key = 28;
      secondBlob = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[38];
  }

  private static int topGap() {
    return 8;
  }

  private static int sideGap() {
    return 16;
  }

  LicenseAgreementPanel(@NotNull ActionContext ctx, @NotNull LicenseItem modelItem, @NotNull ClientContext model,
                        long flags) {

    super(flags ^ 0x5854620611ecL, modelItem);
    long borderKey = flags ^ 0x9f3c4062f31L;
    int borderKeyHigh = (int) (borderKey >>> 32);
    int borderKeyMid = (int) (borderKey << 32 >>> 56);
    int borderKeyLow = (int) (borderKey << 40 >>> 40);
    long listenerKey = flags ^ 0x4825d4c8617L;
    try {
      setLayout(new BorderLayout());

      this.model = model;
      Object[] borderArgs = ArgArrays.pack(borderKeyHigh, (byte) borderKeyMid, borderKeyLow);
      Method borderMethod = ArgArrays.resolveMethod(-7274513938766530057L, flags);
      Border border;
      try {
        border = (Border) borderMethod.invoke(this, borderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBorder(border);
      Object[] listenerArgs = ArgArrays.pack(ArgArrays.resolveField(-7234892231399196533L, flags).get(null),
                                           ArgArrays.resolveField(-7231564096694624162L, flags).get(null), listenerKey,
                                           (Consumer<Pair>) pair -> {
        try {
          long updateKey = 81635820326388L;
          long paddingKey = updateKey ^ 0x1ad71535fb03L;
          int paddingKeyHigh = (int) (paddingKey >>> 32);
          int paddingKeyMid = (int) (paddingKey << 32 >>> 56);
          int paddingKeyLow = (int) (paddingKey << 40 >>> 40);
          long checkKey = updateKey ^ 0x27acc36ef6d4L;
          long linkRowKey = updateKey ^ 0x143b1b16bf1aL;
          long contentKey = updateKey ^ 0x4bc0f8a2131cL;
          long licensesKey = updateKey ^ 0x3761a0d0e957L;
          long actionRowKey = updateKey ^ 0x13ecf372ea24L;
          int actionRowKeyHigh = (int) (actionRowKey >>> 32);
          int actionRowKeyMid = (int) (actionRowKey << 32 >>> 56);
          int actionRowKeyLow = (int) (actionRowKey << 40 >>> 40);
          long itemRowKey = updateKey ^ 0x246285719675L;
          long radioPanelKey = updateKey ^ 0x79cc26c00137L;
          Object[] paddingArgs = ArgArrays.pack(paddingKeyHigh, (byte) paddingKeyMid, paddingKeyLow);
          Method paddingMethod = ArgArrays.resolveMethod(5708786664416128453L, updateKey);
          Border padding;
          try {
            padding = (Border) paddingMethod.invoke(this, paddingArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          setBorder(padding);
          BannerFlags[] bannerFlags = Registry2.current();
          ClientSession session = (ClientSession) pair.getFirst();
          SessionHost host = (SessionHost) pair.getSecond();

          if (bannerFlags != null) {
            boolean showLinkRow = session == null;
            if (!showLinkRow) {
              Object[] checkArgs = ArgArrays.pack(checkKey);
              Method checkMethod = ArgArrays.resolveMethod(5741787070389823075L, updateKey);
              try {
                showLinkRow = (Boolean) checkMethod.invoke(session, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (showLinkRow) {
              Object[] linkRowArgs = ArgArrays.pack(linkRowKey, session);
              Method linkRowMethod = ArgArrays.resolveMethod(5709015720862634597L, updateKey);
              Object linkRow;
              try {
                linkRow = linkRowMethod.invoke(null, linkRowArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] linkContentArgs = ArgArrays.pack(contentKey, linkRow);
              Method linkContentMethod = ArgArrays.resolveMethod(5708934688033537080L, updateKey);
              try {
                linkContentMethod.invoke(this, linkContentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return;
            }
          }

          Object[] licensesArgs = ArgArrays.pack(licensesKey);
          Method licensesMethod = ArgArrays.resolveMethod(5741257760928190004L, updateKey);
          List licenses;
          try {
            licenses = (List) licensesMethod.invoke(session, licensesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (bannerFlags != null && licenses == null) {
            return;
          }

          Object[] isEmptyArgs = ArgArrays.pack();
          Method isEmptyMethod = ArgArrays.resolveMethod(5523177090374533041L, updateKey);
          boolean isEmpty;
          try {
            isEmpty = (Boolean) isEmptyMethod.invoke(licenses, isEmptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          int count = isEmpty ? 1 : 0;
          if (bannerFlags != null) {
            if (isEmpty) {
              Object[] actionRowArgs = ArgArrays.pack(actionRowKeyHigh, (byte) actionRowKeyMid, actionRowKeyLow);
              Method actionRowMethod = ArgArrays.resolveMethod(5709119536650926094L, updateKey);
              Object actionRow;
              try {
                actionRow = actionRowMethod.invoke(this, actionRowArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] actionContentArgs = ArgArrays.pack(contentKey, actionRow);
              Method actionContentMethod = ArgArrays.resolveMethod(5708934688033537080L, updateKey);
              try {
                actionContentMethod.invoke(this, actionContentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return;
            }
            Object[] sizeArgs = ArgArrays.pack();
            Method sizeMethod = ArgArrays.resolveMethod(5524793034316057397L, updateKey);
            try {
              count = (Integer) sizeMethod.invoke(licenses, sizeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          if (count == 1) {
            Object[] firstArgs = ArgArrays.pack(0);
            Method firstMethod = ArgArrays.resolveMethod(5525878880988763980L, updateKey);
            Object first;
            try {
              first = firstMethod.invoke(licenses, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] itemRowArgs = ArgArrays.pack(itemRowKey, (LicensedResponse) first, host);
            Method itemRowMethod = ArgArrays.resolveMethod(5709040729294024890L, updateKey);
            Object itemRow;
            try {
              itemRow = itemRowMethod.invoke(this, itemRowArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] itemContentArgs = ArgArrays.pack(contentKey, itemRow);
            Method itemContentMethod = ArgArrays.resolveMethod(5708934688033537080L, updateKey);
            try {
              itemContentMethod.invoke(this, itemContentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (bannerFlags != null) {
              return;
            }
          }

          Object[] radioPanelArgs = ArgArrays.pack(radioPanelKey, licenses, host);
          Method radioPanelMethod = ArgArrays.resolveMethod(5709281638957815697L, updateKey);
          Object radioPanel;
          try {
            radioPanel = radioPanelMethod.invoke(this, radioPanelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] radioContentArgs = ArgArrays.pack(contentKey, radioPanel);
          Method radioContentMethod = ArgArrays.resolveMethod(5708934688033537080L, updateKey);
          try {
            radioContentMethod.invoke(this, radioContentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
      Method listenMethod = ArgArrays.resolveMethod(-7224145882609801335L, flags);
      try {
        listenMethod.invoke(modelItem, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private Border createContentBorder(int keyHigh, byte keyMid, int keyLow) {
    try {
      long flags = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long insetsKey = flags ^ 0x24f327f5da02L;
      int insetsKeyHigh = (int) (insetsKey >>> 32);
      int insetsKeyMid = (int) (insetsKey << 32 >>> 56);
      int insetsKeyLow = (int) (insetsKey << 40 >>> 40);
      Object[] insetsArgs = ArgArrays.pack(insetsKeyHigh, (byte) insetsKeyMid, insetsKeyLow);
      Method insetsMethod = ArgArrays.resolveMethod(-5467001152900580019L, flags);
      JBInsets insets;
      try {
        insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return JBUI.Borders.empty(insets);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private JBInsets createContentInsets(int keyHigh, byte keyMid, int keyLow) {
    try {
      long flags = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long sideKey = flags ^ 0xab32ee59f02L;
      int sideKeyHigh = (int) (sideKey >>> 32);
      int sideKeyMid = (int) (sideKey << 32 >>> 56);
      int sideKeyLow = (int) (sideKey << 40 >>> 40);
      Object[] topArgs = ArgArrays.pack();
      Method topMethod = ArgArrays.resolveMethod(7965080467087500907L, flags);
      int top;
      try {
        top = (Integer) topMethod.invoke(null, topArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int scaledTop = JBUI.scale(top);
      Object[] leftArgs = ArgArrays.pack(sideKeyHigh, (byte) sideKeyMid, sideKeyLow);
      Method leftMethod = ArgArrays.resolveMethod(7963102232033651695L, flags);
      int left;
      try {
        left = (Integer) leftMethod.invoke(this, leftArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] rightArgs = ArgArrays.pack(sideKeyHigh, (byte) sideKeyMid, sideKeyLow);
      Method rightMethod = ArgArrays.resolveMethod(7963102232033651695L, flags);
      int right;
      try {
        right = (Integer) rightMethod.invoke(this, rightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBInsets(scaledTop, left, 0, right);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private Border createRowBorder(int keyHigh, byte keyMid, int keyLow) {
    try {
      long flags = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long widthKey = flags ^ 0x4eb548ad729eL;
      Object[] widthArgs = ArgArrays.pack((int) (widthKey >>> 32), (byte) (int) (widthKey << 32 >>> 56),
                                        (int) (widthKey << 40 >>> 40));
      Method widthMethod = ArgArrays.resolveMethod(-8998513884697164173L, flags);
      int width;
      try {
        width = (Integer) widthMethod.invoke(this, widthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] offsetArgs = ArgArrays.pack();
      Method offsetMethod = ArgArrays.resolveMethod(-8953961473448253424L, flags);
      int side;
      try {
        side = width - ((Integer) offsetMethod.invoke(null, offsetArgs)).intValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return JBUI.Borders.empty(4, side, 8, side);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  void buildUi(long flags) {

  }

  /**
   * Removes the current content component and adds a new one.
   */
  private void setContent(long flags, @NotNull JComponent content) {
    if (flags < 0L) {
      return;
    }

    removeAll();
    add(content, decodeString(-1431284400 - -4557, 1431284400 + 11468, (int) flags));
    revalidate();
    repaint();
  }

  /**
   * Creates a row with a progress label and a link that calls back into the session.
   */
  @NotNull
  private static JComponent createLinkRow(long flags, ClientSession session) {
    try {
      long panelKey = flags ^ 0x37ced34453acL;
      long borderKey = flags ^ 0x5811b173eaeaL;
      long messageKey = flags ^ 0x5d7b8412feL;
      long linkKey = flags ^ 0x709f1ef245d7L;
      Object[] panelArgs = ArgArrays.pack(panelKey);
      Method panelMethod = ArgArrays.resolveMethod(-1110907958447770905L, flags);
      JBPanel panel;
      try {
        panel = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] borderArgs = ArgArrays.pack(borderKey);
      Method borderMethod = ArgArrays.resolveMethod(-1135971773722753488L, flags);
      JBEmptyBorder border;
      try {
        border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(border);
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      Object[] labelArgs = ArgArrays.pack(messageKey,
                                        decodeString(1225111290 - (char) -5152, 1224980220 + (char) -13250, (int) flags),
                                        new Object[0]);
      Method labelMethod = ArgArrays.resolveMethod(-885273375270457120L, flags);
      String labelText;
      try {
        labelText = (String) labelMethod.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      label.setIcon(AnimatedIcon.Default.INSTANCE);
      Object[] linkTextArgs = ArgArrays.pack(messageKey,
                                           decodeString(1225111290 - (char) -5151, 1224980220 + (char) -8105, (int) flags),
                                           new Object[0]);
      Method linkTextMethod = ArgArrays.resolveMethod(-885273375270457120L, flags);
      Object linkText;
      try {
        linkText = linkTextMethod.invoke(null, linkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgArrays.pack(linkText, (ActionListener) event -> {
        try {
          long actionKey = 109948186741134L;
          Object[] actionArgs = ArgArrays.pack(actionKey ^ 0x25c61a5c3b4cL);
          Method actionMethod = ArgArrays.resolveMethod(5429142773463568261L, actionKey);
          try {
            actionMethod.invoke(session, actionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, linkKey);
      Method linkMethod = ArgArrays.resolveMethod(-1112099623786200274L, flags);
      ActionLink checkLink;
      try {
        checkLink = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      horizontalGroup
        .addComponent(label)
        .addGap(JBUI.scale(16))
        .addComponent(checkLink)
        .addGap(0, 0, 32767);

      verticalGroup
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label)
                    .addComponent(checkLink))
        .addGap(0, 0, 32767);

      return panel;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * constructs an empty border with top and bottom padding.
   */
  @NotNull
  private static JBEmptyBorder createTopBottomBorder(long flags) {
    return JBUI.Borders.empty(15, 0, 18, 0);
  }

  /**
   * creates and returns a panel with a label, a main button, a second button and a help link.
   */
  @NotNull
  private JComponent createActionRow(int keyHigh, byte keyMid, int keyLow) {
    try {
      long flags = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long sessionKey = flags ^ 0x4f318dc8718eL;
      int sessionKeyHigh = (int) (sessionKey >>> 32);
      int sessionKeyMid = (int) (sessionKey << 32 >>> 56);
      int sessionKeyLow = (int) (sessionKey << 40 >>> 40);
      long statusKey = flags ^ 0x248d53a20373L;
      long statusTextKey = flags ^ 0x60b664048f26L;
      long messageKey = flags ^ 0x78a93e047c0L;
      long buttonKey = flags ^ 0x43699d3160bdL;
      long standardStyleKey = flags ^ 0x65e3bf96f9adL;
      long highlightKey = flags ^ 0x43ae93d52c39L;
      int highlightKeyHigh = (int) (highlightKey >>> 32);
      int highlightKeyMid = (int) (highlightKey << 32 >>> 56);
      int highlightKeyLow = (int) (highlightKey << 40 >>> 40);
      long secondButtonKey = flags ^ 0x6aace6537497L;
      long helpLinkKey = flags ^ 0x4055cd0523c1L;
      long buttonRowKey = flags ^ 0x5a66aba78253L;
      int buttonRowKeyHigh = (int) (buttonRowKey >>> 32);
      int buttonRowKeyMid = (int) (buttonRowKey << 32 >>> 56);
      int buttonRowKeyLow = (int) (buttonRowKey << 40 >>> 40);
      long splitKey = flags ^ 0x454efcbbf3b6L;
      BannerFlags[] bannerFlags = Registry2.current();
      LicenseItem modelItem = (LicenseItem) ArgArrays.resolveField(-6510018475275966264L, flags).get(this);
      Object[] sessionArgs = ArgArrays.pack(sessionKeyHigh, (byte) sessionKeyMid, sessionKeyLow,
                                          ArgArrays.resolveField(-6518445481482804902L, flags).get(null));
      Method sessionMethod = ArgArrays.resolveMethod(-6512666073757766657L, flags);
      Object sessionValue;
      try {
        sessionValue = sessionMethod.invoke(modelItem, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ClientSession session = (ClientSession) sessionValue;

      ConnectionStatus sessionStatus;
      if (bannerFlags == null) {
        sessionStatus = (ConnectionStatus) (Object) session;
      } else if (session == null) {
        sessionStatus = null;
      } else {
        Object[] statusArgs = ArgArrays.pack(statusKey);
        Method statusMethod = ArgArrays.resolveMethod(-6518652119826390000L, flags);
        try {
          sessionStatus = (ConnectionStatus) statusMethod.invoke(session, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String statusText;
      if (keyLow < 0) {
        Method statusTextMethod = ArgArrays.resolveMethod(-6493236278970003779L, flags);
        try {
          statusText = (String) statusTextMethod.invoke(sessionStatus, (Object[]) bannerFlags);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else if (bannerFlags != null && sessionStatus == null) {
        statusText = null;
      } else {
        Object[] statusTextArgs = ArgArrays.pack(statusTextKey);
        Method statusTextMethod = ArgArrays.resolveMethod(-6493236278970003779L, flags);
        try {
          statusText = (String) statusTextMethod.invoke(sessionStatus, statusTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] titleArgs = ArgArrays.pack(messageKey,
                                        decodeString(-1587519840 - -16262, 1587519840 - 31535, (int) flags),
                                        new Object[]{});
      Method titleMethod = ArgArrays.resolveMethod(-6446648493627873826L, flags);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel fileField = new JLabel(title);
      Object[] buttonTextArgs = ArgArrays.pack(messageKey,
                                             decodeString(-1587519840 - -16257, -1587519840 - -21189, (int) flags),
                                             new Object[0]);
      Method buttonTextMethod = ArgArrays.resolveMethod(-6446648493627873826L, flags);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ArgArrays.pack(buttonKey, buttonText);
      Method buttonMethod = ArgArrays.resolveMethod(-6556322795295820737L, flags);
      JButton platformButton;
      try {
        platformButton = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      platformButton.setHorizontalTextPosition(2);
      platformButton.setIcon(AllIcons.Ide.External_link_arrow);
      platformButton.addActionListener(event -> {
        try {
          long openKey = 138991602955002L;
          long registerKey = openKey ^ 0x7e4023a35056L;
          int registerKeyHigh = (int) (registerKey >>> 32);
          int registerKeyMid = (int) (registerKey << 32 >>> 56);
          int registerKeyLow = (int) (registerKey << 40 >>> 40);
          LicenseItem item = (LicenseItem) ArgArrays.resolveField(-1112983900473491998L, openKey).get(this);
          Object[] registerArgs = ArgArrays.pack(registerKeyHigh, (byte) registerKeyMid, registerKeyLow);
          Method registerMethod = ArgArrays.resolveMethod(-1141136596592325286L, openKey);
          try {
            registerMethod.invoke(item, registerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
      Object[] standardArgs = ArgArrays.pack(standardStyleKey, platformButton);
      Method standardMethod = ArgArrays.resolveMethod(-6556510113382590999L, flags);
      try {
        standardMethod.invoke(this, standardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] highlightArgs = ArgArrays.pack(highlightKeyHigh, (byte) highlightKeyMid, highlightKeyLow, platformButton);
      Method highlightMethod = ArgArrays.resolveMethod(-6556427764506856938L, flags);
      try {
        highlightMethod.invoke(this, highlightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent[] componentsArray = new JComponent[3];
      componentsArray[0] = platformButton;
      Object[] secondButtonArgs = ArgArrays.pack(secondButtonKey);
      Method secondButtonMethod = ArgArrays.resolveMethod(-6548502745241185265L, flags);
      JButton moreButton;
      try {
        moreButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[1] = moreButton;
      Object[] helpLinkArgs = ArgArrays.pack(helpLinkKey);
      Method helpLinkMethod = ArgArrays.resolveMethod(-6557199299116722007L, flags);
      JComponent helpLink;
      try {
        helpLink = (JComponent) helpLinkMethod.invoke(this, helpLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[2] = helpLink;
      Object[] buttonRowArgs = ArgArrays.pack(buttonRowKeyHigh, (byte) buttonRowKeyMid, buttonRowKeyLow, componentsArray);
      Method buttonRowMethod = ArgArrays.resolveMethod(-6548337741433710003L, flags);
      Object buttonRow;
      try {
        buttonRow = buttonRowMethod.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] splitArgs = ArgArrays.pack(fileField, buttonRow, splitKey);
      Method splitMethod = ArgArrays.resolveMethod(-6556977275231072267L, flags);
      try {
        return (JComponent) splitMethod.invoke(null, splitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private JComponent createGroupRow(long flags, @NotNull LicensedResponse item, @Nullable SessionHost host) {
    try {
      long entryKey = flags ^ 0x19b096e16aafL;
      long infoKey = flags ^ 0x5ab46a42fefdL;
      long acceptKey = flags ^ 0x4321272815b8L;
      int acceptKeyHigh = (int) (acceptKey >>> 32);
      int acceptKeyMid = (int) (acceptKey << 32 >>> 56);
      int acceptKeyLow = (int) (acceptKey << 40 >>> 40);
      long secondButtonKey = flags ^ 0x5d22905008c6L;
      long helpLinkKey = flags ^ 0x77dbbb065f90L;
      long buttonRowKey = flags ^ 0x6de8dda4fe02L;
      int buttonRowKeyHigh = (int) (buttonRowKey >>> 32);
      int buttonRowKeyMid = (int) (buttonRowKey << 32 >>> 56);
      int buttonRowKeyLow = (int) (buttonRowKey << 40 >>> 40);
      long splitKey = flags ^ 0x72c08ab88fe7L;
      Object[] entryArgs = ArgArrays.pack(host, entryKey);
      Method entryMethod = ArgArrays.resolveMethod(-2787302694102190410L, flags);
      LicenseEntryPanel titleText;
      try {
        titleText = (LicenseEntryPanel) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox licDateBox = JBBox.createHorizontalBox();
      Object[] infoArgs = ArgArrays.pack(item, infoKey);
      Method infoMethod = ArgArrays.resolveMethod(-2786174413557066705L, flags);
      JComponent licenseInfo;
      try {
        licenseInfo = (JComponent) infoMethod.invoke(titleText, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      licDateBox.add(licenseInfo);
      licDateBox.add(Box.createHorizontalGlue());
      JComponent[] componentsArray = new JComponent[3];
      Object[] acceptArgs = ArgArrays.pack(acceptKeyHigh, (Supplier<LicensedResponse>) () -> item, (byte) acceptKeyMid,
                                         acceptKeyLow);
      Method acceptMethod = ArgArrays.resolveMethod(-2787631896159666455L, flags);
      JButton enterButton;
      try {
        enterButton = (JButton) acceptMethod.invoke(this, acceptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[0] = enterButton;
      Object[] secondButtonArgs = ArgArrays.pack(secondButtonKey);
      Method secondButtonMethod = ArgArrays.resolveMethod(-2788224063360079778L, flags);
      JButton viewButton;
      try {
        viewButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[1] = viewButton;
      Object[] helpLinkArgs = ArgArrays.pack(helpLinkKey);
      Method helpLinkMethod = ArgArrays.resolveMethod(-2787426401035852552L, flags);
      JComponent helpLink;
      try {
        helpLink = (JComponent) helpLinkMethod.invoke(this, helpLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[2] = helpLink;
      Object[] buttonRowArgs = ArgArrays.pack(buttonRowKeyHigh, (byte) buttonRowKeyMid, buttonRowKeyLow, componentsArray);
      Method buttonRowMethod = ArgArrays.resolveMethod(-2788126146472172004L, flags);
      Object buttonRow;
      try {
        buttonRow = buttonRowMethod.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] splitArgs = ArgArrays.pack(licDateBox, buttonRow, splitKey);
      Method splitMethod = ArgArrays.resolveMethod(-2787208757949992028L, flags);
      try {
        return (JComponent) splitMethod.invoke(null, splitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Creates a {@link LicenseEntryPanel} for the given host.
   */
  private LicenseEntryPanel createItem(@Nullable SessionHost host, long flags) {
    try {
      long panelKey = flags ^ 0x35178a93e342L;
      int panelKeyHigh = (int) (panelKey >>> 32);
      int panelKeyMid = (int) (panelKey << 32 >>> 56);
      int panelKeyLow = (int) (panelKey << 40 >>> 40);
      long hostKey = flags ^ 0x5f20de48397fL;
      long infoKey = flags ^ 0x13eecb3b44edL;
      long styleKey = flags ^ 0x66e515f199ddL;
      LicenseEntryPanel licenseEntryPanel =
        new LicenseEntryPanel((ClientContext) ArgArrays.resolveField(-5477768851640764788L, flags).get(this), panelKeyHigh,
                              (byte) panelKeyMid, panelKeyLow);
      Object[] hostArgs = ArgArrays.pack(host, hostKey);
      Method hostMethod = ArgArrays.resolveMethod(-5477663546327748762L, flags);
      Object withHost;
      try {
        withHost = hostMethod.invoke(licenseEntryPanel, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = ArgArrays.pack(infoKey);
      Method infoMethod = ArgArrays.resolveMethod(-5477514840255992478L, flags);
      Object withInfo;
      try {
        withInfo = infoMethod.invoke(withHost, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ArgArrays.pack(styleKey);
      Method styleMethod = ArgArrays.resolveMethod(-5477623043875366744L, flags);
      try {
        return (LicenseEntryPanel) styleMethod.invoke(withInfo, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private JComponent createRadioPanel(
    long flags,
    @NotNull List items,
    @Nullable SessionHost host
  ) {
    try {
      long entryKey = flags ^ 0x441e3550fdedL;
      long entryStyleKey = flags ^ 0x3cfba6385946L;
      long panelKey = flags ^ 0x5a39ee92ed81L;
      long radioKey = flags ^ 0xebdd9a3354eL;
      long acceptKey = flags ^ 0x1e8f849982faL;
      int acceptKeyHigh = (int) (acceptKey >>> 32);
      int acceptKeyMid = (int) (acceptKey << 32 >>> 56);
      int acceptKeyLow = (int) (acceptKey << 40 >>> 40);
      long secondButtonKey = flags ^ 0x8c33e19f84L;
      long helpLinkKey = flags ^ 0x2a7518b7c8d2L;
      long buttonRowKey = flags ^ 0x30467e156940L;
      int buttonRowKeyHigh = (int) (buttonRowKey >>> 32);
      int buttonRowKeyMid = (int) (buttonRowKey << 32 >>> 56);
      int buttonRowKeyLow = (int) (buttonRowKey << 40 >>> 40);
      long scrollKey = flags ^ 0x48b33fced95bL;
      long scrollPanelKey = flags ^ 0x3ed26ef1b9caL;
      long splitKey = flags ^ 0x2f6e290918a5L;
      BannerFlags[] bannerFlags = Registry2.current();
      Object[] entryArgs = ArgArrays.pack(host, entryKey);
      Method entryMethod = ArgArrays.resolveMethod(5626085933116629492L, flags);
      Object entry;
      try {
        entry = entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entryStyleArgs = ArgArrays.pack(entryStyleKey);
      Method entryStyleMethod = ArgArrays.resolveMethod(5625632930034394818L, flags);
      LicenseEntryPanel licenseEntryPanel;
      try {
        licenseEntryPanel = (LicenseEntryPanel) entryStyleMethod.invoke(entry, entryStyleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgArrays.pack(panelKey);
      Method panelMethod = ArgArrays.resolveMethod(5672335337981365450L, flags);
      JBPanel contentPanel;
      try {
        contentPanel = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(contentPanel);
      contentPanel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      ButtonGroup radioButtonGroup = new ButtonGroup();
      AtomicReference<LicensedResponse> selected = new AtomicReference<>();

      //Каждой лицензии соответсвует Радио баттон
      int index = 0;
      int componentCount;
      scan:
      while (true) {
        Object[] sizeArgs = ArgArrays.pack();
        Method sizeMethod = ArgArrays.resolveMethod(5592195518944381442L, flags);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(items, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean pastEnd = index >= size;
        while (true) {
          if (!pastEnd) {
            Object[] getArgs = ArgArrays.pack(index);
            Method getMethod = ArgArrays.resolveMethod(5591399655577163387L, flags);
            Object value;
            try {
              value = getMethod.invoke(items, getArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            LicensedResponse responseItem = (LicensedResponse) value;
            Object[] gapArgs = ArgArrays.pack();
            Method gapMethod = ArgArrays.resolveMethod(5625747803769014897L, flags);
            int gap;
            try {
              gap = (Integer) gapMethod.invoke(null, gapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            verticalGroup.addGap(JBUI.scale(gap));
            Object[] radioArgs = ArgArrays.pack(responseItem, layout, horizontalGroup, verticalGroup, radioKey);
            Method radioMethod = ArgArrays.resolveMethod(5624046584094036037L, flags);
            Object radio;
            try {
              radio = radioMethod.invoke(licenseEntryPanel, radioArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] checkArgs = ArgArrays.pack(radio);
            Method checkMethod = ArgArrays.resolveMethod(5669448014777584348L, flags);
            Object checked;
            try {
              checked = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JRadioButton licenseButton = (JRadioButton) checked;
            radioButtonGroup.add(licenseButton);

            if (flags > 0L && bannerFlags != null) {
              if (index == 0) {
                licenseButton.setSelected(true);
                Object[] setArgs = ArgArrays.pack(responseItem);
                Method setMethod = ArgArrays.resolveMethod(5565023634019893959L, flags);
                try {
                  setMethod.invoke(selected, setArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              licenseButton.addActionListener(event -> {
                try {
                  long selectKey = 87666612042938L;
                  Object[] selectArgs = ArgArrays.pack(responseItem);
                  Method selectMethod = ArgArrays.resolveMethod(-197151460096576834L, selectKey);
                  try {
                    selectMethod.invoke(selected, selectArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable undeclared) {
                  throw sneakyThrow(undeclared);
                }
              });
              Object[] contentGapArgs = ArgArrays.pack();
              Method contentGapMethod = ArgArrays.resolveMethod(5625747803769014897L, flags);
              int contentGap;
              try {
                contentGap = (Integer) contentGapMethod.invoke(null, contentGapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              verticalGroup.addGap(JBUI.scale(contentGap));
              ++index;
            }

            if (bannerFlags == null) {
              pastEnd = true;
              continue;
            }
            continue scan;
          }
          if (flags < 0L) {
            pastEnd = false;
            continue;
          }
          componentCount = 3;
          break scan;
        }
      }

      JComponent[] componentsArray = new JComponent[componentCount];
      Object[] referenceArgs = ArgArrays.pack(selected);
      Method referenceMethod = ArgArrays.resolveMethod(5669448014777584348L, flags);
      try {
        referenceMethod.invoke(null, referenceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptArgs = ArgArrays.pack(acceptKeyHigh, (Supplier<LicensedResponse>) () -> selected.get(),
                                         (byte) acceptKeyMid, acceptKeyLow);
      Method acceptMethod = ArgArrays.resolveMethod(5625570025607473579L, flags);
      JButton acceptButton;
      try {
        acceptButton = (JButton) acceptMethod.invoke(this, acceptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[0] = acceptButton;
      Object[] secondButtonArgs = ArgArrays.pack(secondButtonKey);
      Method secondButtonMethod = ArgArrays.resolveMethod(5623977039737945884L, flags);
      JButton moreButton;
      try {
        moreButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[1] = moreButton;
      Object[] helpLinkArgs = ArgArrays.pack(helpLinkKey);
      Method helpLinkMethod = ArgArrays.resolveMethod(5625928158496158650L, flags);
      JComponent licInfoField;
      try {
        licInfoField = (JComponent) helpLinkMethod.invoke(this, helpLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentsArray[2] = licInfoField;
      Object[] buttonRowArgs = ArgArrays.pack(buttonRowKeyHigh, (byte) buttonRowKeyMid, buttonRowKeyLow, componentsArray);
      Method buttonRowMethod = ArgArrays.resolveMethod(5624093940337455454L, flags);
      JComponent buttonPanel;
      try {
        buttonPanel = (JComponent) buttonRowMethod.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scrollArgs = ArgArrays.pack(scrollKey, contentPanel);
      Method scrollMethod = ArgArrays.resolveMethod(5622997432105360042L, flags);
      Object scroll;
      try {
        scroll = scrollMethod.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scrollPanelArgs = ArgArrays.pack(scroll, buttonPanel, scrollPanelKey);
      Method scrollPanelMethod = ArgArrays.resolveMethod(5625833571802702086L, flags);
      Object mainPanel;
      try {
        mainPanel = scrollPanelMethod.invoke(this, scrollPanelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] splitArgs = ArgArrays.pack(mainPanel, buttonPanel, splitKey);
      Method splitMethod = ArgArrays.resolveMethod(5625987454633370854L, flags);
      try {
        return (JComponent) splitMethod.invoke(null, splitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private JComponent createSplitPanelScroll(@NotNull JScrollPane src, @NotNull JComponent destination, long flags) {
    try {
      long panelKey = flags ^ 0x64eb8063544bL;
      long separatorKey = flags ^ 0x52d28e7516a3L;
      long scrollBorderKey = flags ^ 0x3d3c1cb97460L;
      int scrollBorderKeyHigh = (int) (scrollBorderKey >>> 32);
      int scrollBorderKeyMid = (int) (scrollBorderKey << 32 >>> 56);
      int scrollBorderKeyLow = (int) (scrollBorderKey << 40 >>> 40);
      long plainBorderKey = flags ^ 0x5dc95d0443feL;
      int plainBorderKeyHigh = (int) (plainBorderKey >>> 32);
      int plainBorderKeyMid = (int) (plainBorderKey << 32 >>> 56);
      int plainBorderKeyLow = (int) (plainBorderKey << 40 >>> 40);
      long viewBorderKey = flags ^ 0x3f3d96984a6bL;
      BannerFlags[] bannerFlags = Registry2.current();

      Object panelSource = bannerFlags == null ? src : destination;
      if (flags > 0L) {
        Object[] panelArgs = ArgArrays.pack(panelKey);
        Method panelMethod = ArgArrays.resolveMethod(-616412341902772992L, flags);
        try {
          panelSource = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel splitPanalPanal = (JBPanel) panelSource;
      GroupLayout layout = new GroupLayout(splitPanalPanal);

      splitPanalPanal.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      JScrollBar scrollBar = src.getVerticalScrollBar();
      Object[] topLineArgs = ArgArrays.pack(separatorKey, scrollBar.isVisible());
      Method topLineMethod = ArgArrays.resolveMethod(-586906727214982166L, flags);
      JSeparator topLine;
      try {
        topLine = (JSeparator) topLineMethod.invoke(null, topLineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] bottomLineArgs = ArgArrays.pack(separatorKey, scrollBar.isVisible());
      Method bottomLineMethod = ArgArrays.resolveMethod(-586906727214982166L, flags);
      JSeparator bottomLine;
      try {
        bottomLine = (JSeparator) bottomLineMethod.invoke(null, bottomLineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int separatorSize = JBUI.scale(1);
      Object[] thicknessArgs = ArgArrays.pack();
      Method thicknessMethod = ArgArrays.resolveMethod(-615340301336789097L, flags);
      int thickness;
      try {
        thickness = (Integer) thicknessMethod.invoke(null, thicknessArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] offsetArgs = ArgArrays.pack();
      Method offsetMethod = ArgArrays.resolveMethod(-587555923041995845L, flags);
      int offset;
      try {
        offset = (Integer) offsetMethod.invoke(null, offsetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBEmptyBorder topBorder = JBUI.Borders.emptyTop(thickness - offset);

      Border panelBorder;
      if (flags < 0L) {
        panelBorder = (Border) (Object) scrollBar;
      } else if (scrollBar.isVisible()) {
        Object[] borderArgs = ArgArrays.pack(scrollBorderKeyHigh, (byte) scrollBorderKeyMid, scrollBorderKeyLow);
        Method borderMethod = ArgArrays.resolveMethod(-586235530024427975L, flags);
        try {
          panelBorder = (Border) borderMethod.invoke(this, borderArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] borderArgs = ArgArrays.pack(plainBorderKeyHigh, (byte) plainBorderKeyMid, plainBorderKeyLow);
        Method borderMethod = ArgArrays.resolveMethod(-593093993362680520L, flags);
        try {
          panelBorder = (Border) borderMethod.invoke(this, borderArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setBorder(panelBorder);
      JBEmptyBorder viewBorder = scrollBar.isVisible() ? topBorder : null;

      Object[] viewBorderArgs = ArgArrays.pack(src, viewBorderKey, viewBorder);
      Method viewBorderMethod = ArgArrays.resolveMethod(-586143285046190218L, flags);
      try {
        viewBorderMethod.invoke(null, viewBorderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int paneTopBottom = scrollBar.isVisible() ? 1 : 0;
      Object paneSides = bannerFlags;
      JBEmptyBorder paneBorder;
      if (flags > 0L && bannerFlags != null && paneTopBottom == 0) {
        paneBorder = null;
      } else {
        if (flags > 0L) {
          if (bannerFlags != null) {
            paneTopBottom = 0;
          }
          Object[] sidesArgs = ArgArrays.pack();
          Method sidesMethod = ArgArrays.resolveMethod(-586279086227448720L, flags);
          try {
            paneSides = sidesMethod.invoke(null, sidesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        paneBorder = JBUI.Borders.empty(paneTopBottom, (Integer) paneSides);
      }
      src.setBorder(paneBorder);

      int contentTopBottom = scrollBar.isVisible() ? 1 : 0;
      Object contentSides = bannerFlags;
      JBEmptyBorder contentBorder;
      if (flags >= 0L && bannerFlags != null && contentTopBottom == 0) {
        contentBorder = null;
      } else {
        if (flags >= 0L) {
          if (bannerFlags != null) {
            contentTopBottom = 0;
          }
          Object[] sidesArgs = ArgArrays.pack();
          Method sidesMethod = ArgArrays.resolveMethod(-586279086227448720L, flags);
          try {
            contentSides = sidesMethod.invoke(null, sidesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        contentBorder = JBUI.Borders.empty(contentTopBottom, (Integer) contentSides);
      }
      destination.setBorder(contentBorder);

      scrollBar.addComponentListener(new SeparatorResizeListener(this, topLine, bottomLine, src, topBorder, destination));
      horizontalGroup
              .addComponent(topLine)
              .addComponent(src, -1, -1, 32767)
              .addComponent(bottomLine);
      verticalGroup
              .addComponent(topLine, separatorSize, separatorSize, separatorSize)
              .addComponent(src)
              .addComponent(bottomLine, separatorSize, separatorSize, separatorSize);

      return splitPanalPanal;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static void setScrollViewBorder(@NotNull JScrollPane scrollPanel, long flags, @Nullable Border border) {
    BannerFlags[] bannerFlags = Registry2.current();
    Component view = scrollPanel;
    if (bannerFlags != null) {
      view = scrollPanel.getViewport().getView();
      if (!(view instanceof JComponent)) {
        return;
      }
    }
    ((JComponent) view).setBorder(border);
  }

  @NotNull
  static JSeparator createSeparator(long flags, boolean visible) {
    BannerFlags[] bannerFlags = Registry2.current();
    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
    separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
    separator.setVisible(visible);
    if (flags < 0L) {
      return separator;
    }
    if (bannerFlags != null) {
      separator.setOpaque(true);
    }
    return separator;
  }

  @NotNull
  private static JComponent createSplitPanel(@NotNull JComponent destination, @NotNull JComponent destination2, long flags) {
    try {
      long panelKey = flags ^ 0x7557c79bf524L;
      BannerFlags[] deltaFlag = Registry2.current();

      Object panelSource = deltaFlag == null ? destination : destination2;
      if (flags > 0L) {
        Object[] panelArgs = ArgArrays.pack(panelKey);
        Method panelMethod = ArgArrays.resolveMethod(6205117519079887983L, flags);
        try {
          panelSource = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel splitPanel = (JBPanel) panelSource;
      GroupLayout layout = new GroupLayout(splitPanel);

      splitPanel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(destination).addComponent(destination2);

      if (flags > 0L) {
        verticalGroup.addComponent(destination, -1, -1, -2).addGap(JBUI.scale(16))
          .addComponent(destination2, -1, -1, -2);
        if (deltaFlag == null) {
          return splitPanel;
        }
      }
      // a scroll pane on top takes the remaining height itself
      if (flags >= 0L && !(destination instanceof JScrollPane)) {
        verticalGroup.addGap(0, 0, 32767);
      }
      return splitPanel;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private JButton createButton(int keyHigh, @NotNull Supplier source, byte keyMid, int keyLow) {
    try {
      long flags = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long textKey = flags ^ 0x7325c2cb2e29L;
      long actionKey = flags ^ 0x7f57ce2808ddL;
      int actionKeyHigh = (int) (actionKey >>> 32);
      int actionKeyMid = (int) (actionKey << 32 >>> 56);
      int actionKeyLow = (int) (actionKey << 40 >>> 40);
      long styleKey = flags ^ 0x3701c2fe45d0L;
      int styleKeyHigh = (int) (styleKey >>> 32);
      int styleKeyMid = (int) (styleKey << 32 >>> 56);
      int styleKeyLow = (int) (styleKey << 40 >>> 40);
      Object[] textArgs = ArgArrays.pack(textKey,
                                       decodeString(-263450700 - 6123, -263450700 + -(char) -31236, (int) flags),
                                       new Object[0]);
      Method textMethod = ArgArrays.resolveMethod(-3503356348187571145L, flags);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ArgArrays.pack(actionKeyHigh, text, (Runnable) () -> {
        try {
          long openKey = 124618856457450L;
          long responseKey = openKey ^ 0x33192ec79d8L;
          LicenseItem item = (LicenseItem) ArgArrays.resolveField(-1829046163341743118L, openKey).get(this);
          Object[] getArgs = ArgArrays.pack();
          Method getMethod = ArgArrays.resolveMethod(-1921239623053337498L, openKey);
          Object response;
          try {
            response = getMethod.invoke(source, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] openArgs = ArgArrays.pack(responseKey, (LicensedResponse) response);
          Method openMethod = ArgArrays.resolveMethod(-1857662658173810590L, openKey);
          try {
            openMethod.invoke(item, openArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, (byte) actionKeyMid, actionKeyLow);
      Method buttonMethod = ArgArrays.resolveMethod(-3681054443062860385L, flags);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ArgArrays.pack(styleKeyHigh, (byte) styleKeyMid, styleKeyLow, button);
      Method styleMethod = ArgArrays.resolveMethod(-3680682240630318081L, flags);
      try {
        styleMethod.invoke(this, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return button;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private JComponent createHelpLink(long flags) {
    try {
      long textKey = flags ^ 0x47df5ee56401L;
      long linkKey = flags ^ 0x371d3b933328L;
      Object[] textArgs = ArgArrays.pack(textKey, decodeString(1818596250 + 10824, 1818596250 - 1654, (int) flags),
                                       new Object[0]);
      Method textMethod = ArgArrays.resolveMethod(-8842352722905283041L, flags);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgArrays.pack(text, (ActionListener) event -> {
        try {
          long helpKey = 104784750810355L;
          long showKey = helpKey ^ 0x6a7b3c5c929dL;
          LicenseItem item = (LicenseItem) ArgArrays.resolveField(-7600736765933315093L, helpKey).get(this);
          Object[] showArgs = ArgArrays.pack(showKey);
          Method showMethod = ArgArrays.resolveMethod(-7601118605849851193L, helpKey);
          try {
            showMethod.invoke(item, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, linkKey);
      Method linkMethod = ArgArrays.resolveMethod(-8759992984901929519L, flags);
      ActionLink actionLink;
      try {
        actionLink = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return actionLink;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String decodeString(int xr, int add1, int add2) {
    final int index = (xr ^ add2 ^ 0x39f5) & 0xffff;
    if (decodedStrings[index] == null) {
      final char[] tmp1 = encodedStrings[index].toCharArray();
      final int xorModifier;
      switch (tmp1[0] & 0xFF) {
        case 0: xorModifier = 2; break;
        case 1: xorModifier = 13; break;
        case 2: xorModifier = 151; break;
        case 3: xorModifier = 52; break;
        case 4: xorModifier = 64; break;
        case 5: xorModifier = 0; break;
        case 6: xorModifier = 26; break;
        case 7: xorModifier = 70; break;
        case 8: xorModifier = 67; break;
        case 9: xorModifier = 112; break;
        case 10: xorModifier = 142; break;
        case 11: xorModifier = 49; break;
        case 12: xorModifier = 85; break;
        case 13: xorModifier = 18; break;
        case 14: xorModifier = 46; break;
        case 15: xorModifier = 230; break;
        case 16: xorModifier = 149; break;
        case 17: xorModifier = 207; break;
        case 18: xorModifier = 172; break;
        case 19: xorModifier = 252; break;
        case 20: xorModifier = 43; break;
        case 21: xorModifier = 29; break;
        case 22: xorModifier = 60; break;
        case 23: xorModifier = 253; break;
        case 24: xorModifier = 153; break;
        case 25: xorModifier = 255; break;
        case 26: xorModifier = 39; break;
        case 27: xorModifier = 32; break;
        case 28: xorModifier = 93; break;
        case 29: xorModifier = 128; break;
        case 30: xorModifier = 157; break;
        case 31: xorModifier = 1; break;
        case 32: xorModifier = 168; break;
        case 33: xorModifier = 56; break;
        case 34: xorModifier = 55; break;
        case 35: xorModifier = 72; break;
        case 36: xorModifier = 122; break;
        case 37: xorModifier = 110; break;
        case 38: xorModifier = 203; break;
        case 39: xorModifier = 96; break;
        case 40: xorModifier = 24; break;
        case 41: xorModifier = 186; break;
        case 42: xorModifier = 104; break;
        case 43: xorModifier = 244; break;
        case 44: xorModifier = 90; break;
        case 45: xorModifier = 87; break;
        case 46: xorModifier = 243; break;
        case 47: xorModifier = 164; break;
        case 48: xorModifier = 115; break;
        case 49: xorModifier = 86; break;
        case 50: xorModifier = 161; break;
        case 51: xorModifier = 221; break;
        case 52: xorModifier = 89; break;
        case 53: xorModifier = 216; break;
        case 54: xorModifier = 126; break;
        case 55: xorModifier = 143; break;
        case 56: xorModifier = 204; break;
        case 57: xorModifier = 144; break;
        case 58: xorModifier = 223; break;
        case 59: xorModifier = 246; break;
        case 60: xorModifier = 250; break;
        case 61: xorModifier = 217; break;
        case 62: xorModifier = 4; break;
        case 63: xorModifier = 212; break;
        case 64: xorModifier = 136; break;
        case 65: xorModifier = 73; break;
        case 66: xorModifier = 71; break;
        case 67: xorModifier = 242; break;
        case 68: xorModifier = 200; break;
        case 69: xorModifier = 133; break;
        case 70: xorModifier = 185; break;
        case 71: xorModifier = 51; break;
        case 72: xorModifier = 38; break;
        case 73: xorModifier = 91; break;
        case 74: xorModifier = 62; break;
        case 75: xorModifier = 10; break;
        case 76: xorModifier = 94; break;
        case 77: xorModifier = 177; break;
        case 78: xorModifier = 175; break;
        case 79: xorModifier = 30; break;
        case 80: xorModifier = 113; break;
        case 81: xorModifier = 222; break;
        case 82: xorModifier = 166; break;
        case 83: xorModifier = 174; break;
        case 84: xorModifier = 5; break;
        case 85: xorModifier = 40; break;
        case 86: xorModifier = 238; break;
        case 87: xorModifier = 247; break;
        case 88: xorModifier = 226; break;
        case 89: xorModifier = 68; break;
        case 90: xorModifier = 183; break;
        case 91: xorModifier = 59; break;
        case 92: xorModifier = 188; break;
        case 93: xorModifier = 36; break;
        case 94: xorModifier = 199; break;
        case 95: xorModifier = 75; break;
        case 96: xorModifier = 119; break;
        case 97: xorModifier = 147; break;
        case 98: xorModifier = 14; break;
        case 99: xorModifier = 132; break;
        case 100: xorModifier = 124; break;
        case 101: xorModifier = 31; break;
        case 102: xorModifier = 28; break;
        case 103: xorModifier = 178; break;
        case 104: xorModifier = 211; break;
        case 105: xorModifier = 215; break;
        case 106: xorModifier = 251; break;
        case 107: xorModifier = 156; break;
        case 108: xorModifier = 220; break;
        case 109: xorModifier = 237; break;
        case 110: xorModifier = 134; break;
        case 111: xorModifier = 108; break;
        case 112: xorModifier = 191; break;
        case 113: xorModifier = 232; break;
        case 114: xorModifier = 129; break;
        case 115: xorModifier = 125; break;
        case 116: xorModifier = 106; break;
        case 117: xorModifier = 99; break;
        case 118: xorModifier = 241; break;
        case 119: xorModifier = 92; break;
        case 120: xorModifier = 69; break;
        case 121: xorModifier = 20; break;
        case 122: xorModifier = 6; break;
        case 123: xorModifier = 184; break;
        case 124: xorModifier = 167; break;
        case 125: xorModifier = 74; break;
        case 126: xorModifier = 27; break;
        case 127: xorModifier = 159; break;
        case 128: xorModifier = 121; break;
        case 129: xorModifier = 48; break;
        case 130: xorModifier = 78; break;
        case 131: xorModifier = 12; break;
        case 132: xorModifier = 214; break;
        case 133: xorModifier = 76; break;
        case 134: xorModifier = 44; break;
        case 135: xorModifier = 54; break;
        case 136: xorModifier = 3; break;
        case 137: xorModifier = 15; break;
        case 138: xorModifier = 182; break;
        case 139: xorModifier = 50; break;
        case 140: xorModifier = 235; break;
        case 141: xorModifier = 224; break;
        case 142: xorModifier = 139; break;
        case 143: xorModifier = 11; break;
        case 144: xorModifier = 100; break;
        case 145: xorModifier = 170; break;
        case 146: xorModifier = 155; break;
        case 147: xorModifier = 196; break;
        case 148: xorModifier = 162; break;
        case 149: xorModifier = 23; break;
        case 150: xorModifier = 22; break;
        case 151: xorModifier = 236; break;
        case 152: xorModifier = 61; break;
        case 153: xorModifier = 66; break;
        case 154: xorModifier = 33; break;
        case 155: xorModifier = 208; break;
        case 156: xorModifier = 116; break;
        case 157: xorModifier = 102; break;
        case 158: xorModifier = 240; break;
        case 159: xorModifier = 239; break;
        case 160: xorModifier = 179; break;
        case 161: xorModifier = 16; break;
        case 162: xorModifier = 146; break;
        case 163: xorModifier = 160; break;
        case 164: xorModifier = 197; break;
        case 165: xorModifier = 77; break;
        case 166: xorModifier = 176; break;
        case 167: xorModifier = 117; break;
        case 168: xorModifier = 233; break;
        case 169: xorModifier = 210; break;
        case 170: xorModifier = 138; break;
        case 171: xorModifier = 150; break;
        case 172: xorModifier = 81; break;
        case 173: xorModifier = 180; break;
        case 174: xorModifier = 137; break;
        case 175: xorModifier = 101; break;
        case 176: xorModifier = 202; break;
        case 177: xorModifier = 148; break;
        case 178: xorModifier = 105; break;
        case 179: xorModifier = 63; break;
        case 180: xorModifier = 173; break;
        case 181: xorModifier = 107; break;
        case 182: xorModifier = 219; break;
        case 183: xorModifier = 57; break;
        case 184: xorModifier = 7; break;
        case 185: xorModifier = 131; break;
        case 186: xorModifier = 118; break;
        case 187: xorModifier = 205; break;
        case 188: xorModifier = 198; break;
        case 189: xorModifier = 249; break;
        case 190: xorModifier = 231; break;
        case 191: xorModifier = 58; break;
        case 192: xorModifier = 97; break;
        case 193: xorModifier = 35; break;
        case 194: xorModifier = 120; break;
        case 195: xorModifier = 135; break;
        case 196: xorModifier = 141; break;
        case 197: xorModifier = 19; break;
        case 198: xorModifier = 130; break;
        case 199: xorModifier = 229; break;
        case 200: xorModifier = 187; break;
        case 201: xorModifier = 227; break;
        case 202: xorModifier = 193; break;
        case 203: xorModifier = 95; break;
        case 204: xorModifier = 9; break;
        case 205: xorModifier = 171; break;
        case 206: xorModifier = 109; break;
        case 207: xorModifier = 152; break;
        case 208: xorModifier = 154; break;
        case 209: xorModifier = 190; break;
        case 210: xorModifier = 82; break;
        case 211: xorModifier = 88; break;
        case 212: xorModifier = 47; break;
        case 213: xorModifier = 53; break;
        case 214: xorModifier = 8; break;
        case 215: xorModifier = 84; break;
        case 216: xorModifier = 189; break;
        case 217: xorModifier = 140; break;
        case 218: xorModifier = 45; break;
        case 219: xorModifier = 111; break;
        case 220: xorModifier = 25; break;
        case 221: xorModifier = 163; break;
        case 222: xorModifier = 228; break;
        case 223: xorModifier = 123; break;
        case 224: xorModifier = 169; break;
        case 225: xorModifier = 209; break;
        case 226: xorModifier = 41; break;
        case 227: xorModifier = 83; break;
        case 228: xorModifier = 98; break;
        case 229: xorModifier = 21; break;
        case 230: xorModifier = 145; break;
        case 231: xorModifier = 114; break;
        case 232: xorModifier = 34; break;
        case 233: xorModifier = 254; break;
        case 234: xorModifier = 195; break;
        case 235: xorModifier = 165; break;
        case 236: xorModifier = 206; break;
        case 237: xorModifier = 192; break;
        case 238: xorModifier = 103; break;
        case 239: xorModifier = 127; break;
        case 240: xorModifier = 158; break;
        case 241: xorModifier = 65; break;
        case 242: xorModifier = 79; break;
        case 243: xorModifier = 218; break;
        case 244: xorModifier = 234; break;
        case 245: xorModifier = 245; break;
        case 246: xorModifier = 248; break;
        case 247: xorModifier = 42; break;
        case 248: xorModifier = 213; break;
        case 249: xorModifier = 17; break;
        case 250: xorModifier = 37; break;
        case 251: xorModifier = 225; break;
        case 252: xorModifier = 201; break;
        case 253: xorModifier = 80; break;
        case 254: xorModifier = 194; break;
        default: xorModifier = 181; break;
      }
      int mixed = add1 ^ add2;
      int lowKey = (mixed & 0xFF) - xorModifier;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = ((mixed & 0xFFFF) >>> 8) - xorModifier;
      if (highKey < 0) {
        highKey += 256;
      }
      for (int i = 0; i < tmp1.length; i++) {
        if (i % 2 == 0) {
          tmp1[i] = (char) (tmp1[i] ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ tmp1[i]) & 0xFF;
        } else {
          tmp1[i] = (char) (tmp1[i] ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ tmp1[i]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(tmp1).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
