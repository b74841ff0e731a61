// Stands in for the host IDE platform's read actions (not the real thing).
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.awt.EventQueue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

class ReadAction {
  companion object {
    /** A read computation run in the background; it is dropped once it has expired. */
    @JvmStatic
    fun <T> nonBlocking(task: () -> T): NonBlockingReadAction<T> = NonBlockingReadAction(task, emptyList(), null)
  }
}

/** A background read computation: this stand-in takes no read lock (its documents are always committed). */
class NonBlockingReadAction<T> internal constructor(
  private val task: () -> T,
  private val expirations: List<() -> Boolean>,
  private val uiFinish: ((T) -> Unit)?,
) {
  private val expired: Boolean get() = expirations.any { it() }

  fun expireWhen(condition: () -> Boolean) = NonBlockingReadAction(task, expirations + condition, uiFinish)

  fun withDocumentsCommitted(project: Project) = this

  fun finishOnUiThread(modality: ModalityState, finish: (T) -> Unit) = NonBlockingReadAction(task, expirations, finish)

  fun submit(executor: Executor): CompletableFuture<T> {
    val future = CompletableFuture<T>()
    executor.execute {
      if (expired) return@execute future.cancel(false).let {}
      val result = try { task() } catch (e: Throwable) { future.completeExceptionally(e); return@execute }
      val finish = uiFinish ?: return@execute future.complete(result).let {}
      EventQueue.invokeLater {
        if (expired) future.cancel(false) else { finish(result); future.complete(result) }
      }
    }
    return future
  }
}
