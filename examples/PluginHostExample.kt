// The host's part of the plug-in's start: reads the plug-in's descriptor, creates the classes it
// registers through the stubs/ platform and sets them going.
package examples

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.plugins.PluginDescriptorLoader

fun main(args: Array<String>) {
  val classLoader = PluginDescriptorLoader::class.java.classLoader
  val descriptor = PluginDescriptorLoader.load(classLoader)
  println("Loaded plug-in ${descriptor.id}: ${descriptor.entries.size} entries")
  PluginDescriptorLoader.subscribeListeners(descriptor, classLoader)
  for (entry in descriptor.entries) {
    val type = PluginDescriptorLoader.resolve(entry, classLoader)
    println("  ${entry.kind}: ${type.name}")
    when (entry.kind) {
      "com.intellij.logsUploader.logProvider" -> {
        val provider = PluginDescriptorLoader.create(entry, classLoader) as LogProvider
        provider.getAdditionalLogFiles(null).forEach { println("    logs: ${it.entryName} ${it.files}") }
      }
    }
  }
}
