// Stands in for the host IDE platform's per-client editors (not the real thing): the client each editor was opened for.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import java.util.Collections
import java.util.WeakHashMap

object ClientEditorManager {
  private val clients = Collections.synchronizedMap(WeakHashMap<Editor, ClientId>())

  fun assign(editor: Editor, clientId: ClientId) {
    clients[editor] = clientId
  }

  @JvmStatic fun getClientId(editor: Editor): ClientId? = clients[editor]
}
