// Stands in for the host platform's RPC messages (not the real thing).
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  /** A call of [method] with [args]; [meta] carries what interceptors add. */
  data class CallRequest(val method: String, val args: JsonElement, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  /** The [result] of a call, with the callee's [meta]. */
  data class CallResult(val result: JsonElement, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
