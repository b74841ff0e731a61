/*
 * Declares how a licensed session's problems are reported and worded. Handlers cover fatal, server
 * and non-fatal errors, the reconnect prompt and the disconnected dialog. Lookups return the
 * product, support, session, link and name texts. Most calls take a session host together with a
 * channel or session id.
 */
package com.intellij.ide.coroutine;

import com.intellij.ide.dialogs.ActionText;
import com.intellij.ide.remote.Callback;
import com.intellij.remote.protocol.TimeInfo;

import java.util.List;

/**
 * The messages and problem dialogs of a licensed session.
 */
public interface Messages2 {
  void handleFatalError(SessionHost host, long channelId);

  void handleServerError(long channelId, SessionHost host, Callback callback);

  /**
   * Returns a raw List, so this signature gives callers no element type.
   */
  List handleNonFatalProblems(SessionHost host, TimeInfo timeInfo, long channelId);

  /**
   * Answers with the Session that a problem turns the session into.
   */
  Session coercePortal(long channelId, SessionHost host, boolean confirmClose, boolean hasConfirmationCallback);

  boolean askToReconnect(long channelId, SessionHost host, boolean useHelpButton, boolean alternative);

  /**
   * Unlike the other calls, the channel id here is an int rather than a long.
   */
  void showDisconnectedDialog(SessionHost host, int channelId, boolean flag1, boolean flag2, byte exitCode, int debugInteger);

  String getProductMessage(SessionHost host, long sessionId, boolean hasConfirmationCallback);

  String getSupportUrl(SessionHost host, boolean flag, int i, byte b, int j);

  ActionText getDelegate(int i, byte mergeType, int j);

  String getSessionMessage(SessionHost host, long channelId);

  String getSessionNote(int i, byte b, SessionHost host, int j);

  String getSessionHint(SessionHost host, long channelId);

  String getLinkMessage(SessionHost host, String linkText, long channelId);

  String getNameMessage(String name, long channelId);
}
