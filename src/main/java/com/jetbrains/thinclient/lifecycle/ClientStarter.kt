package com.jetbrains.thinclient.lifecycle

import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class ClientStarter {
  companion object {
    /** How long the client waits before it tries to connect again. */
    fun retryDelay(): Supplier<Duration> = Supplier { Integer.getInteger("thinclient.connection.retry.delay.ms", 1000).milliseconds }
  }
}
