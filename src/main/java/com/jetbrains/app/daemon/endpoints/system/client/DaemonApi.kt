package com.jetbrains.app.daemon.endpoints.system.client

import com.jetbrains.app.daemon.endpoints.system.shared.model.JetBrainsAppDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.LoggerLevels
import com.jetbrains.app.daemon.endpoints.system.shared.model.StatusResponse

/**
 * The system API of the daemon.
 */
interface DaemonApi {
  /**
   * Returns the status of the daemon.
   */
  suspend fun status(): StatusResponse

  /**
   * Says hello, optionally addressing the given name.
   */
  suspend fun hello(greetingName: String? = null): String

  /**
   * Returns the current logger levels.
   */
  suspend fun getLoggerLevels(): LoggerLevels

  /**
   * Sets the current logger levels.
   */
  suspend fun setLoggerLevels(request: LoggerLevels)

  /**
   * Alerts Daemon about new application on device.
   */
  suspend fun appDiscover(request: JetBrainsAppDiscoveryRequest)
}
