package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession

/**
 * Keeps, for one client's project session (the leader), the sessions of the clients that follow it
 * and which of them follow in full sync.
 */
class ClientFollowMeManager(private val session: ClientProjectSession) {
  private val followerMap = LinkedHashMap<ClientId, ClientProjectSession>()
  private val fullSync = HashSet<ClientId>()

  val followerSessions: List<ClientProjectSession> get() = followerMap.values.toList()
  val followers: List<ClientId> get() = followerMap.keys.toList()

  fun registerFollower(follower: ClientProjectSession, isFullSync: Boolean) {
    followerMap[follower.clientId] = follower
    if (isFullSync) fullSync.add(follower.clientId) else fullSync.remove(follower.clientId)
  }

  fun unregisterFollower(follower: ClientId) {
    followerMap.remove(follower)
    fullSync.remove(follower)
  }

  fun isFullSyncWith(follower: ClientId): Boolean = follower in fullSync
  fun isFullSyncWith(follower: ClientProjectSession): Boolean = isFullSyncWith(follower.clientId)

  companion object {
    fun getInstance(session: ClientProjectSession): ClientFollowMeManager =
      session.getService(ClientFollowMeManager::class.java)!!
  }
}
