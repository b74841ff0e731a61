package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionTimestampModel

/** Names the data an action timestamp gives: the name of the data key whose value it stands for. */
class ActionTimestampKey<T : ActionTimestamp<M>, M : ActionTimestampModel>(val name: String)

/**
 * The backend's side of an action timestamp: the [model] a client sends with an action update, and the backend's
 * [data] it stands for, given under the [key]'s name.
 */
abstract class ActionTimestamp<M : ActionTimestampModel>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract val data: Any?

  companion object {
    // While set, the older port forwarding tab's list handlers flip the tab's switch after each event; no file sets it
    fun getMarker(): Array<String?>? = null
  }
}
