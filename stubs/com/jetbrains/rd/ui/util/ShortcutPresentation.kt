// Stands in for the host IDE platform's shortcut texts (not the real thing): Swing's key stroke texts.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { it.toString().replace("pressed ", "") }
