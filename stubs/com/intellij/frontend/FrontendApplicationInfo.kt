// Stands in for the platform's frontend kind (not the real thing).
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  data class RemoteDev(val isUnattended: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  val frontendTypeDataKey: Key<FrontendType> = Key.create("frontendType")
}
