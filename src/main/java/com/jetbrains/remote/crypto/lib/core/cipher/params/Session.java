package com.jetbrains.remote.crypto.lib.core.cipher.params;

import com.jetbrains.remote.crypto.lib.core.cipher.Channel;

/**
 * A cipher's key parameters, bound as a channel.
 */
public interface Session extends Channel {
}
