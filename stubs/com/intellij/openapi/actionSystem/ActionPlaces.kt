// Stands in for the host IDE platform's action places (not the real thing): the names of the places actions are shown in.
package com.intellij.openapi.actionSystem

object ActionPlaces {
  const val EDITOR_POPUP: String = "EditorPopup"
  const val EDITOR_ANNOTATIONS_AREA_POPUP: String = "EditorAnnotationsAreaPopup"

  /** A popup menu: a place named as a popup, or one made for a single popup ("popup@..."). */
  @JvmStatic
  fun isPopupPlace(place: String): Boolean = place.endsWith("Popup") || place.startsWith("popup@")
}
