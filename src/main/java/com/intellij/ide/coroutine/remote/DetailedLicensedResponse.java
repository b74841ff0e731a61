package com.intellij.ide.coroutine.remote;

import com.intellij.ide.remote.LicensedResponse;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/**
 * A licensed response that carries its licence's details; the account reader takes the licence kind from it.
 */
public abstract class DetailedLicensedResponse extends LicensedResponse {
  protected DetailedLicensedResponse(String name, String version, EncodedAsset asset, long seen, License license) {
    super(name, version, asset, seen, license);
  }
}
