// Stands in for the host IDE platform's status bar (not the real thing).
package com.intellij.openapi.wm

/** The status bar of an IDE frame. */
interface StatusBar
