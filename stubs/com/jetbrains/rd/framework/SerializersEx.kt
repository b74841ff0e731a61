// Stands in for a newer rd-framework constructor the served one lacks (not the real thing).
package com.jetbrains.rd.framework

import com.jetbrains.rd.protocol.IMarshallersProvider

/** Serializers with the marshallers of [provider] registered. */
fun Serializers(provider: IMarshallersProvider): Serializers = Serializers().also { provider.registerMarshallers(it) }
