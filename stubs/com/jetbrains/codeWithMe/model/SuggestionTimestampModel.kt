// Stands in for the host IDE platform's generated protocol model class (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.ActionTimestampModel
import java.util.UUID

/** The action timestamp naming a port forwarding suggestion. */
class SuggestionTimestampModel(val suggestionId: UUID) : ActionTimestampModel()
