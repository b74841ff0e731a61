package com.intellij.h.G;

/**
 * The factory type that {@link SimpleFactory} implements.
 */
interface Factory {
}
