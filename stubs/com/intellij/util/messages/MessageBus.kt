// Stands in for the host IDE platform (not the real thing).
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Delivers calls on a topic's publisher to every subscriber of the topic, at once on the calling thread. */
class MessageBus {
  private val subscribers = ConcurrentHashMap<Topic<*>, CopyOnWriteArrayList<Any>>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    subscribers.computeIfAbsent(topic) { CopyOnWriteArrayList() } += handler
  }

  /** A connection whose subscriptions end when [parent] is disposed. */
  fun connect(parent: Disposable): MessageBusConnection = MessageBusConnection(this, parent)

  /** A connection that lasts until it is disconnected. */
  fun connect(): MessageBusConnection = connect(Disposer.newDisposable())

  internal fun unsubscribe(topic: Topic<*>, handler: Any) {
    subscribers[topic]?.remove(handler)
  }

  fun <L : Any> syncPublisher(topic: Topic<L>): L {
    val handler = InvocationHandler { proxy, method, args ->
      if (method.declaringClass == Any::class.java) return@InvocationHandler when (method.name) {
        "equals" -> proxy === args?.get(0)
        "hashCode" -> System.identityHashCode(proxy)
        else -> "publisher of " + topic.listenerClass.name
      }
      subscribers[topic]?.forEach { method.invoke(it, *(args ?: emptyArray())) }
      null
    }
    return topic.listenerClass.cast(Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass), handler))
  }
}

class MessageBusConnection internal constructor(private val bus: MessageBus, private val parent: Disposable) {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    bus.subscribe(topic, handler)
    Disposer.register(parent) { bus.unsubscribe(topic, handler) }
  }
}
