package com.intellij.ide.remote;

/**
 * Makes the cipher that a lease's values are sealed with.
 */
public class CipherFactory {
}
