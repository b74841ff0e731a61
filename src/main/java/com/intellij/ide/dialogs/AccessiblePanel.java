/*
 * A Swing panel that keeps a reference to a cell renderer and creates its accessibility context
 * lazily, returning the cached context without creating one while a shared guard buffer is
 * non-null.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

class AccessiblePanel extends JPanel {
  final PluginListCellRenderer owner;

  AccessiblePanel(PluginListCellRenderer owner, LayoutManager layout) {
    super(layout);
    this.owner = owner;
  }

  @Override
  public AccessibleContext getAccessibleContext() {
    int[] guardState = LicenseResult.getSharedBuffer();
    AccessibleContext context = accessibleContext;
    // a non-null guard state returns the current context without creating one
    if (guardState != null) {
      return context;
    }
    // When no guard buffer is present, the first call creates an AccessibleContextImpl and caches
    // it in the inherited field, so later calls return that same instance.
    if (context == null) {
      accessibleContext = new AccessibleContextImpl(this);
    }

    context = accessibleContext;
    return context;
  }
}
