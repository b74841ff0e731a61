// Stands in for the host IDE platform's certificate trust information (not the real thing).
package com.intellij.ide.licensing;

/** Whether a server's certificate is trusted. */
public interface TrustInfo {
}
