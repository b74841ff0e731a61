package com.intellij.ide.consent;

/**
 * The value a consent session is showing (its consent page or a pending answer); its members are reached through the
 * lookup table only.
 */
public abstract class BaseValue {
}
