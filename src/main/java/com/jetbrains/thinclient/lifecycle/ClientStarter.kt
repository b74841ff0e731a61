package com.jetbrains.thinclient.lifecycle

import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The session is hosted by another build ([hostBuild]) than this client's ([clientBuild]): a client of that build joins it. */
internal class ClientStarter(val clientBuild: String, val hostBuild: String) : Startable {
  override suspend fun start() = throw UnsupportedOperationException("A client of build $hostBuild has to join this session")

  override fun describe(): String = "a client of build $hostBuild"

  companion object {
    /** How long the client waits before it tries to connect again. */
    fun retryDelay(): Supplier<Duration> = Supplier { Integer.getInteger("thinclient.connection.retry.delay.ms", 1000).milliseconds }
  }
}
