package com.intellij.ide.coroutine.channel;

/**
 * The update channel that a licence entry belongs to.
 */
public class ChannelInfo {
}
