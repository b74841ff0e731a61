/*
 * Constants for the update endpoint and an environment variable name; the host is read once from
 * the environment, falling back to the default.
 */
package com.jetbrains.app.daemon.shared.updates

const val DEFAULT_JETBRAINS_DAEMON_UPDATE_HOST: String = "https://updates-check.example"
const val JETBRAINS_DAEMON_UPDATE_QUERY: String = "/userland/api/v1/check_for_updates"
const val JETBRAINS_DAEMON_UPDATE_INITIAL_DELAY_SECONDS: String = "JETBRAINS_DAEMON_UPDATE_INITIAL_DELAY_SECONDS"

val daemonUpdateHost: String = System.getenv("JETBRAINS_DAEMON_UPDATE_HOST") ?: DEFAULT_JETBRAINS_DAEMON_UPDATE_HOST
