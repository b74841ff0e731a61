// Stands in for the host IDE platform's style sheet helpers (not the real thing): Swing style sheets from CSS text.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  /** A new style sheet over Swing's default HTML rules. */
  public static StyleSheet getDefaultStyleSheet() {
    StyleSheet styleSheet = new StyleSheet();
    styleSheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
    return styleSheet;
  }

  /** A style sheet holding the given CSS rules. */
  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet styleSheet = new StyleSheet();
    styleSheet.addRule(css);
    return styleSheet;
  }
}
