package com.jetbrains.rdserver.portForwarding

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import java.util.concurrent.ConcurrentHashMap

/** The host ports forwarded for a project from the port forwarding tab (a project service). */
class PerProjectPortForwardingPersistentManager {
  private val ports: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  val projectPorts: Set<Int> get() = ports

  fun addProjectPort(port: ForwardedPort) {
    ports += port.hostPortNumber
  }

  fun removeProjectPort(port: ForwardedPort) {
    ports -= port.hostPortNumber
  }

  companion object {
    fun getInstance(project: Project): PerProjectPortForwardingPersistentManager = project.service()
  }
}
