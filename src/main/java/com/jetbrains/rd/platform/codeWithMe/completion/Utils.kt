/*
 * Finds the protocol lookup item behind a completion element by peeling off any layers of
 * decorator wrapping.
 */
package com.jetbrains.rd.platform.codeWithMe.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.jetbrains.rd.ide.completion.IProtocolLookupItem

fun tryGetProtocolItem(item : LookupElement?) : IProtocolLookupItem? {
    if (item is IProtocolLookupItem) return item
    var nested = item
    // Stops at the first non-decorator, so a null item or plain element ends here and yields null.
    while (nested is LookupElementDecorator<*>) {
        nested = nested.delegate
        if (nested is IProtocolLookupItem) return nested
    }

    return null
}
