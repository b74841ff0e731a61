/*
 * Holds a version string and a process id as a serializable value under the keys "version" and
 * "pid", compared field by field, with a mutable Builder that assembles one.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlin.properties.Delegates

@Serializable
class StatusResponse(
  @SerialName("version")
  val version: String,
  @SerialName("pid")
  val pid: Long,
) {
  override fun toString() = buildString {
    append("StatusResponse(")
    append("version=$version, ")
    append("pid=$pid")
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatusResponse) return false
    if (version != other.version) return false
    if (pid != other.pid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = version.hashCode()
    result = 31 * result + pid.hashCode()
    return result
  }

  class Builder {
    lateinit var version: String
    /**
     * Delegates.notNull makes reading pid before assignment throw IllegalStateException, as
     * lateinit does for version, so build needs both set first.
     */
    var pid by Delegates.notNull<Long>()
    internal fun build() = StatusResponse(version = version, pid = pid)
  }
}
