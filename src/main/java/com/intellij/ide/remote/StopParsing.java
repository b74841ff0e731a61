package com.intellij.ide.remote;

/**
 * Thrown by a visitor that has what it wants, to end the parsing.
 */
public class StopParsing extends RuntimeException {
}
