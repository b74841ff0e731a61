package com.jetbrains.rdserver.ports

/** The port the host listens on for clients. */
sealed class HostPort {
  /** The port number to bind; 0 lets the system pick a free one. */
  abstract val number: Int
}

/** No port was asked for: the host takes a free one. */
class DefaultHostPort private constructor() : HostPort() {
  override val number: Int get() = 0

  companion object {
    val INSTANCE = DefaultHostPort()
  }
}

/** The port given on the command line. */
class FixedHostPort(override val number: Int) : HostPort()
