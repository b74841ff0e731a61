// Stands in for the host IDE platform's splash screen (not the real thing): this stand-in shows no splash, so there is
// none to hide.
package com.intellij.platform.ide.bootstrap

fun hideSplash() {
}
