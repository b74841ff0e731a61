// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** Asks the host for quick documentation at an offset of an editor. */
data class SessionRequest(val editorId: TextControlId, val offset: Int)
