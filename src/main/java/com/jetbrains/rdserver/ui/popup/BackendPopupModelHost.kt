package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.PopupAnchor
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupsUiModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IViewableMap
import java.awt.Window
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JWindow

/** The popups and balloons the backend shows to the client of one session. */
class BackendPopupModelHost private constructor() : Disposable {
  val uiModel = BePopupsUiModel()

  override fun dispose() {}

  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendPopupModelHost>()

    fun getInstance(session: ClientAppSession): BackendPopupModelHost = hosts.computeIfAbsent(session) {
      BackendPopupModelHost().also { host ->
        Disposer.register(session, host)
        Disposer.register(host) { hosts.remove(session) }
      }
    }
  }
}

/** The backend's window of a popup that a controller's client shows focused. */
class BackendPopupWindow(owner: Window?) : JWindow(owner)

/** Told when a popup that the platform made itself is shown to a client through its model. */
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

internal fun PopupAnchor.toBeComponentAnchor(): BeComponentAnchor = BeComponentAnchor.valueOf(name)

/** Runs [action] once [key] leaves the map (the client closed the popup), while [lifetime] lasts. */
internal fun <V : Any> IViewableMap<Int, V>.adviseRemoveItem(lifetime: Lifetime, key: Int, modalityState: ModalityState, action: () -> Unit) {
  adviseAddRemove(lifetime) { kind, removedKey, _ ->
    if (kind == AddRemove.Remove && removedKey == key) action()
  }
}
