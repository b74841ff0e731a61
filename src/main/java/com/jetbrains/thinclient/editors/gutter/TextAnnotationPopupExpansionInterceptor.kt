package com.jetbrains.thinclient.editors.gutter

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext

/**
 * The popup of an editor's text annotation (the annotate gutter) is made on the frontend for the line clicked: it is
 * expanded from its own children, without asking the backend.
 */
object TextAnnotationPopupExpansionInterceptor {
  /** The popup's actions when [place] is the text annotation popup, null anywhere else. */
  fun tryIntercept(context: DataContext, place: String, group: ActionGroup): List<AnAction>? {
    if (place != ActionPlaces.EDITOR_ANNOTATIONS_AREA_POPUP) return null
    return group.getChildren(null).toList()
  }
}
