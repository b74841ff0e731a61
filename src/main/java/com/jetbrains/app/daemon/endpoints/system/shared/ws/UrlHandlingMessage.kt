/*
 * Serializable message that carries one URI string, for kotlinx.serialization.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.ws

import kotlinx.serialization.Serializable

@Serializable
data class UrlHandlingMessage(val uri: String)
