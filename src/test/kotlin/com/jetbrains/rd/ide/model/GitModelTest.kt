/*
 * Checks that git extension models survive a polymorphic write and read once GitModel has
 * registered its serializers. Both values are written into one buffer, the buffer is rewound, and
 * they are read back in the same order. Each read chooses its type from what was written with the
 * value.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.UnsafeBuffer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GitModelTest {
    @Test
    fun `models registered by the git extension travel by their ids`() {
        val serializers = Serializers().also { it.registerSerializersOwnerOnce(GitModel) }
        val ctx = SerializationCtx(serializers, emptyMap())
        val remote = GitRemoteModel("origin", listOf("u1", "u2"), emptyList(), listOf("+refs/heads/*"), emptyList())
        val selected = GitSelectedRepositoryTimestampModel("/repo", RdProjectId(7))
        val buffer = UnsafeBuffer(ByteArray(256))
        serializers.writePolymorphic(ctx, buffer, remote)
        serializers.writePolymorphic(ctx, buffer, selected)
        buffer.rewind()
        // The reads must follow the write order, since both values share one buffer position.
        assertEquals(remote, serializers.readPolymorphic<Any>(ctx, buffer, null))
        assertEquals(selected, serializers.readPolymorphic<Any>(ctx, buffer, null))
    }
}
