// Stands in for the host IDE platform's common message bundle (not the real thing): formats the key with its arguments.
package com.intellij

import com.intellij.ide.IdeBundle

object CommonBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = IdeBundle.message(key, *params)

  @JvmStatic fun getCancelButtonText(): String = "Cancel"
}
