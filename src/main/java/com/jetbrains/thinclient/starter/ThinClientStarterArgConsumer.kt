package com.jetbrains.thinclient.starter

import com.intellij.openapi.extensions.ExtensionPointName
import kotlinx.coroutines.CoroutineScope

/** Takes the client's command line argument named [argName] before the link is joined; plug-ins register them. */
interface ThinClientStarterArgConsumer {
  val argName: String

  fun consume(value: String, scope: CoroutineScope?)

  companion object {
    val EP = ExtensionPointName<ThinClientStarterArgConsumer>("com.jetbrains.thinclient.starterArgConsumer")
  }
}
