package com.jetbrains.rdserver.ui

/** The host's own notifications. */
object HostNotifications {
  /** The display ids of the host's balloons; no file shows a host balloon with its own display id. */
  enum class DisplayId {
    ;

    val value: String get() = name
  }
}
