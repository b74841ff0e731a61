/*
 * Builds a ConnectionInfo by applying the block to a new ConnectionInfo.Builder, then calling
 * build.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun ConnectionInfo(block: ConnectionInfo.Builder.() -> Unit) : ConnectionInfo = ConnectionInfo.Builder().apply(block).build()
