// Stands in for the platform's lifetime-bound message bus subscription (not the real thing).
package com.jetbrains.rd.platform.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

/** Subscribes [handler] to [topic] until [lifetime] ends. */
fun <L : Any> MessageBus.subscribe(lifetime: Lifetime, topic: Topic<L>, handler: L) {
  val disposable = Disposer.newDisposable()
  lifetime.onTermination { Disposer.dispose(disposable) }
  connect(disposable).subscribe(topic, handler)
}
