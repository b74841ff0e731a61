// Stands in for the host IDE platform's extended product information (not the real thing).
package com.intellij.openapi.application.ex

import com.intellij.openapi.application.ApplicationInfo

abstract class ApplicationInfoEx : ApplicationInfo() {
  /** The id of the product's subscription form, or null when the product has none. */
  abstract fun getSubscriptionFormId(): String?

  abstract fun areSubscriptionTipsAvailable(): Boolean
}
