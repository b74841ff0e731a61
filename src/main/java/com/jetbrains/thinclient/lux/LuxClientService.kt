package com.jetbrains.thinclient.lux

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.stats.wire.WireStats

/** The client's side of the remote UI: the panels the host shows here and the statistics of their wire. */
class LuxClientService {
  /** The remote UI wire's statistics, when they are kept (none here). */
  val wireStats: WireStats? = null

  companion object {
    fun getInstance(): LuxClientService = ApplicationManager.getApplication().getService(LuxClientService::class.java)
  }
}
