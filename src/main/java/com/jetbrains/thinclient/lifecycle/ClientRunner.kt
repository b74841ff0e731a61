package com.jetbrains.thinclient.lifecycle

/** The link's session is the one this client already runs: there is nothing more to start. */
internal object ClientRunner : Startable {
  override suspend fun start() {}

  override fun describe(): String = "the running client"
}
