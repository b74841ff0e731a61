package com.jetbrains.remote.crypto.lib.core.cipher.params;

import com.jetbrains.remote.crypto.lib.core.cipher.Channel;

/**
 * A channel that holds a cipher's key parameters and its source of randomness.
 */
public interface Endpoint extends Channel {
}
