// Stands in for the host IDE platform's progress indicator (not the real thing).
package com.intellij.openapi.progress

/** The progress of a running task. */
interface ProgressIndicator
