// Stands in for the host IDE platform's port forwarding API (not the real thing). Java, as the platform's is:
// Kotlin callers read its ports as the property `ports`.
package com.jetbrains.rd.platform.codeWithMe.portForwarding;

import java.util.List;

public interface PortForwardingManager {
  boolean isPortForwardingEnabled();

  boolean removePort(ForwardedPort port);

  List<ForwardedPort> getPorts(String label);

  List<ForwardedPort> getPorts();

  /** @deprecated Use getPorts() */
  @Deprecated
  List<ForwardedPort> getPorts(int hostPortNumber);
}
