// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide.projectView.impl

/** One view of the project tree (project files, packages, ...). */
abstract class AbstractProjectViewPane
