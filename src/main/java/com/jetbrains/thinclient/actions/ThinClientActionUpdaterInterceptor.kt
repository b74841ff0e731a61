/*
 * Intercepts action-group expansion and action updates for a frontend client session. When
 * FrontendActionUpdateInterceptor.isNewActionUpdateEnabled is set, every overridden update hook is
 * forwarded to one shared FrontendActionUpdateInterceptor. Otherwise expandActionGroup gives the
 * text annotation popup interceptor the first try, then either expands locally, delegates groups
 * that have an action id to FrontendAsyncActionHost, or waits for pending requests on the expanded
 * children and expands again. The expansion strategy is held per instance and is notified by
 * Listener after action models are registered. The companion keeps lazily decoded, cached string
 * tables used for place and registry comparisons.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionGroupWrapper
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.platform.util.getFrontendAppSession
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.FrontendActionUpdateInterceptor
import com.jetbrains.rdclient.actions.cwm.FrontendActionRegistrationListener
import com.jetbrains.rdclient.actions.cwm.FrontendAsyncActionHost
import com.jetbrains.thinclient.editors.gutter.TextAnnotationPopupExpansionInterceptor

private val fastTrackExpandKey = ""

/**
 * The instance is obtained as the ActionUpdaterInterceptor service, so Listener reaches the same
 * strategy that the update hooks read.
 */
class ThinClientActionUpdaterInterceptor : ActionUpdaterInterceptor {
  companion object {
    /**
     * The unchecked cast throws ClassCastException if a different ActionUpdaterInterceptor
     * implementation is registered as the service.
     */
    fun getInstance(): ThinClientActionUpdaterInterceptor =
            service<ActionUpdaterInterceptor>() as ThinClientActionUpdaterInterceptor

    /**
     * Used only by expandActionGroup to decide whether a group without an action id may wait for
     * pending frontend requests before returning.
     */
    private fun allowsSlowUpdate(actionGroup: ActionGroup, place: String): Boolean {
      return (actionGroup is LiveActionGroup) || isPopupOrMenu(place)
    }

    /**
     * A place counts as popup or menu if the platform reports it as a popup place or if it equals
     * either of two strings taken from the companion table.
     */
    private fun isPopupOrMenu(place: String) : Boolean {
      return ActionPlaces.isPopupPlace(place) ||
             decryptCompanionString(122681520 - 3622, 122681520 - 22147, 52815090177136L.toInt()) == place ||
             decryptCompanionString(122681520 - 3621, -122681520 - -18512, 52815090177136L.toInt()) == place
    }

    // Encoded string tables: each blob is split into chunks whose length precedes them,
    // every chunk is unmasked with a rolling xor and later decoded on demand.
    private val COMPANION_CHUNK_MASK = intArrayOf(11, 77, 89, 50, 12, 113, 115)
    /**
     * Each mask has seven entries because unpackStrings indexes it with i % 7.
     */
    private val INTERCEPTOR_CHUNK_MASK = intArrayOf(31, 76, 125, 110, 39, 82, 64)

    /**
     * Both key tables hold 256 entries, so indexing them with a value masked by 0xff cannot go out
     * of range.
     */
    private val COMPANION_KEY_TABLE = intArrayOf(
      161, 137, 218, 173, 209, 7, 192, 226, 104, 199, 212, 241, 27, 147, 46, 80,
      126, 139, 151, 250, 168, 30, 33, 68, 242, 157, 13, 120, 113, 154, 23, 42,
      225, 190, 158, 171, 172, 78, 115, 76, 201, 12, 202, 211, 193, 217, 128, 2,
      144, 167, 245, 86, 224, 34, 203, 60, 131, 179, 122, 205, 246, 95, 41, 98,
      37, 138, 29, 254, 243, 14, 210, 252, 162, 40, 164, 195, 17, 149, 106, 63,
      11, 249, 52, 166, 48, 85, 18, 67, 214, 38, 185, 91, 57, 55, 20, 90,
      15, 105, 107, 153, 36, 237, 101, 133, 219, 150, 255, 21, 127, 4, 54, 176,
      19, 132, 143, 59, 197, 31, 142, 0, 228, 72, 103, 141, 83, 93, 1, 108,
      183, 109, 221, 129, 130, 97, 94, 61, 110, 178, 159, 32, 134, 181, 188, 84,
      66, 99, 222, 175, 239, 160, 9, 53, 189, 51, 22, 116, 102, 49, 230, 177,
      174, 70, 231, 47, 208, 140, 136, 62, 191, 251, 148, 233, 247, 112, 24, 117,
      44, 238, 121, 65, 227, 35, 39, 77, 124, 82, 73, 145, 196, 58, 114, 28,
      8, 232, 180, 56, 146, 87, 123, 71, 234, 163, 170, 165, 184, 81, 3, 229,
      96, 182, 79, 118, 248, 92, 50, 155, 216, 244, 45, 198, 69, 236, 89, 75,
      111, 5, 220, 156, 16, 74, 235, 6, 119, 253, 125, 43, 194, 207, 135, 206,
      204, 26, 213, 240, 152, 215, 186, 100, 10, 187, 88, 64, 200, 25, 223, 169
    )

    private val INTERCEPTOR_KEY_TABLE = intArrayOf(
      150, 249, 140, 33, 25, 29, 234, 141, 17, 41, 66, 11, 83, 110, 169, 210,
      82, 221, 186, 49, 31, 44, 246, 27, 205, 243, 223, 19, 30, 244, 156, 38,
      228, 0, 199, 97, 217, 55, 197, 13, 14, 123, 28, 144, 5, 73, 143, 65,
      248, 242, 219, 165, 2, 185, 151, 71, 174, 106, 136, 113, 86, 100, 126, 235,
      81, 92, 56, 252, 251, 254, 116, 193, 159, 222, 170, 91, 132, 46, 74, 173,
      39, 253, 90, 12, 3, 61, 227, 60, 226, 63, 202, 167, 22, 104, 138, 250,
      45, 120, 171, 87, 109, 129, 93, 211, 229, 32, 198, 43, 180, 215, 10, 121,
      245, 78, 76, 124, 122, 80, 238, 18, 99, 1, 94, 112, 179, 68, 15, 115,
      237, 191, 7, 214, 139, 220, 181, 111, 204, 58, 196, 190, 77, 149, 79, 230,
      54, 153, 20, 51, 195, 157, 135, 102, 247, 213, 200, 127, 161, 176, 239, 154,
      24, 130, 59, 142, 182, 183, 103, 148, 178, 255, 134, 42, 146, 108, 34, 26,
      50, 192, 36, 184, 166, 206, 67, 216, 152, 241, 21, 207, 114, 105, 70, 233,
      9, 208, 95, 107, 72, 64, 57, 88, 4, 168, 128, 188, 240, 164, 84, 231,
      8, 145, 96, 209, 137, 160, 187, 232, 101, 35, 125, 147, 201, 133, 155, 212,
      23, 218, 158, 48, 89, 16, 163, 194, 75, 6, 47, 85, 131, 69, 62, 225,
      224, 52, 117, 40, 172, 203, 177, 162, 98, 37, 53, 175, 119, 189, 236, 118
    )

    /**
     * The second unpackStrings call starts at the slot count returned by the first, so both calls
     * fill one array without overwriting each other.
     */
    private val companionEncryptedStrings: Array<String?> = arrayOfNulls<String>(6).also {
      val count = unpackStrings(it, 0, "", 8, 3, COMPANION_CHUNK_MASK)
      unpackStrings(it, count, "", 9, 75, COMPANION_CHUNK_MASK)
    }
    /**
     * Parallel to the encoded array, with one slot per index; decryptString fills a slot on first
     * use.
     */
    private val companionDecryptedStrings = arrayOfNulls<String>(6)

    private val interceptorEncryptedStrings: Array<String?> = arrayOfNulls<String>(5).also {
      val count = unpackStrings(it, 0, "", 5, 48, INTERCEPTOR_CHUNK_MASK)
      unpackStrings(it, count, "", 47, 34, INTERCEPTOR_CHUNK_MASK)
    }
    private val interceptorDecryptedStrings = arrayOfNulls<String>(5)

    /**
     * The first chunk's length is given by firstLength, and each later chunk's length is the code
     * of the char just before it. Every char is xored with key xor mask[i % 7], the result is
     * interned into target[count], and the returned value is the next free slot. The target array
     * must have room for every chunk, or the write throws.
     */
    private fun unpackStrings(target: Array<String?>, start: Int, blob: String, firstLength: Int, key: Int, mask: IntArray): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (blob.isNotEmpty()) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) {
          return count
        }
        length = blob[offset].code
        offset++
      }
      return count
    }

    /**
     * Each wrapper binds one array pair, one key table and one index key, so the two tables never
     * share cache slots.
     */
    private fun decryptCompanionString(id: Int, seed: Int, salt: Int): String =
      decryptString(companionEncryptedStrings, companionDecryptedStrings, COMPANION_KEY_TABLE, 0xffffbefa.toInt(), id, seed, salt)

    private fun decryptInterceptorString(id: Int, seed: Int, salt: Int): String =
      decryptString(interceptorEncryptedStrings, interceptorDecryptedStrings, INTERCEPTOR_KEY_TABLE, 0x76fe, id, seed, salt)

    private fun decryptString(encrypted: Array<String?>, cache: Array<String?>, keyTable: IntArray, indexKey: Int,
                              id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept; for example 0x10003 gives index 3. The resulting index must
      // lie inside the arrays, or the lookup throws.
      val index = (id xor salt xor indexKey) and 0xffff
      if (cache[index] == null) {
        // A missing entry yields an empty result that is not cached, so every later call with that
        // index checks again.
        val chars = (encrypted[index] ?: return "").toCharArray()
        // The shift is chosen by the low byte of the first encoded char and is subtracted from
        // both running keys.
        val shift = keyTable[chars[0].code and 0xff]
        val key = seed xor salt
        // The low byte and the second byte of seed xor salt seed the even and odd keys; a negative
        // difference wraps by 256, so a byte of 10 with shift 30 becomes 236.
        var evenKey = (key and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((key and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate keys. After each char its key is rotated right by
        // three bits within one byte and xored with the decoded char, so chars must be processed
        // in order.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching mean later calls with the same index return the stored string
        // without decoding again.
        cache[index] = String(chars).intern()
      }
      return cache[index]!!
    }
  }

  /**
   * Read by isDelegating checks here and notified by Listener after registrations.
   */
  private val strategy = ActionGroupExpansionStrategy()
  private val newInterceptor = FrontendActionUpdateInterceptor()

  /**
   * Checks run in order: new update mode allows fast update, then the registry flag (default
   * false) must be on, then a null project allows it, a non-delegating group allows it, and only a
   * delegating group in a popup or menu place is refused.
   */
  override fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled) {
      return true
    }
    if (!Registry.`is`(decryptInterceptorString(-485026320, -485012009, 103229053952782L.toInt()), false)) {
      return false
    }
    if (project == null) {
      return true
    }
    return when {
      !strategy.isDelegating(getOriginalGroup(group)) -> true
      isPopupOrMenu(place) -> false
      else -> true
    }
  }

  override fun treatDefaultActionGroupAsDynamic(): Boolean {
    return FrontendActionUpdateInterceptor.isNewActionUpdateEnabled
  }

  override suspend fun expandActionGroup(group: ActionGroup,
                                         context: DataContext,
                                         place: String,
                                         uiKind: ActionUiKind,
                                         presentationFactory: PresentationFactory,
                                         updateSession: SuspendingUpdateSession,
                                         original: suspend () -> List<AnAction>): List<AnAction> {
    // In new update mode the whole expansion, including the annotation interception below, is left
    // to the other interceptor.
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled) {
      return newInterceptor.expandActionGroup(group, context, place, uiKind, presentationFactory, updateSession, original)
    }

    val clientAppSession = getFrontendAppSession(context)

    // The annotation interceptor is consulted before the session check, so it can answer even
    // without a frontend session.
    val result = TextAnnotationPopupExpansionInterceptor.tryIntercept(
      context,
      place,
      group
    )
    if (result != null) {
      return result
    }

    if (clientAppSession == null) {
      return original()
    }

    // Unwrapping lets the strategy and the id lookup see the wrapped delegate rather than the
    // wrapper.
    val actualGroup = getOriginalGroup(group)
    if (!strategy.isDelegating(actualGroup))
      return original()

    // With an id, the host performs the expansion and receives the local expansion as a lambda it
    // may call.
    val id = ActionProvider.getId(actualGroup)
    if (id != null) {
      val host = FrontendAsyncActionHost.getInstance(clientAppSession)
      return host.expandActionGroupAsync(
        presentationFactory,
        context,
        place,
        id,
        uiKind,
        { original() }
      )
    }

    // This check uses the group as passed in, not the unwrapped one.
    if (!allowsSlowUpdate(group, place)) {
      return original()
    }

    // Wait for pending frontend updates of the expanded actions, then expand again
    waitForUpdateAsync(clientAppSession, place, original())
    // The first expansion's list serves only to find action ids to wait on; the returned list
    // comes from a second call made after those waits.
    return original()
  }

  /**
   * Outside new update mode, this hook and the two below fall back to the interface's default
   * behaviour.
   */
  override suspend fun updateAction(action: AnAction, event: AnActionEvent, original: suspend () -> Boolean?): Boolean? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled) {
      return newInterceptor.updateAction(action, event, original)
    }
    return super.updateAction(action, event, original)
  }

  override suspend fun getGroupChildren(group: ActionGroup, event: AnActionEvent, original: suspend () -> Array<AnAction>): Array<AnAction> {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled) {
      return newInterceptor.getGroupChildren(group, event, original)
    }
    return super.getGroupChildren(group, event, original)
  }

  override suspend fun <R : Any> runUpdateSessionForInputEvent(actions: List<AnAction>, context: DataContext, place: String, updateSession: SuspendingUpdateSession, original: suspend (List<AnAction>) -> R?): R? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled) {
      return newInterceptor.runUpdateSessionForInputEvent(actions, context, place, updateSession, original)
    }
    return super.runUpdateSessionForInputEvent(actions, context, place, updateSession, original)
  }

  /**
   * Only one wrapper level is removed; a wrapper around another wrapper yields the inner wrapper.
   */
  private fun getOriginalGroup(group: ActionGroup): ActionGroup = (group as? ActionGroupWrapper)?.delegate ?: group


  class Listener : FrontendActionRegistrationListener {

    override fun afterActionRegistration(models: List<ActionRegistrationModel>) {
      // The strategy is notified only if at least one model is an ActionBaseModel, so an empty
      // list or one without such a model changes nothing.
      val hasAction = models.any { it is ActionBaseModel }
      if (hasAction) {
        getInstance().strategy.afterActionRegistration()
      }
    }
  }

  /**
   * Waits run one after another, each finishing before the next begins; actions that have no id
   * are skipped.
   */
  private suspend fun waitForUpdateAsync(clientAppSession: ClientAppSession, place: String, actions: List<AnAction>) {
    val host = FrontendAsyncActionHost.getInstance(clientAppSession)
    for (action in actions) {
      val id = ActionProvider.getId(action)

      if (id == null) {
        continue
      }
      host.awaitPendingRequests(id, place)
    }
  }
}
