package com.jetbrains.thinclient.exceptions

import com.jetbrains.thinclient.session.ConnectionErrorCode

/**
 * Failure of the client session that carries the [ConnectionErrorCode] reported to the connection state.
 */
abstract class ThinClientException(val errorCode: ConnectionErrorCode) : Exception() {
  abstract val errorMessage: String
}
