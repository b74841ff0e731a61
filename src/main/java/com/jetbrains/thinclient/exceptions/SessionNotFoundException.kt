/*
 * Signals SESSION_NOT_FOUND through ThinClientException, and returns the caller's message or the
 * bundle text from both errorMessage and message.
 */
package com.jetbrains.thinclient.exceptions

import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.session.ConnectionErrorCode

class SessionNotFoundException(
    message: String? = null
) : ThinClientException(ConnectionErrorCode.SESSION_NOT_FOUND) {
    companion object {
        private const val messageKey = ""
    }

    /**
     * The bundle is looked up for every instance, even when a message is passed in.
     */
    private val defaultMessage = PlatformFrontendSplitBundle.message(messageKey)

    // Falls back to the localized default text when no message is given
    private val messageText = message ?: defaultMessage

    override val errorMessage: String
        get() = messageText

    override val message: String
        get() = errorMessage
}
