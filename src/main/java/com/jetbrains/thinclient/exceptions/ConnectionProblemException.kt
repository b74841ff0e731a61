/*
 * Wraps caller-supplied text in a ThinClientException tagged CONNECTION_PROBLEM, and returns that
 * same text from both errorMessage and message.
 */
package com.jetbrains.thinclient.exceptions

import com.jetbrains.thinclient.session.ConnectionErrorCode

class ConnectionProblemException(
    private val messageText: String
) : ThinClientException(ConnectionErrorCode.CONNECTION_PROBLEM) {

    override val errorMessage: String
        get() = messageText

    override val message: String
        get() = errorMessage
}
