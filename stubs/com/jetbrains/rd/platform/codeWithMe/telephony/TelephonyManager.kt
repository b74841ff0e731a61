// Stands in for the backend platform's call (telephony) manager (not the real thing): no call engine runs under this
// stand-in platform; a started call session carries no media, and its developer tools and call window are only
// marked as open.
package com.jetbrains.rd.platform.codeWithMe.telephony

import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal

/** A running call: its engine's developer tools can be opened. */
interface TelephonySession {
  /** Fires when a user's camera state changes. */
  val userEnabledCamera: ISignal<Unit>

  fun openDevTools()
}

/** A call session of the stand-in engine. */
class StandInTelephonySession : TelephonySession {
  override val userEnabledCamera = Signal<Unit>()
  var isDevToolsOpen = false
    private set
  var isCallWindowOpen = false
    internal set

  override fun openDevTools() {
    isDevToolsOpen = true
  }
}

class TelephonyManager(private val project: Project) {
  /** The project's call session, once one was started. */
  @Volatile
  var session: TelephonySession? = null
    private set

  fun canJoinCall(): Boolean = session != null

  /** Starts the project's call session, or gives the one that runs. */
  @Synchronized
  fun startSession(): TelephonySession = session ?: StandInTelephonySession().also { session = it }

  companion object {
    fun isAvailable(): Boolean = true

    fun getInstance(project: Project): TelephonyManager = project.service()
  }
}

/** Opens the project's call window. */
object OpenCallWindowAction {
  fun openCallWindow(project: Project) {
    val session = TelephonyManager.getInstance(project).session as? StandInTelephonySession
    if (session == null) Logger.getInstance(OpenCallWindowAction::class.java).info("No call in ${project.name}: no call window")
    else session.isCallWindowOpen = true
  }
}
