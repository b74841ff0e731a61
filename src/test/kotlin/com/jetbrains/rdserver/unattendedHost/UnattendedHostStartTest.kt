/*
 * Runs the universal unattended-host starter with its own command name, a delegate starter's name
 * and a project argument. The test checks that everything after the command name reaches the
 * registered delegate and that the host manager is in unattended mode. It also checks that a TCP
 * connection to the direct link's host and port succeeds.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ApplicationStarters
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.Socket
import java.net.URI

class UnattendedHostStartTest {
  /**
   * Stores the arguments it is started with, so the test can compare them.
   */
  private class Recorder : ModernApplicationStarter() {
    var args: List<String>? = null
    override suspend fun start(args: List<String>) {
      this.args = args
    }
  }

  @Test
  fun `the host starts listening from its starter's arguments and hands the rest to the named starter`() {
    val delegate = Recorder()
    ApplicationStarters.register("work", delegate)
    runBlocking { UnattendedHostUniversalStarter().start(listOf("remoteDevHost", "work", "project")) }

    assertEquals(listOf("work", "project"), delegate.args)
    assertTrue(UnattendedHostManager.getInstance().isUnattendedMode)
    val link = URI(UnattendedHostManager.getInstance().remoteDevDirectLink()!!)
    Socket(link.host, link.port).use { assertTrue(it.isConnected) }
  }
}
