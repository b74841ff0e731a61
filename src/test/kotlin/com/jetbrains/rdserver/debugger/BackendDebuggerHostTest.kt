/*
 * Checks frame following between debugger hosts. A host following its host sees, on its model's
 * changeFrame signal, an id for each frame the host's user selects, but none for a guest's pick,
 * and tryGetFrameById maps that id back to the frame. Through followGuest, the same selection is
 * relayed to a follower host's model.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.codeWithMe.ClientId
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.frame.XExecutionStack
import com.intellij.xdebugger.frame.XStackFrame
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BackendDebuggerHostTest {
  @Test
  fun `a guest following the host is shown the frame the host's user picks, and passes it to its own followers`() {
    val guestHost = BackendDebuggerHost()
    val following = LifetimeDefinition()
    guestHost.followHost(following)
    val session = XDebugSession()
    val guestModel = CodeWithMeDebuggerSessionModel()
    // Registers a debug process of the session together with guestModel, so frame changes in that
    // session reach guestModel.
    guestHost.processes[XDebugProcess(session)] = BackendDebuggerHost.Companion.DebugProcessInfo(LifetimeDefinition(), guestModel)
    val shown = mutableListOf<Int>()
    guestModel.changeFrame.advise(following) { shown += it }

    val stack = XExecutionStack("main")
    val frame = XStackFrame()
    session.setCurrentStackFrame(stack, frame)
    ClientId.withClientId(ClientId("guest")) { session.setCurrentStackFrame(stack, XStackFrame()) } // a guest's own pick is not forwarded
    // Only the first setCurrentStackFrame, made without a guest client id, produced an id.
    assertEquals(1, shown.size)
    assertSame(frame, guestHost.tryGetFrameById(shown[0]))

    val followerHost = BackendDebuggerHost()
    val followerModel = CodeWithMeDebuggerSessionModel()
    guestHost.followGuest(following, guestModel, followerHost, followerModel)
    val followerShown = mutableListOf<Int>()
    followerModel.changeFrame.advise(following) { followerShown += it }
    session.setCurrentStackFrame(stack, frame)
    assertSame(frame, followerHost.tryGetFrameById(followerShown.single()))
    following.terminate()
  }
}
