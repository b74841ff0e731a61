package com.jetbrains.hash;

/**
 * Makes the protocol that a signed reply is checked with.
 */
public interface ProtocolFactory {
}
