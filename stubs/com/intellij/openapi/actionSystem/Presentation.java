// Stands in for the host IDE platform (not the real thing). Java, as the platform's is: its text is a platform type to Kotlin.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;

/** How an action shows: its text, icon and whether it is enabled and visible, and values that the action's component shows. */
public final class Presentation {
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final Map<Key<?>, Object> clientProperties = new HashMap<>();
  private String text;
  private Icon icon;
  private boolean enabled = true;
  private boolean visible = true;

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public Icon getIcon() { return icon; }
  public void setIcon(Icon icon) { this.icon = icon; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isEnabledAndVisible() { return enabled && visible; }

  public void setEnabledAndVisible(boolean value) {
    enabled = value;
    visible = value;
  }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) { return (T)clientProperties.get(key); }

  /** Sets a value for the action's component; its listeners hear of it under the key's name. */
  public <T> void putClientProperty(Key<T> key, T value) {
    Object old = clientProperties.put(key, value);
    changes.firePropertyChange(key.toString(), old, value);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) { changes.addPropertyChangeListener(listener); }
}
