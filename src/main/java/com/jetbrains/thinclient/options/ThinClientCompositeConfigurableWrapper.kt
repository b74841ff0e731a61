/*
 * Merges a remote settings page and the local pages added under it into one page. The name, parent
 * id and component come from the remote page alone. Modification checks, apply, reset and disposal
 * go to the remote page first and then to each child in the order they were added.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

/** A remote page that took local children: it shows the remote page and applies all of them together. */
class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  private val children = mutableListOf(child)

  override fun getParentId(): String? = remote.getParentId()

  /**
   * A null configurable is ignored, and the same wrapper is returned so calls can chain.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { configurable?.let { children += it } }

  override fun getDisplayName(): String = remote.getDisplayName()

  override fun createComponent(): JComponent? = remote.createComponent()

  override fun isModified(): Boolean = remote.isModified() || children.any { it.isModified() }

  override fun apply() {
    // If the remote apply throws, no child is applied.
    remote.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    remote.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }
}
