/*
 * Binds getEditorStates to one client session as a suspend function of a lifetime and text control
 * ids, returning its patch, which may be null.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime

private class ExtensionCreatedSuspend(private val session: ClientAppSession) : suspend (Lifetime, List<TextControlId>) -> RdPatch? {
  override suspend operator fun invoke(lifetime: Lifetime, textControlIds: List<TextControlId>): RdPatch? {
    // The lifetime argument is not used; only the session and ids are passed on.
    return getEditorStates(session, textControlIds)
  }
}
