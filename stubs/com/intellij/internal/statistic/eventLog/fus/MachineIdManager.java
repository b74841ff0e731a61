// Stands in for the host IDE platform's machine id source (not the real thing).
package com.intellij.internal.statistic.eventLog.fus;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

/** An id of this machine that does not show it: a hash of the host and user names and the caller's salt. */
public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  public String getAnonymizedMachineId(String salt) {
    try {
      String machine = InetAddress.getLocalHost().getHostName() + "/" + System.getProperty("user.name");
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      return HexFormat.of().formatHex(digest.digest((salt + machine).getBytes(StandardCharsets.UTF_8)));
    }
    catch (Exception e) {
      return null;
    }
  }
}
