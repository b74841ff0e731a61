/*
 * Converts each MatchCase to an Int; the when expression must be exhaustive, so every new enum
 * value needs its own code.
 */
package com.jetbrains.rdserver.codeInsight

import com.jetbrains.rd.ide.model.MatchCase

/*
 * Projection of MatchCase to the backend's case sensitivity value
 */
fun MatchCase.toBackendValue(): Int =
  when (this) {
    // The codes do not follow declaration order, so ordinal cannot replace this mapping.
    MatchCase.NONE -> 2
    MatchCase.ALL -> 1
    MatchCase.FIRST_LETTER -> 3
  }
