// Stands in for the host IDE platform's UI model builders (not the real thing).
package com.jetbrains.rd.ui.bedsl.dsl

/** The text as shown: without its mnemonic marker. */
fun String.getText(): String = replaceFirst(Regex("[&_](?=\\w)"), "")
