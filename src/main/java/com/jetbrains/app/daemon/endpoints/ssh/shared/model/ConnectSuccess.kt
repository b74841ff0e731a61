/*
 * Holds a successful connect result as one connection handle string, sent with the type "success".
 * Equality, hash code and toString depend only on that handle.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A connection was successfully established.
 */
@Serializable
@SerialName(value = "success")
@JsonClassDiscriminator(discriminator = "type")
class ConnectSuccess(
  @SerialName("connectionHandle")
  val connectionHandle: String
) : ConnectResponse {
  override fun toString(): String = buildString {
    append("ConnectSuccess(")
    append("connectionHandle=$connectionHandle")
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConnectSuccess) return false
    if (connectionHandle != other.connectionHandle) return false
    return true
  }

  override fun hashCode(): Int {
    val result = connectionHandle.hashCode()
    return result
  }

  class Builder {
    lateinit var connectionHandle: String

    /**
     * The handle is lateinit, so a builder block that never sets it throws
     * UninitializedPropertyAccessException when it is read here.
     */
    internal fun build() : ConnectSuccess = ConnectSuccess(connectionHandle = connectionHandle)
  }
}
