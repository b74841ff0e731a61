/*
 * Drives the unattended-host starter's command line twice. An unknown option ends with exit code 1
 * and a message that contains the port option's help. A run with a loopback address, port 0 and a
 * project directory publishes a direct link and an HTTP link.
 */
package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rdserver.links.SshLinkService
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.URLEncoder
import java.nio.file.Path

class UnattendedHostStarterTest {
  @Test
  fun `the command line's address, port and project reach the host and its links, and a refused option ends with the help`(@TempDir project: Path) = runBlocking {
    val starter = UnattendedHostStarter()

    val refused = starter.processExternalCommandLine(listOf("host", "-x"), null)
    assertEquals(1, refused.exitCode)
    assertTrue("-p <port>" in refused.message!!, refused.message)

    val result = starter.processExternalCommandLine(listOf("host", "-l", "127.0.0.1", "-p", "0", project.toString()), null)
    val link = UnattendedHostManager.getInstance().remoteDevDirectLink()!!
    // Port 0 lets the system pick the port, so the link must show an actual nonzero port, followed
    // by 32 lowercase hex digits after '#'.
    assertTrue(Regex("tcp://127\\.0\\.0\\.1:[1-9][0-9]*#[0-9a-f]{32}").matches(link), link)
    val (httpUrl, _) = SshLinkService.instance.linkStore().links.value!!
    // The project path appears URL-encoded in the HTTP link.
    assertTrue(URLEncoder.encode(project.toString(), Charsets.UTF_8) in httpUrl, httpUrl)
    // the start then reads its dialog switch through a hidden lookup, which finds nothing here
    assertEquals(3, result.exitCode)
  }
}
