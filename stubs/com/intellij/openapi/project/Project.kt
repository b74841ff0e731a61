// Stands in for the host IDE platform's project (not the real thing).
package com.intellij.openapi.project

import com.intellij.openapi.Disposable

/** An open project of the IDE. */
interface Project : Disposable {
  val name: String
  val isDisposed: Boolean
}
