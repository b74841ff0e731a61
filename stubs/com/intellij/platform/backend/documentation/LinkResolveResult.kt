// Stands in for the host IDE platform (not the real thing).
package com.intellij.platform.backend.documentation

/** What a link in documentation leads to. */
class LinkResolveResult private constructor(val target: DocumentationTarget) {
  companion object {
    @JvmStatic fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}
