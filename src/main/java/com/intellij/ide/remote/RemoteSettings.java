package com.intellij.ide.remote;

/**
 * A remote session's settings; its members are reached through the lookup table only.
 */
public class RemoteSettings {
}
