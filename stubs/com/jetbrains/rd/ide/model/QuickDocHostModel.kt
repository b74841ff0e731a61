// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdCall
import com.jetbrains.rd.framework.impl.RdCall
import java.util.concurrent.ConcurrentHashMap

/** The quick documentation calls the host answers. */
class QuickDocHostModel {
  val startQuickDocSession: IRdCall<SessionRequest, QuickDocSession> = RdCall()
}

private val models = ConcurrentHashMap<IProtocol, QuickDocHostModel>()

val IProtocol.quickDocHostModel: QuickDocHostModel get() = models.computeIfAbsent(this) { QuickDocHostModel() }
