package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/**
 * Message bundle of the client: texts by key from messages/PlatformFrontendSplitBundle; a key the bundle lacks is shown as is.
 */
object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

  private val bundle: ResourceBundle? by lazy {
    try { ResourceBundle.getBundle(BUNDLE) } catch (_: MissingResourceException) { null }
  }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: key
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
