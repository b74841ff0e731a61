package com.intellij.ide.consent;

/**
 * The model behind a consent page; its members are reached through the lookup table only.
 */
public class ConsentModel {
}
