/*
 * Reports as balloon IDs the value of every HostNotifications.DisplayId constant, in their
 * declared order.
 */
package com.jetbrains.rdserver.statistics

import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.rdserver.ui.HostNotifications

class CwmHostBalloonIdsHolder : BalloonIdsHolder {
    override fun getBalloonIds(): List<String> {
        return HostNotifications.DisplayId.values().map { it.value }
    }
}
