// Stand-in for the host IDE platform's generated protocol models (not the real thing): the action timestamps that
// name a project and the status bar of a file editor.
package com.jetbrains.rd.ide.model

data class RdFileEditorId(val value: Int)

class ProjectTimestampModel(val projectId: RdProjectId) : ActionTimestampModel()

class StatusBarTimestampModel(val fileEditorId: RdFileEditorId?) : ActionTimestampModel()
