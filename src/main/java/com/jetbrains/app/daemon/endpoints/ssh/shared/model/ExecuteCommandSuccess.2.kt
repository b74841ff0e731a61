package com.jetbrains.app.daemon.endpoints.ssh.shared.model

/**
 * Runs the block once on a fresh Builder, then builds the result from it.
 */
fun ExecuteCommandSuccess(block: ExecuteCommandSuccess.Builder.() -> Unit): ExecuteCommandSuccess {
  val b = ExecuteCommandSuccess.Builder()
  b.block()
  return b.build()
}
