/*
 * Coroutine block that launches a session through SessionLauncher with the connector companion and
 * a timeout in milliseconds.
 */
package com.jetbrains.thinclient.session

import kotlinx.coroutines.CoroutineScope

internal class TimedLaunch(
	private val session: ClientConnection,
	private val timeoutMillis: Long,
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		SessionLauncher.launch(ThinClientConnector.Companion, session, timeoutMillis)
	}
}
