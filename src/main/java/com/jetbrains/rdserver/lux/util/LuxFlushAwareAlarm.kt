/*
 * Watches a LuxComponentAdapter for draw operations that pile up without a flush, and can then
 * log, repair Swing painting state and force a flush. The alarm runs inspect once after the
 * first-flush delay and then reschedules it every interval until disposed, while notifyFlush
 * resets the timestamp that inspect measures against. All settings are read once in the companion
 * object through readProperty, and their names and log texts come from a string table decoded and
 * cached by decodeString. Recovery reads and writes private members of the window's RepaintManager
 * and root pane by reflection.
 */
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.MethodLookup
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.text.toIntOrNull
import kotlin.text.trimIndent

/**
 * The alarm is created with the adapter's disposable as parent, so it is disposed together with
 * the adapter and its pending requests are dropped.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) :
  Alarm(adapter.getDisposable()) {

  /**
   * Set at construction so that the first inspection measures from creation time if no flush has
   * been reported yet.
   */
  private var lastFlushTime = Instant.now()

  init {
    // When the feature is off nothing is ever scheduled; because inspect reschedules itself, this
    // single call starts the whole periodic chain.
    if (flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }

  fun notifyFlush() {
    // Callers must report every flush here; otherwise delta keeps growing and every later
    // inspection treats the adapter as stalled.
    lastFlushTime = Instant.now()
  }

  @Suppress("UNCHECKED_CAST")
  private fun inspect() {
    val key = 33100923101097L
    // Milliseconds since the last reported flush, for example 250 when the last flush was 250 ms
    // ago.
    val delta = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()

    val drawOperationsCollected = adapter.drawOperationsCollected()
    // Acts only on a bound adapter with pending draw operations whose last flush is older than the
    // interval: with the default 100 ms, a delta of 250 passes and a delta of 80 skips straight to
    // rescheduling.
    if (adapter.isBound && drawOperationsCollected > 0 && delta > flushAwareIntervalMs) {
      val window = adapter.window
      // The cast throws ClassCastException if the adapter's window is not a RootPaneContainer.
      val rootPane = (window as RootPaneContainer).rootPane
      val repaintManager = RepaintManager.currentManager(window)!!
      // Finds a private member property of the concrete RepaintManager class by its decoded name
      // and makes it readable; if none matches, privateField stays null.
      val privateField = repaintManager::class.memberProperties.firstOrNull { member ->
        member.name == decodeString(389863651, -389872000, key.toInt())
      } as? KProperty1<Any, *>
      privateField?.isAccessible = true
      val method = privateField?.get(repaintManager)

      val tokens = method!!.javaClass.name.split("")
      val type = tokens.last()

      // These values are captured before any recovery, so the warning and the checks below all see
      // the state at detection time.
      val bufferStrategy = window.bufferStrategy
      val vsyncRequested = SwingUtilities3.isVsyncRequested(window)

      // hasValidation is null when the root pane is missing, no property matches or the value is
      // not a Boolean.
      val hasValidation = rootPane?.let {
        val privateProp = it::class.memberProperties.firstOrNull { member ->
          member.name == decodeString(389863653, -389867350, key.toInt())
        } as? KProperty1<Any, *>
        privateProp?.isAccessible = true
        privateProp?.get(it) as? Boolean
      }

      if (flushAwareInformEnabled) {
        // Adds the extra text to the warning only when a forced flush will follow.
        val forced = if (flushAwareForceFlush) decodeString(389863652, -389860253, key.toInt()) else ""
        LOGGER.warn(
          (decodeString(389863655, 389869004, key.toInt()) + delta +
            decodeString(389863654, 389860943, key.toInt()) + drawOperationsCollected +
            decodeString(389863657, -389857127, key.toInt()) + forced +
            decodeString(389863656, -389848883, key.toInt()) + type +
            decodeString(389863659, -389843416, key.toInt()) + bufferStrategy +
            decodeString(389863658, 389859244, key.toInt()) + vsyncRequested +
            decodeString(389863661, -389869723, key.toInt()) + hasValidation +
            decodeString(389863660, 389863539, key.toInt())).trimIndent()
        )
      }

      if (flushAwareAutoRecovery) {
        LOGGER.info(decodeString(389863663, -389855579, key.toInt()))
        LOGGER.info(decodeString(389863662, 389844845, key.toInt()))

        // Only when the value taken from the class name differs from the decoded text, a no-arg
        // constructor of a class loaded by name is used through two reflectively resolved calls,
        // and the result is stored into the RepaintManager's field.
        if (type != decodeString(389863665, 389856086, key.toInt())) {
          LOGGER.info(decodeString(389863664, 389863681, key.toInt()))
          val toolkit = Class.forName(decodeString(389863667, 389865642, key.toInt()))
          val constructor = toolkit.getDeclaredConstructor()

          // the calls on the constructor are resolved reflectively
          val accessArgs = MethodLookup.packArguments(true)
          val accessMethod = MethodLookup.resolveMethod(6642657406848534940L, key)
          try {
            // The resolved call is applied to the constructor with true as its argument, and the
            // cause is rethrown so the real exception surfaces instead of the reflection wrapper.
            accessMethod.invoke(constructor, *accessArgs)
          } catch (e: InvocationTargetException) {
            throw e.targetException
          }
          val creationArgs = MethodLookup.packArguments(arrayOfNulls<Any>(0))
          val creationMethod = MethodLookup.resolveMethod(6744821214996511748L, key)
          val obj = try {
            // The second resolved call is applied to the same constructor with an empty argument
            // array, and its result is what gets written into the field.
            creationMethod.invoke(constructor, *creationArgs)
          } catch (e: InvocationTargetException) {
            throw e.targetException
          }

          setField(repaintManager, decodeString(389863666, -389853097, key.toInt()), obj)
        }

        LOGGER.info(decodeString(389863669, 389853655, key.toInt()))

        if (bufferStrategy == null) {
          LOGGER.info(decodeString(389863668, -389863212, key.toInt()))
          // Creates a two-buffer strategy only when the window has none, so an existing strategy
          // is never replaced.
          window.createBufferStrategy(2)
        }

        LOGGER.info(decodeString(389863671, -389853225, key.toInt()))

        if (!vsyncRequested) {
          LOGGER.info(decodeString(389863670, -389844027, key.toInt()))
          SwingUtilities3.setVsyncRequested(window, true)
        }

        LOGGER.info(decodeString(389863673, 389851032, key.toInt()))

        // Compared with false so that a null result, meaning the property could not be read,
        // leaves the root pane untouched.
        if (hasValidation == false) {
          LOGGER.info(decodeString(389863672, 389860964, key.toInt()))
          setField(rootPane, decodeString(389863675, -389846870, key.toInt()), true)
        }
      }

      // Runs whether or not auto recovery is enabled, but only inside the stall branch.
      if (flushAwareForceFlush) {
        adapter.flush()
      }
    }

    // Rescheduling after every run, stalled or not, keeps inspection periodic; the check stops the
    // chain once the alarm is disposed.
    if (!isDisposed) {
      schedule(flushAwareIntervalMs)
    }
  }

  private fun schedule(delay: Int) {
    // ModalityState.any lets the request run even while a modal dialog is showing.
    addRequest(this::inspect, delay, ModalityState.any())
  }

  companion object {

    private const val STATIC_KEY = 24569965146079L

    // per-position masks used when unpacking the string table
    private val CHUNK_MASK = intArrayOf(83, 97, 111, 119, 13, 12, 40)

    // start offsets for decoding, selected by the first character of a packed string
    private val DECODE_TABLE = intArrayOf(
      122, 177, 254, 246, 37, 183, 103, 145, 124, 238, 206, 173, 52, 176, 141, 223,
      158, 105, 155, 69, 2, 166, 143, 169, 88, 127, 76, 126, 237, 212, 0, 138,
      184, 48, 200, 156, 150, 178, 21, 94, 96, 110, 72, 102, 120, 26, 142, 224,
      108, 197, 137, 252, 116, 50, 4, 20, 189, 81, 239, 106, 152, 192, 109, 218,
      171, 46, 53, 3, 134, 23, 194, 248, 190, 244, 180, 232, 185, 9, 253, 179,
      10, 214, 130, 87, 59, 117, 187, 225, 61, 36, 181, 99, 71, 209, 54, 193,
      250, 92, 34, 27, 234, 43, 58, 123, 168, 228, 205, 19, 255, 207, 128, 229,
      28, 14, 115, 86, 236, 219, 90, 220, 148, 114, 249, 70, 132, 55, 16, 68,
      79, 22, 51, 217, 175, 204, 198, 161, 247, 118, 8, 164, 135, 89, 215, 32,
      199, 163, 7, 139, 227, 42, 62, 93, 233, 44, 113, 74, 49, 12, 162, 18,
      119, 33, 245, 56, 77, 97, 35, 202, 186, 170, 91, 216, 157, 65, 83, 151,
      125, 1, 172, 221, 104, 31, 66, 211, 154, 129, 140, 100, 73, 15, 226, 241,
      30, 251, 133, 57, 112, 174, 121, 17, 11, 24, 78, 95, 6, 195, 98, 47,
      160, 165, 39, 63, 153, 203, 147, 85, 243, 80, 242, 111, 149, 82, 188, 231,
      38, 67, 230, 222, 146, 45, 25, 101, 64, 5, 213, 235, 144, 107, 240, 196,
      201, 208, 13, 131, 75, 84, 29, 210, 167, 60, 41, 191, 159, 40, 182, 136
    )

    /**
     * Companion properties initialize in declaration order, so CHUNK_MASK, DECODE_TABLE and these
     * two arrays must stay above the first decodeString call or that call would read uninitialized
     * arrays.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(40)

    private val FLUSH_AWARE_ENABLED_KEY = decodeString(1542777013, 1542764466, STATIC_KEY.toInt())
    private val FLUSH_AWARE_INFORM_KEY = decodeString(1542777012, 1542780099, STATIC_KEY.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY = decodeString(1542777011, 1542780529, STATIC_KEY.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY =
      decodeString(1542777010, -1542771619, STATIC_KEY.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decodeString(1542777009, -1542774113, STATIC_KEY.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY = decodeString(1542777008, 1542782893, STATIC_KEY.toInt())

    /**
     * Settings are read once at class initialization, so later changes to them have no effect on
     * existing or new alarms.
     */
    private val flushAwareEnabled = readFlag(decodeString(1542776972, 1542751295, STATIC_KEY.toInt()))
    private val flushAwareInformEnabled = readFlag(decodeString(1542776971, -1542755466, STATIC_KEY.toInt()))
    private val flushAwareIntervalMs = readInt(decodeString(1542776970, -1542775281, STATIC_KEY.toInt()), 100)
    private val flushAwareFirstFlushDelayMs =
      readInt(decodeString(1542776969, 1542759305, STATIC_KEY.toInt()), 2000)
    private val flushAwareForceFlush = readFlag(decodeString(1542776968, 1542772890, STATIC_KEY.toInt()))
    private val flushAwareAutoRecovery = readFlag(decodeString(1542777015, -1542776458, STATIC_KEY.toInt()))
    private val LOGGER = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    private fun readFlag(flag: String): Boolean {
      // A missing value counts as enabled, and any present value other than a case-insensitive
      // true counts as disabled.
      return readProperty(flag)?.toBoolean() ?: true
    }

    private fun readInt(property: String, def: Int): Int =
      readProperty(property)?.toIntOrNull() ?: def

    private fun readProperty(flag: String): String? {
      val args = MethodLookup.packArguments(flag)
      val method = MethodLookup.resolveMethod(7936313541651873196L, STATIC_KEY)
      return try {
        // The resolved method is invoked statically with a null receiver, and the underlying
        // exception is rethrown in place of the reflection wrapper.
        method.invoke(null, *args) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    // Builds the packed string table: each chunk is a run of length-prefixed segments.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(40)
      var count = 0
      fun unpack(packed: String, firstLength: Int, mask: Int) {
        var position = 0
        var length = firstLength
        while (true) {
          // Each segment is XORed position by position with mask combined with CHUNK_MASK, whose
          // seven entries repeat every seven characters.
          val chars = packed.substring(position, position + length).toCharArray()
          var i = 0
          do {
            chars[i] = (chars[i].code xor (mask xor CHUNK_MASK[i % 7])).toChar()
            i++
          } while (i < chars.size)
          strings[count++] = String(chars).intern()
          position += length
          if (position >= packed.length) {
            break
          }
          // After the first segment, whose length is given by firstLength, each later segment is
          // preceded by one character whose code is that segment's length.
          length = packed[position].code
          position++
        }
      }
      unpack("", 7, 81)
      unpack("", 25, 3)
      return strings
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits select the slot, which must fall inside the 40-entry arrays.
      val slot = (index xor key xor 0xffff8748.toInt()) and 0xffff
      // Each slot is decoded once and then served from decodedStrings.
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = DECODE_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The low byte of seed xor key, minus the offset and wrapped into 0 to 255, keys even
        // positions: 10 minus an offset of 200 gives -190, then 66.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and mixed with the decoded
            // character, so every output depends on the earlier characters of the same parity.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
