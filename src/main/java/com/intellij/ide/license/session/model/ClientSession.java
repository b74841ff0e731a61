package com.intellij.ide.license.session.model;

/**
 * A client's session as the licence pages see it, carrying its current state; its members are reached through the
 * lookup table only.
 */
public interface ClientSession<S> {
}
