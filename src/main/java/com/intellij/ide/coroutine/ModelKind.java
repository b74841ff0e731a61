package com.intellij.ide.coroutine;

/**
 * The kind of model a launcher starts with.
 */
public class ModelKind {
}
