package com.jetbrains.thinclient.session

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hands the connection model and the session to [SessionLauncher.launch].
 */
internal class ConnectionLaunch(
	private val connectionModel: CodeWithMeConnectionExtModel,
	private val session: ClientConnection,
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		SessionLauncher.launch(ThinClientConnector.Companion, connectionModel, session)
	}
}
