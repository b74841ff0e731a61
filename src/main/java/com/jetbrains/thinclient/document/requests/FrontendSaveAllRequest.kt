/*
 * Request with no payload that asks the other side of the session to save all documents.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

internal class FrontendSaveAllRequest : FrontendSimpleRequest() {
  /**
   * The return type is narrowed to RdSaveAllRequest, a covariant override of createModel.
   */
  override fun createModel(): RdSaveAllRequest = RdSaveAllRequest()

  override fun debugDescription(): String = ""
}
