// Stands in for the backend platform's message bundle (not the real thing): formats the key with its arguments.
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.ide.IdeBundle

object CodeWithMePlatformBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = IdeBundle.message(key, *params)
}
