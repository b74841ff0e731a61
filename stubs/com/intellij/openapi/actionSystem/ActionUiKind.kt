// Stands in for the host IDE platform's kinds of action UI (not the real thing): what actions are shown in.
package com.intellij.openapi.actionSystem

interface ActionUiKind {
  companion object {
    @JvmField val TOOLBAR: ActionUiKind = object : ActionUiKind {}
    @JvmField val POPUP: ActionUiKind = object : ActionUiKind {}
  }
}
