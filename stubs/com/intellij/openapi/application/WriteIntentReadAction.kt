// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

/** Runs [action] holding the write-intent lock; the stand-in has no model lock and runs it at once. */
inline fun <T> writeIntentReadAction(action: () -> T): T = action()
