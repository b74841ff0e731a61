package com.intellij.remote.session;

/**
 * A session that the transport's listener subscribes and hands to its handlers.
 */
public interface Session {
}
