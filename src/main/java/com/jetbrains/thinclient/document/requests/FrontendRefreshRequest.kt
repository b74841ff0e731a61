/*
 * Request with no payload that asks the other side of the session to run a refresh.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

internal class FrontendRefreshRequest : FrontendSimpleRequest() {
  /**
   * Each call builds a new RdRefreshRequest model, typed as a plain RdRequest.
   */
  override fun createModel(): RdRequest = RdRefreshRequest()

  override fun debugDescription(): String = ""
}
