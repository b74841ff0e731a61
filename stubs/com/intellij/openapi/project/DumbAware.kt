// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.project

/** Marks what may run while the IDE indexes. */
interface DumbAware
