package com.intellij.ide.remote.session;

/**
 * The state of a cached licence entry; its members are reached through the lookup table only.
 */
public class EntryState {
}
