package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ex.ProjectManagerEx
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.Key
import com.jetbrains.rd.platform.codeWithMe.connection.wire.HostSessionServer
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.toolWindow.BackendToolwindowUnsupportedNotificationTracker
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.security.SecureRandom
import java.util.HexFormat

/** The host running with no user at its screen: it listens for clients on one port and hands out the link to join. */
class UnattendedHostManager {
  companion object {
    private val logger = Logger.getInstance(UnattendedHostManager::class.java)
    private val instance = UnattendedHostManager()

    /** The client config path given with the project on the command line. */
    val UNATTENDED_HOST_PROJECT_LINK_KEY = Key.create<String?>("UnattendedHostManager.projectLink")

    /** Set by the unattended.trust.all.projects property. */
    val shouldTrustAllProjects: Boolean get() = System.getProperty("unattended.trust.all.projects").toBooleanWithNumerics() == true

    fun getInstance(): UnattendedHostManager = instance

    /** true/false, or a number where 0 is false; null for anything else. */
    fun String?.toBooleanWithNumerics(): Boolean? = this?.trim()?.let { it.toBooleanStrictOrNull() ?: it.toIntOrNull()?.let { n -> n != 0 } }

    /** [value] read as by [toBooleanWithNumerics], for callers that pass it as an argument. */
    @JvmName("parseBooleanWithNumerics")
    fun toBooleanWithNumerics(value: String?): Boolean? = value.toBooleanWithNumerics()
  }

  var isUnattendedMode = false
    private set

  private var sessionServer: HostSessionServer? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Binds the host's port on [address] (the loopback one if none), makes a new join token and lets clients in with it. */
  @Synchronized
  fun initUnattendedMode(address: InetAddress?, port: HostPort): UnattendedHostAddress {
    setUnattendedMode(true)
    sessionServer?.close()
    sessionServer = null
    val server = ServerSocket()
    try {
      server.bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.number))
    } catch (e: Throwable) {
      server.close()
      throw e
    }
    val token = HexFormat.of().formatHex(ByteArray(16).also { SecureRandom().nextBytes(it) })
    sessionServer = HostSessionServer(server, token)
    logger.info("Unattended host listens on ${server.localSocketAddress}")
    return UnattendedHostAddress(server.inetAddress.hostAddress to server.localPort)
  }

  /** Opens the project in the folder [projectPath] for the clients that join; its followers' tool window notice starts with it. */
  fun openProject(projectPath: String): ProjectImpl =
    ProjectManagerEx.getInstanceEx().loadAndOpenProject(Path.of(projectPath)).also { it.service<BackendToolwindowUnsupportedNotificationTracker>() }

  /** The link a client joins the host with, or null before [initUnattendedMode]. */
  @Synchronized
  fun remoteDevDirectLink(): String? {
    val session = sessionServer ?: return null
    return "tcp://${session.serverSocket.inetAddress.hostAddress}:${session.serverSocket.localPort}#${session.key}"
  }
}

/** Where the host listens: its address and port. */
class UnattendedHostAddress(val address: Pair<String, Int>)
