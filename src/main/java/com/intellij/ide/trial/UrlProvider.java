package com.intellij.ide.trial;

/**
 * The addresses of the trial survey's pages.
 */
public class UrlProvider {
}
