// Stands in for the host IDE platform's action event (not the real thing).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import java.awt.event.InputEvent

open class AnActionEvent(val inputEvent: InputEvent?, val place: String, val project: Project? = null,
                         val presentation: Presentation = Presentation())
