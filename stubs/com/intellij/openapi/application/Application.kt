// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import com.intellij.openapi.Disposable

interface Application : Disposable, com.intellij.openapi.util.UserDataHolder {
  val isHeadlessEnvironment: Boolean
  val isUnitTestMode: Boolean
  val isDispatchThread: Boolean
  fun invokeLater(runnable: Runnable)
  fun invokeAndWait(runnable: Runnable)
  fun executeOnPooledThread(runnable: Runnable): java.util.concurrent.Future<*>
  fun <T : Any> getService(serviceClass: Class<T>): T
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean)
  /** The application's message bus: one for the JVM. */
  val messageBus: com.intellij.util.messages.MessageBus get() = applicationMessageBus
}

private val applicationMessageBus = com.intellij.util.messages.MessageBus()
