/*
 * Maps a frame id from whomHost to whoHost's id for the same frame and fires it on whoSession's
 * changeFrame signal.
 */
package com.jetbrains.rdserver.debugger

import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel

class SyncGuestModelsFrameHandler(
  private val whomHost: BackendDebuggerHost,
  private val whoHost: BackendDebuggerHost,
  private val whoSession: CodeWithMeDebuggerSessionModel) : (Int) -> Unit {

  override fun invoke(whomFrameId: Int) {
    // Frame ids that whomHost cannot resolve are ignored.
    val frame = whomHost.tryGetFrameById(whomFrameId) ?: return
    val whoFrameId = whoHost.getOrCreateFrameId(null, frame)
    whoSession.changeFrame.fire(whoFrameId)
  }
}
