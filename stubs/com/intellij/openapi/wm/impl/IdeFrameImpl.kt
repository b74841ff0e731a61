// Stands in for the host IDE platform's project frame (not the real thing): a Swing frame.
package com.intellij.openapi.wm.impl

import javax.swing.JFrame

open class IdeFrameImpl : JFrame()
