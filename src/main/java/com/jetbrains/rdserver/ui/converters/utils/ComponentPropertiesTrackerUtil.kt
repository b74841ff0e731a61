package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control in step with the properties of its component. */
object ComponentPropertiesTrackerUtil {
  /** Follows the component's enabled state while [lifetime] lasts, when the options track the component. */
  fun JComponent.trackComponentDefaultProperties(trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    control.enabled.set(isEnabled)
    trackComponentProperty("enabled", trackOptions, lifetime) { control.enabled.set(isEnabled) }
  }

  /** Hands [handler] the client property [name]'s value now and, when the options track the component, on each change. */
  fun JComponent.trackComponentNamedProperty(name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(getClientProperty(name))
    trackComponentProperty(name, trackOptions, lifetime) { handler(getClientProperty(name)) }
  }

  private fun JComponent.trackComponentProperty(name: String, trackOptions: TrackOptions, lifetime: Lifetime, onChange: () -> Unit) {
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { onChange() }
    lifetime.bracketIfAlive({ addPropertyChangeListener(name, listener) }, { removePropertyChangeListener(name, listener) })
  }
}
