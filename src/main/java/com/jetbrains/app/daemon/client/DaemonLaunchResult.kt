/*
 * Describes a daemon launch outcome as success with the command, failure with the command, exit
 * code and captured output, or a thrown exception; toString returns a short descriptor such as
 * "Failure(<exit code>)" or the exception's class name.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.daemon.shared.DaemonExitCode

sealed interface DaemonLaunchResult {
    val descriptor: String

    class Success(val command: String) : DaemonLaunchResult {
        override val descriptor: String get() = "Success"
        override fun toString(): String = descriptor
    }

    class Failure(val command: String, val exitCode: DaemonExitCode, val output: List<String>) : DaemonLaunchResult {
        override val descriptor: String get() = "Failure($exitCode)"
        override fun toString(): String = descriptor
    }

    /**
     * Inside this interface, the name Exception refers to this nested class, not kotlin.Exception.
     */
    class Exception(val throwable: Throwable) : DaemonLaunchResult {
        override val descriptor: String get() = "Exception(${throwable::class.java.name})"
        override fun toString(): String = descriptor
    }
}
