/*
 * Starts the IDE as an unattended remote-development host. Before the platform starts, it runs the
 * shared UnattendedStarterUtil setup. It then runs its own launch arguments through
 * processExternalCommandLine, which parses them with Apache Commons CLI, initializes the host on a
 * chosen address and port, prints and logs the connection links, and either opens a project or
 * defers the welcome frame. All log, option and dialog text comes from a companion string table:
 * it is unpacked once at class initialization, and each index is decoded into a cache on first
 * use. The exit code of that processing decides whether the onConnectionInitialized hook runs or
 * the application exits. Subclasses can change the default port, the legacy flag and the
 * connection hook.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.getCommandNameFromExtension
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgArrays
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.SshLinkService
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ports.DefaultHostPort
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths

@Suppress("UnstableApiUsage") // LifecycleUsageTriggerCollector
open class UnattendedHostStarter : IdeStarter() {

    companion object {
        private const val RENEW_TIMEOUT = 300000L

        // Encoded string table, unpacked once when the class is initialized
        private val encryptedStrings: Array<String?> = loadEncryptedStrings()
        /**
         * Decode cache with the same 59 slots as the packed table. decryptString masks its index
         * to 16 bits, so an index outside 0..58 throws ArrayIndexOutOfBoundsException rather than
         * being skipped.
         */
        private val decryptedStrings = arrayOfNulls<String>(59)

        /**
         * Companion fields initialize in declaration order, so both tables already exist when
         * these values are decoded during class initialization.
         */
        @JvmField
        val cliPrefix: String = decryptString(735284296, -735305689, 23832038238369L.toInt())
        @JvmField
        val canonicalCommandName: String = decryptString(735284299, 735295397, 23832038238369L.toInt())

        @JvmStatic
        protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)
        /**
         * Built once and shared by start, which passes it to UnattendedStarterUtil, and by the
         * parsing and help output in processExternalCommandLine.
         */
        val cliOptions: Options = buildNoLobbyStarterCliOptions()

        /**
         * Null passes straight through. A relative path is resolved against the JVM's working
         * directory, not against a command-line current directory.
         */
        private fun String?.ensureAbsolutePath(): String? {
            if (this == null) return null
            return Paths.get(this).toAbsolutePath().toString()
        }

        /**
         * Two segments fill one table. The second segment starts writing at the slot count
         * returned by the first, so entries are laid out back to back.
         */
        private fun loadEncryptedStrings(): Array<String?> {
            val table = arrayOfNulls<String>(59)
            val count = unpackSegment("", 4.toChar(), 76, table, 0)
            unpackSegment("", '+', 41, table, count)
            return table
        }

        // Each entry is prefixed by its length; the first entry's length is given separately
        private fun unpackSegment(blob: String, firstLength: Char, xorBase: Int, table: Array<String?>, start: Int): Int {
            // An empty blob adds nothing and returns start unchanged, so the next segment writes
            // from the same slot.
            if (blob.isEmpty()) return start
            var count = start
            // Starts at -1 because each pass pre-increments. This skips the length character in
            // front of every entry after the first. For example, with a first length of 3, chars
            // 0..2 are read, position becomes 3 (the next length char), and the next pass reads
            // from 4.
            var position = -1
            var length = firstLength.code
            while (true) {
                position++
                val chars = blob.substring(position, position + length).toCharArray()
                var i = 0
                do {
                    // The mask cycles with period 7 over each entry's characters independently,
                    // restarting at 0 for every entry. Each character is XORed with xorBase
                    // combined with that mask.
                    val mask = when (i % 7) {
                        0 -> 87
                        1 -> 62
                        2 -> 3
                        3 -> 17
                        4 -> 123
                        5 -> 72
                        else -> 4
                    }
                    chars[i] = (chars[i].code xor (xorBase xor mask)).toChar()
                    i++
                } while (i < chars.size)
                // Interned so repeated lookups share one String instance.
                table[count++] = String(chars).intern()
                position += length
                // After an entry, position points at the next length character. Reaching the
                // blob's end means there is none, so the running slot count is returned.
                if (position >= blob.length) return count
                length = blob[position].code
            }
        }

        /**
         * Looks up and decodes one table entry on first request, then caches it. The slot index is
         * id XOR seed XOR a fixed constant, kept to the low 16 bits. The key XOR seed supplies two
         * running byte keys, one for even positions and one for odd positions. Each starts from a
         * byte of that value minus the shift chosen by the entry's first character, wrapped into
         * 0..255.
         */
        private fun decryptString(id: Int, key: Int, seed: Int): String {
            val index = (id xor seed xor 0xffffe4d0.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = (encryptedStrings[index] ?: return "").toCharArray()
                val shift = shiftFor(chars[0].code and 0xff)
                val mixed = key xor seed
                // Worked arithmetic: if key XOR seed is 0x1234 and the shift is 60, then evenKey =
                // 52 - 60 = -8, which wraps to 248, and oddKey = 18 - 60 = -42, which wraps to
                // 214.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // ushr 3 combined with shl 5, masked to 8 bits, rotates the key right by
                        // three bits. XORing in the decoded character then makes every later
                        // character depend on the ones before it. For example, a key of 1 rotates
                        // to 32.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                    }
                    else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }

        /**
         * Lookup from the low byte of an entry's first stored character to the amount subtracted
         * from both starting keys. Any code outside 0..254 falls to the else value.
         */
        private fun shiftFor(code: Int): Int = when (code) {
            0 -> 94; 1 -> 28; 2 -> 234; 3 -> 17; 4 -> 190; 5 -> 254; 6 -> 18; 7 -> 86
            8 -> 55; 9 -> 90; 10 -> 201; 11 -> 152; 12 -> 33; 13 -> 109; 14 -> 44; 15 -> 124
            16 -> 187; 17 -> 170; 18 -> 22; 19 -> 122; 20 -> 165; 21 -> 112; 22 -> 133; 23 -> 15
            24 -> 176; 25 -> 232; 26 -> 101; 27 -> 229; 28 -> 49; 29 -> 23; 30 -> 202; 31 -> 140
            32 -> 249; 33 -> 14; 34 -> 110; 35 -> 43; 36 -> 74; 37 -> 151; 38 -> 160; 39 -> 71
            40 -> 8; 41 -> 136; 42 -> 145; 43 -> 198; 44 -> 235; 45 -> 226; 46 -> 97; 47 -> 147
            48 -> 7; 49 -> 179; 50 -> 206; 51 -> 173; 52 -> 36; 53 -> 111; 54 -> 51; 55 -> 13
            56 -> 155; 57 -> 154; 58 -> 32; 59 -> 150; 60 -> 35; 61 -> 203; 62 -> 168; 63 -> 46
            64 -> 167; 65 -> 219; 66 -> 166; 67 -> 4; 68 -> 182; 69 -> 64; 70 -> 127; 71 -> 95
            72 -> 184; 73 -> 193; 74 -> 144; 75 -> 194; 76 -> 19; 77 -> 78; 78 -> 189; 79 -> 68
            80 -> 129; 81 -> 6; 82 -> 131; 83 -> 220; 84 -> 104; 85 -> 192; 86 -> 135; 87 -> 142
            88 -> 73; 89 -> 106; 90 -> 27; 91 -> 117; 92 -> 108; 93 -> 119; 94 -> 215; 95 -> 137
            96 -> 217; 97 -> 85; 98 -> 75; 99 -> 11; 100 -> 238; 101 -> 80; 102 -> 89; 103 -> 66
            104 -> 26; 105 -> 52; 106 -> 174; 107 -> 25; 108 -> 1; 109 -> 228; 110 -> 214; 111 -> 67
            112 -> 138; 113 -> 77; 114 -> 216; 115 -> 79; 116 -> 197; 117 -> 12; 118 -> 246; 119 -> 252
            120 -> 199; 121 -> 180; 122 -> 2; 123 -> 241; 124 -> 40; 125 -> 247; 126 -> 185; 127 -> 225
            128 -> 93; 129 -> 200; 130 -> 237; 131 -> 120; 132 -> 224; 133 -> 48; 134 -> 208; 135 -> 211
            136 -> 50; 137 -> 251; 138 -> 141; 139 -> 5; 140 -> 149; 141 -> 191; 142 -> 221; 143 -> 81
            144 -> 34; 145 -> 83; 146 -> 72; 147 -> 196; 148 -> 210; 149 -> 92; 150 -> 114; 151 -> 60
            152 -> 231; 153 -> 107; 154 -> 24; 155 -> 245; 156 -> 240; 157 -> 57; 158 -> 207; 159 -> 172
            160 -> 139; 161 -> 42; 162 -> 20; 163 -> 169; 164 -> 47; 165 -> 157; 166 -> 91; 167 -> 82
            168 -> 178; 169 -> 250; 170 -> 181; 171 -> 143; 172 -> 56; 173 -> 58; 174 -> 222; 175 -> 105
            176 -> 121; 177 -> 134; 178 -> 59; 179 -> 156; 180 -> 204; 181 -> 69; 182 -> 236; 183 -> 125
            184 -> 30; 185 -> 212; 186 -> 227; 187 -> 130; 188 -> 158; 189 -> 118; 190 -> 41; 191 -> 3
            192 -> 123; 193 -> 16; 194 -> 159; 195 -> 21; 196 -> 37; 197 -> 175; 198 -> 70; 199 -> 54
            200 -> 177; 201 -> 148; 202 -> 0; 203 -> 171; 204 -> 103; 205 -> 162; 206 -> 99; 207 -> 253
            208 -> 116; 209 -> 255; 210 -> 188; 211 -> 132; 212 -> 218; 213 -> 63; 214 -> 88; 215 -> 115
            216 -> 209; 217 -> 10; 218 -> 239; 219 -> 98; 220 -> 100; 221 -> 146; 222 -> 183; 223 -> 113
            224 -> 38; 225 -> 230; 226 -> 29; 227 -> 164; 228 -> 61; 229 -> 45; 230 -> 153; 231 -> 205
            232 -> 76; 233 -> 126; 234 -> 96; 235 -> 213; 236 -> 128; 237 -> 163; 238 -> 31; 239 -> 53
            240 -> 186; 241 -> 87; 242 -> 223; 243 -> 161; 244 -> 102; 245 -> 233; 246 -> 9; 247 -> 242
            248 -> 65; 249 -> 39; 250 -> 248; 251 -> 62; 252 -> 84; 253 -> 244; 254 -> 243
            else -> 195
        }
    }

    /**
     * When true, start logs a warning built around the command name registered for this starter.
     */
    protected open val isLegacy = false

    /**
     * Fixed to false so subclasses cannot run this host headless. The local headless flag in
     * processExternalCommandLine only controls whether a project is opened.
     */
    final override val isHeadless: Boolean
        get() = false

    /**
     * Unattended setup runs before the platform's own premain.
     */
    override fun premain(args: List<String>) {
        UnattendedStarterUtil.premain()
        super.premain(args)
    }

    override suspend fun start(args: List<String>) {
        val seed = 116414028321417L.toInt()
        if (isLegacy) {
            logger.warn(decryptString(1060225230 + 13706, -1060225230 - 814, seed)
                        + getCommandNameFromExtension(this)
                        + decryptString(1060225230 + 13709, -1060225230 - 7418, seed))
        }
        // Runs before super.start, with the default port and the same option set used for parsing
        // later.
        UnattendedStarterUtil.start(getDefaultPort(), args, cliOptions)
        super.start(args)
    }

    /**
     * Records frame creation inside a tracing span. It launches the usage-trigger event in cs
     * without waiting for it, then processes the launch arguments as an external command line with
     * no working directory.
     */
    override suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {
        val seed = 114167558792571L.toInt()
        span(decryptString(1261810890 + 52453, -1261941960 + 62697, seed)) {
            publisher.appFrameCreated(args)
        }
        cs.launch {
            LifecycleUsageTriggerCollector.onIdeStart()
        }
        val result = processExternalCommandLine(args, null)
        // Read only after processing returns. The hook receives it, together with the application
        // lifetime, only when the exit code is 0.
        val tcpLink = UnattendedHostManager.getInstance().remoteDevDirectLink()
        if (result.exitCode == 0) onConnectionInitialized(application.lifetime, tcpLink!!)
        val msg = result.message
        if (msg != null) {
            logger.info(msg)
            println(msg)
        }
        // On failure the application exits later on the event thread: forced, already confirmed,
        // and with no restart.
        if (result.exitCode != 0) {
            application.invokeLater {
                application.exit(true, true, false)
            }
        }
    }

    /**
     * Lets the platform route command lines from further launches to processExternalCommandLine.
     */
    override fun canProcessExternalCommandLine() = true

    /**
     * Used whenever no -p option is given; subclasses may override it.
     */
    open fun getDefaultPort(): HostPort {
        return DefaultHostPort.INSTANCE
    }

    override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
        // Writes a banner, the message and stack trace, and a closing line to stderr, logs the
        // exception by type, and returns exit code 3 with the combined text.
        fun reportStartupException(e: Throwable): CliResult {
            val reportSeed = 34723353156162L.toInt()
            val message = e.message
            val stackTrace = e.stackTraceToString()
            val errorText = decryptString(1457498400 - 60029, 1457498400 - 58680, reportSeed) + message +
                            decryptString(1457498400 - 60032, -1457367330 - 65380, reportSeed) + stackTrace
            System.err.println(decryptString(1457498400 - 60031, -1457367330 - 56248, reportSeed))
            System.err.println(errorText)
            System.err.println(decryptString(1457498400 - 60026, -1457498400 + 51103, reportSeed))

            logStartupException(e)

            return CliResult(3, errorText)
        }

        val seed = 107711556279506L.toInt()
        val parser = DefaultParser()
        // Parse failure or the help option returns a help-and-error result before any host state
        // is touched.
        val commandLine = try {
            parser.parse(cliOptions, args.toTypedArray())
        }
        catch (e: ParseException) {
            return printHelpAndExitWithError(decryptString(1928563980 - 21768, 1928563980 - 19347, seed), cliOptions)
        }

        if (commandLine.hasOption(decryptString(1928563980 - 21767, 1928563980 - 20524, seed))) {
            return printHelpAndExitWithError(decryptString(1928563980 - 21762, 1928563980 - 36003, seed), cliOptions)
        }

        logger.info(decryptString(1928563980 - 21761, 1928563980 - 13047, seed))

        val hostManager = UnattendedHostManager.getInstance()

        // -p must be numeric. A value such as "abc" throws NumberFormatException out of this
        // method, because only parsing and initialization failures are caught.
        val port = commandLine.getOptionValue('p')?.toInt()?.let { FixedHostPort(it) } ?: getDefaultPort()

        // A null address is passed through to initUnattendedMode unchanged.
        val ipAddress = commandLine.getOptionValue('l')?.let { InetAddress.getByName(it) }

        // Collects notes about SSH values that were filled in automatically; prettyPrintLinks
        // receives them.
        val errors = mutableListOf<String>()

        val sshLinkHost = getSshLinkHost(commandLine)
        if (sshLinkHost.error != null) {
            errors += sshLinkHost.error
        }

        val sshLinkUser = getSshLinkUser(commandLine)
        if (sshLinkUser.error != null) {
            errors += sshLinkUser.error
        }
        // Without a numeric port option the link uses 22, and a note goes into errors.
        val sshLinkPort = if (commandLine.getOptionValue(decryptString(1928563980 - 21764, 1928563980 - 17840, seed))?.toInt() == null) {
            val errorMessage = decryptString(1928563980 - 21763, -1928563980 + 30565, seed)
            logger.trace(errorMessage)
            errors += errorMessage
            22
        }
        else {
            commandLine.getOptionValue(decryptString(1928563980 - 21758, 1928563980 - 26580, seed))?.toInt()!!
        }
        // no project is opened when the option is set or no project path is given
        val headless = commandLine.hasOption(decryptString(1928563980 - 21757, 1928563980 - 18118, seed)) || commandLine.args.size <= 1

        // parse project path
        if (commandLine.args.size > 3) {
            // At most three positional arguments are accepted. Index 1 is the project path, index
            // 2 is the client config path, and index 0 is not used here. With ["x", "/p"], size 2
            // gives headless = false unless the option is set. The exception is thrown outside the
            // try blocks, so it propagates.
            throw IllegalStateException(decryptString(1928563980 - 21760, 1928563980 - 7885, seed))
        }
        val projectPath = commandLine.args.getOrNull(1).ensureAbsolutePath()
        val clientConfigPath = commandLine.args.getOrNull(2).ensureAbsolutePath()

        // Any failure while binding the host ends processing with exit code 3.
        val hostAddress = try {
            hostManager.initUnattendedMode(ipAddress, port)
        }
        catch (t: Throwable) {
            return reportStartupException(t)
        }

        // pretty print the host and join connect links to the console/log file
        val hostPid = ProcessHandle.current().pid()
        // The process id goes to stdout as well as the log, so it stays visible to whoever
        // launched the host.
        println(decryptString(1928563980 - 21753, -1928563980 + 33067, seed) + hostPid)

        logger.info(decryptString(1928563980 - 21756, 1928563980 - 14629, seed) + hostPid)
        logger.info(decryptString(1928563980 - 21755, -1928563980 + 26003, seed) + hostAddress.address.second)
        // the join token grants access to the host, so its value is not written to the log
        logger.info(decryptString(1928563980 - 21750, -1928563980 + 21984, seed) + "<hidden>")
        // Asserted non-null, since the host was initialized just above.
        val tpcLink = hostManager.remoteDevDirectLink()!!
        logger.info(decryptString(1928563980 - 21749, -1928563980 + 18404, seed) + tpcLink)
        // The IDE home path is the first component of the SSH link details.
        val configPath = PathManager.getHomePath()
        logger.info(decryptString(1928563980 - 21751, -1928563980 + 22966, seed) + configPath + "")

        if (projectPath != null) {
            logger.info(decryptString(1928563980 - 21746, -1928563980 + 35902, seed) + projectPath + "")
            // The SSH host, port and user come from the option-or-fallback helpers, so the URLs
            // are built even when values were guessed.
            val sshDetails = SshLinkConnectionDetails(configPath, projectPath, sshLinkHost.value, sshLinkPort, sshLinkUser.value)
            val httpUrl = RemoteDevProtocolUtil.createHttpUrl(sshDetails.toParams())
            logger.info(decryptString(1928563980 - 21745, -1928563980 + 10810, seed) + httpUrl)
            val gatewayUrl = RemoteDevProtocolUtil.createGatewayUrl(sshDetails.toParams())
            logger.info(decryptString(1928563980 - 21748, 1928563980 - 20556, seed) + gatewayUrl)
            // Both URLs are kept in the SSH link service's store, in addition to being printed.
            SshLinkService.instance.linkStore().update(httpUrl, gatewayUrl)

            prettyPrintLinks(tpcLink, httpUrl, gatewayUrl, errors)
        }
        else {
            logger.info(decryptString(1928563980 - 21747, 1928563980 - 31137, seed))
            prettyPrintLinks(tpcLink, null, null, errors)
        }

        try {
            val flagArgs = ArgArrays.pack(decryptString(1928563980 - 21742, -1928563980 + 12055, seed))
            // The flag is read through ArgArrays' reflective method resolution. Unwrapping
            // InvocationTargetException lets the real cause reach reportStartupException.
            val flagMethod = ArgArrays.resolveMethod(-2309813497893331993L, 107711556279506L)
            val flagText = try {
                flagMethod.invoke(null, *flagArgs) as String?
            }
            catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Only a true result shows the dialog. invokeAndWait blocks startup on the event
            // thread until the dialog is dismissed.
            if (UnattendedHostManager.toBooleanWithNumerics(flagText) == true) {
                application.invokeAndWait {
                    val dialogSeed = 40918294771688L.toInt()
                    MessagesService.getInstance().showMessageDialog(
                        project = null,
                        message = decryptString(-141293460 - 46430, -141293460 - 51642, dialogSeed),
                        title = decryptString(-141293460 - 46429, 141293460 + 39036, dialogSeed),
                        options = arrayOf(decryptString(-141293460 - 46431, 141293460 + 53009, dialogSeed)),
                        icon = null,
                        doNotAskOption = null
                    )
                }
            }

            // With no project to open, welcome-frame display is postponed on the event thread.
            if (headless || projectPath == null) {
                application.invokeLater {
                    LuxHostService.getInstance().postponeWelcomeFrameShowing()
                }
            }
            else {
                // Status renewal starts before the project opens.
                UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

                val project = hostManager.openProject(projectPath)
                // Stores the client config path on the project under the link key; the value may
                // be null.
                project.putUserData(UnattendedHostManager.UNATTENDED_HOST_PROJECT_LINK_KEY, clientConfigPath)
                logger.info(decryptString(1928563980 - 21741, 1928563980 - 27014, seed) + projectPath +
                            decryptString(1928563980 - 21744, -1928563980 + 25313, seed) + project.basePath + "")
            }
        }
        catch (t: Throwable) {
            // Any failure in the flag check, dialog or project opening maps to exit code 3.
            return reportStartupException(t)
        }

        return CliResult.OK
    }

    /**
     * Called from openProjectIfNeeded only after a zero exit code; the default does nothing.
     */
    protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
        // hook for subclasses
    }

    /**
     * An explicit option value wins and carries no note. Otherwise getSshHostAddress supplies the
     * host, and the note records that it was filled in automatically. An IllegalStateException is
     * logged as a warning and any other failure as an error. In both of those cases the note stays
     * null, and a fixed fallback value is returned.
     */
    private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
        val seed = 100688952770408L.toInt()
        var sshHost = cliResult.getOptionValue(decryptString(-2034468540 + 25174, 2034468540 - 30513, seed))
        var errorMessage: String? = null
        if (sshHost != null) {
            return OptionWithError(value = sshHost)
        }
        try {
            sshHost = getSshHostAddress()
            errorMessage = decryptString(-2034468540 + 25175, 2034468540 - 32042, seed) + sshHost +
                           decryptString(-2034468540 + 25176, 2034468540 - 8532, seed)
            logger.trace(errorMessage)
        }
        catch (e: IllegalStateException) {
            logger.warn(decryptString(-2034468540 + 25177, -2034468540 + 9561, seed) + e.message)
        }
        catch (t: Throwable) {
            logger.error(decryptString(-2034468540 + 25178, 2034468540 - 16213, seed), t)
        }
        return OptionWithError(sshHost ?: decryptString(-2034468540 + 25179, 2034468540 - 3627, seed), errorMessage)
    }

    /**
     * Follows the same order as getSshLinkHost: option value first, then getUserName with a note,
     * then warning or error logging and a fixed fallback when the lookup fails.
     */
    private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
        val seed = 130710171562541L.toInt()
        var sshUser = cliResult.getOptionValue(decryptString(-1431808680 - 32387, 1431808680 + 52108, seed))
        var errorMessage: String? = null
        if (sshUser != null) {
            return OptionWithError(value = sshUser)
        }
        try {
            sshUser = getUserName()
            errorMessage = decryptString(-1431808680 - 32388, 1431808680 + 27083, seed) + sshUser +
                           decryptString(-1431808680 - 32385, -1431808680 - 48000, seed)
            logger.trace(errorMessage)
        }
        catch (e: IllegalStateException) {
            logger.warn(decryptString(-1431808680 - 32386, 1431808680 + 52065, seed) + e.message)
        }
        catch (t: Throwable) {
            logger.error(decryptString(-1431808680 - 32391, 1431808680 + 53829, seed), t)
        }
        return OptionWithError(sshUser ?: decryptString(-1431808680 - 32392, 1431808680 + 50502, seed), errorMessage)
    }

    /**
     * ProcessCanceledException is a ControlFlowException in the platform, so it must be matched
     * first. Both of those cases log without a stack trace, while any other throwable is logged
     * with it.
     */
    private fun logStartupException(t: Throwable) {
        val seed = 39056628476102L.toInt()
        when (t) {
            is ProcessCanceledException -> {
                logger.error(decryptString(1804047480 + 63424, -1804178550 + 59812, seed))
            }
            is ControlFlowException -> {
                logger.error(decryptString(1804047480 + 63425, -1804178550 + 46577, seed))
            }
            else -> {
                logger.error(decryptString(1804047480 + 63406, -1804178550 + 50794, seed), t)
            }
        }
    }
}
