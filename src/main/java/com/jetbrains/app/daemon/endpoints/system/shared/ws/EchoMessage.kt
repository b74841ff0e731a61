/*
 * Closed set of two echo messages, each holding one text; the serial names "request" and
 * "response" mark the kind when encoded polymorphically.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface EchoMessage {
  @Serializable
  @SerialName("request")
  data class EchoRequest(val message: String) : EchoMessage

  @Serializable
  @SerialName("response")
  data class EchoResponse(val message: String) : EchoMessage
}
