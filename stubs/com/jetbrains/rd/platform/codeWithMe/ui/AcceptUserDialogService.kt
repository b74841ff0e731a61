// Stands in for the backend platform's maker of accept-user dialogs (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

class AcceptUserDialogService {
  fun createAcceptUserDialog(project: Project, userName: String, clientId: ClientId): CWMBaseAcceptUserDialog =
    CWMBaseAcceptUserDialog(project, userName, clientId)

  companion object {
    fun getInstance(): AcceptUserDialogService = service()
  }
}
