/*
 * Shows a warning header on backend tool windows whose extractor mode is unsupported, but only
 * while the project has followers. The constructor wires three listeners: a tool-window-shown
 * subscription for windows opened later, a followers-list listener that adds or removes headers
 * across all windows when followers appear or disappear, and a session-disabled handler that
 * clears the closed-by-user marks. The headers are placed by addNotification and taken away by
 * removeNotification, which both act on the window's InternalDecoratorImpl. A Boolean client
 * property on that decorator records that the user closed the header, so it is not added back.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.util.messages.MessageBusConnection
import com.intellij.util.ui.JBUI
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.CodeWithMePluginBundle

/**
 * Has no public methods; all its work is done by listeners registered in init, so creating the
 * instance is what starts the tracking.
 */
class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
    companion object {
        // Per-position XOR keys used when unpacking the packed string table
        private val PACK_KEYS = intArrayOf(64, 10, 91, 118, 51, 120, 87)

        // Substitution table selected by the first char of an encoded string
        private val SHIFTS = intArrayOf(
            212, 73, 125, 150, 190, 141, 0, 25, 143, 6, 29, 15, 26, 159, 194, 114,
            24, 8, 127, 197, 235, 59, 250, 100, 4, 175, 86, 21, 132, 211, 89, 245,
            78, 12, 140, 224, 39, 85, 146, 215, 255, 206, 246, 166, 46, 16, 254, 239,
            181, 72, 54, 220, 252, 30, 19, 94, 201, 123, 202, 142, 80, 84, 233, 156,
            98, 38, 147, 20, 99, 210, 11, 183, 135, 69, 185, 139, 87, 188, 71, 200,
            48, 137, 234, 223, 238, 133, 242, 167, 208, 44, 240, 164, 195, 104, 22, 148,
            230, 122, 193, 1, 37, 34, 91, 40, 157, 131, 52, 53, 136, 225, 126, 161,
            42, 57, 70, 58, 129, 76, 18, 203, 36, 253, 23, 117, 227, 218, 45, 62,
            27, 108, 144, 222, 171, 65, 128, 249, 66, 2, 237, 243, 165, 74, 170, 213,
            56, 207, 236, 51, 41, 50, 13, 109, 205, 35, 214, 149, 124, 169, 96, 68,
            173, 232, 209, 247, 217, 63, 95, 110, 244, 134, 116, 32, 88, 93, 79, 221,
            152, 67, 231, 49, 219, 83, 178, 118, 192, 43, 75, 105, 28, 251, 102, 226,
            196, 176, 180, 9, 153, 115, 81, 7, 106, 103, 31, 107, 198, 121, 64, 179,
            228, 229, 248, 77, 154, 184, 33, 138, 14, 216, 163, 191, 172, 155, 189, 199,
            158, 61, 82, 92, 162, 186, 60, 17, 111, 5, 113, 177, 168, 55, 182, 120,
            112, 151, 3, 119, 187, 10, 204, 101, 97, 90, 145, 241, 47, 130, 160, 174
        )

        /**
         * Fills the string table in two passes, where the index returned by the first pass is the
         * slot where the second one begins writing.
         */
        private val encodedStrings = arrayOfNulls<String>(7).also { table ->
            val next = unpackStrings("", 7, 3, table, 0)
            unpackStrings("", 30, 52, table, next)
        }

        /**
         * Cache of decoded results, indexed by the same slot as encodedStrings, so each slot is
         * decoded at most once.
         */
        private val decodedStrings = arrayOfNulls<String>(7)

        /**
         * Client property put on a tool window decorator after the user closes the warning header;
         * addNotification checks it, and the session-end handler removes it.
         */
        val KEY: Key<Boolean> = Key.create(decodeString(-586145040 + 32698, -586145040 + 38885, 82518620551563L.toInt()))

        // Splits a packed literal into length-prefixed segments and unmasks each one
        private fun unpackStrings(packed: String, firstLength: Int, passKey: Int, into: Array<String?>, start: Int): Int {
            var index = start
            var offset = 0
            var length = firstLength
            while (packed.isNotEmpty()) {
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (j in chars.indices) {
                    // Each character is XORed with passKey combined with a key chosen by its
                    // position within the segment, cycling through PACK_KEYS every 7 characters.
                    chars[j] = (chars[j].code xor (passKey xor PACK_KEYS[j % 7])).toChar()
                }
                into[index++] = String(chars).intern()
                offset += length
                if (offset >= packed.length) return index
                // After a segment, the next character holds the length of the following segment;
                // for example, a char with code 5 means the next 5 characters form one string.
                length = packed[offset].code
                offset++
            }
            return index
        }

        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // The slot comes from combining id and key, masked to 16 bits, and must fall inside
            // the 7-entry tables or the array access throws.
            val slot = (id xor key xor 0x1b24) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = (encodedStrings[slot] ?: return "").toCharArray()
            // The low byte of the first encoded character selects the shift, which is taken off
            // both starting keys.
            val shift = SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor key
            // The low byte of seed xor key seeds even positions and the next byte seeds odd ones,
            // wrapped into 0..255; for example, a low byte of 10 with shift 20 gives -10, then
            // 246.
            var even = (mixed and 0xff) - shift
            if (even < 0) even += 256
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) odd += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each
                    // output depends on all earlier chars at the same parity.
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decodedStrings[slot] = result
            return result
        }
    }

    init {
        val connection: MessageBusConnection = project.messageBus.connect()
        // A project session for the local client must exist here; otherwise the !! throws and the
        // tracker is never created.
        val session: ClientProjectSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
        connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
            override fun toolWindowShown(toolWindow: ToolWindow) {
                // Windows shown while nobody follows get no header; the followers listener adds
                // headers later if followers arrive.
                if (!hasFollowers()) return
                val mode: ToolWindowExtractorMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
                if (mode.isUnsupported) addNotification(toolWindow)
            }
        })

        // Tracks whether headers are currently meant to be shown, so the list listener acts only
        // when followers go from none to some or from some to none, not on every list event.
        var isShown = false
        UserManager.getInstance(project).followers.advise(project.lifetime) { _: IViewableList.Event<RdUserModel> ->
            val hasFollowers = hasFollowers()
            if (hasFollowers && !isShown) {
                isShown = true
                val toolWindowManager = ToolWindowManager.getInstance(project)
                for (identifier in toolWindowManager.toolWindowIds) {
                    val window = toolWindowManager.getToolWindow(identifier) ?: continue
                    val mode: ToolWindowExtractorMode = BackendToolWindowModeProvider.getBackendToolWindowMode(identifier, session)
                    if (mode.isUnsupported) addNotification(window)
                }
            }
            else if (!hasFollowers && isShown) {
                isShown = false
                val toolWindowManager = ToolWindowManager.getInstance(project)
                for (identifier in toolWindowManager.toolWindowIds) {
                    removeNotification(toolWindowManager.getToolWindow(identifier) ?: continue)
                }
            }
        }

        // Forget which notifications were closed once the session ends
        UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) { _: Lifetime ->
            val toolWindowManager = ToolWindowManager.getInstance(project)
            for (identifier in toolWindowManager.toolWindowIds) {
                val window = toolWindowManager.getToolWindow(identifier) ?: continue
                // Windows whose content was never created have no decorator state to clear.
                if (window.contentManagerIfCreated == null) continue
                val internalDecoratorImpl = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
                ClientProperty.remove(internalDecoratorImpl, KEY)
            }
        }
    }

    /**
     * Read anew each time, so both listeners see the current followers list.
     */
    private fun hasFollowers() = UserManager.getInstance(project).followers.isNotEmpty()

    private fun addNotification(window: ToolWindow) {
        // Windows whose content manager is not yet created are skipped; for them the header is
        // added when toolWindowShown fires.
        if (window.contentManagerIfCreated == null) return
        val internalDecoratorImpl = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

        if (ClientProperty.get(internalDecoratorImpl, KEY) == true) return   // Don't add the notification back if user closed it.

        // An existing header is never replaced, and calling this again on a window that already
        // shows our header changes nothing.
        if (internalDecoratorImpl.headerComponent == null) {
            internalDecoratorImpl.headerComponent = MyNotification().also {
                it.setText(CodeWithMePluginBundle.message(decodeString(-1699715760 - 42970, 1699715760 + 28024, 117233727546960L.toInt())))
                it.toolTipText = CodeWithMePluginBundle.message(decodeString(-1699715760 - 42969, -1699715760 - 50155, 117233727546960L.toInt()))
                it.setCloseAction {
                    // The header may have been removed or replaced before the close runs; the mark
                    // is then not set and the current header is left alone.
                    if (internalDecoratorImpl.headerComponent !is MyNotification) return@setCloseAction
                    ClientProperty.put(internalDecoratorImpl, KEY, true)
                    internalDecoratorImpl.headerComponent = null
                }
            }
        }
    }

    private fun removeNotification(window: ToolWindow) {
        if (window.contentManagerIfCreated == null) return
        val internalDecoratorImpl = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

        // Checking the type keeps headers installed by other code intact.
        if (internalDecoratorImpl.headerComponent !is MyNotification) return

        internalDecoratorImpl.headerComponent = null
    }

    /**
     * A separate subclass so the close action and removeNotification can tell this header apart
     * from others by type; it uses the theme's warning background color.
     */
    private class MyNotification: EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())

}
