// Stands in for the host IDE platform's list updater of a chooser popup (not the real thing).
package com.intellij.openapi.ui;

import java.util.List;

public interface GenericListComponentUpdater<T> {
  void replaceModel(List<? extends T> data);
}
