package com.intellij.ide.remote;

/**
 * Builds a shared session's link; its members are reached through the lookup table only.
 */
public class LinkBuilder {
}
