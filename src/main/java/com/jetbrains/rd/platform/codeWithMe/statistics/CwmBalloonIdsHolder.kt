/*
 * Reports balloon ids for usage statistics: each CommonNotifications.DisplayId value while the
 * lifecycle collector is enabled.
 */
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.rd.platform.codeWithMe.CommonNotifications

class CwmBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    // When the collector is disabled, takeIf gives null and orEmpty turns it into an empty list.
    return CommonNotifications.DisplayId.values()
      .takeIf { CodeWithMeLifecycleUsagesCollector.isEnabled }
      .orEmpty()
      .map { it.value }
  }
}
