/*
 * DSL entry point that runs the block on a fresh Builder and then builds, so the block must set
 * both message and path.
 */
@file:JvmName("SshExecutableErrorKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

public fun SshExecutableError(block: com.jetbrains.app.daemon.endpoints.ssh.shared.model.SshExecutableError.Builder.() -> kotlin.Unit): com.jetbrains.app.daemon.endpoints.ssh.shared.model.SshExecutableError =
    SshExecutableError.Builder().apply(block).build()
