// Stands in for the host IDE platform's generated diagnostics protocol model (not the real thing). Its ping is
// answered in this JVM, as the host answers it: with the time the ping carried.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdTask
import java.util.concurrent.ConcurrentHashMap

class CodeWithMeDiagnosticsModel {
  /** Sent with the sender's clock in milliseconds; answered with the same value. */
  val ping = ModelCall<Long, Long>().apply { set(null, null) { _, sentAt -> RdTask.fromResult(sentAt) } }
}

private val models = ConcurrentHashMap<IProtocol, CodeWithMeDiagnosticsModel>()

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel get() = models.computeIfAbsent(this) { CodeWithMeDiagnosticsModel() }
