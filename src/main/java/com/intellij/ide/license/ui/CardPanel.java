package com.intellij.ide.license.ui;

import com.intellij.ide.license.Flag;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.license.session.model.ClientSession;
import com.intellij.ide.binding.SharingSession;
import com.intellij.ide.consent.ConnectionState;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CardPanel<T extends JBPanel<?>> extends Registry2<SharingSession> {
  @NotNull private final T panel;
  @NotNull private final JComponent firstComponent;
  @Nullable private final JComponent secondComponent;
  @Nullable private final Consumer<ClientSession<ConnectionState>> listener;
  private final boolean animated;
  private static final String[] strings;
  private static final String[] cache;

  // Unpacks the encrypted string table: chunks prefixed by their length, each XOR-masked.
  static {
    String[] decoded = new String[17];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\n';
    int position = -1;
    int key = 87;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 83;
            break;
          case 1:
            mask = 85;
            break;
          case 2:
            mask = 117;
            break;
          case 3:
            mask = 80;
            break;
          case 4:
            mask = 110;
            break;
          case 5:
            mask = 43;
            break;
          default:
            mask = 34;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 10;
      lastPart = true;
    }
    strings = decoded;
    cache = new String[17];
  }

  CardPanel(@NotNull ActionContext context,
            long key,
            @NotNull SharingSession session,
            @NotNull T panel,
            @NotNull JComponent firstComponent,
            @Nullable JComponent secondComponent,
            @Nullable Consumer<ClientSession<ConnectionState>> listener,
            boolean animated) {
    super(key ^ 0x67f962d7eb83L, session);
    this.panel = panel;
    this.firstComponent = firstComponent;
    this.secondComponent = secondComponent;
    this.listener = listener;
    this.animated = animated;
  }

  @NotNull
  JBPanel findPanel(int keyHigh, byte keyMid, int keyLow) {
    return panel;
  }

  @Override
  void initLayout(long address) {
    try {
      long decodedKey = address ^ 0x490eadaaca02L;
      int keyHigh = (int) (decodedKey >>> 32);
      int keyMid = (int) (decodedKey << 32 >>> 56);
      int keyLow = (int) (decodedKey << 40 >>> 40);
      Flag[] flags = Registry2.flags();
      CardLayout layout = new CardLayout();
      setLayout(layout);
      add(((ConnectionState) ArgArrays.resolveField(1631074826131692521L, address).get(null)).name(), panel);

      // When switching cards, every component gets its own card up front
      if (flags != null && animated && address >= 0L) {
        if (firstComponent != panel) {
          add(((ConnectionState) ArgArrays.resolveField(1631137387115854286L, address).get(null)).name(), firstComponent);
        }
        if (address <= 0L) {
          return;
        }
        if (secondComponent != null) {
          add(decode(-36830670 + -(char) -26831, 36830670 + (char) -24357, (int) address), secondComponent);
        }
      }

      SharingSession session = (SharingSession) ArgArrays.resolveField(1556460372861360374L, address).get(this);
      Object[] arguments = ArgArrays.pack(keyHigh, ArgArrays.resolveField(1551605747270817113L, address).get(null),
          (Consumer<ClientSession<ConnectionState>>) clientSession -> {
            try {
              long lambdaKey = 110062211966546L;
              long flagKey = lambdaKey ^ 0x98a4a709d72L;
              long cardKey = lambdaKey ^ 0x5a9bf07dbe5bL;
              long stateKey = lambdaKey ^ 0x194729ce82f1L;
              Flag[] lambdaFlags = Registry2.flags();
              showState:
              {
                Object state;
                if (lambdaFlags == null) {
                  state = clientSession;
                } else {
                  Object[] flagArguments = ArgArrays.pack(flagKey);
                  Method flagMethod = ArgArrays.resolveMethod(2596539374587497925L, lambdaKey);
                  boolean showSecondary;
                  try {
                    showSecondary = (Boolean) flagMethod.invoke(clientSession, flagArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // The session asks for the second component, falling back to the main panel
                  if (showSecondary) {
                    if (secondComponent != null) {
                      showCard(this, layout, decode(-619961100 - -13768, -619961100 - -2927, (int) lambdaKey),
                          cardKey, secondComponent, animated);
                    } else {
                      showCard(this, layout,
                          ((ConnectionState) ArgArrays.resolveField(2818950888216357461L, lambdaKey).get(null)).name(),
                          cardKey, panel, animated);
                    }
                    break showState;
                  }
                  Object[] stateArguments = ArgArrays.pack(stateKey);
                  Method stateMethod = ArgArrays.resolveMethod(2597211002135782802L, lambdaKey);
                  try {
                    state = stateMethod.invoke(clientSession, stateArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                ConnectionState connectionState = (ConnectionState) state;
                if (connectionState == null) {
                  break showState;
                }
                switch (((int[]) ArgArrays.resolveField(2704502222567821418L, lambdaKey).get(null))[connectionState.ordinal()]) {
                  case 1:
                    showCard(this, layout,
                        ((ConnectionState) ArgArrays.resolveField(2818950888216357461L, lambdaKey).get(null)).name(),
                        cardKey, panel, animated);
                    if (lambdaFlags != null) {
                      break;
                    }
                    // fall through
                  case 2:
                    if (lambdaFlags != null && firstComponent != panel) {
                      showCard(this, layout,
                          ((ConnectionState) ArgArrays.resolveField(2818874875360774258L, lambdaKey).get(null)).name(),
                          cardKey, firstComponent, animated);
                    } else {
                      showCard(this, layout,
                          ((ConnectionState) ArgArrays.resolveField(2818950888216357461L, lambdaKey).get(null)).name(),
                          cardKey, panel, animated);
                    }
                    break;
                  default:
                    break;
                }
              }
              if (lambdaFlags != null && listener == null) {
                return;
              }
              listener.accept(clientSession);
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }, (byte) keyMid, keyLow);
      Method method = ArgArrays.resolveMethod(1566823945004652150L, address);
      try {
        method.invoke(session, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Either flips to an existing card or replaces the content with the given component alone
  private static void showCard(@NotNull JComponent element,
                               @NotNull CardLayout layout,
                               @NotNull String constraints,
                               long key,
                               @NotNull JComponent component,
                               boolean animated) {
    Flag[] flags = Registry2.flags();
    if (key < 0L) {
      return;
    }
    if (animated) {
      layout.show(element, constraints);
      if (flags != null) {
        return;
      }
    }
    element.removeAll();
    element.add(constraints, component);
    element.revalidate();
    element.repaint();
  }

  // Decodes one entry of the string table, caching the result
  private static String decode(int id, int salt, int seed) {
    int index = (id ^ seed ^ 0x7cef) & 0xffff;
    if (cache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 82; break;
        case 1: shift = 20; break;
        case 2: shift = 122; break;
        case 3: shift = 9; break;
        case 4: shift = 139; break;
        case 5: shift = 223; break;
        case 6: shift = 211; break;
        case 7: shift = 124; break;
        case 8: shift = 150; break;
        case 9: shift = 70; break;
        case 10: shift = 80; break;
        case 11: shift = 0; break;
        case 12: shift = 175; break;
        case 13: shift = 189; break;
        case 14: shift = 143; break;
        case 15: shift = 88; break;
        case 16: shift = 69; break;
        case 17: shift = 204; break;
        case 18: shift = 49; break;
        case 19: shift = 208; break;
        case 20: shift = 77; break;
        case 21: shift = 197; break;
        case 22: shift = 94; break;
        case 23: shift = 1; break;
        case 24: shift = 138; break;
        case 25: shift = 59; break;
        case 26: shift = 110; break;
        case 27: shift = 115; break;
        case 28: shift = 23; break;
        case 29: shift = 37; break;
        case 30: shift = 76; break;
        case 31: shift = 39; break;
        case 32: shift = 26; break;
        case 33: shift = 160; break;
        case 34: shift = 120; break;
        case 35: shift = 63; break;
        case 36: shift = 73; break;
        case 37: shift = 99; break;
        case 38: shift = 31; break;
        case 39: shift = 181; break;
        case 40: shift = 2; break;
        case 41: shift = 216; break;
        case 42: shift = 200; break;
        case 43: shift = 91; break;
        case 44: shift = 33; break;
        case 45: shift = 154; break;
        case 46: shift = 85; break;
        case 47: shift = 118; break;
        case 48: shift = 190; break;
        case 49: shift = 92; break;
        case 50: shift = 96; break;
        case 51: shift = 244; break;
        case 52: shift = 119; break;
        case 53: shift = 54; break;
        case 54: shift = 248; break;
        case 55: shift = 5; break;
        case 56: shift = 32; break;
        case 57: shift = 132; break;
        case 58: shift = 60; break;
        case 59: shift = 126; break;
        case 60: shift = 144; break;
        case 61: shift = 141; break;
        case 62: shift = 14; break;
        case 63: shift = 51; break;
        case 64: shift = 199; break;
        case 65: shift = 214; break;
        case 66: shift = 93; break;
        case 67: shift = 245; break;
        case 68: shift = 56; break;
        case 69: shift = 116; break;
        case 70: shift = 47; break;
        case 71: shift = 10; break;
        case 72: shift = 158; break;
        case 73: shift = 113; break;
        case 74: shift = 48; break;
        case 75: shift = 129; break;
        case 76: shift = 206; break;
        case 77: shift = 38; break;
        case 78: shift = 202; break;
        case 79: shift = 162; break;
        case 80: shift = 168; break;
        case 81: shift = 212; break;
        case 82: shift = 84; break;
        case 83: shift = 170; break;
        case 84: shift = 130; break;
        case 85: shift = 136; break;
        case 86: shift = 109; break;
        case 87: shift = 236; break;
        case 88: shift = 134; break;
        case 89: shift = 209; break;
        case 90: shift = 156; break;
        case 91: shift = 67; break;
        case 92: shift = 27; break;
        case 93: shift = 111; break;
        case 94: shift = 83; break;
        case 95: shift = 137; break;
        case 96: shift = 102; break;
        case 97: shift = 220; break;
        case 98: shift = 225; break;
        case 99: shift = 142; break;
        case 100: shift = 46; break;
        case 101: shift = 16; break;
        case 102: shift = 43; break;
        case 103: shift = 193; break;
        case 104: shift = 107; break;
        case 105: shift = 101; break;
        case 106: shift = 98; break;
        case 107: shift = 57; break;
        case 108: shift = 250; break;
        case 109: shift = 177; break;
        case 110: shift = 140; break;
        case 111: shift = 61; break;
        case 112: shift = 45; break;
        case 113: shift = 201; break;
        case 114: shift = 149; break;
        case 115: shift = 172; break;
        case 116: shift = 240; break;
        case 117: shift = 146; break;
        case 118: shift = 210; break;
        case 119: shift = 145; break;
        case 120: shift = 72; break;
        case 121: shift = 184; break;
        case 122: shift = 125; break;
        case 123: shift = 147; break;
        case 124: shift = 233; break;
        case 125: shift = 128; break;
        case 126: shift = 40; break;
        case 127: shift = 90; break;
        case 128: shift = 173; break;
        case 129: shift = 235; break;
        case 130: shift = 253; break;
        case 131: shift = 152; break;
        case 132: shift = 11; break;
        case 133: shift = 167; break;
        case 134: shift = 15; break;
        case 135: shift = 228; break;
        case 136: shift = 218; break;
        case 137: shift = 86; break;
        case 138: shift = 222; break;
        case 139: shift = 183; break;
        case 140: shift = 165; break;
        case 141: shift = 78; break;
        case 142: shift = 185; break;
        case 143: shift = 171; break;
        case 144: shift = 163; break;
        case 145: shift = 164; break;
        case 146: shift = 232; break;
        case 147: shift = 251; break;
        case 148: shift = 176; break;
        case 149: shift = 28; break;
        case 150: shift = 198; break;
        case 151: shift = 17; break;
        case 152: shift = 75; break;
        case 153: shift = 105; break;
        case 154: shift = 89; break;
        case 155: shift = 100; break;
        case 156: shift = 192; break;
        case 157: shift = 213; break;
        case 158: shift = 44; break;
        case 159: shift = 8; break;
        case 160: shift = 117; break;
        case 161: shift = 35; break;
        case 162: shift = 247; break;
        case 163: shift = 153; break;
        case 164: shift = 21; break;
        case 165: shift = 66; break;
        case 166: shift = 180; break;
        case 167: shift = 135; break;
        case 168: shift = 249; break;
        case 169: shift = 112; break;
        case 170: shift = 166; break;
        case 171: shift = 19; break;
        case 172: shift = 68; break;
        case 173: shift = 161; break;
        case 174: shift = 127; break;
        case 175: shift = 195; break;
        case 176: shift = 229; break;
        case 177: shift = 203; break;
        case 178: shift = 237; break;
        case 179: shift = 55; break;
        case 180: shift = 36; break;
        case 181: shift = 123; break;
        case 182: shift = 95; break;
        case 183: shift = 3; break;
        case 184: shift = 34; break;
        case 185: shift = 50; break;
        case 186: shift = 103; break;
        case 187: shift = 18; break;
        case 188: shift = 230; break;
        case 189: shift = 13; break;
        case 190: shift = 52; break;
        case 191: shift = 42; break;
        case 192: shift = 174; break;
        case 193: shift = 79; break;
        case 194: shift = 243; break;
        case 195: shift = 234; break;
        case 196: shift = 29; break;
        case 197: shift = 196; break;
        case 198: shift = 155; break;
        case 199: shift = 114; break;
        case 200: shift = 242; break;
        case 201: shift = 108; break;
        case 202: shift = 241; break;
        case 203: shift = 221; break;
        case 204: shift = 219; break;
        case 205: shift = 53; break;
        case 206: shift = 25; break;
        case 207: shift = 231; break;
        case 208: shift = 62; break;
        case 209: shift = 41; break;
        case 210: shift = 194; break;
        case 211: shift = 133; break;
        case 212: shift = 255; break;
        case 213: shift = 58; break;
        case 214: shift = 4; break;
        case 215: shift = 254; break;
        case 216: shift = 151; break;
        case 217: shift = 6; break;
        case 218: shift = 64; break;
        case 219: shift = 169; break;
        case 220: shift = 239; break;
        case 221: shift = 106; break;
        case 222: shift = 81; break;
        case 223: shift = 12; break;
        case 224: shift = 187; break;
        case 225: shift = 238; break;
        case 226: shift = 131; break;
        case 227: shift = 65; break;
        case 228: shift = 87; break;
        case 229: shift = 182; break;
        case 230: shift = 157; break;
        case 231: shift = 205; break;
        case 232: shift = 188; break;
        case 233: shift = 178; break;
        case 234: shift = 159; break;
        case 235: shift = 148; break;
        case 236: shift = 121; break;
        case 237: shift = 74; break;
        case 238: shift = 226; break;
        case 239: shift = 252; break;
        case 240: shift = 215; break;
        case 241: shift = 191; break;
        case 242: shift = 71; break;
        case 243: shift = 217; break;
        case 244: shift = 97; break;
        case 245: shift = 24; break;
        case 246: shift = 179; break;
        case 247: shift = 224; break;
        case 248: shift = 104; break;
        case 249: shift = 22; break;
        case 250: shift = 30; break;
        case 251: shift = 246; break;
        case 252: shift = 186; break;
        case 253: shift = 207; break;
        case 254: shift = 7; break;
        default: shift = 227; break;
      }
      int mixed = salt ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
