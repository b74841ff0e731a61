/*
 * Holds a list of repository root paths and a project id as a value sent over the rd protocol, and
 * extends ActionTimestampModel. The companion marshaller writes the path list and then the project
 * id, and its read consumes them in the same order. Equality and hashing cover both fields. The
 * print method and toString render the same two fields.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class GitAffectedRepositoriesTimestampModel (
    val rootPaths: List<String>, 
    val projectId: RdProjectId
) : ActionTimestampModel()
{
    //companion
    
    companion object : IMarshaller<GitAffectedRepositoriesTimestampModel> {
        override val _type: KClass<GitAffectedRepositoriesTimestampModel> = GitAffectedRepositoriesTimestampModel::class
        /**
         * This id must equal the one GitModel registers for this class name, or the lazy
         * marshaller lookup will not match this companion.
         */
        override val id: RdId get() = RdId(-1303603740998122514)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): GitAffectedRepositoriesTimestampModel  {
            // Reads must follow the order of write: the string list first, then the RdProjectId.
            val rootPaths = buffer.readList { buffer.readString() }
            val projectId = RdProjectId.read(ctx, buffer)
            return GitAffectedRepositoriesTimestampModel(rootPaths, projectId)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: GitAffectedRepositoriesTimestampModel)  {
            buffer.writeList(value.rootPaths) { v -> buffer.writeString(v) }
            RdProjectId.write(ctx, buffer, value.projectId)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Comparing runtime classes rather than using an `is` check means an instance of a
        // subclass never equals an instance of this class.
        if (other?.javaClass != javaClass) return false
        
        other as GitAffectedRepositoriesTimestampModel
        
        if (rootPaths != other.rootPaths) return false
        if (projectId != other.projectId) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        // The hash folds the fields in declaration order with factor 31; an empty rootPaths list
        // hashes to 1, giving 1 * 31 + projectId.hashCode().
        __r = __r * 31 + rootPaths.hashCode()
        __r = __r * 31 + projectId.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("GitAffectedRepositoriesTimestampModel (")
        printer.indent {
            print("rootPaths = "); rootPaths.print(printer); println()
            print("projectId = "); projectId.print(printer); println()
        }
        printer.print(")")
    }
    
    /**
     * Renders the same text as print, but on a single line.
     */
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
