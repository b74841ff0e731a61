// Stands in for the host IDE platform's string helpers (not the real thing).
package com.intellij.util.text

/** Null for an empty string, or also for a blank one when [nullizeSpaces]. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
