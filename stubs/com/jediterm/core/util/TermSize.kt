// Stands in for the terminal emulator library's size type (not the real library).
package com.jediterm.core.util

data class TermSize(val columns: Int, val rows: Int)
