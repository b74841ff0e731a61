package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.intellij.ide.dialogs.ExpandLabel;
import com.intellij.ide.binding.SharingModel;
import com.intellij.ide.binding.TipEntry;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SharingOptionsPanel extends JBPanel<SharingOptionsPanel> {
  @NotNull
  private final AtomicBoolean              busy            = new AtomicBoolean(false);
  @Nullable
  private       ExpandLabel                arrowLabel;
  @Nullable
  private       JEditorPane                descriptionPane;
  final AccessSettingsPanel                settingsPanel;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string table chunk by chunk, in two passes with different keys.
  static {
    String[] decoded = new String[7];
    int count = 0;
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '=';
    int position = -1;

    if (sourceLength == 0) { encodedStrings = decoded; decodedStrings = new String[7]; } else
    outer:
    while (true) {
      int key = 9;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;

      while (true) {
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int roundKey = key;
        boolean checkDone = charCount > 1;

        while (true) {
          if (checkDone) {
            if (charCount <= index) {
              String value = new String(chars).intern();
              switch (currentPass) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[7];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              key = 54;
              position++;
              chunk = source.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            checkDone = false;
            continue;
          }

          int target = index;
          int charKey = roundKey;
          while (true) {
            char c = chars[target];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 63;
                break;
              case 1:
                salt = 114;
                break;
              case 2:
                salt = 34;
                break;
              case 3:
                salt = 64;
                break;
              case 4:
                salt = 59;
                break;
              case 5:
                salt = 96;
                break;
              default:
                salt = 25;
                break;
            }
            chars[target] = (char)(c ^ (charKey ^ salt));
            index++;
            if (roundKey != 0) {
              checkDone = true;
              break;
            }
            charKey = roundKey;
            target = roundKey;
          }
        }
      }
    }
  }

  SharingOptionsPanel(final @NotNull AccessSettingsPanel settingsPanel, final SharingModel sharingModel, long key) {
    super(new GridBagLayout());
    this.settingsPanel = settingsPanel;

    long key1 = key ^ 0x1ccaf6ebd38aL;
    long key2 = key ^ 0x4849df6e4415L;
    if (sharingModel == null) {
      failFormatted(0);
    }

    try {
      {
        Object[] params = ArgArrays.pack(this, key1);
        Method m = ArgArrays.resolveMethod(6466767262881881045L, key);
        try {
          m.invoke(null, params);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        Object[] params = ArgArrays.pack(ArgArrays.resolveField(6444056456220833833L, key).get(null),
                                             ArgArrays.resolveField(6444090798024191284L, key).get(null), key2,
                                             (Consumer<Pair>)pair -> onModelChanged(sharingModel, pair));

        Method m = ArgArrays.resolveMethod(6466290915074106763L, key);
        try {
          m.invoke(sharingModel, params);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void buildOptions(@NotNull long key, @NotNull SharingModel sharingModel, List list, boolean showLinks) {
    try {
      final long headerKey = key ^ 0x4af50d1362a5L;
      final long addKey = key ^ 0x7ee83a40072dL;

      final int addKeyHigh = (int)(addKey >>> 32);
      final int addKeyMid = (int)(addKey << 32 >>> 56);
      final int addKeyLow = (int)(addKey << 40 >>> 40);

      final long boxKey = key ^ 0x6dbdc7b4b51fL;

      final int boxKeyHigh = (int)(boxKey >>> 32);
      final int boxKeyMid = (int)(boxKey << 32 >>> 56);
      final int boxKeyLow = (int)(boxKey << 40 >>> 40);

      final long selectedKey = key ^ 0x360c234c3830L;

      final int selectedKeyHigh = (int)(selectedKey >>> 32);
      final int selectedKeyMid = (int)(selectedKey << 32 >>> 56);
      final int selectedKeyLow = (int)(selectedKey << 40 >>> 40);

      final long messageKey = key ^ 0x3acc3a756cd4L;
      final long paneKey = key ^ 0x64c58ab5786L;
      final long labelKey = key ^ 0x356cb00e5ea7L;

      final int[] f = FlagRegistry.flags();
      if (sharingModel == null) {
        Object[] params = ArgArrays.pack(1);
        Method m = ArgArrays.resolveMethod(-8209061842968587294L, key);
        try {
          m.invoke(null, params);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);

      int state;
      int[] flags;
      keyCheck:
      {
        flagCheck:
        {
          header:
          {
            state = showLinks ? 1 : 0;
            flags = f;
            if (key <= 0L) {
              break keyCheck;
            }
            if (flags == null) {
              break flagCheck;
            }
            if (state == 0) {
              break header;
            }
            Object settings = ArgArrays.resolveField(-8206598450328120191L, key).get(this);
            Object[] params = ArgArrays.pack(headerKey);
            Method m = ArgArrays.resolveMethod(-8209185605228351343L, key);
            JPanel panelHeader;
            try {
              panelHeader = (JPanel)m.invoke(settings, params);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            add(panelHeader, bag.nextLine().insetBottom(20));
          }
          Object[] params = ArgArrays.pack();
          Method m = ArgArrays.resolveMethod(-8244284528865132927L, key);
          try {
            state = ((Boolean)m.invoke(list, params)).booleanValue() ? 1 : 0;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        flags = f;
      }

      startIndex:
      {
        emptyList:
        {
          if (flags == null) {
            break startIndex;
          }
          if (state == 0) {
            break emptyList;
          }
          // Nothing to list: let the settings panel handle the empty state.
          Object settings = ArgArrays.resolveField(-8206598450328120191L, key).get(this);
          Object settingsSource = ArgArrays.resolveField(-8206598450328120191L, key).get(this);
          Object[] params = ArgArrays.pack(addKeyHigh, (byte)addKeyMid, addKeyLow,
                                               ArgArrays.resolveField(-8208967510026147993L, key).get(settingsSource));
          Method m = ArgArrays.resolveMethod(-8208128177779091198L, key);
          try {
            m.invoke(settings, params);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        state = 0;
      }

      int index = state;
      while (true) {
        int current = index;
        Object[] sizeParams = ArgArrays.pack();
        Method sizeMethod = ArgArrays.resolveMethod(-8242661178542536187L, key);
        int nItems;
        try {
          nItems = (Integer)sizeMethod.invoke(list, sizeParams);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object item = null;
        int step;
        if (current < nItems) {
          Object[] getParams = ArgArrays.pack(index);
          Method getMethod = ArgArrays.resolveMethod(-8241601359278975364L, key);
          try {
            item = getMethod.invoke(list, getParams);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          step = 0;
        }
        else {
          step = 1;
        }

        while (true) {
          Object text;
          footerText:
          {
            details:
            {
              if (step == 0) {
                TipEntry itemCurrent = (TipEntry)item;
                Object[] nameParams = ArgArrays.pack();
                Method nameMethod = ArgArrays.resolveMethod(-8206653580163588594L, key);
                Object name;
                try {
                  name = nameMethod.invoke(itemCurrent, nameParams);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] boxParams = ArgArrays.pack(boxKeyHigh, (byte)boxKeyMid, boxKeyLow, name);
                Method boxMethod = ArgArrays.resolveMethod(-8209318349951426307L, key);
                JCheckBox createdBox;
                try {
                  createdBox = (JCheckBox)boxMethod.invoke(null, boxParams);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                JCheckBox chkBox = createdBox;
                Object[] idParams = ArgArrays.pack();
                Method idMethod = ArgArrays.resolveMethod(-8183830406058710718L, key);
                Object id;
                try {
                  id = idMethod.invoke(itemCurrent, idParams);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] selectedParams = ArgArrays.pack(id, selectedKeyHigh, (byte)selectedKeyMid, selectedKeyLow);
                Method selectedMethod = ArgArrays.resolveMethod(-8209276074121632756L, key);
                boolean selected;
                try {
                  selected = (Boolean)selectedMethod.invoke(sharingModel, selectedParams);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                chkBox.setSelected(selected);

                chkBox.addActionListener(event -> onOptionToggled(sharingModel, itemCurrent, chkBox, event));
                GridBag fill = bag.nextLine();
                int[] nextFlags;
                advanced:
                {
                  counted:
                  {
                    int position;
                    placed:
                    {
                      text = f;
                      if (key <= 0L) {
                        break footerText;
                      }
                      if (text == null) {
                        break details;
                      }
                      position = index;
                      if (key < 0L || f == null) {
                        break placed;
                      }
                      spacing:
                      {
                        Object[] countParams = ArgArrays.pack();
                        Method countMethod = ArgArrays.resolveMethod(-8242661178542536187L, key);
                        int nItems2;
                        try {
                          nItems2 = (Integer)countMethod.invoke(list, countParams);
                        }
                        catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (position == nItems2 - 1) {
                          break spacing;
                        }
                        fill = fill.insetBottom(4);
                      }
                      add(chkBox, fill);
                      nextFlags = f;
                      if (key > 0L) {
                        if (nextFlags != null) {
                          position = index;
                          break placed;
                        }
                        break counted;
                      }
                      break advanced;
                    }
                    // The first option is handed to the settings panel.
                    if (position == 0) {
                      Object settings = ArgArrays.resolveField(-8206598450328120191L, key).get(this);
                      Object[] firstParams = ArgArrays.pack(addKeyHigh, (byte)addKeyMid, addKeyLow, chkBox);
                      Method firstMethod = ArgArrays.resolveMethod(-8208128177779091198L, key);
                      try {
                        firstMethod.invoke(settings, firstParams);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    index++;
                  }
                  nextFlags = f;
                }
                if (nextFlags == null) {
                  step = 1;
                  continue;
                }
                break;
              }

              item = this;
              if (key < 0L) {
                step = 0;
                continue;
              }
              Object[] messageParams = ArgArrays.pack(messageKey,
                                                          decodeString(-150337290 - -17454, -150337290 - -4479, (int)key),
                                                          new Object[0]);
              Method messageMethod = ArgArrays.resolveMethod(-8242473389301313846L, key);
              Object message;
              try {
                message = messageMethod.invoke(null, messageParams);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] detailsParams = ArgArrays.pack(message, paneKey, JBUI.Fonts.label());
              Method detailsMethod = ArgArrays.resolveMethod(-8209095317611075652L, key);
              Object detailsPane;
              try {
                detailsPane = detailsMethod.invoke(null, detailsParams);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ArgArrays.resolveField(-8206419580181108534L, key).set(item, detailsPane);
              ((JEditorPane)ArgArrays.resolveField(-8206419580181108534L, key).get(this)).addHyperlinkListener(new BrowserHyperlinkListener());
              ((JEditorPane)ArgArrays.resolveField(-8206419580181108534L, key).get(this)).setVisible(false);
              Object expandedState = ArgArrays.resolveField(-8206473809976620786L, key).get(this);
              Object[] resetParams = ArgArrays.pack(false);
              Method resetMethod = ArgArrays.resolveMethod(-8234048660792214866L, key);
              try {
                resetMethod.invoke(expandedState, resetParams);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] footerParams = ArgArrays.pack(messageKey,
                                                       decodeString(-150337290 - -17455, -150337290 - -27239, (int)key),
                                                       new Object[0]);
            Method footerMethod = ArgArrays.resolveMethod(-8242473389301313846L, key);
            try {
              text = footerMethod.invoke(null, footerParams);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          Object[] linkParams = ArgArrays.pack(text, paneKey, JBUI.Fonts.label());
          Method createPane = ArgArrays.resolveMethod(-8209095317611075652L, key);
          JEditorPane pane;
          try {
            pane = (JEditorPane)createPane.invoke(null, linkParams);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JEditorPane linkPane = pane;
          linkPane.addHyperlinkListener(new LinkHandler(this));
          linkPane.setFont(JBUI.Fonts.smallFont());

          Object[] independentParams = ArgArrays.pack(null, AllIcons.General.ArrowRight, (Runnable)this::toggleExpanded, labelKey);
          Method createExpandLabel = ArgArrays.resolveMethod(-8189573176571891796L, key);
          Object expandLabel;
          try {
            expandLabel = createExpandLabel.invoke(null, independentParams);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ArgArrays.resolveField(-8206315565765556758L, key).set(this, expandLabel);

          Box headerBox = JBBox.createHorizontalBox();
          headerBox.add((ExpandLabel)ArgArrays.resolveField(-8206315565765556758L, key).get(this));
          headerBox.add(linkPane);

          add(headerBox, bag.nextLine().insetTop(15));
          add((JEditorPane)ArgArrays.resolveField(-8206419580181108534L, key).get(this), bag.nextLine().insetTop(10));
          return;
        }
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void refreshState(long key) {
    try {
      final int[] f = FlagRegistry.flags();
      AtomicBoolean holder;
      boolean visible;
      holder = (AtomicBoolean)ArgArrays.resolveField(-4744397579406984902L, key).get(this);
      Object current = ArgArrays.resolveField(-4744397579406984902L, key).get(this);
      Object[] getParams = ArgArrays.pack();
      Method getMethod = ArgArrays.resolveMethod(-4806875858623016187L, key);
      try {
        visible = (Boolean)getMethod.invoke(current, getParams);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (f != null) {
        visible = !visible;
      }

      Object target;
      done:
      {
        int[] flags;
        layout:
        {
          paneCheck:
          {
            paneUpdate:
            {
              Object[] setParams = ArgArrays.pack(visible);
              Method setMethod = ArgArrays.resolveMethod(-4787620682004968806L, key);
              try {
                setMethod.invoke(holder, setParams);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              target = this;
              flags = f;
              if (key <= 0L) {
                break layout;
              }
              if (flags == null) {
                break paneCheck;
              }
              if ((JEditorPane)ArgArrays.resolveField(-4744316968972347138L, key).get(target) == null) {
                break paneUpdate;
              }
              JEditorPane pane = (JEditorPane)ArgArrays.resolveField(-4744316968972347138L, key).get(this);
              Object state = ArgArrays.resolveField(-4744397579406984902L, key).get(this);
              Object[] params = ArgArrays.pack();
              Method m = ArgArrays.resolveMethod(-4806875858623016187L, key);
              boolean expanded;
              try {
                expanded = (Boolean)m.invoke(state, params);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              pane.setVisible(expanded);
            }
            target = this;
          }
          if (key <= 0L) {
            break done;
          }
          flags = f;
        }

        revalidated:
        {
          Object component;
          relayout:
          {
            iconUpdate:
            {
              if (flags == null) {
                break revalidated;
              }
              component = (ExpandLabel)ArgArrays.resolveField(-4744133748860373538L, key).get(target);
              if (key < 0L) {
                break relayout;
              }
              if (component == null) {
                break iconUpdate;
              }
              ExpandLabel expLabel = (ExpandLabel)ArgArrays.resolveField(-4744133748860373538L, key).get(this);
              Object state = ArgArrays.resolveField(-4744397579406984902L, key).get(this);
              Object[] params = ArgArrays.pack();
              Method m = ArgArrays.resolveMethod(-4806875858623016187L, key);
              boolean expanded;
              try {
                expanded = (Boolean)m.invoke(state, params);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Icon ic = expanded
                        ? AllIcons.General.ArrowDown
                        : AllIcons.General.ArrowRight;
              expLabel.setIcon(ic);
            }
            component = ArgArrays.resolveField(-4744416631212546891L, key).get(this);
          }
          ((AccessSettingsPanel)component).revalidate();
          target = this;
        }
        target = ArgArrays.resolveField(-4744416631212546891L, key).get(target);
      }

      ((AccessSettingsPanel)target).repaint();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void toggleExpanded() {
    try {
      long k = 19790134123068L;
      Object[] params = ArgArrays.pack(k ^ 0x496fd0eaa6ccL);
      Method m = ArgArrays.resolveMethod(1794074505425323190L, k);
      try {
        m.invoke(this, params);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void onOptionToggled(SharingModel model, TipEntry entry, JCheckBox chkBox, ActionEvent event) {
    try {
      final long k = 95509595899060L;
      final long k2 = k ^ 0x32b925c2bab7L;

      Object[] params = ArgArrays.pack();
      Method method = ArgArrays.resolveMethod(5052198564028522802L, k);
      Object argObj;

      try {
        argObj = method.invoke(entry, params);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args = ArgArrays.pack(k2, argObj, chkBox.isSelected());
      Method sharingModelMethod = ArgArrays.resolveMethod(5074750824805641053L, k);
      try {
        sharingModelMethod.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void onModelChanged(SharingModel model, Pair pair) {
    try {
      long k = 9438296411108L;
      long k2 = k ^ 0x6c008ebb8720L;

      List list = (List)pair.first;
      Boolean showLinkOption = (Boolean)pair.second;

      removeAll();

      Object[] args = ArgArrays.pack(k2, model, list, Boolean.TRUE.equals(showLinkOption));
      Method buildMethod = ArgArrays.resolveMethod(665867858475594758L, k);
      try {
        buildMethod.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ((AccessSettingsPanel) ArgArrays.resolveField(665444434888905633L, k).get(this)).revalidate();

      ((AccessSettingsPanel) ArgArrays.resolveField(665444434888905633L, k).get(this)).repaint();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void failFormatted(int index) {
    long key = 17078537329926L;
    int[] f = FlagRegistry.flags();
    String template = decodeString(-1747425240 - -(char)-2884, 1747294170 + (char)-4328, (int)key);
    String s1 = decodeString(-1747425240 - -(char)-2883, -1747294170 + -(char)-3333, (int)key);
    String s2 = decodeString(-1747425240 - -(char)-2886, -1747425240 - -(char)-4499, (int)key);
    String result;
    if (f != null) {
      result = switch (index) {
        case 1 -> decodeString(-1747425240 - -(char)-2888, 1747425240 - (char)-2226, (int)key);
        default -> decodeString(-1747425240 - -(char)-2885, -1747425240 - -(char)-24450, (int)key);
      };
    }
    else {
      result = null;
    }

    String formatted = String.format(template, s1, s2, result);
    throw new IllegalArgumentException(formatted);
  }

  // Decodes and caches one entry of the string table.
  private static String decodeString(int lengthKey, int offsetKey, int indexKey) {
    int packed = lengthKey ^ indexKey ^ 0xFFFFC1E0;
    int lowPart = packed & 0xFFFF;

    if (decodedStrings[lowPart] == null) {
      if (encodedStrings[lowPart] == null) return "";
      char[] encodedChars = encodedStrings[lowPart].toCharArray();
      int xorA = switch (encodedChars[0] & 0xFF) {
        case 0 -> 13;
        case 1 -> 131;
        case 2 -> 193;
        case 3 -> 136;
        case 4 -> 63;
        case 5 -> 252;
        case 6 -> 209;
        case 7 -> 145;
        case 8 -> 23;
        case 9 -> 9;
        case 10 -> 155;
        case 11 -> 54;
        case 12 -> 22;
        case 13 -> 58;
        case 14 -> 89;
        case 15 -> 132;
        case 16 -> 53;
        case 17 -> 29;
        case 18 -> 190;
        case 19 -> 140;
        case 20 -> 205;
        case 21 -> 59;
        case 22 -> 119;
        case 23 -> 220;
        case 24 -> 247;
        case 25 -> 0;
        case 26 -> 16;
        case 27 -> 103;
        case 28 -> 231;
        case 29 -> 11;
        case 30 -> 195;
        case 31 -> 199;
        case 32 -> 221;
        case 33 -> 253;
        case 34 -> 232;
        case 35 -> 146;
        case 36 -> 194;
        case 37 -> 210;
        case 38 -> 81;
        case 39 -> 130;
        case 40 -> 248;
        case 41 -> 110;
        case 42 -> 228;
        case 43 -> 72;
        case 44 -> 124;
        case 45 -> 206;
        case 46 -> 138;
        case 47 -> 189;
        case 48 -> 143;
        case 49 -> 137;
        case 50 -> 203;
        case 51 -> 20;
        case 52 -> 249;
        case 53 -> 212;
        case 54 -> 126;
        case 55 -> 151;
        case 56 -> 84;
        case 57 -> 202;
        case 58 -> 245;
        case 59 -> 56;
        case 60 -> 182;
        case 61 -> 222;
        case 62 -> 112;
        case 63 -> 230;
        case 64 -> 233;
        case 65 -> 200;
        case 66 -> 36;
        case 67 -> 216;
        case 68 -> 30;
        case 69 -> 28;
        case 70 -> 95;
        case 71 -> 181;
        case 72 -> 234;
        case 73 -> 142;
        case 74 -> 33;
        case 75 -> 139;
        case 76 -> 204;
        case 77 -> 7;
        case 78 -> 51;
        case 79 -> 108;
        case 80 -> 163;
        case 81 -> 179;
        case 82 -> 201;
        case 83 -> 3;
        case 84 -> 70;
        case 85 -> 219;
        case 86 -> 60;
        case 87 -> 152;
        case 88 -> 149;
        case 89 -> 64;
        case 90 -> 157;
        case 91 -> 226;
        case 92 -> 213;
        case 93 -> 85;
        case 94 -> 118;
        case 95 -> 34;
        case 96 -> 109;
        case 97 -> 91;
        case 98 -> 27;
        case 99 -> 18;
        case 100 -> 49;
        case 101 -> 32;
        case 102 -> 153;
        case 103 -> 164;
        case 104 -> 90;
        case 105 -> 224;
        case 106 -> 113;
        case 107 -> 47;
        case 108 -> 243;
        case 109 -> 17;
        case 110 -> 165;
        case 111 -> 170;
        case 112 -> 79;
        case 113 -> 15;
        case 114 -> 83;
        case 115 -> 162;
        case 116 -> 24;
        case 117 -> 133;
        case 118 -> 86;
        case 119 -> 223;
        case 120 -> 129;
        case 121 -> 255;
        case 122 -> 244;
        case 123 -> 225;
        case 124 -> 180;
        case 125 -> 10;
        case 126 -> 184;
        case 127 -> 197;
        case 128 -> 6;
        case 129 -> 12;
        case 130 -> 174;
        case 131 -> 173;
        case 132 -> 166;
        case 133 -> 35;
        case 134 -> 50;
        case 135 -> 74;
        case 136 -> 141;
        case 137 -> 102;
        case 138 -> 135;
        case 139 -> 75;
        case 140 -> 21;
        case 141 -> 78;
        case 142 -> 65;
        case 143 -> 167;
        case 144 -> 120;
        case 145 -> 196;
        case 146 -> 14;
        case 147 -> 66;
        case 148 -> 80;
        case 149 -> 208;
        case 150 -> 40;
        case 151 -> 198;
        case 152 -> 37;
        case 153 -> 237;
        case 154 -> 250;
        case 155 -> 55;
        case 156 -> 217;
        case 157 -> 158;
        case 158 -> 104;
        case 159 -> 57;
        case 160 -> 87;
        case 161 -> 121;
        case 162 -> 73;
        case 163 -> 229;
        case 164 -> 98;
        case 165 -> 25;
        case 166 -> 215;
        case 167 -> 227;
        case 168 -> 171;
        case 169 -> 39;
        case 170 -> 144;
        case 171 -> 67;
        case 172 -> 100;
        case 173 -> 192;
        case 174 -> 111;
        case 175 -> 68;
        case 176 -> 71;
        case 177 -> 93;
        case 178 -> 169;
        case 179 -> 99;
        case 180 -> 214;
        case 181 -> 77;
        case 182 -> 148;
        case 183 -> 178;
        case 184 -> 117;
        case 185 -> 246;
        case 186 -> 123;
        case 187 -> 235;
        case 188 -> 150;
        case 189 -> 92;
        case 190 -> 211;
        case 191 -> 168;
        case 192 -> 2;
        case 193 -> 236;
        case 194 -> 172;
        case 195 -> 31;
        case 196 -> 97;
        case 197 -> 115;
        case 198 -> 61;
        case 199 -> 122;
        case 200 -> 127;
        case 201 -> 188;
        case 202 -> 4;
        case 203 -> 240;
        case 204 -> 107;
        case 205 -> 69;
        case 206 -> 187;
        case 207 -> 96;
        case 208 -> 43;
        case 209 -> 94;
        case 210 -> 242;
        case 211 -> 48;
        case 212 -> 41;
        case 213 -> 154;
        case 214 -> 185;
        case 215 -> 1;
        case 216 -> 19;
        case 217 -> 207;
        case 218 -> 147;
        case 219 -> 251;
        case 220 -> 88;
        case 221 -> 44;
        case 222 -> 134;
        case 223 -> 8;
        case 224 -> 5;
        case 225 -> 125;
        case 226 -> 175;
        case 227 -> 239;
        case 228 -> 186;
        case 229 -> 238;
        case 230 -> 106;
        case 231 -> 26;
        case 232 -> 241;
        case 233 -> 191;
        case 234 -> 82;
        case 235 -> 42;
        case 236 -> 45;
        case 237 -> 128;
        case 238 -> 52;
        case 239 -> 76;
        case 240 -> 176;
        case 241 -> 218;
        case 242 -> 114;
        case 243 -> 116;
        case 244 -> 161;
        case 245 -> 101;
        case 246 -> 105;
        case 247 -> 160;
        case 248 -> 38;
        case 249 -> 62;
        case 250 -> 159;
        case 251 -> 156;
        case 252 -> 177;
        case 253 -> 183;
        case 254 -> 46;
        default -> 254;
      };

      int seed = offsetKey ^ indexKey;
      int currentA = (seed & 0xFF) - xorA;
      if (currentA < 0) currentA += 256;

      int currentB = ((seed & 0xFFFF) >>> 8) - xorA;
      if (currentB < 0) currentB += 256;

      for (int i = 0; i < encodedChars.length; i++) {
        int flag = i % 2;
        char current = encodedChars[i];

        if (flag == 0) {
          encodedChars[i] = (char)(current ^ currentA);
          int rotated = (currentA >>> 3) | (currentA << 5);
          currentA = (rotated ^ encodedChars[i]) & 0xFF;
        } else {
          encodedChars[i] = (char)(current ^ currentB);
          int rotated = (currentB >>> 3) | (currentB << 5);
          currentB = (rotated ^ encodedChars[i]) & 0xFF;
        }
      }

      decodedStrings[lowPart] = new String(encodedChars).intern();
    }

    return decodedStrings[lowPart];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
