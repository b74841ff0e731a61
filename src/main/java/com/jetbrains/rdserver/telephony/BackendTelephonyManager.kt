package com.jetbrains.rdserver.telephony

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.telephony.TelephonyManager
import com.jetbrains.rd.platform.codeWithMe.telephony.TelephonySession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rdserver.followMe.FollowMeManager

/** The host's side of a project's call: it starts the call session and shows each guest's camera on the guest's circle. */
class BackendTelephonyManager(private val project: Project) : Disposable {
  val serviceLifetime = LifetimeDefinition()

  /** Starts the project's call with the session's [users]. */
  fun startSession(users: IViewableMap<ClientId, RdUserModel>): TelephonySession {
    val session = TelephonyManager.getInstance(project).startSession()
    users.advise(serviceLifetime, StartSessionUserCallback(FollowMeManager.getInstance(project), this, session))
    return session
  }

  override fun dispose() {
    serviceLifetime.terminate()
  }

  companion object {
    fun getInstance(project: Project): BackendTelephonyManager = project.service()
  }
}
