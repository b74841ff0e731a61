/*
 * Declares subscribing handlers or sessions under a long selector, publishing a ConnectionKey,
 * checking the connection by an int, byte, int triple, and unsubscribing.
 */
package com.intellij.remote.transport;

import com.intellij.remote.session.Session;

public interface Listener {
  void subscribe(long selector, Handler handler) throws ChannelException, ServerBusyException;

  void subscribeSession(long selector, Session session) throws ConnectionClosedException;

  void publish(ConnectionKey a, long b) throws Exception;
  
  boolean isConnected(int a, byte b, int c);
  
  void unsubscribe(long selector);
}
