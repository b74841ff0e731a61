package com.intellij.ide.remote;

/**
 * The services of a licensed client, which own its session messages.
 */
public class ClientServices {
}
