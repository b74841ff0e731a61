/*
 * Builds the remote popup-menu model for an editor's Alt+Enter intention list and answers the
 * client's execute, preview and submenu-expand requests against it. createModel turns cached
 * intentions into serializable items through convertItems, convertItem and doConvertItem, and each
 * item gets a fresh numeric id from a counter. The two id maps hold the only link from those ids
 * back to actions, so executeItem, previewItem and the expand handler depend on items having been
 * converted first. Before running or previewing, both request paths check the request lifetime,
 * project and editor disposal, and whether the action is usable in dumb mode.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper

import javax.swing.Icon

internal class AltEnterMenu(private val session: ClientProjectSession,
                            private val editor: Editor) {

  // Explicit cache to map back from serialized id to intention action
  private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = mutableMapOf<Int, IntentionActionWithTextCaching>()
  /**
   * Every converted id is stored here, including nested and submenu items, so any item the client
   * shows can be executed. Entries are added on each conversion and are never removed in this
   * class.
   */
  private val actionsById: MutableMap<Int, IntentionAction> = mutableMapOf<Int, IntentionAction>()

  /**
   * The model is populated, its handlers are wired, and only then is it flagged prepared.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)

    val convertedActions = convertItems(cachedIntentions, session)
    model.items.set(RdPopupMenuModelItems(convertedActions, 0, 0))

    // The handlers are registered before isPrepared is set, so the client cannot send a request
    // that has no handler.
    model.executeItem.setSuspendPreserveClientId { lt, itemId -> executeItem(lt, itemId) }
    model.previewItem.setSuspendPreserveClientId { lt, itemId -> previewItem(lt, itemId)}

    // Each expansion converts the item's option actions again under new ids, so expanding the same
    // item twice adds a second set of map entries.
    model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
      val item = itemsById[expandRequest.expandedItem]
      if (item != null) {
        LOG.debug(decryptString(1527054202, -1527050308, 91127848157053L.toInt()) + expandRequest.expandedItem)
        val submenuModel = RdPopupSubmenuModel(null, true, true)
        submenuModel.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
        // The submenu gets an execute handler but no preview handler.
        submenuModel.executeItem.setSuspendPreserveClientId { lt, itemId -> executeItem(lt, itemId) }
        submenuModel.isPrepared.set(true)
        expandRequest.submenu.set(submenuModel)
      } else {
        LOG.debug(decryptString(1527054180, 1527043746, 91127848157053L.toInt()) + expandRequest.expandedItem)
      }
    }

    model.isPrepared.set(true)

    return model
  }

  /**
   * True is returned for an unknown id, a dead lifetime or a disposed project or editor. False is
   * returned when dumb mode blocks the action or no PSI file is found for the editor.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int) : Boolean {
    val action = actionsById[id] ?: return true
    // Hints are hidden before the checks, so they disappear even when the request is then dropped.
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false
    // Waiting for committed documents means the PSI file matches the current editor text.
    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      // all documents are committed before getPsiFileInEditor
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    }?.let { file ->
      BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(
        IntentionActionFeelLuckyUiMarker.createToken(action)) {

        // A non-cancelable section keeps a started intention from being cancelled partway through
        // its edits.
        Cancellation.withNonCancelableSection().use {
          ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, action, action.text)
        }
      }
    } ?: false
  }

  /**
   * Every early exit yields null, so the client cannot tell a missing id apart from a disposed
   * editor.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val action = actionsById[id] ?: return null
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) {
      return null
    }

    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project)
      if (psiFile == null) return@constrainedReadAction null

      // For example, an id that came from a submenu is absent from itemsById and gets -1.
      val fixOffset = itemsById[id]?.fixOffset ?: -1
      val previewInfo = IntentionPreviewComputable(session.project, action, psiFile, editor, fixOffset).call()

      val result = previewInfo.toRd()
      // This trace fires only when the computed preview has no remote form, and it logs the
      // preview's class and value.
      if (result == null && LOG.isTraceEnabled) {
        LOG.trace(decryptString(2080511320, -2080506470, 15502617498944L.toInt()) + previewInfo.javaClass.simpleName +
                  decryptString(2080511323, 2080518510, 15502617498944L.toInt()) + previewInfo)
      }

      return@constrainedReadAction result
    }
  }

  /**
   * Top-level items take their icon from the cache and their kind from the list that holds them.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession) : List<RdPopupMenuModelItem> {
    return cachedIntentions.allActions
      .filter { i -> isSupported(i.action, session) }
      .map { i -> convertItem(i, cachedIntentions.getIcon(i), getKind(cachedIntentions, i), session) }
  }

  /**
   * The order of checks decides the result: an intention in both errorFixes and inspectionFixes is
   * reported as ErrorFix.
   */
  private fun getKind(cachedIntentions: CachedIntentions, intention: IntentionActionWithTextCaching) : RdPopupMenuItemKind {
    when {
      cachedIntentions.errorFixes.contains(intention) -> return RdPopupMenuItemKind.ErrorFix
      cachedIntentions.inspectionFixes.contains(intention) -> return RdPopupMenuItemKind.InspectionFix
      cachedIntentions.intentions.contains(intention) -> return RdPopupMenuItemKind.Intention
      cachedIntentions.gutters.contains(intention) -> return RdPopupMenuItemKind.Gutter
      cachedIntentions.notifications.contains(intention) -> return RdPopupMenuItemKind.Notification
      else -> {
        return RdPopupMenuItemKind.Other
      }
    }
  }

  /**
   * Delegates are unwrapped so that the wrapped action's priority counts; an action without
   * PriorityAction gets null.
   */
  private fun getPriority(intention: IntentionAction) : RdPopupMenuItemPriority? {
    val unwrappedAction = IntentionActionDelegate.unwrap(intention)
    return if (unwrappedAction is PriorityAction) {
      when (unwrappedAction.priority) {
        PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
        PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
        PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
        PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
        PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
      }
    } else {
      null
    }
  }

  /**
   * The cached wrapper is recorded in itemsById so that expansion and the preview fix offset can
   * find it later.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val id = idCounter.incrementAndGet()

    itemsById[id] = item
    val action = item.getAction()
    actionsById[id] = action

    return doConvertItem(action, id, icon, item.optionActions, kind, session)
  }

  /**
   * Only actions registered as AnAction can have an id; for any other action this returns null.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    if (intention is AnAction) {
      return ActionManager.getInstance().getId(intention)
    }
    return null
  }

  /**
   * Controller sessions see every action, while other sessions never see RunInspectionIntention.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (projectSession.isController) {
      return true
    }
    return action !is RunInspectionIntention
  }

  /**
   * Nested items always get kind Other, and each is converted with no children, so recursion stops
   * at this level.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> =
    intentions
      .filter { i -> isSupported(i, session) }
      .map { i -> convertItem(i, emptyList(), session) }

  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    // Flags value 0 is passed, so the icon is requested without extra state flags.
    val icon: Icon? = (intention as? Iconable)?.getIcon(0)
    val id = idCounter.incrementAndGet()
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  /**
   * Children are converted recursively with fresh ids, and hasChildren is true exactly when that
   * list is non-empty.
   */
  private fun doConvertItem(intention: IntentionAction, id: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    
    // Only CustomizableIntentionAction supplies these display properties; every other action gets
    // null.
    val properties: RdCustomizableIntentionActionProperties? = (intention as? CustomizableIntentionAction)?.let {
      RdCustomizableIntentionActionProperties(it.isShowIcon, it.isSelectable, it.isShowSubmenu, it.tooltipText)
    }

    return RdPopupMenuModelItem(
      id,
      icon?.toModel(),
      null,
      text = intention.text.toRichAttributedText(),
      shortcutText = IntentionActionWithTextCaching.getShortcutSet(intention)
        ?.getStringPresentation()
        ?.firstOrNull()
        ?.toRichAttributedText(),
      actionId = tryGetActionId(intention),
      null,
      null,
      false,
      true,
      hasChildren = children.isNotEmpty(),
      false,
      children = convertItems(children, session),
      kind = kind,
      priority = getPriority(intention),
      customizableIntentionActionProperties = properties
    )
  }

  /**
   * This companion object holds string tables that are unpacked once and decoded lazily by index.
   */
  private companion object {
    // Per-position XOR keys of the packed string tables
    val tableKeys = intArrayOf(19, 50, 123, 89, 122, 32, 11)

    // Key shift looked up by the first character of an encrypted string
    val shiftTable = intArrayOf(
      230, 77, 141, 119, 205, 124, 251, 200, 57, 140,
      207, 18, 242, 170, 99, 68, 184, 2, 183, 63,
      145, 222, 45, 86, 66, 76, 80, 150, 252, 173,
      44, 143, 58, 26, 221, 236, 31, 132, 4, 191,
      67, 247, 85, 120, 208, 118, 158, 107, 226, 56,
      131, 92, 20, 192, 204, 186, 117, 214, 213, 17,
      39, 10, 115, 114, 42, 201, 123, 159, 148, 113,
      37, 147, 128, 189, 154, 206, 59, 164, 71, 36,
      237, 177, 175, 62, 78, 239, 223, 228, 195, 72,
      40, 21, 136, 187, 116, 244, 111, 231, 196, 232,
      216, 253, 97, 28, 224, 19, 100, 246, 22, 249,
      255, 51, 6, 220, 82, 101, 13, 229, 90, 69,
      46, 89, 84, 70, 3, 225, 168, 60, 8, 16,
      182, 138, 94, 14, 166, 181, 64, 112, 161, 135,
      61, 197, 127, 241, 55, 24, 165, 23, 179, 41,
      142, 212, 15, 219, 188, 167, 250, 193, 1, 134,
      137, 49, 169, 254, 74, 33, 248, 163, 139, 91,
      87, 178, 81, 133, 54, 156, 238, 0, 176, 217,
      174, 203, 121, 47, 209, 9, 215, 198, 75, 153,
      43, 108, 157, 27, 210, 104, 30, 11, 190, 29,
      240, 152, 245, 129, 38, 35, 106, 126, 218, 151,
      149, 34, 234, 109, 235, 52, 65, 79, 227, 155,
      5, 194, 162, 88, 102, 12, 180, 199, 110, 105,
      83, 211, 125, 122, 160, 48, 73, 95, 98, 50,
      185, 130, 53, 144, 25, 202, 233, 171, 103, 93,
      32, 172, 96, 7, 146, 243
    )

    /**
     * Both arrays share the same slot indices: decrypted entries are cached beside their encrypted
     * source.
     */
    val encryptedStrings: Array<String?> = arrayOfNulls(19)
    val decryptedStrings: Array<String?> = arrayOfNulls(19)

    init {
      // The second table is written starting at the index returned by the first call, so the two
      // tables fill the array in sequence.
      val next = unpackTable("", 7, 62, 0)
      unpackTable("", 31, 49, next)
    }

    // Each segment after the first is prefixed by a character holding its length
    fun unpackTable(packed: String, firstLength: Int, mask: Int, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (packed.isNotEmpty()) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (mask xor tableKeys[i % 7])).toChar()
        }
        encryptedStrings[index++] = String(chars).intern()
        position += length
        if (position >= packed.length) return index
        length = packed[position].code
        position++
      }
      return index
    }

    /**
     * A cached slot is returned at once. Otherwise two byte keys are derived from key xor seed,
     * each minus a shift chosen by the first character. The keys then decode even and odd
     * characters in turn.
     */
    fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of index xor seed xor 0x4009.
      val slot = (index xor seed xor 0x4009) and 0xffff
      decryptedStrings[slot]?.let { return it }
      // An empty slot yields an empty string, and that result is not cached.
      val chars = (encryptedStrings[slot] ?: return "").toCharArray()
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = key xor seed
      // Subtracting the shift can go negative, so 256 is added to keep each key in the range
      // 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then mixed with the decoded character,
          // so each key depends on the earlier characters of its parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls for the same slot return it at once.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
