// Stand-in for the host IDE platform's generated protocol model (not the real thing).
package com.jetbrains.rd.ide.model

/** Which letters of a search text must match in case. */
enum class MatchCase { NONE, ALL, FIRST_LETTER }
