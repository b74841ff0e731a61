package com.intellij.ide.remote;

/**
 * A licence that the licence server handed out.
 */
public class ServerLicense {
}
