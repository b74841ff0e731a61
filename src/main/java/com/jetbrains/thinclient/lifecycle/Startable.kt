package com.jetbrains.thinclient.lifecycle

/**
 * Represents a component that can be started and described.
 */
sealed interface Startable {
  /**
   * Starts this component.
   */
  suspend fun start()

  /**
   * Returns a description of this component.
   */
  fun describe(): String
}
