// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.wm

interface ToolWindow {
  val id: String
}
