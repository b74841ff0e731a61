/*
 * DSL entry point that applies the block to a new Builder and then builds, so the block must
 * assign message or build throws.
 */
@file:JvmName("SshExecutableMissingErrorKt")

package com.jetbrains.app.daemon.endpoints.ssh.shared.model

public fun SshExecutableMissingError(block: com.jetbrains.app.daemon.endpoints.ssh.shared.model.SshExecutableMissingError.Builder.() -> kotlin.Unit): com.jetbrains.app.daemon.endpoints.ssh.shared.model.SshExecutableMissingError =
    SshExecutableMissingError.Builder().apply(block).build()
