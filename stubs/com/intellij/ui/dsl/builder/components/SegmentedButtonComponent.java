// Stands in for the host IDE platform's segmented button (not the real thing): a row of toggle buttons,
// one per item; picking one selects its item and tells the model listeners.
package com.intellij.ui.dsl.builder.components;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class SegmentedButtonComponent<T> extends JPanel {
  private final List<ModelListener> listeners = new CopyOnWriteArrayList<>();
  private final ButtonGroup group = new ButtonGroup();
  private T selectedItem;

  public SegmentedButtonComponent(List<T> items) {
    for (T item : items) {
      JToggleButton button = new JToggleButton(String.valueOf(item));
      button.addActionListener(e -> setSelectedItem(item));
      group.add(button);
      add(button);
    }
  }

  public T getSelectedItem() {
    return selectedItem;
  }

  public void setSelectedItem(T item) {
    selectedItem = item;
    listeners.forEach(ModelListener::onItemSelected);
  }

  public void addModelListener(ModelListener listener) {
    listeners.add(listener);
  }

  /** Told when the selected item changes. */
  public interface ModelListener {
    void onItemSelected();
  }
}
