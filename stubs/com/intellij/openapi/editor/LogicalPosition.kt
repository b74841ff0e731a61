// Stands in for the host IDE platform's editor positions (not the real thing): a line and column in the text (logical)
// and on the screen (visual).
package com.intellij.openapi.editor

data class LogicalPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansForward: Boolean = false)

data class VisualPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansRight: Boolean = false)
