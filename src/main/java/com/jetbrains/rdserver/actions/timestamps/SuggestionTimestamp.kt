/*
 * Links a port-forwarding suggestion to a timestamp whose model holds only the suggestion's id.
 * The suggestion itself is looked up in the shared sessions map whenever data is read, so the
 * result reflects what the map holds at that moment.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.jetbrains.codeWithMe.model.SuggestionTimestampModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils

import java.util.UUID

class SuggestionTimestamp(private val suggestionId: UUID) : ActionTimestamp<SuggestionTimestampModel>(
  NAME, SuggestionTimestampModel(suggestionId)
) {
  override val data: Suggestion?
    get() = PortForwardingSessionUtils.sessionsMap[suggestionId]

  companion object {
    val NAME: ActionTimestampKey<SuggestionTimestamp, SuggestionTimestampModel> = ActionTimestampKey(
      PortForwardingDataKeys.SUGGESTION.name)
  }
}
