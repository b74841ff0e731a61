/*
 * Runs the block on a fresh Builder, then builds a StatusResponse from it.
 */
@file:JvmName("StatusResponseKt")

package com.jetbrains.app.daemon.endpoints.system.shared.model

fun StatusResponse(block: StatusResponse.Builder.() -> Unit) = StatusResponse.Builder().apply(block).build()
