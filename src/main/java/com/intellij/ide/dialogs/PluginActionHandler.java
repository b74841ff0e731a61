/*
 * A Swing action whose name comes from a CodeWithMeFlags message lookup, using a masked plugin id
 * and a label built once in the static block. Performing the action hands control to the confirm
 * dialog's performAction.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.coroutine.CodeWithMeFlags;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PluginActionHandler extends AbstractAction {
    private final ConfirmDialog confirmDialog;

    private final static String label;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // decodes the characters in place, starting with the first one
        if (length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 26;
                    break;
                case 3:
                    mask = 91;
                    break;
                case 4:
                    mask = 105;
                    break;
                case 5:
                    mask = 122;
                    break;
                default:
                    mask = 88;
                    break;
            }
            // Each character is XORed with 1 ^ mask, and the mask repeats every seven characters
            // by index.
            chars[index] = (char) (chars[index] ^ (1 ^ mask));
            index++;
        } while (index < length);
        label = new String(chars).intern();
    }

    PluginActionHandler(ConfirmDialog dialog, long pluginId) {
        // The plugin id is XORed with a constant before the lookup. The result becomes the
        // action's name through AbstractAction's constructor.
        super(CodeWithMeFlags.message(pluginId ^ 0x56e65046c6f0L, label));
        this.confirmDialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event itself is not used; the dialog decides what happens.
        confirmDialog.performAction();
    }
}
