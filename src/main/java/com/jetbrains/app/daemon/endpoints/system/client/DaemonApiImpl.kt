/*
 * Implements DaemonApi as a thin HTTP client over an injected Ktor HttpClient, with one request
 * per method. Each method builds a request from a path, plus a query parameter or JSON body where
 * needed. It sends the request, passes the response to throwOnError, and only then reads a typed
 * body, all inside handleExceptions. Only the path is set, so scheme, host and port come from the
 * HttpClient's own configuration. The methods share no state beyond the client, so they can be
 * called in any order.
 */
package com.jetbrains.app.daemon.endpoints.system.client

import com.jetbrains.app.daemon.endpoints.runtime.client.handleExceptions
import com.jetbrains.app.daemon.endpoints.runtime.client.throwOnError
import com.jetbrains.app.daemon.endpoints.system.shared.model.JetBrainsAppDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.LoggerLevels
import com.jetbrains.app.daemon.endpoints.system.shared.model.StatusResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath

public class DaemonApiImpl(
    private val httpClient: HttpClient,
) : DaemonApi {
    /**
     * Posts the discovery request as JSON and returns Unit, so no response body is read.
     */
    override suspend fun appDiscover(request: JetBrainsAppDiscoveryRequest) {
        return handleExceptions {
            val httpResponse = httpClient.request {
                method = HttpMethod.Post
                url {
                    encodedPath = "/app/discover"
                }
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // Nothing is read after this check, so success means only that throwOnError returned.
            httpResponse.throwOnError()
        }
    }
    override suspend fun getLoggerLevels(): LoggerLevels {
        return handleExceptions {
            val httpResponse = httpClient.request {
                method = HttpMethod.Get
                url {
                    encodedPath = "/system/logger/levels"
                }
            }
            httpResponse.throwOnError()
            // The body type is inferred from the return type, here LoggerLevels.
            return@handleExceptions httpResponse.body()
        }
    }
    override suspend fun hello(greetingName: String?): String {
        return handleExceptions {
            val httpResponse = httpClient.request {
                method = HttpMethod.Get
                url {
                    encodedPath = "/hello"
                    // A null name leaves the query out entirely, while hello("Ann") requests
                    // /hello?greetingName=Ann.
                    greetingName?.let { parameters.append("greetingName", it) }
                }
            }
            httpResponse.throwOnError()
            return@handleExceptions httpResponse.body()
        }
    }
    /**
     * Shares its path with getLoggerLevels, so only the method, POST versus GET, tells the two
     * apart.
     */
    override suspend fun setLoggerLevels(request: LoggerLevels) {
        return handleExceptions {
            val httpResponse = httpClient.request {
                method = HttpMethod.Post
                url {
                    encodedPath = "/system/logger/levels"
                }
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            httpResponse.throwOnError()
        }
    }
    override suspend fun status(): StatusResponse {
        return handleExceptions {
            val httpResponse = httpClient.request {
                method = HttpMethod.Get
                url {
                    encodedPath = "/status"
                }
            }
            // The check comes before body(), so a response is decoded only after throwOnError
            // returns.
            httpResponse.throwOnError()
            return@handleExceptions httpResponse.body()
        }
    }
}
