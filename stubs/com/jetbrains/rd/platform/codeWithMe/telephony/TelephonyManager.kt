// Stands in for the backend platform's call (telephony) manager (not the real thing): no call engine
// runs under this stand-in platform, so calls are never available and a project has no call session.
package com.jetbrains.rd.platform.codeWithMe.telephony

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** A running call: its engine's developer tools can be opened. */
interface TelephonySession {
  fun openDevTools()
}

class TelephonyManager(private val project: Project) {
  /** The project's call session; none without a call engine. */
  val session: TelephonySession? = null

  fun canJoinCall(): Boolean = session != null

  companion object {
    fun isAvailable(): Boolean = false

    fun getInstance(project: Project): TelephonyManager = project.service()
  }
}

/** Opens the project's call window; there is none without a call engine. */
object OpenCallWindowAction {
  fun openCallWindow(project: Project): Unit = throw UnsupportedOperationException("No call window for ${project.name}: no call engine")
}
