// Stand-in for the host IDE platform's generated protocol model (not the real thing): the base of the action timestamp
// models that the backend sends with an action update.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter

abstract class ActionTimestampModel : IPrintable {
    override fun print(printer: PrettyPrinter) {
        printer.print(javaClass.simpleName)
    }
}
