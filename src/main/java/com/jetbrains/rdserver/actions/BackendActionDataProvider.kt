package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection

/** Gives the data a client's action needs on the backend, from what the client's action context already tells. */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP_NAME: ExtensionPointName<BackendActionDataProvider> = ExtensionPointName.create("com.jetbrains.rdserver.backendActionDataProvider")
  }
}

/** The data a client's action context brings to the backend. */
object BackendDataKeys {
  @JvmField val PROJECT_SESSION: DataKey<ClientSession> = DataKey.create("backend.projectSession")
  @JvmField val PROJECT_VIEW_SELECTION: DataKey<BackendProjectViewSelection> = DataKey.create("backend.projectViewSelection")
}
