/*
 * Reacts to debug-process map events by listening, for each added process, to its session's stack
 * frame changes and forwarding the selected frame as a host frame id to that process's model. The
 * listener is disposed when either the following lifetime or the process lifetime ends.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSessionListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.IViewableMap

class SyncGuestWithHostHandler(
  private val followingLifetime: Lifetime,
  private val host: BackendDebuggerHost) : (IViewableMap.Event<XDebugProcess, BackendDebuggerHost.Companion.DebugProcessInfo>) -> Unit {

  override fun invoke(event: IViewableMap.Event<XDebugProcess, BackendDebuggerHost.Companion.DebugProcessInfo>) {
    val key = event.key
    val info = event.newValueOpt
    // Events without a new value are skipped.
    info ?: return

    val lifetime = followingLifetime.intersect(info.processLifetime)
    key.session.addSessionListener(object : XDebugSessionListener {
      override fun stackFrameChanged() {
        //  Only frame changes made under the local client id are forwarded
        if (!ClientId.isCurrentlyUnderLocalId)
          return

        val frame = key.session.currentStackFrame ?: return
        // Both a current frame and an active execution stack are required, otherwise nothing is
        // fired.
        val stack = key.session.suspendContext.activeExecutionStack ?: return
        val frameId = host.getOrCreateFrameId(stack, frame)
        info.model.changeFrame.fire(frameId)
      }
    }, lifetime.createNestedDisposable())
  }
}
