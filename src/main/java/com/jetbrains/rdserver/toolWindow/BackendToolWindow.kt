/*
 * Implements a tool window on the backend for one client session. Anchor, visibility, stripe
 * title, side-tool flag and content-closing rights are read from a BeToolWindow model instead of
 * being stored here, and the setters for those values do nothing. Show, hide, activate and remove
 * calls run under the session's ClientId and go to the project's ToolWindowManager, which is cast
 * to BackendServerToolWindowManager. The factory builds content lazily, once, on first access to
 * the content manager. init runs the factory's availability check and init, then starts its manage
 * coroutine, which is bound to the lifetime and to disposal.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowEx.ToolWindowDecoration
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.launch

/**
 * When toolWindowFactory is null, no content is ever created and init does nothing. The lifetime
 * supplies the coroutine scope for the factory's manage call.
 */
@Suppress("UnstableApiUsage")
internal class BackendToolWindow(
    // params
    private val _id: String,
    val session: ClientProjectSession,
    private val _model: BeToolWindow,
    internal val toolWindowFactory: ToolWindowFactory?,
    private val lifetime: Lifetime,
) : ToolWindowEx {

    // cached generated
    private val _disposable = Disposer.newDisposable()
    /**
     * Property initializers and the init block run in declaration order, so this manager exists
     * before the init block calls getComponent.
     */
    private val _contentManager = BackendContentManager(this)
    /**
     * The decorator wraps the content manager's component, which the init block adds to it.
     */
    private val _decorator = BackendToolwindowHeaderDecorator(this)

    // cached
    private var _available = true
    /**
     * Holds the icon last passed to setIcon, compared by equality.
     */
    private var _icon: Icon? = null
    /**
     * Caches the converted form of _icon. setIcon clears it whenever the icon changes.
     */
    private var _iconModel: IconModel? = null
    /**
     * Makes init run its body only once.
     */
    private var _initialized = false
    /**
     * Makes the factory's createToolWindowContent run at most once.
     */
    private var _contentCreated = false

    // gear
    private var additionalGearActions: ActionGroup? = null

    // action
    internal var titleActions: List<AnAction>? = null
    /**
     * setTabActions replaces this group's contents in full.
     */
    internal val westActionGroup = DefaultActionGroup()

    init {
        // Registering under _disposable means disposing the tool window also disposes the content
        // manager.
        Disposer.register(_disposable, _contentManager)
        _decorator.add(getComponent())
    }

    /**
     * Looked up on every access. The cast fails with ClassCastException if the project's manager
     * is a different implementation.
     */
    internal val toolWindowManager: BackendServerToolWindowManager
        get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

    override fun getInternalType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun getId(): String {
        return _id
    }

    override fun getDisposable(): Disposable {
        return _disposable
    }

    override fun getProject(): Project {
        return session.project
    }

    override fun isDisposed(): Boolean {
        return Disposer.isDisposed(_disposable)
    }

    override fun getComponent(): JComponent {
        return _contentManager.component
    }


    /**
     * Calling this triggers factory content creation, unlike getContentManagerIfCreated.
     */
    override fun getContentManager(): ContentManager {
        createContentIfNeeded()
        return _contentManager
    }

    /**
     * The flag is set before the factory runs, so a getContentManager call made from inside
     * createToolWindowContent returns without recursing. If the factory throws, creation is not
     * retried.
     */
    internal fun createContentIfNeeded() {
        if (_contentCreated) return
        _contentCreated = true

        toolWindowFactory?.run {
            ClientId.withClientId(session.clientId) {
                createToolWindowContent(project, this@BackendToolWindow)
            }
        }
    }


    /**
     * Returns null until createContentIfNeeded has run, even when there is no factory.
     */
    override fun getContentManagerIfCreated(): ContentManager? {
        if (!_contentCreated) return null
        return _contentManager
    }

    override fun getDecorator(): InternalDecorator {
        return _decorator
    }

    /**
     * A new decoration is built on each call from the current icon and gear actions.
     */
    override fun getDecoration(): ToolWindowDecoration {
        return ToolWindowDecoration(_icon, additionalGearActions)
    }

    override fun getAnchor(): ToolWindowAnchor {
        return _model.position.toIdeaAnchor()
    }

    override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
    }

    override fun canCloseContents(): Boolean {
        return _model.canCloseContents
    }

    override fun isSplitMode(): Boolean {
        return _model.sideTool
    }

    override fun setSplitMode(isSideTool: Boolean, runnable: Runnable?) {
    }

    /**
     * Always reports ready at once, with no waiting.
     */
    override fun getReady(requestor: Any): ActionCallback {
        return ActionCallback.DONE
    }

    /**
     * Visible unless the model reports the Hidden state.
     */
    override fun isVisible(): Boolean {
        // A state with no value counts as Hidden, so the window is not visible.
        return _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
    }

    /**
     * The && short-circuits, so the manager is not asked about a hidden window.
     */
    override fun isActive(): Boolean {
        return isVisible() &&
                ClientId.withClientId(session.clientId) {
                    toolWindowManager.isActiveToolWindow(getId())
                }
    }

    override fun activate(
        runnable: Runnable?,
        autoFocusContents: Boolean,
        forced: Boolean,
    ) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.activateToolWindow(getId(), runnable, autoFocusContents)
        }
    }


    override fun show(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.showToolWindow(getId())
        }
        // The runnable is queued with invokeLater after the manager call returns, not run inline.
        callLater(runnable)
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.hideToolWindow(getId(), false)
        }
        callLater(runnable)
    }

    override fun remove() {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.unregisterToolWindow(getId())
        }
    }

    override fun isAutoHide(): Boolean {
        return false
    }

    override fun setAutoHide(value: Boolean) {
    }

    override fun getType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun setType(type: ToolWindowType, runnable: Runnable?) {
    }

    override fun getIcon(): Icon? {
        return _icon
    }

    /**
     * Setting an equal icon keeps the cached model. A different icon forces the next iconModel
     * read to convert again.
     */
    override fun setIcon(icon: Icon) {
        if (icon == _icon) return
        _icon = icon
        _iconModel = null
    }

    /**
     * Converts lazily and caches the result. With no icon it returns null. After setIcon(a), the
     * first read converts a, and later reads return the cached model until the icon changes.
     */
    val iconModel: IconModel?
        get() {
            if (_iconModel != null) return _iconModel
            if (_icon == null) return _iconModel
            _iconModel = _icon?.toModel()
            return _iconModel
        }

    /**
     * Reading the title creates the content as a side effect, because it goes through
     * getContentManager.
     */
    override fun getTitle(): String? {
        return getContentManager().getSelectedContent()?.displayName
    }

    override fun setTitle(title: String?) {
    }

    override fun getStripeTitle(): String {
        return _model.title.text.value
    }

    /**
     * The supplier reads the model on every get, so it tracks later changes to the title.
     */
    override fun getStripeTitleProvider(): Supplier<String> {
        return Supplier { this.getStripeTitle() }
    }


    override fun setStripeTitle(title: String) {
    }

    override fun setStripeTitleProvider(title: Supplier<String>) {
    }


    override fun isAvailable(): Boolean {
        return _available
    }

    override fun setAvailable(value: Boolean) {
        setAvailable(value, null)
    }

    /**
     * Only a change to false hides the window. Setting true updates the flag but does not show the
     * window. The runnable is queued whether or not anything changed.
     */
    override fun setAvailable(value: Boolean, runnable: Runnable?) {
        if (_available != value) {
            _available = value
            if (!value)
                toolWindowManager.hideToolWindow(getId(), false)
        }
        callLater(runnable)
    }

    override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {
    }

    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
    }

    override fun getContentUiType(): ToolWindowContentUiType {
        return ToolWindowContentUiType.TABBED
    }

    override fun installWatcher(contentManager: ContentManager) {
        // Watches the given content manager on behalf of this window.
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener: ContentManagerListener) {
        _contentManager.addContentManagerListener(listener)
    }

    override fun setDefaultState(
        anchor: ToolWindowAnchor?,
        type: ToolWindowType?,
        floatingBounds: Rectangle?,
    ) {
    }

    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
    }

    override fun isShowStripeButton(): Boolean {
        // Defaults to true when the manager has no host tool window for this id.
        return toolWindowManager.getHostToolWindow(getId())?.isShowStripeButton ?: true
    }

    override fun setShowStripeButton(value: Boolean) {
    }

    override fun showContentPopup(inputEvent: InputEvent) {
    }

    override fun setTitleActions(actions: List<AnAction>) {
        this.titleActions = actions
    }

    override fun stretchWidth(value: Int) {
    }

    override fun stretchHeight(value: Int) {
    }

    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }

    override fun setTabActions(vararg actions: AnAction) {
        // Clearing first means each call replaces the previous tab actions instead of adding to
        // them.
        westActionGroup.removeAll()
        westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions: List<AnAction>) {
    }

    private fun callLater(runnable: Runnable?) {
        if (runnable != null) {
            // A null runnable is ignored. Otherwise it runs later on the application's event
            // queue.
            ApplicationManager.getApplication().invokeLater(runnable)
        }
    }

    /**
     * Runs at most once, and only when there is a factory. The availability check and the
     * factory's init both run under the session's ClientId.
     */
    internal fun init() {
        if (_initialized) return
        _initialized = true
        if (toolWindowFactory != null) {
            ClientId.withClientId(session.clientId) {
                setAvailable(toolWindowFactory.shouldBeAvailable(project))

                toolWindowFactory.init(this)

                // The manage coroutine carries the ClientId in its context. It ends when the
                // lifetime's scope ends or when the disposable is disposed, whichever comes first.
                lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                    toolWindowFactory.manage(this@BackendToolWindow, toolWindowManager)
                }.cancelOnDispose(getDisposable())
            }
        }
    }


}
