// Stands in for the host IDE platform's index-independent action (not the real thing).
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.AnAction

abstract class DumbAwareAction(text: String?) : AnAction(text) {
  constructor() : this(null)
}
