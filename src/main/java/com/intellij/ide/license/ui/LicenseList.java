package com.intellij.ide.license.ui;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ui.components.JBList;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.jetbrains.annotations.NotNull;

/**
 * The list of licence hosts on the licence list page; each host is shown under the name its dialog owner gives it.
 */
class LicenseList extends JBList<SessionHost> {
  LicenseList(@NotNull DefaultListModel<SessionHost> model, long key, @NotNull DialogOwner owner) {
    super(model);
    setCellRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focused) {
        return super.getListCellRendererComponent(list, owner.describe((SessionHost) value, key), index, selected, focused);
      }
    });
  }
}
