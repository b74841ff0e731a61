// Stands in for the host IDE platform's message bundle (not the real thing): formats the key with its arguments.
package com.intellij.ide

import java.text.MessageFormat

object IdeBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = if (params.isEmpty()) key else MessageFormat.format(key, *params)
}
