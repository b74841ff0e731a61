// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide

/** A view that can show and select a file ("Select In..."). */
interface SelectInTarget
