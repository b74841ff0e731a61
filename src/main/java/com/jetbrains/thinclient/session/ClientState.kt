package com.jetbrains.thinclient.session

import java.net.URI

/** The join link a client connects with, and how many attempts it makes before giving up. */
internal data class ClientState(val url: URI, private val attempts: ConnectionAttempts = ConnectionAttempts.fromSettings()) {
  fun state(): ConnectionAttempts = attempts

  /** The link the client follows now. */
  val currentUrlOrNull: URI? get() = url

  /** The host the link points at, as shown in messages. */
  fun address(): String = url.authority ?: url.toString()
}

/** How many times a connection is tried before the client gives up; zero or less means it never gives up. */
internal class ConnectionAttempts(private val count: Int) {
  fun attempts(): Int = count

  fun isUnlimited(): Boolean = count <= 0

  companion object {
    fun fromSettings(): ConnectionAttempts = ConnectionAttempts(Integer.getInteger("thinclient.connection.attempts", 3))
  }
}
