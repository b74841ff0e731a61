package com.jetbrains.remote.crypto.lib.core.cipher;

/**
 * What a cipher is bound to: its key parameters ({@code params.Session}) or an endpoint that holds them.
 */
public interface Channel {
}
