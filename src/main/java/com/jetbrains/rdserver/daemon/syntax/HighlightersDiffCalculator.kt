package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

var RangeHighlighter.textAttributesKeys by userData<Array<TextAttributesKey>?>()

// Highlighters with the same range and attributes in both iterators are skipped;
// all others are collected into the old and new lists respectively.
fun <TOld, TNew> calculateDiff(
    old: THighlighterIterator<TOld>,
    iterator: THighlighterIterator<TNew>
): Pair<List<TOld>, List<TNew>> {
    val oldHighlightersReversed = ArrayList<TOld>()
    val newHighlightersReversed = ArrayList<TNew>()

    while (true) {
        if (old.atEnd() && iterator.atEnd()) break

        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            oldHighlightersReversed.add(old.current)
            old.advance()
        }

        while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
            newHighlightersReversed.add(iterator.current)
            iterator.advance()
        }

        if (old.atEnd() || iterator.atEnd()) continue

        if (old.start == iterator.start && old.end == iterator.end && old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
            iterator.advance()
            old.advance()
        } else {
            oldHighlightersReversed.add(old.current)
            newHighlightersReversed.add(iterator.current)
            iterator.advance()
            old.advance()
        }
    }

    assert (old.atEnd() && iterator.atEnd())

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
