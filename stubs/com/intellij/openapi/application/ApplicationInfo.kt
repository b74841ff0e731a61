// Stands in for the host IDE platform's product information (not the real thing): the IDE's one descriptor.
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationInfoImpl

abstract class ApplicationInfo {
  companion object {
    @JvmStatic
    fun getInstance(): ApplicationInfo = ApplicationInfoImpl.getShadowInstance()
  }
}
