package com.intellij.host.access;

/**
 * What a session's host allows its guests.
 */
public class Capability {
}
