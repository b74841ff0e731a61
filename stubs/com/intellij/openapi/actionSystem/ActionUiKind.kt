// Stands in for the host IDE platform's kinds of action UI (not the real thing).
package com.intellij.openapi.actionSystem

enum class ActionUiKind { TOOLBAR }
