// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The UI thread's dispatcher, as Java-style callers name it. */
fun Dispatchers.getEDT(): CoroutineContext = EDT
