// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** An action the backend promotes, with the context it was last used in. */
data class PromotedAction(val actionId: String, val context: ActionContext?)
