// Stands in for the host IDE platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface ForwardedPort {
  val targetPortNumber: Int
  val counterpartPortNumber: Int
  val labels: Set<String>
  val configuration: PortConfiguration
  val presentation: PortPresentation

  /** The older name of a direct port's [targetPortNumber]: the port on the host. */
  val hostPortNumber: Int get() = targetPortNumber
}
