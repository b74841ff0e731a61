/*
 * Serializable request that names a process id and its install directory under the JSON keys "pid"
 * and "installDirectory". Equality and hashing use both fields, and the Builder allows them to be
 * set in any order before build.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class JetBrainsAppDiscoveryRequest(
  @SerialName("pid")
  public val pid: kotlin.Long,
  @SerialName("installDirectory")
  public val installDirectory: String,
) {
  override fun toString(): String = buildString {
    append("JetBrainsAppDiscoveryRequest(")
    append("pid=$pid, ")
    append("installDirectory=$installDirectory")
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JetBrainsAppDiscoveryRequest) return false
    if (pid != other.pid) return false
    if (installDirectory != other.installDirectory) return false
    return true
  }

  override fun hashCode(): Int {
    var result = pid.hashCode()
    // Mixes in installDirectory with a factor of 31, so a pid of 7 contributes 31 * 7 = 217 before
    // the directory's hash is added.
    result = 31 * result + installDirectory.hashCode()
    return result
  }

  public class Builder() {
    /**
     * Delegates.notNull makes build throw IllegalStateException when pid was never set.
     */
    public var pid: kotlin.Long by kotlin.properties.Delegates.notNull()

    public lateinit var installDirectory: String

    internal fun build(): JetBrainsAppDiscoveryRequest = JetBrainsAppDiscoveryRequest(
        pid = pid,
        installDirectory = installDirectory
        )
  }
}
