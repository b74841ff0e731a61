// Stands in for the host IDE platform's telemetry manager (not the real thing): meters keep their counters in memory.
package com.intellij.platform.diagnostic.telemetry

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object TelemetryManager {
  class Counter(val name: String, val unit: String) {
    val total = AtomicLong()
    fun add(value: Long) { total.addAndGet(value) }
  }

  class CounterBuilder(private val meter: Meter, private val name: String, private var unit: String = "") {
    fun setUnit(unit: String): CounterBuilder = apply { this.unit = unit }
    fun build(): Counter = meter.counters.computeIfAbsent(name) { Counter(name, unit) }
  }

  class Meter(val scope: Scope) {
    val counters = ConcurrentHashMap<String, Counter>()
    fun counterBuilder(name: String): CounterBuilder = CounterBuilder(this, name)
  }

  private val meters = ConcurrentHashMap<String, Meter>()

  @JvmStatic fun getMeter(scope: Scope): Meter = meters.computeIfAbsent(scope.name) { Meter(scope) }
}
