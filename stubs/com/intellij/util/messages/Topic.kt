// Stands in for the host IDE platform (not the real thing).
package com.intellij.util.messages

/** A channel of the message bus, named by its listener interface: two topics of one interface are one channel. */
data class Topic<L : Any>(val listenerClass: Class<L>)
