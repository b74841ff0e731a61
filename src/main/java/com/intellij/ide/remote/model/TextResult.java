package com.intellij.ide.remote.model;

/**
 * The answer to a text request.
 */
public class TextResult {
}
