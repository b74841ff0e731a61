package com.intellij.ide.Y.M;

/**
 * The option that the subscription tips dialog applies on closing.
 */
public class z {
}
