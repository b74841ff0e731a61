// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.colors

/** Names a text style of the color scheme. */
data class TextAttributesKey(val externalName: String)
