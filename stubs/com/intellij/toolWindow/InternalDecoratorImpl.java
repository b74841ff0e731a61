// Stands in for the host IDE platform's tool window frame (not the real thing): the header component goes above the
// content.
package com.intellij.toolWindow;

import com.intellij.openapi.wm.impl.InternalDecorator;
import java.awt.BorderLayout;
import javax.swing.JComponent;

public class InternalDecoratorImpl extends InternalDecorator {
  private JComponent headerComponent;

  public JComponent getHeaderComponent() {
    return headerComponent;
  }

  public void setHeaderComponent(JComponent headerComponent) {
    if (this.headerComponent != null) remove(this.headerComponent);
    this.headerComponent = headerComponent;
    if (headerComponent != null) add(headerComponent, BorderLayout.NORTH);
    revalidate();
  }
}
