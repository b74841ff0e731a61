package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

/** The status bar an action of a client sees on the host: the client's own is not here; it names the project and the client's file editor. */
class BackendMockStatusBar(val project: Project, val currentEditor: FileEditor?) : StatusBar
