/*
 * Runs the client's connect-and-retry cycle: each attempt reads the latest ClientState from the
 * state flow, connects under a fresh nested lifetime, and on failure either waits and retries,
 * starts again at once because the URI moved, or gives up by rethrowing. A ConnectionWatcher job
 * runs alongside the attempts and is cancelled once a connect succeeds; then the elapsed time is
 * reported and the coroutine parks until its scope is cancelled. Log texts come from a private
 * table that decrypt decodes once per entry and caches.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.client.errors.ConnectionException
import com.jetbrains.rd.platform.codeWithMe.client.errors.FatalConnectionException
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import com.jetbrains.thinclient.session.errors.RetryableException
import com.jetbrains.thinclient.session.retry.ReconnectPolicy
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Manages the reconnection loop for Remote Dev connections. Failed attempts are retried after a delay taken from [ReconnectPolicy].
 *
 * Failures that are not retried still lead to a new attempt when the URI in the state flow has changed in the meantime.
 */
internal class ReconnectLoop(

  private val flow: StateFlow<ClientState>,
  private val controller: ConnectionController,
  private val pingTracker: ProtocolPingTracker
) {

  /**
   * Starts a watcher for the initial state on [Dispatchers.Default] and then runs the reconnection loop.
   * After a successful reconnect it suspends until cancelled.
   */
  suspend operator fun invoke(lifetimedScope: CoroutineScope) {
    // Read once so that the log line and the watcher both see the same starting state.
    val initialState = flow.value
    with(controller) {
      logMessage(ConnectionController.LOG,
        decrypt(-1360506600 - 10954, -1360506600 - 16609, STRING_KEY.toInt()) + initialState.uri
      )
    }
    // The watcher must be launched before connectWithRetry, which gets its Job so it can cancel
    // the watcher after a successful connect.
    val watcher = lifetimedScope.launch(
      Dispatchers.Default,
      block = ConnectionWatcher(initialState, lifetimedScope)
    )
    // Never returns normally: it either suspends forever after connecting or throws.
    lifetimedScope.connectWithRetry(attachWatcher = watcher)
  }

  /**
   * Returns Nothing because the loop only exits on success, and that path ends in
   * awaitCancellation.
   */
  private suspend fun CoroutineScope.connectWithRetry(attachWatcher: Job): Nothing {

    // Parent for one nested lifetime per attempt, so a failed attempt can be torn down without
    // touching the others.
    val next = controller.lifetimes.next()

    // Holds the state the latest attempt used; the failure branch compares its URI with the flow's
    // current one.
    var nextState = flow.value

    // Started before the loop, so the reported time covers every attempt and every retry delay.
    val reconnectStartedAt = TimeSource.Monotonic.markNow()

    while (true) {
      ensureActive()

      val state = flow.value
      nextState = state

      ConnectionManagerHolder.manager.updateState(ConnectionStateKind.Connecting)

      // Terminated in every failure branch, so each attempt's lifetime ends before the next one
      // opens.
      val def = next.createNested()

      try {
        controller.connect(def.lifetime, state)
        break
      } catch (e: CancellationException) {
        def.terminate()
        throw e
      } catch (e: Throwable) {
        def.terminate()

        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          controller.session.sessionInfo.connectionUuid,
          true,
          controller.session.sessionInfo.keepAliveTimeout,
          pingTracker.pingDirect.value,
          pingTracker.pingUiThread.value,
        )

        // && binds tighter than ||: this matches any FatalConnectionException, or a
        // ConnectionException that is not a RetryableException. Every other Throwable, including a
        // RetryableException, takes the delay branch below.
        if (e is FatalConnectionException || e is ConnectionException && e !is RetryableException) {
          // Not retried, unless the URI has changed since this attempt started
          val latestUri = flow.value.uri
          // The flow may have moved on while connect ran; if so, the next iteration reads the new
          // state and tries again straight away, with no delay.
          if (nextState.uri != latestUri) {
            with(controller) {
              logMessage(ConnectionController.LOG,
                decrypt(-1360506600 - 10953, 1360506600 + 16766, STRING_KEY.toInt()) + latestUri
                  + decrypt(-1360506600 - 10956, 1360506600 + 8121, STRING_KEY.toInt()) + nextState.uri
                  + decrypt(-1360506600 - 10955, -1360506600 - 11365, STRING_KEY.toInt())
              )
            }
            continue
          }
          if (e is FatalConnectionException) {
            with(controller) {
              logMessage(ConnectionController.LOG,
                decrypt(-1360506600 - 10958, 1360506600 + 2231, STRING_KEY.toInt()) + e.message
                  + decrypt(-1360506600 - 10957, 1360506600 - 1312, STRING_KEY.toInt()),
                e
              )
            }
          } else {
            with(controller) {
              logMessage(ConnectionController.LOG,
                decrypt(-1360506600 - 10960, 1360506600 + 10156, STRING_KEY.toInt()) + (e as ConnectionException).message
                  + decrypt(-1360506600 - 10959, 1360506600 + 12206, STRING_KEY.toInt()),
                e
              )
            }
          }
          // Rethrown after the log, so the failure leaves invoke.
          throw e
        } else {
          // The delay comes from ReconnectPolicy, so the schedule between retries is set there,
          // not in this loop.
          val delay = ReconnectPolicy.delays().nextDelay()
          with(controller) {
            logMessage(ConnectionController.LOG,
              decrypt(-1360506600 - 10962, -1360506600 - -3534, STRING_KEY.toInt()) + e.message
                + decrypt(-1360506600 - 10961, -1360506600 - -2764, STRING_KEY.toInt()) + delay,
              e
            )
          }
          // Retriable errors
          delay(delay)
        }

      }
    }
    val elapsed = reconnectStartedAt.elapsedNow()

    // The watcher is only needed while attempts are running.
    attachWatcher.cancel()
    // Throws if the scope was cancelled during the final attempt, so no reconnection is reported
    // for a cancelled loop.
    ensureActive()
    controller.reportReconnection(elapsed)

    with(controller) {
      logMessage(ConnectionController.LOG,
        decrypt(-1360506600 - 10964, -1360506600 - 5408, STRING_KEY.toInt()) + nextState.uri
          + decrypt(-1360506600 - 10963, -1360506600 - 4961, STRING_KEY.toInt()) + elapsed.inWholeMilliseconds
          + decrypt(-1360506600 - 10966, -1360506600 - -1055, STRING_KEY.toInt())
      )
    }

    return awaitCancellation()
  }

  private companion object {
    /**
     * Stored as a Long, but every call site passes toInt(), so only its low 32 bits reach decrypt.
     */
    const val STRING_KEY = 37201646222382L

    private val CHUNK_MASKS = intArrayOf(100, 82, 94, 70, 126, 96, 61)

    private val SEED_OFFSETS = intArrayOf(
      50, 251, 94, 222, 32, 155, 63, 164, 45, 84,
      68, 151, 125, 76, 190, 169, 115, 176, 245, 25,
      233, 242, 237, 252, 105, 193, 5, 19, 12, 234,
      79, 221, 219, 74, 157, 185, 162, 16, 200, 230,
      55, 120, 246, 29, 59, 107, 17, 174, 119, 37,
      106, 72, 24, 53, 41, 58, 65, 18, 66, 21,
      35, 6, 238, 109, 108, 71, 136, 142, 254, 201,
      149, 99, 38, 138, 127, 203, 250, 180, 102, 159,
      188, 1, 114, 170, 62, 148, 135, 131, 28, 103,
      60, 14, 122, 54, 39, 225, 124, 140, 85, 98,
      42, 226, 134, 224, 171, 67, 27, 73, 81, 179,
      77, 194, 217, 36, 166, 137, 75, 9, 216, 178,
      143, 64, 117, 196, 69, 163, 26, 30, 181, 4,
      83, 236, 177, 235, 95, 47, 172, 88, 145, 213,
      43, 229, 197, 214, 87, 152, 215, 8, 154, 48,
      89, 40, 97, 139, 78, 191, 165, 175, 239, 110,
      187, 128, 231, 121, 158, 116, 209, 23, 82, 51,
      133, 255, 96, 11, 46, 186, 147, 0, 243, 15,
      202, 173, 146, 20, 22, 183, 56, 192, 80, 7,
      228, 244, 101, 184, 118, 104, 49, 93, 150, 141,
      112, 31, 33, 198, 10, 156, 130, 240, 161, 208,
      249, 220, 144, 132, 86, 210, 91, 232, 90, 167,
      218, 34, 3, 57, 189, 211, 248, 241, 160, 247,
      182, 195, 52, 13, 126, 205, 204, 153, 44, 253,
      206, 129, 223, 92, 2, 113, 212, 207, 61, 100,
      199, 123, 111, 227, 168, 70
    )

    /**
     * Filled once in init; decrypt reads it by index.
     */
    private val encrypted: Array<String?>
    /**
     * Cache of decoded texts: a slot stays null until decrypt first asks for it.
     */
    private val decrypted: Array<String?>

    /**
     * Each chunk is preceded by one char that gives its length; the first chunk's length is set in
     * the variables below. The loop makes two passes, one per blob, each with its own mask key.
     */
    init {
      // Two blobs of length-prefixed chunks, each chunk masked with its own key
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var blob = ""
      var key = 84
      var length = 43
      var offset = -1
      var firstBlob = true
      while (true) {
        // The pre-increment skips the length char, or, on the first chunk, moves offset from -1 to
        // 0.
        offset++
        strings[count++] = unmask(blob.substring(offset, offset + length), key)
        offset += length
        if (offset < blob.length) {
          // Not at the end yet: the char at offset is the next chunk's length, and the next
          // iteration steps past it.
          length = blob[offset].code
          continue
        }
        if (!firstBlob) break
        firstBlob = false
        blob = ""
        key = 54
        length = 3
        offset = -1
      }
      encrypted = strings
      decrypted = arrayOfNulls(14)
    }

    /**
     * The loop reads index 0 before it tests the size, so the chunk must not be empty.
     */
    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        // Each char is XORed with key combined with one of the seven CHUNK_MASKS, chosen by
        // position modulo 7.
        chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Decodes and caches the table entry selected by the seeds
    fun decrypt(first: Int, second: Int, key: Int): String {
      // Masked to 16 bits, then used directly as an array index, so callers must pass seeds that
      // give an index inside the 14-slot table.
      val index = (first xor key xor 0x5a60) and 0xffff
      if (decrypted[index] == null) {
        val chars = encrypted[index]!!.toCharArray()
        val seed = SEED_OFFSETS[chars[0].code and 0xff]
        val mixed = second xor key
        // Low byte of second xor key, minus the seed, wrapped into 0..255; for example, a low byte
        // of 10 with a seed of 20 gives -10, then 246.
        var even = (mixed and 0xff) - seed
        if (even < 0) {
          even += 256
        }
        // The same as above for bits 8 to 15, which give the key for odd positions.
        var odd = ((mixed and 0xffff) ushr 8) - seed
        if (odd < 0) {
          odd += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // The even key rotates right by 3 bits within a byte and mixes in the char just
            // decoded, so each output depends on every earlier even-position char.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decrypted[index] = String(chars).intern()
      }
      return decrypted[index]!!
    }
  }
}
