package com.jetbrains.thinclient.session

/**
 * Codes of the reasons a client connection ends, reported with the terminated connection state.
 */
enum class ConnectionErrorCode(val code: Int) {
  CONNECTION_PROBLEM(1),
  SESSION_NOT_FOUND(2),
  TWO_CLIENTS_DIFFERENT_NEW_UI(3),
  LAUNCHED_IN_OTHER_PROCESS(4),
}
