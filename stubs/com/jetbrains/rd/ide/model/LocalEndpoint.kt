// Stands in for the platform's generated protocol calls (not the real thing): unbound here, so they are answered in
// this JVM by the handler set on them.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IRdEndpoint
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

/** A call one side makes and the other answers; the caller reaches the handler through [handle]. */
open class LocalEndpoint<TReq, TRes> : IRdEndpoint<TReq, TRes> {
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  /** The scheduler the handler asked to run on, if any. */
  protected var handlerScheduler: IScheduler? = null
    private set

  override fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handlerScheduler = handlerScheduler
    this.handler = handler
  }

  override fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (TReq) -> TRes) {
    set(cancellationScheduler, handlerScheduler) { _, request -> RdTask<TRes>().apply { set(handler(request)) } }
  }

  val hasHandler: Boolean get() = handler != null

  fun handle(lifetime: Lifetime, request: TReq): RdTask<TRes> = checkNotNull(handler) { "No handler set" }(lifetime, request)
}
