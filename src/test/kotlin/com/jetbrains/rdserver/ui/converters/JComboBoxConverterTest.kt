/*
 * Converts a combo box of three strings, with the second one selected, into a BeComboBox model and
 * checks that the two stay in step both ways. The model's values and selection render as labels
 * with the box's items. Setting the model's selection moves the box's selected index. An item
 * added to the box later shows up in the model and can be selected from it.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.plugins.PluginDescriptorLoader
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.testutil.controllerSession
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.JComboBox
import javax.swing.JLabel

class JComboBoxConverterTest {
  @Test
  fun `a combo box becomes a model of its items that follows it both ways`() {
    val classLoader = javaClass.classLoader
    PluginDescriptorLoader.registerExtensions(PluginDescriptorLoader.load(classLoader), classLoader)
    val box = JComboBox(arrayOf("red", "green", "blue")).apply { selectedIndex = 1 }
    val lifetime = LifetimeDefinition()
    try {
      val model = box.toBeModel(TrackOptions(controllerSession("combo-client")), lifetime) as BeComboBox
      // Reads the model's values again on each call, so after addItem it reflects the current
      // values.
      val texts = { model.values.map { (it.factory() as JLabel).text } }
      assertEquals(listOf("red", "green", "blue"), texts())
      assertEquals("green", (model.selected.value.factory() as JLabel).text)

      model.selected.set(model.values[2])
      assertEquals(2, box.selectedIndex)

      box.addItem("black")
      assertEquals(listOf("red", "green", "blue", "black"), texts())
      model.selected.set(model.values[3])
      assertEquals(3, box.selectedIndex)
    }
    finally {
      lifetime.terminate()
    }
  }
}
