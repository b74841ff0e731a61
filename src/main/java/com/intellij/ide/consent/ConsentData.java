package com.intellij.ide.consent;

/**
 * The consent that a remote session asks the user for; its members are reached through the lookup table only.
 */
public class ConsentData {
}
