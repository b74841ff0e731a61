/*
 * Builds an ExecuteCommandError by running the block on a fresh Builder, then calling build().
 */
@file:JvmName("ExecuteCommandErrorKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun ExecuteCommandError(block: ExecuteCommandError.Builder.() -> Unit): ExecuteCommandError =
    ExecuteCommandError.Builder().also(block).build()
