// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.util

import javax.swing.Icon

interface Iconable {
  fun getIcon(flags: Int): Icon?
}
