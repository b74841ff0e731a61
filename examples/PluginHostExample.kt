// The host's part of the plug-in's start: reads the plug-in's descriptor, creates the classes it
// registers through the stubs/ platform and sets them going. Its arguments are a starter's command
// line (default: remoteDevHost), as the IDE's launcher hands it on.
package examples

import com.intellij.ide.findStarter
import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ModernApplicationStarter
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import com.jetbrains.thinclient.starter.ThinClientStarterBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

fun main(args: Array<String>) {
  val classLoader = PluginDescriptorLoader::class.java.classLoader
  val descriptor = PluginDescriptorLoader.load(classLoader)
  println("Loaded plug-in ${descriptor.id}: ${descriptor.entries.size} entries")
  PluginDescriptorLoader.registerServices(descriptor, classLoader)
  PluginDescriptorLoader.subscribeListeners(descriptor, classLoader)
  PluginDescriptorLoader.registerStarters(descriptor, classLoader)
  PluginDescriptorLoader.registerExtensions(descriptor, classLoader)
  for (entry in descriptor.entries) {
    val type = PluginDescriptorLoader.resolve(entry, classLoader)
    println("  ${entry.kind}: ${type.name}")
    when (entry.kind) {
      "com.intellij.logsUploader.logProvider" -> {
        val provider = PluginDescriptorLoader.create(entry, classLoader) as LogProvider
        provider.getAdditionalLogFiles(null).forEach { println("    logs: ${it.entryName} ${it.files}") }
      }
      "actions.action" -> {
        val action = PluginDescriptorLoader.create(entry, classLoader) as AnAction
        val event = AnActionEvent(null, "PluginHostExample")
        action.update(event)
        println("    ${entry.attributes["id"]}: enabled=${event.presentation.isEnabled}")
        if (event.presentation.isEnabled) action.actionPerformed(event)
      }
    }
  }

  val commandLine = args.toList().ifEmpty { listOf("remoteDevHost") }
  val starter = findStarter(commandLine[0]) ?: error("No starter for ${commandLine[0]}")
  println("Starting ${starter.javaClass.name} with $commandLine")
  // premain is left out: the starter's premain reads its settings through a hidden lookup
  if (starter is ModernApplicationStarter) runBlocking { starter.start(commandLine) } else starter.main(commandLine)
  if (starter is ThinClientStarterBase) {
    // The thin client runs while its connection does; the command ends when the connection ends, with its code
    val end = runBlocking { ConnectionManagerHolder.session().connection().stateFlow().first { it is ConnectionStateKind.Terminated } }
    println("Connection ended: $end")
    exitProcess((end as ConnectionStateKind.Terminated).exitCode)
  }
  UnattendedHostManager.getInstance().remoteDevDirectLink()?.let {
    println("Host listening: $it (stop with Ctrl-C)")
    Thread.currentThread().join() // the host serves its clients until the command is stopped
  }
}
