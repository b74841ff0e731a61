// Stands in for the host IDE platform's embedded browser (not the real thing): only its panel's type.
package com.intellij.ui.jcef

import javax.swing.JPanel

class JBCefBrowser {
  /** The panel the browser draws in. */
  class MyPanel : JPanel()
}
