// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> com.intellij.openapi.application.Application.service(): T = getService(T::class.java)

/** The application's service, asked for from a coroutine. */
suspend inline fun <reified T : Any> com.intellij.openapi.application.Application.serviceAsync(): T = getService(T::class.java)
