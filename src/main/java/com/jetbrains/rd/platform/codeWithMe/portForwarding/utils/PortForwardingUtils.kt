package com.jetbrains.rd.platform.codeWithMe.portForwarding.utils

import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.rd.util.reactive.IScheduler

// The connection's signals are handled on this scheduler from now on
fun RdConnection.setScheduler(scheduler: IScheduler) {
  this.scheduler = scheduler
}

fun RdPortState.readable(): String = socketAddress?.let { it.hostString + ":" + it.port } ?: "unbound"
