// Stands in for the host IDE platform's generated connection protocol model (not the real thing): one for each
// protocol, kept in this JVM.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

class CodeWithMeConnectionExtModel {
  /** Whether the client's session on this connection runs. */
  val clientReady = Property(false)
}

private val models = ConcurrentHashMap<IProtocol, CodeWithMeConnectionExtModel>()

val IProtocol.codeWithMeConnectionExtModel: CodeWithMeConnectionExtModel
  get() = models.computeIfAbsent(this) { CodeWithMeConnectionExtModel() }
