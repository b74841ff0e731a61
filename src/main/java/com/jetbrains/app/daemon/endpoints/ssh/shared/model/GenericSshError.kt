/*
 * Defines a serializable SshError that carries only a text message, stored under the serial name
 * "generic". Two instances are equal, and hash alike, exactly when their messages match. Callers
 * build one either through the constructor or through the top-level builder function, which runs a
 * configuration lambda on a Builder and then calls build().
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("generic")
@JsonClassDiscriminator("errorType")
class GenericSshError(
  @SerialName("message")
  val message: String,
) : SshError {
  override fun toString(): String = buildString {
    append("GenericSshError(")
    append("message=$message")
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GenericSshError) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    val result = message.hashCode()
    return result
  }

  class Builder {
    /**
     * build() throws UninitializedPropertyAccessException if the lambda never assigns this.
     */
    lateinit var message: String

    internal fun build(): GenericSshError {
      return GenericSshError(message = message)
    }
  }
}

@OptIn(ExperimentalContracts::class)
fun GenericSshError(block: GenericSshError.Builder.() -> Unit): GenericSshError {
  contract {
    // The contract lets callers initialize captured vals inside the lambda, because it promises
    // exactly one invocation.
    callsInPlace(block, InvocationKind.EXACTLY_ONCE)
  }
  val builder = GenericSshError.Builder()
  block(builder)
  return builder.build()
}
