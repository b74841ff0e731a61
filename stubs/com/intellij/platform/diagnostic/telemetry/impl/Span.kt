// Stands in for the platform's tracing (not the real thing): no traces are exported here, the block just runs.
package com.intellij.platform.diagnostic.telemetry.impl

inline fun <T> span(name: String, action: () -> T): T = action()
