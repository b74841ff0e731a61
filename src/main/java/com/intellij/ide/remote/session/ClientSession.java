package com.intellij.ide.remote.session;

import com.intellij.ide.remote.RemoteComponent;

/**
 * A client's session among a remote session's components; its members are reached through the lookup table only.
 */
public class ClientSession implements RemoteComponent {
}
