/*
 * Prepares and starts a host in unattended mode. premain runs first: it settles the new-UI
 * preference and switches UnattendedHostManager into unattended mode. start later parses
 * command-line options, chooses the port and bind address, records restart arguments, initializes
 * the manager and prints the direct link. Nearly every branch depends on whether
 * UnattendedHostRemoteControlHandler.controlFlags() returns null. premain writes
 * needsToStoreNewUiInStart, which start reads, so premain must run before start. Literal text
 * comes from decryptString, which decodes entries of a table filled when the object initializes
 * and caches them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.getApplication
import com.jetbrains.codeWithMe.model.ArgArrays
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

/**
 * Centralizes logic to primarily start the host under an unattended mode, such as parsing
 * CLI to determine mode, overriding user config values, etc. but also contains functionality
 * to make starting of the host more configurable through argument overrides.
 */
internal object UnattendedStarterUtil {
    private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

    // Packed, encoded string table: the first chunk's length is given, every later chunk is prefixed by its length
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(29).also { table ->
        var count = 0
        // Each triple holds a blob, its first chunk length and a per-blob key, and entries from
        // every blob land in the one shared table in order through count.
        for ((blob, firstLength, key) in listOf(Triple("", 25, 20), Triple("", 4, 121))) {
            var position = 0
            var length = firstLength
            while (blob.isNotEmpty()) {
                val chars = blob.substring(position, position + length).toCharArray()
                for (index in chars.indices) {
                    // The mask repeats every seven characters and is combined with the blob key,
                    // so the same character decodes differently at different positions.
                    val mask = when (index % 7) {
                        0 -> 44
                        1 -> 26
                        2 -> 22
                        3 -> 12
                        4 -> 111
                        5 -> 76
                        else -> 73
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                }
                // Entries are interned and stored at consecutive slots, which are the slot numbers
                // decryptString later computes.
                table[count++] = String(chars).intern()
                position += length
                // When a chunk ends at the blob's end, parsing stops; otherwise the next character
                // holds the length of the following chunk and is skipped before it is read.
                if (position >= blob.length) {
                    break
                }
                length = blob[position].code
                position++
            }
        }
    }

    /**
     * Same size as encryptedStrings and filled lazily by decryptString, so each entry is decoded
     * at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(29)

    /**
     * Holds 256 entries, indexed by the low byte of an entry's first character to get the offset
     * that decryptString subtracts from both key bytes.
     */
    private val SUBSTITUTION_TABLE = intArrayOf(
        171, 35, 252, 139, 107, 251, 229, 137, 98, 28, 129, 106, 34, 212, 82, 122,
        248, 80, 113, 132, 47, 164, 239, 39, 209, 22, 193, 236, 16, 127, 14, 31,
        43, 12, 0, 218, 166, 202, 225, 186, 83, 213, 198, 101, 56, 204, 153, 111,
        26, 32, 157, 67, 167, 90, 130, 120, 7, 104, 178, 207, 3, 175, 227, 48,
        131, 117, 73, 136, 241, 78, 162, 234, 45, 105, 71, 243, 192, 49, 126, 181,
        255, 231, 109, 215, 176, 199, 211, 40, 85, 240, 29, 118, 21, 41, 182, 250,
        87, 149, 183, 172, 27, 17, 8, 151, 121, 140, 97, 19, 51, 112, 232, 76,
        103, 160, 99, 24, 6, 168, 37, 224, 66, 33, 86, 145, 100, 52, 174, 94,
        53, 75, 77, 13, 128, 135, 253, 242, 238, 150, 64, 81, 72, 61, 185, 58,
        141, 57, 59, 217, 79, 189, 96, 197, 210, 230, 214, 36, 123, 102, 138, 68,
        133, 194, 180, 200, 170, 10, 88, 54, 254, 155, 244, 169, 143, 70, 42, 246,
        235, 4, 93, 196, 223, 119, 44, 147, 60, 65, 108, 15, 221, 95, 134, 20,
        74, 148, 1, 63, 245, 23, 124, 62, 195, 228, 177, 38, 190, 237, 203, 201,
        144, 216, 84, 249, 184, 226, 9, 191, 220, 25, 5, 50, 30, 154, 110, 92,
        187, 206, 2, 11, 158, 208, 159, 125, 18, 233, 219, 146, 142, 161, 114, 179,
        46, 115, 163, 152, 89, 91, 69, 55, 247, 205, 156, 173, 116, 165, 188, 222,
    )

    internal fun premain() {
        val key = 24787305166149L
        val rdctHandler = UnattendedHostRemoteControlHandler.controlFlags()

        // The value comes from a method resolved by ArgArrays, and InvocationTargetException is
        // unwrapped so callers see the exception the target threw.
        val readArguments = ArgArrays.pack(decryptString(-1048890289, -1048878298, key.toInt()))
        val readMethod = ArgArrays.resolveMethod(-691703172466314640L, key)
        val rawJBClientNewUI = try {
            readMethod.invoke(null, *readArguments) as String?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        // A null result sends control to the fallback branch below instead of being logged.
        var jbClientUseNewUI: Boolean? = with(UnattendedHostManager) { rawJBClientNewUI.toBooleanWithNumerics() }

        if (rdctHandler != null && jbClientUseNewUI != null) {
            logger.info(
                decryptString(-1048890290, -1048892394, key.toInt()) + jbClientUseNewUI +
                    decryptString(-1048890291, -1048895351, key.toInt())
            )
        } else {
            // Falls back to whether a marker file exists in the config directory.
            val configMarker = PathManager.getConfigDir().resolve(decryptString(-1048890292, -1048903526, key.toInt()))
            val exists = Files.exists(configMarker)
            // Without control flags, the value becomes the marker's existence and is never null
            // afterwards. With flags and no marker it defaults to true. With flags and a marker
            // present it stays null.
            if (rdctHandler == null) {
                jbClientUseNewUI = exists
            } else if (!exists) {
                logger.info(decryptString(-1048890294, 1048892471, key.toInt()))
                jbClientUseNewUI = true
            }
        }

        // Skipped only when flags exist but no value was settled, as when the raw value gives null
        // and the marker exists.
        if (rdctHandler == null || jbClientUseNewUI != null) {
            val isOnNewUI = jbClientUseNewUI == ExperimentalUI.isNewUI()

            // Without flags, the field records whether the wanted value matches the current UI.
            // With flags and a mismatch, the value is overridden for this session. The !! cannot
            // fail here because the check above requires a non-null value whenever flags are
            // present.
            if (rdctHandler == null) {
                needsToStoreNewUiInStart = isOnNewUI
            } else if (!isOnNewUI) {
                NewUiValue.overrideNewUiForOneRemDevSession(jbClientUseNewUI!!)
                needsToStoreNewUiInStart = true
            }
        }

        // Runs on every path, whatever the UI decision was.
        UnattendedHostManager.getInstance().setUnattendedMode(true)
    }

    /**
     * Starts false, is written by premain and is read by start to decide whether the current
     * new-UI value must be persisted.
     */
    private var needsToStoreNewUiInStart = false

    private fun setupInitialConfiguration() {
        val key = 101714368130669L
        val rdctHandler = UnattendedHostRemoteControlHandler.controlFlags()
        logger.info(decryptString(-952619167, -952619704, key.toInt()))

        // All configuration below applies only when control flags are present.
        if (rdctHandler == null) {
            return
        }

        // This call is optional. The two calls after it always run, and all three resolve the same
        // method id with different argument pairs. An unwrapped exception stops any later call.
        if (UnattendedHostManager.shouldTrustAllProjects) {
            val arguments = ArgArrays.pack(
                decryptString(-952619168, -952630048, key.toInt()),
                decryptString(-952619153, -952622062, key.toInt())
            )
            val method = ArgArrays.resolveMethod(-1510471151236878740L, key)
            try {
                method.invoke(null, *arguments)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        val arguments = ArgArrays.pack(
            decryptString(-952619154, 952626199, key.toInt()),
            decryptString(-952619155, 952613581, key.toInt())
        )
        val method = ArgArrays.resolveMethod(-1510471151236878740L, key)
        try {
            method.invoke(null, *arguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        val nextArguments = ArgArrays.pack(
            decryptString(-952619156, -952612461, key.toInt()),
            decryptString(-952619157, 952630511, key.toInt())
        )
        val nextMethod = ArgArrays.resolveMethod(-1510471151236878740L, key)
        try {
            nextMethod.invoke(null, *nextArguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Strips arguments used for remote-dev related mode into their own options.
     */
    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        val argParser = DefaultParser()
        val argSet = buildCommonRemoteModeCliOptions()
        // With stopAtNonOption true, parsing stops at the first token that is not a known option
        // and keeps it and everything after it, so the returned array holds the remaining
        // arguments without the recognized option pairs.
        val cmdLine = argParser.parse(argSet, args.toTypedArray(), true)

        return cmdLine.args
    }

    /**
     * Starts a host with default values if no options are applicable. Otherwise it instead overrides what value is
     * used to reflect the values designated in the arguments received. Also sets the main app arguments used
     * on restart.
     */
    internal suspend fun start(
        defaultPort: HostPort,
        args: List<String>,
        overrideOptionSet: Options? = null,
    ) {
        val key = 65987240277312L
        val rdctHandler = UnattendedHostRemoteControlHandler.controlFlags()

        // A headless host still needs icons, so IconManager is activated before anything loads
        // them.
        if (rdctHandler != null && getApplication().isHeadlessEnvironment) {
            IconManager.activate(null)
        }

        if (rdctHandler != null) {
            setupInitialConfiguration()

            CustomInstallPathHelper.checkPath()

            if (needsToStoreNewUiInStart) {
                // The EDT dispatcher with any modality lets the write run even while a modal
                // dialog is open.
                withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                    ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
                }
            }
        }

        val argParser = DefaultParser()

        // A caller's option set replaces the common one only when control flags are present.
        val unattendedModeArgs = if (rdctHandler != null && overrideOptionSet != null) {
            overrideOptionSet
        } else {
            buildCommonRemoteModeCliOptions()
        }

        // With a caller's option set, stopAtNonOption is false, so commons-cli throws on an
        // unknown option instead of stopping.
        val cmdLine = argParser.parse(unattendedModeArgs, args.toTypedArray(), overrideOptionSet == null)

        val portValue = if (rdctHandler != null) cmdLine.getOptionValue('p') else null
        // A non-numeric value makes parseInt throw NumberFormatException. A missing one falls back
        // to defaultPort.
        val port: HostPort = portValue?.let { FixedHostPort(Integer.parseInt(it)) } ?: defaultPort

        val bindAddressValue = if (rdctHandler != null) cmdLine.getOptionValue('l') else null
        // getByName may do a name lookup, and the address stays null when no value was given.
        val bindAddress = bindAddressValue?.let(InetAddress::getByName)

        // Restart arguments start with one fixed entry. For example, with flags, an address value
        // and port 5990, the list ends with five entries: fixed, label, address, label, 5990.
        val mainAppArgs = mutableListOf(decryptString(637269082, -637264437, key.toInt()))

        if (rdctHandler != null) {
            cmdLine.getOptionValue('l')?.let { listenAddress ->
                mainAppArgs += listOf(
                    decryptString(637269083, -637245023, key.toInt()),
                    listenAddress,
                )
            }
        }
        // Unlike the address, the port is appended even without control flags.
        cmdLine.getOptionValue('p')?.let { portArgument ->
            mainAppArgs += listOf(
                decryptString(637269080, 637265904, key.toInt()),
                portArgument,
            )
        }

        Restarter.setMainAppArgs(mainAppArgs)

        val unattendedHostManager = UnattendedHostManager.getInstance()
        // Must run before remoteDevDirectLink, whose null result would make the !! below throw
        // NullPointerException.
        unattendedHostManager.initUnattendedMode(bindAddress, port)

        val getRemoteDevDirectLinkResponse = unattendedHostManager.remoteDevDirectLink()!!

        val compoundLinkMessage = decryptString(637269081, 637244607, key.toInt()) + getRemoteDevDirectLinkResponse

        // The link goes to standard output as well as to the log.
        println(compoundLinkMessage)

        logger.info(decryptString(637269086, -637241570, key.toInt()) + getRemoteDevDirectLinkResponse)
    }

    /**
     * All valid command-line options for modes related to remote-dev
     */
    internal fun buildCommonRemoteModeCliOptions(): Options {
        // start and stripRemoteDevArguments both parse against this set, which defines two options
        // that each take one argument.
        val key = 66574774143720L
        return Options().apply {
            addOption(
                Option
                    .builder()
                    .longOpt(decryptString(1513901044, 1513884513, key.toInt()))
                    .desc(decryptString(1513901045, 1513881643, key.toInt()))
                    .hasArg()
                    .argName(decryptString(1513901050, 1513899900, key.toInt()))
                    .build()
            )
            addOption(
                Option
                    .builder()
                    .longOpt(decryptString(1513901051, -1513895871, key.toInt()))
                    .desc(decryptString(1513901048, -1513888620, key.toInt()))
                    .hasArg()
                    .argName(decryptString(1513901049, 1513892153, key.toInt()))
                    .build()
            )
        }
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(id: Int, salt: Int, seed: Int): String {
        // The slot is the low 16 bits of id xor seed xor a constant, and a cached result is
        // returned at once.
        val slot = (id xor seed xor 0xffffc10a.toInt()) and 0xffff
        decryptedStrings[slot]?.let { return it }

        // A missing table entry yields an empty string, which is not cached.
        val chars = (encryptedStrings[slot] ?: return "").toCharArray()
        val offset = SUBSTITUTION_TABLE[chars[0].code and 0xff]
        // The low byte of salt xor seed keys even positions and the next byte keys odd ones. Each
        // has the offset subtracted and wraps into 0..255, so 10 minus 30 gives 236.
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        for (index in chars.indices) {
            if (index % 2 == 0) {
                chars[index] = (chars[index].code xor evenKey).toChar()
                // After each character, its key rotates right by three bits within a byte and is
                // mixed with the decoded character, so each character depends on the earlier ones
                // at the same parity. For example, a key of 1 becomes 32 before the mix.
                evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[index].code) and 0xff
            } else {
                chars[index] = (chars[index].code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[index].code) and 0xff
            }
        }
        // The decoded string is interned and cached at its slot for later calls.
        return String(chars).intern().also { decryptedStrings[slot] = it }
    }
}
