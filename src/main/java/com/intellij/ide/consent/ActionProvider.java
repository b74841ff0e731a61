package com.intellij.ide.consent;

import com.intellij.ide.remote.connection.Connection;

/**
 * The connection through which a licence page's actions reach the licence service.
 */
public interface ActionProvider extends Connection {
}
