// Stands in for the host IDE platform's tree node (not the real thing).
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

/** A node of a view's tree, over the [value] it shows; nodes of equal values are equal. */
abstract class AbstractTreeNode<T>(val project: Project?, val value: T) {
  override fun equals(other: Any?): Boolean = other is AbstractTreeNode<*> && other.javaClass == javaClass && other.value == value

  override fun hashCode(): Int = value?.hashCode() ?: 0
}
