/*
 * Runs block on a fresh Builder, then builds; block must set levels.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

public inline fun LoggerLevels(block: LoggerLevels.Builder.() -> Unit): LoggerLevels = LoggerLevels.Builder().apply(block).build()
