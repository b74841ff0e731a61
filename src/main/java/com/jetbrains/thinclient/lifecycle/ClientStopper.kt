package com.jetbrains.thinclient.lifecycle

/** The link cannot be joined by this client: the client stops joining links instead. */
internal object ClientStopper : Startable {
  override suspend fun start() {}

  override fun describe(): String = "no client for the link"
}
