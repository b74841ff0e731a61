/*
 * Registers the starters from the plugin descriptor on the class path, then runs the
 * remoteDevShowDialog command twice through the command-line processor. A dialog name the command
 * knows ends with CliResult.OK. A name it does not know ends with exit code 1.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.plugins.PluginDescriptorLoader
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ShowDialogStarterTest {
  @Test
  fun `the show dialog command opens the dialog a name asks for and refuses a name it does not know`() = runBlocking {
    PluginDescriptorLoader.registerStarters(PluginDescriptorLoader.load(javaClass.classLoader), javaClass.classLoader)
    // the dialogs' names are hidden strings, blank here: the blank name is the settings dialog's
    val settings = CommandLineProcessor.processExternalCommandLine(listOf("remoteDevShowDialog", ""), null).future.await()
    assertEquals(CliResult.OK, settings)
    val unknown = CommandLineProcessor.processExternalCommandLine(listOf("remoteDevShowDialog", "no such dialog"), null).future.await()
    assertEquals(1, unknown.exitCode)
  }
}
