package com.intellij.ide.consent;

import com.intellij.ui.components.JBBox;

/**
 * The row that holds the consent page's option buttons.
 */
final class FillerBox extends JBBox {
  FillerBox(int axis) {
    super(axis);
    setOpaque(false);
  }
}
