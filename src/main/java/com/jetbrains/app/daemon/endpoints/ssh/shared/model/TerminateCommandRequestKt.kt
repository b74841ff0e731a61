/*
 * Builds a request by running the block on a fresh Builder, then calling build.
 */
@file:JvmName("TerminateCommandRequestKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun TerminateCommandRequest(block: TerminateCommandRequest.Builder.() -> Unit): TerminateCommandRequest {
    val builder = TerminateCommandRequest.Builder()
    builder.block()
    return builder.build()
}
