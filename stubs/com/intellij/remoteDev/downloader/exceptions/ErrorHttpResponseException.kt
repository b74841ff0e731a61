// Stands in for the platform's remote development HTTP error (not the real thing).
package com.intellij.remoteDev.downloader.exceptions

import java.io.IOException

/** A server answered with an HTTP error status. */
class ErrorHttpResponseException(val statusCode: Int, val presentableMessage: String) : IOException(presentableMessage)
