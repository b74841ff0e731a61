package com.intellij.ide.license.ui.binding;

/**
 * The client session a licence agreement page shows; the page reaches its state through the model.
 */
public interface ClientSession {
}
