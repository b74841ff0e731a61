package com.jetbrains.thinclient.comms

/** Tells the user how making the connection goes. */
internal class ConnectionProgressWindow {
  @Volatile
  var text: String = ""
}
