// Stands in for the platform's root marshallers of the protocol (not the real thing).
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.ISerializers

/** Registers the marshallers every protocol of the IDE knows; the generated models here register their own. */
interface IMarshallersProvider {
  fun registerMarshallers(serializers: ISerializers)
}

object IdeRootMarshallersProvider : IMarshallersProvider {
  override fun registerMarshallers(serializers: ISerializers) {}
}
