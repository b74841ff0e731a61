/*
 * Client-side proxy for SSH operations that forwards each request to a daemon over HTTP. Every
 * method POSTs its request object as JSON to a fixed path, runs throwOnError on the raw response,
 * and only then deserializes the body into the matching response type. Each call runs inside
 * handleExceptions. The only shared state is the injected HttpClient, and this code imposes no
 * call order.
 */
package com.jetbrains.app.daemon.endpoints.ssh.client

import com.jetbrains.app.daemon.endpoints.runtime.client.handleExceptions
import com.jetbrains.app.daemon.endpoints.runtime.client.throwOnError
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath

/**
 * Only the path is set on each request, so the scheme, host and port come from how this HttpClient
 * is configured.
 */
class SSHApiImpl(private val httpClient: HttpClient) : SSHApi {
    override suspend fun closeInput(request: CloseInputRequest): CloseInputResponse = handleExceptions {
        httpClient.request {
            method = HttpMethod.Post
            url { encodedPath = "/ssh/closeInput" }
            // Ktor's content negotiation uses this JSON type to pick the serializer that setBody
            // needs for the request object.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.also { it.throwOnError() }.body()
    }

    override suspend fun connect(request: ConnectRequest): ConnectResponse = handleExceptions {
        httpClient.request {
            method = HttpMethod.Post
            url { encodedPath = "/ssh/connect" }
            contentType(ContentType.Application.Json)
            setBody(request)
        }.also { it.throwOnError() }.body()
    }

    override suspend fun executeCommand(request: ExecuteCommandRequest): ExecuteCommandResponse = handleExceptions {
        httpClient.request {
            method = HttpMethod.Post
            // This route is "/ssh/execute", not a path spelled like the method name, so renaming
            // the method leaves the wire path unchanged.
            url { encodedPath = "/ssh/execute" }
            contentType(ContentType.Application.Json)
            setBody(request)
        }.also { it.throwOnError() }.body()
    }

    override suspend fun terminateCommand(request: TerminateCommandRequest): TerminateCommandResponse = handleExceptions {
        httpClient.request {
            method = HttpMethod.Post
            // This route is likewise "/ssh/terminate", not the method's full name.
            url { encodedPath = "/ssh/terminate" }
            contentType(ContentType.Application.Json)
            setBody(request)
        }.also { it.throwOnError() }.body()
    }
}
