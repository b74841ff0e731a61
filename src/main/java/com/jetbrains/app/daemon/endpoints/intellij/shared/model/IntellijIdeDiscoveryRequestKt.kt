/*
 * Builds a request by applying the block to a new Builder and calling its internal build method.
 */
@file:JvmName("IntellijIdeDiscoveryRequestKt")

package com.jetbrains.app.daemon.endpoints.intellij.shared.model

@BuilderInference
@Suppress(
    names = ["RedundantVisibilityModifier"],
)
public fun IntellijIdeDiscoveryRequest(block: IntellijIdeDiscoveryRequest.Builder.() -> Unit): IntellijIdeDiscoveryRequest = 
  IntellijIdeDiscoveryRequest.Builder().apply(block)
    .build()
