// Stands in for the host IDE platform's application lifecycle listener (not the real thing).
package com.intellij.ide

/** Told about the steps of the application's start. */
interface AppLifecycleListener {
  companion object {
    @JvmField val TOPIC: com.intellij.util.messages.Topic<AppLifecycleListener> = com.intellij.util.messages.Topic(AppLifecycleListener::class.java)
  }

  fun appFrameCreated(commandLineArgs: List<String>) {}
}
