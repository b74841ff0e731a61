/*
 * Keeps the rows of the port-forwarding tab in step with per-client port events. Every callback
 * first ignores ports that ForwardedPortUtil.isNonUserTcpPort reports as non-user TCP ports. It
 * then finds the matching ForwardedPortUiData through findForwardedPortUiDataForPort, which
 * searches one of the three lists held by the shared PortForwardingTabState. Depending on the
 * event, the callback adds or removes a row or updates one of the row's properties. Log text comes
 * from a companion string table that decodeString decodes on first use and caches.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * The lifetime is handed to every UI row this listener creates. The state is the list owner that
 * every callback reads and changes.
 */
internal class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState
) : PerClientPortListener {

    companion object {
        // Key table for decoding the entries of the string table
        private val charKeyTable = intArrayOf(
            142, 38, 86, 200, 105, 220, 176, 138, 114, 16,
            93, 236, 168, 46, 5, 218, 115, 48, 241, 52,
            166, 119, 113, 189, 208, 150, 163, 96, 123, 201,
            154, 47, 242, 10, 54, 31, 53, 169, 153, 120,
            245, 139, 41, 212, 18, 228, 125, 159, 108, 126,
            141, 207, 128, 132, 109, 196, 6, 204, 223, 57,
            104, 170, 90, 158, 89, 179, 85, 122, 177, 28,
            15, 55, 124, 19, 40, 217, 92, 26, 232, 226,
            71, 50, 129, 111, 183, 95, 157, 151, 7, 202,
            27, 127, 65, 206, 21, 148, 107, 29, 99, 250,
            17, 237, 1, 143, 70, 121, 136, 255, 172, 67,
            243, 100, 173, 87, 33, 84, 101, 222, 59, 247,
            244, 56, 152, 188, 60, 103, 79, 199, 195, 66,
            58, 186, 137, 118, 209, 3, 64, 224, 88, 184,
            248, 110, 102, 83, 112, 234, 147, 233, 213, 235,
            78, 252, 91, 8, 140, 61, 94, 211, 185, 24,
            42, 45, 49, 254, 13, 39, 117, 77, 134, 34,
            178, 162, 22, 215, 68, 240, 0, 190, 23, 246,
            221, 149, 133, 12, 106, 75, 146, 160, 180, 198,
            216, 229, 69, 194, 167, 191, 181, 82, 98, 76,
            192, 25, 63, 131, 35, 164, 32, 171, 144, 14,
            74, 135, 2, 174, 116, 80, 97, 72, 253, 73,
            43, 175, 44, 36, 37, 182, 210, 251, 214, 9,
            203, 20, 130, 11, 197, 219, 193, 156, 239, 238,
            161, 165, 205, 4, 231, 62, 145, 249, 81, 187,
            155, 225, 51, 230, 30, 227
        )

        /**
         * Filled only by the init block with up to 13 entries; decodeString reads an entry by slot
         * and never changes it.
         */
        private val encodedStrings: Array<String?>
        /**
         * Cache that runs parallel to encodedStrings: a slot stays null until decodeString first
         * decodes it.
         */
        private val decodedStrings: Array<String?>

        /**
         * The loop reads each chunk starting one character after the current offset, which skips
         * that chunk's length character. It XORs every character with charKey combined with a mask
         * that cycles through seven values, and interns the result into the next table slot. The
         * character just past a chunk gives the next chunk's length. When the first data is used
         * up, the loop switches to the second data with chunk length 13 and key 74; running out a
         * second time ends the loop.
         */
        init {
            // Unpacks the length-prefixed chunks of both data strings into the string table
            val strings = arrayOfNulls<String>(13)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 8
            var offset = -1
            var charKey = 64
            var secondPart = false
            while (data.isNotEmpty()) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    val mask = when (index % 7) {
                        0 -> 52
                        1 -> 76
                        2 -> 45
                        3 -> 123
                        4 -> 53
                        5 -> 116
                        else -> 45
                    }
                    chars[index] = (chars[index].code xor (charKey xor mask)).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                if (secondPart) break
                data = ""
                dataLength = data.length
                chunkLength = 13
                offset = -1
                charKey = 74
                secondPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(13)
        }

        private val logger = Logger.getInstance(Companion::class.java)

        // Decodes an entry of the string table once and caches the result
        private fun decodeString(index: Int, key: Int, seed: Int): String {
            // The slot is index XOR seed XOR 0x7fab, kept to 16 bits. It must land inside the
            // 13-entry tables, or the array access throws.
            val slot = (index xor seed xor 0x7fab) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = (encodedStrings[slot] ?: return "").toCharArray()
                // The first encoded character, masked to a byte, selects a shift from
                // charKeyTable. That shift is subtracted from both starting keys.
                val shift = charKeyTable[chars[0].code and 0xff]
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - shift
                // Wraps the key back into 0..255. For example, a low byte of 10 with a shift of 40
                // gives -30, which becomes 226.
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
                        // Each key is rotated right by three bits within a byte and then XORed
                        // with the character just decoded. Every later character therefore depends
                        // on all earlier decoded characters at its parity. Even and odd positions
                        // use separate keys.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }

    override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        // Events that arrive while the state is saving add no row.
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return
        if (state.isSaving) return

        // A row is added only when none matches yet, so a repeated add event for the same target
        // port leaves a single row.
        val stateData = findForwardedPortUiDataForPort(port)
        if (stateData == null) {
            val data = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
            state.addForwardedPort(data)
        }
    }

    override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        val seed = 785882569935L
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // When no row matches, the callback only logs and returns, so the lists stay unchanged.
        val stateData = findForwardedPortUiDataForPort(port)
        if (stateData == null) {
            logger.info(decodeString(-96467520 - -7586, -96467520 - -4007, seed.toInt()))
            return
        }
        state.removeForwardedPort(stateData)
    }

    override fun nameChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldName: String?,
        newName: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val stateData = findForwardedPortUiDataForPort(port) ?: return
        // The UI properties are nullable; when a row lacks one, the update is skipped. A null name
        // is stored as an empty string.
        stateData.nameProperty?.set(newName ?: "")
    }

    override fun descriptionChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldDescription: String?,
        newDescription: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val stateData = findForwardedPortUiDataForPort(port) ?: return
        // A null description is stored as an empty string, the same way as names.
        stateData.descriptionProperty?.set(newDescription ?: "")
    }

    override fun iconChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldIcon: Icon?,
        newIcon: Icon?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // A null new icon is ignored, so the row keeps its current icon.
        newIcon ?: return

        val stateData = findForwardedPortUiDataForPort(port) ?: return
        stateData.statusProperty?.icon?.set(newIcon)
    }

    override fun tooltipChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldTooltip: String?,
        newTooltip: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val stateData = findForwardedPortUiDataForPort(port) ?: return
        // Unlike name and description, a null tooltip is passed through unchanged.
        stateData.tooltipProperty?.set(newTooltip)
    }

    override fun becameReadOnly(
        session: ClientAppSession,
        port: ForwardedPort,
        reason: String?
    ) {
        val seed = 90086658177629L
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val stateData = findForwardedPortUiDataForPort(port)
        if (stateData == null) {
            logger.info(decodeString(-280883010 - 2765, -280883010 - -6649, seed.toInt()))
            return
        }

        // The row is flagged read-only, and the reason, which may be null, is stored as its
        // tooltip.
        stateData.isReadOnlyProperty.set(true)
        stateData.tooltipProperty?.set(reason)
    }

    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val stateData = findForwardedPortUiDataForPort(port) ?: return
        // The exposed URL is written into the row's local port value.
        stateData.localPortValueProperty?.set(newUrl)
    }

    override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val stateData = findForwardedPortUiDataForPort(port)
        // A port without a row is ignored, and so is the state change.
        stateData?.updateStateDependentData(newState)
    }


    private fun findForwardedPortUiDataForPort(
        port: ForwardedPort
    ): ForwardedPortUiData? {
        val seed = 95165699526765L
        // The order of checks matters: a per-client reversed port goes to reverseForwardPorts even
        // when it would also count as exposed. Any other port falls back to directForwardPorts.
        val viewList = when {
            port.configuration.isPerClientReversedForwardedPort() -> state.reverseForwardPorts
            port.configuration.isExposedPort() -> state.exposedPorts
            else -> state.directForwardPorts
        }

        // Returns the first row whose forwarded port has the same target port number, or whose
        // remote port text parses to that number. For example, a port with target 8080 matches a
        // row whose remote text is "8080", even when the row's forwardedPortProperty is null. Text
        // that is not a number never matches.
        val findByPortNumber = viewList.find {
            val isLocalPortFound =
                it.forwardedPortProperty.value?.targetPortNumber?.equals(port.targetPortNumber) ?: false
            isLocalPortFound ||
                it.remotePortValueProperty.value.toIntOrNull()?.equals(port.targetPortNumber) ?: false
        }

        // Every lookup is logged, including lookups that find nothing, in which case the name and
        // port are logged as null.
        logger.info(
            decodeString(2109178440 - 4732, -2109178440 - -25828, seed.toInt()) + findByPortNumber?.name +
                decodeString(2109178440 - 4731, 2109178440 - 8785, seed.toInt()) +
                findByPortNumber?.forwardedPortProperty?.value
        )
        return findByPortNumber
    }

}
