/*
 * Probes a daemon by sending GET /status through the receiver client and sorts the outcome into a
 * StatusCheck. A success status yields Ok with the pid from the JSON body. A non-success status
 * yields Error. Thrown exceptions map to NoResponse for connection-level types and to Error
 * otherwise.
 */
package com.jetbrains.app.daemon.shared

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.ktor.utils.io.ClosedByteChannelException
import java.net.ConnectException
import java.net.SocketException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

suspend fun HttpClient.checkDaemonResponding(
    debug: (msg: String) -> Unit,
): StatusCheck {
    return try {
        val response = get(urlString = "/status")
        val message = "GET /status ${response.status} ${response.bodyAsText()}"
        debug(message)
        if (response.status.isSuccess()) {
            val responseText = response.bodyAsText()
            // If "pid" is absent, the !! throws; a non-numeric value also throws. The catch below
            // turns either case into Error.
            val pid = Json.parseToJsonElement(responseText).jsonObject["pid"]!!.jsonPrimitive.long
            StatusCheck.Ok(pid)
        } else {
            StatusCheck.Error
        }
    } catch (e: Throwable) {
        debug("GET /status failed ${e.javaClass.name}: ${e.message}")
        // For example, a ConnectException when nothing is listening gives NoResponse rather than
        // Error.
        if (e.isConnectionError()) {
            StatusCheck.NoResponse
        } else {
            StatusCheck.Error
        }
    }
}

fun Throwable.isConnectionError(): Boolean {
    // Only the exception's own type is tested, not its cause chain.
    return this is ConnectException
            || this is SocketException
            || this is ClosedByteChannelException
}
