package com.jetbrains.rdserver.statistics

import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.rdserver.ui.HostNotifications

class CwmHostBalloonIdsHolder : BalloonIdsHolder {
    override val balloonIds: List<String>
        get() {
            return HostNotifications.DisplayId.values().map { it.value }
        }
}
