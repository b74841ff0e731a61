package com.intellij.ide.binding;

import com.intellij.ide.BrowserUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * A licence page's link: its title and icon, and the address it opens in the browser.
 */
final class LinkAction extends AbstractAction {
  private final String target;
  private final long key;

  LinkAction(String title, Icon icon, String target, long key) {
    super(title, icon);
    this.target = target;
    this.key = key;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BrowserUtil.browse(target);
  }
}
