package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/** Gives the documentation targets of a project's editors; a new target ends the host session of the one before. */
class ThinClientEditorDocumentationTargetProvider(val project: Project, parentLifetime: Lifetime = Lifetime.Eternal) {
  private val lifetimes = SequentialLifetimes(parentLifetime)

  val nextLifetime: Lifetime get() = lifetimes.next()

  fun documentationTarget(editorId: TextControlId, offset: Int): ThinClientDocumentationTarget =
    ThinClientDocumentationTarget(this, editorId, offset)
}
