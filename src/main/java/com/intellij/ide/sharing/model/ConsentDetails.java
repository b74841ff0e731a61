package com.intellij.ide.sharing.model;

/**
 * The details of a consent state (its text); its members are reached through the lookup table only.
 */
public class ConsentDetails {
}
