/*
 * Publishes the current project view selection of a client session to the backend action data
 * system. When the snapshot holds both a session and a selection, it fills the sink with an IDE
 * view, copy/cut/paste and delete providers, and lazily computed navigatables, files, PSI
 * elements, paste target, module and module contexts. Each lazy value reads the selection again
 * through dataSnapshotNodes. File-based values map those nodes to file system items through
 * findPsiFileSystemItem. Edit providers are supplied only when the client has file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // Without a session or a selection nothing is written to the sink, so every key stays unset.
    val session = (snapshot.get(BackendDataKeys.PROJECT_SESSION) as? ClientProjectSession) ?: return
    val selection = snapshot.get(BackendDataKeys.PROJECT_VIEW_SELECTION) ?: return
    // The delegator is built on an empty JPanel, and its selected elements come from the selection
    // rather than the panel; it returns an empty array when no node maps to a file system item.
    val copyPasteDelegator = object : CopyPasteDelegator(session.project, JPanel()) {
      override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> =
        dataSnapshotPsiItems(selection, session)?.toTypedArray() ?: emptyArray()
    }

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView { dataSnapshotPsiItems(selection, session) }
    // Write access is checked once, when the snapshot is taken, and the key gets null without it.
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(session) {
      copyPasteDelegator.copyProvider
    }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(session) {
      copyPasteDelegator.cutProvider
    }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(session) {
      copyPasteDelegator.pasteProvider
    }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(session) {
      BackendProjectViewDeleteElementProvider
    }

    // Lazy keys are computed only on request, and give null when no selected node is a
    // ProjectViewNode.
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { dataSnapshotNodes(selection, session)?.toTypedArray<Navigatable>() }

    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { dataSnapshotPsiItems(selection, session)?.map { it.virtualFile }?.toTypedArray() }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) { dataSnapshotPsiItems(selection, session)?.firstOrNull()?.virtualFile }

    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { dataSnapshotNodes(selection, session)?.mapNotNull { (it.value as? PsiElement) }?.toTypedArray() }
    // Nodes whose value is not a PsiElement are skipped, so this is the first PSI-backed node, not
    // necessarily the first node.
    sink.lazy(LangDataKeys.PSI_ELEMENT) { dataSnapshotNodes(selection, session)?.firstNotNullOfOrNull { it.value as? PsiElement } }

    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      // A selected directory wins; otherwise the directory of the first selected file is used, so
      // selecting only src/Foo.kt gives src.
      dataSnapshotPsiItems(selection, session)?.filterIsInstance<PsiDirectory>()?.firstOrNull()
      ?: dataSnapshotPsiItems(selection, session)?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
    }

    sink.lazy(PlatformCoreDataKeys.MODULE) {
      // Gives null unless all resolved items belong to exactly one module; two files from module A
      // give A, while one from A and one from B give null.
      dataSnapshotPsiItems(selection, session)?.mapNotNull { item -> ModuleUtilCore.findModuleForPsiElement(item) }?.distinct()?.singleOrNull()
    }

    // For actions on multiple elements, don't set the context
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      dataSnapshotNodes(selection, session)?.singleOrNull()?.let { moduleContext(session.project, it.value) }
    }

    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      lazyModuleContextArray(session, selection)
    }

    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      val grouper = ModuleGrouper.instanceFor(session.project)
      val modules = grouper.getAllModules()
      // Lists one group per module of the whole project, whatever is selected, each keyed by its
      // module file path.
      modules.map { ModuleGroup(listOf(it.moduleFilePath)) }.toTypedArray()
    }
  }

  /**
   * An absent write permission yields null without calling the getter.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? {
    if (!ClientPermissionManager.getInstance(session).hasFileWriteAccess()) {
      return null
    }

    return getter()
  }

  /**
   * Resolution order: a file system item value is returned as is, a non-PSI value goes through the
   * node's virtual file, and any other PSI element maps to its containing file.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    if (node.value is PsiFileSystemItem) {
      return node.value as PsiFileSystemItem
    }

    if (node.value !is PsiElement) {
      // Only ProjectViewNode exposes a virtual file here, so other node types cannot be resolved.
      if (node !is ProjectViewNode<*>) return null
      val virtualFile = node.virtualFile ?: return null
      return PsiUtilCore.findFileSystemItem(node.project, virtualFile)
    }

    val psiElement = node.value as PsiElement
    return psiElement.containingFile
  }

  /**
   * Non-project-view nodes are dropped, and an empty result becomes null, so the callers'
   * safe-call chains end in null.
   */
  private fun dataSnapshotNodes(selection: BackendProjectViewSelection, session: ClientProjectSession): List<@JvmWildcard ProjectViewNode<*>>? =
    selection.getNodes(session).mapNotNull { it as? ProjectViewNode<*> }.takeIf(Collection<*>::isNotEmpty)

  private fun dataSnapshotPsiItems(selection: BackendProjectViewSelection, session: ClientProjectSession): List<@JvmWildcard PsiFileSystemItem>? {
    // Gives null when no node resolves to a file system item.
    return dataSnapshotNodes(selection, session)?.mapNotNull { node -> findPsiFileSystemItem(node) }?.takeIf(Collection<*>::isNotEmpty)
  }

  // Collects the module contexts of all non-null values of the selected nodes
  private fun lazyModuleContextArray(session: ClientProjectSession, selection: BackendProjectViewSelection): Array<Module> {
    // With nothing selected, an empty array is passed on to moduleContexts.
    val values = dataSnapshotNodes(selection, session)?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()
    return moduleContexts(session.project, values).toTypedArray()
  }
}
