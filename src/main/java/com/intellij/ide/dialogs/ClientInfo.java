package com.intellij.ide.dialogs;

/**
 * The client a licence service request is made for.
 */
public class ClientInfo {
}
