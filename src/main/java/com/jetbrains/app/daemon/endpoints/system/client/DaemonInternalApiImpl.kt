/*
 * Sends the daemon's internal calls as HTTP POST requests through the supplied Ktor client, with
 * each request object as a JSON body on a fixed path. Each call runs inside handleExceptions and
 * passes its response through throwOnError before anything is returned.
 */
package com.jetbrains.app.daemon.endpoints.system.client

import com.jetbrains.app.daemon.endpoints.runtime.client.handleExceptions
import com.jetbrains.app.daemon.endpoints.runtime.client.throwOnError
import com.jetbrains.app.daemon.endpoints.system.shared.model.HandleUriRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.SshAskpassRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath

class DaemonInternalApiImpl(private val httpClient: HttpClient) : DaemonInternalApi {

  override suspend fun handleUri(request: HandleUriRequest) = handleExceptions {
    val response = httpClient.request {
      this.method = HttpMethod.Post
      this.url {
        // Only the path is set here, so the host and scheme must come from how the HttpClient is
        // configured.
        encodedPath = "/internal/handleUri"
      }
      contentType(ContentType.Application.Json)
      setBody(request)
    }
    response.throwOnError()
    
  }

  override suspend fun sshAskpass(request: SshAskpassRequest) = handleExceptions {
    val response = httpClient.request {
      this.method = HttpMethod.Post
      this.url {
        encodedPath = "/internal/sshAskpass"
      }
      contentType(ContentType.Application.Json)
      setBody(request)
    }
    response.throwOnError()
    // The raw response body, read as text, becomes the askpass answer.
    response.body<String>()
    }
}
