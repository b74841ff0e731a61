// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import java.awt.EventQueue
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The UI thread's dispatcher: the AWT event queue. */
@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineContext get() = edtDispatcher

private val edtDispatcher = Executor { EventQueue.invokeLater(it) }.asCoroutineDispatcher()

/** Which modal dialogs may be open while UI work runs. */
class ModalityState private constructor(private val name: String) {
  companion object {
    private val ANY = ModalityState("any")

    @JvmStatic
    fun any(): ModalityState = ANY

    /** No modal dialog is tracked here: UI work may run under any. */
    @JvmStatic
    fun current(): ModalityState = ANY

    private val NON_MODAL = ModalityState("nonModal")

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL
  }

  override fun toString(): String = name
}

/** Carries the modality into a coroutine. */
class ModalityStateElement(val state: ModalityState) : AbstractCoroutineContextElement(ModalityStateElement) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)
