// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable

/** A page that knows its parent page and can take children. */
interface HierarchicalConfigurable : Configurable {
  fun getParentId(): String?
  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}
