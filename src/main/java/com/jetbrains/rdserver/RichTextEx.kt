package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText

/** This text shown in the colour and font style of [attributes]. */
fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(this, attributes.fgColor, attributes.style)

/** The text in the default look. */
fun String.toRichAttributedText(): RichText = RichText(this, null, java.awt.Font.PLAIN)
