package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.IdeBundle

/** Message bundle of the unattended host: the plug-in ships no texts for it, so a key is shown as is with its arguments. */
object CodeWithMeUnattendedHostBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = IdeBundle.message(key, *params)
}
