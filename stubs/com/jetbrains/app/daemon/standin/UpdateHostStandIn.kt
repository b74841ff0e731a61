// Stand-in for the update host that the daemon client asks whether to update (the server that
// JETBRAINS_DAEMON_UPDATE_HOST names), which can't be had here. It is a small HTTP server on this
// machine: it reads each check from its query, keeps it, and answers with the delay it hands out
// before the next check; a check without its reason or trigger count is refused, another path is
// not found.
package com.jetbrains.app.daemon.standin

import com.jetbrains.app.daemon.shared.updates.JETBRAINS_DAEMON_UPDATE_QUERY
import com.jetbrains.app.daemon.shared.updates.UpdateCheckResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

class UpdateHostStandIn(private val checkDelaySeconds: Long) : AutoCloseable {
    data class Check(val reason: String, val triggerCount: Int, val exitCode: Int?)

    /**
     * The checks this host has answered, in order.
     */
    val checks: MutableList<Check> = CopyOnWriteArrayList()

    private val server = embeddedServer(CIO, port = 0, host = "localhost") {
        routing {
            get(JETBRAINS_DAEMON_UPDATE_QUERY) {
                val reason = call.request.queryParameters["reason"]
                val triggerCount = call.request.queryParameters["triggerCount"]?.toIntOrNull()
                if (reason == null || triggerCount == null) {
                    call.respondText("reason and triggerCount are required", status = HttpStatusCode.BadRequest)
                    return@get
                }
                checks += Check(reason, triggerCount, call.request.queryParameters["exitCode"]?.toIntOrNull())
                call.respondJson(UpdateCheckResponse.serializer(), UpdateCheckResponse(checkDelaySeconds))
            }
        }
    }.start()

    /**
     * The address to set as JETBRAINS_DAEMON_UPDATE_HOST.
     */
    val address: String = "http://localhost:${runBlocking { server.engine.resolvedConnectors().first().port }}"

    override fun close() = server.stop(0, 0)
}
