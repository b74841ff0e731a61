package com.intellij.ide.session.remote;

/**
 * The channel through which a local licence entry asks its server.
 */
public interface RequestChannel {
}
