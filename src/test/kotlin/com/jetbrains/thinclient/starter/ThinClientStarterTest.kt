/*
 * Checks the thinClient command-line entry point against a local host.
 * ThinClientStarter.processExternalCommandLine is called with the command name and a join link. A
 * link to the host's session returns CliResult.OK after one join, and a link to a session the host
 * lacks returns the SESSION_NOT_FOUND exit code. The second test registers the plugin's starters,
 * finds the starter registered as thinClient and follows the connection state flow from
 * ConnectionManagerHolder to Connected and then to Terminated with the same exit code.
 */
package com.jetbrains.thinclient.starter

import com.intellij.ide.CliResult
import com.intellij.ide.findStarter
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.application.ModernApplicationStarter
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.connection.standin.HostSessionStandIn
import com.jetbrains.thinclient.session.ConnectionErrorCode
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientStarterTest {
  @Test
  fun `a link on the command line joins its session, and a link to no session ends with its exit code`() = runBlocking {
    HostSessionStandIn("s1", "secret").use { host ->
      val starter = ThinClientStarter()
      // The first argument is the command name and the second the join link. withTimeout limits
      // the whole join to 20 seconds.
      val joined = withTimeout(20_000) { starter.processExternalCommandLine(listOf("thinClient", host.joinLink().toString()), null) }
      assertEquals(CliResult.OK, joined)
      assertEquals(1, host.joined)
      val notFound = withTimeout(20_000) { starter.processExternalCommandLine(listOf("thinClient", host.joinLink("s2").toString()), null) }
      // The host has no session s2, so the command ends with the exit code of SESSION_NOT_FOUND
      // instead of OK.
      assertEquals(ConnectionErrorCode.SESSION_NOT_FOUND.code, notFound.exitCode)
    }
  }

  @Test
  fun `the starter registered as thinClient joins the link it is started with, and a link to no session ends the connection with its code`() = runBlocking {
    val classLoader = PluginDescriptorLoader::class.java.classLoader
    // Registers the starters declared in the plugin descriptor, so findStarter can resolve
    // thinClient.
    PluginDescriptorLoader.registerStarters(PluginDescriptorLoader.load(classLoader), classLoader)
    val starter = findStarter("thinClient") as ModernApplicationStarter
    // The state flow is taken before starting, so the first calls below can see the Connected and
    // Terminated states.
    val state = ConnectionManagerHolder.session().connection().stateFlow()
    HostSessionStandIn("s1", "secret").use { host ->
      starter.start(listOf("thinClient", host.joinLink().toString()))
      // first suspends until the connection reaches Connected, within 20 seconds.
      withTimeout(20_000) { state.first { it is ConnectionStateKind.Connected } }
      assertEquals(1, host.joined)
      starter.start(listOf("thinClient", host.joinLink("s2").toString()))
      // The cast is safe because first matched only a Terminated state.
      val end = withTimeout(20_000) { state.first { it is ConnectionStateKind.Terminated } } as ConnectionStateKind.Terminated
      assertEquals(ConnectionErrorCode.SESSION_NOT_FOUND.code, end.exitCode)
    }
  }
}
