// Stands in for the host IDE platform's notification panel (not the real thing): only its status kinds.
package com.intellij.ui

import java.awt.Color

open class EditorNotificationPanel {
  enum class Status(@JvmField val background: Color) { Info(Color(0xE6EEF7)), Success(Color(0xE6F3E6)), Warning(Color(0xFAF3E0)), Error(Color(0xFBE9E9)) }
}
