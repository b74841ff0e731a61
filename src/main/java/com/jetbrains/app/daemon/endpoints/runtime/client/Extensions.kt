/*
 * Helpers for ktor responses from the runtime that turn failures into DaemonRequestException:
 * throwOnError keeps the status and body text, bodyOrNull maps 204 to null, and handleExceptions
 * wraps any other error.
 */
package com.jetbrains.app.daemon.endpoints.runtime.client

import com.jetbrains.app.daemon.endpoints.runtime.shared.DaemonRequestException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun HttpResponse.throwOnError() {
    if (!status.isSuccess()) {
        throw DaemonRequestException(
            status.value,
            bodyAsText(),
            null
        )
    }
}

internal suspend inline fun <reified T> HttpResponse.bodyOrNull(): T? =
    when {
        // A 204 response has no body to decode, so null is returned without reading it.
        status == HttpStatusCode.NoContent -> null
        else -> body<T?>()
    }

internal suspend fun <T> handleExceptions(block: suspend () -> T): T {
    try {
        return block()
    } catch (e: DaemonRequestException) {
        throw e
    } catch (t: Throwable) {
        // If this coroutine was cancelled, this throws CancellationException, so cancellation is
        // not reported as a request failure.
        currentCoroutineContext().ensureActive()
        throw DaemonRequestException(null, null, t)
    }
}
