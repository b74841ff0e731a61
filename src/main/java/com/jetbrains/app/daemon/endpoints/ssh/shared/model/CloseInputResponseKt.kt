/*
 * Lets callers build a CloseInputResponse by setting success inside a block.
 */
@file:JvmName("CloseInputResponseKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun CloseInputResponse(block: CloseInputResponse.Builder.() -> Unit): CloseInputResponse =
    CloseInputResponse.Builder().apply(block).build()
