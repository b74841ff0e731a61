/*
 * Builds a request by running the block on a fresh Builder, then calling build.
 */
@file:JvmName("ExecuteCommandRequestKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun ExecuteCommandRequest(block: ExecuteCommandRequest.Builder.() -> Unit): ExecuteCommandRequest {
    return ExecuteCommandRequest.Builder().apply(block).build()
}
