// Stands in for the host platform's RPC client hooks (not the real thing).
package fleet.rpc.client

import fleet.rpc.core.RpcMessage

/** Sees each outgoing call request and each call result of the RPC client. */
interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest

  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult)
}

class RpcCausalityTimeout(message: String, cause: Throwable) : RuntimeException(message, cause)
