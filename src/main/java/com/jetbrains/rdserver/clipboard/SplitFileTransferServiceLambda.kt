/*
 * Supplies the FileTransmissionService bound to the given client application session; the
 * coroutine scope argument is not used.
 */
package com.jetbrains.rdserver.clipboard

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.CoroutineScope

internal class SplitFileTransferServiceLambda(private val appSession: ClientAppSession) {
    suspend operator fun invoke(p1: CoroutineScope) =
        FileTransmissionService.getInstance(appSession)
}
