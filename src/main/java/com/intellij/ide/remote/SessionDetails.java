package com.intellij.ide.remote;

/**
 * The details of a session: what its host allows.
 */
public class SessionDetails {
}
