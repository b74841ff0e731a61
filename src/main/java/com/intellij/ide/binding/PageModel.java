package com.intellij.ide.binding;

/**
 * The model of a licence page, an entry of its list.
 */
public class PageModel implements ListEntry {
}
