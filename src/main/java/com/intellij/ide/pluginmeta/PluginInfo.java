package com.intellij.ide.pluginmeta;

/**
 * A plug-in that a client session is launched with.
 */
public class PluginInfo {
}
