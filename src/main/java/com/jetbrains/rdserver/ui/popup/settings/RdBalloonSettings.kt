package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import javax.swing.JComponent

/** What a balloon shown on a client holds: its [content] and title. */
class RdBalloonSettings(val content: JComponent) {
  private var title: String? = null

  fun setTitle(title: String?) {
    this.title = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(title)
}
