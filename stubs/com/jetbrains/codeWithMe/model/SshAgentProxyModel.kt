// Stands in for the host IDE platform's generated SSH agent protocol model (not the real thing). Its calls
// are answered in this JVM: the backend starts a call, the frontend's handler answers it on its scheduler. Its
// `ModelCall` is the call of the other stand-in models too.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdCall
import com.jetbrains.rd.framework.IRdTask
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.framework.impl.RpcTimeouts
import com.jetbrains.rd.ide.model.LocalEndpoint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.future.await

/** The process on the backend that asked the agent. */
class SshRequesterProcessInfo(val pid: Long, val executable: String, val fullCommandLine: String, val processTree: String?) {
  companion object {
    val UNKNOWN = SshRequesterProcessInfo(-1, "", "", null)
  }
}

class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo)

/** A call of the model: one side sets its handler, the other starts calls. */
class ModelCall<TReq, TRes> : LocalEndpoint<TReq, TRes>(), IRdCall<TReq, TRes> {
  /** Runs the handler on its scheduler; the future completes with its answer. */
  fun start(lifetime: Lifetime, request: TReq): CompletableFuture<TRes> {
    val answer = CompletableFuture<TRes>()
    check(hasHandler) { "No handler for the call" }
    val run: () -> Unit = {
      try {
        handle(lifetime, request).result.advise(lifetime) { result ->
          result?.let { runCatching { it.unwrap() }.fold({ value -> answer.complete(value) }, { e -> answer.completeExceptionally(e) }) }
        }
      }
      catch (e: Throwable) {
        answer.completeExceptionally(e)
      }
    }
    handlerScheduler?.queue(run) ?: run()
    return answer
  }

  /** Like rd's call: the task's result (success, cancellation or fault) is set on [responseScheduler]. */
  override fun start(lifetime: Lifetime, request: TReq, responseScheduler: IScheduler?): IRdTask<TRes> {
    val task = RdTask<TRes>()
    start(lifetime, request).whenComplete { value, error ->
      val cause = (error as? CompletionException)?.cause ?: error
      val result: RdTaskResult<TRes> = when (cause) {
        null -> RdTaskResult.Success(value)
        is CancellationException -> RdTaskResult.Cancelled()
        else -> RdTaskResult.Fault(cause)
      }
      val set = { task.result.set(result) }
      responseScheduler?.queue(set) ?: set()
    }
    return task
  }

  override fun start(request: TReq, responseScheduler: IScheduler?): IRdTask<TRes> = start(Lifetime.Eternal, request, responseScheduler)

  override fun sync(request: TReq, timeouts: RpcTimeouts?): TRes = start(Lifetime.Eternal, request).join()

  override suspend fun startSuspending(lifetime: Lifetime, request: TReq, responseScheduler: IScheduler?): TRes =
    start(lifetime, request).await()

  override suspend fun startSuspending(request: TReq, responseScheduler: IScheduler?): TRes = startSuspending(Lifetime.Eternal, request, responseScheduler)
}

class SshAgentProxyModel {
  val enabled = Property(false)
  val requestIdentities = ModelCall<RequestIdentitiesArg, List<SshKeyIdentity>>()
  val signRequest = ModelCall<SignRequestArg, SignRequestResult>()
}

private val models = ConcurrentHashMap<IProtocol, SshAgentProxyModel>()

val IProtocol.sshAgentProxyModel: SshAgentProxyModel get() = models.computeIfAbsent(this) { SshAgentProxyModel() }
