package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.codeWithMe.model.PortForwardingSuggestion
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import org.jetbrains.annotations.ApiStatus

/**
 * Holder for a Port Forwarding Suggestion.
 *
 * @property suggestion The `PortForwardingSuggestion` object that contains the suggestion details.
 */
@ApiStatus.Internal
internal class SuggestionHolder(private val suggestion: PortForwardingSuggestion) : Suggestion {

    /**
     * Retrieves the suggested host port from the held suggestion.
     *
     * @return The host port number from the suggestion.
     */
    override fun getSuggestedHostPort(): Int {
        return suggestion.hostPortNumber
    }
}
