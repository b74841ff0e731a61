// Stands in for the platform's generated patch engine model (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** Tells the backend which queued frontend request to resend. */
@Serializable
data class PatchEngineSynchronizationData(val resendRequest: Long)
