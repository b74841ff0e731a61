// Stands in for the host IDE platform's UI model builders (not the real thing): Swing buttons and links.
package com.jetbrains.rd.ui.bedsl

import com.intellij.ide.BrowserUtil
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.awt.Cursor
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JButton
import javax.swing.JLabel

/** A button that calls [action] on each click while [lifetime] lasts. */
fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeControl {
  val button = JButton(text)
  button.addActionListener { if (lifetime.isAlive) action() }
  return BeControl { button }
}

/** A dialog's button of the given behaviour (accept or cancel; its component is named after it) that calls [handler] on each click while [lifetime] lasts. */
fun predefinedBehaviorButton(text: String, lifetime: Lifetime, behaviorId: BeCommonBehavior, handler: () -> Unit): BeControl =
  button(text, lifetime, handler).apply { factory().name = behaviorId.name }

/** A link that opens [url] in the browser on each click while [lifetime] lasts. */
fun link(text: String, lifetime: Lifetime, url: String): BeLink = link(text, lifetime) { BrowserUtil.browse(url) }

/** A link that calls [action] on each click while [lifetime] lasts. */
fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink {
  val label = JLabel("<html><a href=''>$text</a></html>")
  label.cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
  label.addMouseListener(object : MouseAdapter() {
    override fun mouseClicked(e: MouseEvent) { if (lifetime.isAlive) action() }
  })
  return BeLink(label)
}
