/*
 * Builds the Swing tree pane for a project view whose id, title, weight, icon, popup actions and
 * drag-and-drop switch all come from binding.model, with a ThinClientTreeModel wrapped in an
 * AsyncTreeModel as its data. createComponent builds the tree once, installs mouse, keyboard,
 * popup, speed-search and drag-and-drop handlers, and publishes the tree through treeProperty,
 * which dispose clears. Refreshes go to the inner model, while lookups and selection go through
 * the async model so nodes can be visited and made visible. Selection resolves a node id through a
 * tree visitor and falls back to selectInTarget with the file when that fails. Copy, cut, paste
 * and delete come from ThinClientCopyPasteProvider through uiDataSnapshot, and a few literal
 * strings come from a packed table in the companion object.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.DataManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.projectView.impl.AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.OpenSourceUtil
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project), ProjectViewPaneWithAsyncSelect {

    companion object {
        /**
         * Seven values cycled by character index when unpacking segments, each XORed with the key
         * of the blob being unpacked.
         */
        private val SEGMENT_KEYS = intArrayOf(112, 69, 89, 67, 19, 111, 123)

        /**
         * 256 entries indexed by the low byte of a stored string's first char; the chosen value is
         * subtracted, modulo 256, from both starting keys in decryptString.
         */
        private val STRING_KEYS = intArrayOf(
            37, 235, 95, 17, 139, 26, 210, 170, 30, 126, 72, 178, 81, 226, 237, 130,
            215, 18, 145, 94, 118, 142, 132, 196, 115, 19, 68, 5, 51, 240, 106, 60,
            108, 167, 193, 27, 222, 85, 150, 161, 175, 76, 158, 84, 1, 213, 231, 56,
            47, 177, 101, 61, 57, 21, 32, 144, 203, 123, 146, 225, 174, 34, 199, 64,
            4, 254, 228, 188, 33, 168, 99, 75, 31, 163, 195, 200, 102, 29, 79, 162,
            129, 148, 67, 221, 16, 191, 185, 181, 0, 111, 6, 50, 97, 166, 253, 71,
            133, 116, 41, 63, 49, 159, 70, 220, 125, 69, 243, 217, 138, 252, 59, 190,
            82, 103, 192, 89, 107, 216, 182, 189, 156, 140, 172, 223, 239, 154, 206, 15,
            152, 74, 119, 198, 39, 109, 245, 124, 12, 87, 246, 180, 229, 78, 212, 218,
            88, 157, 227, 236, 105, 143, 208, 201, 45, 151, 66, 137, 250, 230, 54, 238,
            234, 100, 90, 52, 62, 120, 104, 179, 241, 13, 24, 214, 14, 202, 147, 43,
            183, 169, 80, 53, 131, 242, 176, 134, 184, 92, 247, 46, 7, 233, 244, 255,
            93, 232, 155, 160, 110, 186, 197, 91, 219, 114, 8, 153, 35, 38, 122, 141,
            42, 135, 173, 248, 224, 58, 44, 164, 22, 10, 28, 204, 98, 165, 25, 121,
            251, 209, 187, 149, 194, 65, 171, 96, 11, 83, 211, 48, 20, 136, 55, 77,
            128, 117, 23, 2, 3, 36, 207, 127, 9, 40, 113, 112, 73, 205, 86, 249
        )

        // Packed string segments: the first segment length of each blob is fixed,
        // every following length is stored as a char in front of its segment
        private val encryptedStrings: Array<String?> = arrayOfNulls<String>(23).also { strings ->
            var count = 0
            // Each Triple is a packed blob, the fixed length of its first segment and that blob's
            // key; count is not reset, so the second blob's segments fill the slots after the
            // first's.
            for ((blob, firstLength, blobKey) in listOf(Triple("", 7, 115), Triple("", 4, 4))) {
                var length = firstLength
                var position = 0
                // The loop ends through the break below once position reaches the end of the blob.
                while (blob.isNotEmpty()) {
                    val chars = blob.substring(position, position + length).toCharArray()
                    for (index in chars.indices) {
                        // The key cycles with the index, e.g. index 8 uses SEGMENT_KEYS[8 % 7] =
                        // 69, and for the first blob 115 xor 69 = 54 is XORed into that char.
                        chars[index] = (chars[index].code xor (blobKey xor SEGMENT_KEYS[index % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    position += length
                    if (position >= blob.length) break
                    // The char after a segment holds the next segment's length as its code, and
                    // position++ steps past it before the next substring.
                    length = blob[position].code
                    position++
                }
            }
        }

        /**
         * Per-slot cache of decoded results, the same size as encryptedStrings, so each slot is
         * decoded at most once per value stored.
         */
        private val decryptedStrings = arrayOfNulls<String>(23)

        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // The slot is index xor key xor a fixed mask, cut to 16 bits; callers must pass values
            // that land inside the 23 slots or the array access throws.
            val slot = (index xor key xor 0xfffff3ba.toInt()) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = (encryptedStrings[slot] ?: return "").toCharArray()
            // The low byte of the first stored char picks the shift from STRING_KEYS before any
            // char is changed.
            val shift = STRING_KEYS[chars[0].code and 0xff]
            val mixed = seed xor key
            // Both keys are wrapped back into 0..255, e.g. a low byte of 10 with a shift of 20
            // gives -10, then 246; the odd key uses the second byte of mixed.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (position in chars.indices) {
                // Even and odd positions keep separate running keys; after each char the key is
                // rotated right by 3 within 8 bits and XORed with the decoded char, e.g. a key of
                // 1 rotates to 32, so each result depends on earlier chars of the same parity.
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Storing the result makes later calls with the same slot return at the cache check
            // above.
            val result = String(chars).intern()
            decryptedStrings[slot] = result
            return result
        }
    }

    /**
     * Id, weight and title are read from binding.model on each call rather than copied at
     * construction.
     */
    override fun getId(): String = binding.model.id

    override fun getWeight(): Int = binding.model.weight

    override fun getTitle(): String = binding.model.name

    /**
     * Uses the project tool window icon when the model supplies none.
     */
    override fun getIcon(): Icon =
        binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

    /**
     * This and the following supports overrides all return false, so the pane reports every one of
     * these view options as unsupported.
     */
    override fun supportsManualOrder() = false

    override fun supportsAbbreviatePackageNames() = false

    override fun supportsCompactDirectories() = false

    override fun supportsFlattenModules() = false

    override fun supportsHideEmptyMiddlePackages() = false

    override fun supportsShowExcludedFiles() = false

    override fun supportsShowLibraryContents() = false

    override fun supportsShowModules() = false

    override fun supportsFoldersAlwaysOnTop() = false

    override fun supportsSortByType() = false

    override fun supportsSortByTime() = false

    /**
     * The tree reads through asyncTreeModel, which is tied to this pane's lifetime, while refresh
     * and invalidate calls go straight to myTreeModel.
     */
    private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)

    private val asyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)

    val model: ThinClientTreeModel = myTreeModel

    /**
     * Created once; createSelectInTarget returns this same instance, and selectCB uses it as its
     * file-based fallback.
     */
    val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)

    private var myPanel: JComponent? = null

    /**
     * Holds the tree from the end of tree setup until dispose, so listeners can react to the tree
     * appearing and going away.
     */
    val treeProperty: Property<JTree?> = Property(null)

    override fun createComponent(): JComponent {
        // The tree and its handlers are built only once; later calls reuse it and only refresh the
        // panel's UI.
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, asyncTreeModel)
            myTree.name = id + decryptString(-1223620070, -1223599020, 31320125143459L.toInt())
            myTree.isRootVisible = false
            myTree.showsRootHandles = true
            TreeUtil.installActions(myTree)
            ToolTipManager.sharedInstance().registerComponent(myTree)
            // Captured as a val so the listener refers to this tree instance.
            val currentTree = myTree
            object : DoubleClickListener() {
                override fun onDoubleClick(event: MouseEvent): Boolean {
                    // Returning false for clicks outside any row leaves the event unconsumed; on a
                    // row, sources are opened from the tree's data context with focus requested.
                    if (currentTree.getPathForLocation(event.x, event.y) == null) return false
                    OpenSourceUtil.openSourcesFrom(DataManager.getInstance().getDataContext(currentTree), true)
                    return true
                }
            }.installOn(myTree)
            // Handlers and drag-and-drop are installed only after myTree is assigned, since both
            // register on it.
            initTreeHandlers()
            enableDnD()
            TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
            treeProperty.set(myTree)

            // Pressing the mouse moves focus into the tree so shortcuts registered on it, such as
            // Escape and Enter, act on this tree.
            myTree.addMouseListener(object : MouseAdapter() {
                override fun mousePressed(e: MouseEvent) {
                    e.component.requestFocusInWindow()
                }
            })
            // The popup menu's actions come from the model's popupActionGroup.
            PopupHandler.installPopupMenu(
                tree,
                binding.model.popupActionGroup,
                decryptString(-1223620067, 1223606444, 31320125143459L.toInt())
            )
        }

        // The scroll pane is created with the first tree and kept afterwards.
        if (myPanel == null) {
            myPanel = ScrollPaneFactory.createScrollPane(myTree)
        } else {
            // forces the tree to apply new UI settings as fonts, colors, line height etc.
            SwingUtilities.updateComponentTreeUI(myPanel)
        }

        // Not null here because the branch above creates the panel when missing.
        return myPanel!!
    }

    override fun dispose() {
        // Clearing treeProperty before super.dispose lets observers drop the tree before the pane
        // is torn down.
        treeProperty.set(null)
        super.dispose()
    }

    private fun initTreeHandlers() {
        // Escape drops the pending cut and refreshes the tree
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            override fun actionPerformed(e: AnActionEvent) {
                ThinClientCopyPasteProvider.cutMarker.clear()
                updateFromRoot()
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

        // Enter opens the selected sources in the same way as a double click on a row.
        val enterHandler = object : DumbAwareAction() {
            override fun actionPerformed(e: AnActionEvent) {
                OpenSourceUtil.openSourcesFrom(e.dataContext, true)
            }
        }
        enterHandler.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
    }


    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)
        // One provider object serves delete, copy, cut and paste.
        sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

        val nodes = selectedNodes
        val files = selectedVirtualFiles

        // The single-item keys are set only when exactly one node or file is selected, and the
        // file array is null rather than empty when no file is selected.
        sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
        sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
        sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
        sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.ifEmpty { null }
    }


    override fun enableDnD() {
        // Drag-and-drop is skipped in headless mode or when the model disables it; otherwise it is
        // gated by a registry flag.
        if (application.isHeadlessEnvironment) {
            return
        }

        if (!binding.model.dndEnabled) {
            return
        }

        if (Registry.`is`(decryptString(-1687144287, 1687130780, 51717388356373L.toInt()))) {
            val target = ThinClientDnDTarget(this)
            val source = ThinClientDnDSource(this)
            val manager = DnDManager.getInstance()
            // Source and target are both registered on this tree, so drags both start and end in
            // this pane.
            manager.registerSource(source, myTree)
            manager.registerTarget(target, myTree)
        }
    }

    override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget { return selectInTarget }

    /**
     * The restoreExpandedPaths flag is ignored: expanded paths are always saved and restored.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
        return updateFromRoot()
    }

    fun updateFromRoot(): ActionCallback {
        // Rejected until createComponent has built the tree.
        if (myTree == null) return ActionCallback.REJECTED
        saveExpandedPaths()
        // The model is invalidated between saving and restoring expanded paths, so the restore
        // applies to the rebuilt tree.
        myTreeModel.invalidate()
        restoreExpandedPaths()
        return ActionCallback.DONE
    }

    fun updatePresentationsFromRoot() {
        if (myTree == null) return

        // Collects every path the async model already holds, without loading more (allowLoading
        // false), then refreshes them with structure false.
        myTreeModel.runOrInvokeLater {
            val paths = mutableListOf<TreePath>()
            val promise = asyncTreeModel.accept({ path ->
                paths.add(path)
                TreeVisitor.Action.CONTINUE
            }, false)
            promise.onSuccess {
                myTreeModel.refresh(paths, false)
            }
        }
    }

    /**
     * Refreshes the tree path found by [visitor].
     */
    fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
        myTreeModel.runOrInvokeLater {
            // The visitor may find no path; a null result is skipped instead of refreshed.
            val promise = asyncTreeModel.accept(visitor, allowLoading)
            promise.onSuccess { p ->
                if (p == null) return@onSuccess
                myTreeModel.refresh(listOf(p), structure)
            }
        }
    }

    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        selectCB(element, file, requestFocus)
    }

    override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
        val cb = ActionCallback()
        // Only a ThinClientProjectViewNode with a non-null id is looked up by id; every other case
        // starts from a cancelled promise.
        val node = element as? ThinClientProjectViewNode
        val promise: Promise<TreePath>

        if (node == null) {
            promise = Promises.cancelledPromise()
        } else if (node.id != null) {
            promise = select(node.id, requestFocus)
        } else {
            promise = Promises.cancelledPromise()
        }

        // In the onError branch a known file is tried through selectInTarget; with no file the
        // callback is rejected.
        promise.onSuccess {
            cb.setDone()
        }.onError {
            if (file != null) {
                selectInTarget.selectIn(myProject, file, requestFocus)
                    .onSuccess { cb.setDone() }
                    .onError { cb.setRejected() }
            } else
                cb.setRejected()
        }

        return cb
    }

    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        // Wraps the id and binding.model in a ThinClientTreeVisitor so selection can go through
        // the visitor-based overload.
        val visitor: TreeVisitor = ThinClientTreeVisitor(binding.model, id)
        return select(visitor, requestFocus)
    }

    fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
        // The path is expanded into view first; when it resolves to null nothing is selected and
        // focus is not requested.
        val promise = TreeUtil.promiseMakeVisible(this.tree, visitor)
        return promise.onSuccess {
            if (it == null) return@onSuccess
            TreeUtil.selectPath(this.tree, it)
            if (requestFocus) {
                this.tree.requestFocus()
            }
        }
    }

    private val selectedNodes: Array<AbstractTreeNode<*>>
        get() {
            // Only selected nodes that are AbstractTreeNode instances are returned.
            return super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
        }

    private val selectedVirtualFiles: Array<VirtualFile>
        get() {
            // Nodes that are not ThinClientProjectViewNode, or have no virtualFile, are skipped.
            return selectedNodes.mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()
        }
}
