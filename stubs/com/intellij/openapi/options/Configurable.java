// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options;

import com.intellij.openapi.extensions.ExtensionPointName;
import java.awt.Component;

/** A page of the settings dialog. */
public interface Configurable extends UnnamedConfigurable {
  /** Settings pages of the application, and of each project. */
  ExtensionPointName<Configurable> APPLICATION_CONFIGURABLE = ExtensionPointName.create("com.intellij.applicationConfigurable");
  ExtensionPointName<Configurable> PROJECT_CONFIGURABLE = ExtensionPointName.create("com.intellij.projectConfigurable");

  String getDisplayName();

  /** A page that puts a component above the settings editor. */
  interface TopComponentProvider {
    default boolean isAvailable() { return true; }

    Component getCenterComponent(TopComponentController controller);
  }

  /** What a top component may change in the editor around it. */
  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  interface NoScroll {}

  interface NoMargin {}
}
