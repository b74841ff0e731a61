// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor

/** What an editor is for. */
enum class EditorKind { MAIN_EDITOR, DIFF }
