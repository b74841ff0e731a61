// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.ui

/** A failed check of a dialog's input. */
class ValidationInfo(val message: String)
