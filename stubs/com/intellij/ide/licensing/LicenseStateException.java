// Stands in for the host IDE platform's licence state error (not the real thing).
package com.intellij.ide.licensing;

/** The licence is not in a state that allows the call. */
public class LicenseStateException extends Exception {
}
