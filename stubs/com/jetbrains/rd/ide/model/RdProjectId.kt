// Stand-in for the host IDE platform's generated protocol model (not the real thing): the id a project has on the
// protocol, written as one int.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

data class RdProjectId(val value: Int) : IPrintable {
    companion object : IMarshaller<RdProjectId> {
        override val _type: KClass<RdProjectId> = RdProjectId::class
        override val id: RdId get() = RdId(_type.java.name.hashCode().toLong())
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdProjectId = RdProjectId(buffer.readInt())
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdProjectId) = buffer.writeInt(value.value)
    }

    override fun print(printer: PrettyPrinter) {
        printer.print("RdProjectId($value)")
    }
}
