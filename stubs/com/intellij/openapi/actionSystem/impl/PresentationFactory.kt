// Stands in for the host IDE platform's presentation factory (not the real thing): one presentation per action shown.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import java.util.concurrent.ConcurrentHashMap

class PresentationFactory {
  private val presentations = ConcurrentHashMap<AnAction, Presentation>()

  fun getPresentation(action: AnAction): Presentation = presentations.computeIfAbsent(action) { Presentation().apply { text = it.text } }
}
