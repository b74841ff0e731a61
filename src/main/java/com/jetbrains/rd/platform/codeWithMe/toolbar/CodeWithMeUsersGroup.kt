package com.jetbrains.rd.platform.codeWithMe.toolbar

import com.jetbrains.codeWithMe.model.RdUserModel

/** How the session's users are named in its toolbar. */
object CodeWithMeUsersGroup {
  /** The user's name with [additionText] after it (in parentheses unless [bare]). */
  fun getNameWithInfo(user: RdUserModel, additionText: String?, bare: Boolean): String = when {
    additionText.isNullOrEmpty() -> user.name
    bare -> user.name + " " + additionText
    else -> user.name + " (" + additionText + ")"
  }

  /** What is said of the user beside the name: [userFeatures] (such as that the user is this one). */
  fun getAdditionText(user: RdUserModel, userFeatures: String?): String? = userFeatures
}
