// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationImpl

object ApplicationManager {
  private var application: Application = ApplicationImpl()

  @JvmStatic
  fun getApplication(): Application = application

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }
}
