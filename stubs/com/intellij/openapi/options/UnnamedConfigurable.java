// Stands in for the host IDE platform's settings component (not the real thing).
package com.intellij.openapi.options;

import javax.swing.JComponent;

/** Settings held by a component: created, compared, applied and reset. */
public interface UnnamedConfigurable {
  JComponent createComponent();

  boolean isModified();

  void apply() throws ConfigurationException;

  default void reset() {}

  default void disposeUIResources() {}
}
