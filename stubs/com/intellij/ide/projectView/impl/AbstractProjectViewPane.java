// Stands in for the host IDE platform's project view pane (not the real thing): one view of the project tree
// (project files, packages, ...) in a Swing tree, with its selection and expanded paths.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  /** The pane's tree, made by {@link #createComponent()}. */
  protected JTree myTree;
  private List<TreePath> myExpandedPaths = Collections.emptyList();

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  /** A pane that selects an element once the tree has loaded its path. */
  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }

  public abstract String getId();

  public abstract String getTitle();

  public abstract Icon getIcon();

  /** Where the pane stands among the views of the project. */
  public abstract int getWeight();

  public abstract JComponent createComponent();

  public abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  // Which options the view's menu offers for this pane
  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return false; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return false; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return false; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return false; }
  public boolean supportsSortByType() { return false; }
  public boolean supportsSortByTime() { return false; }

  /** Makes the tree a source and a target of drag and drop. */
  protected void enableDnD() {}

  /** The data the pane gives to actions invoked on it. */
  public void uiDataSnapshot(DataSink sink) {}

  public JTree getTree() {
    return myTree;
  }

  /** The objects of the selected rows (the user object where a row is a {@link DefaultMutableTreeNode}). */
  public Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    List<Object> objects = new ArrayList<>();
    for (TreePath path : paths) {
      Object component = path.getLastPathComponent();
      objects.add(component instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)component).getUserObject() : component);
    }
    return objects.toArray();
  }

  /** The selected objects of the given class. */
  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> nodes = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (nodeClass.isInstance(object)) nodes.add(nodeClass.cast(object));
    }
    return nodes;
  }

  protected void saveExpandedPaths() {
    myExpandedPaths = new ArrayList<>();
    if (myTree == null) return;
    Enumeration<TreePath> expanded = myTree.getExpandedDescendants(new TreePath(myTree.getModel().getRoot()));
    if (expanded != null) myExpandedPaths.addAll(Collections.list(expanded));
  }

  protected void restoreExpandedPaths() {
    if (myTree == null) return;
    for (TreePath path : myExpandedPaths) myTree.expandPath(path);
  }

  @Override
  public void dispose() {
    myTree = null;
  }
}
