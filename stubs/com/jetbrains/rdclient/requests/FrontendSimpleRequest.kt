// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdRequest

/** A request whose whole content is the model it sends. */
abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest
  abstract fun debugDescription(): String
}
