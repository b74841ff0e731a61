/*
 * Severity levels ordered most severe first, which PrintStreamLogger's level comparison relies on.
 */
package com.jetbrains.app.logger

enum class Level(internal val key: String) {
  ERROR("ERR"),
  WARN("WRN"),
  INFO("INF"),
  DEBUG("DBG"),
  TRACE("TRC"),
}
