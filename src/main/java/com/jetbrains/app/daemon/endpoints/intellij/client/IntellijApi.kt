/*
 * Declares a suspending client call that submits an IDE discovery request.
 */
package com.jetbrains.app.daemon.endpoints.intellij.client

import com.jetbrains.app.daemon.endpoints.intellij.shared.model.IntellijIdeDiscoveryRequest

interface IntellijApi {

    suspend fun intellijDiscover(request: IntellijIdeDiscoveryRequest)
}
