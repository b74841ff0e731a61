/*
 * Finds the session of the client connected as controller, if any, among the application's
 * sessions of kind CONTROLLER.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The session of the controlling client, if one is connected. */
fun Application.getControllerSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSessions(ClientKind.CONTROLLER).firstOrNull()

/**
 * Throws IllegalStateException when no controller is connected; callers that can run without one
 * use getControllerSessionOrNull.
 */
val Application.controllerSession: ClientAppSession get() = checkNotNull(getControllerSessionOrNull()) { "No controller session" }
