// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui.components

import javax.swing.JLabel

open class JBLabel(text: String) : JLabel(text)
