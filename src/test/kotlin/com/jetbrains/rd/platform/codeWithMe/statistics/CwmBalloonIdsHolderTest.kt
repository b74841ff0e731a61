/*
 * Loads the balloon ids holder from the plugin descriptors and checks that it lists no ids while
 * the usage.statistics.enabled property is unset, and only ACCEPT_DECLINE once it is "true". The
 * property is cleared afterwards so later tests start with it unset.
 */
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CwmBalloonIdsHolderTest {
  private val classLoader = javaClass.classLoader

  @Test
  fun `the registered holder names its balloons only while the user's statistics setting is on`() {
    val entry = PluginDescriptorLoader.load(classLoader).entries.single { it.className == CwmBalloonIdsHolder::class.java.name }
    val holder = PluginDescriptorLoader.create(entry, classLoader) as BalloonIdsHolder
    assertEquals(emptyList<String>(), holder.getBalloonIds())
    System.setProperty("usage.statistics.enabled", "true")
    try {
      assertEquals(listOf("ACCEPT_DECLINE"), holder.getBalloonIds())
    }
    finally {
      System.clearProperty("usage.statistics.enabled")
    }
  }
}
