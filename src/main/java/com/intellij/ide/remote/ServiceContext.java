package com.intellij.ide.remote;

/**
 * The context whose licence components a service proxy works with.
 */
public class ServiceContext {
}
