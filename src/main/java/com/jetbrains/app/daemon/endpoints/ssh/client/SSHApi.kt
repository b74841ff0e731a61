/*
 * Declares the suspend calls a client uses to drive SSH on the daemon: open a connection, run a
 * command, stop it, and close its input. Each call takes one serializable request model and
 * returns the matching response model.
 */
package com.jetbrains.app.daemon.endpoints.ssh.client

import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandResponse

interface SSHApi {
    suspend fun connect(request: ConnectRequest): ConnectResponse

    suspend fun executeCommand(request: ExecuteCommandRequest): ExecuteCommandResponse

    suspend fun terminateCommand(request: TerminateCommandRequest): TerminateCommandResponse

    /**
     * The request names both a connection handle and a process id, so the command must already be
     * running on that connection.
     */
    suspend fun closeInput(request: CloseInputRequest): CloseInputResponse
}
