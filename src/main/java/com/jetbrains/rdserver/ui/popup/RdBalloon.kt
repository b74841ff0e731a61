/*
 * Implements the platform Balloon interface on the backend by converting the balloon's Swing
 * content into a BeBalloon model and publishing it in a session-wide map, from which the client
 * draws it. show() filters out some balloons, registers the content with a ShowingContainer,
 * builds the model, picks a position context (editor text, editor anchor, gutter or generic point)
 * and only then puts the model into the map under a per-instance id. A balloon closes through
 * local hide or dispose calls, the client's hideWithResult signal, or removal of its id from the
 * map; all of these go through hideAndDispose, which does its work once because it checks the
 * nested lifetime first.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.project
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * [Balloon] whose content is shown on the client through a [BeBalloon] model.
 */
class RdBalloon(
    private val session: ClientAppSession,
    private val settings: RdBalloonSettings,
) : Balloon {

    /**
     * Map shared by every balloon of the session, keyed by balloonRdMapId; the client sees a
     * balloon only while its entry is present.
     */
    private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
    /**
     * Child lifetime of the popup model host; the content conversion and both subscriptions made
     * in show are bound to it, so terminating it in hideAndDispose tears them all down.
     */
    private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
    private val lifetime = lifetimeDefinition.lifetime
    /**
     * Taken from the companion AtomicInteger, so ids are distinct across all instances in the
     * process and start at 1.
     */
    private val balloonRdMapId = idCounter.incrementAndGet()

    /**
     * Stays null until show builds the model, so revalidate does nothing before that.
     */
    private var balloonBeModel: BeBalloon? = null

    /**
     * Copy-on-write set: the fire methods iterate a snapshot, and adding the same listener twice
     * has no effect.
     */
    private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet<JBPopupListener>()
    private var myOnClickListener: ActionListener? = null

    private var isShown = false
    private var showingContainer: ShowingContainer? = null

    override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
        this.show(PositionTracker.Static<Balloon?>(target), preferredPosition)
    }

    /**
     * Anchors at the pane's top-left corner; a null pane throws here.
     */
    override fun show(pane: JLayeredPane?) {
        this.show(
            RelativePoint(
                pane!!, Point(0, 0)
            ), Balloon.Position.above
        )
    }

    /**
     * Integer halves of the size, so a 201x100 component gives the point (100, 50).
     */
    override fun showInCenterOf(component: JComponent?) {
        val size = component!!.getSize()
        this.show(
            RelativePoint(
                component, Point(size.width / 2, size.height / 2)
            ), Balloon.Position.above
        )
    }

    override fun show(tracker: PositionTracker<Balloon?>?, preferredPosition: Balloon.Position?) {
        LOG.trace("show")

        // Balloons marked this way are never sent to the client; the early return happens before
        // listeners fire or any state changes.
        if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
            LOG.trace("is FAKE_BALLOON")
            return
        }

        if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
            LOG.trace("is NOTIFICATION_BALLOON_FLAG")
            return
        }

        // A second show while shown is ignored.
        if (isShown) {
            LOG.trace("isShown")
            return
        }

        // An invisible anchor component also aborts before beforeShown, so listeners see no event
        // at all.
        val trackerComponent = tracker?.getComponent()
        if (trackerComponent != null && !trackerComponent.isVisible) {
            LOG.trace("tracker.getComponent() is not visible")
            return
        }

        fireBeforeShown()

        isShown = true

        // The project comes from the anchor component's data context and stays null when there is
        // no tracker or component.
        var project: Project? = null
        val component = tracker?.getComponent()
        if (component != null) {
            val dataContext: DataContext = DataManager.getInstance().getDataContext(component)
            project = dataContext.project
        }

        // The content is added here and removed again in hideAndDispose.
        showingContainer = ShowingContainer.getInstance(project)
        showingContainer?.add(settings.content)


        val beBalloon = BeBalloon(
            BeBehaviorControl(
                settings.content.toBeModel(
                    TrackOptions(session, conversionContext = BeConversionContext.POPUP),
                    lifetime
                )
            ), settings.toBeModel()
        )

        // The position context is set before the model is put into the map, so it is already
        // present when the entry appears.
        enrichContext(beBalloon, tracker, preferredPosition)

        balloonBeModel = beBalloon

        // Closing from the client passes its result through as the ok flag.
        beBalloon.hideWithResult.advise(lifetime) { param: Boolean ->
            LOG.trace { "hideWithResult.advise: result= $param" }
            hideAndDispose(param)
        }

        // Any removal of this balloon's id, whoever makes it, closes the balloon as cancelled;
        // changes to other ids are ignored.
        beBalloons.adviseAddRemove(lifetime) { action: AddRemove, rdMapId: Int, _: BeBalloon ->
            LOG.trace { "AddRemove: action= $action, rdMapId: $rdMapId" }
            if (rdMapId == balloonRdMapId && action == AddRemove.Remove) {
                LOG.trace { "AddRemove: rdMapId == balloonRdMapId -> hideAndDispose, rdMapId: $rdMapId" }
                hideAndDispose(false)
            } else {
                LOG.trace("AddRemove: rdMapId != balloonRdMapId")
            }
        }

        LOG.trace { "put Balloon to rdMap, rdMapId= $balloonRdMapId" }
        // Published only after both subscriptions exist, so a removal that follows is always seen.
        beBalloons[balloonRdMapId] = beBalloon

        beBalloon.updateLayout.fire(Unit)

        getBalloonListener().balloonShown(this)
    }

    private fun getBalloonListener(): BalloonListener =
        ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

    /**
     * Leaves the context unset when there is no tracker, the tracker yields no point, or an editor
     * has no text control id.
     */
    private fun enrichContext(
        beBalloon: BeBalloon,
        tracker: PositionTracker<Balloon?>?,
        preferredPosition: Balloon.Position?
    ) {
        if (tracker == null) {
            return
        }

        val point = tracker.recalculateLocation(this)
        if (point == null) {
            return
        }

        val bePosition = BeUtil.toBePosition(preferredPosition)
        // For a static tracker the component comes from the RelativePoint itself, otherwise from
        // the tracker.
        val component = if (tracker is PositionTracker.Static<*>) point.originalComponent else tracker.getComponent()

        if (component is EditorComponentImpl) {
            // The generic point context is used when it already resolves to an editor context;
            // otherwise one is built from the editor's own text control id.
            val editorContext = BeBackendContextProvider.getPointContext(session, point, null)
            if (editorContext is BePopupPositionEditorContext) {
                beBalloon.context.set(editorContext)
                return
            }

            val editor: EditorImpl = component.editor
            val id = editor.getTextControlId() ?: return

            // An anchor stored on the editor is a visual position; it is converted to a logical
            // line and column, keeping leansForward, before it is sent.
            val anchor = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
            val popupPositionContext = if (anchor == null) {
                BePopupPositionEditorContext(id, bePosition)
            } else {
                val logicalPosition = editor.visualToLogicalPosition(anchor)
                BePopupPositionEditorAnchorContext(
                    BeEditorAnchor(
                        logicalPosition.line, logicalPosition.column, logicalPosition.leansForward
                    ), id, bePosition
                )
            }

            beBalloon.context.set(popupPositionContext)
            return
        } else if (component is EditorGutterComponentEx) {
            val editor = component.getEditor()
            if (editor !is EditorImpl) {
                return
            }
            val synchronizer = BackendEditorHost.getSynchronizer(editor) ?: return
            val id = synchronizer.textControlId ?: return
            // The gutter line is derived from the point's vertical position in editor coordinates.
            val originalPoint = point.getOriginalPoint()
            val line = editor.xyToLogicalPosition(originalPoint).line

            val popupPositionContext = BePopupPositionEditorGutterContext(
                line, textControlId = id, position = bePosition
            )
            beBalloon.context.set(popupPositionContext)
            return
        }

        // Fallback for any other component; a null result leaves the context unset.
        val pointContext = BeBackendContextProvider.getPointContext(session, point, preferredPosition = bePosition)
        if (pointContext != null) {
            beBalloon.context.set(pointContext)
        }
    }

    /**
     * Size is decided on the client, so zero is reported here.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(0, 0)
    }

    override fun setBounds(bounds: Rectangle?) {
    }

    override fun addListener(listener: JBPopupListener) {
        myPopupListeners.add(listener)
    }

    private fun fireBeforeShown() {
        for (each in myPopupListeners) {
            each.beforeShown(LightweightWindowEvent(this))
        }
    }

    /**
     * The ok flag is handed to each listener through the event.
     */
    private fun fireOnClosed(isOk: Boolean) {
        for (each in myPopupListeners) {
            each.onClosed(LightweightWindowEvent(this, isOk))
        }
    }

    /**
     * Closing without an argument counts as cancelled.
     */
    override fun hide() {
        LOG.trace("hide")
        hideAndDispose(false)
    }

    override fun hide(ok: Boolean) {
        LOG.trace("hide ok=$ok")
        hideAndDispose(ok)
    }

    /**
     * Order matters: the lifetime is terminated before the map entry is removed, so the AddRemove
     * handler is already gone and cannot re-enter; Disposer.dispose calls dispose, which re-enters
     * here and returns at the lifetime check.
     */
    private fun hideAndDispose(ok: Boolean) {
        LOG.trace("hideAndDispose: ok= $ok")

        // Makes repeated or concurrent close paths no-ops after the first one.
        if (lifetimeDefinition.isNotAlive) {
            LOG.trace("hideAndDispose: lifetimeDefinition.isNotAlive -> return")
            return
        }

        LOG.trace("hideAndDispose: start hiding")

        isShown = false


        showingContainer?.remove(settings.content)

        LOG.trace("hideAndDispose: terminate lifetime")

        lifetimeDefinition.terminate()
        fireOnClosed(ok)

        LOG.trace("hideAndDispose: remove from rdMap, by balloonRdMapId= $balloonRdMapId")
        beBalloons.remove(balloonRdMapId)
        Disposer.dispose(this)
    }

    override fun setAnimationEnabled(enabled: Boolean) {
    }

    /**
     * Reflects isShown, so it turns false again after the balloon closes.
     */
    override fun wasFadedIn(): Boolean {
        return isShown
    }

    /**
     * Faded out and disposed both mean the nested lifetime was terminated; before show both are
     * false.
     */
    override fun wasFadedOut(): Boolean {
        return !lifetime.isAlive
    }

    override fun isDisposed(): Boolean {
        return !lifetime.isAlive
    }

    override fun setTitle(title: String?) {
        settings.setTitle(title)
    }

    override fun dispose() {
        hideAndDispose(false)
    }

    /**
     * Only asks the client to lay the balloon out again; nothing happens before show.
     */
    override fun revalidate() {
        balloonBeModel?.updateLayout?.fire(Unit)
    }

    /**
     * The tracker argument is ignored; the position context set in show is kept.
     */
    override fun revalidate(tracker: PositionTracker<Balloon>) {
        balloonBeModel?.updateLayout?.fire(Unit)
    }

    fun setOnClickListener(onClickListener: ActionListener?) {
        myOnClickListener = onClickListener
    }

    companion object {
        private val LOG = logger<RdBalloon>()

        /**
         * Shared by all instances, giving each balloon its map key.
         */
        private val idCounter = AtomicInteger()
    }
}
