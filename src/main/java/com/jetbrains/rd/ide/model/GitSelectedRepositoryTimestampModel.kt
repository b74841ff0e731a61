/*
 * Holds a repository root path and a project id, and converts them to and from a buffer through
 * the companion marshaller. The companion's read must take the path string first and then the
 * project id, mirroring the private write. Equality and hashing cover both fields, and toString
 * reuses print in single-line mode.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class GitSelectedRepositoryTimestampModel (
  val rootPath: String,
  val projectId: RdProjectId
) : ActionTimestampModel()
{
  companion object : IMarshaller<GitSelectedRepositoryTimestampModel> {
    override val _type: KClass<GitSelectedRepositoryTimestampModel> = GitSelectedRepositoryTimestampModel::class

    override val id: RdId get() = RdId(9058824718300149303L)

    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): GitSelectedRepositoryTimestampModel  {
      val rootPath = buffer.readString()
      // The project id is decoded by RdProjectId's own marshaller right after the path string,
      // matching the order in write.
      val projectId = RdProjectId.read(ctx, buffer)
      return GitSelectedRepositoryTimestampModel(rootPath, projectId)
    }

    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: GitSelectedRepositoryTimestampModel)  {
      // Encoding is delegated to the private instance write, which owns the field order.
      value.write(ctx, buffer)
    }
  }

  private fun write(ctx: SerializationCtx, buffer: AbstractBuffer)  {
    buffer.writeString(rootPath)
    RdProjectId.write(ctx, buffer, projectId)
  }

  override fun equals(other: Any?): Boolean  {
    if (this === other) return true
    // Exact class comparison means a subclass instance is never equal.
    if (other == null || other::class != this::class) return false

    other as GitSelectedRepositoryTimestampModel

    if (rootPath != other.rootPath) return false
    if (projectId != other.projectId) return false

    return true
  }
  override fun hashCode(): Int  {
    var __r = 0
    __r = __r*31 + rootPath.hashCode()
    // Both fields are non-null, so no null branch is needed: with path hash p and id hash q, the
    // result is p*31+q.
    __r = __r*31 + projectId.hashCode()
    return __r
  }
  override fun print(printer: PrettyPrinter)  {
    printer.println("GitSelectedRepositoryTimestampModel (")
    printer.indent {
      print("rootPath = "); rootPath.print(printer); println()
      print("projectId = "); projectId.print(printer); println()
    }
    printer.print(")")
  }
  override fun toString(): String  {
    // singleLine keeps the indented print output on one line.
    val printer = PrettyPrinter().singleLine()
    print(printer)
    return printer.toString()
  }
}
