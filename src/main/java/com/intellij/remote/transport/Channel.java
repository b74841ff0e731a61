/*
 * Declares a channel that sends and receives ConnectionKey values, flushes, waits up to a timeout
 * and resolves endpoints by id.
 */
package com.intellij.remote.transport;

public interface Channel {
  void send2(long a, ConnectionKey b);
  
  ConnectionKey receive2(int a, byte b, int c) throws com.intellij.remote.transport.TimeoutException, AccessDeniedException;
  
  void flush(int a, byte b, int c);

  void waitFor2(long timeoutMillis) throws InterruptedException;

  Endpoint resolveEndpoint(long id);
}
