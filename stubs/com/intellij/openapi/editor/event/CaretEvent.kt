// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.event

import com.intellij.openapi.editor.Editor

class CaretEvent(val editor: Editor, val oldOffset: Int, val newOffset: Int)
