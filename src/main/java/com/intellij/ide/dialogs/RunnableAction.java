/*
 * An ActionItem that runs a stored Runnable when triggered. It hands its three key parts to the
 * superclass after joining and re-keying them.
 */
package com.intellij.ide.dialogs;

import javax.swing.Icon;

class RunnableAction extends ActionItem {
  final Runnable action;

  RunnableAction(String title, int keyHigh, Icon icon, Runnable action, byte keyMid, int keyLow) {
    super((int)(superKey(keyHigh, keyMid, keyLow) >>> 32), title, (byte)(int)((superKey(keyHigh, keyMid, keyLow) << 32) >>> 56), icon, (int)((superKey(keyHigh, keyMid, keyLow) << 40) >>> 40));
    this.action = action;
  }

  // joins the three key parts and re-keys them for the super constructor
  private static long superKey(int keyHigh, byte keyMid, int keyLow) {
    // keyHigh fills the top 32 bits, keyMid bits 31..24, and the low 24 bits of keyLow the rest.
    // The super call splits the XORed value back along the same boundaries.
    return (((long)keyHigh << 32) | (((long)keyMid << 56) >>> 32) | (((long)keyLow << 40) >>> 40)) ^ 0x18A6C93DDBD4L;
  }

  @Override
  protected void runAction(long payload) {
    action.run();
  }
}
