package com.intellij.ide.consent;

import com.intellij.ide.dialogs.ConnectionStatus;
import com.jetbrains.hash.ConsentRecord;

import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The consent side of a remote session: asks for the user's consent, keeps the consent page's state and tells its
 * handlers of each change. Each call carries the caller's key.
 */
public interface ConsentProxy extends ActionProvider {
  @NotNull CompletableFuture callAsync(long key);

  void syncState(int key, byte mode, int channel, ConsentRecord context);

  void startSession(boolean modal, @Nullable long id, @Nullable String label);

  void notifyListeners(long key);

  ConnectionState currentRoot(long key);

  @NotNull ConnectionStatus getConnection(long key);

  void sendMessage(Event event, long key);

  void enqueueEvent(long key, Event event);

  void registerHandler(long key, EventHandler handler);

  void removeHandler(long key, EventHandler handler);
}
