// Stands in for the host IDE platform's coroutine helpers (not the real thing).
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.Job

/** Cancels the job when [disposable] is disposed. */
fun Job.cancelOnDispose(disposable: Disposable) {
  Disposer.register(disposable) { cancel() }
}
