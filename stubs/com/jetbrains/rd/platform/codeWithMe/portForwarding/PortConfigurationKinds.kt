// Stands in for the host IDE platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

@JvmName("isGlobalForwardedPortFun")
fun PortConfiguration.isGlobalForwardedPort(): Boolean =
  this is PortConfiguration.TcpForwarding && !isPerClient && direction == PortDirectionType.DIRECT

@JvmName("isPerClientDirectForwardedPortFun")
fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean =
  this is PortConfiguration.TcpForwarding && isPerClient && direction == PortDirectionType.DIRECT

@JvmName("isPerClientReversedForwardedPortFun")
fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean =
  this is PortConfiguration.TcpForwarding && isPerClient && direction == PortDirectionType.REVERSED

@JvmName("isExposedPortFun")
fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.UrlExposure

val PortConfiguration.isGlobalForwardedPort: Boolean get() = isGlobalForwardedPort()
val PortConfiguration.isPerClientDirectForwardedPort: Boolean get() = isPerClientDirectForwardedPort()
val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = isPerClientReversedForwardedPort()
val PortConfiguration.isExposedPort: Boolean get() = isExposedPort()
