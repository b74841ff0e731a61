/*
 * Checks whether a new forwarded port can sit beside the ports already forwarded, returning null
 * when it is allowed or a PortForwardingResult for the first problem found. validatePort picks a
 * path from the configuration kind. Global and per-client direct ports get the backend checks,
 * per-client reversed ports get the frontend checks, and exposed ports get only a range check.
 * Each full path tests the range first, then a duplicate on its side, then a loop between a direct
 * and a reversed forwarding. Message prefixes are stored encoded and are decoded on first use by
 * decryptString from arrays that the init block fills.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult.CyclicForwardingError
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult.PortAlreadyForwarded
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult.PortOutOfValidRange
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
    /**
     * The first matching branch wins. An unknown configuration kind makes error throw
     * IllegalStateException with the class's simple name appended, so a new kind fails loudly
     * instead of passing unchecked.
     */
    fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
      val configuration = port.configuration
      val result = when {
        configuration.isGlobalForwardedPort() -> validateDirectPort(ports, port)
        configuration.isPerClientDirectForwardedPort() -> validateDirectPort(ports, port)
        configuration.isPerClientReversedForwardedPort() -> validateReversePort(ports, port)
        configuration.isExposedPort() -> validateExposedPort(port)
        else -> error(decryptString(835309110 + 61370, -835309110 - 60896, 22783966142887L.toInt()) + configuration::class.simpleName)
      }

      // The isDebugEnabled guard skips both decoding the prefix and building the message when
      // debug is off; a null result is concatenated as the text null.
      if (logger.isDebugEnabled) logger.debug(decryptString(835309110 + 61371, 835440180 - 62328, 22783966142887L.toInt()) + result, null)

      return result
    }

    /**
     * Returns null for any number inside PortForwardingConfiguration.validPortsRange, otherwise a
     * PortOutOfValidRange that carries both the number and the range, so the caller can report the
     * allowed bounds.
     */
    fun validatePortInRange(portNumber: Int): PortForwardingResult? {
      if (portNumber !in PortForwardingConfiguration.validPortsRange) {
        return PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
      }

      return null
    }

    private fun validateDirectPort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
      val configuration = port.configuration
      // The require repeats validatePort's dispatch, so it can only throw IllegalArgumentException
      // if this method is reached with some other configuration kind.
      require(configuration.isGlobalForwardedPort() || configuration.isPerClientDirectForwardedPort()) {
        decryptString(1086308160 - 37719, 1086308160 - 26005, 85000611493816L.toInt()) + configuration.javaClass.simpleName
      }

      val backendPortNumber = port.targetPortNumber
      // The range is checked before the list lookups, so an out-of-range number is reported as
      // such even if it also collides with an existing port.
      validatePortInRange(backendPortNumber)?.let { return it }

      // Any existing port that matches this backend number makes the new one a duplicate; the list
      // is only read, never changed.
      ForwardedPortsFilter.filterBackendForwardedPorts(ports, backendPortNumber).let {
        if (it.isNotEmpty()) return PortAlreadyForwarded(backendPortNumber)
      }

      // Reached only when no port already uses this backend number, so a duplicate is never
      // reported as a cycle.
      if (isBackendCyclicForwarding(ports, backendPortNumber)) return CyclicForwardingError(backendPortNumber)

      return null
    }

    private fun validateReversePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
      val configuration = port.configuration
      // Mirrors validateDirectPort on the frontend side: range, then duplicate, then cycle, each
      // returning as soon as it fails.
      require(configuration.isPerClientReversedForwardedPort()) {
        decryptString(854838540 - 15467, 854838540 - 138, 46775633988849L.toInt()) + configuration.javaClass.simpleName
      }

      val frontendPortNumber = port.targetPortNumber

      validatePortInRange(frontendPortNumber)?.let { return it }

      ForwardedPortsFilter.filterFrontendForwardedPorts(ports, frontendPortNumber).let {
        if (it.isNotEmpty()) return PortAlreadyForwarded(frontendPortNumber)
      }

      if (isFrontendCyclicForwarding(ports, frontendPortNumber)) return CyclicForwardingError(frontendPortNumber)

      return null
    }

    private fun validateExposedPort(port: ForwardedPort): PortForwardingResult? {
      val configuration = port.configuration
      // Exposed ports never consult the other ports; only the target number's range can reject
      // them.
      require(configuration.isExposedPort()) {
        decryptString(1839829590 + 27962, -1839829590 - 8047, 38021505622979L.toInt()) + configuration::class.simpleName
      }

      return validatePortInRange(port.targetPortNumber)
    }

    private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int) =
      isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)

    /**
     * Pairs direct ports filtered by target number with reversed ports filtered by counterpart
     * number. If either list is empty no pair can exist, so it returns false early; otherwise
     * every pair is tested.
     */
    private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
      val from = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports,
                                                                             PortDirectionType.DIRECT,
                                                                             portNumber).let {
        if (it.isEmpty()) return false
        it
      }
      val to = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports,
                                                                                PortDirectionType.REVERSED,
                                                                                portNumber).let {
        if (it.isEmpty()) return false
        it
      }

      for (f in from) {
        for (t in to) {
          if (isPortsCauseCyclicForwarding(f, t)) return true
        }
      }

      return false
    }

    /**
     * The same pairing with the filters swapped: direct ports by counterpart number and reversed
     * ports by target number.
     */
    private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
      val from = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports,
                                                                                  PortDirectionType.DIRECT,
                                                                                  portNumber).let {
        if (it.isEmpty()) return false
        it
      }
      val to = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports,
                                                                           PortDirectionType.REVERSED,
                                                                           portNumber).let {
        if (it.isEmpty()) return false
        it
      }

      for (f in from) {
        for (t in to) {
          if (isPortsCauseCyclicForwarding(f, t)) return true
        }
      }

      return false
    }

    /**
     * Checks if the connection included [directPort] followed by the connection included [reversePort] can cause cyclic forwarding.
     */
    private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
      // Both numbers must agree. A direct port with target 8080 and counterpart 9090 plus a
      // reversed port with target 8080 and counterpart 9090 gives true, while a reversed
      // counterpart of 9091 gives false.
      if (directPort.targetPortNumber != reversePort.targetPortNumber) return false
      if (directPort.counterpartPortNumber != reversePort.counterpartPortNumber) return false

      return true
    }

    private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

    /**
     * Holds 256 entries indexed by the low byte of an encoded string's first character; the entry
     * read is subtracted from both decoding keys.
     */
    private val DECODE_TABLE = intArrayOf(
	0x3a, 0xc9, 0x3c, 0xe9, 0xa4, 0xea, 0x7a, 0x5f, 0x6a, 0x33, 0x1c, 0x2d, 0xe1, 0x1f, 0x7f, 0x48,
	0x86, 0x28, 0xca, 0x60, 0x8c, 0xe6, 0xe8, 0x90, 0x47, 0x5e, 0xb6, 0xbc, 0x6d, 0x54, 0xf5, 0xc1,
	0x72, 0xe0, 0x6c, 0x1b, 0x8d, 0xdd, 0x2f, 0x79, 0x65, 0xc4, 0x21, 0x8e, 0xd6, 0xad, 0xc5, 0x2e,
	0x4a, 0x4e, 0x77, 0x67, 0xfc, 0xf2, 0xf3, 0xfa, 0x95, 0x8a, 0xba, 0x18, 0x05, 0x19, 0x25, 0xcf,
	0x9e, 0x23, 0x71, 0x4d, 0xa8, 0xd2, 0x14, 0xf9, 0xac, 0x16, 0xae, 0x17, 0xa6, 0xb5, 0x1e, 0x61,
	0xc7, 0xb8, 0xf1, 0x7b, 0x00, 0x50, 0x58, 0x3b, 0x51, 0x81, 0x6b, 0x75, 0x7e, 0xbb, 0xff, 0xab,
	0xc6, 0x5c, 0x1d, 0x59, 0x26, 0x40, 0x0f, 0x0e, 0x42, 0xcc, 0x0a, 0x91, 0x9a, 0xa2, 0xfe, 0x97,
	0x57, 0x38, 0xf0, 0x04, 0x70, 0xfd, 0xbf, 0x8f, 0x31, 0x27, 0x7c, 0x2c, 0xec, 0xc0, 0x22, 0xcb,
	0xbd, 0x45, 0xde, 0xd3, 0x49, 0xf7, 0x20, 0xda, 0xb0, 0x94, 0x62, 0x37, 0x92, 0x03, 0x9b, 0x35,
	0xdc, 0x6e, 0x56, 0x93, 0x2b, 0x01, 0xd5, 0x83, 0x29, 0xd8, 0xc8, 0xd0, 0x41, 0xaa, 0x85, 0xd7,
	0x08, 0xbe, 0x3f, 0x46, 0xc3, 0x5a, 0x39, 0xf8, 0x55, 0x02, 0xaf, 0xd1, 0x68, 0xa3, 0xce, 0x0c,
	0xed, 0xa9, 0x9d, 0xa5, 0x53, 0xe7, 0x4c, 0xeb, 0xf4, 0x34, 0xdb, 0x73, 0x64, 0x63, 0xe5, 0x07,
	0xfb, 0x44, 0x1a, 0x76, 0xee, 0xa7, 0x82, 0x80, 0xf6, 0xe3, 0x15, 0xb3, 0x66, 0xb4, 0x4b, 0xcd,
	0x99, 0x0d, 0xa0, 0x89, 0x78, 0xa1, 0x12, 0xe2, 0x43, 0xd4, 0x9c, 0x0b, 0x98, 0x09, 0x24, 0x88,
	0x6f, 0x96, 0x74, 0x2a, 0x11, 0xb2, 0x52, 0x5d, 0x8b, 0x3d, 0x9f, 0xe4, 0xef, 0xb7, 0x13, 0x32,
	0x4f, 0x3e, 0x5b, 0x30, 0x87, 0x06, 0xb9, 0x36, 0x7d, 0xb1, 0xdf, 0x10, 0xc2, 0xd9, 0x84, 0x69,
    )
    
    /**
     * strings holds the encoded constants filled by init, and decodedStrings caches the decoded
     * text under the same slot; both have eight entries.
     */
    private val strings: Array<String?> = arrayOfNulls(8)
    private val decodedStrings: Array<String?> = arrayOfNulls(8)

    // Unpacks the length-prefixed string constants from two packed blobs, each with its own character key
    init {
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 5
      var position = -1
      var charKey = 7
      // Each segment is XORed character by character with charKey combined with a mask that
      // repeats every seven positions. The character after a segment gives the next segment's
      // length.
      while (dataLength > 0) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 33
            1 -> 63
            2 -> 105
            3 -> 39
            4 -> 60
            5 -> 5
            else -> 3
          }
          chars[index] = (chars[index].code xor (charKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // After the first blob is used up, the loop switches to the second one with charKey 40;
        // running out of that one ends the loop.
        if (charKey == 40) break
        data = ""
        dataLength = data.length
        segmentLength = 'C'.code
        position = -1
        charKey = 40
      }
    }

    // Decodes a string constant once and caches it
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // The slot comes from id, seed and a fixed constant, cut to 16 bits, and indexes both
      // eight-entry arrays. A cached entry is returned at once.
      val slot = (id xor seed xor 0xffffdc55.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      // An empty slot yields an empty string and is not cached.
      val chars = (strings[slot] ?: return "").toCharArray()
      val shift = DECODE_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      // Both keys wrap into 0..255 after the table shift is subtracted, so a negative difference
      // stays a valid byte.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by three bits within a byte and mixed with the decoded character, so every character
      // depends on the earlier ones of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls for the same slot return this instance
      // without rerunning the loop.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
}
