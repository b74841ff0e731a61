// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

object PlatformCoreDataKeys {
  @JvmField val MODULE: DataKey<com.intellij.openapi.module.Module> = DataKey.create("module")
  @JvmField val CONTEXT_COMPONENT: DataKey<java.awt.Component> = DataKey.create("contextComponent")
  @JvmField val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")
  @JvmField val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey.create("selectedItems")
}
