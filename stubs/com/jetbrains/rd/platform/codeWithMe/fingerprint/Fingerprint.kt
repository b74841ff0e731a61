// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import kotlinx.serialization.Serializable

/** Marks one session, written to the sessions file of its log folder. */
@Serializable
data class Fingerprint(val fingerprint: String)
