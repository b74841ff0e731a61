// Stands in for the host IDE platform's account information service (not the real thing).
package com.intellij.ui;

/** The signed-in account's information. */
public interface JBAccountInfoService {
  /** An account's data. */
  final class JBAData {
  }
}
