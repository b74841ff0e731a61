// Stands in for the host IDE platform's product descriptor (not the real thing): the IDE that stands in here has no
// subscription form, so it offers no subscription tips.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ex.ApplicationInfoEx

class ApplicationInfoImpl private constructor() : ApplicationInfoEx() {
  override fun getSubscriptionFormId(): String? = null

  override fun areSubscriptionTipsAvailable(): Boolean = false

  companion object {
    private val instance = ApplicationInfoImpl()

    /** The descriptor, also before the application is up. */
    @JvmStatic
    fun getShadowInstance(): ApplicationInfoImpl = instance
  }
}
