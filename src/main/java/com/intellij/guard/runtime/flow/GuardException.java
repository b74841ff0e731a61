package com.intellij.guard.runtime.flow;

/**
 * A flow guard stopped the method it guards.
 */
public class GuardException extends RuntimeException {
}
