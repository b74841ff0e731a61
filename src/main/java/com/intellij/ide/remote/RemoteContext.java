package com.intellij.ide.remote;

/**
 * A place in a JSON document that a read asks for.
 */
public class RemoteContext {
}
