// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

/** The thread an action's update runs on. */
enum class ActionUpdateThread { BGT, EDT }
