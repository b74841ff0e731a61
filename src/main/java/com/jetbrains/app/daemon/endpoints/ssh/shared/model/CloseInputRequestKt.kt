/*
 * Lets callers build a CloseInputRequest by assigning builder fields inside a block.
 */
@file:JvmName("CloseInputRequestKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun CloseInputRequest(block: CloseInputRequest.Builder.() -> Unit): CloseInputRequest =
    CloseInputRequest.Builder().apply(block).build()
