package com.intellij.ide.license.settings.binding;

/**
 * The sharing option chosen on the access settings page.
 */
public interface SharingOption {
}
