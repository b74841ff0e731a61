/*
 * Tests the access settings page's error banner and its constructor check. The first test
 * publishes values into a model binding and watches the holder panel that createBorderedPanel
 * returns. The holder stays empty until an error banner entry is published, then holds a
 * BannerAction. Its option button runs on the controller published under the controller key, and
 * its other button clears the entry. The second test calls the constructor by reflection so that a
 * null model gets past Kotlin's own null checks.
 */
package com.intellij.ide.license.ui

import com.intellij.ide.binding.BannerEntry
import com.intellij.ide.binding.BannerOption
import com.intellij.ide.binding.ModelBinding
import com.intellij.ide.binding.SharingModel
import com.intellij.ide.dialogs.ActionContext
import com.intellij.ide.license.dialog.DialogController
import com.intellij.ide.license.dialog.model.ModelKey
import com.intellij.ui.EditorNotificationPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Container
import java.awt.image.BufferedImage
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import javax.swing.AbstractButton
import javax.swing.JPanel

class AccessSettingsPanelTest {
  /**
   * runAction completes at once, so nothing the panel starts through the model is left waiting.
   */
  private class Model : ModelBinding(ActionContext.DIALOG), SharingModel {
    override fun runAction(): CompletionStage<*> = CompletableFuture.completedFuture(null)
  }

  /**
   * Walks nested containers depth first, so the banner's buttons are found at any depth inside it.
   */
  private fun buttons(c: Container): List<AbstractButton> =
    c.components.flatMap { if (it is AbstractButton) listOf(it) else if (it is Container) buttons(it) else emptyList() }

  // The access settings page shows the model's error banner, runs its option on the dialog and closes it on request.
  @Test
  fun bannerFollowsModelAndTakesClicks() {
    val model = Model()
    val controller = object : DialogController {}
    // The controller is published before the banner appears; the option's callback is expected to
    // receive this same instance.
    model.publish(ModelKey.CONTROLLER, controller)
    val panel = AccessSettingsPanel(0L, model)
    val holder = panel.createBorderedPanel(JPanel())!!
    assertEquals(0, holder.componentCount)

    var performedOn: DialogController? = null
    model.publish(ModelKey.ERROR_BANNER, BannerEntry("Access denied", listOf(BannerOption("Retry") { performedOn = it }), true))
    val banner = holder.getComponent(0) as BannerAction
    assertSame(EditorNotificationPanel.Status.Error, banner.status)
    // Sizing, laying out and painting into an off-screen image runs the banner's layout and paint
    // code, so an exception there fails the test.
    holder.setSize(600, 100)
    holder.doLayout()
    val image = BufferedImage(600, 100, BufferedImage.TYPE_INT_ARGB)
    holder.paint(image.createGraphics())

    buttons(banner).first { it.text == "Retry" }.doClick()
    assertSame(controller, performedOn)
    // The first button not labelled Retry is taken as the banner's close button. Clicking it must
    // clear the model's entry and empty the holder.
    buttons(banner).first { it.text != "Retry" }.doClick()
    assertNull(model.readValue(ModelKey.ERROR_BANNER))
    assertEquals(0, holder.componentCount)
  }

  // A page without its model is refused with IllegalArgumentException (the flow flags must be on their usual path).
  @Test
  fun missingModelIsRefused() {
    // Reflection selects the constructor taking a primitive long and a SharingModel. An exception
    // thrown inside it arrives wrapped in InvocationTargetException, so the wrapped target is
    // checked.
    val ctor = AccessSettingsPanel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, SharingModel::class.java)
    val thrown = assertThrows(InvocationTargetException::class.java) { ctor.newInstance(0L, null) }
    assertTrue(thrown.targetException is IllegalArgumentException, thrown.targetException.toString())
  }
}
