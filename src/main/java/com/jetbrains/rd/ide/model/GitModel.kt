/*
 * Declares an rd extension that has no properties of its own. It reports its companion as the
 * serializers owner, along with a fixed serialization hash. The companion registers lazy
 * marshallers for four model classes. Each marshaller is keyed by an RdId and a fully qualified
 * class name, and is resolved through this class's class loader. Each registered id must match the
 * id returned by the companion marshaller of the named class.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.LazyCompanionMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.ExtThreadingKind
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.util.string.PrettyPrinter

class GitModel : RdExtBase() {
    //companion
    
    companion object : ISerializersOwner {
        
        override fun registerSerializersCore(serializers: ISerializers)  {
            val classLoader = javaClass.classLoader
            // The class is named as a string, so renaming or moving a model class without updating
            // this string breaks deserialization of that type.
            serializers.register(LazyCompanionMarshaller(RdId(1551106712489023492), classLoader, "com.jetbrains.rd.ide.model.GitSelectedReferenceTimestampModel", null))
            serializers.register(LazyCompanionMarshaller(RdId(9058824718300149303), classLoader, "com.jetbrains.rd.ide.model.GitSelectedRepositoryTimestampModel", null))
            serializers.register(LazyCompanionMarshaller(RdId(-1303603740998122514), classLoader, "com.jetbrains.rd.ide.model.GitAffectedRepositoriesTimestampModel", null))
            serializers.register(LazyCompanionMarshaller(RdId(5061211260832865860), classLoader, "com.jetbrains.rd.ide.model.GitRemoteModel", null))
        }
        
        
        
        
        /**
         * Constant that the extension exposes through serializationHash below.
         */
        const val serializationHash = -3710577873866006166L
        
    }
    override val serializersOwner: ISerializersOwner get() = GitModel
    override val serializationHash: Long get() = GitModel.serializationHash
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("GitModel (")
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): GitModel   {
        // A fresh instance is a complete clone because the extension carries no state.
        return GitModel()
    }
    //threading
    val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
}
