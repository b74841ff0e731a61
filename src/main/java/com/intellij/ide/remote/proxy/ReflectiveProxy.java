package com.intellij.ide.remote.proxy;

import com.intellij.ide.remote.ui.binding.CompositeModel;
import com.intellij.ide.binding.LicenseItem;
import com.intellij.ide.binding.DialogContext;
import com.intellij.ide.binding.Subscription;
import com.intellij.ide.binding.SurveyCallbacks;
import com.intellij.ide.binding.SharingModel;
import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.binding.BannerCloseHandler;
import com.intellij.ide.binding.PageModel;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.remote.events.EventKind;
import com.intellij.ide.remote.events.EventTarget;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReflectiveProxy<T extends BannerModel> implements BannerModel {
  protected final T delegate;
  private static boolean active;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  // Unpacks the string table: each segment is XOR-decoded, its length is stored in front of it.
  static {
    String[] s = new String[4];
    int top = 0;
    String packed = "";
    int size = "".length();
    int step = '*';
    int cur = -1;
    setActive(false);
    int seed = 0x68;
    boolean lastPart = false;
    while (true) {
      cur ++;
      char[] value = packed.substring(cur, cur + step).toCharArray();
      int index = 0;
      do {
        value[index]^=(seed^(index%7!=0?index%7!=1?index%7!=2?index%7!=3?index%7!=4?index%7!=5?11:'l':'@':'G':'\u000f':'y':'^'));
        index++;
      } while (index < value.length);
      s[top++] = new String(value).intern();
      if ((cur += step) < size) {
        step = packed.charAt(cur);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      size = "".length();
      step = '\t';
      cur = -1;
      seed = 71;
      lastPart = true;
    }
    encodedStrings = s;
    decodedStrings = new String[4];
  }

  protected ReflectiveProxy(T delegate) {
    this.delegate = delegate;
  }

  @Nullable
  protected ActionEvent currentActionEvent(long factor) {
    boolean isActive = isActive();
    AWTEvent event = EventQueue.getCurrentEvent();
    if (!isActive && !(event instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent) event;
  }

  @Override
  @NotNull
  public ActionContext invokeForValue(int high, byte middle, int low) {
    try {
      long factor = ((((long)(middle & 0xFF) << 56) >>> 32) | ((long)high << 32) | (((long)low << 40) >>> 40));
      long mixed = factor ^ 0L;
      int first = (int) (mixed >>> 32);
      int second = (int) (mixed << 32 >>> 56);
      int third = (int) (mixed << 40 >>> 40);
      Object target = ArgArrays.resolveField(5870396662083813131L, factor).get(this);
      Object[] args = ArgArrays.pack(first, (byte) second, third);
      Method method = ArgArrays.resolveMethod(6237514682878243168L, factor);
      ActionContext context;
      try {
        context = (ActionContext) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // a null result triggers a static callback
      if (low >= 0 && context == null) {
        Object[] reportArgs = ArgArrays.pack(0);
        Method report = ArgArrays.resolveMethod(5875183714496119533L, factor);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return context;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  protected EventKind lookupInstance(long maskBits) {
    try {
      long mixed = maskBits ^ 0x59416d67631cL;
      int first = (int) (mixed >>> 32);
      int second = (int) (mixed << 32 >>> 56);
      int third = (int) (mixed << 40 >>> 40);
      int[] map = (int[]) ArgArrays.resolveField(3644784013739761210L, maskBits).get(null);
      Object[] args = ArgArrays.pack(first, (byte) second, third);
      Method method = ArgArrays.resolveMethod(3644279376703290501L, maskBits);
      ActionContext context;
      try {
        context = (ActionContext) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventKind role;
      switch (map[context.ordinal()]) {
        case 1:
          role = (EventKind) ArgArrays.resolveField(3790652334533201382L, maskBits).get(null);
          break;
        case 2:
          role = (EventKind) ArgArrays.resolveField(4014435661100171468L, maskBits).get(null);
          break;
        default:
          throw new IncompatibleClassChangeError();
      }
      if (maskBits >= 0L && role == null) {
        Object[] reportArgs = ArgArrays.pack(1);
        Method report = ArgArrays.resolveMethod(3644680061905592817L, maskBits);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return role;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public EventTarget resolveStatic(int high, byte middle, int low) {
    try {
      long factor = ((((long)(middle & 0xFF) << 56) >>> 32) | ((long)high << 32) | (((long)low << 40) >>> 40));
      Object[] args = ArgArrays.pack(factor ^ 0x349425142268L, ArgArrays.resolveField(8749247947984852759L, factor).get(this));
      Method method = ArgArrays.resolveMethod(8748013842507867278L, factor);
      try {
        return (EventTarget) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  protected static EventTarget resolveTarget(@Nullable long key, @Nullable BannerModel model) {
    try {
      long mixed = key ^ 0x70594a88909L;
      int first = (int) (mixed >>> 32);
      int second = (int) (mixed << 32 >>> 56);
      int third = (int) (mixed << 40 >>> 40);
      long checkKey = key ^ 0L;
      boolean isActive = isActive();
      // the sign of the key and the active flag decide which type checks take part
      boolean matched = model instanceof LicenseItem;
      if (!isActive) {
        if (matched) {
          return (EventTarget) ArgArrays.resolveField(6790326658854373242L, key).get(null);
        }
        matched = model instanceof ActionHandler;
        if (key >= 0L) {
          if (matched) {
            return (EventTarget) ArgArrays.resolveField(6790445716450569839L, key).get(null);
          }
          matched = model instanceof SharingModel;
        }
        if (key > 0L) {
          if (matched) {
            return (EventTarget) ArgArrays.resolveField(6790416009359967082L, key).get(null);
          }
          matched = model instanceof PageModel;
          if (matched) {
            return (EventTarget) ArgArrays.resolveField(6770254339309288236L, key).get(null);
          }
          matched = model instanceof SurveyCallbacks;
        }
      }
      Object kind;
      if (isActive) {
        if (!matched) {
          return null;
        }
        kind = ArgArrays.resolveField(6711332909858700578L, key).get(null);
      } else if (key > 0L && matched) {
        kind = ArgArrays.resolveField(6717353393139377988L, key).get(null);
      } else {
        if (key > 0L) {
          matched = model instanceof DialogContext;
        }
        if (matched) {
          kind = ArgArrays.resolveField(6742119472308686804L, key).get(null);
        } else if (key <= 0L) {
          Object unchanged = model;
          return (EventTarget) unchanged;
        } else if (model instanceof CompositeModel) {
          kind = ArgArrays.resolveField(6711332909858700578L, key).get(null);
        } else {
          return null;
        }
      }
      // unwrap the model for the chosen kind, then resolve the unwrapped model
      Object[] unwrapArgs = ArgArrays.pack(first, (byte) second, third, kind);
      Method unwrapMethod = ArgArrays.resolveMethod(6708415669556138872L, key);
      Object unwrapped;
      try {
        unwrapped = unwrapMethod.invoke(model, unwrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ArgArrays.pack(checkKey, (BannerModel) unwrapped);
      Method targetMethod = ArgArrays.resolveMethod(6561468308178437862L, key);
      try {
        return (EventTarget) targetMethod.invoke(null, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void invokeVoid(long factor, BannerCloseHandler handler, Object value) {
    try {
      long mixed = factor ^ 0L;
      Object target = ArgArrays.resolveField(2672298549864794985L, factor).get(this);
      Object[] args = ArgArrays.pack(mixed, handler, value);
      Method method = ArgArrays.resolveMethod(2526695932481329945L, factor);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Object invokeWithArg(int high, byte middle, int low, BannerCloseHandler handler) {
    try {
      long factor = ((((long)(middle & 0xFF) << 56) >>> 32) | ((long)high << 32) | (((long)low << 40) >>> 40));
      long mixed = factor ^ 0L;
      int first = (int) (mixed >>> 32);
      int second = (int) (mixed << 32 >>> 56);
      int third = (int) (mixed << 40 >>> 40);
      Object target = ArgArrays.resolveField(-3311657320415527818L, factor).get(this);
      Object[] args = ArgArrays.pack(first, (byte) second, third, handler);
      Method method = ArgArrays.resolveMethod(-3166009064662082959L, factor);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Subscription invokeWithFunction(BannerCloseHandler source, long factor, BannerCloseHandler target, Function function) {
    try {
      long mixed = factor ^ 0L;
      Object receiver = ArgArrays.resolveField(3690641032844516683L, factor).get(this);
      Object[] args = ArgArrays.pack(source, mixed, target, function);
      Method method = ArgArrays.resolveMethod(3733260963233285411L, factor);
      try {
        return (Subscription) method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Subscription invokeWithBiFunction(BannerCloseHandler result, int high, byte middle, BannerCloseHandler left, BannerCloseHandler right, int low, BiFunction function) {
    try {
      long factor = ((((long)(middle & 0xFF) << 56) >>> 32) | ((long)high << 32) | (((long)low << 40) >>> 40));
      long mixed = factor ^ 0L;
      int first = (int) (mixed >>> 32);
      int second = (int) (mixed << 32 >>> 56);
      int third = (int) (mixed << 40 >>> 40);
      Object receiver = ArgArrays.resolveField(3577789450255114202L, factor).get(this);
      Object[] args = ArgArrays.pack(result, first, (byte) second, left, right, third, function);
      Method method = ArgArrays.resolveMethod(3557535425082345981L, factor);
      try {
        return (Subscription) method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Subscription invokeWithConsumer(int high, BannerCloseHandler handler, Consumer consumer, byte middle, int low) {
    try {
      long factor = ((((long)(middle & 0xFF) << 56) >>> 32) | ((long)high << 32) | (((long)low << 40) >>> 40));
      long mixed = factor ^ 0L;
      int first = (int) (mixed >>> 32);
      int second = (int) (mixed << 32 >>> 56);
      int third = (int) (mixed << 40 >>> 40);
      Object receiver = ArgArrays.resolveField(-2758230677651425340L, factor).get(this);
      Object[] args = ArgArrays.pack(first, handler, consumer, (byte) second, third);
      Method method = ArgArrays.resolveMethod(-2324927107072861068L, factor);
      try {
        return (Subscription) method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Subscription invokeWithConsumerPair(BannerCloseHandler first, BannerCloseHandler second, long factor, Consumer consumer) {
    try {
      long mixed = factor ^ 0L;
      Object receiver = ArgArrays.resolveField(1983248829306811897L, factor).get(this);
      Object[] args = ArgArrays.pack(first, second, mixed, consumer);
      Method method = ArgArrays.resolveMethod(2137425427570729374L, factor);
      try {
        return (Subscription) method.invoke(receiver, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static void fail(int code) throws IllegalStateException {
    long decodeKey = 34714290616878L;
    boolean isActive = isActive();
    String msg = decodeString((-1930005750)+(-(char)-13317), (-1930005750)+(-(char)-3369), (int) decodeKey);
    Object[] data = new Object[2];
    data[0] = decodeString((-1930005750)+(-(char)-13316), (-1930005750)+(-(char)-24942), (int) decodeKey);
    if (!isActive) {
      data[1] = code == 1 ? decodeString((-1930005750)+(-(char)-13314), (-1930005750)+(-(char)-21450), (int) decodeKey) : decodeString((-1930005750)+(-(char)-13315), (1930005750)+((char)-3387), (int) decodeKey);
    }
    throw new IllegalStateException(String.format(msg, data));
  }

  public static void setActive(boolean active) {
    ReflectiveProxy.active = active;
  }

  public static boolean isActive() {
    return active;
  }

  public static boolean isInactive() {
    return !isActive();
  }

  private static String decodeString(int selector, int keyPart, int salt) {
    int index=((0x5d21^(selector^salt)))&0xffff;
    if (decodedStrings[index]==null) {
      char[] value=encodedStrings[index].toCharArray();
      int offset;
      switch (value[0] & 0xff) {
        case 0: offset = 56; break;
        case 1: offset = 177; break;
        case 2: offset = 61; break;
        case 3: offset = 203; break;
        case 4: offset = 111; break;
        case 5: offset = 43; break;
        case 6: offset = 11; break;
        case 7: offset = 196; break;
        case 8: offset = 149; break;
        case 9: offset = 34; break;
        case 10: offset = 82; break;
        case 11: offset = 228; break;
        case 12: offset = 118; break;
        case 13: offset = 16; break;
        case 14: offset = 44; break;
        case 15: offset = 207; break;
        case 16: offset = 108; break;
        case 17: offset = 91; break;
        case 18: offset = 229; break;
        case 19: offset = 112; break;
        case 20: offset = 195; break;
        case 21: offset = 46; break;
        case 22: offset = 127; break;
        case 23: offset = 59; break;
        case 24: offset = 176; break;
        case 25: offset = 173; break;
        case 26: offset = 62; break;
        case 27: offset = 240; break;
        case 28: offset = 211; break;
        case 29: offset = 174; break;
        case 30: offset = 218; break;
        case 31: offset = 96; break;
        case 32: offset = 140; break;
        case 33: offset = 194; break;
        case 34: offset = 110; break;
        case 35: offset = 144; break;
        case 36: offset = 217; break;
        case 37: offset = 198; break;
        case 38: offset = 197; break;
        case 39: offset = 214; break;
        case 40: offset = 33; break;
        case 41: offset = 244; break;
        case 42: offset = 230; break;
        case 43: offset = 136; break;
        case 44: offset = 184; break;
        case 45: offset = 38; break;
        case 46: offset = 167; break;
        case 47: offset = 178; break;
        case 48: offset = 254; break;
        case 49: offset = 253; break;
        case 50: offset = 185; break;
        case 51: offset = 247; break;
        case 52: offset = 74; break;
        case 53: offset = 54; break;
        case 54: offset = 9; break;
        case 55: offset = 81; break;
        case 56: offset = 51; break;
        case 57: offset = 37; break;
        case 58: offset = 243; break;
        case 59: offset = 161; break;
        case 60: offset = 80; break;
        case 61: offset = 84; break;
        case 62: offset = 172; break;
        case 63: offset = 109; break;
        case 64: offset = 157; break;
        case 65: offset = 219; break;
        case 66: offset = 72; break;
        case 67: offset = 60; break;
        case 68: offset = 69; break;
        case 69: offset = 65; break;
        case 70: offset = 222; break;
        case 71: offset = 124; break;
        case 72: offset = 137; break;
        case 73: offset = 192; break;
        case 74: offset = 21; break;
        case 75: offset = 160; break;
        case 76: offset = 13; break;
        case 77: offset = 133; break;
        case 78: offset = 220; break;
        case 79: offset = 53; break;
        case 80: offset = 3; break;
        case 81: offset = 169; break;
        case 82: offset = 102; break;
        case 83: offset = 87; break;
        case 84: offset = 249; break;
        case 85: offset = 123; break;
        case 86: offset = 115; break;
        case 87: offset = 128; break;
        case 88: offset = 29; break;
        case 89: offset = 45; break;
        case 90: offset = 141; break;
        case 91: offset = 89; break;
        case 92: offset = 58; break;
        case 93: offset = 117; break;
        case 94: offset = 25; break;
        case 95: offset = 1; break;
        case 96: offset = 250; break;
        case 97: offset = 63; break;
        case 98: offset = 73; break;
        case 99: offset = 142; break;
        case 100: offset = 101; break;
        case 101: offset = 189; break;
        case 102: offset = 107; break;
        case 103: offset = 35; break;
        case 104: offset = 6; break;
        case 105: offset = 238; break;
        case 106: offset = 248; break;
        case 107: offset = 158; break;
        case 108: offset = 23; break;
        case 109: offset = 200; break;
        case 110: offset = 239; break;
        case 111: offset = 131; break;
        case 112: offset = 237; break;
        case 113: offset = 138; break;
        case 114: offset = 85; break;
        case 115: offset = 41; break;
        case 116: offset = 235; break;
        case 117: offset = 148; break;
        case 118: offset = 135; break;
        case 119: offset = 2; break;
        case 120: offset = 241; break;
        case 121: offset = 232; break;
        case 122: offset = 234; break;
        case 123: offset = 152; break;
        case 124: offset = 98; break;
        case 125: offset = 92; break;
        case 126: offset = 70; break;
        case 127: offset = 17; break;
        case 128: offset = 179; break;
        case 129: offset = 76; break;
        case 130: offset = 52; break;
        case 131: offset = 121; break;
        case 132: offset = 32; break;
        case 133: offset = 5; break;
        case 134: offset = 126; break;
        case 135: offset = 224; break;
        case 136: offset = 193; break;
        case 137: offset = 125; break;
        case 138: offset = 95; break;
        case 139: offset = 245; break;
        case 140: offset = 4; break;
        case 141: offset = 175; break;
        case 142: offset = 166; break;
        case 143: offset = 10; break;
        case 144: offset = 105; break;
        case 145: offset = 151; break;
        case 146: offset = 223; break;
        case 147: offset = 78; break;
        case 148: offset = 226; break;
        case 149: offset = 183; break;
        case 150: offset = 190; break;
        case 151: offset = 120; break;
        case 152: offset = 36; break;
        case 153: offset = 12; break;
        case 154: offset = 75; break;
        case 155: offset = 155; break;
        case 156: offset = 252; break;
        case 157: offset = 139; break;
        case 158: offset = 231; break;
        case 159: offset = 50; break;
        case 160: offset = 8; break;
        case 161: offset = 119; break;
        case 162: offset = 191; break;
        case 163: offset = 93; break;
        case 164: offset = 114; break;
        case 165: offset = 153; break;
        case 166: offset = 182; break;
        case 167: offset = 209; break;
        case 168: offset = 165; break;
        case 169: offset = 204; break;
        case 170: offset = 104; break;
        case 171: offset = 106; break;
        case 172: offset = 7; break;
        case 173: offset = 48; break;
        case 174: offset = 31; break;
        case 175: offset = 242; break;
        case 176: offset = 57; break;
        case 177: offset = 201; break;
        case 178: offset = 208; break;
        case 179: offset = 215; break;
        case 180: offset = 206; break;
        case 181: offset = 199; break;
        case 182: offset = 251; break;
        case 183: offset = 14; break;
        case 184: offset = 134; break;
        case 185: offset = 66; break;
        case 186: offset = 146; break;
        case 187: offset = 30; break;
        case 188: offset = 67; break;
        case 189: offset = 159; break;
        case 190: offset = 26; break;
        case 191: offset = 55; break;
        case 192: offset = 171; break;
        case 193: offset = 132; break;
        case 194: offset = 28; break;
        case 195: offset = 225; break;
        case 196: offset = 97; break;
        case 197: offset = 188; break;
        case 198: offset = 20; break;
        case 199: offset = 94; break;
        case 200: offset = 212; break;
        case 201: offset = 39; break;
        case 202: offset = 0; break;
        case 203: offset = 236; break;
        case 204: offset = 15; break;
        case 205: offset = 122; break;
        case 206: offset = 255; break;
        case 207: offset = 163; break;
        case 208: offset = 18; break;
        case 209: offset = 181; break;
        case 210: offset = 86; break;
        case 211: offset = 19; break;
        case 212: offset = 143; break;
        case 213: offset = 68; break;
        case 214: offset = 47; break;
        case 215: offset = 24; break;
        case 216: offset = 40; break;
        case 217: offset = 168; break;
        case 218: offset = 113; break;
        case 219: offset = 205; break;
        case 220: offset = 162; break;
        case 221: offset = 27; break;
        case 222: offset = 145; break;
        case 223: offset = 64; break;
        case 224: offset = 99; break;
        case 225: offset = 213; break;
        case 226: offset = 221; break;
        case 227: offset = 210; break;
        case 228: offset = 187; break;
        case 229: offset = 79; break;
        case 230: offset = 156; break;
        case 231: offset = 49; break;
        case 232: offset = 216; break;
        case 233: offset = 180; break;
        case 234: offset = 147; break;
        case 235: offset = 130; break;
        case 236: offset = 150; break;
        case 237: offset = 246; break;
        case 238: offset = 83; break;
        case 239: offset = 116; break;
        case 240: offset = 170; break;
        case 241: offset = 186; break;
        case 242: offset = 100; break;
        case 243: offset = 227; break;
        case 244: offset = 154; break;
        case 245: offset = 77; break;
        case 246: offset = 22; break;
        case 247: offset = 202; break;
        case 248: offset = 90; break;
        case 249: offset = 42; break;
        case 250: offset = 88; break;
        case 251: offset = 71; break;
        case 252: offset = 103; break;
        case 253: offset = 164; break;
        case 254: offset = 129; break;
        default: offset = 233; break;
      }
      int mixed = keyPart ^ salt;
      int[] key = new int[]{(mixed & 0xff) - offset, ((mixed & 0xffff) >>> 8) - offset};
      if (key[0] < 0) {
        key[0] += 256;
      }
      if (key[1] < 0) {
        key[1] += 256;
      }
      // even and odd characters use separate rolling keys
      for (int i=0; i < value.length; i ++) {
        value[i] ^= key[i % 2];
        key[i % 2] = (((key[i % 2] << 5) | (key[i % 2] >>> 3)) ^ value[i]) & 0xff;
      }
      decodedStrings[index] = new String(value).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
