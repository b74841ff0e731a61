// Stands in for the host IDE platform's completion lookup element (not the real thing).
package com.intellij.codeInsight.lookup

/** One item of a completion list. */
abstract class LookupElement
