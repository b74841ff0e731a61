package com.intellij.ide.license.ui;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.coroutine.Messages2;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.binding.ClientSession2;
import com.intellij.ide.binding.SessionModel;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ConnectionPanel2 extends NotificationBannerPanel<SessionModel> {
  @NotNull
  private final Messages2 service;
  @NotNull
  private final ClientContext clientContext;
  private static final String[] encodedStrings5;
  private static final String[] decodedStrings5;

  ConnectionPanel2(@NotNull SessionModel sessionModel, @NotNull long agentId, @NotNull ClientContext clientContext) {
    super(agentId ^ 0x2a4a5c75f65L, checked(sessionModel, clientContext));
    long ownerKey = agentId ^ 0x7d74409f8772L;
    int ownerHigh = (int) (ownerKey >>> 32);
    int ownerMid = (int) (ownerKey << 32 >>> 56);
    int ownerLow = (int) (ownerKey << 40 >>> 40);
    long serviceKey = agentId ^ 0x948954c46eeL;
    int serviceHigh = (int) (serviceKey >>> 32);
    int serviceMid = (int) (serviceKey << 32 >>> 56);
    int serviceLow = (int) (serviceKey << 40 >>> 40);
    try {
      this.clientContext = clientContext;
      Object[] ownerArgs = ArgArrays.pack(ownerHigh, (byte) ownerMid, ownerLow);
      Method ownerMethod = ArgArrays.resolveMethod(-3262589811799786973L, agentId);
      Object owner;
      try {
        owner = ownerMethod.invoke(null, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs = ArgArrays.pack(serviceHigh, (byte) serviceMid, serviceLow);
      Method serviceMethod = ArgArrays.resolveMethod(-3261986180216882219L, agentId);
      Messages2 messages;
      try {
        messages = (Messages2) serviceMethod.invoke(owner, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.service = messages;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  JPanel createContentPanel(long agentId) {
    try {
      long panelKey = agentId ^ 0x6e8628d873adL;
      long listenerKey = agentId ^ 0x7b57e2ff0f03L;
      int listenerHigh = (int) (listenerKey >>> 32);
      int listenerMid = (int) (listenerKey << 32 >>> 56);
      int listenerLow = (int) (listenerKey << 40 >>> 40);
      Object[] panelArgs = ArgArrays.pack(panelKey);
      Method panelFactory = ArgArrays.resolveMethod(-3417077286282931482L, agentId);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // each listener re-invokes a member of this panel with the created panel
      SessionModel sessionModel = (SessionModel) ArgArrays.resolveField(-3415810790168830473L, agentId).get(this);
      Object[] sessionListenerArgs = ArgArrays.pack(listenerHigh,
          ArgArrays.resolveField(-3407530907627148203L, agentId).get(null),
          (Consumer<ClientSession2>) session -> {
            try {
              long lambdaKey = 65192007444702L;
              Object[] callbackArgs = ArgArrays.pack(panel, lambdaKey ^ 0x3fb4764f7581L);
              Method callbackMethod = ArgArrays.resolveMethod(3126682687893086198L, lambdaKey);
              try {
                callbackMethod.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, (byte) listenerMid, listenerLow);
      Method sessionListenerMethod = ArgArrays.resolveMethod(-3404923307034553481L, agentId);
      try {
        sessionListenerMethod.invoke(sessionModel, sessionListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SessionModel hostModel = (SessionModel) ArgArrays.resolveField(-3415810790168830473L, agentId).get(this);
      Object[] hostListenerArgs = ArgArrays.pack(listenerHigh,
          ArgArrays.resolveField(-3419062714193597577L, agentId).get(null),
          (Consumer<SessionHost>) host -> {
            try {
              long lambdaKey = 14731336711618L;
              Object[] callbackArgs = ArgArrays.pack(panel, lambdaKey ^ 0x99b2c2a209dL);
              Method callbackMethod = ArgArrays.resolveMethod(9113037668024732394L, lambdaKey);
              try {
                callbackMethod.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, (byte) listenerMid, listenerLow);
      Method hostListenerMethod = ArgArrays.resolveMethod(-3404923307034553481L, agentId);
      try {
        hostListenerMethod.invoke(hostModel, hostListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SessionModel maintenanceModel = (SessionModel) ArgArrays.resolveField(-3415810790168830473L, agentId).get(this);
      Object[] maintenanceListenerArgs = ArgArrays.pack(listenerHigh,
          ArgArrays.resolveField(-3367978237639219280L, agentId).get(null),
          (Consumer<Boolean>) maintenance -> {
            try {
              long lambdaKey = 82314850334670L;
              Object[] callbackArgs = ArgArrays.pack(panel, lambdaKey ^ 0x4e23af54aa91L);
              Method callbackMethod = ArgArrays.resolveMethod(-831964433824562970L, lambdaKey);
              try {
                callbackMethod.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, (byte) listenerMid, listenerLow);
      Method maintenanceListenerMethod = ArgArrays.resolveMethod(-3404923307034553481L, agentId);
      try {
        maintenanceListenerMethod.invoke(maintenanceModel, maintenanceListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (agentId > 0L && panel == null) {
        Object[] nullArgs = ArgArrays.pack(2);
        Method nullReporter = ArgArrays.resolveMethod(-3361679402949059224L, agentId);
        try {
          nullReporter.invoke(null, nullArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void configurePanel(@NotNull JPanel config, long agentId) {
    try {
      long stateKey = agentId ^ 0x121ce8958b01L;
      int stateHigh = (int) (stateKey >>> 32);
      int stateMid = (int) (stateKey << 32 >>> 56);
      int stateLow = (int) (stateKey << 40 >>> 40);
      long timeInfoKey = agentId ^ 0x79a036fff9fcL;
      long entryKey = agentId ^ 0x46040f2c0f33L;
      int entryHigh = (int) (entryKey >>> 32);
      int entryMid = (int) (entryKey << 32 >>> 56);
      int entryLow = (int) (entryKey << 40 >>> 40);
      long entryHostKey = agentId ^ 0x2c335bf7d50eL;
      long fontKey = agentId ^ 0x605eb9a729d2L;
      int fontHigh = (int) (fontKey >>> 32);
      int fontMid = (int) (fontKey << 32 >>> 56);
      int fontLow = (int) (fontKey << 40 >>> 40);
      long stepKey = agentId ^ 0x72bb186a057L;
      long nextStepKey = agentId ^ 0xd76908a6f43L;
      long componentKey = agentId ^ 0x3017791c7823L;
      long leftTextKey = agentId ^ 0x38ddc5acd190L;
      long buttonKey = agentId ^ 0x1e44f86c9a32L;
      long rightTextKey = agentId ^ 0x2e9016dcf278L;
      int rightTextHigh = (int) (rightTextKey >>> 32);
      int rightTextMid = (int) (rightTextKey << 32 >>> 56);
      int rightTextLow = (int) (rightTextKey << 40 >>> 40);
      int[] bannerFlags = FlagRegistry.flags();

      Object current = config;
      if (bannerFlags != null) {
        if (current == null) {
          Object[] nullArgs = ArgArrays.pack(3);
          Method nullReporter = ArgArrays.resolveMethod(6838973142394524376L, agentId);
          try {
            nullReporter.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        SessionModel sessionModel = (SessionModel) ArgArrays.resolveField(6856899333714858567L, agentId).get(this);
        Object[] sessionArgs = ArgArrays.pack(stateHigh, (byte) stateMid, stateLow,
            ArgArrays.resolveField(6847167997075629029L, agentId).get(null));
        Method sessionGetter = ArgArrays.resolveMethod(6850258274541097328L, agentId);
        try {
          current = sessionGetter.invoke(sessionModel, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ClientSession2 session2 = (ClientSession2) current;

      SessionModel hostModel = (SessionModel) ArgArrays.resolveField(6856899333714858567L, agentId).get(this);
      Object[] hostArgs = ArgArrays.pack(stateHigh, (byte) stateMid, stateLow,
          ArgArrays.resolveField(6862658045769458887L, agentId).get(null));
      Method hostGetter = ArgArrays.resolveMethod(6850258274541097328L, agentId);
      SessionHost host;
      try {
        host = (SessionHost) hostGetter.invoke(hostModel, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SessionModel maintenanceModel = (SessionModel) ArgArrays.resolveField(6856899333714858567L, agentId).get(this);
      Object[] maintenanceArgs = ArgArrays.pack(stateHigh, (byte) stateMid, stateLow,
          ArgArrays.resolveField(6841682591307868160L, agentId).get(null));
      Method maintenanceGetter = ArgArrays.resolveMethod(6850258274541097328L, agentId);
      Boolean isMaintenance;
      try {
        isMaintenance = (Boolean) maintenanceGetter.invoke(maintenanceModel, maintenanceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] timeInfoArgs = ArgArrays.pack(timeInfoKey);
      Method timeInfoGetter = ArgArrays.resolveMethod(6847236434478980767L, agentId);
      TimeInfo timeInfo;
      try {
        timeInfo = (TimeInfo) timeInfoGetter.invoke(session2, timeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (bannerFlags != null) {
        if (timeInfo == null) {
          return;
        }

        config.removeAll();
      }

      GroupLayout layout = new GroupLayout(config);
      config.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      LicenseEntryPanel licenseEntry = new LicenseEntryPanel(
          (ClientContext) ArgArrays.resolveField(6838592520426788121L, agentId).get(this), entryHigh, (byte) entryMid, entryLow);
      Object[] entryArgs = ArgArrays.pack(host, entryHostKey);
      Method entryMethod = ArgArrays.resolveMethod(6884346957758251799L, agentId);
      Object entryStep;
      try {
        entryStep = entryMethod.invoke(licenseEntry, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fontArgs = ArgArrays.pack(fontHigh, JBFont.regular().biggerOn(7.0F), (byte) fontMid, fontLow);
      Method fontMethod = ArgArrays.resolveMethod(6838711807579819817L, agentId);
      Object fontStep;
      try {
        fontStep = fontMethod.invoke(entryStep, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stepArgs = ArgArrays.pack(stepKey);
      Method stepMethod = ArgArrays.resolveMethod(6838158320410794028L, agentId);
      Object step;
      try {
        step = stepMethod.invoke(fontStep, stepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nextStepArgs = ArgArrays.pack(nextStepKey);
      Method nextStepMethod = ArgArrays.resolveMethod(6838260210937165511L, agentId);
      Object nextStep;
      try {
        nextStep = nextStepMethod.invoke(step, nextStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = ArgArrays.pack(timeInfo, componentKey);
      Method componentMethod = ArgArrays.resolveMethod(6884859800865772273L, agentId);
      JComponent timeInfoPanel;
      try {
        timeInfoPanel = (JComponent) componentMethod.invoke(nextStep, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalGroup.addComponent(timeInfoPanel);
      verticalGroup.addComponent(timeInfoPanel).addGap(JBUI.scale(18));
      if (bannerFlags == null) {
        return;
      }

      if (isMaintenance) {
        Object leftTextSource = ArgArrays.resolveField(6838472649807419103L, agentId).get(this);
        Object[] leftTextArgs = ArgArrays.pack(host, leftTextKey);
        Method leftTextGetter = ArgArrays.resolveMethod(6868230341662025256L, agentId);
        Object leftText;
        try {
          leftText = leftTextGetter.invoke(leftTextSource, leftTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] leftButtonArgs = ArgArrays.pack(buttonKey, leftText);
        Method leftButtonFactory = ArgArrays.resolveMethod(6884910962747723440L, agentId);
        JButton leftButton;
        try {
          leftButton = (JButton) leftButtonFactory.invoke(this, leftButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        leftButton.addActionListener(event -> {
          try {
            long lambdaKey = 125681680927967L;
            long actionKey = lambdaKey ^ 0xe9d5e2db6c1L;
            SessionModel buttonModel = (SessionModel) ArgArrays.resolveField(5668043108024107975L, lambdaKey).get(this);
            Object[] actionArgs = ArgArrays.pack(actionKey);
            Method actionMethod = ArgArrays.resolveMethod(5721525514061496144L, lambdaKey);
            try {
              actionMethod.invoke(buttonModel, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });

        Object rightTextSource = ArgArrays.resolveField(6838472649807419103L, agentId).get(this);
        Object[] rightTextArgs = ArgArrays.pack(rightTextHigh, (byte) rightTextMid, host, rightTextLow);
        Method rightTextGetter = ArgArrays.resolveMethod(6867796515362066982L, agentId);
        Object rightText;
        try {
          rightText = rightTextGetter.invoke(rightTextSource, rightTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] rightButtonArgs = ArgArrays.pack(buttonKey, rightText);
        Method rightButtonFactory = ArgArrays.resolveMethod(6884910962747723440L, agentId);
        JButton rightButton;
        try {
          rightButton = (JButton) rightButtonFactory.invoke(this, rightButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        rightButton.addActionListener(event -> {
          try {
            long lambdaKey = 85303038179876L;
            Object[] actionArgs = ArgArrays.pack(lambdaKey ^ 0x6558a0a3d0cfL,
                ArgArrays.resolveField(-460274525995912606L, lambdaKey).get(this), host);
            Method actionMethod = ArgArrays.resolveMethod(-460067863288825967L, lambdaKey);
            try {
              actionMethod.invoke(this, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(leftButton).addGap(JBUI.scale(16)).addComponent(rightButton));
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(leftButton).addComponent(rightButton));
      }

      config.revalidate();
      config.repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void showConfirmation(@NotNull long agentId, @NotNull @Nullable ClientContext clientContext, @Nullable SessionHost sessionHost) {
    try {
      long rejectKey = agentId ^ 0x3e2fa542fcb5L;
      int rejectHigh = (int) (rejectKey >>> 32);
      int rejectMid = (int) (rejectKey << 32 >>> 56);
      int rejectLow = (int) (rejectKey << 40 >>> 40);
      long titleKey = agentId ^ 0x490c6ba57b24L;
      long messageKey = agentId ^ 0x1960e310f6c1L;
      long textOwnerKey = agentId ^ 0x40069ede7e48L;
      int textOwnerHigh = (int) (textOwnerKey >>> 32);
      int textOwnerMid = (int) (textOwnerKey << 32 >>> 56);
      int textOwnerLow = (int) (textOwnerKey << 40 >>> 40);
      long textSourceKey = agentId ^ 0x343a4b0dbfd4L;
      int textSourceHigh = (int) (textSourceKey >>> 32);
      int textSourceMid = (int) (textSourceKey << 32 >>> 56);
      int textSourceLow = (int) (textSourceKey << 40 >>> 40);
      long yesTextKey = agentId ^ 0x2a35b0b85ccL;
      int yesTextHigh = (int) (yesTextKey >>> 32);
      int yesTextMid = (int) (yesTextKey << 32 >>> 56);
      int yesTextLow = (int) (yesTextKey << 40 >>> 40);
      long noTextKey = agentId ^ 0x7694bb6acafbL;
      long disconnectKey = agentId ^ 0x23e7f53d4674L;
      int[] bannerFlags = FlagRegistry.flags();

      Object current = clientContext;
      if (bannerFlags != null) {
        if (current == null) {
          Object[] nullArgs = ArgArrays.pack(4);
          Method nullReporter = ArgArrays.resolveMethod(2980474644526245228L, agentId);
          try {
            nullReporter.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        SessionModel sessionModel = (SessionModel) ArgArrays.resolveField(2926413617273808371L, agentId).get(this);
        Object[] rejectArgs = ArgArrays.pack(rejectHigh, (byte) rejectMid, rejectLow,
            ArgArrays.resolveField(2923878902851523687L, agentId).get(null));
        Method rejectGetter = ArgArrays.resolveMethod(2928797332460054212L, agentId);
        try {
          current = rejectGetter.invoke(sessionModel, rejectArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String rejectText = (String) current;

      if (agentId < 0L) {
        return;
      }

      if (bannerFlags != null) {
        Object titleSource = ArgArrays.resolveField(2977739824152813931L, agentId).get(this);
        Object[] titleArgs = ArgArrays.pack(sessionHost, titleKey);
        Method titleGetter = ArgArrays.resolveMethod(2953140534642483205L, agentId);
        String title;
        try {
          title = (String) titleGetter.invoke(titleSource, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object messageSource = ArgArrays.resolveField(2977739824152813931L, agentId).get(this);
        Object[] messageArgs = ArgArrays.pack(sessionHost, rejectText, messageKey);
        Method messageGetter = ArgArrays.resolveMethod(2953165473761818505L, agentId);
        String message;
        try {
          message = (String) messageGetter.invoke(messageSource, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
        Object[] textOwnerArgs = ArgArrays.pack(textOwnerHigh, (byte) textOwnerMid, textOwnerLow);
        Method textOwnerGetter = ArgArrays.resolveMethod(3135295515808006937L, agentId);
        Object textOwner;
        try {
          textOwner = textOwnerGetter.invoke(null, textOwnerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textSourceArgs = ArgArrays.pack(textSourceHigh, (byte) textSourceMid, textSourceLow);
        Method textSourceGetter = ArgArrays.resolveMethod(3134828222595826415L, agentId);
        Object textSource;
        try {
          textSource = textSourceGetter.invoke(textOwner, textSourceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] yesTextArgs = ArgArrays.pack(yesTextHigh, (byte) yesTextMid, sessionHost, yesTextLow);
        Method yesTextGetter = ArgArrays.resolveMethod(2953091112166040978L, agentId);
        String yesText;
        try {
          yesText = (String) yesTextGetter.invoke(textSource, yesTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        MessageDialogBuilder.YesNo dialogWithYes = dialog.yesText(yesText);
        Object[] noTextArgs = ArgArrays.pack(noTextKey,
            decodeString5(-1981123050 - 14305, -1981123050 - 2774, (int) agentId), new Object[0]);
        Method noTextGetter = ArgArrays.resolveMethod(3149025800327162085L, agentId);
        String noText;
        try {
          noText = (String) noTextGetter.invoke(null, noTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean userAccepted = dialogWithYes.noText(noText).ask(this);
        if (!userAccepted) {
          return;
        }
      }

      SessionModel disconnectModel = (SessionModel) ArgArrays.resolveField(2926413617273808371L, agentId).get(this);
      Object[] disconnectArgs = ArgArrays.pack(disconnectKey);
      Method disconnectMethod = ArgArrays.resolveMethod(2977836372582161577L, agentId);
      try {
        disconnectMethod.invoke(disconnectModel, disconnectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static SessionModel checked(SessionModel sessionModel, ClientContext clientContext) {
    if (sessionModel == null) reportNull(0);
    if (clientContext == null) reportNull(1);
    return sessionModel;
  }

  private static void reportNull(int hostConfirmationRequested) {
    long key = 136982610703254L;
    int[] bannerFlags = FlagRegistry.flags();
    String groupId;
    Object[] result;
    switch (hostConfirmationRequested) {
      case 2:
        groupId = decodeString5(-1076215770 - 22748, -1076215770 + -(char) -29927, (int) key);
        break;
      default:
        groupId = decodeString5(-1076215770 - 22749, -1076215770 + -(char) -18593, (int) key);
    }

    int size;
    if (bannerFlags == null) {
      size = hostConfirmationRequested;
    } else if (hostConfirmationRequested == 2) {
      size = 2;
    } else {
      size = 3;
    }
    result = new Object[size];

    if (bannerFlags != null) {
      switch (hostConfirmationRequested) {
        case 1:
        case 4:
          result[0] = decodeString5(-1076215770 - 22746, 1076215770 + (char) -20142, (int) key);
          break;
        case 2:
          result[0] = decodeString5(-1076215770 - 22745, -1076215770 - 31111, (int) key);
          break;
        case 3:
          result[0] = decodeString5(-1076215770 - 22744, 1076215770 + 18484, (int) key);
          break;
        default:
          result[0] = decodeString5(-1076215770 - 22747, -1076215770 - 30859, (int) key);
      }
    }

    switch (hostConfirmationRequested) {
      case 2:
        result[1] = decodeString5(-1076215770 - 22758, -1076215770 - 18615, (int) key);
        break;
      default:
        result[1] = decodeString5(-1076215770 - 22743, -1076215770 + -(char) -30982, (int) key);
        if (bannerFlags == null) {
          result[1] = decodeString5(-1076215770 - 22758, -1076215770 - 18615, (int) key);
        }
    }

    switch (hostConfirmationRequested) {
      case 2:
        if (bannerFlags == null) {
          result[2] = decodeString5(-1076215770 - 22756, 1076215770 + 25952, (int) key);
          result[2] = decodeString5(-1076215770 - 22755, -1076215770 + -(char) -20391, (int) key);
        }
        break;
      case 3:
        result[2] = decodeString5(-1076215770 - 22756, 1076215770 + 25952, (int) key);
        if (bannerFlags == null) {
          result[2] = decodeString5(-1076215770 - 22755, -1076215770 + -(char) -20391, (int) key);
        }
        break;
      case 4:
        result[2] = decodeString5(-1076215770 - 22755, -1076215770 + -(char) -20391, (int) key);
        break;
      default:
        result[2] = decodeString5(-1076215770 - 22757, 1076215770 + 20409, (int) key);
        if (bannerFlags == null) {
          result[2] = decodeString5(-1076215770 - 22756, 1076215770 + 25952, (int) key);
          result[2] = decodeString5(-1076215770 - 22755, -1076215770 + -(char) -20391, (int) key);
        }
    }

    String message = String.format(groupId, result);
    switch (hostConfirmationRequested) {
      case 2:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  // lazily decodes an entry of the string table and caches the result
  private static String decodeString5(int index, int key, int salt) {
    int slot = index ^ salt ^ 5342;
    slot &= '\uffff';
    if (decodedStrings5[slot] == null) {
      char[] chars = encodedStrings5[slot].toCharArray();
      int shift;
      switch (chars[0] & 255) {
        case 0:
          shift = 2;
          break;
        case 1:
          shift = 39;
          break;
        case 2:
          shift = 154;
          break;
        case 3:
          shift = 74;
          break;
        case 4:
          shift = 152;
          break;
        case 5:
          shift = 241;
          break;
        case 6:
          shift = 187;
          break;
        case 7:
          shift = 77;
          break;
        case 8:
          shift = 61;
          break;
        case 9:
          shift = 107;
          break;
        case 10:
          shift = 141;
          break;
        case 11:
          shift = 204;
          break;
        case 12:
          shift = 9;
          break;
        case 13:
          shift = 116;
          break;
        case 14:
          shift = 69;
          break;
        case 15:
          shift = 1;
          break;
        case 16:
          shift = 162;
          break;
        case 17:
          shift = 42;
          break;
        case 18:
          shift = 206;
          break;
        case 19:
          shift = 101;
          break;
        case 20:
          shift = 14;
          break;
        case 21:
          shift = 63;
          break;
        case 22:
          shift = 196;
          break;
        case 23:
          shift = 221;
          break;
        case 24:
          shift = 64;
          break;
        case 25:
          shift = 242;
          break;
        case 26:
          shift = 51;
          break;
        case 27:
          shift = 183;
          break;
        case 28:
          shift = 128;
          break;
        case 29:
          shift = 209;
          break;
        case 30:
          shift = 110;
          break;
        case 31:
          shift = 60;
          break;
        case 32:
          shift = 212;
          break;
        case 33:
          shift = 148;
          break;
        case 34:
          shift = 11;
          break;
        case 35:
          shift = 200;
          break;
        case 36:
          shift = 236;
          break;
        case 37:
          shift = 124;
          break;
        case 38:
          shift = 254;
          break;
        case 39:
          shift = 229;
          break;
        case 40:
          shift = 225;
          break;
        case 41:
          shift = 184;
          break;
        case 42:
          shift = 56;
          break;
        case 43:
          shift = 43;
          break;
        case 44:
          shift = 193;
          break;
        case 45:
          shift = 145;
          break;
        case 46:
          shift = 168;
          break;
        case 47:
          shift = 48;
          break;
        case 48:
          shift = 78;
          break;
        case 49:
          shift = 174;
          break;
        case 50:
          shift = 90;
          break;
        case 51:
          shift = 86;
          break;
        case 52:
          shift = 35;
          break;
        case 53:
          shift = 160;
          break;
        case 54:
          shift = 104;
          break;
        case 55:
          shift = 169;
          break;
        case 56:
          shift = 127;
          break;
        case 57:
          shift = 113;
          break;
        case 58:
          shift = 29;
          break;
        case 59:
          shift = 120;
          break;
        case 60:
          shift = 36;
          break;
        case 61:
          shift = 53;
          break;
        case 62:
          shift = 191;
          break;
        case 63:
          shift = 182;
          break;
        case 64:
          shift = 31;
          break;
        case 65:
          shift = 47;
          break;
        case 66:
          shift = 248;
          break;
        case 67:
          shift = 222;
          break;
        case 68:
          shift = 37;
          break;
        case 69:
          shift = 244;
          break;
        case 70:
          shift = 186;
          break;
        case 71:
          shift = 150;
          break;
        case 72:
          shift = 199;
          break;
        case 73:
          shift = 93;
          break;
        case 74:
          shift = 130;
          break;
        case 75:
          shift = 95;
          break;
        case 76:
          shift = 38;
          break;
        case 77:
          shift = 4;
          break;
        case 78:
          shift = 157;
          break;
        case 79:
          shift = 20;
          break;
        case 80:
          shift = 98;
          break;
        case 81:
          shift = 232;
          break;
        case 82:
          shift = 181;
          break;
        case 83:
          shift = 215;
          break;
        case 84:
          shift = 50;
          break;
        case 85:
          shift = 112;
          break;
        case 86:
          shift = 190;
          break;
        case 87:
          shift = 23;
          break;
        case 88:
          shift = 149;
          break;
        case 89:
          shift = 214;
          break;
        case 90:
          shift = 132;
          break;
        case 91:
          shift = 165;
          break;
        case 92:
          shift = 185;
          break;
        case 93:
          shift = 40;
          break;
        case 94:
          shift = 83;
          break;
        case 95:
          shift = 161;
          break;
        case 96:
          shift = 163;
          break;
        case 97:
          shift = 147;
          break;
        case 98:
          shift = 216;
          break;
        case 99:
          shift = 119;
          break;
        case 100:
          shift = 81;
          break;
        case 101:
          shift = 220;
          break;
        case 102:
          shift = 55;
          break;
        case 103:
          shift = 105;
          break;
        case 104:
          shift = 208;
          break;
        case 105:
          shift = 230;
          break;
        case 106:
          shift = 158;
          break;
        case 107:
          shift = 177;
          break;
        case 108:
          shift = 27;
          break;
        case 109:
          shift = 164;
          break;
        case 110:
          shift = 179;
          break;
        case 111:
          shift = 16;
          break;
        case 112:
          shift = 24;
          break;
        case 113:
          shift = 255;
          break;
        case 114:
          shift = 57;
          break;
        case 115:
          shift = 250;
          break;
        case 116:
          shift = 213;
          break;
        case 117:
          shift = 54;
          break;
        case 118:
          shift = 139;
          break;
        case 119:
          shift = 226;
          break;
        case 120:
          shift = 180;
          break;
        case 121:
          shift = 131;
          break;
        case 122:
          shift = 175;
          break;
        case 123:
          shift = 72;
          break;
        case 124:
          shift = 94;
          break;
        case 125:
          shift = 245;
          break;
        case 126:
          shift = 140;
          break;
        case 127:
          shift = 118;
          break;
        case 128:
          shift = 129;
          break;
        case 129:
          shift = 117;
          break;
        case 130:
          shift = 5;
          break;
        case 131:
          shift = 41;
          break;
        case 132:
          shift = 8;
          break;
        case 133:
          shift = 122;
          break;
        case 134:
          shift = 114;
          break;
        case 135:
          shift = 108;
          break;
        case 136:
          shift = 176;
          break;
        case 137:
          shift = 192;
          break;
        case 138:
          shift = 195;
          break;
        case 139:
          shift = 85;
          break;
        case 140:
          shift = 224;
          break;
        case 141:
          shift = 68;
          break;
        case 142:
          shift = 228;
          break;
        case 143:
          shift = 115;
          break;
        case 144:
          shift = 125;
          break;
        case 145:
          shift = 211;
          break;
        case 146:
          shift = 0;
          break;
        case 147:
          shift = 243;
          break;
        case 148:
          shift = 67;
          break;
        case 149:
          shift = 58;
          break;
        case 150:
          shift = 197;
          break;
        case 151:
          shift = 46;
          break;
        case 152:
          shift = 97;
          break;
        case 153:
          shift = 246;
          break;
        case 154:
          shift = 123;
          break;
        case 155:
          shift = 223;
          break;
        case 156:
          shift = 21;
          break;
        case 157:
          shift = 33;
          break;
        case 158:
          shift = 238;
          break;
        case 159:
          shift = 210;
          break;
        case 160:
          shift = 166;
          break;
        case 161:
          shift = 17;
          break;
        case 162:
          shift = 44;
          break;
        case 163:
          shift = 102;
          break;
        case 164:
          shift = 144;
          break;
        case 165:
          shift = 79;
          break;
        case 166:
          shift = 59;
          break;
        case 167:
          shift = 170;
          break;
        case 168:
          shift = 143;
          break;
        case 169:
          shift = 194;
          break;
        case 170:
          shift = 237;
          break;
        case 171:
          shift = 71;
          break;
        case 172:
          shift = 247;
          break;
        case 173:
          shift = 189;
          break;
        case 174:
          shift = 153;
          break;
        case 175:
          shift = 203;
          break;
        case 176:
          shift = 142;
          break;
        case 177:
          shift = 151;
          break;
        case 178:
          shift = 188;
          break;
        case 179:
          shift = 92;
          break;
        case 180:
          shift = 136;
          break;
        case 181:
          shift = 19;
          break;
        case 182:
          shift = 126;
          break;
        case 183:
          shift = 240;
          break;
        case 184:
          shift = 171;
          break;
        case 185:
          shift = 12;
          break;
        case 186:
          shift = 205;
          break;
        case 187:
          shift = 30;
          break;
        case 188:
          shift = 91;
          break;
        case 189:
          shift = 82;
          break;
        case 190:
          shift = 235;
          break;
        case 191:
          shift = 173;
          break;
        case 192:
          shift = 89;
          break;
        case 193:
          shift = 111;
          break;
        case 194:
          shift = 134;
          break;
        case 195:
          shift = 218;
          break;
        case 196:
          shift = 96;
          break;
        case 197:
          shift = 84;
          break;
        case 198:
          shift = 7;
          break;
        case 199:
          shift = 26;
          break;
        case 200:
          shift = 251;
          break;
        case 201:
          shift = 239;
          break;
        case 202:
          shift = 10;
          break;
        case 203:
          shift = 103;
          break;
        case 204:
          shift = 231;
          break;
        case 205:
          shift = 249;
          break;
        case 206:
          shift = 6;
          break;
        case 207:
          shift = 138;
          break;
        case 208:
          shift = 32;
          break;
        case 209:
          shift = 49;
          break;
        case 210:
          shift = 45;
          break;
        case 211:
          shift = 22;
          break;
        case 212:
          shift = 13;
          break;
        case 213:
          shift = 121;
          break;
        case 214:
          shift = 233;
          break;
        case 215:
          shift = 202;
          break;
        case 216:
          shift = 70;
          break;
        case 217:
          shift = 201;
          break;
        case 218:
          shift = 106;
          break;
        case 219:
          shift = 65;
          break;
        case 220:
          shift = 76;
          break;
        case 221:
          shift = 253;
          break;
        case 222:
          shift = 15;
          break;
        case 223:
          shift = 73;
          break;
        case 224:
          shift = 62;
          break;
        case 225:
          shift = 25;
          break;
        case 226:
          shift = 52;
          break;
        case 227:
          shift = 133;
          break;
        case 228:
          shift = 219;
          break;
        case 229:
          shift = 100;
          break;
        case 230:
          shift = 207;
          break;
        case 231:
          shift = 159;
          break;
        case 232:
          shift = 252;
          break;
        case 233:
          shift = 66;
          break;
        case 234:
          shift = 217;
          break;
        case 235:
          shift = 18;
          break;
        case 236:
          shift = 227;
          break;
        case 237:
          shift = 87;
          break;
        case 238:
          shift = 99;
          break;
        case 239:
          shift = 167;
          break;
        case 240:
          shift = 178;
          break;
        case 241:
          shift = 198;
          break;
        case 242:
          shift = 75;
          break;
        case 243:
          shift = 234;
          break;
        case 244:
          shift = 146;
          break;
        case 245:
          shift = 28;
          break;
        case 246:
          shift = 88;
          break;
        case 247:
          shift = 156;
          break;
        case 248:
          shift = 3;
          break;
        case 249:
          shift = 137;
          break;
        case 250:
          shift = 135;
          break;
        case 251:
          shift = 155;
          break;
        case 252:
          shift = 109;
          break;
        case 253:
          shift = 80;
          break;
        case 254:
          shift = 172;
          break;
        default:
          shift = 34;
      }

      int offset = shift;
      int mixed = key ^ salt;
      int evenKey = (mixed & 255) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & '\uffff') >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; ++i) {
        int parity = i % 2;
        int position = i;
        char current = chars[i];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[i];
          evenKey &= 255;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[i];
          oddKey &= 255;
        }
      }

      decodedStrings5[slot] = (new String(chars)).intern();
    }

    return decodedStrings5[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // unpacks the two packed string groups into the encoded string table
  static {
    String[] strings = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\r';
    int position = -1;

    decoding:
    while (true) {
      int key = 107;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int mode = -1;

      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 89;
              break;
            case 1:
              mask = 7;
              break;
            case 2:
              mask = 101;
              break;
            case 3:
              mask = 110;
              break;
            case 4:
              mask = 15;
              break;
            case 5:
              mask = 120;
              break;
            default:
              mask = 119;
          }

          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);

        String value = new String(chars).intern();
        switch (mode) {
          case 0:
            strings[count++] = value;
            if ((position += chunkLength) >= packedLength) {
              break decoding;
            }

            chunkLength = packed.charAt(position);
            break;
          default:
            strings[count++] = value;
            if ((position += chunkLength) < packedLength) {
              chunkLength = packed.charAt(position);
              continue decoding;
            }

            packed = "";
            packedLength = ""
                .length();
            chunkLength = '\u0007';
            position = -1;
        }

        key = 90;
        position++;
        chunk = packed.substring(position, position + chunkLength);
        mode = 0;
      }
    }

    encodedStrings5 = strings;
    decodedStrings5 = new String[12];
  }
}
