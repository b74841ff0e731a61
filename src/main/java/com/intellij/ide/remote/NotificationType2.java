package com.intellij.ide.remote;

/**
 * The type of a licence notification.
 */
public class NotificationType2 {
}
