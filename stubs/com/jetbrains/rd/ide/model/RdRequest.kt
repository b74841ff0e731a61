// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** A request of the frontend to the backend, sent over the protocol. */
abstract class RdRequest
