package com.intellij.ide.dialogs

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.ide.remote.NotificationType2
import com.intellij.ide.plugins.PluginManager
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.dsl.builder.components.SegmentedButtonComponent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.JLabel

class DialogHandlersTest {
  private fun plugin(id: String) = object : IdeaPluginDescriptor {
    override fun getPluginId(): PluginId = PluginId.getId(id)
  }

  // Restarting with a paid plug-in ticked enables that plug-in alone and restarts the application.
  @Test
  fun restartEnablesTickedPaidPlugins() {
    val ticked = plugin("paid.ticked")
    val unticked = plugin("paid.unticked")
    val restarts = ApplicationManagerEx.getApplicationEx().restartCount
    val boxes = arrayListOf(JBCheckBox("ticked", true), JBCheckBox("unticked", false))
    PaidPluginsRestartListener(ContentPanel(), listOf(ticked, unticked), boxes).actionPerformed(ActionEvent(this, 0, ""))
    assertTrue(PluginManager.getInstance().isEnabled(ticked.pluginId))
    assertFalse(PluginManager.getInstance().isEnabled(unticked.pluginId))
    assertEquals(restarts + 1, ApplicationManagerEx.getApplicationEx().restartCount)
  }

  // Picking an option in the leave dialog's segmented button hands it to the exit choice.
  @Test
  fun segmentSelectionReachesExitChoice() {
    val stay: ExitOption = object : ExitOption {}
    val component = SegmentedButtonComponent(listOf(stay))
    val exitItem = ExitItem()
    component.addModelListener(SegmentSelectionListener(exitItem, component))
    component.selectedItem = stay
    assertSame(stay, exitItem.selectedOption)
  }

  // The confirming button of a confirmation closes it as accepted.
  @Test
  fun confirmButtonAcceptsDialog() {
    val dialog = ConfirmDialog(1L, "Leave?")
    dialog.show()
    PluginActionHandler(dialog, 1L).actionPerformed(ActionEvent(this, 0, ""))
    assertEquals(DialogWrapper.OK_EXIT_CODE, dialog.exitCode)
    assertFalse(dialog.isShowing)
  }

  // A plug-in row's accessible context is made once and lists the row's components.
  @Test
  fun pluginRowIsAccessible() {
    val row = AccessiblePanel(PluginListCellRenderer(), FlowLayout())
    row.add(JLabel("plugin"))
    val context = row.accessibleContext
    assertSame(context, row.accessibleContext)
    assertEquals(1, context.accessibleChildrenCount)
  }

  // A licence notification without a title shows its short title instead.
  @Test
  fun notificationTitleFallsBackOnShortTitle() {
    val type = NotificationType2()
    assertEquals("Short", NotificationDataImpl(type, null, "Short", "text", listOf<Any>()).getDisplayTitle(0, 0, 0))
    assertEquals("Title", NotificationDataImpl(type, "Title", "Short", "text", listOf<Any>()).getDisplayTitle(0, 0, 0))
  }
}
