// Stands in for the host IDE platform's generated protocol model class (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Signal

/** A client's side of a debugging session: the frame (by its id) the client is to show. */
class CodeWithMeDebuggerSessionModel {
  val changeFrame = Signal<Int>()
}
