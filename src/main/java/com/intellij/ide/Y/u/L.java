package com.intellij.ide.Y.u;

/**
 * The subscription tips' owner and state: the panel and the dialog ask it, through hidden lookups, for the host's name,
 * the current host and whether a host is accepted.
 */
class L {
}
