/*
 * Holds a Linux distribution's identity and derives a readable name from whichever fields are
 * present.
 */
package com.jetbrains.app.os

public data class LinuxDistroInfo(
  public val id: String,
  public val version: String,
  public val name: String?,
  public val prettyName: String?,
) {

  public fun presentableName(): String = when {
    prettyName != null -> prettyName
    name != null -> "$name $version"
    // Data class equality compares all four fields, so only the unknown placeholder gets this
    // label.
    this == UnknownLinuxDistroInfo -> "Unknown Linux Distribution"
    else -> "$id $version"
  }
}
