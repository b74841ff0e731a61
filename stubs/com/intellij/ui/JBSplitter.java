// Stands in for the host IDE platform's splitter (not the real thing): Swing's split pane.
package com.intellij.ui;

import javax.swing.JSplitPane;

public class JBSplitter extends JSplitPane {
}
