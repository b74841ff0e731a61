/*
 * Converts IntelliJ build events into the protocol model classes, so that a build's start, finish,
 * message, output and progress events can be sent over the protocol. The public converter picks a
 * model class by the event's runtime type. The more specific build-level start and finish events
 * are matched before the general start and finish events. Every object identifier (build, event,
 * parent and descriptor) becomes a Long through the project's ThreadSafeIdHolder service. The
 * private helpers map descriptors, results, message kinds and navigation targets. A string table,
 * unpacked at load time and decoded on demand, supplies the text logged when a message event has
 * no parent.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

// Extensions to convert `BuildEvent` into corresponding protocol model
fun BuildEvent.toProtocolModel(project: Project, buildId: Any, consoleTextControlId: TextControlId? = null): BuildEventModel = when (this) {
  is StartBuildEvent -> StartBuildEventModel(buildDescriptor.toProtocolModel(project), consoleTextControlId, project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  is StartEvent -> StartEventModel(project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  is FinishBuildEvent -> FinishBuildEventModel(result.toProtocolModel(), project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  is FinishEvent -> FinishEventModel(result.toProtocolModel(), project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  is MessageEvent -> MessageEventModel(kind.toProtocolModel(), group, getNavigatable(project)?.toProtocolModel(), result.details, project.getIdFrom(buildId), project.getIdFrom(id), project.getIdFrom(parentId.logIfNull(0)), eventTime, message)
  is OutputBuildEvent -> OutputBuildEventModel(isStdOut, project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  is ProgressBuildEvent -> ProgressBuildEventModel(total, progress, unit, project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
  else -> PlainBuildEventModel(project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let(project::getIdFrom), eventTime, message)
}

/**
 * Identifiers are resolved through a per-project service, so ids are only comparable between
 * events converted for the same project.
 */
private fun Project.getIdFrom(value: Any): Long = service<ThreadSafeIdHolder>().getId(value)

/**
 * Only a FileNavigatable with a non-null file descriptor yields a position, carrying the file
 * path, line and column; every other navigatable maps to null and the message model gets no
 * location.
 */
private fun Navigatable.toProtocolModel(): FilePositionModel? {
  if (this is FileNavigatable) {
    val descriptor = this.fileDescriptor
    if (descriptor != null) {
      return FilePositionModel(descriptor.file.path, descriptor.line, descriptor.column)
    }
  }
  return null
}

/**
 * The when is an expression over an enum, so adding a constant to MessageEvent.Kind stops this
 * from compiling until it is mapped here.
 */
private fun MessageEvent.Kind.toProtocolModel(): MessageEventKind {
  return when (this) {
    MessageEvent.Kind.ERROR -> MessageEventKind.Error
    MessageEvent.Kind.WARNING -> MessageEventKind.Warning
    MessageEvent.Kind.INFO -> MessageEventKind.Info
    MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
    MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
  }
}

/**
 * The result interfaces are checked in order, so a result implementing several of them takes the
 * first match, and any unrecognised result becomes Other.
 */
private fun EventResult.toProtocolModel(): BuildResultKindModel {
  return when (this) {
    is SuccessResult -> BuildResultKindModel.Success
    is FailureResult -> BuildResultKindModel.Failure
    is SkippedResult -> BuildResultKindModel.Skipped
    else -> BuildResultKindModel.Other
  }
}

/**
 * The tool-window and focus flags exist only on DefaultBuildDescriptor; for any other descriptor
 * all three stay null in the model.
 */
private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
  val descriptorExtra = this as? DefaultBuildDescriptor
  val activateToolWindowWhenAdded = descriptorExtra?.isActivateToolWindowWhenAdded
  val activateToolWindowWhenFailed = descriptorExtra?.isActivateToolWindowWhenFailed
  val autoFocusContent = descriptorExtra?.isAutoFocusContent
  return BuildDescriptorModel(
    project.getIdFrom(id),
    title,
    workingDir,
    startTime,
    activateToolWindowWhenAdded,
    activateToolWindowWhenFailed,
    autoFocusContent
  )
}

/**
 * Used for a message event's parent id: a null value logs an error against the BuildHost logger
 * and is replaced by the given default, so the model always receives a non-null id.
 */
private fun <T> T?.logIfNull(default: T): T {
  if (this == null) Logger.getInstance(BuildHost::class.java).error(decodeString(1110653122, -1110651367, -1110639614))
  return this ?: default
}

// Per-position xor keys used when unpacking the encoded string table
private val segmentKeys = intArrayOf(57, 127, 40, 29, 10, 13, 119)

// Key offsets selected by the first character of an encoded string
private val charKeys = intArrayOf(
  174, 11, 250, 26, 28, 126, 158, 186, 33, 223,
  185, 206, 59, 61, 173, 196, 81, 157, 105, 146,
  190, 2, 211, 161, 148, 30, 205, 40, 240, 51,
  165, 92, 127, 195, 103, 130, 85, 221, 113, 217,
  224, 129, 5, 154, 213, 200, 181, 142, 153, 227,
  176, 152, 110, 132, 54, 215, 32, 194, 84, 35,
  76, 29, 14, 222, 79, 191, 231, 91, 119, 169,
  160, 112, 77, 175, 100, 52, 44, 192, 177, 159,
  225, 218, 111, 184, 27, 48, 168, 73, 239, 244,
  99, 242, 47, 138, 245, 170, 9, 187, 123, 22,
  1, 20, 25, 178, 134, 68, 247, 66, 171, 19,
  56, 246, 104, 228, 144, 193, 226, 45, 220, 80,
  133, 17, 198, 70, 57, 197, 94, 189, 216, 212,
  106, 101, 62, 78, 75, 37, 183, 167, 180, 145,
  31, 3, 238, 203, 120, 6, 182, 87, 50, 141,
  121, 98, 88, 71, 156, 39, 24, 118, 128, 219,
  117, 230, 21, 202, 237, 143, 253, 53, 208, 137,
  255, 214, 164, 10, 65, 15, 7, 249, 86, 199,
  108, 252, 63, 163, 235, 241, 248, 107, 82, 233,
  38, 136, 74, 58, 95, 13, 207, 150, 140, 49,
  89, 131, 135, 122, 254, 155, 41, 232, 55, 124,
  125, 69, 83, 147, 149, 102, 0, 179, 96, 236,
  60, 139, 34, 229, 43, 209, 8, 243, 162, 201,
  151, 23, 188, 90, 115, 251, 116, 4, 67, 172,
  18, 64, 93, 114, 12, 42, 210, 97, 16, 234,
  36, 46, 166, 109, 204, 72
)

/**
 * Filled once when the file is initialised and then read by index from decodeString.
 */
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Decode cache with the same 18 slots; a slot stays null until its string is first requested.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(18)

// Splits the packed blobs into length-prefixed segments and unmasks each of them
private fun unpackStrings(): Array<String?> {
  // Slots are numbered consecutively across both blobs, so the second blob's strings follow the
  // first blob's.
  val strings = arrayOfNulls<String>(18)
  var count = 0
  for ((blob, firstLength, base) in listOf(Triple("", 6, 93), Triple("", 16, 90))) {
    var segmentLength = firstLength
    // Starting at -1 lets the increment at the top of the loop land on 0 for the first segment
    // and, later, step past the length character that precedes each following segment.
    var index = -1
    while (true) {
      index++
      val chars = blob.substring(index, index + segmentLength).toCharArray()
      var position = 0
      do {
        // Each character is unmasked with the blob's base xor a key chosen by its position modulo
        // 7, so the key sequence restarts at every segment.
        chars[position] = (chars[position].code xor (base xor segmentKeys[position % 7])).toChar()
        position++
      } while (position < chars.size)
      strings[count++] = String(chars).intern()
      // With firstLength 6 the first segment covers 0..5, index becomes 6, blob[6] holds the next
      // length, and that segment starts at 7.
      index += segmentLength
      if (index >= blob.length) break
      segmentLength = blob[index].code
    }
  }
  return strings
}

// Decodes and caches an entry of the string table
private fun decodeString(id: Int, seed: Int, key: Int): String {
  // The id and key arguments together select the table slot; only the low 16 bits are kept.
  val slot = (id xor key xor 0xffffc4d1.toInt()) and 0xffff
  if (decodedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The first encoded character's low byte picks an offset that is subtracted from both starting
    // keys.
    val keyOffset = charKeys[chars[0].code and 0xff]
    val mixed = seed xor key
    // For example, a low byte of 10 in seed xor key with an offset of 30 gives -20, which wraps to
    // 236.
    var evenKey = (mixed and 0xff) - keyOffset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
    if (oddKey < 0) oddKey += 256
    // Even and odd positions use separate running keys, taken from the low and the second byte of
    // seed xor key.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right by 3 within 8 bits and then mixed with the character just
        // decoded, so each output depends on all earlier decoded characters at the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and cached, so later calls for the same slot skip the decoding.
    decodedStrings[slot] = String(chars).intern()
  }
  return decodedStrings[slot]!!
}
