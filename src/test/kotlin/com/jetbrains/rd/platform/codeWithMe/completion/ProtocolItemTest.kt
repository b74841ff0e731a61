/*
 * Checks that tryGetProtocolItem unwraps nested LookupElementDecorator layers down to an item
 * implementing IProtocolLookupItem. It gives null when the innermost item does not implement it.
 */
package com.jetbrains.rd.platform.codeWithMe.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.jetbrains.rd.ide.completion.IProtocolLookupItem
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ProtocolItemTest {
  private class ProtocolItem : LookupElement(), IProtocolLookupItem
  private class LocalItem : LookupElement()

  @Test
  fun `finds the protocol item under decorators`() {
    val item = ProtocolItem()
    assertSame(item, tryGetProtocolItem(LookupElementDecorator(LookupElementDecorator(item))))
    assertNull(tryGetProtocolItem(LookupElementDecorator(LocalItem())))
  }
}
