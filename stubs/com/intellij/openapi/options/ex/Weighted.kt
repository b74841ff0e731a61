// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options.ex

interface Weighted {
  fun getWeight(): Int
}
