/*
 * Converts the caches of a suspending action update session into rd model objects: presentations
 * keyed by action id, child lists keyed by group id and inline actions keyed by action id.
 * dumpUpdateSessionCaches walks every cache entry, resolves an id for each action and fills three
 * lists. It then computes missing presentations for groups concurrently and, given a target group,
 * logs an error when the result is empty or lacks some of its groups. Cache names, the key name
 * and log text come from decryptString, which decodes a table built once at load and caches each
 * decoded result.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position xor values used when unpacking the encoded string segments.
private val SEGMENT_XOR_TABLE = intArrayOf(62, 9, 12, 42, 33, 103, 76)

// Substitution table selected by the first character of an encoded string.
private val STRING_KEY_TABLE = intArrayOf(
    45, 133, 224, 102, 4, 56, 211, 33, 247, 59, 131, 237, 115, 61, 238, 146,
    220, 46, 175, 42, 44, 210, 17, 250, 203, 209, 215, 195, 173, 253, 92, 106,
    234, 166, 230, 100, 194, 41, 218, 165, 38, 18, 119, 50, 236, 111, 254, 239,
    89, 192, 228, 191, 157, 79, 35, 3, 72, 84, 231, 110, 208, 63, 245, 205,
    128, 178, 126, 189, 198, 64, 187, 105, 78, 80, 174, 244, 69, 49, 14, 248,
    252, 240, 227, 152, 122, 95, 197, 155, 196, 214, 151, 88, 58, 145, 23, 183,
    124, 74, 118, 52, 168, 221, 169, 76, 217, 83, 19, 184, 162, 241, 171, 161,
    229, 204, 16, 232, 163, 121, 223, 31, 32, 8, 172, 13, 222, 188, 242, 182,
    57, 167, 29, 81, 225, 251, 149, 7, 181, 22, 82, 36, 140, 97, 112, 48,
    30, 185, 47, 213, 132, 37, 65, 108, 10, 156, 154, 202, 127, 26, 125, 137,
    70, 9, 54, 147, 153, 62, 51, 85, 15, 11, 207, 21, 25, 103, 87, 43,
    130, 219, 94, 107, 123, 28, 40, 98, 233, 101, 150, 177, 93, 143, 96, 68,
    158, 142, 135, 144, 255, 200, 134, 179, 206, 73, 114, 5, 24, 71, 160, 235,
    246, 60, 193, 141, 226, 75, 201, 86, 2, 216, 20, 117, 67, 113, 66, 27,
    190, 136, 139, 249, 199, 39, 120, 116, 6, 99, 129, 180, 176, 12, 0, 104,
    34, 77, 148, 186, 91, 55, 90, 212, 164, 243, 53, 138, 1, 170, 159, 109
)

// Encoded string table, unpacked from two length-prefixed segments when the file is loaded.
private val encodedStrings: Array<String?> = run {
  // The table has 15 slots and count advances once per chunk across both segments, so the two
  // segments together can hold at most 15 chunks.
  val strings = arrayOfNulls<String>(15)
  var count = 0
  var data = ""
  var dataLength = data.length
  // Each later chunk is preceded by one char giving its length, but the first chunk's length is
  // set here; offset starts at -1 so the increment at the loop top lands on the first data char.
  var chunkLength = '/'.code
  var offset = -1
  var segmentKey = 41
  var lastSegment = false
  while (true) {
    // Skips the length char read at the end of the previous pass.
    offset++
    val chars = data.substring(offset, offset + chunkLength).toCharArray()
    for (j in chars.indices) {
      // The key for each char is the segment key xored with the table entry for position j mod 7,
      // so it repeats every seven chars within a chunk.
      chars[j] = (chars[j].code xor (segmentKey xor SEGMENT_XOR_TABLE[j % 7])).toChar()
    }
    strings[count++] = String(chars).intern()
    offset += chunkLength
    // Data remains, so the char at offset gives the next chunk's length.
    if (offset < dataLength) {
      chunkLength = data[offset].code
      continue
    }
    // Once the second segment is used up the loop ends; after the first, the state is reset for
    // the second segment with its own first length and key.
    if (lastSegment) break
    data = ""
    dataLength = data.length
    chunkLength = '\u001a'.code
    offset = -1
    segmentKey = 115
    lastSegment = true
  }
  strings
}

private val decodedStrings = arrayOfNulls<String>(15)

/**
 * The logger category comes from BackendAsyncActionHost, not from a class in this file.
 */
private val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * The name is decoded during initialization, which relies on encodedStrings and decodedStrings
 * being declared, and so initialized, earlier in the file.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> =
    Key.create(decryptString(-1934331060 - 17687, 1934331060 + 22739, 95509122089487L.toInt()))

// Decodes an entry of the encoded string table on first use and caches the result.
private fun decryptString(index: Int, key: Int, seed: Int): String {
  // The slot is index xor seed xor a fixed mask, cut to 16 bits; it must land in 0..14 or the
  // array access throws.
  val slot = (index xor seed xor 0xffffac37.toInt()) and 0xffff
  decodedStrings[slot]?.let { return it }
  val chars = encodedStrings[slot]!!.toCharArray()
  // The first encoded char, masked to a byte, selects a shift from STRING_KEY_TABLE that is
  // subtracted from both starting keys.
  val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
  val mixed = key xor seed
  // Even positions start from the low byte of key xor seed and odd positions from the next byte; a
  // negative difference wraps into 0..255, e.g. 3 - 10 = -7 becomes 249.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // The next key is the old one rotated right by 3 within a byte (1 becomes 32), xored with
      // the decoded char, so each char depends on all earlier chars of the same parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  // Interned and stored, so later calls for the same slot return this instance without decoding
  // again.
  val result = String(chars).intern()
  decodedStrings[slot] = result
  return result
}

/**
 * Returns presentation models, group children models and inline action models, in that order;
 * cache entries under any other name are ignored.
 */
suspend fun dumpUpdateSessionCaches(
    updateSession: SuspendingUpdateSession,
    session: ClientAppSession,
    converter: BackendActionConverter,
    options: BackendActionConverter.Options,
    targetGroup: ActionGroup?
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  val dynamicActionsIdHolder = session.serviceAsync<DynamicActionsIdHolder>()
  val actionToId = hashMapOf<String, AnAction>()
  val presentationIds = hashSetOf<String>()
  val actionModel = arrayListOf<ActionIdAndPresentationModel>()
  val children = arrayListOf<GroupIdAndChildrenModel>()
  val inlineActions = arrayListOf<GroupIdAndChildrenModel>()
  // Separators, empty actions, composite wrappers and actions marked FrontendOnly are dropped
  // before any id is created for them.
  updateSession.visitCaches { action, name, value ->
    if (action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup) return@visitCaches
    val rdBehavior = action as? ActionRemoteBehaviorSpecification
    if (rdBehavior != null && rdBehavior.behavior == ActionRemoteBehavior.FrontendOnly) return@visitCaches
    // Id preference is the provider's id, then a merge id, then one from the session's
    // DynamicActionsIdHolder, so every remaining action gets an id.
    val actionId =
        BackendActionIdProvider.getId(action, session)
        ?: (action as? ActionWithMergeId)?.mergeId
        ?: dynamicActionsIdHolder.getOrCreateId(action)
    val seed = 104763410597220L.toInt()
    when (name) {
      // Presentation entries add a model and record the id so the later pass skips it; inline
      // actions kept as a client property become a separate entry, without those the converter
      // maps to null.
      decryptString(-568319520 - -18298, -568319520 - -22446, seed) -> {
        val presentation = value as Presentation
        actionModel.add(ActionIdAndPresentationModel(actionId, presentation.toModel(action)))
        presentationIds.add(actionId)
        presentation.getClientProperty(ActionUtil.INLINE_ACTIONS)?.let { innerActions ->
          inlineActions.add(GroupIdAndChildrenModel(actionId, innerActions.mapNotNull { innerAction: AnAction ->
            converter.createModel(innerAction, options)
          }))
        }
      }
      // Child list entries drop FrontendOnly children and those the converter cannot model, and
      // register the group in actionToId, the only place that map is filled.
      decryptString(-568319520 - -18297, 568319520 - 16138, seed) -> {
        val childrenActions = value as List<AnAction>
        children.add(GroupIdAndChildrenModel(actionId, childrenActions.mapNotNull {
          val rdBehavior = it as? ActionRemoteBehaviorSpecification
          if (rdBehavior != null && rdBehavior.behavior == ActionRemoteBehavior.FrontendOnly) return@mapNotNull null
          converter.createModel(it, options)
        }))
        actionToId[actionId] = action
      }
    }
  }

  // Groups with cached children but no cached presentation get one computed here, one async call
  // each, all awaited; results are appended after the collected presentations, in the order of
  // children.
  coroutineScope {
    children
        .filter { !presentationIds.contains(it.id) }
        .map {
          async {
            // Never null, because every children entry was added together with its actionToId
            // entry.
            val action = actionToId[it.id]!!
            ActionIdAndPresentationModel(
                it.id,
                updateSession.presentationSuspend(action).toModel(action)
            )
          }
        }.awaitAll().toCollection(actionModel)
  }

  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, actionModel, children, actionToId)
  }

  return Triple(actionModel, children, inlineActions)
}

private fun checkResultForTargetGroup(
    targetGroup: ActionGroup,
    session: ClientAppSession,
    actionModel: List<ActionIdAndPresentationModel>,
    children: List<GroupIdAndChildrenModel>,
    actionToId: HashMap<String, AnAction>
) {
  val seed = 32576996402281L.toInt()
  // Nothing was collected, so the error names the target's class and id, preferring a composite
  // wrapper's own id.
  if (actionModel.isEmpty() && children.isEmpty()) {
    val actionData = (targetGroup as? CompositeIdWrapperGroup)?.id
                     ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decryptString(330558540 - 9197, -330558540 - -12775, seed) + targetGroup.javaClass.name +
              decryptString(330558540 - 9200, -330558540 - -18357, seed) + actionData)
  }
  else {
    // A composite wrapper is checked through the actions it wraps, any other group as itself, and
    // only ActionGroup members are examined.
    val compositeActions = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
    val notRegisteredChildrenActions = compositeActions
        .asSequence()
        .filterIsInstance<ActionGroup>()
        .mapNotNull {
          val actionData = BackendActionIdProvider.getId(it, session)
          // An id missing from actionToId means no child list was cached for that group.
          if (actionToId[actionData] == null) actionData else null
        }
        .joinToString(decryptString(330558540 - 9202, 330558540 - 284, seed))
    if (notRegisteredChildrenActions.isNotEmpty()) {
      LOG.error(decryptString(330558540 - 9201, -330558540 - -20492, seed) + notRegisteredChildrenActions)
    }
  }
}
