// Stands in for the host IDE platform's licence source (not the real thing).
package com.intellij.ide.licensing;

/** Where the IDE's licence comes from. */
public interface LicenseSource {
}
