/*
 * Points idea.home.path and idea.config.path at a temporary directory holding a bundled
 * ide.vmoptions, then saves heap sizes through the registered EditMemorySettingsService in both
 * host modes. In unattended mode the bundled file's -Xmx line is rewritten in place and the config
 * directory stays absent. Otherwise a new config ide.vmoptions gets only the -Xmx line and the
 * bundled file keeps its contents. The previous properties and mode are restored in finally.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsService
import com.intellij.diagnostic.VMOptions
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendEditMemorySettingsServiceTest {
  @Test
  fun `an unattended host saves the heap size into the bundled options file, otherwise the user's file gets it`(@TempDir dir: Path) {
    val bundled = Files.createDirectories(dir.resolve("home/bin")).resolve("ide.vmoptions")
    Files.write(bundled, listOf("-Xms128m", "-Xmx750m"))
    val config = dir.resolve("config")
    // Keeps the previous values, null when unset, so finally can restore or clear each property.
    val properties = listOf("idea.home.path", "idea.config.path").associateWith { System.getProperty(it) }
    System.setProperty("idea.home.path", dir.resolve("home").toString())
    System.setProperty("idea.config.path", config.toString())
    val hostManager = UnattendedHostManager.getInstance()
    val wasUnattended = hostManager.isUnattendedMode
    try {
      val classLoader = javaClass.classLoader
      PluginDescriptorLoader.registerServices(PluginDescriptorLoader.load(classLoader), classLoader)
      val service = ApplicationManager.getApplication().getService(EditMemorySettingsService::class.java)

      hostManager.setUnattendedMode(true)
      service.save(VMOptions.MemoryKind.HEAP, 2048)
      assertEquals(listOf("-Xms128m", "-Xmx2048m"), Files.readAllLines(bundled))
      assertEquals(false, Files.exists(config))

      hostManager.setUnattendedMode(false)
      service.save(VMOptions.MemoryKind.HEAP, 1024)
      // The user file gets -Xmx1024m alone; -Xms128m is not copied over from the bundled file.
      assertEquals(listOf("-Xmx1024m"), Files.readAllLines(config.resolve("ide.vmoptions")))
      assertEquals(listOf("-Xms128m", "-Xmx2048m"), Files.readAllLines(bundled))
    }
    finally {
      hostManager.setUnattendedMode(wasUnattended)
      properties.forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
    }
  }
}
