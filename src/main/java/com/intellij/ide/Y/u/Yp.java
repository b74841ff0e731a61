/*
 * Builds an IDE dialog whose Cancel button is hidden and whose south panel is rebuilt around a
 * toolbar component, the default buttons and a Yw row. Nearly every step goes through ArgArrays: a
 * method or field is resolved from a numeric id plus a key, invoked with packed arguments, and any
 * InvocationTargetException is unwrapped so the callee's own exception surfaces, then rethrown
 * unchecked by sneakyThrow. The constructor sets the title, stores context, state and listener,
 * disables cancel and makes one last reflective call; DialogWrapper then drives init,
 * createSouthPanel and createCenterPanel. doOKAction, doCancelAction and the toolbar's cancel
 * callback each pass a derived key and an exit code to an instance method resolved by id, the same
 * (key, code) pair that closeWith takes before ending in close(errorCode). Strings come from
 * decrypt, which decodes a slot of a static table on first use and caches it.
 */
package com.intellij.ide.Y.u;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends DialogWrapper, so the DialogWrapper lifecycle calls the constructor, init, the panel
 * factories, show and the OK and Cancel actions overridden below.
 */
public class Yp extends DialogWrapper {
  /**
   * The three fields are assigned once in the constructor, before its final reflective call, so
   * that call and everything after it run with them set.
   */
  private final com.intellij.ide.Y.u.Y.E context;
  private final L state;
  private final Yy listener;

  Yp(long clientId, com.intellij.ide.Y.u.Y.E context, L state) {
    // Derives two keys from clientId by XOR with fixed constants: one is passed on as this
    // constructor's key, the other goes to the new Yn along with state. The same clientId
    // therefore always yields the same pair.
    this(context, state, clientId ^ 0x5616C7BE73CAL, new Yn(state, clientId ^ 0x251C090937C5L));
  }

  Yp(com.intellij.ide.Y.u.Y.E context, L state, long clientId, Yy listener) {
    // true is DialogWrapper's canBeParent flag, which lets this dialog parent other dialogs.
    super(true);
    long titleKey = clientId ^ 0x6F7EEE8D5726L;
    try {
      // Packs the title key, a decoded string and an empty trailing Object[]; the static method
      // resolved next returns the title text.
      Object[] args = ArgArrays.pack(titleKey, decrypt(603053070 + 20260, 603053070 + 27706, (int) clientId), new Object[0]);
      Method method = ArgArrays.resolveMethod(-5301141735275104968L, clientId);
      String title;
      try {
        title = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping means the outer catch sees the invoked method's own exception rather than the
        // reflection wrapper; every reflective call below repeats this pattern.
        throw e.getTargetException();
      }
      setTitle(title);
      // Fields are set only after the title call succeeds. A failure there propagates out of the
      // constructor, so no instance is ever returned.
      this.context = context;
      this.state = state;
      this.listener = listener;
      // Disabled before the final call; init later also hides this action's button.
      getCancelAction().setEnabled(false);
      args = ArgArrays.pack();
      method = ArgArrays.resolveMethod(-5368984137570335319L, clientId);
      try {
        // Runs last, with no arguments, on this dialog, once the title and all three fields are in
        // place.
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected void init() {
    try {
      long y = 115628597772300L;
      // y is the lookup key for the resolves below; c is derived from it and split into three
      // arguments.
      long c = y ^ 0x1532B118DDE0L;
      // super.init() must come first because it builds the buttons. Before it runs, getButton
      // below would find no Cancel button.
      super.init();
      Object label = ArgArrays.resolveField(163988759661904991L, y).get(this);
      // (int)(c>>>32) takes the top 32 bits, (byte)(c<<32>>>56) bits 24 to 31, and
      // (int)(c<<40>>>40) the low 24 bits. For c = 0x123456789A these are 0x12, 0x34 and 0x56789A.
      // The Consumer hands each Boolean it receives to updateOkButtonText.
      Object[] args = ArgArrays.pack((int)(c >>> 32), ArgArrays.resolveField(162573592466300246L, y).get(null), (Consumer<Boolean>) this::updateOkButtonText, (byte)(c << 32 >>> 56), (int)(c << 40 >>> 40));
      Method method = ArgArrays.resolveMethod(170052871505969556L, y);
      try {
        method.invoke(label, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Hides the Cancel button, on top of the constructor having disabled the cancel action.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void show() {
    try {
      long y = 22185871834244L;
      // Passes an instance field and a derived key to a static method. This runs before
      // super.show(), which for a modal dialog returns only when the dialog closes.
      Object[] args = ArgArrays.pack(ArgArrays.resolveField(9135609448343338175L, y).get(this), y ^ 0x3527B5F60369L);
      Method method = ArgArrays.resolveMethod(9136352018486761753L, y);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  @Override
  protected Border createContentPaneBorder() {
    // No border around the content pane; createSouthPanel applies createDefaultBorder to its own
    // panel instead.
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long y = 22355207706435L;
      // Hands a derived key and 1 to an instance method resolved by id; 1 is the value of
      // DialogWrapper's CANCEL_EXIT_CODE. super.doCancelAction is not called.
      Object[] args = ArgArrays.pack(y ^ 0x11E6E2F55694L, 1);
      Method method = ArgArrays.resolveMethod(-3093372665586164379L, y);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void doOKAction() {
    try {
      long y = 19178508200612L;
      // Same route as doCancelAction but with 0, the value of OK_EXIT_CODE; super.doOKAction is
      // not called.
      Object[] args = ArgArrays.pack(y ^ 0x14C340E8AB73L, 0);
      Method method = ArgArrays.resolveMethod(2951305634899337346L, y);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected @NotNull JPanel createSouthPanel(@NotNull List<? extends JButton> others, @NotNull List<? extends JButton> def, boolean hasError) {
    try {
      long y = 96361693855933L;
      long toolbarKey = y ^ 0x38928EE4EAFBL;
      long rowKey = y ^ 0x69449078F571L;
      // The value of X.Y() steers the branches below. When it is null, the null checks run and the
      // loop adds every default button. When it is non-null, the checks on others are skipped and
      // the loop stops after the first button.
      int[] flags = X.Y();
      Object[] args;
      Method method;
      List<? extends JButton> checked = others;
      // With null flags, a null others triggers the resolved static call with 0, and def is
      // checked in place of others.
      if (flags == null) {
        if (others == null) {
          args = ArgArrays.pack(0);
          method = ArgArrays.resolveMethod(4825139626598153956L, y);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        checked = def;
      }
      // A null list here triggers the same static call with 1. The later null check on panel uses
      // 2, so each code marks which input was missing.
      if (checked == null) {
        args = ArgArrays.pack(1);
        method = ArgArrays.resolveMethod(4825139626598153956L, y);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The standard button panel is built by super first, which creates and registers the
      // buttons.
      JPanel panel = super.createSouthPanel(others, def, hasError);
      JBBox wrapper = JBBox.createHorizontalBox();
      args = ArgArrays.pack(toolbarKey);
      method = ArgArrays.resolveMethod(4825077043621894911L, y);
      JComponent logo;
      try {
        // The instance method resolved by id receives toolbarKey. The component it returns goes
        // first in the box, followed by a 20-pixel strut.
        logo = (JComponent)method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapper.add(logo);
      wrapper.add(Box.createHorizontalStrut(20));

      args = ArgArrays.pack();
      method = ArgArrays.resolveMethod(4749680500666798147L, y);
      Iterator<? extends JButton> iterator;
      try {
        // Walks def through reflectively resolved iterator, hasNext and next calls. Adding a
        // button to wrapper moves it out of the super panel, because a Swing component has only
        // one parent.
        iterator = (Iterator<? extends JButton>)method.invoke(def, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        args = ArgArrays.pack();
        method = ArgArrays.resolveMethod(4750391311273071287L, y);
        boolean hasNext;
        try {
          hasNext = (boolean)method.invoke(iterator, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          args = ArgArrays.pack();
          method = ArgArrays.resolveMethod(4750359585441601861L, y);
          JButton button;
          try {
            button = (JButton)method.invoke(iterator, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // For def holding only an OK button and null flags, wrapper ends up holding the toolbar
          // component, the strut and OK.
          wrapper.add(button);
          if (flags != null) {
            // With non-null flags the loop ends here, and panel is returned as super built it,
            // without wrapper or the Yw row.
            break;
          }
        } else {
          // Once def is exhausted, the panel is rebuilt. Its children are cleared, then a Yw built
          // from an instance field and rowKey goes in under one decoded layout constraint, and
          // wrapper goes in under another.
          panel.removeAll();
          panel.add(new Yw((com.intellij.ide.Y.u.Y.E) ArgArrays.resolveField(4825506268229223662L, y).get(this), rowKey), decrypt(192410760 - 6096, -192410760 - -15023, (int)y));
          panel.add(wrapper, decrypt(192410760 - 6093, 192410760 - 2928, (int)y));
          panel.setBorder(createDefaultBorder());
          break;
        }
      }
      // panel was already dereferenced above, so this check with code 2 only guards a path where
      // the loop never touched it.
      if (panel == null) {
        args = ArgArrays.pack(2);
        method = ArgArrays.resolveMethod(4825139626598153956L, y);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    try {
      long y = 51403824851284L;
      // Passes a derived key and three instance fields, each read reflectively by id, to a static
      // factory. Its result, cast to JPanel, becomes the center panel.
      Object[] args = ArgArrays.pack(y ^ 0x1BE55A218978L, ArgArrays.resolveField(7718849811835350279L, y).get(this), ArgArrays.resolveField(7716933946974333295L, y).get(this), ArgArrays.resolveField(7711433812467295705L, y).get(this));
      Method method = ArgArrays.resolveMethod(7711504825415742478L, y);
      try {
        return (JPanel)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createToolbar(long clientId) {
    try {
      // Four keys are derived from clientId by XOR. binderKey and updateKey are split into their
      // top 32 bits, bits 24 to 31 and low 24 bits, the same way as c in init.
      long binderKey = clientId ^ 0x79D356C47C18L;
      int binderHigh = (int)(binderKey >>> 32);
      int binderByte = (int)(binderKey << 32 >>> 56);
      int binderLow = (int)(binderKey << 40 >>> 40);
      long cancelKey = clientId ^ 0x26E8B84AF827L;
      long panelKey = clientId ^ 0x3382B4C29384L;
      long updateKey = clientId ^ 0x1E766E8D529L;
      int updateHigh = (int)(updateKey >>> 32);
      int updateByte = (int)(updateKey << 32 >>> 56);
      int updateLow = (int)(updateKey << 40 >>> 40);
      Object owner = ArgArrays.resolveField(-6337518017020318187L, clientId).get(this);
      Object[] binderArgs = ArgArrays.pack(binderHigh, (byte)binderByte, binderLow, ArgArrays.resolveField(-6338463125395227440L, clientId).get(null));
      Method binderMethod = ArgArrays.resolveMethod(-6338699562221164951L, clientId);
      Object created;
      try {
        // The method is invoked on an instance field (owner) with the split binder key and a
        // static field; the object it returns is used below.
        created = binderMethod.invoke(owner, binderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The cast throws ClassCastException if the call returned anything other than a Y2.
      Y2 binder = (Y2)created;
      // Registers, on binder, a Supplier that returns a fresh reference to onCancelled each time
      // it is asked. The toolbar's cancel therefore runs through the same keyed call with code 0.
      Object[] cancelArgs = ArgArrays.pack(cancelKey, ArgArrays.resolveField(-6338510465077170636L, clientId).get(null), (Supplier<Runnable>) this::cancelRunnable);
      Method cancelMethod = ArgArrays.resolveMethod(-6338268629178713461L, clientId);
      try {
        cancelMethod.invoke(binder, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] panelArgs = ArgArrays.pack(panelKey, binder);
      Method panelMethod = ArgArrays.resolveMethod(-6338334447603903392L, clientId);
      com.intellij.ide.Y.u.i.T panel;
      try {
        // A static call turns binder into the component returned at the end.
        panel = (com.intellij.ide.Y.u.i.T)panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Registers updateState as a Runnable on the new component. The argument order is high key
      // part, runnable, byte, low part.
      Object[] updateArgs = ArgArrays.pack(updateHigh, (Runnable) this::updateState, (byte)updateByte, updateLow);
      Method updateMethod = ArgArrays.resolveMethod(-6334799282930490554L, clientId);

      try {
        updateMethod.invoke(panel, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void closeWith(long clientId, int errorCode) {
    try {
      long optionKey = clientId ^ 0x1350346B5789L;
      // optionKey and applyKey are split the same way as the keys in init; confirmKey, saveKey and
      // finishKey are passed whole.
      int optionHigh = (int)(optionKey >>> 32);
      int optionByte = (int)(optionKey << 32 >>> 56);
      int optionLow = (int)(optionKey << 40 >>> 40);
      long confirmKey = clientId ^ 0x5C5898ADAD40L;
      long applyKey = clientId ^ 0x4F6AE94C2FDBL;
      int applyHigh = (int)(applyKey >>> 32);
      int applyByte = (int)(applyKey << 32 >>> 56);
      int applyLow = (int)(applyKey << 40 >>> 40);
      long saveKey = clientId ^ 0x717EAAD578AEL;
      long finishKey = clientId ^ 0x240F39B06EB0L;
      int[] flags = X.Y();
      Object[] args;
      Method method;
      // apply and finish start true, and only the save branch clears them. With non-null flags, or
      // with an enabled option, both steps always run.
      boolean apply = true;
      boolean finish = true;

      if (flags == null) {
        Object options = ArgArrays.resolveField(-8962736707209099900L, clientId).get(this);
        args = ArgArrays.pack(optionHigh, (byte)optionByte, optionLow, ArgArrays.resolveField(-8963571415749190515L, clientId).get(null));
        method = ArgArrays.resolveMethod(-8964132657247220232L, clientId);
        boolean enabled;
        try {
          // The result is unboxed from Boolean, so a null return would throw NullPointerException.
          enabled = (Boolean)method.invoke(options, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (!enabled) {
          // Asks for confirmation through a static call given confirmKey, an instance field and
          // the root pane.
          args = ArgArrays.pack(confirmKey, ArgArrays.resolveField(-8963528870918290964L, clientId).get(this), getRootPane());
          method = ArgArrays.resolveMethod(-8964018591828490109L, clientId);
          boolean confirmed;
          try {
            confirmed = (Boolean)method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Declining leaves the dialog open.
          if (!confirmed) {
            return;
          }

          L currentState = (L)ArgArrays.resolveField(-8963528870918290964L, clientId).get(this);
          Object saveArgument = null;
          boolean save = true;
          // The state is asked whether it is accepted only for non-negative clientId. A negative
          // id always saves, with a null argument.
          if (clientId >= 0L) {
            args = ArgArrays.pack();
            method = ArgArrays.resolveMethod(-8963689912333224235L, clientId);
            boolean accepted;
            try {
              accepted = (Boolean)method.invoke(currentState, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (accepted) {
              save = false;
            } else {
              // On rejection, the field is read again and a static field becomes the save
              // argument.
              currentState = (L)ArgArrays.resolveField(-8963528870918290964L, clientId).get(this);
              saveArgument = ArgArrays.resolveField(-9196879886546962652L, clientId).get(null);
            }
          }

          if (save) {
            args = ArgArrays.pack(saveKey, currentState, saveArgument);
            method = ArgArrays.resolveMethod(-8963721429716718151L, clientId);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // After a save, apply is skipped and finish runs only for positive clientId. Example
            // traces: clientId -5 saves with null and finishes nothing; clientId 0 with a rejected
            // state saves with the static argument and also skips finish; clientId 7 rejected
            // saves and then finishes.
            apply = false;
            finish = clientId > 0L;
          }
        }
      }

      if (apply) {
        Object currentState = ArgArrays.resolveField(-8963528870918290964L, clientId).get(this);
        Object defaults = ArgArrays.resolveField(-9196879886546962652L, clientId).get(null);
        Object options = ArgArrays.resolveField(-8962736707209099900L, clientId).get(this);
        args = ArgArrays.pack(optionHigh, (byte)optionByte, optionLow, ArgArrays.resolveField(-8963979490215859595L, clientId).get(null));
        method = ArgArrays.resolveMethod(-8964132657247220232L, clientId);
        Object selection;
        try {
          // The same options method that gave enabled is queried with a different static field.
          // The result is cast to z and passed with the state, the split apply key and a static
          // default.
          selection = method.invoke(options, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ArgArrays.pack(currentState, applyHigh, (byte)applyByte, defaults, (com.intellij.ide.Y.M.z)selection, applyLow);
        method = ArgArrays.resolveMethod(-8963812562787073328L, clientId);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (finish) {
        // The finishing call receives the state field and finishKey.
        args = ArgArrays.pack(ArgArrays.resolveField(-8963528870918290964L, clientId).get(this), finishKey);
        method = ArgArrays.resolveMethod(-8963318802319057509L, clientId);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Reached on every path except a declined confirmation or a thrown exception. The dialog
      // closes with the code the caller passed: 0 from OK or the toolbar cancel, 1 from Cancel.
      close(errorCode);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateState() {
    try {
      long y = 115871987294689L;
      long providerKey = y ^ 0x438489D5228AL;
      long valueKey = y ^ 0x75d3e1ae601eL;
      long updateKey = y ^ 0x3ceb74939052L;
      Object[] providerArgs = ArgArrays.pack(providerKey);
      Method providerMethod = ArgArrays.resolveMethod(6947280876489193901L, y);
      Object provider;
      try {
        // Obtains a provider from a static call keyed by providerKey.
        provider = providerMethod.invoke(null, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object target = ArgArrays.resolveField(6946928495327516434L, y).get(null);
      Object[] valueArgs = ArgArrays.pack(ArgArrays.resolveField(7182004056097121714L, y).get(this), valueKey);
      Method valueMethod = ArgArrays.resolveMethod(7182464772870957619L, y);
      Object value;
      try {
        // The value is computed by a static call from an instance field and valueKey.
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] updateArgs = ArgArrays.pack(updateKey, target, value);
      Method updateMethod = ArgArrays.resolveMethod(7182659858034911171L, y);

      try {
        // The provider receives the target static field and the computed value. Because this runs
        // each time the registered toolbar callback fires, the current value is pushed then.
        updateMethod.invoke(provider, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private Runnable cancelRunnable() {
    // Returns a method reference bound to this dialog, so the callback always acts on this
    // instance.
    return this::onCancelled;
  }

  private void onCancelled() {
    try {
      long y = 119120539972103L;
      // Passes 0 along the same route as doOKAction, so cancelling from the toolbar closes the
      // dialog with the OK code.
      Object[] args = ArgArrays.pack(y ^ 0x69E4F1BBF3D0L, 0);
      Method method = ArgArrays.resolveMethod(8094756272514791457L, y);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateOkButtonText(Boolean checked) {
    try {
      long y = 50838005915067L;
      long checkedKey = y ^ 0x706597C87DABL;
      long uncheckedKey = y ^ 0x1EE664080E15L;
      String text;
      // checked is unboxed, so a null Boolean would throw NullPointerException.
      if (checked) {
        // When checked is true, the text comes from a decoded string with an empty argument array.
        Object[] args = ArgArrays.pack(checkedKey, decrypt(1521984840 - (char) -23668, -1521984840 - -25353, (int) y), new Object[0]);
        Method method = ArgArrays.resolveMethod(-7141705469136412747L, y);
        try {
          text = (String)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // When checked is false, the text comes from a static call given an instance field.
        Object[] args = ArgArrays.pack(uncheckedKey, ArgArrays.resolveField(-6920046405960721024L, y).get(this));
        Method method = ArgArrays.resolveMethod(-6921816508504021696L, y);
        try {
          text = (String)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(text);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Throws an IllegalStateException for code 2, an IllegalArgumentException otherwise.
  private static void failWithCode(int errorCode) {
    long y = 60673381528396L;
    // With null flags the array is sized 2 for code 2 and 3 otherwise, which matches the slots
    // filled below.
    int[] flags = X.Y();
    String format;
    switch (errorCode) {
      case 2:
        format = decrypt(1621466970 + 20467, -1621466970 - -5830, (int) y);
        break;
      default:
        format = decrypt(1621466970 + 20466, 1621466970 - 1645, (int) y);
        break;
    }
    int size;
    if (flags != null) {
      size = errorCode;
    } else if (errorCode == 2) {
      size = 2;
    } else {
      size = 3;
    }
    Object[] args = new Object[size];
    if (flags == null) {
      switch (errorCode) {
        case 1:
          args[0] = decrypt(1621466970 + 20469, 1621466970 - 1765, (int) y);
          break;
        case 2:
          args[0] = decrypt(1621466970 + 20454, -1621466970 - 6204, (int) y);
          break;
        default:
          args[0] = decrypt(1621466970 + 20468, 1621466970 + 20353, (int) y);
          break;
      }
    }
    // Trace with null flags: code 1 fills args[0] from its case, then args[1] and args[2], and
    // throws IllegalArgumentException. Code 2 fills args[0] and the second args[1] variant, and
    // throws IllegalStateException.
    if (errorCode != 2) {
      args[1] = decrypt(1621466970 + 20455, 1621466970 - 7787, (int) y);
    }
    if (errorCode == 2 || flags != null) {
      args[1] = decrypt(1621466970 + 20456, -1621466970 - 24208, (int) y);
    }
    if (errorCode != 2) {
      args[2] = decrypt(1621466970 + 20457, 1621466970 + 24711, (int) y);
    }
    // The chosen format is filled with the collected arguments, and the message goes into the
    // exception picked by code.
    String message = String.format(format, args);
    RuntimeException error;
    switch (errorCode) {
      case 2:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  private static IllegalArgumentException wrapError(IllegalArgumentException error) {
    return error;
  }

  // Returns the decoded string for a slot, decoding and caching it on first use.
  private static String decrypt(int slot, int seed, int key) {
    // Combines slot with key and a fixed constant, keeping the low 16 bits as the table index.
    int index = (slot ^ key ^ 0xffff9c04) & 0xffff;
    // Each slot is decoded only once; later calls return the cached interned string.
    if (decryptedStrings[index] == null) {
      if (encryptedStrings[index] == null) return "";
      char[] chars = encryptedStrings[index].toCharArray();
      int base;
      // The low byte of the first char picks a base from a fixed table: cases 0 to 254 are listed,
      // and 255 falls to the default.
      switch (chars[0] & 0xff) {
        case 0: base = 248; break;
        case 1: base = 69; break;
        case 2: base = 0; break;
        case 3: base = 244; break;
        case 4: base = 188; break;
        case 5: base = 142; break;
        case 6: base = 246; break;
        case 7: base = 79; break;
        case 8: base = 18; break;
        case 9: base = 27; break;
        case 10: base = 73; break;
        case 11: base = 16; break;
        case 12: base = 217; break;
        case 13: base = 106; break;
        case 14: base = 154; break;
        case 15: base = 20; break;
        case 16: base = 184; break;
        case 17: base = 42; break;
        case 18: base = 199; break;
        case 19: base = 38; break;
        case 20: base = 146; break;
        case 21: base = 179; break;
        case 22: base = 229; break;
        case 23: base = 1; break;
        case 24: base = 233; break;
        case 25: base = 204; break;
        case 26: base = 50; break;
        case 27: base = 205; break;
        case 28: base = 78; break;
        case 29: base = 82; break;
        case 30: base = 125; break;
        case 31: base = 227; break;
        case 32: base = 176; break;
        case 33: base = 171; break;
        case 34: base = 151; break;
        case 35: base = 103; break;
        case 36: base = 19; break;
        case 37: base = 144; break;
        case 38: base = 207; break;
        case 39: base = 196; break;
        case 40: base = 90; break;
        case 41: base = 127; break;
        case 42: base = 46; break;
        case 43: base = 76; break;
        case 44: base = 182; break;
        case 45: base = 89; break;
        case 46: base = 224; break;
        case 47: base = 236; break;
        case 48: base = 49; break;
        case 49: base = 239; break;
        case 50: base = 13; break;
        case 51: base = 251; break;
        case 52: base = 240; break;
        case 53: base = 130; break;
        case 54: base = 245; break;
        case 55: base = 57; break;
        case 56: base = 123; break;
        case 57: base = 54; break;
        case 58: base = 220; break;
        case 59: base = 52; break;
        case 60: base = 71; break;
        case 61: base = 44; break;
        case 62: base = 100; break;
        case 63: base = 161; break;
        case 64: base = 56; break;
        case 65: base = 181; break;
        case 66: base = 77; break;
        case 67: base = 72; break;
        case 68: base = 22; break;
        case 69: base = 223; break;
        case 70: base = 115; break;
        case 71: base = 26; break;
        case 72: base = 122; break;
        case 73: base = 47; break;
        case 74: base = 5; break;
        case 75: base = 159; break;
        case 76: base = 132; break;
        case 77: base = 190; break;
        case 78: base = 168; break;
        case 79: base = 34; break;
        case 80: base = 238; break;
        case 81: base = 165; break;
        case 82: base = 235; break;
        case 83: base = 249; break;
        case 84: base = 141; break;
        case 85: base = 25; break;
        case 86: base = 97; break;
        case 87: base = 28; break;
        case 88: base = 84; break;
        case 89: base = 138; break;
        case 90: base = 157; break;
        case 91: base = 135; break;
        case 92: base = 101; break;
        case 93: base = 185; break;
        case 94: base = 48; break;
        case 95: base = 216; break;
        case 96: base = 63; break;
        case 97: base = 39; break;
        case 98: base = 137; break;
        case 99: base = 94; break;
        case 100: base = 3; break;
        case 101: base = 91; break;
        case 102: base = 192; break;
        case 103: base = 200; break;
        case 104: base = 10; break;
        case 105: base = 111; break;
        case 106: base = 242; break;
        case 107: base = 193; break;
        case 108: base = 222; break;
        case 109: base = 14; break;
        case 110: base = 175; break;
        case 111: base = 243; break;
        case 112: base = 104; break;
        case 113: base = 85; break;
        case 114: base = 24; break;
        case 115: base = 212; break;
        case 116: base = 109; break;
        case 117: base = 206; break;
        case 118: base = 102; break;
        case 119: base = 119; break;
        case 120: base = 99; break;
        case 121: base = 155; break;
        case 122: base = 208; break;
        case 123: base = 148; break;
        case 124: base = 124; break;
        case 125: base = 120; break;
        case 126: base = 9; break;
        case 127: base = 195; break;
        case 128: base = 221; break;
        case 129: base = 60; break;
        case 130: base = 198; break;
        case 131: base = 58; break;
        case 132: base = 110; break;
        case 133: base = 70; break;
        case 134: base = 29; break;
        case 135: base = 136; break;
        case 136: base = 187; break;
        case 137: base = 253; break;
        case 138: base = 112; break;
        case 139: base = 126; break;
        case 140: base = 139; break;
        case 141: base = 180; break;
        case 142: base = 218; break;
        case 143: base = 81; break;
        case 144: base = 210; break;
        case 145: base = 87; break;
        case 146: base = 160; break;
        case 147: base = 169; break;
        case 148: base = 254; break;
        case 149: base = 167; break;
        case 150: base = 145; break;
        case 151: base = 170; break;
        case 152: base = 211; break;
        case 153: base = 35; break;
        case 154: base = 152; break;
        case 155: base = 80; break;
        case 156: base = 55; break;
        case 157: base = 113; break;
        case 158: base = 237; break;
        case 159: base = 255; break;
        case 160: base = 213; break;
        case 161: base = 83; break;
        case 162: base = 202; break;
        case 163: base = 37; break;
        case 164: base = 40; break;
        case 165: base = 128; break;
        case 166: base = 191; break;
        case 167: base = 232; break;
        case 168: base = 173; break;
        case 169: base = 8; break;
        case 170: base = 2; break;
        case 171: base = 11; break;
        case 172: base = 228; break;
        case 173: base = 36; break;
        case 174: base = 59; break;
        case 175: base = 194; break;
        case 176: base = 105; break;
        case 177: base = 108; break;
        case 178: base = 61; break;
        case 179: base = 177; break;
        case 180: base = 62; break;
        case 181: base = 215; break;
        case 182: base = 189; break;
        case 183: base = 33; break;
        case 184: base = 226; break;
        case 185: base = 149; break;
        case 186: base = 7; break;
        case 187: base = 247; break;
        case 188: base = 231; break;
        case 189: base = 114; break;
        case 190: base = 93; break;
        case 191: base = 31; break;
        case 192: base = 98; break;
        case 193: base = 150; break;
        case 194: base = 214; break;
        case 195: base = 107; break;
        case 196: base = 252; break;
        case 197: base = 147; break;
        case 198: base = 134; break;
        case 199: base = 140; break;
        case 200: base = 23; break;
        case 201: base = 174; break;
        case 202: base = 96; break;
        case 203: base = 230; break;
        case 204: base = 15; break;
        case 205: base = 68; break;
        case 206: base = 53; break;
        case 207: base = 6; break;
        case 208: base = 21; break;
        case 209: base = 234; break;
        case 210: base = 225; break;
        case 211: base = 75; break;
        case 212: base = 203; break;
        case 213: base = 133; break;
        case 214: base = 43; break;
        case 215: base = 201; break;
        case 216: base = 241; break;
        case 217: base = 92; break;
        case 218: base = 32; break;
        case 219: base = 153; break;
        case 220: base = 156; break;
        case 221: base = 65; break;
        case 222: base = 158; break;
        case 223: base = 117; break;
        case 224: base = 67; break;
        case 225: base = 86; break;
        case 226: base = 41; break;
        case 227: base = 116; break;
        case 228: base = 164; break;
        case 229: base = 197; break;
        case 230: base = 162; break;
        case 231: base = 219; break;
        case 232: base = 12; break;
        case 233: base = 64; break;
        case 234: base = 17; break;
        case 235: base = 51; break;
        case 236: base = 74; break;
        case 237: base = 30; break;
        case 238: base = 163; break;
        case 239: base = 143; break;
        case 240: base = 45; break;
        case 241: base = 172; break;
        case 242: base = 250; break;
        case 243: base = 178; break;
        case 244: base = 95; break;
        case 245: base = 166; break;
        case 246: base = 4; break;
        case 247: base = 118; break;
        case 248: base = 129; break;
        case 249: base = 183; break;
        case 250: base = 209; break;
        case 251: base = 131; break;
        case 252: base = 66; break;
        case 253: base = 186; break;
        case 254: base = 121; break;
        default: base = 88; break;
      }
      // The two masks come from the low and second bytes of seed ^ key, minus base, wrapped into
      // 0..255. For example, a byte of 16 with base 20 gives -4, which wraps to 252.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - base;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - base;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions each use their own mask. After each char, that mask is rotated
      // right by 3 within 8 bits (0x01 becomes 0x20) and XORed with the decoded char, so every
      // char depends on all earlier chars of the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char)(chars[pos] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char)(chars[pos] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable cause) throws T {
    // The unchecked cast leaves the original throwable unchanged. The declared RuntimeException
    // return lets callers write throw sneakyThrow(t), so the compiler treats the path as ending
    // there.
    throw (T) cause;
  }

  /**
   * Filled once by the static block; decrypt reads it by slot.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazily filled cache of decoded strings, the same length as the encoded table.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encoded string table from two packed sources at class load.
  static {
    // Room for twelve entries, matching the cache allocated at the end.
    String[] decoded = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Initial chunk length for the first source. After each chunk, the next length is read from
    // the char that follows it.
    char chunkLength = '\u001c';
    int offset = -1;
    int key = 89;
    boolean secondSource = false;
    while (!packed.isEmpty()) {
      // Starting at -1, the increment reaches 0 on the first pass. On later passes it steps past
      // the length char.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // Each char is XORed with key combined with a mask chosen by its position modulo 7.
        switch (pos % 7) {
          case 0:
            mask = 123;
            break;
          case 1:
            mask = 11;
            break;
          case 2:
            mask = 23;
            break;
          case 3:
            mask = 49;
            break;
          case 4:
            mask = 3;
            break;
          case 5:
            mask = 17;
            break;
          default:
            mask = 65;
            break;
        }
        chars[pos] = (char)(chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      // While chunks remain in the current source, the next length is read and the loop continues.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // When the first source runs out, the loop switches to the second source with its own
      // initial length and key; it stops once that one is done too.
      if (secondSource) {
        break;
      }
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u0010';
      offset = -1;
      key = 34;
      secondSource = true;
    }
    // The decoded entries become the table, and the cache starts empty.
    encryptedStrings = decoded;
    decryptedStrings = new String[12];
  }
}
