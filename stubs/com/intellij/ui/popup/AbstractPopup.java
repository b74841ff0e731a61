// Stands in for the host IDE platform's popup (not the real thing): its content in a panel under its title, shown in a
// Swing window beside its owner (on a screen; headless, it is only marked shown), closed once.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.ui.popup.StackingPopupDispatcher;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.TitlePanel;
import com.intellij.ui.awt.RelativePoint;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import org.jetbrains.annotations.NotNull;

/**
 * Focus requests, hints and fitting to the screen are ignored in this stub, unlike the platform's
 * popup, which acts on each of them.
 */
public class AbstractPopup implements JBPopup {
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private JComponent content = new JPanel();
  private JPanel component;
  private final TitlePanel caption = new TitlePanel(null, null);
  private final JLabel adLabel = new JLabel();
  private Runnable finalRunnable;
  private Dimension size;
  private Project project;
  private JWindow window;
  private boolean ok;
  private boolean shown;
  private boolean closed;
  private boolean disposed;

  /** Sets the popup's content and title before it is shown. */
  public AbstractPopup init(Project project, JComponent content, String title) {
    this.project = project;
    this.content = content;
    caption.setText(title);
    return this;
  }

  public void addListener(JBPopupListener listener) {
    listeners.add(listener);
  }

  public void removeListener(JBPopupListener listener) {
    listeners.remove(listener);
  }

  public void setAdText(String s, int alignment) {
    adLabel.setText(s);
    adLabel.setHorizontalAlignment(alignment);
  }

  public CaptionPanel getTitle() {
    return caption;
  }

  public void setCaption(String title) {
    caption.setText(title);
  }

  /**
   * Fixed false in this stub, whatever popup was built.
   */
  public boolean isModalContext() {
    return false;
  }

  public void setFinalRunnable(Runnable finalRunnable) {
    this.finalRunnable = finalRunnable;
  }

  public void setRequestFocus(boolean requestFocus) {
  }

  public void setMinimumSize(Dimension size) {
    getComponent().setMinimumSize(size);
  }

  public void setSize(Dimension size) {
    this.size = size;
    if (window != null) window.setSize(size);
  }

  public Dimension getSize() {
    return window != null ? window.getSize() : size;
  }

  public void setOk(boolean ok) {
    this.ok = ok;
  }

  public Project getProject() {
    return project;
  }

  public JComponent getContent() {
    return content;
  }

  /** The popup's panel: its title, content and ad text. */
  public JComponent getComponent() {
    if (component == null) {
      component = new JPanel(new BorderLayout());
      component.add(caption, BorderLayout.NORTH);
      component.add(getContent(), BorderLayout.CENTER);
      component.add(adLabel, BorderLayout.SOUTH);
    }
    return component;
  }

  public boolean isVisible() {
    return shown && !closed;
  }

  public boolean isPersistent() {
    return false;
  }

  public boolean isFocused() {
    return window != null && window.isFocused();
  }

  public boolean isNativePopup() {
    return false;
  }

  public boolean isDisposed() {
    return disposed;
  }

  public boolean canShow() {
    return !shown && !disposed;
  }

  public void setShowHints(boolean show) {
  }

  public void moveToFitScreen() {
  }

  /**
   * Both flags are ignored in this stub and the whole window is packed, where the platform's popup
   * packs only the dimensions asked for.
   */
  public void pack(boolean width, boolean height) {
    if (window != null) window.pack();
  }

  public Point getBestPositionFor(DataContext dataContext) {
    return JBPopupFactory.getInstance().guessBestPopupLocation(dataContext).getScreenPoint();
  }

  /** Called once before the popup is first shown. */
  protected void beforeShow() {
  }

  public void showInCenterOf(Component component) {
    show(new RelativePoint(component, new Point(component.getWidth() / 2, component.getHeight() / 2)));
  }

  public void showUnderneathOf(Component component) {
    show(new RelativePoint(component, new Point(0, component.getHeight())));
  }

  /**
   * useAlignment is ignored in this stub.
   */
  public void showUnderneathOf(Component component, boolean useAlignment) {
    showUnderneathOf(component);
  }

  public void showInBestPositionFor(DataContext dataContext) {
    show(JBPopupFactory.getInstance().guessBestPopupLocation(dataContext));
  }

  /**
   * This stub shows the popup at the editor component's corner, not near the caret as the platform
   * does.
   */
  public void showInBestPositionFor(Editor editor) {
    show(editor.getContentComponent());
  }

  public void showInScreenCoordinates(Component owner, Point point) {
    showAt(owner, point);
  }

  public void showInFocusCenter() {
    show(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
  }

  public void showCenteredInCurrentWindow(Project project) {
    show(getCurrentWindow(project));
  }

  public void showImpl(PopupShowOptionsBuilder showOptions) {
    var options = showOptions.build();
    showAt(options.getOwner(), new Point(options.getScreenX(), options.getScreenY()));
  }

  public void show(RelativePoint point) {
    showAt(point.getComponent(), point.getScreenPoint());
  }

  @Override
  public void show(@NotNull Component owner) {
    showAt(owner, owner != null && owner.isShowing() ? owner.getLocationOnScreen() : new Point());
  }

  private void showAt(Component owner, Point screenPoint) {
    if (!canShow()) return;
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
    beforeShow();
    if (!GraphicsEnvironment.isHeadless()) {
      window = new JWindow(owner == null ? null : SwingUtilities.getWindowAncestor(owner));
      window.getContentPane().add(getComponent());
      window.pack();
      if (size != null) window.setSize(size);
      window.setLocation(screenPoint);
      window.setVisible(true);
    }
    shown = true;
    StackingPopupDispatcher.getInstance().onPopupShown(this);
  }

  public void cancel() {
    cancel(null);
  }

  public void cancel(InputEvent e) {
    if (closed) return;
    closed = true;
    if (window != null) window.dispose();
    StackingPopupDispatcher.getInstance().onPopupHidden(this);
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  /** Closes the popup as accepted. */
  public void closeOk(InputEvent e) {
    setOk(true);
    cancel(e);
  }

  @Override
  public void dispose() {
    cancel(null);
    disposed = true;
  }

  /** The window that has the focus now. */
  public static Window getCurrentWindow(Project project) {
    // The project is ignored in this stub; only the active window is returned, or null when there
    // is none.
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }
}
