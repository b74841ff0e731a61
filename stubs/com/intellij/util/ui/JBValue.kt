// Stands in for the host IDE platform's scaled UI value (not the real thing): scale factor 1.
package com.intellij.util.ui

class JBValue(val float: Float)
