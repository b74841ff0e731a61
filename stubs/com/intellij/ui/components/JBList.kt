// Stands in for the host IDE platform's list (not the real thing): a plain Swing list; whether a cut-off item may be
// shown whole is kept, and no popup shows it here.
package com.intellij.ui.components

import javax.swing.JList
import javax.swing.ListModel

open class JBList<E>(model: ListModel<E>) : JList<E>(model) {
  var isExpandableItemsEnabled: Boolean = false
    @JvmName("setExpandableItemsEnabled") set
}
