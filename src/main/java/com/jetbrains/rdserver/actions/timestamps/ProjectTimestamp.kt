/*
 * Resolves a Project for action handling from an RdProjectId through the current client session's
 * project session. A companion-level state, shared by every instance, switches this lookup off
 * while it is non-null.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

class ProjectTimestamp(val projectId: RdProjectId) :
  ActionTimestamp<ProjectTimestampModel>(NAME, ProjectTimestampModel(projectId)) {
  override val data: Project? get() =
    if (state != null) {
      null
    }
    else {
      // Yields null when the current session has no project session for projectId.
      ClientSessionsUtil.getCurrentSession(application).getProjectSession(projectId)?.project
    }


  companion object {
    /**
     * The key's name is taken from CommonDataKeys.PROJECT.
     */
    val NAME: ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel> = ActionTimestampKey(CommonDataKeys.PROJECT.name)

    // While set, getData yields no project
    private var state: Array<String?>? = null

    /**
     * Affects all instances at once, and passing null restores the session lookup.
     */
    fun setState(state: Array<String?>?) {
      ProjectTimestamp.state = state
    }

    init {
      if (state != null) {
        setState(arrayOfNulls(3))
      }
    }
  }


}
