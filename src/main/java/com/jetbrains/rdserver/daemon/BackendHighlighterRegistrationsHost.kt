package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

/** The protocol form of a text style key: the client looks the style up in its own scheme by name. */
fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)

object BackendHighlighterRegistrationsHost {
  /** Highlighter properties for a range styled by [key]: it grows with text typed at neither end. */
  fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(isGreedyToLeft = false, isGreedyToRight = false)
}
