/*
 * Collects popup-chooser options for a backend session into two side objects while also passing
 * each one on to the base PopupChooserBuilder. Window-level options go into BePopupSettings, and
 * list behaviour goes into BeListPopupContentProvider. Most setters write their value to one of
 * these objects and then call super, so the base builder keeps its own copy as well. createPopup
 * runs the base build through BackendFeelLuckyUiHelper and then gives the collected provider and
 * settings to a BackendBeAbstractPopup, so every setter call must come before createPopup.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener

import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

class BackendBePopupChooserBuilder<T>: PopupChooserBuilder<T> {
    /**
     * Wraps the same component passed to super and stores the item callbacks, font, filtering
     * namer and selection, scroll and close flags that the finished popup gets in createPopup.
     */
    private val contentProvider: BeListPopupContentProvider<T>
    /**
     * Stores the session and the window options (title, footer, toolbar parts, cancel rules, size
     * and location keys, listeners), and is used to build a new popup when the base one is not a
     * backend popup.
     */
    private val settings: BePopupSettings

    /**
     * contentProvider has to be assigned first because the settings initializer calls
     * modifySettings on it. Every setter runs after modifySettings, so a later setter call, such
     * as setTitle, overwrites whatever the provider put in settings.
     */
    constructor(session: ClientAppSession, list:JList<T>): super(list) {
        contentProvider = BeListPopupContentProvider(list)
        settings = BePopupSettings(session).also { contentProvider.modifySettings(it) }
    }

    /**
     * Table variant; it sets up the same provider and settings as the list constructor.
     */
    constructor(session: ClientAppSession, table:JTable): super(table) {
        contentProvider = BeListPopupContentProvider(table)
        settings = BePopupSettings(session).also { contentProvider.modifySettings(it) }
    }

    /**
     * Tree variant; it sets up the same provider and settings as the list constructor.
     */
    constructor(session: ClientAppSession, tree:JTree): super(tree) {
        contentProvider = BeListPopupContentProvider(tree)
        settings = BePopupSettings(session).also { contentProvider.modifySettings(it) }
    }

    /**
     * Setters follow one pattern: they record the value on the side object and then return the
     * result of super, so chaining keeps working.
     */
    override fun setTitle(title: String): PopupChooserBuilder<T> {
        settings.title = title
        return super.setTitle(title)
    }

    /**
     * A null callback is stored as is, which clears any callback set earlier on the provider.
     */
    override fun setItemSelectedCallback(c: Consumer<in T>?): IPopupChooserBuilder<T> {
        contentProvider.itemSelectedCallback = c
        return super.setItemSelectedCallback(c)
    }

    override fun setItemChosenCallback(callback: Consumer<in T>): IPopupChooserBuilder<T> {
        contentProvider.itemChosenCallBack = callback
        return super.setItemChosenCallback(callback)
    }

    /**
     * The multi-selection callback goes into its own field, next to the single-item one, on the
     * provider.
     */
    override fun setItemsChosenCallback(callback: Consumer<in MutableSet<out T>>): IPopupChooserBuilder<T> {
        contentProvider.itemsChosenCallBack = callback
        return super.setItemsChosenCallback(callback)
    }

    /**
     * The Runnable form goes into a field of its own, so it does not replace a Consumer set
     * through the other overload.
     */
    override fun setItemChosenCallback(runnable: Runnable): PopupChooserBuilder<T> {
        contentProvider.itemChosenRunnable = runnable
        return super.setItemChosenCallback(runnable)
    }

    override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T> {
        settings.footer = cmp
        return super.setSouthComponent(cmp)
    }

    override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T> {
        settings.pinCallback = callback
        return super.setCouldPin(callback)
    }

    override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T> {
        settings.requestFocus = requestFocus
        return super.setRequestFocus(requestFocus)
    }

    override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T> {
        settings.resizable = forceResizable
        return super.setResizable(forceResizable)
    }

    override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T> {
        settings.movable = forceMovable
        return super.setMovable(forceMovable)
    }

    /**
     * The key is stored even when null; setUseDimensionServiceForXYLocation records separately
     * whether it also applies to the location.
     */
    override fun setDimensionServiceKey(key: String?): PopupChooserBuilder<T> {
        settings.dimensionServiceKey = key
        return super.setDimensionServiceKey(key)
    }

    override fun setUseDimensionServiceForXYLocation(use: Boolean): PopupChooserBuilder<T> {
        settings.useKeyForXYLocation = use
        return super.setUseDimensionServiceForXYLocation(use)
    }

    override fun setFont(f: Font?): IPopupChooserBuilder<T> {
        contentProvider.font = f
        return super.setFont(f)
    }

    /**
     * Alpha is not recorded on settings or the provider, so only the base builder keeps it.
     */
    override fun setAlpha(alpha: Float): PopupChooserBuilder<T> {
        return super.setAlpha(alpha)
    }

    override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T> {
        settings.rightToolbarComponent = commandButton
        return super.setCommandButton(commandButton)
    }

    override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T> {
        settings.modal = modalContext
        return super.setModalContext(modalContext)
    }

    /**
     * A null dimension is passed on unchanged and replaces any minimum size set earlier.
     */
    override fun setMinSize(dimension: Dimension?): PopupChooserBuilder<T> {
        settings.minimumSize = dimension
        return super.setMinSize(dimension)
    }

    /**
     * Key bindings registered here reach only the base builder.
     */
    override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T> {
        return super.registerKeyboardAction(keyStroke, actionListener)
    }

    override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T> {
        settings.cancelKeyEnabled = enabled
        return super.setCancelKeyEnabled(enabled)
    }

    /**
     * The Computable is kept on settings; a null value is stored too.
     */
    override fun setCancelCallback(callback: Computable<Boolean>?): PopupChooserBuilder<T> {
        settings.cancelCallback = callback
        return super.setCancelCallback(callback)
    }

    override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T> {
        settings.cancelOnClickOutside = cancelOnClickOutside
        return super.setCancelOnClickOutside(cancelOnClickOutside)
    }

    override fun setSettingButton(button: Component?): PopupChooserBuilder<T> {
        settings.leftToolbarComponent = button
        return super.setSettingButton(button)
    }

    /**
     * Listeners pile up in call order: adding the same listener twice records it twice, and null
     * is added as well.
     */
    override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T> {
        settings.popupListeners.add(listener)
        return super.addListener(listener)
    }

    /**
     * The Any-typed namer is wrapped in a new Function so that it fits the provider's
     * namerForFiltering field. A null namer stays null and clears the field. This method and
     * setNamerForFiltering write the same field, so the later call wins.
     */
    override fun setFilteringEnabled(namer: Function<Any, String>?): PopupChooserBuilder<T> {
        contentProvider.namerForFiltering =
            namer?.let { n ->
                Function<Any, String> {
                    n.`fun`(it)
                }
            }
        return super.setFilteringEnabled(namer)
    }

    override fun setNamerForFiltering(namer: Function<in T, String>?): PopupChooserBuilder<T> {
        contentProvider.namerForFiltering = namer
        return super.setNamerForFiltering(namer)
    }

    /**
     * This flag and the auto-select flag below are stored only on the provider.
     */
    override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T> {
        contentProvider.filterAlwaysVisible = state
        return super.setFilterAlwaysVisible(state)
    }

    override fun setAutoSelectIfEmpty(autoSelect: Boolean): PopupChooserBuilder<T> {
        contentProvider.autoSelectIfEmpty = autoSelect
        return super.setAutoSelectIfEmpty(autoSelect)
    }

    /**
     * The selection mode is not copied to the provider, so the popup gets it only through the base
     * builder's component.
     */
    override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T> {
        return super.setSelectionMode(selection)
    }

    /**
     * Only the scroll flag is kept on the provider. The preselected value itself goes only to the
     * base builder.
     */
    override fun setSelectedValue(preselection: T?, shouldScroll: Boolean): IPopupChooserBuilder<T> {
        contentProvider.shouldScrollToPreselectedValue = shouldScroll
        return super.setSelectedValue(preselection, shouldScroll)
    }

    /**
     * The renderer is not recorded here and applies only through the base builder.
     */
    override fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T> {
        return super.setRenderer(renderer)
    }

    /**
     * The base popup is built inside allowComponentPopup for this session. If the result is
     * already a BackendBeAbstractPopup, it gets this builder's provider. Any other result is
     * replaced by a new BackendBeAbstractPopup built from settings and the provider.
     */
    override fun createPopup(): JBPopup {
        // A popup built by the base class that is not a backend popup is replaced by a new backend popup
        return BackendFeelLuckyUiHelper.getInstance(settings.session).allowComponentPopup { super.createPopup() }.let {
            (it as? BackendBeAbstractPopup)?.also { popup ->
                popup.popupContentProvider = contentProvider
            } ?: BackendBeAbstractPopup(settings, contentProvider)
        }
    }

    /**
     * This getter and the overrides below that only call super add no backend state.
     */
    override fun getBackgroundUpdater(): GenericListComponentUpdater<T>? {
        return super.getBackgroundUpdater()
    }

    override fun withHintUpdateSupply(): IPopupChooserBuilder<T> {
        return super.withHintUpdateSupply()
    }

    override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T> {
        return super.addAdditionalChooseKeystroke(keyStroke)
    }

    override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T> {
        return super.setContentSplitter(splitter)
    }

    /**
     * This overload writes nothing to settings itself; only the two-argument form records adText.
     */
    override fun setAdText(ad: String?): PopupChooserBuilder<T> {
        return super.setAdText(ad)
    }

    override fun setAccessibleName(title: String?): IPopupChooserBuilder<T> {
        return super.setAccessibleName(title)
    }

    override fun getVisibleRowCount(): Int {
        return super.getVisibleRowCount()
    }

    override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T> {
        return super.setVisibleRowCount(visibleRowCount)
    }

    /**
     * The flag is stored on the provider for the popup's Enter handling.
     */
    override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T> {
        contentProvider.closeOnEnter = closeOnEnter
        return super.setCloseOnEnter(closeOnEnter)
    }

    override fun setFocusOwners(focusOwners: Array<out Component>): PopupChooserBuilder<T> {
        return super.setFocusOwners(focusOwners)
    }

    /**
     * Only the text is stored in settings; the alignment goes only to the base builder.
     */
    override fun setAdText(ad: String?, alignment: Int): PopupChooserBuilder<T> {
        settings.adText = ad
        return super.setAdText(ad, alignment)
    }

    override fun getItemsNamer(): Function<in T, String?>? {
        return super.getItemsNamer()
    }

    /**
     * Returns a new, empty JBScrollPane on every call instead of the base builder's pane, so
     * nothing set on an earlier result carries over.
     */
    override fun getScrollPane(): JScrollPane {
        return JBScrollPane()
    }

    override fun getChooserComponent(): JComponent {
        return super.getChooserComponent()
    }

    override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T> {
        return super.setEastComponent(cmp)
    }

    override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T> {
        return super.setMayBeParent(mayBeParent)
    }

    override fun getPreferableFocusComponent(): JComponent {
        return super.getPreferableFocusComponent()
    }

    override fun addCenterComponentToContentPane(contentPane: JPanel?, component: JComponent?) {
        return super.addCenterComponentToContentPane(contentPane, component)
    }

    /**
     * The flag is stored on the provider for the popup's mouse handling.
     */
    override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T> {
        contentProvider.autoselectOnMove = doAutoSelect
        return super.setAutoselectOnMouseMove(doAutoSelect)
    }

    override fun isAutoselectOnMouseMove(): Boolean {
        return super.isAutoselectOnMouseMove()
    }

    /**
     * The two window-cancel flags, this one and the one below, are stored separately in settings.
     */
    override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T> {
        settings.cancelOnWindowDeactivation = cancelOnWindowDeactivation
        return super.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
    }

    override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T> {
        settings.cancelOnOtherWindowOpen = cancelOnWindow
        return super.setCancelOnOtherWindowOpen(cancelOnWindow)
    }

    /**
     * The auto-pack flag is not recorded on settings or the provider, so only the base builder
     * keeps it.
     */
    override fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T> {
        return super.setAutoPackHeightOnFiltering(autoPackHeightOnFiltering)
    }

    override fun isAutoPackHeightOnFiltering(): Boolean {
        return super.isAutoPackHeightOnFiltering()
    }
}
