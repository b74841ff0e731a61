// Stands in for the host IDE platform's popup (not the real thing).
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import java.awt.Component;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public interface JBPopup extends LightweightWindow, Disposable {
  void show(@NotNull Component owner);

  void cancel();

  boolean isVisible();

  boolean isDisposed();

  JComponent getContent();
}
