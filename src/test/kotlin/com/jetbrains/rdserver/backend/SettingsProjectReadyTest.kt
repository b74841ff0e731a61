/*
 * Checks that the per-client settings service completes endpointConnected only when the client
 * marks the advertised project as ready in the settings model's projectIsReady map. Readiness of
 * another project, or false for this one, leaves it pending.
 */
package com.jetbrains.rdserver.backend

import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.rdserver.settings.BackendPerClientSettingsStorageService
import com.jetbrains.rdserver.settings.advertiseProjectReady
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import com.jetbrains.testutil.testProject

class SettingsProjectReadyTest {
  private val session = controllerSession("settings-client")

  private val protocol = keyOnlyProtocol()

  @Test
  fun `settings endpoint connects only when the client reports this project ready`() {
    // Registered first, so session.protocol below returns this protocol.
    registerProtocol(session, protocol)
    val lifetime = LifetimeDefinition()
    val service = BackendPerClientSettingsStorageService(session, lifetime)
    val project = testProject("ready")
    val other = testProject("other")
    // The project is advertised before any readiness value is written.
    runBlocking { service.advertiseProjectReady(project) }

    val readiness = session.protocol.settingsModel.projectIsReady
    readiness[other.rdProjectId] = true
    readiness[project.rdProjectId] = false
    assertFalse(service.endpointConnected.isCompleted)

    // Flipping the same key from false to true is what completes it.
    readiness[project.rdProjectId] = true
    assertTrue(service.endpointConnected.isCompleted)
    lifetime.terminate()
  }
}
