// Stands in for the host IDE platform (not the real thing).
package com.intellij.pom

/** Something an editor can be opened at. */
interface Navigatable {
  fun navigate(requestFocus: Boolean)

  fun canNavigateToSource(): Boolean
}
