// Stands in for the terminal emulator library's connector interface (not the real library).
package com.jediterm.terminal;

import com.jediterm.core.util.TermSize;

import java.io.IOException;

/** The link between a terminal and the process it shows. */
public interface TtyConnector {
  int read(char[] buf, int offset, int length) throws IOException;
  void write(byte[] bytes) throws IOException;
  void write(String string) throws IOException;
  boolean isConnected();
  int waitFor() throws InterruptedException;
  boolean ready() throws IOException;
  String getName();
  void close();
  void resize(TermSize termSize);
}
