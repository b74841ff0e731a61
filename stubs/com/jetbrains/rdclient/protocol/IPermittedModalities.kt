// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.protocol

/** Which modal states may let protocol messages through; a modal dialog asks for the current one. */
class IPermittedModalities private constructor() {
  companion object {
    private val instance = IPermittedModalities()
    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }

  @Volatile var pumpUnderModality: Boolean = false
    private set

  fun allowPumpProtocolUnderCurrentModality() {
    pumpUnderModality = true
  }
}
