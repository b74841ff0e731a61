package com.intellij.ide.binding;

/**
 * Describes a node of a session tree.
 */
public class NodeDescriptor {
}
