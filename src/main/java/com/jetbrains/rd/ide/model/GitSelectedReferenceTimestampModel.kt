/*
 * Holds a reference's full name and an optional remote, and converts them to and from a buffer
 * through the companion marshaller. The companion's read takes the fields in the same order that
 * the private write puts them: the string first, then the nullable remote. The two must stay in
 * step. Equality and hashing use both fields, and toString gives the pretty-printed form on a
 * single line.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class GitSelectedReferenceTimestampModel (
  val fullName: String,
  val remote: GitRemoteModel?
) : ActionTimestampModel()
{
  companion object : IMarshaller<GitSelectedReferenceTimestampModel> {
    override val _type: KClass<GitSelectedReferenceTimestampModel> = GitSelectedReferenceTimestampModel::class

    /**
     * A fixed constant is built anew on each access, so every read of id yields an equal value for
     * this type.
     */
    override val id: RdId get() = RdId(1551106712489023492L)

    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): GitSelectedReferenceTimestampModel  {
      val fullName = buffer.readString()
      // This pairs with writeNullable in write, and an absent remote reads back as null.
      val remote = buffer.readNullable { GitRemoteModel.read(ctx, buffer) }
      return GitSelectedReferenceTimestampModel(fullName, remote)
    }

    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: GitSelectedReferenceTimestampModel)  {
      // Encoding is delegated to the private instance write, which owns the field order.
      value.write(ctx, buffer)
    }
  }

  private fun write(ctx: SerializationCtx, buffer: AbstractBuffer)  {
    buffer.writeString(fullName)
    buffer.writeNullable(remote) { GitRemoteModel.write(ctx, buffer, it) }
  }

  override fun equals(other: Any?): Boolean  {
    if (this === other) return true
    // Runtime classes are compared exactly, so an instance of any other class, subclass included,
    // is never equal even with matching fields.
    if (other == null || other::class != this::class) return false

    other as GitSelectedReferenceTimestampModel

    if (fullName != other.fullName) return false
    if (remote != other.remote) return false

    return true
  }
  override fun hashCode(): Int  {
    var __r = 0
    __r = __r*31 + fullName.hashCode()
    // A null remote adds 0, so a fullName hash of h gives h*31+0 = 31h.
    __r = __r*31 + if (remote != null) remote.hashCode() else 0
    return __r
  }
  override fun print(printer: PrettyPrinter)  {
    printer.println("GitSelectedReferenceTimestampModel (")
    printer.indent {
      print("fullName = "); fullName.print(printer); println()
      print("remote = "); remote.print(printer); println()
    }
    printer.print(")")
  }
  override fun toString(): String  {
    // singleLine keeps the indented output of print on one line.
    val printer = PrettyPrinter().singleLine()
    print(printer)
    return printer.toString()
  }
}
