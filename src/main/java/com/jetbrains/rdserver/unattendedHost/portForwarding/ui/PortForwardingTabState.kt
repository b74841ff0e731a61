/*
 * Holds the reactive state of the port forwarding tab: three per-kind lists of forwarded ports
 * (reverse, direct, exposed), a combined list, and flags for selection, saving, remote mode,
 * unsaved changes and input errors. Ports are routed into one of the three lists by their runtime
 * type, and every change to any of those lists rebuilds allForwardedPorts in reverse, direct,
 * exposed order. removeForwardedPortAt treats an index as a position in that same concatenated
 * order. A private companion decodes and caches the message text used when a port type is not
 * supported.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

internal data class PortForwardingTabState(
    var isSaving: Boolean = false,
    val hasPorts: Property<Boolean> = Property(false),
    val selectedPort: Property<ForwardedPortUiData?> = Property(null),
    val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val isRemote: Property<Boolean> = Property(false),
    val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
    var hasNoInputErrors: Property<Boolean> = Property(true)
) {
    /**
     * The order of this list sets both the order of the combined list and the index arithmetic in
     * removeForwardedPortAt.
     */
    private val allListsForForwardedPorts = listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

    /** Keeps [allForwardedPorts] in sync with every change of the per-type lists. */
    init {
        allListsForForwardedPorts.forEach { forwardedPortList ->
            forwardedPortList.advise(Lifetime.Eternal) {
                updateAllForwardedPortsList()
            }
        }
    }

    /**
     * Returns the same list instance, in reverse, direct, exposed order.
     */
    fun getAllListsForForwardedPorts(): List<ViewableList<ForwardedPortUiData>> = allListsForForwardedPorts

    /**
     * Walks the lists in order, subtracting each size until the index falls inside one. For
     * example, with 2 reverse and 3 direct ports, index 3 skips reverse (remaining 1) and removes
     * direct[1]. An index at or past the total size returns null.
     */
    fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
        var remaining = index
        for (list in allListsForForwardedPorts) {
            if (remaining < list.size) {
                // Removing from a per-kind list fires its change event, which rebuilds
                // allForwardedPorts.
                return list.removeAt(remaining)
            }
            remaining -= list.size
        }
        return null
    }

    /**
     * No duplicate check is made, so adding the same port twice stores it twice. A subtype not
     * handled by findTargetForwardedPortsList makes the call throw before anything is added.
     */
    fun addForwardedPort(portData: ForwardedPortUiData) {
        val list = findTargetForwardedPortsList(portData)
        list.add(portData)
    }

    /**
     * Ports are added one at a time, so allForwardedPorts is rebuilt once per added port.
     */
    fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
        portsData.forEach { port -> addForwardedPort(port) }
    }

    fun removeForwardedPort(portData: ForwardedPortUiData) {
        val list = findTargetForwardedPortsList(portData)
        // Drops the first element equal to portData; if there is none, the list and the combined
        // list stay unchanged.
        list.remove(portData)
    }

    private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
        // Branches are checked in order, so an object matching several types goes to the first
        // matching list. Other subtypes end in error(), which throws IllegalStateException with a
        // decoded prefix followed by the class's simple name.
        return when (portUiData) {
            is ForwardedReversePortUiData -> reverseForwardPorts
            is ForwardedExposedPortUiData -> exposedPorts
            is ForwardedDirectPortUiData -> directForwardPorts
            else -> error(
                decryptString(-1179761070 - -20318, -1179761070 - -(-31912 and 0xffff), 15439227688566L.toInt()) +
                    portUiData::class.java.simpleName
            )
        }
    }

    /**
     * Rebuilds [allForwardedPorts] from the reverse, direct and exposed lists.
     */
    private fun updateAllForwardedPortsList() {
        // Clearing and re-adding fires an event for each removal and addition, so observers of
        // allForwardedPorts briefly see an empty list.
        allForwardedPorts.clear()
        allForwardedPorts.addAll(reverseForwardPorts)
        allForwardedPorts.addAll(directForwardPorts)
        allForwardedPorts.addAll(exposedPorts)
    }

    private companion object {
        private val CHUNK_XOR_KEYS = intArrayOf(40, 105, 100, 119, 3, 21, 42)

        private val KEY_TABLE = intArrayOf(
            130, 226, 180, 75, 77, 140, 9, 58, 116, 194, 4, 173, 240, 124, 208, 186,
            102, 171, 169, 95, 188, 199, 179, 117, 211, 53, 228, 30, 239, 92, 244, 195,
            252, 61, 67, 191, 245, 90, 111, 136, 174, 32, 8, 85, 133, 219, 127, 170,
            231, 222, 68, 216, 152, 200, 158, 66, 101, 94, 197, 1, 183, 166, 163, 0,
            74, 44, 108, 196, 110, 103, 96, 217, 225, 148, 236, 42, 212, 132, 151, 69,
            214, 72, 229, 249, 79, 201, 93, 185, 78, 176, 27, 253, 213, 131, 157, 35,
            128, 121, 37, 190, 209, 153, 73, 97, 122, 29, 210, 56, 227, 248, 84, 100,
            161, 49, 134, 220, 46, 19, 22, 129, 88, 87, 203, 159, 40, 218, 182, 247,
            192, 156, 123, 50, 59, 162, 137, 125, 138, 235, 63, 83, 150, 55, 120, 113,
            54, 250, 24, 178, 234, 167, 141, 39, 64, 21, 11, 165, 38, 254, 20, 107,
            149, 104, 65, 6, 146, 81, 224, 238, 33, 86, 221, 12, 7, 109, 105, 215,
            145, 99, 242, 202, 164, 47, 160, 41, 143, 48, 187, 251, 135, 177, 5, 76,
            255, 155, 23, 57, 14, 82, 115, 80, 15, 142, 25, 237, 172, 52, 71, 34,
            168, 193, 13, 28, 204, 18, 154, 119, 26, 241, 206, 106, 98, 243, 43, 17,
            207, 114, 147, 230, 16, 181, 70, 118, 112, 126, 10, 184, 2, 175, 139, 223,
            91, 36, 31, 232, 189, 45, 60, 205, 198, 89, 62, 144, 3, 246, 233, 51
        )

        /**
         * Filled once by the companion init and only read afterwards.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Starts with 34 null slots, which decryptString fills on first use.
         */
        private val decryptedStrings: Array<String?>

        /**
         * Splits the two length-prefixed data blocks into chunks and unmasks each chunk;
         * the first block uses key 82, the second key 8.
         */
        init {
            val strings = arrayOfNulls<String>(34)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 8
            var position = -1
            var key = 82
            var secondBlock = false
            while (data.isNotEmpty()) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (key xor CHUNK_XOR_KEYS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondBlock) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 19
                position = -1
                key = 8
                secondBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(34)
        }

        /** Decodes the masked string selected by [index] and [key] once and caches the result. */
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // The slot is masked to 16 bits and must be below 34, or the array access throws.
            val slot = (index xor key xor 0x3cb) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = (encryptedStrings[slot] ?: return "").toCharArray()
                // The first character selects a table value that lowers both byte keys.
                val shift = KEY_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // Subtraction wraps into 0..255. For example, a low byte of 10 with a table value
                // of 30 gives -20, then 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Takes the high byte of the low 16 bits of the mixed value.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each character, its key
                // is rotated right by 3 within 8 bits and xored with the decoded character, so
                // each output depends on all earlier characters of the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interning and storing the result lets later calls with the same slot skip
                // decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            // The value is non-null here because the branch above stores a string in this slot.
            return decryptedStrings[slot]!!
        }
    }
}
