/*
 * Sets idea.system.path to a temp directory, starts the common status renewal, and waits up to ten
 * seconds for the recent file to appear. While the renewal runs, the active file exists and the
 * recent file holds a millisecond timestamp at most ten seconds old. Cancelling the renewal
 * removes the active file and leaves the recent one.
 */
package com.jetbrains.rdserver.unattendedHost.status

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class StatusRenewalTest {
  @Test
  fun `a running host renews its active and recent files, and its active file goes when it stops`(@TempDir dir: Path) = runBlocking {
    System.setProperty("idea.system.path", dir.toString())
    try {
      val helper = UnattendedHostRecentTrackingHelper
      val renewal = helper.startCommonStatusRenewal()
      withTimeout(10_000) { while (!Files.exists(helper.recentFile)) delay(10) }
      assertTrue(Files.exists(helper.activeFile))
      assertTrue(System.currentTimeMillis() - Files.readString(helper.recentFile).toLong() in 0..10_000)
      withTimeout(10_000) { renewal.cancelAndJoin() }
      assertFalse(Files.exists(helper.activeFile))
      assertTrue(Files.exists(helper.recentFile))
    }
    finally {
      // Clearing the property in finally keeps the temp path out of later tests.
      System.clearProperty("idea.system.path")
    }
  }
}
