// Stands in for the platform's usage statistics of balloons (not the real thing).
package com.intellij.internal.statistic.collectors.fus.ui

/** Names the balloon display ids of a plug-in that the statistics may report. */
interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>
}
