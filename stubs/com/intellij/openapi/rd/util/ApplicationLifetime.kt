// Stands in for the host IDE platform's lifetime of the application (not the real thing).
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.rd.createLifetime
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime

private val lifetimeKey = Key.create<Lifetime>("Application.lifetime")

/** A lifetime that ends when the application is disposed. */
val Application.lifetime: Lifetime
  @Synchronized get() = getUserData(lifetimeKey) ?: createLifetime().also { putUserData(lifetimeKey, it) }
