package com.jetbrains.hash;

/**
 * The base of the licence server's RPC clients.
 */
public class RpcClientBase {
}
