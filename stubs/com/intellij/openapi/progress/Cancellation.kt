// Stands in for the host IDE platform's cancellation (not the real thing): nothing is cancelled from outside here.
package com.intellij.openapi.progress

object Cancellation {
  /** A section no cancellation reaches, until it is closed. */
  @JvmStatic fun withNonCancelableSection(): AutoCloseable = AutoCloseable {}
}
