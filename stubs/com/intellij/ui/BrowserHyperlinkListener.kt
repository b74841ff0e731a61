// Stands in for the host IDE platform's hyperlink listener (not the real thing): opens activated links in the browser.
package com.intellij.ui

import com.intellij.ide.BrowserUtil
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

open class BrowserHyperlinkListener : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) (e.url?.toString() ?: e.description)?.let { BrowserUtil.browse(it) }
  }
}
