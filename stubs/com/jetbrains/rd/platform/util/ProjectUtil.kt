// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

/** The project the data context is in. */
val DataContext.project: Project? get() = CommonDataKeys.PROJECT.getData(this)
