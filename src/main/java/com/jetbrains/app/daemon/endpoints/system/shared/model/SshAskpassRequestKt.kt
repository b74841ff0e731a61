/*
 * Runs block on a new Builder, then builds; block must assign sessionId and prompt.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

public inline fun SshAskpassRequest(block: SshAskpassRequest.Builder.() -> Unit): SshAskpassRequest =
    SshAskpassRequest.Builder().apply(block).build()
