// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
