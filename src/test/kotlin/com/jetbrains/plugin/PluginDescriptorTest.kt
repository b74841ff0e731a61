/*
 * Loads the plugin descriptor through the test class loader and checks that it has entries and
 * that each entry resolves. assertAll runs every resolve and reports all failures together instead
 * of stopping at the first.
 */
package com.jetbrains.plugin

import com.intellij.ide.plugins.PluginDescriptorLoader
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll

class PluginDescriptorTest {
  private val classLoader = javaClass.classLoader

  @Test
  fun `every descriptor entry names an existing class of its extension's type`() {
    val descriptor = PluginDescriptorLoader.load(classLoader)
    assertTrue(descriptor.entries.isNotEmpty())
    assertAll(descriptor.entries.map { entry -> { PluginDescriptorLoader.resolve(entry, classLoader); Unit } })
  }
}
