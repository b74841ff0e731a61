package com.jetbrains.rd.platform.codeWithMe.users

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** The users of a project's shared session: whether the session is on, and the users who follow this one. */
class UserManager {
  val sessionEnabled = Property(false)
  val followers = ViewableList<RdUserModel>()

  companion object {
    fun getInstance(project: Project): UserManager = project.service()
  }
}
