// Stands in for the backend platform's wire statistics (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.stats.entity.data

/** The messages and bytes one protocol entity sent and received. */
class EntityStatisticsData {
  var messages: Long = 0
  var bytes: Long = 0
}
