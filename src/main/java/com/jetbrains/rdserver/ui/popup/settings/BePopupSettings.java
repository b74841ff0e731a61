/*
 * Collects what is needed to show one popup on a client session. Callers fill the public fields
 * and setters of this mutable holder, then getBeModel hands the whole object to a
 * BePopupContentProvider, which builds the BeAbstractPopup model for a given lifetime. focusable,
 * requestFocus, cancelKeyEnabled, cancelOnClickOutside and cancelOnWindowDeactivation start true;
 * every other flag starts false and every reference null, so a caller sets only what differs.
 */
package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.util.Processor;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.util.lifetime.Lifetime;
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * What a backend popup shows on the client of {@link #session} and how it behaves there; the content provider makes the
 * popup's model from it.
 */
public final class BePopupSettings {
  public static final class TitleIcon {
    public Icon regular;
    public Icon inactive;
  }

  public final ClientAppSession session;
  /**
   * Copy-on-write list: adding a listener while another thread iterates does not throw, and each
   * iteration sees the list as it was when it began.
   */
  public final List<JBPopupListener> popupListeners = new CopyOnWriteArrayList<>();
  /**
   * Final and shared, so callers set its regular and inactive icons in place rather than replacing
   * it.
   */
  public final TitleIcon titleIcon = new TitleIcon();
  public BePopupPositionContext context;
  public Component owner;
  public String adText;
  public boolean modal;
  public boolean focusable = true;
  public boolean ok;
  public boolean resizable;
  public boolean movable;
  public boolean useKeyForXYLocation;
  public boolean cancelKeyEnabled = true;
  public boolean cancelOnClickOutside = true;
  public boolean cancelOnOtherWindowOpen;
  public boolean cancelOnWindowDeactivation = true;
  public JComponent footer;
  public Processor<? super JBPopup> pinCallback;
  public String dimensionServiceKey;
  public ActiveComponent rightToolbarComponent;
  public Component leftToolbarComponent;
  public Computable<Boolean> cancelCallback;
  /**
   * Title, focus request and both sizes are reached only through accessors; the sizes stay null
   * until set.
   */
  private String title;
  private boolean requestFocus = true;
  private Dimension minimumSize;
  private Dimension size;

  public BePopupSettings(ClientAppSession session) {
    this.session = session;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Same state as the public adText field, so setting either is equivalent.
   */
  public void setAdText(String adText) {
    this.adText = adText;
  }

  /**
   * Reads the public modal field, which callers may also assign directly.
   */
  public boolean isModal() {
    return modal;
  }

  public boolean getRequestFocus() {
    return requestFocus;
  }

  public void setRequestFocus(boolean requestFocus) {
    this.requestFocus = requestFocus;
  }

  public Dimension getMinimumSize() {
    return minimumSize;
  }

  public void setMinimumSize(Dimension minimumSize) {
    this.minimumSize = minimumSize;
  }

  public Dimension getSize() {
    return size;
  }

  public void setSize(Dimension size) {
    this.size = size;
  }

  /** The popup's model for the client, made by its content provider; it lives while {@code lifetime} does. */
  public BeAbstractPopup getBeModel(Lifetime lifetime, BackendBeAbstractPopup popup, BePopupContentProvider provider) {
    return provider.createModel(lifetime, popup, this);
  }
}
