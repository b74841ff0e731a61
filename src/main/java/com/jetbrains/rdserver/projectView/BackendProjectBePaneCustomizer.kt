package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.openapi.extensions.ExtensionPointName
import org.jetbrains.annotations.ApiStatus

/**
 * Represents the customization parameters for backend project panes.
 *
 * This interface defines the required methods and properties necessary for customizing
 * the behavior or appearance of specific project pane implementations in the backend.
 *
 * An implementation of this interface provides functionality to determine whether it
 * is applicable to a specific pane and optionally overrides methods to define additional
 * customization behaviors.
 */
@ApiStatus.Experimental
interface BackendProjectBePaneCustomizer {
  /**
   * Determines whether this `BackendProjectBePaneCustomizer` is applicable
   * to the given `AbstractProjectViewPane`.
   *
   * @param pane The `AbstractProjectViewPane` to be checked for applicability.
   * @return `true` if this customizer can be applied to the given pane, otherwise `false`.
   */
  fun isApplicable(pane: AbstractProjectViewPane): Boolean

  /**
   * Retrieves the pop-up action group associated with this customizer.
   *
   * @return The name of the pop-up action group, or null if no pop-up action group is defined.
   */
  fun getPopupActionGroup(): String? = null

  companion object {
    /**
     * Represents the extension point name utilized for registering and accessing
     * `BackendProjectBePaneCustomizer` implementations.
     */
    val EP_NAME: ExtensionPointName<BackendProjectBePaneCustomizer> =
      ExtensionPointName.create("")
  }
}
