// Stands in for the host IDE platform's HTML editor kit builder (not the real thing): Swing's HTML kit with the given style sheet.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class HTMLEditorKitBuilder {
  private StyleSheet myStyleSheet;

  public HTMLEditorKitBuilder withStyleSheet(StyleSheet styleSheet) {
    myStyleSheet = styleSheet;
    return this;
  }

  public HTMLEditorKit build() {
    HTMLEditorKit kit = new HTMLEditorKit();
    if (myStyleSheet != null) {
      kit.setStyleSheet(myStyleSheet);
    }
    return kit;
  }
}
