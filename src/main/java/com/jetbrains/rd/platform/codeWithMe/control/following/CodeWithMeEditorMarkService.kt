/*
 * Works out the local user's collaboration state (following a lead, in full sync with one,
 * followed by others, or stopped) and picks which UI component to mark: the active tool window
 * decorator or the container of the editor tabs. The init block sets up reactive listeners. While
 * any user is connected, changes to the followers or the lead call checkState, which sets state
 * and then active. While active, a one-second Swing timer keeps markedComponent current.
 * StatePaneController receives the state, the last lead and a supplier of the tab border
 * thickness.
 */
package com.jetbrains.rd.platform.codeWithMe.control.following

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ComponentUtil
import com.intellij.ui.tabs.impl.JBEditorTabs
import com.intellij.ui.tabs.impl.JBTabsImpl
import com.intellij.util.ui.JBUI
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.editors.CodeWithMeEditorService
import com.jetbrains.rd.platform.codeWithMe.users.UserFocusManager
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import javax.swing.JComponent
import javax.swing.Timer

@Service(Service.Level.PROJECT)
class CodeWithMeEditorMarkService(project: Project) {
  private val userFocusManager: UserFocusManager = UserFocusManager.getInstance(project)
  private val toolWindowManager: ToolWindowManager = ToolWindowManager.getInstance(project)

  private val userManager: UserManager = UserManager.getInstance(project)

  private val editorService: CodeWithMeEditorService = CodeWithMeEditorService.getInstance(project)
  private val fileEditorManager: FileEditorManagerImpl = FileEditorManager.getInstance(project) as FileEditorManagerImpl

  /**
   * Starts as NONE and is written only by checkState.
   */
  private val state = Property(State.NONE)
  /**
   * True whenever state is not NONE; its changes start and stop the refresh timer.
   */
  private val active = Property(false)

  /**
   * Periodically refreshes the marked component while the mark is active.
   */
  private var activeComponentUpdater: Timer? = null

  /**
   * Null while inactive; otherwise a tool window decorator if one resolves, else the parent of the
   * editor tabs.
   */
  private val markedComponent = Property<JComponent?>(null)

  private val statePaneController: StatePaneController

  init {
    // True while the user list is non-empty; when it turns false, v_lt ends and the listeners set
    // up below are removed.
    val isVisible = Property(false)
    userManager.users.advise(project.lifetime) {
      isVisible.set(userManager.users.isNotEmpty())
    }

    // Keeps the last non-null lead; it is not cleared when the lead becomes null.
    val userForResume = Property<RdUserModel?>(null)

    // Supplies the border thickness of the current editor tabs
    statePaneController = StatePaneController(
      userManager,
      state,
      {
        val tabs = fileEditorManager.splitters.currentWindow?.tabbedPane?.tabs
        // Falls back to a scaled one-pixel border when there is no current window or its tabs are
        // not JBTabsImpl.
        if (tabs is JBTabsImpl) tabs.borderThickness else JBUI.scale(1)
      },
      userForResume,
    )

    isVisible.view(project.lifetime) { v_lt, followersVisible ->
      if (!followersVisible) return@view

      userManager.followers.advise(v_lt) {
        checkState()
      }

      val lt = SequentialLifetimes(v_lt)
      userManager.lead.adviseWithPrev(v_lt) { _, lead ->
        lt.next()
        if (lead != null) {
          userForResume.set(lead)
        }

        // Passes clear = true so that a lead change leaves even the stopped states.
        checkState(true)
      }

      active.view(v_lt) { activeLt, isActive ->
        if (isActive) {
          // The timer is created once and reused; each activation restarts it, and it stops when
          // activeLt ends or active turns false.
          if (activeComponentUpdater == null) {
            activeComponentUpdater = Timer(1000) { checkMarkedComponent() }
          }
          activeComponentUpdater?.start()
          activeLt.onTermination { activeComponentUpdater?.stop() }
          // Refreshes at once instead of waiting for the first tick.
          checkMarkedComponent()
        }
        else {
          activeComponentUpdater?.stop()
          markedComponent.set(null)
        }
      }
    }
  }

  companion object {
    fun getInstance(project: Project): CodeWithMeEditorMarkService = project.service()
  }

  private fun checkMarkedComponent() {
    // A tool window takes priority; the editor is used only when no tool window component
    // resolves.
    markedComponent.set(getToolWindowComponent() ?: getEditorComponent())
  }

  private fun getEditorComponent(): JComponent? {
    val selectedEditor: Editor? = (fileEditorManager.selectedEditor as? TextEditor)?.editor
    val editor = if (isSelectedEditorActive()) {
      selectedEditor
    }
    else if (selectedEditor == null || editorService.isLeadEditor(selectedEditor)) {
      selectedEditor
    }
    else {
      fileEditorManager.allEditors.filterIsInstance<TextEditor>().map { it.editor }.filter { editorService.isLeadEditor(it) }.firstOrNull()
    } ?: return null

    // Non-EditorEx editors yield null; otherwise the JBEditorTabs holding the scroll pane is found
    // and its parent is returned.
    val parent = when (editor) {
      is EditorEx -> ComponentUtil.getParentOfType(JBEditorTabs::class.java, editor.scrollPane)
      else -> return null
    }?.parent

    return parent as? JComponent
  }

  /**
   * These are the states where the local user's own selection, not the lead's, is what gets
   * marked.
   */
  private fun isSelectedEditorActive(): Boolean {
    return state.value == State.FOLLOWED_BY ||
           state.value == State.FOLLOWING_STOPPED ||
           state.value == State.FULL_SYNC_STOPPED
  }

  private fun getToolWindowComponent(): JComponent? {
    val id: String? = when (state.value) {
      State.FOLLOWED_BY, State.FULL_SYNC_STOPPED, State.FOLLOWING_STOPPED -> userFocusManager.getCurrentActiveToolWindowId()
      State.FULL_SYNC, State.FOLLOWING -> userFocusManager.getLeadActiveToolWindowId()
      else -> null
    }
    val window = id?.let(toolWindowManager::getToolWindow) ?: return null

    // When following or in full sync and the lead's tool window is hidden, it is opened locally.
    if (!window.isVisible) {
      if (state.value == State.FOLLOWING) {
        CodeWithMeToolWindowCookie.autoOpen { window.show() }
      }
      if (state.value == State.FULL_SYNC) {
        CodeWithMeToolWindowCookie.autoOpen { window.show() }
      }
    }

    // Gives null if the parent is not an InternalDecoratorImpl, which lets the caller fall back to
    // the editor.
    return window.component.parent as? InternalDecoratorImpl
  }

  private fun checkState(clear: Boolean = false) {
    // Stopped states stay in place until a call with clear is made.
    if ((state.value == State.FOLLOWING_STOPPED || state.value == State.FULL_SYNC_STOPPED) && !clear) return

    // Example: users present, no lead, two followers gives FOLLOWED_BY; no users at all gives
    // NONE.
    val s = if (userManager.users.size > 0) {
      userManager.lead.value?.let { lead ->
        if (userManager.isFullSyncWith(lead)) {
          State.FULL_SYNC
        }
        else {
          State.FOLLOWING
        }
      } ?: if (userManager.followers.isEmpty()) State.NONE else State.FOLLOWED_BY
    }
    else {
      State.NONE
    }

    state.set(s)
    active.set(state.value != State.NONE)
  }

}
