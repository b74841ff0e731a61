// Stands in for the host IDE platform's remote development links (not the real thing): the link's parameters as
// a URL query behind a base address that a setting names (-Dremotedev.link.http / -Dremotedev.link.client).
package com.intellij.remoteDev.util

import java.net.URLEncoder

/** Where a client finds a project over SSH: the IDE's home on the host, the project, and the SSH login. */
class SshLinkConnectionDetails(val idePath: String, val projectPath: String, val host: String, val port: Int, val user: String) {
  fun toParams(): Map<String, String> =
    mapOf("idePath" to idePath, "projectPath" to projectPath, "host" to host, "port" to port.toString(), "user" to user)
}

object RemoteDevProtocolUtil {
  /** A web link that opens the project over SSH. */
  fun createHttpUrl(params: Map<String, String>): String =
    System.getProperty("remotedev.link.http", "http://localhost/ssh") + "#" + params.toQuery()

  /** A link for the desktop client that opens the project over SSH. */
  fun createGatewayUrl(params: Map<String, String>): String =
    System.getProperty("remotedev.link.client", "remotedev://ssh") + "#" + params.toQuery()

  private fun Map<String, String>.toQuery(): String =
    entries.joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, Charsets.UTF_8) }
}
