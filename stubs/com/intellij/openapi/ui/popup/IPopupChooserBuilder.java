// Stands in for the host IDE platform's chooser popup builder (not the real thing).
package com.intellij.openapi.ui.popup;

import com.intellij.util.Consumer;
import java.awt.Font;
import java.util.Set;
import javax.swing.ListCellRenderer;

/**
 * Every setter here returns the builder, so calls chain; createPopup ends the chain and gives a
 * JBPopup.
 */
public interface IPopupChooserBuilder<T> {
  IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> callback);

  IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback);

  IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<? extends T>> callback);

  IPopupChooserBuilder<T> setFont(Font font);

  IPopupChooserBuilder<T> setSelectionMode(int selection);

  IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll);

  IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer);

  IPopupChooserBuilder<T> withHintUpdateSupply();

  IPopupChooserBuilder<T> setAccessibleName(String title);

  IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount);

  IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow);

  IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering);

  JBPopup createPopup();
}
