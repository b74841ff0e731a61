package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.binding.SurveyCallbacks;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

class JoinSessionPanel extends LicenseBasePanel<SurveyCallbacks> implements LicenseView {
  @NotNull
  private final ClientContext handler;
  @NotNull private final JComponent firstComponent;
  @NotNull private final JComponent secondComponent;
  @NotNull private final Disposable disposable;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string table: parts of the first block use key 80, parts of the second block key 21.
  static {
    String[] decoded = new String[11];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char partLength = '\u000b';
    int pos = -1;
    int key = 80;
    boolean secondBlock = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 120;
            break;
          case 1:
            mask = 2;
            break;
          case 2:
            mask = 114;
            break;
          case 3:
            mask = 115;
            break;
          case 4:
            mask = 38;
            break;
          case 5:
            mask = 61;
            break;
          default:
            mask = 6;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += partLength) < dataLength) {
        partLength = data.charAt(pos);
        continue;
      }
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = ""
        .length();
      partLength = '\u0012';
      pos = -1;
      key = 21;
      secondBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[11];
  }

  JoinSessionPanel(@NotNull long key, @NotNull SurveyCallbacks callbacks, @NotNull ClientContext handler) throws IllegalAccessException {
    super((int) ((key ^ 0x6a7c0e7ab90bL) >>> 32),
          (ActionContext) ArgArrays.resolveField(-4695304127596046830L, key).get(null),
          (byte) (int) ((key ^ 0x6a7c0e7ab90bL) << 32 >>> 56),
          (int) ((key ^ 0x6a7c0e7ab90bL) << 40 >>> 40),
          callbacks);
    long firstArgKey = key ^ 0x7127db991535L;
    long secondArgKey = key ^ 0x753ec3a9ff43L;
    int secondHigh = (int) (secondArgKey >>> 32);
    int secondMid = (int) (secondArgKey << 32 >>> 56);
    int secondLow = (int) (secondArgKey << 40 >>> 40);
    long firstBuildKey = key ^ 0x6cf3915b7fe9L;
    long secondBuildKey = key ^ 0x4f49ee2c7accL;
    try {
      Object[] firstArgs = ArgArrays.pack(firstArgKey);
      Method firstFactory = ArgArrays.resolveMethod(-4649168427069511098L, key);
      JComponent first;
      try {
        first = (JComponent) firstFactory.invoke(null, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      firstComponent = first;
      Object[] secondArgs = ArgArrays.pack(secondHigh, (byte) secondMid, secondLow);
      Method secondFactory = ArgArrays.resolveMethod(-4649062585530822840L, key);
      JComponent second;
      try {
        second = (JComponent) secondFactory.invoke(null, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      secondComponent = second;
      disposable = Disposer.newDisposable();
      this.handler = handler;
      ((JComponent) ArgArrays.resolveField(-4649254630967463712L, key).get(this))
        .setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent) ArgArrays.resolveField(-4649020697883070318L, key).get(this))
        .setBorder(JBUI.Borders.empty(0, 4));
      GroupLayout myGroupLayout = new GroupLayout(this);
      setLayout(myGroupLayout);
      GroupLayout.SequentialGroup myGroupHorizontal = myGroupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup myGroupVertical = myGroupLayout.createSequentialGroup();
      myGroupLayout.setHorizontalGroup(myGroupHorizontal);
      myGroupLayout.setVerticalGroup(myGroupVertical);
      Object[] firstBuildArgs = ArgArrays.pack(firstBuildKey);
      Method firstBuilder = ArgArrays.resolveMethod(-4648966092173675599L, key);
      try {
        firstBuilder.invoke(this, firstBuildArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondBuildArgs = ArgArrays.pack(secondBuildKey);
      Method secondBuilder = ArgArrays.resolveMethod(-4648910009612076609L, key);
      try {
        secondBuilder.invoke(this, secondBuildArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      myGroupHorizontal.addGap(JBUI.scale(4)).addGroup(
        myGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent((JComponent) ArgArrays.resolveField(-4649254630967463712L, key).get(this))
          .addComponent((JComponent) ArgArrays.resolveField(-4649020697883070318L, key).get(this))
      ).addGap(JBUI.scale(4));

      myGroupVertical.addComponent((JComponent) ArgArrays.resolveField(-4649254630967463712L, key).get(this),
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JComponent) ArgArrays.resolveField(-4649020697883070318L, key).get(this));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void onStateChanged(long key) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ArgArrays.resolveField(-5688443829538925302L, 39278686221004L).get(this));
      super.removeNotify();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void dispatchEvent(int code, byte tag, int external) {
    try {
      long key = (long) code << 32 | (long) tag << 56 >>> 32 | (long) external << 40 >>> 40;
      long argKey = key ^ 0x66bcd89ae76fL;
      SurveyCallbacks myCallbacks = (SurveyCallbacks) ArgArrays.resolveField(-6291879459300760127L, key).get(this);
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(-6261270968251669458L, key);
      try {
        method.invoke(myCallbacks, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createPanel(long key) {
    try {
      long argKey = key ^ 0x1655e6b308cdL;
      int[] flags = FlagRegistry.flags();
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(-6056107280713668218L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key < 0L) {
        return panel;
      }
      int code = 0;
      if (flags != null) {
        panel.setVisible(code != 0);
        if (panel != null) {
          return panel;
        }
        code = 2;
      }
      Object[] codeArgs = ArgArrays.pack(code);
      Method report = ArgArrays.resolveMethod(-6175252165557429596L, key);
      try {
        report.invoke(null, codeArgs);
        return panel;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void showBackButton(long key) {
    try {
      long argKey = key ^ 0x1e5066561ebfL;
      int argHigh = (int) (argKey >>> 32);
      int argMid = (int) (argKey << 32 >>> 56);
      int argLow = (int) (argKey << 40 >>> 40);
      SurveyCallbacks myCallbacks = (SurveyCallbacks) ArgArrays.resolveField(-4529214775201936309L, key).get(this);
      Object[] args = ArgArrays.pack(argHigh,
                                     ArgArrays.resolveField(-4530318459574511179L, key).get(null),
                                     (Consumer<Runnable>) r -> {
        try {
          long lambdaKey = 65783772358632L;
          long textKey = lambdaKey ^ 0x658d48e2c7f8L;
          long buttonKey = lambdaKey ^ 0x216e4633e085L;
          ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this));
          int[] flags = FlagRegistry.flags();
          ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).setLayout(layout);
          GroupLayout.SequentialGroup group = layout.createSequentialGroup();
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(group);
          layout.setVerticalGroup(verticalGroup);
          if (flags != null && r == null) {
            ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).setVisible(false);
          }
          else {
            if (flags != null) {
              ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).setVisible(true);
            }
            Object[] textArgs = ArgArrays.pack(textKey,
                                               decodeString(2053211550 + (char) -24563, 2053211550 + (char) -32120, (int) lambdaKey),
                                               new Object[0]);
            Method textProvider = ArgArrays.resolveMethod(2787874808292074982L, lambdaKey);
            Object text;
            try {
              text = textProvider.invoke(null, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buttonArgs = ArgArrays.pack(buttonKey, text);
            Method buttonFactory = ArgArrays.resolveMethod(2682774425603552263L, lambdaKey);
            JButton backButton;
            try {
              backButton = (JButton) buttonFactory.invoke(this, buttonArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            backButton.putClientProperty(decodeString(2053211550 + (char) -24564, 2053211550 + (char) -32404, (int) lambdaKey),
                                         new JBColor(671088640, 872415231));
            backButton.setIcon(AllIcons.Actions.Back);
            backButton.addActionListener(e -> r.run());
            group.addComponent(backButton);
            verticalGroup.addComponent(backButton);
            if (flags == null) {
              ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).setVisible(false);
            }
          }
          ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).revalidate();
          ((JComponent) ArgArrays.resolveField(2605529090174790578L, lambdaKey).get(this)).repaint();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (byte) argMid, argLow);
      Method method = ArgArrays.resolveMethod(-4538734189374553397L, key);
      try {
        method.invoke(myCallbacks, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent obtainPanel(int code, byte tag, int external) {
    try {
      long key = (long) code << 32 | (long) tag << 56 >>> 32 | (long) external << 40 >>> 40;
      long argKey = key ^ 0x124cfe83e2bbL;
      Object[] args = ArgArrays.pack(argKey);
      Method method = ArgArrays.resolveMethod(4720448174594409456L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (code > 0 && panel == null) {
        Object[] codeArgs = ArgArrays.pack(3);
        Method report = ArgArrays.resolveMethod(4628324681085890770L, key);
        try {
          report.invoke(null, codeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildContent(long key) {
    try {
      long argKey = key ^ 0x3dea19211b9aL;
      int argHigh = (int) (argKey >>> 32);
      int argMid = (int) (argKey << 32 >>> 56);
      int argLow = (int) (argKey << 40 >>> 40);
      SurveyCallbacks myCallbacks = (SurveyCallbacks) ArgArrays.resolveField(-4322931643987506834L, key).get(this);
      Object[] args = ArgArrays.pack(argHigh,
                                     ArgArrays.resolveField(-4316272237036372379L, key).get(null),
                                     (Consumer<BannerModel>) model -> {
        try {
          long lambdaKey = 40281448181681L;
          long panelKey = lambdaKey ^ 0x5dfa653d1a50L;
          long gearKey = lambdaKey ^ 0xe5791614ca5L;
          int[] flags = FlagRegistry.flags();
          ((JComponent) ArgArrays.resolveField(-1409496576270802023L, lambdaKey).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ArgArrays.resolveField(-1409496576270802023L, lambdaKey).get(this));
          ((JComponent) ArgArrays.resolveField(-1409496576270802023L, lambdaKey).get(this)).setLayout(layout);
          GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
          GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontal);
          layout.setVerticalGroup(vertical);
          if (flags == null) {
            return;
          }
          if (model != null) {
            Object[] panelArgs = ArgArrays.pack(model,
                                                ArgArrays.resolveField(-1408542560472964738L, lambdaKey).get(this),
                                                ArgArrays.resolveField(-1408622407021066121L, lambdaKey).get(this),
                                                panelKey);
            Method panelFactory = ArgArrays.resolveMethod(-1360455140750375030L, lambdaKey);
            Registry2 panel;
            try {
              panel = (Registry2) panelFactory.invoke(null, panelArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags != null) {
              if (panel instanceof NotificationBannerPanel) {
                NotificationBannerPanel bannerPanel = (NotificationBannerPanel) panel;
                Object[] gearArgs = ArgArrays.pack(gearKey, true);
                Method gearSetter = ArgArrays.resolveMethod(-1409040035328696643L, lambdaKey);
                try {
                  gearSetter.invoke(bannerPanel, gearArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              horizontal.addComponent(panel, -1, -1, 32767);
            }
            vertical.addComponent(panel, -1, -1, 32767);
          }
          ((JComponent) ArgArrays.resolveField(-1409496576270802023L, lambdaKey).get(this)).revalidate();
          ((JComponent) ArgArrays.resolveField(-1409496576270802023L, lambdaKey).get(this)).repaint();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (byte) argMid, argLow);
      Method method = ArgArrays.resolveMethod(-4312743138350348306L, key);
      try {
        method.invoke(myCallbacks, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the message for a null argument or return value and throws it.
  private static void throwFormattedError(int exitCode) {
    long key = 100101410746043L;
    int[] flags = FlagRegistry.flags();
    String template;
    switch (exitCode) {
      case 2:
      case 3:
        template = decodeString(-1391963400 + -(char) -6659, 1391963400 + (char) -279, (int) key);
        break;
      default:
        template = decodeString(-1391963400 + -(char) -6658, 1392094470 - (char) -19438, (int) key);
        break;
    }
    int size = exitCode;
    if (flags != null) {
      switch (exitCode) {
        case 2:
        case 3:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] var3 = new Object[size];
    if (flags != null) {
      switch (exitCode) {
        case 1:
          var3[0] = decodeString(-1391963400 + -(char) -6661, 1392094470 - (char) -18681, (int) key);
          break;
        case 2:
        case 3:
          var3[0] = decodeString(-1391963400 + -(char) -6662, -1392094470 - -(char) -2837, (int) key);
          break;
        default:
          var3[0] = decodeString(-1391963400 + -(char) -6660, 1392094470 - (char) -19091, (int) key);
          break;
      }
    }
    switch (exitCode) {
      default:
        var3[1] = decodeString(-1391963400 + -(char) -6663, 1392094470 - (char) -2733, (int) key);
        if (flags != null) {
          break;
        }
        // fall through
      case 2:
        var3[1] = decodeString(-1391963400 + -(char) -6648, -1391963400 + -(char) -11200, (int) key);
        if (flags != null) {
          break;
        }
        // fall through
      case 3:
        var3[1] = decodeString(-1391963400 + -(char) -6649, -1391963400 + -(char) -3993, (int) key);
        break;
    }
    switch (exitCode) {
      case 2:
      case 3:
        break;
      default:
        var3[2] = decodeString(-1391963400 + -(char) -6650, -1392094470 - -(char) -7078, (int) key);
        break;
    }

    String message = String.format(template, var3);
    RuntimeException error;
    switch (exitCode) {
      case 2:
      case 3:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  // Decrypts and caches an entry of the string table.
  private static String decodeString(int indexKey, int maskKey, int salt) {
    int index = (indexKey ^ salt ^ 0x243) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 27;
          break;
        case 1:
          seed = 30;
          break;
        case 2:
          seed = 18;
          break;
        case 3:
          seed = 153;
          break;
        case 4:
          seed = 87;
          break;
        case 5:
          seed = 208;
          break;
        case 6:
          seed = 225;
          break;
        case 7:
          seed = 166;
          break;
        case 8:
          seed = 252;
          break;
        case 9:
          seed = 155;
          break;
        case 10:
          seed = 22;
          break;
        case 11:
          seed = 230;
          break;
        case 12:
          seed = 165;
          break;
        case 13:
          seed = 204;
          break;
        case 14:
          seed = 189;
          break;
        case 15:
          seed = 115;
          break;
        case 16:
          seed = 177;
          break;
        case 17:
          seed = 124;
          break;
        case 18:
          seed = 218;
          break;
        case 19:
          seed = 64;
          break;
        case 20:
          seed = 117;
          break;
        case 21:
          seed = 173;
          break;
        case 22:
          seed = 180;
          break;
        case 23:
          seed = 26;
          break;
        case 24:
          seed = 241;
          break;
        case 25:
          seed = 199;
          break;
        case 26:
          seed = 32;
          break;
        case 27:
          seed = 19;
          break;
        case 28:
          seed = 44;
          break;
        case 29:
          seed = 196;
          break;
        case 30:
          seed = 78;
          break;
        case 31:
          seed = 86;
          break;
        case 32:
          seed = 125;
          break;
        case 33:
          seed = 164;
          break;
        case 34:
          seed = 134;
          break;
        case 35:
          seed = 249;
          break;
        case 36:
          seed = 170;
          break;
        case 37:
          seed = 135;
          break;
        case 38:
          seed = 107;
          break;
        case 39:
          seed = 163;
          break;
        case 40:
          seed = 133;
          break;
        case 41:
          seed = 90;
          break;
        case 42:
          seed = 159;
          break;
        case 43:
          seed = 222;
          break;
        case 44:
          seed = 99;
          break;
        case 45:
          seed = 195;
          break;
        case 46:
          seed = 212;
          break;
        case 47:
          seed = 157;
          break;
        case 48:
          seed = 53;
          break;
        case 49:
          seed = 95;
          break;
        case 50:
          seed = 138;
          break;
        case 51:
          seed = 8;
          break;
        case 52:
          seed = 160;
          break;
        case 53:
          seed = 35;
          break;
        case 54:
          seed = 172;
          break;
        case 55:
          seed = 131;
          break;
        case 56:
          seed = 89;
          break;
        case 57:
          seed = 80;
          break;
        case 58:
          seed = 191;
          break;
        case 59:
          seed = 176;
          break;
        case 60:
          seed = 185;
          break;
        case 61:
          seed = 232;
          break;
        case 62:
          seed = 142;
          break;
        case 63:
          seed = 182;
          break;
        case 64:
          seed = 7;
          break;
        case 65:
          seed = 220;
          break;
        case 66:
          seed = 5;
          break;
        case 67:
          seed = 76;
          break;
        case 68:
          seed = 201;
          break;
        case 69:
          seed = 246;
          break;
        case 70:
          seed = 119;
          break;
        case 71:
          seed = 6;
          break;
        case 72:
          seed = 214;
          break;
        case 73:
          seed = 224;
          break;
        case 74:
          seed = 60;
          break;
        case 75:
          seed = 145;
          break;
        case 76:
          seed = 75;
          break;
        case 77:
          seed = 4;
          break;
        case 78:
          seed = 126;
          break;
        case 79:
          seed = 67;
          break;
        case 80:
          seed = 111;
          break;
        case 81:
          seed = 226;
          break;
        case 82:
          seed = 227;
          break;
        case 83:
          seed = 113;
          break;
        case 84:
          seed = 193;
          break;
        case 85:
          seed = 15;
          break;
        case 86:
          seed = 79;
          break;
        case 87:
          seed = 247;
          break;
        case 88:
          seed = 13;
          break;
        case 89:
          seed = 21;
          break;
        case 90:
          seed = 186;
          break;
        case 91:
          seed = 68;
          break;
        case 92:
          seed = 140;
          break;
        case 93:
          seed = 136;
          break;
        case 94:
          seed = 205;
          break;
        case 95:
          seed = 31;
          break;
        case 96:
          seed = 192;
          break;
        case 97:
          seed = 102;
          break;
        case 98:
          seed = 65;
          break;
        case 99:
          seed = 162;
          break;
        case 100:
          seed = 14;
          break;
        case 101:
          seed = 36;
          break;
        case 102:
          seed = 84;
          break;
        case 103:
          seed = 61;
          break;
        case 104:
          seed = 171;
          break;
        case 105:
          seed = 161;
          break;
        case 106:
          seed = 12;
          break;
        case 107:
          seed = 158;
          break;
        case 108:
          seed = 50;
          break;
        case 109:
          seed = 41;
          break;
        case 110:
          seed = 127;
          break;
        case 111:
          seed = 240;
          break;
        case 112:
          seed = 250;
          break;
        case 113:
          seed = 101;
          break;
        case 114:
          seed = 10;
          break;
        case 115:
          seed = 57;
          break;
        case 116:
          seed = 33;
          break;
        case 117:
          seed = 209;
          break;
        case 118:
          seed = 16;
          break;
        case 119:
          seed = 151;
          break;
        case 120:
          seed = 105;
          break;
        case 121:
          seed = 48;
          break;
        case 122:
          seed = 112;
          break;
        case 123:
          seed = 29;
          break;
        case 124:
          seed = 0;
          break;
        case 125:
          seed = 82;
          break;
        case 126:
          seed = 3;
          break;
        case 127:
          seed = 109;
          break;
        case 128:
          seed = 217;
          break;
        case 129:
          seed = 37;
          break;
        case 130:
          seed = 69;
          break;
        case 131:
          seed = 141;
          break;
        case 132:
          seed = 106;
          break;
        case 133:
          seed = 255;
          break;
        case 134:
          seed = 104;
          break;
        case 135:
          seed = 229;
          break;
        case 136:
          seed = 190;
          break;
        case 137:
          seed = 72;
          break;
        case 138:
          seed = 235;
          break;
        case 139:
          seed = 216;
          break;
        case 140:
          seed = 52;
          break;
        case 141:
          seed = 93;
          break;
        case 142:
          seed = 146;
          break;
        case 143:
          seed = 121;
          break;
        case 144:
          seed = 83;
          break;
        case 145:
          seed = 17;
          break;
        case 146:
          seed = 45;
          break;
        case 147:
          seed = 98;
          break;
        case 148:
          seed = 42;
          break;
        case 149:
          seed = 92;
          break;
        case 150:
          seed = 139;
          break;
        case 151:
          seed = 245;
          break;
        case 152:
          seed = 20;
          break;
        case 153:
          seed = 231;
          break;
        case 154:
          seed = 254;
          break;
        case 155:
          seed = 73;
          break;
        case 156:
          seed = 43;
          break;
        case 157:
          seed = 211;
          break;
        case 158:
          seed = 11;
          break;
        case 159:
          seed = 25;
          break;
        case 160:
          seed = 81;
          break;
        case 161:
          seed = 23;
          break;
        case 162:
          seed = 221;
          break;
        case 163:
          seed = 2;
          break;
        case 164:
          seed = 181;
          break;
        case 165:
          seed = 243;
          break;
        case 166:
          seed = 96;
          break;
        case 167:
          seed = 94;
          break;
        case 168:
          seed = 91;
          break;
        case 169:
          seed = 194;
          break;
        case 170:
          seed = 58;
          break;
        case 171:
          seed = 54;
          break;
        case 172:
          seed = 49;
          break;
        case 173:
          seed = 248;
          break;
        case 174:
          seed = 236;
          break;
        case 175:
          seed = 59;
          break;
        case 176:
          seed = 174;
          break;
        case 177:
          seed = 184;
          break;
        case 178:
          seed = 51;
          break;
        case 179:
          seed = 122;
          break;
        case 180:
          seed = 167;
          break;
        case 181:
          seed = 206;
          break;
        case 182:
          seed = 203;
          break;
        case 183:
          seed = 74;
          break;
        case 184:
          seed = 168;
          break;
        case 185:
          seed = 132;
          break;
        case 186:
          seed = 63;
          break;
        case 187:
          seed = 28;
          break;
        case 188:
          seed = 88;
          break;
        case 189:
          seed = 149;
          break;
        case 190:
          seed = 188;
          break;
        case 191:
          seed = 34;
          break;
        case 192:
          seed = 148;
          break;
        case 193:
          seed = 251;
          break;
        case 194:
          seed = 197;
          break;
        case 195:
          seed = 77;
          break;
        case 196:
          seed = 238;
          break;
        case 197:
          seed = 1;
          break;
        case 198:
          seed = 239;
          break;
        case 199:
          seed = 237;
          break;
        case 200:
          seed = 187;
          break;
        case 201:
          seed = 56;
          break;
        case 202:
          seed = 103;
          break;
        case 203:
          seed = 39;
          break;
        case 204:
          seed = 129;
          break;
        case 205:
          seed = 123;
          break;
        case 206:
          seed = 228;
          break;
        case 207:
          seed = 114;
          break;
        case 208:
          seed = 156;
          break;
        case 209:
          seed = 147;
          break;
        case 210:
          seed = 24;
          break;
        case 211:
          seed = 71;
          break;
        case 212:
          seed = 70;
          break;
        case 213:
          seed = 253;
          break;
        case 214:
          seed = 152;
          break;
        case 215:
          seed = 118;
          break;
        case 216:
          seed = 244;
          break;
        case 217:
          seed = 150;
          break;
        case 218:
          seed = 215;
          break;
        case 219:
          seed = 66;
          break;
        case 220:
          seed = 116;
          break;
        case 221:
          seed = 223;
          break;
        case 222:
          seed = 108;
          break;
        case 223:
          seed = 242;
          break;
        case 224:
          seed = 9;
          break;
        case 225:
          seed = 202;
          break;
        case 226:
          seed = 210;
          break;
        case 227:
          seed = 198;
          break;
        case 228:
          seed = 200;
          break;
        case 229:
          seed = 120;
          break;
        case 230:
          seed = 40;
          break;
        case 231:
          seed = 85;
          break;
        case 232:
          seed = 128;
          break;
        case 233:
          seed = 213;
          break;
        case 234:
          seed = 137;
          break;
        case 235:
          seed = 97;
          break;
        case 236:
          seed = 38;
          break;
        case 237:
          seed = 169;
          break;
        case 238:
          seed = 55;
          break;
        case 239:
          seed = 233;
          break;
        case 240:
          seed = 143;
          break;
        case 241:
          seed = 47;
          break;
        case 242:
          seed = 46;
          break;
        case 243:
          seed = 183;
          break;
        case 244:
          seed = 62;
          break;
        case 245:
          seed = 234;
          break;
        case 246:
          seed = 219;
          break;
        case 247:
          seed = 154;
          break;
        case 248:
          seed = 110;
          break;
        case 249:
          seed = 100;
          break;
        case 250:
          seed = 144;
          break;
        case 251:
          seed = 179;
          break;
        case 252:
          seed = 130;
          break;
        case 253:
          seed = 207;
          break;
        case 254:
          seed = 175;
          break;
        default:
          seed = 178;
          break;
      }
      int mixed = maskKey ^ salt;
      int evenMask = (mixed & 0xff) - seed;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - seed;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char ch = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (ch ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (ch ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
