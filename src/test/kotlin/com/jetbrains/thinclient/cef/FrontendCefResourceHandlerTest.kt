/*
 * Drives FrontendCefResourceHandler against a real HTTP server on the loopback address, with a
 * BackendCefBrowserHost on the RdCefBrowser model loading each requested address. Each test makes
 * the calls in the order a CEF resource handler receives them: processRequest, then
 * getResponseHeaders for status, MIME type and length, then readResponse repeated until it returns
 * false. A counting CefCallback records how often the browser is told to continue or cancel. The
 * handler is given SynchronousScheduler, and each assertion checks the outcome right after the
 * call it follows.
 */
package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.platform.codeWithMe.cef.BackendCefBrowserHost
import com.jetbrains.rd.util.threading.SynchronousScheduler
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.InMemoryCefRequest
import org.cef.network.InMemoryCefResponse
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendCefResourceHandlerTest {
  // more than two of the client's 16 KiB chunks
  private val script = ByteArray(40 * 1024 + 123) { (it % 251).toByte() }

  /**
   * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default. The
   * server is started while the field is initialised, so it is already listening when a test
   * begins.
   */
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/app.js") { exchange ->
      exchange.responseHeaders.add("Content-Type", "text/javascript; charset=utf-8")
      // The declared length is the array size, so the length from getResponseHeaders can be
      // checked against it exactly.
      exchange.sendResponseHeaders(200, script.size.toLong())
      exchange.responseBody.use { it.write(script) }
    }
    start()
  }

  /**
   * Built from the address and port the server actually bound to, because the port is chosen only
   * when the server is created.
   */
  private val address = "http://${server.address.address.hostAddress}:${server.address.port}/app.js"

  // the host of the client's browser; its default resource handler loads the address
  private val model = RdCefBrowser().also { BackendCefBrowserHost(it) }

  /**
   * JUnit creates a new instance of the class for each test, so every test gets its own server,
   * handler and callback counters.
   */
  private val handler = FrontendCefResourceHandler(1, model, null, 1, SynchronousScheduler)

  // what the browser is told
  private val callback = object : CefCallback {
    // Counts calls to Continue; cancelled below counts calls to cancel.
    var continued = 0
    var cancelled = 0
    override fun Continue() { continued++ }
    override fun cancel() { cancelled++ }
  }

  @AfterEach
  fun stop() = server.stop(0)

  @Test
  fun `the client's browser reads a resource the host loads, a chunk at a time to its end`() {
    assertTrue(handler.processRequest(InMemoryCefRequest().apply { url = address }, callback))
    val response = InMemoryCefResponse()
    val length = IntRef()
    handler.getResponseHeaders(response, length, StringRef())
    assertEquals(200, response.status)
    // Only the type is expected: the charset part of the server's Content-Type header is not part
    // of mimeType.
    assertEquals("text/javascript", response.mimeType)
    assertEquals(script.size, length.get())

    assertArrayEquals(script, readAll())
    // the request, then three chunks: the third is short, so it is the last
    assertEquals(4, callback.continued)
    assertEquals(0, callback.cancelled)
  }

  @Test
  fun `a page the host finds missing reaches the client's browser with its status and the length it streams`() {
    assertTrue(handler.processRequest(InMemoryCefRequest().apply { url = address.replace("app.js", "missing.js") }, callback))
    val response = InMemoryCefResponse()
    val length = IntRef()
    handler.getResponseHeaders(response, length, StringRef())
    assertEquals(404, response.status)
    val page = readAll()
    assertTrue(page.isNotEmpty())
    // Even for a 404 the host streams a body, and the bytes read must equal the length the headers
    // announced.
    assertEquals(length.get(), page.size)
  }

  /**
   * Reads the whole response by calling readResponse until it returns false. bytesRead tells how
   * much of the 4,096-byte buffer each call filled, and only that much is copied out.
   */
  private fun readAll(): ByteArray {
    val read = ByteArrayOutputStream()
    val dataOut = ByteArray(4096)
    val bytesRead = IntRef()
    while (handler.readResponse(dataOut, dataOut.size, bytesRead, callback)) {
      read.write(dataOut, 0, bytesRead.get())
    }
    return read.toByteArray()
  }

  @Test
  fun `a resource the host cannot reach cancels the client's request`() {
    // With the server stopped, nothing listens at the address and the host's load fails.
    // processRequest still returns true, and the failure reaches the browser as one cancel with no
    // continue.
    server.stop(0)
    assertTrue(handler.processRequest(InMemoryCefRequest().apply { url = address }, callback))
    assertEquals(0, callback.continued)
    assertEquals(1, callback.cancelled)
  }
}
