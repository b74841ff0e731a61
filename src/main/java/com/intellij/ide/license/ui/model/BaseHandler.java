package com.intellij.ide.license.ui.model;

/**
 * The handler behind a licence page's section; the page reaches it through its model.
 */
public interface BaseHandler {
}
