package com.jetbrains.rdserver

import com.intellij.ide.IdeBundle

/** Message bundle of the plug-in: it ships no texts for it, so a key is shown as is with its arguments. */
object CodeWithMePluginBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = IdeBundle.message(key, *params)
}
