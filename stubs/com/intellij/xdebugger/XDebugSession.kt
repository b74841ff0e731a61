// Stands in for the host IDE platform's debugger sessions (not the real thing): a session's frames are set by code,
// no debugger engine runs here.
package com.intellij.xdebugger

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.xdebugger.frame.XExecutionStack
import com.intellij.xdebugger.frame.XStackFrame
import com.intellij.xdebugger.frame.XSuspendContext
import java.util.concurrent.CopyOnWriteArrayList

interface XDebugSessionListener {
  fun stackFrameChanged() {}
}

/** A debugging session: where it is suspended and the frame the user looks at. */
class XDebugSession {
  private val listeners = CopyOnWriteArrayList<XDebugSessionListener>()

  var suspendContext: XSuspendContext = XSuspendContext(null)
    private set
  var currentStackFrame: XStackFrame? = null
    private set

  fun addSessionListener(listener: XDebugSessionListener, parentDisposable: Disposable) {
    listeners += listener
    Disposer.register(parentDisposable) { listeners -= listener }
  }

  /** Shows [frame] of [stack]; the listeners hear of it. */
  fun setCurrentStackFrame(stack: XExecutionStack, frame: XStackFrame) {
    suspendContext = XSuspendContext(stack)
    currentStackFrame = frame
    listeners.forEach { it.stackFrameChanged() }
  }
}

/** The debugged process of a session. */
open class XDebugProcess(val session: XDebugSession)
