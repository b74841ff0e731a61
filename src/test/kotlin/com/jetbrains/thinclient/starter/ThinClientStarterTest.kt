package com.jetbrains.thinclient.starter

import com.intellij.ide.CliResult
import com.jetbrains.rd.platform.codeWithMe.connection.standin.HostSessionStandIn
import com.jetbrains.thinclient.session.ConnectionErrorCode
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientStarterTest {
  @Test
  fun `a link on the command line joins its session, and a link to no session ends with its exit code`() = runBlocking {
    HostSessionStandIn("s1", "secret").use { host ->
      val starter = ThinClientStarter()
      val joined = withTimeout(20_000) { starter.processExternalCommandLine(listOf("thinClient", host.joinLink().toString()), null) }
      assertEquals(CliResult.OK, joined)
      assertEquals(1, host.joined)
      val notFound = withTimeout(20_000) { starter.processExternalCommandLine(listOf("thinClient", host.joinLink("s2").toString()), null) }
      assertEquals(ConnectionErrorCode.SESSION_NOT_FOUND.code, notFound.exitCode)
    }
  }
}
