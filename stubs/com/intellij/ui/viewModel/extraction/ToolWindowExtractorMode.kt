// Stands in for the host IDE platform's tool window modes for clients (not the real thing).
package com.intellij.ui.viewModel.extraction

/** How a host tool window reaches clients: mirrored as a tool window of their own, or not at all. */
enum class ToolWindowExtractorMode {
  MIRROR, DISABLED, UNSUPPORTED;

  val isUnsupported: Boolean get() = this == UNSUPPORTED
}
