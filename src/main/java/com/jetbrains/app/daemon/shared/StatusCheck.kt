package com.jetbrains.app.daemon.shared

/**
 * Outcome of a GET /status probe of the daemon.
 */
sealed interface StatusCheck {
    /**
     * The daemon answered with its process id.
     */
    data class Ok(val pid: Long) : StatusCheck

    /**
     * The daemon answered, but badly.
     */
    data object Error : StatusCheck

    /**
     * Nothing is listening.
     */
    data object NoResponse : StatusCheck
}
