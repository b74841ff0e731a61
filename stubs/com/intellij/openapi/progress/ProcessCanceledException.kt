// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException

/** Thrown when the running work was cancelled. */
class ProcessCanceledException : RuntimeException(), ControlFlowException
