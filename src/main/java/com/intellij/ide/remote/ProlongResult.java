package com.intellij.ide.remote;

/**
 * How a ticket's prolongation ended.
 */
public class ProlongResult {
}
