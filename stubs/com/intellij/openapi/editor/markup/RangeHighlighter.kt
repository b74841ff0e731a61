// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.markup

import com.intellij.openapi.util.UserDataHolder

/** A highlighted range of an editor's text. */
interface RangeHighlighter : UserDataHolder
