/*
 * Builds a ConnectSuccess by applying the block to a new Builder, then building it.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

fun ConnectSuccess(block: ConnectSuccess.Builder.() -> Unit) : ConnectSuccess = ConnectSuccess.Builder().apply(block).build()
