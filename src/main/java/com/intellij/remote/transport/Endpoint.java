/*
 * Describes a remote address that converts to an InetSocketAddress, gives a host and reports
 * whether it is secure. It redeclares equals and hashCode, which ConnectionKey uses to compare
 * keys.
 */
package com.intellij.remote.transport;

import java.net.InetSocketAddress;

public interface Endpoint {
  InetSocketAddress toSocketAddress(long a);

  String getHost(long host);

  boolean isSecure(long id);

  @Override
  boolean equals(Object obj);

  @Override
  int hashCode();
}
