/*
 * Plays the host's side of a remote settings page through a RemoteSettingsSession and checks
 * ThinClientRemoteConfigurable against it. The component starts out as a loading panel. After
 * requestContent, the host model holds a content component. isModified then fires checkIsModified
 * and reads the host's isModified answer, apply fires the host's apply, and disposeUIResources
 * removes the page's model from the session. ExternalUpdateRequest events are collected to show
 * that the configurable asks the settings editor to refresh.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.ui.components.JBLoadingPanel
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.testutil.controllerSession
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientRemoteConfigurableTest {
  private val session = controllerSession("frontend")

  @Test
  fun `the remote page loads from the host and saves a setting there`() {
    val settings = RemoteSettingsSession()
    val configurable = ThinClientRemoteConfigurable(settings, session, ConfigurableInfo("remote.editor", "Editor"))
    val updates = mutableListOf<Configurable>()
    ApplicationManager.getApplication().messageBus.subscribe(ExternalUpdateRequest.TOPIC, object : ExternalUpdateRequest {
      override fun requestUpdate(configurable: Configurable) { updates += configurable }
    })

    val panel = configurable.createComponent() as JBLoadingPanel
    assertTrue(panel.isLoading)

    // The host's side of the page: a setting it keeps, compared and saved on request
    val hostModel = settings.configurablesModels["remote.editor"]!!
    var saved = "tabs"
    val edited = "spaces"
    // saved stays "tabs" while edited is "spaces", so the host reports a change until apply copies
    // edited into saved, after which it reports none.
    hostModel.checkIsModified.advise(Lifetime.Eternal) { hostModel.isModified.set(edited != saved) }
    hostModel.apply.advise(Lifetime.Eternal) { saved = edited }

    configurable.requestContent()
    assertNotNull(hostModel.contentComponent.value)

    assertTrue(configurable.isModified())
    // The last update request must name this configurable, so a changed remote page causes the
    // settings editor to refresh it.
    assertEquals(configurable, updates.last())
    configurable.apply()
    assertEquals("spaces", saved)
    assertFalse(configurable.isModified())

    configurable.disposeUIResources()
    // After disposal the session no longer has a model under the page's id.
    assertNull(settings.configurablesModels["remote.editor"])
  }
}
