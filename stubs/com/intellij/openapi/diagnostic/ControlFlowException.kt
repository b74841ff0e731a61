// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.diagnostic

/** An exception that steers control flow and is not an error to log. */
interface ControlFlowException
