package com.jetbrains.thinclient.session.exceptions

import com.jetbrains.thinclient.exceptions.ThinClientException
import com.jetbrains.thinclient.session.ConnectionErrorCode

/** The server behind the join link answered with an error; trying again will not help. */
class ConnectionErrorException(override val errorMessage: String) : ThinClientException(ConnectionErrorCode.CONNECTION_PROBLEM) {
  override val message: String get() = errorMessage
}

/** Every attempt to connect to [address] failed. */
class ConnectionFailedException(val address: String, val attempts: Int) : ThinClientException(ConnectionErrorCode.CONNECTION_PROBLEM) {
  override val errorMessage: String get() = "Could not connect to $address in $attempts attempts"
  override val message: String get() = errorMessage
}

/** The connection to the host went away while it was being set up. */
class ConnectionLostException(message: String) : Exception(message)
