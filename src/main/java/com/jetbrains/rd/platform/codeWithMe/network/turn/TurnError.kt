/*
 * Declares the Error type used for TURN failures.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

/**
 * Extends Error, so catch blocks for Exception won't catch it.
 */
class TurnError(message: String?, cause: Throwable? = null) : Error(message, cause)
