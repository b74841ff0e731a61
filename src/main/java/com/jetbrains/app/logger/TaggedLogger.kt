package com.jetbrains.app.logger

/**
 * Prefixes the tags of every message it passes on to [base].
 */
internal class TaggedLogger(
  val base: Logger,
  val tags: List<String>,
) : Logger {
  override fun log(message: LogMessage) {
    base.log(message.copy(tags = tags + message.tags))
  }
}
