package com.intellij.ide.session.menu;

/**
 * An event of a session tree's menu.
 */
public class MenuEvent {
}
