package com.intellij.ide.remote;

/**
 * A part of a remote session that the session lists among its components.
 */
public interface RemoteComponent {
}
