package com.intellij.ide.binding;

/**
 * An event of a licence page that the survey presenter hands on to its model.
 */
public class PageEvent {
}
