package com.intellij.ide.remote;

/**
 * Visits the objects, fields and values of a JSON document as it is parsed.
 */
public interface JsonVisitor {
}
