// Stand-in for a newer rd-framework enum (the served rd-framework 2023.2 lacks it; not the real thing): on which
// threads a protocol extension may be used.
package com.jetbrains.rd.framework.base

enum class ExtThreadingKind { Default, AllowBackgroundCreation }
