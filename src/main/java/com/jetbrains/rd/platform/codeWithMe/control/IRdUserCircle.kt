package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.codeWithMe.control.icons.coolIcon.CWMCoolUserWidget
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Color

/** A user's circle in the session's toolbar: its widget, the user it shows and whether that user is followed. */
interface IRdUserCircle {
  var state: Circle.CircleState
  val view: CWMCoolUserWidget
  val userModel: RdUserModel?

  /** Shows [userModel] (and its call state from [userProperties] while [lifetime] lasts). */
  fun update(userModel: RdUserModel, project: Project?, userProperties: RdUserProperties?, lifetime: Lifetime?)
}

object Circle {
  enum class CircleState { NORMAL, FOLLOWED, FULL_SYNC }
}

object CWMDrawingData {
  val toolTipForeground: Color = Color(0x80, 0x80, 0x80)
  val userColors: List<Color> = listOf(Color(0x3574F0), Color(0xE55230), Color(0x5FB865), Color(0xC94F97), Color(0xE5A023), Color(0x2AA1A1))
}

/** Each user has a colour of their own, chosen by their client. */
fun getBackgroundColor(user: RdUserModel): Color = CWMDrawingData.userColors[Math.floorMod(user.userId.value.hashCode(), CWMDrawingData.userColors.size)]

fun getForegroundColor(user: RdUserModel): Color = Color.WHITE
