// Stands in for the host IDE platform's dark theme palette (not the real thing): the colours the code names.
package com.intellij.ui

import java.awt.Color

object DarculaColors {
  @JvmField val BLUE: Color = Color(0x4F8FD8)
}
