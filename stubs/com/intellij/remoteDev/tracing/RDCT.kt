// Stands in for the host IDE platform's remote development telemetry scope (not the real thing).
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

val RDCT: Scope = Scope("rdct")
