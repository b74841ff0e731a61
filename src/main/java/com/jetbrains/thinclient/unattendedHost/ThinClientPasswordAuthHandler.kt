package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.platform.codeWithMe.connection.wire.PasswordAuthHandler

/** Answers the host's password question with the key the client connects with. */
internal class ThinClientPasswordAuthHandler(private val authKey: String) : PasswordAuthHandler {
  override fun password(): String = authKey
}
