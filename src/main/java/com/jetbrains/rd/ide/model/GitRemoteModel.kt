/*
 * Describes one git remote as a name plus four string lists: urls, pushUrls, fetchRefSpecs and
 * pushRefSpecs. The companion marshaller writes the name and then each list in field order, and
 * read rebuilds the object from the same sequence. Equality, hashing and pretty printing all walk
 * the five fields in that order. GitModel registers this marshaller by id and class name.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Being a data class still provides copy and componentN; the explicit equals and hashCode below
 * replace the generated ones.
 */
data class GitRemoteModel (
    val name: String, 
    val urls: List<String>, 
    val pushUrls: List<String>, 
    val fetchRefSpecs: List<String>, 
    val pushRefSpecs: List<String>
) : IPrintable {
    //companion
    
    companion object : IMarshaller<GitRemoteModel> {
        override val _type: KClass<GitRemoteModel> = GitRemoteModel::class
        /**
         * Must match the RdId registered for this class in GitModel.
         */
        override val id: RdId get() = RdId(5061211260832865860)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): GitRemoteModel  {
            // All four lists share one element type, so swapping two reads here would not fail; it
            // would silently place, for example, push URLs into urls. Keep this order identical to
            // write.
            val name = buffer.readString()
            val urls = buffer.readList { buffer.readString() }
            val pushUrls = buffer.readList { buffer.readString() }
            val fetchRefSpecs = buffer.readList { buffer.readString() }
            val pushRefSpecs = buffer.readList { buffer.readString() }
            return GitRemoteModel(name, urls, pushUrls, fetchRefSpecs, pushRefSpecs)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: GitRemoteModel)  {
            buffer.writeString(value.name)
            buffer.writeList(value.urls) { v -> buffer.writeString(v) }
            buffer.writeList(value.pushUrls) { v -> buffer.writeString(v) }
            buffer.writeList(value.fetchRefSpecs) { v -> buffer.writeString(v) }
            buffer.writeList(value.pushRefSpecs) { v -> buffer.writeString(v) }
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // A subclass instance is never equal to a GitRemoteModel, because the runtime classes must
        // match exactly.
        if (other?.javaClass != javaClass) return false
        
        other as GitRemoteModel
        
        if (name != other.name) return false
        if (urls != other.urls) return false
        if (pushUrls != other.pushUrls) return false
        if (fetchRefSpecs != other.fetchRefSpecs) return false
        if (pushRefSpecs != other.pushRefSpecs) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Example with an empty name (hash 0) and four empty lists (each hash 1): 0, then
        // 0*31+1=1, 1*31+1=32, 32*31+1=993, 993*31+1=30784.
        var __r = 0
        __r = __r * 31 + name.hashCode()
        __r = __r * 31 + urls.hashCode()
        __r = __r * 31 + pushUrls.hashCode()
        __r = __r * 31 + fetchRefSpecs.hashCode()
        __r = __r * 31 + pushRefSpecs.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("GitRemoteModel (")
        // Inside the indent block each field is printed on its own line as "field = value"; the
        // closing parenthesis is printed after the block ends.
        printer.indent {
            print("name = "); name.print(printer); println()
            print("urls = "); urls.print(printer); println()
            print("pushUrls = "); pushUrls.print(printer); println()
            print("fetchRefSpecs = "); fetchRefSpecs.print(printer); println()
            print("pushRefSpecs = "); pushRefSpecs.print(printer); println()
        }
        printer.print(")")
    }
}
