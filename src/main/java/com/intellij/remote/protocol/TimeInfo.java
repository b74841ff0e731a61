/*
 * Declares queries on time-related values, keyed either by a long id or by an int, byte, int
 * triple. They return text, dates, counts or flags, and describe may return null.
 */
package com.intellij.remote.protocol;

import com.intellij.openapi.util.NlsContexts;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public interface TimeInfo {
  String formatTime(long id);

  boolean isExpired(long id);

  @Nullable Date findDate(int a, byte b, int c);

  String formatDuration(long id);

  boolean isValid(long id);

  boolean isActive(long id);

  boolean isAllowed(int a, byte b, int c);

  boolean checkRange(int a, byte b, int c);

  boolean isPending(long id);

  boolean isStale(long id);

  int countItems(long id);

  Date parseDate(long id);

  @Nullable
  @NlsContexts.Label String describe(long id);
}
