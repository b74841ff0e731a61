package com.intellij.ide.Y.u;

import com.intellij.ide.Y.u.Y.E;

import javax.swing.JPanel;

/**
 * The row at the left of the subscription tips dialog's buttons, made for the dialog's context; nothing in the files
 * reads what it was made from.
 */
final class Yw extends JPanel {
  Yw(E context, long key) {
  }
}
