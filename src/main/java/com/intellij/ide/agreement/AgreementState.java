package com.intellij.ide.agreement;

/**
 * The user agreement that this installation accepted.
 */
public final class AgreementState {
  private static final AgreementState INSTANCE = new AgreementState();
  private volatile Object value;

  public static AgreementState getInstance() {
    return INSTANCE;
  }

  public Object getValue() {
    return value;
  }
}
