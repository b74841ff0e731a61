// Stands in for the host IDE platform's UI model builders (not the real thing).
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

/** What a validation rule found: passed, or an error with its [message]. */
class ValidationCheckResult(
  val message: String? = null,
  val validationStateProperty: ValidationStates = ValidationStates.validationError,
)
