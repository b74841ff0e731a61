/*
 * Runs a suspending keep-alive loop for a TurnClient: while the given lifetime is alive, it waits
 * refreshDelay, refreshes the active allocation when that allocation asks for it, and re-binds
 * each channel whose binding needs a refresh. Log text comes from a string table that decodeChunks
 * fills once at initialization and that decodeString unmasks entry by entry on first request,
 * caching the results. A failure inside one iteration is logged and the loop goes on.
 * Interruption, cancellation or any other failure outside that block ends the function with a log
 * entry.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

// Per-position masks applied to every chunk of the packed string table
private val chunkMask: IntArray = intArrayOf(124, 106, 113, 115, 37, 76, 95)

// Splits length-prefixed chunks out of the packed data and unmasks them into the target array
private fun decodeChunks(target: Array<String?>, start: Int, data: String, firstLength: Int, key: Int): Int {
    // Returns the next free index in target, so a second call can append after the first. Every
    // chunk after the first is preceded by one char whose code gives that chunk's length.
    var count = start
    var pos = 0
    var length = firstLength
    while (data.isNotEmpty()) {
        val chars = data.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
            // The mask cycles by position modulo 7, so position 8 uses chunkMask[1] combined with
            // key.
            chars[j] = (chars[j].code xor (key xor chunkMask[j % 7])).toChar()
            j++
        } while (j < chars.size)
        target[count++] = String(chars).intern()
        pos += length
        // Returns as soon as a chunk ends at or past the end of data, before any length char would
        // be read.
        if (pos >= data.length) return count
        length = data[pos].code
        pos++
    }
    return count
}

/**
 * Filled once, by two decodeChunks calls; the second one starts at the index the first returned.
 */
private val _stringsData: Array<String?> = arrayOfNulls<String>(14).also {
    val count = decodeChunks(it, 0, "", 56, 34)
    decodeChunks(it, count, "", 61, 43)
}

/**
 * Holds the unmasked strings at the same indices as _stringsData; a null slot means the entry has
 * not been unmasked yet.
 */
private val _stringsDataProcessed: Array<String?> = arrayOfNulls<String>(14)

/**
 * Looked up by the low byte of an entry's first char; the value found is subtracted from both
 * starting keys in decodeString.
 */
private val decodeTable: IntArray = intArrayOf(
            0xb8, 0x8f, 0x5d, 0x47, 0x2c, 0x4a, 0xac, 0x19,
            0x08, 0xd0, 0x0e, 0x3b, 0xa1, 0xec, 0x92, 0xe4,
            0x9e, 0xc3, 0x6b, 0x68, 0xbb, 0x2b, 0x37, 0x81,
            0xcc, 0xb0, 0x51, 0xc0, 0x00, 0x4b, 0xe3, 0x09,
            0x83, 0xb4, 0x18, 0xc9, 0xf1, 0xcd, 0x02, 0x72,
            0x6a, 0xb1, 0xf5, 0xc6, 0xbe, 0x93, 0x9d, 0x89,
            0x91, 0xa6, 0xe9, 0xab, 0x9f, 0x07, 0xa8, 0x77,
            0x59, 0xd2, 0x55, 0xc1, 0x62, 0x52, 0x90, 0x85,
            0x6c, 0x8b, 0xe7, 0x4d, 0x88, 0x98, 0x86, 0xd8,
            0x9b, 0xd3, 0x96, 0x7f, 0x33, 0x1e, 0x16, 0x5c,
            0xb3, 0xc4, 0x12, 0x3d, 0x53, 0x97, 0xde, 0x40,
            0xca, 0x8c, 0x99, 0xa2, 0x66, 0x84, 0xa4, 0xe2,
            0x0f, 0xd7, 0xaa, 0x49, 0x4f, 0xdf, 0xd6, 0xbd,
            0x22, 0x73, 0x78, 0xa0, 0x6f, 0x43, 0x61, 0xd9,
            0x31, 0x80, 0xd5, 0x67, 0x44, 0x7d, 0xc7, 0xae,
            0x0a, 0xc5, 0x7c, 0xdb, 0x71, 0xef, 0x76, 0xeb,
            0xff, 0x0d, 0x41, 0xbc, 0x5a, 0xd1, 0x11, 0x14,
            0x1a, 0xe1, 0x04, 0xf2, 0xed, 0xa5, 0x35, 0x7e,
            0x60, 0x82, 0x63, 0x3c, 0xad, 0xb9, 0xcf, 0x0b,
            0x20, 0xc8, 0xa9, 0x56, 0x46, 0x64, 0x0c, 0x2e,
            0x36, 0x3f, 0x6d, 0xf4, 0xcb, 0xc2, 0x3e, 0xa3,
            0x01, 0x2f, 0xb7, 0xd4, 0x1b, 0x03, 0xf7, 0xaf,
            0x57, 0xdd, 0xf9, 0x27, 0x1f, 0x13, 0x1d, 0x9c,
            0x70, 0x5e, 0xb6, 0x8a, 0x05, 0x38, 0x4c, 0x3a,
            0x9a, 0xe5, 0x45, 0x5f, 0x50, 0x25, 0x29, 0xe0,
            0xee, 0x23, 0xf3, 0xfd, 0x2d, 0xf0, 0xfb, 0x39,
            0x21, 0xf6, 0xf8, 0x8e, 0xe6, 0x42, 0x75, 0x48,
            0x58, 0x2a, 0xda, 0x17, 0x5b, 0x8d, 0x7b, 0xb5,
            0xbf, 0x74, 0x87, 0x15, 0xfa, 0x1c, 0x95, 0x4e,
            0xdc, 0x10, 0xe8, 0xa7, 0xfe, 0x06, 0xba, 0x28,
            0x94, 0xea, 0x26, 0x32, 0x7a, 0x30, 0x65, 0x24,
            0x34, 0x79, 0x69, 0xfc, 0xb2, 0x54, 0x6e, 0xce,
        )

// Looks up a string of the table and unmasks it on first use, caching the result
private fun decodeString(indexKey: Int, charKey: Int, seed: Int): String {
    // The index comes from indexKey and seed XORed with a constant and is kept to 16 bits.
    val index = (indexKey xor seed xor 0xffffc210.toInt()) and 0xffff
    var str: String? = _stringsDataProcessed[index]
    if (str == null) {
        // A missing raw entry returns an empty string, and nothing is cached for it.
        val chars = (_stringsData[index] ?: return "").toCharArray()
        val shift = decodeTable[chars[0].code and 0xff]
        val mixed = charKey xor seed
        // The low byte and the next byte of charKey XOR seed each lose shift and are wrapped into
        // 0..255. For example, byte 0x10 with shift 0x20 gives -0x10, then 0xF0.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 0x100
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 0x100
        var pos = 0

        // Even and odd positions keep separate running keys. After each char, its key is rotated
        // right by 3 within a byte and XORed with the just-unmasked char, so every output char
        // depends on all earlier chars of the same parity.
        while (pos < chars.size) {
            if (pos % 2 == 0) {
                chars[pos] = (chars[pos].code xor evenKey).toChar()
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
            } else {
                chars[pos] = (chars[pos].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
            }
            pos++
        }
        str = String(chars).intern()
        _stringsDataProcessed[index] = str
    }
    return str
}

internal suspend fun TurnClient.keepAlive(lifetime: Lifetime, refreshDelay: Duration) {
    // The low 32 bits of this value are the seed for every decodeString call below.
    val stringKey = 113244612148304L
    TurnClient.flowKey()
    try {
        isKeepAliveThreadRunning.set(true)
        TurnClient.logger.info(decodeString(790614240 - (-11616).toChar().code, 790483170 + (-15278).toChar().code, stringKey.toInt()))

        // The lifetime is checked only before each wait, so an end during delay is seen only after
        // it elapses, unless the coroutine is cancelled, which makes delay throw
        // CancellationException.
        while (lifetime.isAlive) {
            delay(refreshDelay)

            TurnClient.logger.debug { decodeString(790614240 - (-11617).toChar().code, 790483170 + (-13310).toChar().code, stringKey.toInt()) }

            // Read once, so the null check, the lifetime check and the refresh all act on the same
            // allocation.
            val allocation = this.activeAllocationOrNull
            TurnClient.logger.debug { decodeString(790614240 - (-11618).toChar().code, 790614240 - (-7884).toChar().code, stringKey.toInt()) + allocation?.relayedAddress }

            // A missing or terminated allocation skips straight to the next wait, without touching
            // channels.
            if (allocation == null) {
                TurnClient.logger.info(decodeString(790614240 - (-11619).toChar().code, -790614240 - -(-10604).toChar().code, stringKey.toInt()))
                continue
            } else if (allocation.lifetime.isNotAlive) {
                TurnClient.logger.info(decodeString(790614240 - (-11620).toChar().code, -790483170 + -(-18141).toChar().code, stringKey.toInt()))
                continue
            }

            try {
                // The channel pass sits in the same try block, so a failed refresh skips channel
                // binding for this round.
                if (allocation.isRefreshRequired) {
                    refreshAllocation()
                }

                TurnClient.logger.debug { decodeString(790614240 - (-11621).toChar().code, -790483170 + -(-19438).toChar().code, stringKey.toInt()) }
                val channels = socket.peersByChannel
                // Each stale channel is re-bound with its existing number and peer address over
                // UDP.
                for (channel in channels.values) {
                    if (channel.isRefreshRequired) {
                        val channelNumber = channel.channelNumber
                        val addr = TransportAddress(channel.peerAddress, Transport.UDP)
                        this.channelBind(channelNumber, addr)
                    }
                }
            } catch (e: TurnError) {
                // Both catches log the error and let the loop continue with the next wait.
                TurnClient.logger.error(decodeString(790614240 - (-11623).toChar().code, 790483170 + (-17189).toChar().code, stringKey.toInt()) + e.message, e)
            } catch (e: Throwable) {
                TurnClient.logger.error(decodeString(790614240 - (-11624).toChar().code, 790483170 + (-13880).toChar().code, stringKey.toInt()) + e.message, e)
            }
        }

        // Reached only when the lifetime is found terminated at the top of the loop.
        TurnClient.logger.info(decodeString(790614240 - (-11625).toChar().code, -790483170 + -(-13254).toChar().code, stringKey.toInt()))
    } catch (e: InterruptedException) {
        TurnClient.logger.info(decodeString(790614240 - (-11626).toChar().code, -790483170 + -(-5939).toChar().code, stringKey.toInt()))
    } catch (e: CancellationException) {
        // Coroutine cancellation ends the loop with an info entry instead of an error.
        TurnClient.logger.info(decodeString(790614240 - (-11627).toChar().code, -790614240 - -(-2979).toChar().code, stringKey.toInt()))
    } catch (e: Throwable) {
        TurnClient.logger.error(decodeString(790614240 - (-11628).toChar().code, 790614240 - (-2175).toChar().code, stringKey.toInt()) + e.message, e)
    }
}
