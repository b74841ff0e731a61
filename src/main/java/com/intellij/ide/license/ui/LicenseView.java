package com.intellij.ide.license.ui;

/**
 * A licence page that hands an event on to its model; each call carries the caller's key in three parts.
 */
interface LicenseView {
  void dispatchEvent(int keyHigh, byte keyMid, int keyLow);
}
