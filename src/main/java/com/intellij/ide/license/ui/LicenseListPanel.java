package com.intellij.ide.license.ui;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.binding.DialogContext;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel 
extends LicenseBasePanel<DialogContext> 
implements LicenseView
{
  @NotNull
  private final ClientContext context;
  @NotNull
  private final DefaultListModel<SessionHost> listModel = new DefaultListModel<SessionHost>();
  @NotNull
  private final LicenseList itemList;
  @NotNull
  private final JPanel panel;
  @NotNull
  private final Disposable disposable;
  private static final String[] strings;
  private static final String[] decodedStrings;
  
  LicenseListPanel(@NotNull final DialogContext context, @NotNull final DialogOwner dialogOwner, @NotNull final long clientId, @NotNull final ClientContext clientContext) throws IllegalAccessException {
    super((int)((clientId ^ 0x228A439A878EL) >>> 32), (ActionContext)ArgArrays.resolveField(-9198637865896897415L, clientId).get(null), (byte)(int)((clientId ^ 0x228A439A878EL) << 32 >>> 56), (int)((clientId ^ 0x228A439A878EL) << 40 >>> 40), context);
    final long clientId2 = clientId ^ 0x2F8470CA237DL;
    final long clientId3 = clientId ^ 0x70CD33796F44L;
    final long clientId4 = clientId ^ 0x4F541D620A71L;
    final long clientId5 = clientId ^ 0x1817D80A622FL;
    final long clientId6 = clientId ^ 0x3D0EA19617A7L;
    final long clientId7 = clientId ^ 0x3A55BAED5FD3L;
    final int clientId8 = (int)(clientId7 >>> 32);
    final byte clientId9 = (byte)(int)(clientId7 << 32 >>> 56);
    final int clientId10 = (int)(clientId7 << 40 >>> 40);
    try {
      {
        final Object[] packArgs = ArgArrays.pack(clientId2);
        final Method method = ArgArrays.resolveMethod(-9204131329130724810L, clientId);
        try {
          this.panel = (JBPanel)method.invoke(null, packArgs);
        }
        catch (InvocationTargetException ex2) {
          throw ex2.getTargetException();
        }
      }
      this.disposable = Disposer.newDisposable();
      this.context = clientContext;
      this.itemList = new LicenseList((DefaultListModel<SessionHost>)ArgArrays.resolveField(-9154244638224205370L, clientId).get(this), clientId3, dialogOwner);
      {
        final Object[] packArgs2 = ArgArrays.pack(ArgArrays.resolveField(-9154560044822493168L, clientId).get(this), clientId4);
        final Method method2 = ArgArrays.resolveMethod(-9203737994253909458L, clientId);
        try {
          method2.invoke(null, packArgs2);
        }
        catch (InvocationTargetException ex3) {
          throw ex3.getTargetException();
        }
      }
      ((LicenseList)ArgArrays.resolveField(-9154560044822493168L, clientId).get(this)).setSelectionMode(0);
      ((LicenseList)ArgArrays.resolveField(-9154560044822493168L, clientId).get(this)).setExpandableItemsEnabled(true);
      final AccessibleContext accessibleContext = ((LicenseList)ArgArrays.resolveField(-9154560044822493168L, clientId).get(this)).getAccessibleContext();
      final String accessibleName;
      {
        final Object[] packArgs3 = ArgArrays.pack(clientId5, decodeString(-360049290 - -(char) -6807, 360049290 - (char) -24478, (int)clientId), new Object[0]);
        final Method method3 = ArgArrays.resolveMethod(-8977933808851828687L, clientId);
        try {
          accessibleName = (String)method3.invoke(null, packArgs3);
        }
        catch (InvocationTargetException ex4) {
          throw ex4.getTargetException();
        }
      }
      accessibleContext.setAccessibleName(accessibleName);
      final JScrollPane scrollPane;
      {
        final Object[] packArgs4 = ArgArrays.pack(clientId6, ArgArrays.resolveField(-9154560044822493168L, clientId).get(this));
        final Method method4 = ArgArrays.resolveMethod(-9154529539374050218L, clientId);
        try {
          scrollPane = (JScrollPane)method4.invoke(null, packArgs4);
        }
        catch (InvocationTargetException ex5) {
          throw ex5.getTargetException();
        }
      }
      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
      ((JPanel)ArgArrays.resolveField(-9154877322561087698L, clientId).get(this)).setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
      final GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      final GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      final GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(scrollPane, -2, -2, -2);
      horizontalGroup.addComponent((JPanel)ArgArrays.resolveField(-9154877322561087698L, clientId).get(this));
      verticalGroup.addComponent(scrollPane);
      verticalGroup.addComponent((JPanel)ArgArrays.resolveField(-9154877322561087698L, clientId).get(this));
      ((LicenseList)ArgArrays.resolveField(-9154560044822493168L, clientId).get(this)).getSelectionModel().addListSelectionListener(listSelectionEvent -> {
        try {
          final long listenerKey = 99971723154134L;
          final Object[] packArgs5 = ArgArrays.pack(listenerKey ^ 0x467B717F397L, ArgArrays.resolveField(-3450198428983846017L, listenerKey).get(null), (SessionHost)((LicenseList)ArgArrays.resolveField(-3450491208699324167L, listenerKey).get(this)).getSelectedValue());
          final Method method5 = ArgArrays.resolveMethod(-3420584007141775218L, listenerKey);
          try {
            method5.invoke(context, packArgs5);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      {
        final Object itemsTopic = ArgArrays.resolveField(-9153609438463009262L, clientId).get(null);
        final Consumer<List> itemsConsumer = list -> {
          try {
            final long consumerKey = 9357206998421L;
            final long consumerKey2 = consumerKey ^ 0x35645602C5EEL;
            final int n = (int)(consumerKey2 >>> 32);
            final byte b = (byte)(int)(consumerKey2 << 32 >>> 56);
            final int n2 = (int)(consumerKey2 << 40 >>> 40);
            final int[] flags = FlagRegistry.flags();
            List items = list;
            if (flags != null && items == null) {
              final Object[] packNoArgs = ArgArrays.pack();
              final Method defaultItemsMethod = ArgArrays.resolveMethod(-3721803540753164453L, consumerKey);
              try {
                items = (List)defaultItemsMethod.invoke(null, packNoArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            final Object[] updateArgs = ArgArrays.pack(n, items, b, n2);
            final Method updateMethod = ArgArrays.resolveMethod(-3505699867402019541L, consumerKey);
            try {
              updateMethod.invoke(this, updateArgs);
            }
            catch (InvocationTargetException ex2) {
              throw ex2.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        };
        final Object[] packArgs6 = ArgArrays.pack(clientId8, itemsTopic, itemsConsumer, clientId9, clientId10);
        final Method method6 = ArgArrays.resolveMethod(-9192118107234925657L, clientId);
        try {
          method6.invoke(context, packArgs6);
        }
        catch (InvocationTargetException ex12) {
          throw ex12.getTargetException();
        }
      }
      {
        final Object selectionTopic = ArgArrays.resolveField(-9153721902541321322L, clientId).get(null);
        final Consumer<SessionHost> selectionConsumer = sessionHost -> {
          try {
            final long consumerKey = 57673681982274L;
            final Object[] selectArgs = ArgArrays.pack(consumerKey ^ 0xC46C4C338A8L, sessionHost);
            final Method selectMethod = ArgArrays.resolveMethod(-3346263160707979438L, consumerKey);
            try {
              selectMethod.invoke(this, selectArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        };
        final Object[] packArgs7 = ArgArrays.pack(clientId8, selectionTopic, selectionConsumer, clientId9, clientId10);
        final Method method7 = ArgArrays.resolveMethod(-9192118107234925657L, clientId);
        try {
          method7.invoke(context, packArgs7);
        }
        catch (InvocationTargetException ex13) {
          throw ex13.getTargetException();
        }
      }
      {
        final Object bannerTopic = ArgArrays.resolveField(-9153418525707152708L, clientId).get(null);
        final Consumer<BannerModel> bannerConsumer = bannerModel -> {
          try {
            final long consumerKey = 70130535031019L;
            final Object[] detailsArgs = ArgArrays.pack(bannerModel, consumerKey ^ 0x120AC2F8D4C4L);
            final Method detailsMethod = ArgArrays.resolveMethod(-2150907790752586539L, consumerKey);
            try {
              detailsMethod.invoke(this, detailsArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        };
        final Object[] packArgs8 = ArgArrays.pack(clientId8, bannerTopic, bannerConsumer, clientId9, clientId10);
        final Method method8 = ArgArrays.resolveMethod(-9192118107234925657L, clientId);
        try {
          method8.invoke(context, packArgs8);
        }
        catch (InvocationTargetException ex14) {
          throw ex14.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  void onStateChanged(final long n) {
  }
  
  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable)ArgArrays.resolveField(-7299907888706843975L, 129222096361597L).get(this));
      super.removeNotify();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void dispatchEvent(final int n, final byte b, final int n2) {
    try {
      final long clientId = (long)n << 32 | (long)b << 56 >>> 32 | (long)n2 << 40 >>> 40;
      final long clientId2 = clientId ^ 0x28BC411131ABL;
      final DialogContext dialogContext = (DialogContext)ArgArrays.resolveField(-6291879459300760127L, clientId).get(this);
      final Object[] packArgs = ArgArrays.pack(clientId2);
      final Method method = ArgArrays.resolveMethod(-6334919205214057819L, clientId);
      try {
        method.invoke(dialogContext, packArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  private void updateItems(@NotNull final int n, @NotNull final List<SessionHost> items, final byte b, final int n2) {
    try {
      final long clientId = (long)n << 32 | (long)b << 56 >>> 32 | (long)n2 << 40 >>> 40;
      final long clientId2 = clientId ^ 0x2B04DE55DE25L;
      final int clientId3 = (int)(clientId2 >>> 32);
      final byte clientId4 = (byte)(int)(clientId2 << 32 >>> 56);
      final int clientId5 = (int)(clientId2 << 40 >>> 40);
      final long n3 = clientId ^ 0x90F428AB488L;
      final int[] flags = FlagRegistry.flags();
      // The previously selected host, looked up before the model is replaced
      Object o = items;
      if (flags != null) {
        final DialogContext dialogContext = (DialogContext)ArgArrays.resolveField(724130134808823651L, clientId).get(this);
        final Object[] packArgs = ArgArrays.pack(clientId3, clientId4, clientId5, ArgArrays.resolveField(770970705108419026L, clientId).get(null));
        final Method method = ArgArrays.resolveMethod(735556251440874580L, clientId);
        try {
          o = method.invoke(dialogContext, packArgs);
        }
        catch (InvocationTargetException ex2) {
          throw ex2.getTargetException();
        }
      }
      final SessionHost selectedValue = (SessionHost)o;
      ((DefaultListModel)ArgArrays.resolveField(770657220506989442L, clientId).get(this)).clear();
      ((DefaultListModel)ArgArrays.resolveField(770657220506989442L, clientId).get(this)).addAll(items);
      final Object list = ArgArrays.resolveField(770119438210466388L, clientId).get(this);
      {
        final Object[] packArgs2 = ArgArrays.pack(n3);
        final Method method3 = ArgArrays.resolveMethod(770283244464285137L, clientId);
        try {
          method3.invoke(list, packArgs2);
        }
        catch (InvocationTargetException ex4) {
          throw ex4.getTargetException();
        }
      }
      Object result = selectedValue;
      boolean queryItems = n > 0 && result == null;
      if (n > 0 && result != null) {
        final Object[] packArgs3 = ArgArrays.pack(selectedValue);
        final Method method4 = ArgArrays.resolveMethod(779161196063636040L, clientId);
        try {
          result = method4.invoke(items, packArgs3);
        }
        catch (InvocationTargetException ex5) {
          throw ex5.getTargetException();
        }
        if (flags != null && b < 0) {
          if ((Boolean)result) {
            ((LicenseList)ArgArrays.resolveField(770119438210466388L, clientId).get(this)).setSelectedValue(selectedValue, true);
            return;
          }
          queryItems = true;
        }
      }
      if (queryItems) {
        final Object[] packArgs4 = ArgArrays.pack();
        final Method method5 = ArgArrays.resolveMethod(660115536901192254L, clientId);
        try {
          result = method5.invoke(items, packArgs4);
        }
        catch (InvocationTargetException ex6) {
          throw ex6.getTargetException();
        }
      }
      if (!(Boolean)result) {
        ((LicenseList)ArgArrays.resolveField(770119438210466388L, clientId).get(this)).setSelectedIndex(0);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  private void selectItem(@Nullable final long clientId, @Nullable final SessionHost sessionHost) {
    try {
      Object o = sessionHost;
      if (clientId >= 0L) {
        if (o == null) {
          return;
        }
        o = ArgArrays.resolveField(-1648029011596189243L, clientId).get(this);
      }
      ((LicenseList)o).setSelectedValue(sessionHost, true);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  private void buildDetails(@Nullable final BannerModel bannerModel, final long n) {
    try {
      final long n2 = n ^ 0x549AEF0DC1CEL;
      ((JPanel)ArgArrays.resolveField(3955070974954905918L, n).get(this)).removeAll();
      final GroupLayout layout = new GroupLayout((JPanel)ArgArrays.resolveField(3955070974954905918L, n).get(this));
      ((JPanel)ArgArrays.resolveField(3955070974954905918L, n).get(this)).setLayout(layout);
      final GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      final int[] flags = FlagRegistry.flags();
      final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addGap(JBUI.scale(20));
      verticalGroup.addGap(JBUI.scale(20));
      if (flags == null) {
        return;
      }
      Object o = bannerModel;
      if (n > 0L) {
        if (o != null) {
          final Object[] packArgs = ArgArrays.pack(bannerModel, ArgArrays.resolveField(3954727406141982286L, n).get(this), ArgArrays.resolveField(3955247027598665451L, n).get(this), n2);
          final Method method = ArgArrays.resolveMethod(3927341328560069652L, n);
          final Registry2 component;
          try {
            component = (Registry2)method.invoke(null, packArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          horizontalGroup.addComponent(component);
          verticalGroup.addComponent(component);
        }
        verticalGroup.addGap(JBUI.scale(8));
        ((JPanel)ArgArrays.resolveField(3955070974954905918L, n).get(this)).revalidate();
        o = ArgArrays.resolveField(3955070974954905918L, n).get(this);
      }
      ((JPanel)o).repaint();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  // Decrypts and caches one entry of the string table
  private static String decodeString(final int index, final int seed, final int key) {
    final int n = (index ^ key ^ 0x78E0) & 0xFFFF;
    if (LicenseListPanel.decodedStrings[n] == null) {
      final char[] charArray = LicenseListPanel.strings[n].toCharArray();
      int n2;
      switch (charArray[0] & 0xFF) {
        case 0: n2 = 80; break;
        case 1: n2 = 223; break;
        case 2: n2 = 184; break;
        case 3: n2 = 228; break;
        case 4: n2 = 64; break;
        case 5: n2 = 164; break;
        case 6: n2 = 173; break;
        case 7: n2 = 205; break;
        case 8: n2 = 57; break;
        case 9: n2 = 179; break;
        case 10: n2 = 222; break;
        case 11: n2 = 63; break;
        case 12: n2 = 253; break;
        case 13: n2 = 169; break;
        case 14: n2 = 99; break;
        case 15: n2 = 156; break;
        case 16: n2 = 255; break;
        case 17: n2 = 203; break;
        case 18: n2 = 216; break;
        case 19: n2 = 31; break;
        case 20: n2 = 5; break;
        case 21: n2 = 197; break;
        case 22: n2 = 107; break;
        case 23: n2 = 41; break;
        case 24: n2 = 84; break;
        case 25: n2 = 247; break;
        case 26: n2 = 210; break;
        case 27: n2 = 141; break;
        case 28: n2 = 151; break;
        case 29: n2 = 140; break;
        case 30: n2 = 149; break;
        case 31: n2 = 79; break;
        case 32: n2 = 188; break;
        case 33: n2 = 254; break;
        case 34: n2 = 244; break;
        case 35: n2 = 174; break;
        case 36: n2 = 200; break;
        case 37: n2 = 15; break;
        case 38: n2 = 1; break;
        case 39: n2 = 90; break;
        case 40: n2 = 241; break;
        case 41: n2 = 48; break;
        case 42: n2 = 187; break;
        case 43: n2 = 157; break;
        case 44: n2 = 119; break;
        case 45: n2 = 59; break;
        case 46: n2 = 232; break;
        case 47: n2 = 178; break;
        case 48: n2 = 137; break;
        case 49: n2 = 86; break;
        case 50: n2 = 26; break;
        case 51: n2 = 133; break;
        case 52: n2 = 252; break;
        case 53: n2 = 136; break;
        case 54: n2 = 98; break;
        case 55: n2 = 37; break;
        case 56: n2 = 94; break;
        case 57: n2 = 74; break;
        case 58: n2 = 166; break;
        case 59: n2 = 219; break;
        case 60: n2 = 13; break;
        case 61: n2 = 206; break;
        case 62: n2 = 129; break;
        case 63: n2 = 238; break;
        case 64: n2 = 27; break;
        case 65: n2 = 25; break;
        case 66: n2 = 81; break;
        case 67: n2 = 249; break;
        case 68: n2 = 193; break;
        case 69: n2 = 245; break;
        case 70: n2 = 24; break;
        case 71: n2 = 198; break;
        case 72: n2 = 19; break;
        case 73: n2 = 16; break;
        case 74: n2 = 34; break;
        case 75: n2 = 38; break;
        case 76: n2 = 43; break;
        case 77: n2 = 96; break;
        case 78: n2 = 180; break;
        case 79: n2 = 159; break;
        case 80: n2 = 46; break;
        case 81: n2 = 124; break;
        case 82: n2 = 235; break;
        case 83: n2 = 69; break;
        case 84: n2 = 221; break;
        case 85: n2 = 144; break;
        case 86: n2 = 83; break;
        case 87: n2 = 44; break;
        case 88: n2 = 20; break;
        case 89: n2 = 130; break;
        case 90: n2 = 125; break;
        case 91: n2 = 153; break;
        case 92: n2 = 65; break;
        case 93: n2 = 246; break;
        case 94: n2 = 92; break;
        case 95: n2 = 220; break;
        case 96: n2 = 208; break;
        case 97: n2 = 88; break;
        case 98: n2 = 6; break;
        case 99: n2 = 62; break;
        case 100: n2 = 148; break;
        case 101: n2 = 199; break;
        case 102: n2 = 139; break;
        case 103: n2 = 91; break;
        case 104: n2 = 242; break;
        case 105: n2 = 154; break;
        case 106: n2 = 152; break;
        case 107: n2 = 35; break;
        case 108: n2 = 51; break;
        case 109: n2 = 118; break;
        case 110: n2 = 145; break;
        case 111: n2 = 211; break;
        case 112: n2 = 21; break;
        case 113: n2 = 2; break;
        case 114: n2 = 128; break;
        case 115: n2 = 33; break;
        case 116: n2 = 170; break;
        case 117: n2 = 207; break;
        case 118: n2 = 73; break;
        case 119: n2 = 226; break;
        case 120: n2 = 55; break;
        case 121: n2 = 53; break;
        case 122: n2 = 161; break;
        case 123: n2 = 165; break;
        case 124: n2 = 109; break;
        case 125: n2 = 218; break;
        case 126: n2 = 233; break;
        case 127: n2 = 138; break;
        case 128: n2 = 231; break;
        case 129: n2 = 89; break;
        case 130: n2 = 189; break;
        case 131: n2 = 230; break;
        case 132: n2 = 204; break;
        case 133: n2 = 146; break;
        case 134: n2 = 158; break;
        case 135: n2 = 192; break;
        case 136: n2 = 225; break;
        case 137: n2 = 82; break;
        case 138: n2 = 71; break;
        case 139: n2 = 234; break;
        case 140: n2 = 120; break;
        case 141: n2 = 36; break;
        case 142: n2 = 147; break;
        case 143: n2 = 54; break;
        case 144: n2 = 240; break;
        case 145: n2 = 60; break;
        case 146: n2 = 236; break;
        case 147: n2 = 85; break;
        case 148: n2 = 175; break;
        case 149: n2 = 97; break;
        case 150: n2 = 32; break;
        case 151: n2 = 160; break;
        case 152: n2 = 17; break;
        case 153: n2 = 102; break;
        case 154: n2 = 201; break;
        case 155: n2 = 142; break;
        case 156: n2 = 176; break;
        case 157: n2 = 104; break;
        case 158: n2 = 75; break;
        case 159: n2 = 112; break;
        case 160: n2 = 39; break;
        case 161: n2 = 106; break;
        case 162: n2 = 8; break;
        case 163: n2 = 121; break;
        case 164: n2 = 239; break;
        case 165: n2 = 122; break;
        case 166: n2 = 167; break;
        case 167: n2 = 93; break;
        case 168: n2 = 134; break;
        case 169: n2 = 171; break;
        case 170: n2 = 49; break;
        case 171: n2 = 87; break;
        case 172: n2 = 67; break;
        case 173: n2 = 103; break;
        case 174: n2 = 182; break;
        case 175: n2 = 172; break;
        case 176: n2 = 61; break;
        case 177: n2 = 58; break;
        case 178: n2 = 113; break;
        case 179: n2 = 22; break;
        case 180: n2 = 190; break;
        case 181: n2 = 186; break;
        case 182: n2 = 111; break;
        case 183: n2 = 4; break;
        case 184: n2 = 28; break;
        case 185: n2 = 131; break;
        case 186: n2 = 72; break;
        case 187: n2 = 250; break;
        case 188: n2 = 115; break;
        case 189: n2 = 177; break;
        case 190: n2 = 101; break;
        case 191: n2 = 195; break;
        case 192: n2 = 29; break;
        case 193: n2 = 126; break;
        case 194: n2 = 77; break;
        case 195: n2 = 248; break;
        case 196: n2 = 212; break;
        case 197: n2 = 237; break;
        case 198: n2 = 11; break;
        case 199: n2 = 227; break;
        case 200: n2 = 185; break;
        case 201: n2 = 191; break;
        case 202: n2 = 66; break;
        case 203: n2 = 47; break;
        case 204: n2 = 76; break;
        case 205: n2 = 194; break;
        case 206: n2 = 40; break;
        case 207: n2 = 251; break;
        case 208: n2 = 116; break;
        case 209: n2 = 117; break;
        case 210: n2 = 45; break;
        case 211: n2 = 30; break;
        case 212: n2 = 68; break;
        case 213: n2 = 10; break;
        case 214: n2 = 150; break;
        case 215: n2 = 0; break;
        case 216: n2 = 42; break;
        case 217: n2 = 243; break;
        case 218: n2 = 78; break;
        case 219: n2 = 105; break;
        case 220: n2 = 23; break;
        case 221: n2 = 229; break;
        case 222: n2 = 168; break;
        case 223: n2 = 50; break;
        case 224: n2 = 52; break;
        case 225: n2 = 135; break;
        case 226: n2 = 155; break;
        case 227: n2 = 217; break;
        case 228: n2 = 123; break;
        case 229: n2 = 14; break;
        case 230: n2 = 18; break;
        case 231: n2 = 181; break;
        case 232: n2 = 163; break;
        case 233: n2 = 100; break;
        case 234: n2 = 132; break;
        case 235: n2 = 95; break;
        case 236: n2 = 56; break;
        case 237: n2 = 183; break;
        case 238: n2 = 209; break;
        case 239: n2 = 12; break;
        case 240: n2 = 196; break;
        case 241: n2 = 214; break;
        case 242: n2 = 143; break;
        case 243: n2 = 70; break;
        case 244: n2 = 114; break;
        case 245: n2 = 9; break;
        case 246: n2 = 215; break;
        case 247: n2 = 224; break;
        case 248: n2 = 110; break;
        case 249: n2 = 127; break;
        case 250: n2 = 213; break;
        case 251: n2 = 202; break;
        case 252: n2 = 162; break;
        case 253: n2 = 3; break;
        case 254: n2 = 7; break;
        default: n2 = 108; break;
      }
      final int n3 = seed ^ key;
      int n4 = (n3 & 0xFF) - n2;
      if (n4 < 0) {
        n4 += 256;
      }
      int n5 = ((n3 & 0xFFFF) >>> 8) - n2;
      if (n5 < 0) {
        n5 += 256;
      }
      for (int i = 0; i < charArray.length; ++i) {
        if (i % 2 == 0) {
          charArray[i] = (char)(charArray[i] ^ n4);
          n4 = ((n4 >>> 3 | n4 << 5) ^ charArray[i]) & 0xFF;
        }
        else {
          charArray[i] = (char)(charArray[i] ^ n5);
          n5 = ((n5 >>> 3 | n5 << 5) ^ charArray[i]) & 0xFF;
        }
      }
      LicenseListPanel.decodedStrings[n] = new String(charArray).intern();
    }
    return LicenseListPanel.decodedStrings[n];
  }
  
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    throw (T)t;
  }
  
  // Unpacks the length-prefixed encrypted string table, first with key 45, then a second source with key 28
  static {
    final String[] array = new String[9];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '"';
    int position = -1;
    int key = 45;
    boolean secondSource = false;
    while (true) {
      position++;
      final char[] charArray = source.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      do {
        final int mask;
        switch (j % 7) {
          case 0: mask = 72; break;
          case 1: mask = 35; break;
          case 2: mask = 39; break;
          case 3: mask = 30; break;
          case 4: mask = 111; break;
          case 5: mask = 120; break;
          default: mask = 110; break;
        }
        charArray[j] = (char)(charArray[j] ^ (key ^ mask));
        j++;
      } while (j < charArray.length);
      array[count++] = new String(charArray).intern();
      if ((position += chunkLength) < sourceLength) {
        chunkLength = source.charAt(position);
        continue;
      }
      if (secondSource) {
        break;
      }
      source = "";
      sourceLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 28;
      secondSource = true;
    }
    strings = array;
    decodedStrings = new String[9];
  }
}
