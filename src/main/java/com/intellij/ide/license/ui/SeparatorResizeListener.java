/*
 * Keeps the separators and the view's top gap in step with whether the scroll bar is visible. A
 * shown event turns them on, and a hidden event turns them off. Each change then triggers a new
 * layout and repaint.
 */
package com.intellij.ide.license.ui;

import com.intellij.util.ui.JBEmptyBorder;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the separators above and below a scroll pane, and the top gap of its view, while its scroll bar is shown.
 */
class SeparatorResizeListener extends ComponentAdapter {
  private final @NotNull JComponent myPanel;
  private final @NotNull JSeparator myTopLine;
  private final @NotNull JSeparator myBottomLine;
  private final @NotNull JScrollPane myScrollPane;
  private final @NotNull JBEmptyBorder myTopBorder;
  private final @NotNull JComponent myContent;

  SeparatorResizeListener(@NotNull JComponent panel, @NotNull JSeparator topLine, @NotNull JSeparator bottomLine,
                          @NotNull JScrollPane scrollPane, @NotNull JBEmptyBorder topBorder, @NotNull JComponent content) {
    myPanel = panel;
    myTopLine = topLine;
    myBottomLine = bottomLine;
    myScrollPane = scrollPane;
    myTopBorder = topBorder;
    myContent = content;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    update(false);
  }

  /**
   * Updates the two lines and the border together, so the separators never appear without the gap.
   */
  private void update(boolean scrollBarShown) {
    myTopLine.setVisible(scrollBarShown);
    myBottomLine.setVisible(scrollBarShown);
    // A view that is not a JComponent has no border to set, so only the lines change.
    if (myScrollPane.getViewport().getView() instanceof JComponent view) {
      // A null border removes the top gap entirely.
      view.setBorder(scrollBarShown ? myTopBorder : null);
    }
    // The content is revalidated before the enclosing panel. The panel's layout then works from
    // the content's new size.
    myContent.revalidate();
    myPanel.revalidate();
    // Repainting is needed because visibility changes can leave stale pixels where a separator
    // was.
    myPanel.repaint();
  }
}
