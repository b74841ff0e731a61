// Stands in for the platform's usage statistics of the IDE's lifecycle (not the real thing): nothing is collected.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  fun onIdeStart() {}
}
