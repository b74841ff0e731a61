/*
 * Diffs two highlighter iterators in one merge pass, assuming both ascend by start offset, and
 * lists the entries unique to each side; toList drains an iterator and disposes it.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

/**
 * Attribute keys attached to a highlighter through its user data; the value may be null.
 */
var RangeHighlighter.textAttributesKeys by userData<Array<TextAttributesKey>?>()

// Highlighters with the same range and attributes in both iterators are skipped;
// all others are collected into the old and new lists respectively.
fun <TOld, TNew> calculateDiff(
    old: THighlighterIterator<TOld>,
    new: THighlighterIterator<TNew>
): Pair<List<TOld>, List<TNew>> {
    val oldHighlightersReversed = ArrayList<TOld>()
    val newHighlightersReversed = ArrayList<TNew>()

    while (true) {
        if (old.atEnd() && new.atEnd()) break

        // Old entries that start before the current new one cannot match anything later, e.g. old
        // starts 5 and 10 against new 10 reports only 5.
        while (!old.atEnd() && (new.atEnd() || old.start < new.start)) {
            oldHighlightersReversed.add(old.current)
            old.advance()
        }

        while (!new.atEnd() && (old.atEnd() || old.start > new.start)) {
            newHighlightersReversed.add(new.current)
            new.advance()
        }

        // Once one side is exhausted, the next pass drains the other side through the loops above.
        if (old.atEnd() || new.atEnd()) continue

        if (old.start == new.start && old.end == new.end && old.textAttributesKeys.contentEquals(new.textAttributesKeys)) {
            new.advance()
            old.advance()
        } else {
            oldHighlightersReversed.add(old.current)
            newHighlightersReversed.add(new.current)
            new.advance()
            old.advance()
        }
    }

    assert (old.atEnd() && new.atEnd())

    return oldHighlightersReversed to newHighlightersReversed
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
    val list = ArrayList<T>()
    try {
        while (!atEnd()) {
            list.add(current)
            advance()
        }
    } finally {
        dispose()
    }
    return list
}
