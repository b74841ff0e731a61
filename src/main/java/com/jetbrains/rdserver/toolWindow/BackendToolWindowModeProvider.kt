package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode

/** How a host tool window reaches the clients of a project: mirrored when a client has a tool window of its id. */
internal object BackendToolWindowModeProvider {
  fun getBackendToolWindowMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    val manager = ToolWindowManager.getInstance(session.project) as? BackendServerToolWindowManager
    return if (manager?.hasClientToolWindow(id) == true) ToolWindowExtractorMode.MIRROR else ToolWindowExtractorMode.UNSUPPORTED
  }
}
