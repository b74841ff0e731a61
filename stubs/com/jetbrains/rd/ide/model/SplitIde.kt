// Stand-in for the host IDE platform's generated protocol model (not the real thing): which side of a split IDE.
package com.jetbrains.rd.ide.model

enum class SplitIde { Host, Client }
