package com.jetbrains.app.daemon.client.updates

import com.jetbrains.app.daemon.shared.updates.JETBRAINS_DAEMON_UPDATE_QUERY
import com.jetbrains.app.daemon.shared.updates.UpdateCheckResponse
import com.jetbrains.app.daemon.shared.updates.daemonUpdateHost
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

/**
 * Asks the update host ([daemonUpdateHost], set by `JETBRAINS_DAEMON_UPDATE_HOST`) at
 * [JETBRAINS_DAEMON_UPDATE_QUERY], naming why the check runs, and reads when to check again.
 */
internal class HttpDaemonClientUpdateChecker : DaemonClientUpdateChecker {
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun checkForUpdates(reason: String, triggerCount: Int, exitCode: Int?): UpdateCheckResponse? {
        val url = daemonUpdateHost + JETBRAINS_DAEMON_UPDATE_QUERY
        // Checks are rare, so each one has a client of its own, closed when it is done.
        return HttpClient(CIO).use { client ->
            val response = client.get(url) {
                parameter("reason", reason)
                parameter("triggerCount", triggerCount)
                // A null exit code leaves the parameter out.
                parameter("exitCode", exitCode)
            }
            when {
                !response.status.isSuccess() -> throw UpdateCheckHttpException("${response.status} from $url: ${response.bodyAsText()}")
                response.status == HttpStatusCode.NoContent -> null
                else -> json.decodeFromString<UpdateCheckResponse>(response.bodyAsText())
            }
        }
    }
}
