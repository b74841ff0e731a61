package com.jetbrains.thinclient.session.certificates

import com.jetbrains.rd.platform.codeWithMe.connection.ClientWire
import java.security.cert.X509Certificate

/** What the host certified about its session, as flags. */
internal class SessionCertificateInfo(private val flags: Int) {
  fun hasFlag(flag: Int): Boolean = flags and flag != 0
}

internal object CertificateSessionFactory {
  /** The session's flags as the host sent them on the wire, and the host's certificate where the wire has one. */
  fun create(wire: ClientWire): Pair<SessionCertificateInfo, X509Certificate?> =
    SessionCertificateInfo(wire.hostFlags) to wire.serverCertificate
}
