// Stands in for the host IDE platform's telemetry scope (not the real thing).
package com.intellij.platform.diagnostic.telemetry

class Scope(val name: String)
