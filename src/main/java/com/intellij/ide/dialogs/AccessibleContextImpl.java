/*
 * Answers accessibility queries for a panel by reading its Swing state on each call. Role, state
 * set and index are fixed values. The child count, the children and the locale come live from the
 * panel.
 */
package com.intellij.ide.dialogs;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

/**
 * The accessible context of a plug-in row: a panel whose children are the row's components.
 */
final class AccessibleContextImpl extends AccessibleContext {
  private final AccessiblePanel panel;

  AccessibleContextImpl(AccessiblePanel panel) {
    this.panel = panel;
  }

  @Override
  public AccessibleRole getAccessibleRole() {
    return AccessibleRole.PANEL;
  }

  @Override
  public AccessibleStateSet getAccessibleStateSet() {
    return new AccessibleStateSet();
  }

  @Override
  public int getAccessibleIndexInParent() {
    // The value -1 reports that the index in the parent is unknown.
    return -1;
  }

  @Override
  public int getAccessibleChildrenCount() {
    return panel.getComponentCount();
  }

  @Override
  public Accessible getAccessibleChild(int index) {
    // A child that is not Accessible yields null, so a non-null child is not guaranteed for every
    // index below the count.
    return panel.getComponent(index) instanceof Accessible child ? child : null;
  }

  @Override
  public Locale getLocale() {
    return panel.getLocale();
  }
}
