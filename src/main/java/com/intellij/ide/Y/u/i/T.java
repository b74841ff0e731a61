package com.intellij.ide.Y.u.i;

import javax.swing.JPanel;

/**
 * The toolbar panel of the subscription tips dialog.
 */
public class T extends JPanel {
}
