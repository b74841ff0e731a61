/*
 * Checks that CgroupV2StatUsage, when invoked, adds up only the named keys of a cgroup v2 stat
 * file made of name-value lines, and that a value that is no number yields null.
 */
package com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.providers

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class CgroupV2StatUsageTest {
  @Test
  fun `sums the chosen categories of a cgroup v2 stat file`(@TempDir dir: File) {
    val stat = File(dir, "cpu.stat").apply { writeText("usage_usec 1500\nuser_usec 1000\nsystem_usec 500\nnr_periods 7\n") }
    // user_usec 1000 plus system_usec 500 gives 1500; usage_usec and nr_periods are not counted.
    assertEquals(1500L, CgroupV2StatUsage(setOf("user_usec", "system_usec"), stat.path)())
  }

  @Test
  fun `a malformed stat file yields no value`(@TempDir dir: File) {
    val stat = File(dir, "cpu.stat").apply { writeText("user_usec lots\n") }
    assertNull(CgroupV2StatUsage(setOf("user_usec"), stat.path)())
  }
}
