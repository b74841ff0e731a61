// Stands in for the host IDE platform's licence information (not the real thing).
package com.intellij.ide.licensing;

/** What a licence source tells about its licence. */
public interface LicenseInfo {
}
