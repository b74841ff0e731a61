package com.jetbrains.thinclient.session.customization

import com.intellij.openapi.extensions.ExtensionPointName

/** Adjusts the client while it connects to a host; plug-ins register them, each runs in the client's connection scope. */
interface ClientCustomizer {
  suspend fun customize()

  companion object {
    private val EP_NAME = ExtensionPointName<ClientCustomizer>("com.jetbrains.thinclient.clientCustomizer")

    fun getExtensionPointName(): ExtensionPointName<ClientCustomizer> = EP_NAME
  }
}
