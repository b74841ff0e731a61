// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide

abstract class SaveAndSyncHandler {
  /** A request to save, with whether all settings are saved or only the changed ones. */
  data class SaveTask(val forceSavingAllSettings: Boolean = false)
}
