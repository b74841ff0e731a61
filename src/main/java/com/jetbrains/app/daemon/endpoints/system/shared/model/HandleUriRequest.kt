/*
 * Serializable request that carries one URI under the JSON key "uri". It compares by value and has
 * a Builder that fails on build if uri was never set.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HandleUriRequest(
  @SerialName("uri")
  public val uri: String,
) {
  override fun toString(): String = buildString {
    append("HandleUriRequest(")
    append("uri=$uri")
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HandleUriRequest) return false
    if (uri != other.uri) return false
    return true
  }

  override fun hashCode(): Int {
    val result = uri.hashCode()
    return result
  }

  public class Builder() {
    public lateinit var uri: String

    /**
     * Reading uri here throws UninitializedPropertyAccessException if the builder block never
     * assigned it.
     */
    internal fun build(): HandleUriRequest = HandleUriRequest(uri = uri)
  }
}
