/*
 * Declares a package-private Factory implementation whose body adds no fields or methods.
 */
package com.intellij.h.G;

class SimpleFactory implements Factory {
}
