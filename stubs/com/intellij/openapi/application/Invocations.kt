// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

/** Runs [block] later on the application's UI thread. */
fun invokeLater(block: () -> Unit) = ApplicationManager.getApplication().invokeLater(Runnable(block))
