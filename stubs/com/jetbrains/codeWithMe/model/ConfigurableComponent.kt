// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty

/** The content of a settings page, set by the host once the frontend asks for it. */
class ConfigurableComponent {
  val content = OptProperty<ConfigurableComponentContent>()
}
