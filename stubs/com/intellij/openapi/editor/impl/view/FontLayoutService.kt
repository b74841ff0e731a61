// Stands in for the host IDE platform's editor text layout service (not the real thing): the one in use can be replaced.
package com.intellij.openapi.editor.impl.view

open class FontLayoutService {
  companion object {
    @Volatile
    private var instance = FontLayoutService()

    @JvmStatic
    fun getInstance(): FontLayoutService = instance

    @JvmStatic
    fun setInstance(service: FontLayoutService) {
      instance = service
    }
  }
}
