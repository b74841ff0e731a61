/*
 * Builds the client-side models of backend popups from their content. A provider holds the Swing
 * component, may adjust the settings, and turns them into a model whose events act on the backend.
 * The direct-transfer provider hands the component over as it is. The list provider sends the item
 * names and maps the client's selection and choice indices back to its items.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeControlPopup
import com.jetbrains.rd.ide.model.BeListPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The content of a backend popup: the component it wraps and the model the client shows. */
abstract class BePopupContentProvider {
  var finalRunnable: Runnable? = null

  abstract val initialContent: JComponent

  open fun modifySettings(settings: BePopupSettings) {}

  abstract fun createModel(lifetime: Lifetime, popup: BackendBeAbstractPopup, settings: BePopupSettings): BeAbstractPopup
}

/** A popup whose component is handed to the client as it is. */
class BeLuxPopupContentProvider(override val initialContent: JComponent) : BePopupContentProvider() {
  override fun createModel(lifetime: Lifetime, popup: BackendBeAbstractPopup, settings: BePopupSettings): BeAbstractPopup =
    BeControlPopup(settings.title, settings.adText, settings.context, settings.modal,
                   createDirectTransferComponent(lifetime, settings.session, initialContent))
}

/**
 * A chooser over a list, table or tree: the client shows its items by name and chooses among them; the chosen items go to
 * the callbacks, and the popup closes as accepted when the client drops it.
 */
class BeListPopupContentProvider<T> private constructor(override val initialContent: JComponent) : BePopupContentProvider() {
  /**
   * The three public constructors limit the content to a list, table or tree, the only kinds that
   * items and select read.
   */
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(table: JTable) : this(table as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var itemSelectedCallback: Consumer<in T>? = null
  var itemChosenCallBack: Consumer<in T>? = null
  var itemsChosenCallBack: Consumer<in MutableSet<out T>>? = null
  var itemChosenRunnable: Runnable? = null
  var font: Font? = null
  var namerForFiltering: Function<*, String>? = null
  var filterAlwaysVisible = false
  var autoSelectIfEmpty = false
  var shouldScrollToPreselectedValue = false
  var closeOnEnter = true
  var autoselectOnMove = false

  @Suppress("UNCHECKED_CAST")
  private fun namer() = namerForFiltering as Function<in T, String>?

  @Suppress("UNCHECKED_CAST")
  private fun items(): List<T> = when (val component = initialContent) {
    is JList<*> -> List(component.model.size) { component.model.getElementAt(it) as T }
    is JTable -> List(component.rowCount) { component.getValueAt(it, 0) as T }
    is JTree -> List(component.rowCount) { component.getPathForRow(it).lastPathComponent as T }
    else -> emptyList()
  }

  /**
   * Mirrors the client's selection on the backend component; the index is a position in items,
   * which follows the component's row order.
   */
  private fun select(index: Int) {
    when (val component = initialContent) {
      is JList<*> -> component.selectedIndex = index
      is JTable -> component.setRowSelectionInterval(index, index)
      is JTree -> component.setSelectionRow(index)
    }
  }

  override fun createModel(lifetime: Lifetime, popup: BackendBeAbstractPopup, settings: BePopupSettings): BeAbstractPopup {
    // Items are read once, when the model is made, and a table's item is the value in its first
    // column. The client's indices point into this snapshot, e.g. index 2 is the third row at that
    // time even if the component has changed since.
    val items = items()
    // Each item is named by namerForFiltering if one is set, otherwise by toString.
    val model = BeListPopup(settings.title, settings.adText, settings.context, settings.modal,
                            items.map { namer()?.`fun`(it) ?: it.toString() })
    model.selectItem.advise(lifetime) { index ->
      select(index)
      itemSelectedCallback?.consume(items[index])
    }
    model.chooseItems.advise(lifetime) { indices ->
      val chosen = indices.map { items[it] }
      // An empty choice is ignored. Otherwise settings.ok marks the popup as accepted before the
      // callbacks run, and the single-item callback gets the first chosen item, e.g. indices [3,
      // 1] give items[3].
      if (chosen.isEmpty()) return@advise
      settings.ok = true
      itemChosenCallBack?.consume(chosen.first())
      itemsChosenCallBack?.consume(chosen.toMutableSet())
      itemChosenRunnable?.run()
    }
    return model
  }
}
