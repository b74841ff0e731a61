package com.intellij.ide.coroutine;

/**
 * The application-level service that the licence client's caches and ticket client work for.
 */
public interface ApplicationService {
  String getSetting(int keyHigh, byte keyByte, int keyLow);
}
