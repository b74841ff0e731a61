/*
 * A mouse handler bound to an ActionItem. A left-button press moves keyboard focus to the item. A
 * left-button click reads an object from a field and calls a method on it; both the field and the
 * method are looked up at run time through ArgArrays.
 */
package com.intellij.ide.dialogs;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

class ClickListener extends MouseAdapter {
  final ActionItem owner;

  ClickListener(ActionItem host) {
    super();
    this.owner = host;
  }

  @Override
  public void mousePressed(MouseEvent info) {
    if (SwingUtilities.isLeftMouseButton(info)) {
      ActionItem target = owner;
      target.requestFocus();
    }
  }

  @Override
  public void mouseClicked(MouseEvent mouse) {
    try {
      // The fixed seed selects the field and the method through ArgArrays. The seed XORed with a
      // constant is packed as the single call argument.
      long seed = 38162368851716L;
      long argSeed = seed ^ 0x29DEE5822EA7L;
      if (SwingUtilities.isLeftMouseButton(mouse)) {
        Object selection = ArgArrays.resolveField(7762196306127392208L, seed).get(this);
        Object[] invocationArgs = ArgArrays.pack(argSeed);
        Method activate = ArgArrays.resolveMethod(7762304178863886241L, seed);
        try {
          activate.invoke(selection, invocationArgs);
        } catch (InvocationTargetException e) {
          // Unwrapping lets the invoked method's own exception reach the caller instead of the
          // reflection wrapper.
          throw e.getTargetException();
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
