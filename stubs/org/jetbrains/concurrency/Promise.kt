// Stands in for the host IDE platform's promises (not the real thing): a result that comes later, over a CompletableFuture.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture

interface Promise<T> {
  /** Runs [handler] with the result once there is one (at once if there is already). */
  fun onSuccess(handler: (T) -> Unit): Promise<T>

  /** Runs [handler] with the error once the promise fails or is cancelled. */
  fun onError(handler: (Throwable) -> Unit): Promise<T>
}

open class AsyncPromise<T> : Promise<T> {
  private val future = CompletableFuture<T>()

  fun setResult(result: T) {
    future.complete(result)
  }

  fun setError(error: Throwable) {
    future.completeExceptionally(error)
  }

  fun cancel() {
    future.cancel(false)
  }

  override fun onSuccess(handler: (T) -> Unit): Promise<T> = apply {
    future.whenComplete { result, error -> if (error == null) handler(result) }
  }

  override fun onError(handler: (Throwable) -> Unit): Promise<T> = apply {
    future.whenComplete { _, error -> if (error != null) handler(error) }
  }
}

object Promises {
  @JvmStatic fun <T> resolvedPromise(result: T): Promise<T> = AsyncPromise<T>().apply { setResult(result) }

  @JvmStatic fun <T> rejectedPromise(message: String): Promise<T> = AsyncPromise<T>().apply { setError(IllegalStateException(message)) }

  @JvmStatic fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().apply { cancel() }
}
