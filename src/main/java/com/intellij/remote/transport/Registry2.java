/*
 * Lists, looks up and opens channels by long id. Lookup and open may throw ChannelException.
 */
package com.intellij.remote.transport;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Registry2 {
  public abstract @NotNull List listChannels(long id);
  
  Channel lookupChannel(long id) throws ChannelException;
  
  Channel openChannel(long id) throws ChannelException;
}
