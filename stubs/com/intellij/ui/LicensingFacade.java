// Stands in for the host IDE platform's licence facade (not the real thing): it holds no licence, so
// nothing here is licensed.
package com.intellij.ui;

public class LicensingFacade {
}
