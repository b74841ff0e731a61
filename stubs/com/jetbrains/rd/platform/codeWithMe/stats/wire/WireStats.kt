// Stands in for the backend platform's wire statistics (not the real thing): counts kept per protocol entity.
package com.jetbrains.rd.platform.codeWithMe.stats.wire

import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.platform.codeWithMe.stats.entity.data.EntityStatisticsData
import java.util.concurrent.ConcurrentHashMap

/** What a wire's statistics are kept for. */
enum class WireStatsMode { Off, PerEntity }

/** A wire's statistics: in [WireStatsMode.PerEntity] mode, one record per entity. */
class WireStats(private val mode: WireStatsMode) {
  private val entities = ConcurrentHashMap<RdId, EntityStatisticsData>()

  fun mode(): WireStatsMode = mode

  fun statisticsFor(id: RdId): EntityStatisticsData = entities.computeIfAbsent(id) { EntityStatisticsData() }
}
