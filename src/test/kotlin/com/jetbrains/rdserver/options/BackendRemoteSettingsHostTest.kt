/*
 * Checks the remote settings host end to end. A controller session is bound to a protocol, and one
 * settings page is registered as an application configurable. Binding the host publishes the
 * page's id in the remote settings session. A page model given a content component hands back the
 * page's own text field, reset to its stored value. Firing the modified check and apply then moves
 * the edited text into the page. The lifetime is terminated and the extension disposed even when
 * an assertion fails.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JTextField

class BackendRemoteSettingsHostTest {
  /** A page of the host keeping one setting, edited in a text field. */
  private class IndentPage : SearchableConfigurable {
    /**
     * The applied value: isModified compares the field's text with it, apply copies the field into
     * it and reset copies it back into the field.
     */
    var stored = "tabs"
    val field = JTextField()
    override fun getId() = "editor.indent"
    override fun getDisplayName() = "Indent"
    override fun createComponent() = field
    override fun isModified() = field.text != stored
    override fun apply() { stored = field.text }
    override fun reset() { field.text = stored }
  }

  @Test
  fun `the host offers its settings page to the controller, shows it and stores the edited setting on apply`() {
    val session = controllerSession("settings-host-client")
    val protocol = keyOnlyProtocol()
    // The protocol answers only equals and hashCode and throws on anything else, so here it can
    // serve only as the session's key.
    registerProtocol(session, protocol)
    val page = IndentPage()
    val extensions = Disposable { }
    Configurable.APPLICATION_CONFIGURABLE.registerExtension(page, extensions)
    val lifetime = LifetimeDefinition()
    try {
      // Waits for the job that bind returns, so the settings session is filled in before it is
      // read.
      runBlocking { BackendRemoteSettingsHost(lifetime, null, session).bind().join() }
      val settings = protocol.remoteSettingsModel.remoteSettingsSessions[RemoteSettingsSessionKey(null)]!!
      assertEquals(listOf("editor.indent"), settings.configurables.map { it.id })

      val pageModel = ConfigurableModel("editor.indent")
      settings.configurablesModels["editor.indent"] = pageModel
      pageModel.contentComponent.set(ConfigurableComponent())
      // Setting a content component on the page model is what brings the content; its control's
      // factory must yield the page's own field, and the text "tabs" shows the page was reset from
      // its stored value.
      val content = pageModel.contentComponent.value!!.content.valueOrNull as BeControlConfigurableComponentContent
      assertSame(page.field, content.beControl.factory())
      assertEquals("tabs", page.field.text)

      // Changing the field alone does not update the model: isModified turns true only after
      // checkIsModified fires, and firing apply on the settings session stores "spaces" in the
      // page.
      page.field.text = "spaces"
      pageModel.checkIsModified.fire(Unit)
      assertTrue(pageModel.isModified.value)
      settings.apply.fire(Unit)
      assertEquals("spaces", page.stored)
    }
    finally {
      lifetime.terminate()
      Disposer.dispose(extensions)
    }
  }
}
