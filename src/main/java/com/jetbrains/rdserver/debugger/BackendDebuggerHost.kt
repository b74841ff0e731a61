package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XExecutionStack
import com.intellij.xdebugger.frame.XStackFrame
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The debugging sessions one client is shown, and the ids its frames have on the protocol. */
class BackendDebuggerHost {
  val processes = ViewableMap<XDebugProcess, DebugProcessInfo>()
  private val frames = ConcurrentHashMap<Int, XStackFrame>()
  private val frameIds = ConcurrentHashMap<XStackFrame, Int>()
  private val nextFrameId = AtomicInteger()

  fun tryGetFrameById(frameId: Int): XStackFrame? = frames[frameId]

  /** The id of [frame] (of [stack], where it is known), given it on first use. */
  fun getOrCreateFrameId(stack: XExecutionStack?, frame: XStackFrame): Int {
    return frameIds.computeIfAbsent(frame) { nextFrameId.incrementAndGet().also { id -> frames[id] = it } }
  }

  /** While [followingLifetime] lasts, the frame the host's user shows in each session is shown to this client too. */
  fun followHost(followingLifetime: Lifetime) {
    processes.advise(followingLifetime, SyncGuestWithHostHandler(followingLifetime, this))
  }

  /** While [lifetime] lasts, the frame [whomSession] shows is shown in [whoSession], of the client of [whoHost]. */
  fun followGuest(lifetime: Lifetime, whomSession: CodeWithMeDebuggerSessionModel, whoHost: BackendDebuggerHost, whoSession: CodeWithMeDebuggerSessionModel) {
    whomSession.changeFrame.advise(lifetime, SyncGuestModelsFrameHandler(this, whoHost, whoSession))
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendDebuggerHost = session.getService(BackendDebuggerHost::class.java)!!

    /** A debugging session shown to the client: while it lasts, and its protocol model. */
    class DebugProcessInfo(val processLifetime: Lifetime, val model: CodeWithMeDebuggerSessionModel)
  }
}
