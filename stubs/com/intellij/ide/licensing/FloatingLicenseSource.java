// Stands in for the host IDE platform's floating licence source (not the real thing).
package com.intellij.ide.licensing;

/** A licence source that takes tickets from a floating licence server. */
public interface FloatingLicenseSource extends LicenseSource {
}
