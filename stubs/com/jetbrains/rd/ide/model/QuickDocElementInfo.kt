// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** The documentation of one element, as HTML. */
data class QuickDocElementInfo(val descriptionHtml: String?)
