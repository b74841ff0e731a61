package com.jetbrains.app.daemon.endpoints.runtime.client

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Placeholder for a server message which does not match any of the endpoint's protocol objects.
 *
 * @property data original data of the message.
 */
@Serializable
public data class UnknownMessage(val data: JsonObject)
