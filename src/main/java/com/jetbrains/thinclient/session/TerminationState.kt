package com.jetbrains.thinclient.session

/** Whether a connector's connection still runs, is being made again, or has ended. */
internal enum class TerminationState { NOT_TERMINATED, RESTARTING, TERMINATED }
