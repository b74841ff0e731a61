/*
 * Keeps an observable list of forwarded ports for the host and creates, removes and queries them
 * on the event dispatch thread. Direct and reverse creation share one path: check that forwarding
 * is enabled, build a ForwardedPortImpl, ask ForwardedPortValidator to compare it against a
 * snapshot of the current list, then append it. Reverse creation also suspends to ask the
 * connected controller session for confirmation before appending. Log and error texts come from
 * decryptString, which decodes entries of the companion string table on first use and caches them
 * per index.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.getApplication
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.codeWithMe.model.getPortForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Subclasses create ports through the protected createDirectPort and createReversePort methods.
 * Callers read or remove ports through the PortForwardingManager overrides.
 */
abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
    /**
     * Starts false, so every create call fails its require check until something sets this to
     * true.
     */
    val portForwardingEnabled: Property<Boolean> = Property(false)

    /**
     * Only ForwardedPortImpl instances are ever added, which is why removePort can cast any port
     * it finds here. Outside code gets the read-only view below, so all additions and removals go
     * through this class.
     */
    private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList()
    internal val forwardedPorts: IViewableList<ForwardedPortImpl>
        get() = mutableForwardedPortsList

    /**
     * Turns the result of createDirectPort into a port or an exception. It assumes every
     * non-success result is a PortForwardingResult.Error; any other type fails the cast.
     */
    @Deprecated("Please use tryCreatePort() method instead.")
    protected fun createPort(
        portNumber: Int,
        labels: Set<String>,
        configuration: PortConfiguration,
        presentation: PortPresentation
    ): ForwardedPort =
        when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
            is PortForwardingResult.Success -> result.port

            else -> when (result as PortForwardingResult.Error) {
                is PortForwardingResult.PortAlreadyForwarded -> {
                    // A client-side reversed port can only clash with frontend ports, and every
                    // other kind only with backend ports, so the filter must match the side the
                    // new port would occupy.
                    val isClientSideForwarding = configuration.isPerClientReversedForwardedPort
                    val alreadyForwardedPorts =
                        if (isClientSideForwarding) ForwardedPortsFilter.filterFrontendForwardedPorts(
                            forwardedPorts,
                            portNumber
                        )
                        else ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
                    // single() expects exactly one clashing port. If the filter returns none or
                    // several, it throws instead of PortAlreadyForwardedException.
                    throw PortAlreadyForwardedException(result.message, alreadyForwardedPorts.single())
                }

                else -> error(result.message)
            }
        }

    /**
     * Returns the validator's error unchanged when the port clashes. Otherwise the port is
     * appended and returned in Success, so nothing is added on failure.
     */
    protected fun createDirectPort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = emptySet()
    ): PortForwardingResult {
        // The list is read and modified without locks, so both steps rely on running on the event
        // dispatch thread.
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()
        val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

        // Validation runs on a copy of the list before the new port is added, so the port is never
        // compared with itself.
        val validationResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)
        if (validationResult != null) {
            return validationResult
        }

        logger.info(
            decryptString(-1656121983, 1656122331, 20450978166330L) + portNumber +
                    decryptString(-1656121970, 1656123136, 20450978166330L) + port.configuration::class.java.simpleName +
                    decryptString(-1656121969, 1656102067, 20450978166330L) + getMoniker(configuration) +
                    decryptString(-1656121972, -1656116725, 20450978166330L) + labels
        )

        // Adding to the ViewableList notifies anyone viewing forwardedPorts.
        mutableForwardedPortsList.add(port)

        logger.info(decryptString(-1656121971, 1656116043, 20450978166330L) + portNumber)

        return PortForwardingResult.Success(port)
    }

    /**
     * Same checks as createDirectPort, plus a confirmation round trip. A declined request returns
     * DeclinedByUsers and leaves the list unchanged.
     */
    protected suspend fun createReversePort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = emptySet()
    ): PortForwardingResult {
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()
        val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

        val validationResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)
        if (validationResult != null) {
            return validationResult
        }

        // Asked only after validation passes, so the user is never prompted for a port that would
        // be rejected anyway.
        val confirmed = isForwardingConfirmed(portNumber = portNumber)
        if (!confirmed) {
            return PortForwardingResult.DeclinedByUsers(portNumber)
        }

        mutableForwardedPortsList.add(port)

        logger.info(decryptString(2051511297, -2051531128, 899699701680L) + portNumber)

        return PortForwardingResult.Success(port)
    }

    /**
     * Reads the current value of the enabled property with no side effects.
     */
    override fun isPortForwardingEnabled(): Boolean =
        portForwardingEnabled.value

    @com.intellij.util.concurrency.annotations.RequiresEdt
    override fun removePort(port: ForwardedPort): Boolean {
        logger.info(decryptString(-736347440, -736338095, 129793175345533L) + port.targetPortNumber)

        // A port that is not in the list, including one already removed, returns false and only
        // logs at debug level.
        return if (mutableForwardedPortsList.contains(port)) {
            (port as ForwardedPortImpl).valid = false
            // The port is marked invalid before it leaves the list. The method returns the result
            // of remove.
            mutableForwardedPortsList.remove(port)
        } else {
            logger.debug {
                decryptString(-736347437, -736346449, 129793175345533L) + port.targetPortNumber +
                        decryptString(-736347438, -736330204, 129793175345533L)
            }
            false
        }
    }

    /**
     * Returns a new list of every port that has the label. An unknown label gives an empty list.
     */
    @com.intellij.util.concurrency.annotations.RequiresEdt
    override fun getPorts(label: String): List<ForwardedPort> =
        forwardedPorts.filter { label in it.labels }

    /**
     * Returns a copy, so later changes to the list do not show up in the returned value.
     */
    @com.intellij.util.concurrency.annotations.RequiresEdt
    override fun getPorts(): List<ForwardedPort> =
        forwardedPorts.toList()

    @Deprecated(
        "Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: " +
                "[GlobalPortForwardingManager] or [PerClientPortForwardingManager]."
    )
    /**
     * Matches only DIRECT ports by target number; reversed ports with the same number are left
     * out.
     */
    @com.intellij.util.concurrency.annotations.RequiresEdt
    override fun getPorts(hostPortNumber: Int): List<ForwardedPort> =
        ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
            forwardedPorts,
            PortDirectionType.DIRECT,
            hostPortNumber
        )

    /**
     * require throws IllegalArgumentException, so creation fails before any port object is built.
     */
    private fun assertPortForwardingEnabled() {
        require(isPortForwardingEnabled()) {
            decryptString(-665799472, 665787748, 2730933409657L)
        }
    }

    /**
     * Gives the text used in the creation log: the forwarding type for TCP ports and the URL for
     * exposed ports. Any other configuration class fails with IllegalStateException.
     */
    private fun getMoniker(configuration: PortConfiguration): String =
        when (configuration) {
            is PortConfiguration.TcpForwarding -> configuration.type.toString()
            is PortConfiguration.UrlExposure -> configuration.exposedUrl
            else -> error(decryptString(252409257, -252387134, 108022974846467L) + configuration::class.java)
        }

    /**
     * Checks the target port number against PortForwardingConfiguration.validPortsRange first,
     * then checks by configuration kind whether the call is per client.
     */
    private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
        val validRange = PortForwardingConfiguration.validPortsRange
        check(port.targetPortNumber in validRange) {
            decryptString(-181462983, -181442979, 3465857170322L) + port.targetPortNumber +
                    decryptString(-181462986, 181456351, 3465857170322L)
        }

        val configuration = port.configuration
        when {
            // A global port checked outside the per-client path only has to be free among backend
            // ports.
            configuration.isGlobalForwardedPort && !isPerClient -> {
                assertPortNotForwarded(port.targetPortNumber)
            }

            // Both per-client TCP kinds also need their preferred port number inside the valid
            // range before the backend clash check.
            configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
                assertPortNumber(configuration.attributes.preferredPortNumber)
                assertPortNotForwarded(port.targetPortNumber)
            }

            configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
                assertPortNumber(configuration.attributes.preferredPortNumber)
                assertPortNotForwarded(port.targetPortNumber)
            }

            // Exposed URLs are not checked further. Any combination not matched above ends in
            // error.
            configuration.isExposedPort -> Unit
            else -> error(message = decryptString(-181462985, -181442150, 3465857170322L) + configuration.javaClass.name)
        }
    }

    /**
     * Same range check as assertPortNumberInRange, but its message carries only the number.
     */
    private fun assertPortNumber(portNumber: Int) {
        val validRange = PortForwardingConfiguration.validPortsRange
        check(portNumber in validRange) { decryptString(1264265408, 1264265707, 137367203302246L) + portNumber }
    }

    /**
     * Its message includes the allowed range as well as the rejected number.
     */
    private fun assertPortNumberInRange(portNumber: Int) {
        val validPortsRange = PortForwardingConfiguration.validPortsRange
        check(portNumber in validPortsRange) {
            decryptString(-1376392520, -1376408559, 64113895377183L) + PortForwardingConfiguration.validPortsRange +
                    decryptString(-1376392513, -1376403986, 64113895377183L) + portNumber
        }
    }

    /**
     * Looks only at backend ports, so a frontend port with the same number does not count as a
     * clash.
     */
    private fun assertPortNotForwarded(portNumber: Int) {
        val alreadyForwardedPorts = ForwardedPortsFilter.filterBackendForwardedPorts(
            forwardedPorts,
            portNumber
        )

        // Several matches are possible here; the exception carries only the first.
        if (alreadyForwardedPorts.isNotEmpty()) {
            throw PortAlreadyForwardedException(
                decryptString(-1886066543, 1886082510, 105280647236400L) + portNumber +
                        decryptString(-1886066542, -1886093163, 105280647236400L),
                alreadyForwardedPorts.first()
            )
        }
    }

    /**
     * Fails with IllegalStateException when no controller session exists, because there is no one
     * to ask.
     */
    private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
        val session = checkNotNull(getApplication().getControllerSessionOrNull()) {
            decryptString(-1183270558, -1183281463, 13433474439873L) + portNumber
        }
        val portForwardingModel = session
            .getProtocol()
            .getPortForwardingModel()
        // startSuspending sends the port number over the session protocol and suspends until the
        // client replies with a Boolean.
        val confirmationCall = portForwardingModel.askReverseForwardingConfirmation
        val forwardingConfirmed = confirmationCall.startSuspending(portNumber)

        logger.info(
            decryptString(-1183270563, 1183284443, 13433474439873L) + portNumber +
                    decryptString(-1183270564, 1183254644, 13433474439873L) + forwardingConfirmed
        )

        return forwardingConfirmed
    }

    /**
     * Holds the string table and its decoder. decryptString indexes both the encrypted and
     * decrypted arrays, so they must keep the same size of 36.
     */
    companion object {
        // Per-position masks applied while unpacking the packed string table
        private val CHUNK_MASKS = intArrayOf(71, 110, 83, 75, 6, 36, 32)

        // Initial key for each string, chosen by the string's first encrypted character
        private val SEEDS = intArrayOf(
            239, 93, 82, 28, 18, 37, 2, 1, 25, 36,
            88, 59, 230, 106, 144, 80, 62, 179, 202, 19,
            44, 84, 68, 249, 103, 252, 136, 177, 52, 233,
            174, 47, 112, 10, 17, 3, 138, 98, 255, 217,
            12, 6, 89, 181, 170, 78, 163, 4, 241, 70,
            251, 212, 250, 196, 63, 247, 159, 53, 57, 152,
            109, 65, 168, 142, 215, 0, 33, 51, 158, 226,
            248, 211, 55, 188, 157, 22, 242, 66, 146, 130,
            128, 123, 86, 7, 133, 42, 234, 81, 245, 40,
            5, 49, 124, 185, 15, 223, 155, 236, 64, 43,
            135, 238, 178, 199, 101, 229, 176, 198, 71, 203,
            61, 21, 189, 218, 97, 209, 173, 147, 228, 30,
            162, 220, 235, 180, 73, 253, 45, 205, 169, 132,
            204, 150, 118, 182, 91, 184, 237, 222, 14, 164,
            219, 121, 122, 77, 96, 110, 134, 85, 58, 116,
            107, 16, 13, 254, 46, 8, 206, 240, 167, 29,
            161, 90, 224, 74, 243, 225, 23, 151, 154, 148,
            197, 9, 104, 92, 145, 221, 114, 208, 183, 192,
            207, 27, 94, 83, 227, 194, 195, 34, 38, 141,
            125, 143, 76, 11, 160, 72, 172, 120, 75, 117,
            153, 191, 119, 102, 216, 244, 129, 200, 175, 79,
            100, 105, 140, 137, 24, 139, 131, 232, 210, 20,
            126, 48, 87, 165, 186, 54, 187, 231, 127, 32,
            149, 214, 41, 60, 193, 213, 113, 39, 190, 50,
            67, 111, 166, 31, 56, 69, 171, 156, 246, 115,
            95, 99, 108, 201, 26, 35
        )

        // Encrypted strings, unpacked from two length-prefixed packed literals
        private val encryptedStrings: Array<String?> = arrayOfNulls<String>(36).also { table ->
            val next = unpackStrings("", 6, 46, table, 0)
            // Starts at the index the first call returned, so the second literal's strings follow
            // the first's without overwriting them.
            unpackStrings("", 47, 10, table, next)
        }

        // Cache of already decrypted strings, indexed like encryptedStrings
        private val decryptedStrings: Array<String?> = arrayOfNulls(36)

        /**
         * One logger shared by every instance of the manager.
         */
        private val logger: Logger = logger<PortForwardingManagerImpl>()

        // Splits a packed literal into chunks; each chunk after the first is preceded by its length character
        private fun unpackStrings(packed: String, firstLength: Int, key: Int, table: Array<String?>, startIndex: Int): Int {
            // Returns the next free table index so a later call can continue filling the table.
            // Each chunk is XORed with key xor CHUNK_MASKS[position % 7], and position restarts at
            // 0 for every chunk.
            var next = startIndex
            var offset = 0
            var length = firstLength
            while (packed.isNotEmpty()) {
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (position in chars.indices) {
                    chars[position] = (chars[position].code xor (key xor CHUNK_MASKS[position % 7])).toChar()
                }
                table[next++] = String(chars).intern()
                offset += length
                // Stops when the last chunk ends exactly at the end of the literal. Otherwise the
                // next character gives the length of the following chunk and is skipped.
                if (offset >= packed.length) return next
                length = packed[offset].code
                offset++
            }
            return next
        }

        /**
         * The low 32 bits of methodKey act as a shared key for both the table index and the cipher
         * key, so all three arguments must be passed as the call site gives them.
         */
        private fun decryptString(indexKey: Int, cipherKey: Int, methodKey: Long): String {
            val sharedKey = methodKey.toInt()
            // Masking with 0xffff keeps the index to 16 bits, and it must still fall within the 36
            // slots.
            val index = (indexKey xor sharedKey xor 0x63bc) and 0xffff
            decryptedStrings[index]?.let { return it }

            // A slot that was never filled gives an empty string, and nothing is cached for it.
            val chars = (encryptedStrings[index] ?: return "").toCharArray()
            // The seed comes from the low byte of the first encrypted character; SEEDS has 256
            // entries, so every byte value has one.
            val seed = SEEDS[chars[0].code and 0xff]
            val mixedKey = cipherKey xor sharedKey
            // Even positions use the low byte of the mixed key and odd positions the next byte,
            // each minus the seed and wrapped into 0..255. For example, mixed bits 0x1234 with
            // seed 0x20 give evenKey 0x14, and oddKey 0x12 minus 0x20 is -14, which wraps to 242.
            var evenKey = (mixedKey and 0xff) - seed
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixedKey and 0xffff) ushr 8) - seed
            if (oddKey < 0) {
                oddKey += 256
            }
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // After each character is decoded, its key is rotated right by 3 within 8 bits
                    // and XORed with the decoded character. Each position therefore depends on the
                    // one two places before it.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // The result is interned and cached, so later calls with the same index return the
            // same instance without decoding again.
            val decrypted = String(chars).intern()
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }
}
