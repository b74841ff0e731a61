package com.jetbrains.app.daemon.shared

/**
 * Process exit codes used by the daemon, its launcher and CLI tools.
 *
 * Naming of the exit codes:
 *
 *  `SUCCESS | FAILURE` - general ones
 *  `MAIN_..` - related to daemon-main
 *  `LAUNCHER_..` - related to daemon-launcher
 *  `CONNECTION_..` - failures while establishing connection to daemon-launcher/daemon-main
 *  `DE_..` - related to "Desktop Entry"
 */
class DaemonExitCode(val value: Int) {
  companion object {
    /**
     * Zero is the only success code; everything else is treated as a failure.
     */
    val SUCCESS = DaemonExitCode(0)

    // Non-classified errors
    val FAILURE = DaemonExitCode(100)
    val DE_ELEVATION_FAILURE = DaemonExitCode(101)

    // Daemon errors
    val MAIN_FAILURE = DaemonExitCode(80) //uncategorized
    val SECONDARY_INSTANCE = DaemonExitCode(81)
    val ELEVATED_PRIVILEGES = DaemonExitCode(82)
    val IDLE_EXIT = DaemonExitCode(83)
    val DIRECTORIES_FAILURE = DaemonExitCode(84)
    val SERVER_FAILURE = DaemonExitCode(85)

    // daemon-launcher errors
    val LAUNCHER_FAILURE = DaemonExitCode(40) //uncategorized
    val TOO_OLD = DaemonExitCode(42)
    val INSTALLATION_FAILURE = DaemonExitCode(43)
    val SECONDARY_INSTALLATION =
      DaemonExitCode(44)
    val SECONDARY_INSTANCE_INSTALLATION_FAILURE =
      DaemonExitCode(45)
    val LAUNCH_MAIN_FAILURE =
      DaemonExitCode(46) //launcher failed to start daemon-main application
    val MAIN_EXITED = DaemonExitCode(47)

    // CLI tool errors
    val INVALID_ARGS = DaemonExitCode(92)
    val UNKNOWN_LOCATION = DaemonExitCode(93)

    /**
     * Failed to establish connection with daemon process.
     */
    val CONNECTION_TIMEOUT = DaemonExitCode(94)
    val CONNECTION_ERROR = DaemonExitCode(95)
  }

  private fun name(): String {
    // Matches on the raw int, so two constants sharing a value would make the later branch
    // unreachable; keep every code distinct.
    return when (value) {
      SUCCESS.value -> "SUCCESS"
      FAILURE.value -> "FAILURE"
      DE_ELEVATION_FAILURE.value -> "DE_ELEVATION_FAILURE"

      MAIN_FAILURE.value -> "MAIN_FAILURE"
      SECONDARY_INSTANCE.value -> "SECONDARY_INSTANCE"
      ELEVATED_PRIVILEGES.value -> "ELEVATED_PRIVILEGES"
      IDLE_EXIT.value -> "IDLE_EXIT"
      DIRECTORIES_FAILURE.value -> "DIRECTORIES_FAILURE"
      SERVER_FAILURE.value -> "SERVER_FAILURE"

      LAUNCHER_FAILURE.value -> "LAUNCHER_FAILURE"
      TOO_OLD.value -> "TOO_OLD"
      INSTALLATION_FAILURE.value -> "INSTALLATION_FAILURE"
      SECONDARY_INSTALLATION.value -> "SECONDARY_INSTALLATION"
      SECONDARY_INSTANCE_INSTALLATION_FAILURE.value -> "SECONDARY_INSTANCE_INSTALLATION_FAILURE"
      LAUNCH_MAIN_FAILURE.value -> "LAUNCH_MAIN_FAILURE"
      MAIN_EXITED.value -> "MAIN_EXITED"

      INVALID_ARGS.value -> "INVALID_ARGS"
      UNKNOWN_LOCATION.value -> "UNKNOWN_LOCATION"

      CONNECTION_TIMEOUT.value -> "CONNECTION_TIMEOUT"

      CONNECTION_ERROR.value -> "CONNECTION_ERROR"

      else -> "UNKNOWN_EXIT_CODE"
    }
  }

  /**
   * Equality and hashing use only the numeric value, so DaemonExitCode(47) equals MAIN_EXITED and
   * works as a map key.
   */
  override fun equals(other: Any?): Boolean {
    return other is DaemonExitCode && this.value == other.value
  }

  override fun hashCode(): Int {
    return this.value
  }

  /**
   * Prints both the number and the name, e.g. "85 (SERVER_FAILURE)".
   */
  override fun toString(): String = "$value (${name()})"
}
