// Stands in for the host IDE platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

data class PortPresentation(val name: String? = null, val description: String? = null)
