// Stands in for the host IDE platform's UI model builders (not the real thing).
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

/** What a validation rule found: passed, or an error with its [message]. Callers name its state either way. */
class ValidationCheckResult(
  val message: String? = null,
  states: ValidationStates = ValidationStates.validationError,
  val validationStateProperty: ValidationStates = states,
) {
  val states: ValidationStates get() = validationStateProperty
}
