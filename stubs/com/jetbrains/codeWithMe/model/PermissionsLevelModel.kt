// Stands in for the host IDE platform's generated protocol model class (not the real thing).
package com.jetbrains.codeWithMe.model

/** The permission level a guest asks the host for. */
enum class PermissionsLevelModel {
  FULL_ACCESS,
  EDIT_FILES,
}
