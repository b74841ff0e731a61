// Stands in for the host IDE platform's kinds of action UI (not the real thing): what an expansion is shown in.
package com.intellij.openapi.actionSystem

interface ActionUiKind {
  companion object {
    @JvmField val POPUP: ActionUiKind = object : ActionUiKind {}
  }
}
