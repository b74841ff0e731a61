/*
 * Contract for joining a session with a state consumer, listing participants and handling actions;
 * every method takes a numeric seed, given whole or as three parts.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.binding.Subscription;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Consumer;

interface SessionService {
  Subscription joinSession(long seed, Consumer consumer);

  Subscription joinSessionWithCallback(Consumer consumer, long seed);

  List listParticipants(long seed);

  void handleAction(long seed, ActionEvent event);

  void handleActionWithFlags(int high, ActionEvent event, byte middle, int low);
}
