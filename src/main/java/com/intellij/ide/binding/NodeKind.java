package com.intellij.ide.binding;

/**
 * The kind of a session tree's node.
 */
public class NodeKind {
}
