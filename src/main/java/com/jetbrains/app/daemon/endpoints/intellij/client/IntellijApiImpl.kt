/*
 * Sends an IDE discovery request as a JSON POST to the /intellij/discover path through the given
 * Ktor HttpClient. The request object is set as the body, the response is passed to throwOnError,
 * and the whole call runs inside handleExceptions.
 */
package com.jetbrains.app.daemon.endpoints.intellij.client

import com.jetbrains.app.daemon.endpoints.intellij.shared.model.IntellijIdeDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.runtime.client.handleExceptions
import com.jetbrains.app.daemon.endpoints.runtime.client.throwOnError
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath

class IntellijApiImpl(private val httpClient: HttpClient) : IntellijApi {

    override suspend fun intellijDiscover(request: IntellijIdeDiscoveryRequest) =
        handleExceptions {
            val response = httpClient.request {
                method = HttpMethod.Post
                // Only the encoded path is set here; scheme, host and port are left to how the
                // client is configured.
                url { encodedPath = "/intellij/discover" }
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            response.throwOnError()
        }
}
