// Stands in for the host IDE platform's look-and-feel manager and its change topic (not the real thing).
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

/** Switches the look and feel; its listeners hear of each switch on [LafManagerListener.TOPIC]. */
abstract class LafManager

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: LafManager)

  companion object {
    @JvmField val TOPIC: Topic<LafManagerListener> = Topic(LafManagerListener::class.java)
  }
}
