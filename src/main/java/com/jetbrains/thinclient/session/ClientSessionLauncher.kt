/*
 * Starts a client session over a connection when the connection's session state calls for one, and
 * otherwise just runs the caller's action in a coroutine scope. On the session path,
 * startConnection gets session objects, a client factory and a user data key through reflective
 * calls, and wraps each host plugin entry. It then builds a session producer inside a lifetime
 * bracket whose closing step detaches the session and removes an application user data entry. The
 * caller's action runs in a child scope of the launching coroutine, which stays suspended until
 * cancelled; any throwable terminates the lifetime and so triggers the detach. Debug messages come
 * from a string table that is unpacked once at init and decoded lazily per slot.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.i
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.Y.T
import com.jetbrains.rd.platform.codeWithMe.Y.X
import com.jetbrains.rd.platform.codeWithMe.Y.u
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.intellij.ide.Y.E.Yu
import com.intellij.ide.Y.E.Yy
import com.intellij.ide.Y.E.Yb
import com.intellij.ide.Y.E.Ym
import com.jetbrains.thinclient.session.certificate.CertificateSessionFactory
import com.jetbrains.thinclient.session.errors.SessionNotFoundException

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CompletableFuture
import java.util.function.Function

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ClientSessionLauncher {
    /**
     * Raw table entries filled by init, indexed by the slot that decryptString computes; entries
     * are never changed after init.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Per-slot cache of decoded strings; a slot is decoded on its first request and the same
     * instance is returned afterwards.
     */
    private val decryptedStrings: Array<String?>

    // Unpacks the string table used by decryptString
    init {
        // Both passes write through count++, so together they may produce at most twelve pieces or
        // the store throws ArrayIndexOutOfBoundsException.
        val strings = arrayOfNulls<String>(12)
        var count = 0
        var data = ""
        var dataLength = data.length
        var partLength = 47
        var index = -1
        var xorKey = 79
        var secondChunk = false
        while (true) {
            // Starting at -1 makes the first increment land on index 0; on later rounds the
            // increment steps past the length character that was just read.
            index++
            val part = data.substring(index, index + partLength)
            val chars = part.toCharArray()
            var j = 0
            do {
                // The mask cycles through seven values by position within the piece, so characters
                // j and j+7 are combined with the same value, XORed with xorKey.
                val mask = when (j % 7) {
                    0 -> 33
                    1 -> 117
                    2 -> 67
                    3 -> 76
                    4 -> 112
                    5 -> 48
                    else -> 115
                }
                chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
                j++
            } while (j < chars.size)
            // Interned so the stored strings share the JVM string pool.
            strings[count++] = String(chars).intern()
            index += partLength
            // While data remains, the character at index holds the length of the next piece, and
            // the loop continues from there.
            if (index < dataLength) {
                partLength = data[index].code
                // In the first pass the key is set back to the same starting value for every
                // piece; in the second pass it is left unchanged.
                if (!secondChunk) {
                    xorKey = 79
                }
                continue
            }
            // Reaching the end of the second pass stops the loop; reaching the end of the first
            // pass switches to the second data string with its own start length and key.
            if (secondChunk) {
                break
            }
            data = ""
            dataLength = data.length
            partLength = 11
            index = -1
            xorKey = 86
            secondChunk = true
        }
        encryptedStrings = strings
        decryptedStrings = arrayOfNulls(12)
    }

    private val LOG = Logger.getInstance(ClientSessionLauncher::class.java)

    /**
     * When the session state's i() is false, no session is built and the action simply runs in a
     * fresh coroutineScope. It returns once the action and its children finish.
     */
    suspend fun launch(connection: ClientConnection, action: suspend CoroutineScope.() -> Unit) {
        if (connection.getSessionState().i()) {
            startConnection(connection, action)
        } else {
            coroutineScope {
                action()
            }
        }
    }

    /**
     * Each reflective lookup mixes a call-specific constant with the local seed, so these
     * constants and the seed must change together.
     */
    private suspend fun startConnection(connection: ClientConnection, action: suspend CoroutineScope.() -> Unit) {
        val seed = 95238006102043L
        val state = connection.getSessionState()
        val handler = connection.getSessionHandler()
        val sessionArgs = i.a(seed xor 0x12e627c80584L, handler.B())
        val sessionMethod = i.d(-2601355120779577328L, seed)
        // A null session is turned into SessionNotFoundException, which carries the handler. This
        // happens before any lifetime exists, so there is nothing to clean up.
        val session = sessionMethod.invokeUnwrapped(null, sessionArgs) as com.intellij.ide.Y.X?
            ?: throw SessionNotFoundException(handler)

        val handlerProtocol = connection.getSessionHandlerProtocol()
        val plugins = collectPlugins(handlerProtocol, handler)
        val factoryArgs = i.a(seed xor 0x269c659866c2L)
        val factoryMethod = i.d(-2599636676114906866L, seed)
        val clientFactory = factoryMethod.invokeUnwrapped(null, factoryArgs) as Yu

        // Read once before the bracket, so the detach step gets the value the session state held
        // at start, even if it changes later.
        val data = connection.getSessionState().u()
        val userDataKey = i.c(-2599577281073935732L, seed).get(null) as Key<String>

        // Owns the session for as long as this call stays suspended; terminating it runs the
        // detach step.
        val lifetimeDef = LifetimeDefinition()
        try {
            // bracketOrThrow runs the opening action now and registers the closing action to run
            // when lifetimeDef terminates. If createSession throws, the catch below still
            // terminates the lifetime.
            val sessionProducer: Yy = lifetimeDef.lifetime.bracketOrThrow(
                {
                    createSession(
                        userDataKey,
                        connection,
                        clientFactory,
                        state,
                        handlerProtocol,
                        handler,
                        session,
                        plugins
                    )
                },
                {
                    detachSession(clientFactory, data, userDataKey)
                },
            )

            // Captured outside withContext, so the protocol scope keeps the caller's dispatcher
            // and has the caller's job as its parent. Dispatchers.IO applies only to the call that
            // sets up that scope.
            val context = coroutineContext
            withContext(Dispatchers.IO) {
                ProtocolCoroutine(sessionProducer, context, action)
            }
            // Never returns normally. Cancellation of the caller, or a failure of the action
            // propagating through the child job, throws here and ends up in the catch. That catch
            // is the only place lifetimeDef is terminated.
            awaitCancellation()
        } catch (t: Throwable) {
            lifetimeDef.terminate()
            throw t
        }
    }

    /**
     * Publishes the session state's value in application user data under the reflectively obtained
     * key. It then asks the client factory to create the session producer, passing a callback that
     * builds the concrete session.
     */
    private fun createSession(
        userDataKey: Key<String>,
        connection: ClientConnection,
        clientFactory: Yu,
        state: T,
        handlerProtocol: IProtocol,
        handler: X,
        session: com.intellij.ide.Y.X,
        plugins: List<com.intellij.ide.Y.Y.i>
    ): Yy {
        val seed = 81753566566303L
        // Guarding with isDebugEnabled avoids decoding the message when debug logging is off.
        if (LOG.isDebugEnabled) {
            LOG.debug(decryptString(-1135983690 - -(-16681).toChar().code, -1135983690 - -(-12306).toChar().code, seed.toInt()), null)
        }
        // Set before the factory call, so code that runs during creation can already see it.
        // detachSession removes it again.
        application.putUserData(userDataKey, connection.getSessionState().u())

        val stateData = state.u()
        // The passed URL is not used; the FLS URL is taken from the connection certificate
        val productFactory: (String) -> Yy = { _ ->
            val certificateSeed = 19185839467276L
            val certificate = connection.getCertificate()
            val identifier = u.Y()
            val oidArgs = i.d()
            val oidMethod = i.d(7562073870984959032L, certificateSeed)
            val oid = oidMethod.invokeUnwrapped(identifier, oidArgs) as String
            buildSession(handlerProtocol, handler, session, plugins, CertificateSessionFactory.readFlsUrl(certificate, oid))
        }
        // The Kotlin lambda is wrapped in java.util.function.Function so the reflective call
        // receives a plain Java functional interface together with stateData.
        val createArgs = i.a(seed xor 0x5d6459dd92b7L, stateData, Function<String, Yy> { productFactory(it) })
        val createMethod = i.d(6080259451208979986L, seed)
        return createMethod.invokeUnwrapped(clientFactory, createArgs) as Yy
    }

    /**
     * Chooses between two session types. Yb is used only when handler.Y() is true and one of the
     * handler's plugin entries matches the value produced by a reflective call. Every other case
     * builds Ym, which receives the full plugin list twice.
     */
    private fun buildSession(
        handlerProtocol: IProtocol,
        handler: X,
        session: com.intellij.ide.Y.X,
        plugins: List<com.intellij.ide.Y.Y.i>,
        flsUrl: String
    ): Yy {
        val seed = 113015435143151L
        // Both callbacks capture handlerProtocol, so license checks and license pushes go to the
        // host behind this connection.
        val licenseCheck: (Project, Boolean) -> Unit = { project, checkHost ->
            ensureLicensed(handlerProtocol, project, checkHost)
        }
        val facadePush: (Project, LicensingFacade) -> Unit = { project, licensingFacade ->
            pushLicensingFacade(handlerProtocol, project, licensingFacade)
        }
        val connectionConfigDir = PathManager.getOriginalConfigDir().toFile()
        // Already completed, so consumers of the future get the default project without waiting.
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)

        if (handler.Y()) {
            // The reflective lookups run again for each plugin entry that is checked, until the
            // first match.
            val matchingPlugin = handler.i().firstOrNull { plugin ->
                val pluginValue = plugin.u()
                val target = i.c(-6624099119189107685L, seed).get(null)
                val valueArgs = i.a(seed xor 0x67df407ef880L)
                val valueMethod = i.d(-6454947921673628134L, seed)
                pluginValue == valueMethod.invokeUnwrapped(target, valueArgs) as String?
            }
            if (matchingPlugin != null) {
                return Yb(
                    session,
                    handler.E(),
                    handler.U(),
                    seed xor 0x2e5158d6568L,
                    plugins,
                    flsUrl,
                    defaultProject,
                    licenseCheck,
                    facadePush,
                    connectionConfigDir
                )
            }
        }
        return Ym(
            session,
            handler.i(),
            handler.E(),
            handler.U(),
            handler.i(),
            plugins,
            seed xor 0x64ca4d3a7570L,
            flsUrl,
            defaultProject,
            licenseCheck,
            facadePush,
            connectionConfigDir
        )
    }

    /**
     * Wraps every entry of handler.i() in order, one result per entry. Each result gets a Producer
     * that asks isPluginEnabled only when it is invoked.
     */
    private fun collectPlugins(
        handlerProtocol: IProtocol,
        handler: X
    ): List<com.intellij.ide.Y.Y.i> = buildList {
        val seed = 33573823834207L
        for (plugin in handler.i()) {
            if (LOG.isDebugEnabled) {
                LOG.debug(decryptString(64486440 - 16094, 64486440 - 9017, seed.toInt()) + plugin.i(), null)
            }
            // The plugin id is built from M() once and shared by the argument list and the
            // enabled-check Producer.
            val pluginId = PluginId.getId(plugin.M())
            val pluginArgs = i.a(
                plugin.i(),
                pluginId,
                plugin.u(),
                plugin.Y(),
                plugin.M(),
                plugin.i(),
                Producer { isPluginEnabled(handlerProtocol, pluginId) }
            )
            val pluginMethod = i.d(-1467399683855342225L, seed)
            // The reflective result is cast without a null check, so a null result or a result of
            // another type throws.
            this.add(pluginMethod.invokeUnwrapped(null, pluginArgs) as com.intellij.ide.Y.Y.i)
        }
        if (LOG.isDebugEnabled) {
            // Appends the number of collected entries to the decoded message.
            LOG.debug(decryptString(64486440 - 16096, -64486440 - -24553, seed.toInt()) + this.size, null)
        }
    }

    /**
     * Closing step of the lifetime bracket. The reflective detach call runs first; if it throws,
     * the exception propagates and the user data key stays set.
     */
    private fun detachSession(clientFactory: Yu, data: String?, userDataKey: Key<String>) {
        val seed = 15403631977730L
        val detachArgs = i.a(data, seed xor 0x6dc772a88768L)
        val detachMethod = i.d(2809198739413886384L, seed)
        detachMethod.invokeUnwrapped(clientFactory, detachArgs)
        application.removeUserData(userDataKey)
    }

    private fun ensureLicensed(
        handlerProtocol: IProtocol,
        project: Project,
        checkHost: Boolean
    ) {
        // Because of short-circuiting, the host is queried only when checkHost is true.
        // MissingLicenseHandler.handle runs when checkHost is false, or when the host's
        // licensingFacadeJson holds no value.
        if (!checkHost || !runBlockingCancellable {
                handlerProtocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson.valueOrNull != null
            }) {
            MissingLicenseHandler.handle()
        }
    }

    /**
     * Serialises the licensing facade through a reflective call on it and sets the resulting
     * string on the host's licensingFacadeJson property.
     */
    private fun pushLicensingFacade(
        handlerProtocol: IProtocol,
        project: Project,
        licensingFacade: LicensingFacade
    ) {
        val seed = 99827132189878L
        val licensingFacadeJson = handlerProtocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val jsonArgs = i.d()
        val jsonMethod = i.d(-3510301831323111164L, seed)
        val json = jsonMethod.invokeUnwrapped(licensingFacade, jsonArgs) as String
        licensingFacadeJson.set(json)
    }

    /**
     * Returns true for every plugin id; the value is produced inside runBlockingCancellable.
     */
    private fun isPluginEnabled(
        handlerProtocol: IProtocol,
        pluginId: PluginId,
    ): Boolean = runBlockingCancellable {
        true
    }

    /**
     * The slot is the low 16 bits of slotKey ^ seed ^ 0x5514. Once a slot has been decoded, later
     * calls return the cached string whatever charKey is passed.
     */
    private fun decryptString(slotKey: Int, charKey: Int, seed: Int): String {
        val slot = (slotKey xor seed xor 0x5514) and 0xffff
        if (decryptedStrings[slot] == null) {
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The shift is chosen by the low byte of the still-encoded first character. It is read
            // before the loop below changes that character.
            val shift = when (chars[0].code and 0xff) {
                0 -> 160
                1 -> 220
                2 -> 227
                3 -> 130
                4 -> 55
                5 -> 71
                6 -> 136
                7 -> 157
                8 -> 201
                9 -> 44
                10 -> 183
                11 -> 244
                12 -> 165
                13 -> 164
                14 -> 152
                15 -> 63
                16 -> 176
                17 -> 248
                18 -> 203
                19 -> 12
                20 -> 24
                21 -> 216
                22 -> 255
                23 -> 222
                24 -> 150
                25 -> 237
                26 -> 170
                27 -> 69
                28 -> 5
                29 -> 61
                30 -> 249
                31 -> 114
                32 -> 226
                33 -> 17
                34 -> 110
                35 -> 163
                36 -> 182
                37 -> 14
                38 -> 172
                39 -> 149
                40 -> 166
                41 -> 225
                42 -> 125
                43 -> 147
                44 -> 53
                45 -> 108
                46 -> 240
                47 -> 16
                48 -> 88
                49 -> 70
                50 -> 46
                51 -> 236
                52 -> 40
                53 -> 34
                54 -> 57
                55 -> 228
                56 -> 161
                57 -> 146
                58 -> 239
                59 -> 144
                60 -> 116
                61 -> 167
                62 -> 103
                63 -> 199
                64 -> 48
                65 -> 219
                66 -> 2
                67 -> 39
                68 -> 90
                69 -> 250
                70 -> 10
                71 -> 202
                72 -> 223
                73 -> 234
                74 -> 77
                75 -> 54
                76 -> 185
                77 -> 81
                78 -> 253
                79 -> 196
                80 -> 85
                81 -> 190
                82 -> 191
                83 -> 180
                84 -> 198
                85 -> 221
                86 -> 113
                87 -> 25
                88 -> 123
                89 -> 139
                90 -> 87
                91 -> 8
                92 -> 229
                93 -> 129
                94 -> 37
                95 -> 120
                96 -> 111
                97 -> 192
                98 -> 128
                99 -> 51
                100 -> 241
                101 -> 33
                102 -> 242
                103 -> 233
                104 -> 93
                105 -> 174
                106 -> 245
                107 -> 22
                108 -> 162
                109 -> 62
                110 -> 230
                111 -> 38
                112 -> 43
                113 -> 215
                114 -> 118
                115 -> 58
                116 -> 186
                117 -> 96
                118 -> 42
                119 -> 171
                120 -> 212
                121 -> 142
                122 -> 112
                123 -> 109
                124 -> 204
                125 -> 1
                126 -> 156
                127 -> 148
                128 -> 26
                129 -> 15
                130 -> 11
                131 -> 0
                132 -> 52
                133 -> 177
                134 -> 79
                135 -> 99
                136 -> 169
                137 -> 126
                138 -> 82
                139 -> 31
                140 -> 238
                141 -> 13
                142 -> 197
                143 -> 210
                144 -> 30
                145 -> 211
                146 -> 193
                147 -> 97
                148 -> 179
                149 -> 19
                150 -> 27
                151 -> 175
                152 -> 134
                153 -> 94
                154 -> 138
                155 -> 251
                156 -> 209
                157 -> 121
                158 -> 73
                159 -> 154
                160 -> 80
                161 -> 47
                162 -> 173
                163 -> 64
                164 -> 98
                165 -> 35
                166 -> 86
                167 -> 95
                168 -> 224
                169 -> 218
                170 -> 206
                171 -> 140
                172 -> 91
                173 -> 89
                174 -> 115
                175 -> 194
                176 -> 68
                177 -> 49
                178 -> 72
                179 -> 3
                180 -> 184
                181 -> 102
                182 -> 20
                183 -> 235
                184 -> 189
                185 -> 252
                186 -> 132
                187 -> 155
                188 -> 188
                189 -> 246
                190 -> 7
                191 -> 84
                192 -> 75
                193 -> 104
                194 -> 133
                195 -> 141
                196 -> 107
                197 -> 6
                198 -> 65
                199 -> 127
                200 -> 119
                201 -> 32
                202 -> 92
                203 -> 195
                204 -> 168
                205 -> 178
                206 -> 50
                207 -> 28
                208 -> 18
                209 -> 100
                210 -> 217
                211 -> 74
                212 -> 200
                213 -> 137
                214 -> 153
                215 -> 151
                216 -> 124
                217 -> 60
                218 -> 23
                219 -> 205
                220 -> 56
                221 -> 117
                222 -> 247
                223 -> 254
                224 -> 106
                225 -> 208
                226 -> 9
                227 -> 76
                228 -> 4
                229 -> 243
                230 -> 122
                231 -> 78
                232 -> 41
                233 -> 181
                234 -> 29
                235 -> 231
                236 -> 36
                237 -> 145
                238 -> 66
                239 -> 158
                240 -> 187
                241 -> 105
                242 -> 214
                243 -> 45
                244 -> 207
                245 -> 131
                246 -> 67
                247 -> 143
                248 -> 135
                249 -> 59
                250 -> 159
                251 -> 101
                252 -> 232
                253 -> 213
                254 -> 83
                else -> 21
            }
            // Two 8-bit starting keys are taken from mixed: its low byte and its second byte, each
            // minus shift and wrapped into 0..255. For example, a low byte of 10 with shift 160
            // gives -150, which becomes 106.
            val mixed = charKey xor seed
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions keep separate running keys. After each character the key is
            // rotated right by three bits within eight and XORed with the decoded character. For
            // example, key 1 rotates to 32 before that XOR.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interned and cached, so this slot is decoded only once.
            decryptedStrings[slot] = String(chars).intern()
        }
        return decryptedStrings[slot]!!
    }
}

// Calls the method and rethrows the exception raised inside it
private fun Method.invokeUnwrapped(receiver: Any?, args: Array<out Any?>): Any? =
    try {
        // The argument array is spread into varargs, so each element becomes one parameter of the
        // reflected method.
        invoke(receiver, *args)
    } catch (e: InvocationTargetException) {
        // Unwrapping lets callers see the exception thrown inside the method, for example when
        // startConnection's catch terminates the lifetime. Reflection errors such as
        // IllegalAccessException pass through as they are.
        throw e.targetException
    }

/**
 * Starts the caller's action in a new scope and returns right after launching, without waiting for
 * the action to finish.
 */
private suspend fun ProtocolCoroutine(
    sessionProducer: Yy,
    coroutineContext: CoroutineContext,
    action: suspend CoroutineScope.() -> Unit
) {
    // Job(parent) links the scope to the caller's job. Cancelling the caller cancels the action,
    // and a failing action fails this job, which cancels the caller as well.
    val protocolScope = CoroutineScope(coroutineContext + Job(coroutineContext.job))

    protocolScope.launch {
        try {
            action()
        } finally { // additional guarantee that scope will be properly closed
            // A Job created this way stays active after its child ends, and would keep the parent
            // job from completing. Cancelling it completes it.
            protocolScope.cancel()
        }
    }
}
