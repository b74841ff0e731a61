package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

/** The pings the widget shows: straight over the wire, and through the UI thread. */
enum class PingKind {
  DIRECT,
  UI;

  val description: String get() = name
}
