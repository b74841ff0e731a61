/*
 * An action item drawn as a link label with an external-link arrow icon after its text; activating
 * it opens a fixed URL in the browser through BrowserUtil. The constructor derives three values
 * from a long key and passes them, with the label and icon, to the ActionItem base class. toString
 * joins a prefix, built once in the static block, with the URL.
 */
package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.util.NlsContexts;

import javax.swing.SwingConstants;

public class BrowserLinkLabel extends ActionItem {
    private final String url;

    /**
     * The XOR-masked key is split into its upper 32 bits, the byte at bits 24 to 31 and the low 24
     * bits, so the three parts cover all 64 bits with no overlap.
     */
    public BrowserLinkLabel(long key, @NlsContexts.LinkLabel String label, String url) {
        // the key is handed to the base class split into three parts
        super((int) ((key ^ 0x1650adf983a9L) >>> 32), label, (byte) ((key ^ 0x1650adf983a9L) << 32 >>> 56),
            AllIcons.Ide.External_link_arrow, (int) ((key ^ 0x1650adf983a9L) << 40 >>> 40));
        // The text goes left of the icon with no gap, so the arrow sits right after the label.
        setHorizontalTextPosition(SwingConstants.LEFT);
        setIconTextGap(0);
        this.url = url;
    }

    @Override
    public String toString() {
        return prefix + url;
    }

    @Override
    protected void runAction(long key) {
        BrowserUtil.browse(url);
    }

    private static final String prefix;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // decodes the characters in place, starting with the first one
        if (length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 58;
                    break;
                default:
                    mask = 119;
                    break;
            }
            // Each character is XORed with 112 ^ mask, and the mask repeats every seven
            // characters, so index 7 uses the same mask as index 0.
            chars[index] = (char) (chars[index] ^ (112 ^ mask));
            index++;
        } while (index < length);
        // Interning makes the prefix a shared constant string.
        prefix = new String(chars).intern();
    }
}
