// Stands in for the host IDE platform's status bar progress panel (not the real thing).
package com.intellij.openapi.wm.impl.status

object InfoAndProgressPanel {
  /** Marks a balloon's content that only stands for the progress panel's own balloon. */
  const val FAKE_BALLOON = "InfoAndProgressPanel.fakeBalloon"
}
