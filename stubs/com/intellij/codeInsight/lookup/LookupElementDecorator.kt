// Stands in for the host IDE platform's decorated lookup element (not the real thing).
package com.intellij.codeInsight.lookup

/** A completion item that wraps [delegate] and shows it differently. */
open class LookupElementDecorator<T : LookupElement>(val delegate: T) : LookupElement()
