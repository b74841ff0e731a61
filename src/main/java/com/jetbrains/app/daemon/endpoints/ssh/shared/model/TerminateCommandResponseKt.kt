/*
 * Builds a response by applying the block to a new Builder, then calling build.
 */
@file:JvmName("TerminateCommandResponseKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun TerminateCommandResponse(block: TerminateCommandResponse.Builder.() -> Unit): TerminateCommandResponse {
    val builder = TerminateCommandResponse.Builder()
    builder.block()
    return builder.build()
}
