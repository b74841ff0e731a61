package com.intellij.ide.session.ui;

/**
 * The key of a session tree's item, under which its model is kept.
 */
public class ItemKey {
}
