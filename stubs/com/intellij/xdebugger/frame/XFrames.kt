// Stands in for the host IDE platform's debugger frames (not the real thing).
package com.intellij.xdebugger.frame

/** A frame of a suspended thread's stack. */
open class XStackFrame

/** A suspended thread's stack. */
open class XExecutionStack(val displayName: String)

/** Where a session is suspended: the stack it shows. */
open class XSuspendContext(val activeExecutionStack: XExecutionStack?)
