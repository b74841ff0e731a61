// Stand-in for a newer rd-framework class (the served rd-framework 2023.2 lacks it; not the real thing): a marshaller
// registered under an id that loads the named class on first use and hands on to its companion marshaller.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

class LazyCompanionMarshaller<T : Any>(
    override val id: RdId,
    private val classLoader: ClassLoader,
    private val fqn: String,
    @Suppress("unused") private val rdKclass: String?,
) : IMarshaller<T> {
    @Suppress("UNCHECKED_CAST")
    private val marshaller: IMarshaller<T> by lazy {
        Class.forName(fqn, true, classLoader).getField("Companion").get(null) as IMarshaller<T>
    }

    override val _type: KClass<*> get() = marshaller._type
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T = marshaller.read(ctx, buffer)
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = marshaller.write(ctx, buffer, value)
}
