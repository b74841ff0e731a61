package com.intellij.ide.Y.u;

import javax.swing.JLabel;

/**
 * The arrow label that expands the subscription tips' description.
 */
class A extends JLabel {
}
