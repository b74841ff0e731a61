/*
 * Checks calculateDiff on iterators over plain IntRanges. With old highlighters 5..10 and new ones
 * 0..20 and 5..10, the result is a pair whose first list is empty and whose second holds only the
 * new 0..20.
 */
package com.jetbrains.rdserver.daemon.syntax

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private fun ranges(vararg ranges: IntRange) = object : THighlighterIterator<IntRange> {
    var index = 0
    override val start get() = ranges[index].first
    override val end get() = ranges[index].last
    override val textAttributesKeys = null
    override val current get() = ranges[index]
    override fun atEnd() = index >= ranges.size
    override fun advance() { index++ }
    override fun dispose() {}
  }

  @Test
  fun `a new highlighter around an unchanged one is the only change`() {
    assertEquals(emptyList<IntRange>() to listOf(0..20), calculateDiff(ranges(5..10), ranges(0..20, 5..10)))
  }
}
