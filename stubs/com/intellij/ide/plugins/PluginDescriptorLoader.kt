// Stands in for the host IDE's plug-in loader (not the real thing): reads a plug-in descriptor
// (META-INF/plugin.xml), checks each entry against the host's types and creates what it registers.
package com.intellij.ide.plugins

import com.intellij.ide.ApplicationStarters
import com.intellij.ide.logsUploader.LogProvider
import com.intellij.notification.NotificationRouter
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.PerClientServices
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.components.newInstanceWith
import com.intellij.util.messages.Topic
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ControlCenterTabsCustomization
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.w3c.dom.Element

/** One registration: an extension, a listener, a service or an action, with the class it names. */
data class PluginEntry(val kind: String, val className: String, val attributes: Map<String, String>)

class PluginDescriptor(val id: String, val entries: List<PluginEntry>)

object PluginDescriptorLoader {
  /** The host's extension points and the type an implementation of each must have. */
  val extensionPoints: MutableMap<String, Class<*>> = mutableMapOf(
    "com.intellij.logsUploader.logProvider" to LogProvider::class.java,
    "com.intellij.appStarter" to ApplicationStarter::class.java,
    "com.intellij.notificationRouter" to NotificationRouter::class.java,
    "com.intellij.applicationService" to Any::class.java,
    "com.intellij.projectService" to Any::class.java,
    "com.intellij.controlCenterTabsCustomization" to ControlCenterTabsCustomization::class.java,
    "com.intellij.statistics.balloonIdsHolder" to com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder::class.java,
  )

  /** The extension points that the loaded plug-ins declare themselves. */
  private val pluginExtensionPoints = mutableSetOf<String>()

  private val classAttributes = listOf("implementation", "serviceImplementation", "instance", "class")

  fun load(classLoader: ClassLoader, resource: String = "META-INF/plugin.xml"): PluginDescriptor {
    val stream = classLoader.getResourceAsStream(resource) ?: error("No plug-in descriptor $resource")
    val root = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    val entries = mutableListOf<PluginEntry>()
    for (section in root.children()) {
      val namespace = section.getAttribute("defaultExtensionNs").ifEmpty { "com.intellij" }
      for (item in section.children()) {
        val attributes = item.attributeMap()
        if (section.tagName == "extensionPoints") {
          val name = attributes.getValue("qualifiedName")
          extensionPoints[name] = Class.forName(attributes.getValue("interface"), false, classLoader)
          pluginExtensionPoints += name
          continue
        }
        val className = classAttributes.firstNotNullOfOrNull { attributes[it] } ?: continue
        val kind = when (section.tagName) {
          "extensions" -> "$namespace.${item.tagName}"
          else -> "${section.tagName}.${item.tagName}"
        }
        entries += PluginEntry(kind, className, attributes)
      }
    }
    return PluginDescriptor(root.childText("id"), entries)
  }

  /** The type an entry's class must have (a service's its interface); a kind the host does not know fails. */
  fun requiredType(entry: PluginEntry, classLoader: ClassLoader): Class<*> = when (entry.kind) {
    "actions.action" -> AnAction::class.java
    "com.intellij.applicationService", "com.intellij.projectService" -> entry.attributes["serviceInterface"]?.let { Class.forName(it, false, classLoader) } ?: Any::class.java
    "applicationListeners.listener", "projectListeners.listener" -> Class.forName(entry.attributes.getValue("topic"), false, classLoader)
    else -> extensionPoints[entry.kind] ?: error("Unknown extension point ${entry.kind}")
  }

  /** Loads the entry's class; fails when it does not exist or does not have the required type. */
  fun resolve(entry: PluginEntry, classLoader: ClassLoader): Class<*> {
    val type = requiredType(entry, classLoader)
    val loaded = Class.forName(entry.className, false, classLoader)
    require(type.isAssignableFrom(loaded)) { "${entry.className} is no ${type.name} (${entry.kind})" }
    return loaded
  }

  /** The scope the host hands to a class whose constructor takes one. */
  private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /** Creates the entry's instance with its no-argument constructor, or with the host's scope where it takes one. */
  fun create(entry: PluginEntry, classLoader: ClassLoader): Any {
    return resolve(entry, classLoader).newInstanceWith(CoroutineScope::class.java, applicationScope)
  }

  /** Subscribes the descriptor's application listeners to the application's message bus. */
  @Suppress("UNCHECKED_CAST")
  fun subscribeListeners(descriptor: PluginDescriptor, classLoader: ClassLoader) {
    for (entry in descriptor.entries.filter { it.kind == "applicationListeners.listener" }) {
      val topic = Topic(requiredType(entry, classLoader) as Class<Any>)
      ApplicationManager.getApplication().messageBus.subscribe(topic, create(entry, classLoader))
    }
  }

  /**
   * Makes each application or project service registered for an interface the one given for that interface, and
   * each per-client (`client="..."`) application or project service one that each client session of that kind has.
   */
  fun registerServices(descriptor: PluginDescriptor, classLoader: ClassLoader) {
    for (entry in descriptor.entries.filter { it.kind == "com.intellij.applicationService" || it.kind == "com.intellij.projectService" }) {
      val client = entry.attributes["client"]
      val implementation = resolve(entry, classLoader)
      val serviceClass = if ("serviceInterface" in entry.attributes) requiredType(entry, classLoader) else implementation
      when {
        client != null -> PerClientServices.register(entry.kind == "com.intellij.projectService", serviceClass, implementation,
                                                     ClientKind.valueOf(client.uppercase()))
        "serviceInterface" in entry.attributes -> ApplicationManager.registerServiceImplementation(serviceClass, implementation)
      }
    }
  }

  /** Registers the extensions at the plug-ins' own extension points for as long as the application lives. */
  fun registerExtensions(descriptor: PluginDescriptor, classLoader: ClassLoader) {
    for (entry in descriptor.entries.filter { it.kind in pluginExtensionPoints }) {
      ExtensionPointName<Any>(entry.kind).registerExtension(create(entry, classLoader), ApplicationManager.getApplication())
    }
  }

  /** Registers the descriptor's application starters under their command names. */
  fun registerStarters(descriptor: PluginDescriptor, classLoader: ClassLoader) {
    for (entry in descriptor.entries.filter { it.kind == "com.intellij.appStarter" }) {
      ApplicationStarters.register(entry.attributes.getValue("id"), create(entry, classLoader) as ApplicationStarter)
    }
  }

  private fun Element.children(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

  private fun Element.childText(tag: String): String = children().firstOrNull { it.tagName == tag }?.textContent?.trim().orEmpty()

  private fun Element.attributeMap(): Map<String, String> =
    (0 until attributes.length).associate { attributes.item(it).nodeName to attributes.item(it).nodeValue }
}
