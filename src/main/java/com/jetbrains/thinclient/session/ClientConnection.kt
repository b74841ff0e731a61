package com.jetbrains.thinclient.session

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.connection.ClientWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.certificates.SessionCertificateInfo
import java.security.cert.X509Certificate

/** A connection of this client to a host: its protocol, wire and what the host told about itself. */
internal class ClientConnection(
  val lifetime: Lifetime,
  val protocol: IProtocol,
  val extListenerManager: ThinClientProtocolExtListenerManager,
  val connectionState: ConnectionState,
  val authServerCertificate: X509Certificate?,
  val infoFromCertificate: SessionCertificateInfo,
  val wire: ClientWire,
  val pingTracker: ProtocolPingTracker,
)
