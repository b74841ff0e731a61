package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The session of this client with its host, or null before it is connected. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstOrNull()

fun getFrontendAppSession(): ClientAppSession = getFrontendAppSessionOrNull() ?: throw IllegalStateException("No frontend session")
