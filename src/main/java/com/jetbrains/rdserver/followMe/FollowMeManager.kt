/*
 * Tracks, per project, which client follows which leader. Registering ends the client's earlier
 * following, gives it a fresh lifetime, and hooks a FollowMeSynchronizer into the project's
 * FileEditorManager for that lifetime. Unregistering terminates the lifetime, which drops those
 * listeners. Both paths refresh the project's UserManager: whether any remote session exists, and
 * which users follow the local client. One manager per project lives in a static map until the
 * project is disposed.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.editors.FollowMeSynchronizer
import java.util.concurrent.ConcurrentHashMap

/**
 * Who follows whom in one project: each follower gets a [FollowMeSynchronizer] that opens the leader's files
 * for it and keeps its editors on the leader's, until the follower is unregistered. The users who follow the host's
 * user, and whether remote clients share the project, are the project's [UserManager] ones.
 */
class FollowMeManager(private val project: Project) {
  /**
   * Terminating lifetime removes every listener registered for this following.
   */
  private class Following(val leader: ClientId, val fullSync: Boolean, val lifetime: LifetimeDefinition)

  private val followings = ConcurrentHashMap<ClientId, Following>()
  /**
   * Kept for the manager's whole life; unregistering does not remove them.
   */
  private val userProperties = ConcurrentHashMap<ClientId, RdUserProperties>()

  fun registerFollower(who: ClientId, whom: ClientId, fullSync: Boolean) {
    /**
     * Without this, an earlier synchronizer would stay subscribed and two would act for one
     * follower.
     */
    unregisterFollower(who)
    val lifetime = LifetimeDefinition()
    followings[who] = Following(whom, fullSync, lifetime)
    val synchronizer = FollowMeSynchronizer(lifetime, who, whom, project)
    val fileEditorManager = FileEditorManager.getInstance(project)
    fileEditorManager.addFileEditorManagerListener(synchronizer, lifetime)
    fileEditorManager.addFileOpenedSyncListener(synchronizer.openedSyncListener, lifetime)
    /**
     * Only followers of the local client join UserManager.followers; the earlier unregister keeps
     * that list free of duplicates.
     */
    updateUsers { if (whom == ClientId.localId) it.add(RdUserModel(who, who.value)) }
  }

  fun unregisterFollower(who: ClientId) {
    followings.remove(who)?.lifetime?.terminate()
    // Removes every model with that user id, and does nothing when there is none.
    updateUsers { followers -> followers.removeAll(followers.filter { it.userId == who }) }
  }

  private fun updateUsers(changeFollowers: (MutableList<RdUserModel>) -> Unit) = UserManager.getInstance(project).run {
    // Recomputed only when following changes, not when sessions open or close.
    sessionEnabled.set(ClientSessionsUtil.sessions(project, ClientKind.REMOTE).isNotEmpty())
    changeFollowers(followers)
  }

  fun getLeader(who: ClientId): ClientId? = followings[who]?.leader

  /**
   * If A follows B with fullSync true, (A, B) gives true, while (A, C) and (B, A) give false.
   */
  fun isFullSyncBetween(who: ClientId, whom: ClientId): Boolean = followings[who]?.let { it.leader == whom && it.fullSync } ?: false

  fun getUserProperties(clientId: ClientId): RdUserProperties = userProperties.computeIfAbsent(clientId) { RdUserProperties() }

  companion object {
    private val instances = ConcurrentHashMap<Project, FollowMeManager>()

    /**
     * computeIfAbsent registers the disposer once per project.
     */
    fun getInstance(project: Project): FollowMeManager = instances.computeIfAbsent(project) { p ->
      FollowMeManager(p).also { manager ->
        Disposer.register(p, Disposable {
          instances.remove(p)
          // Terminating each following first detaches its listeners before the map is cleared.
          manager.followings.values.forEach { it.lifetime.terminate() }
          manager.followings.clear()
        })
      }
    }
  }
}
