/*
 * Holds what a licence page handler works with: the session host, dialog owner and action provider
 * passed in, and a ModelBinding built over the given context for its values. Both setters publish
 * into that model and ignore their key and number arguments, and getClientSession reads back under
 * the same key object.
 */
package com.intellij.ide.binding;

import com.intellij.ide.consent.ActionProvider;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.statistics.events.ActionItem;

/**
 * The base of the licence pages' handlers: the session they work for and the model that holds their values.
 */
public abstract class AbstractActionHandler {
  protected final SessionHost sessionHost;
  protected final DialogOwner dialogOwner;
  protected final ActionProvider actionProvider;
  protected final ModelBinding model;

  protected AbstractActionHandler(SessionHost sessionHost, DialogOwner dialogOwner, ActionProvider actionProvider,
                                  ActionContext context, long key) {
    this.sessionHost = sessionHost;
    this.dialogOwner = dialogOwner;
    this.actionProvider = actionProvider;
    this.model = new ModelBinding(context);
  }

  protected <T> void setProperty(long key, BannerCloseHandler<T> property, T value) {
    model.publish(property, value);
  }

  protected <T> void updateProperty(BannerCloseHandler<T> property, T value, int high, byte middle, int low) {
    model.publish(property, value);
  }

  protected <T> T getClientSession(int high, byte middle, int low, BannerCloseHandler<T> key) {
    // The cast is unchecked, so a value of another type under this key fails only where the caller
    // uses it as T.
    return (T) model.readValue(key);
  }

  /** Usage events are collected nowhere here. */
  protected void reportAction(int high, byte middle, ActionItem action, int low) {
  }
}
