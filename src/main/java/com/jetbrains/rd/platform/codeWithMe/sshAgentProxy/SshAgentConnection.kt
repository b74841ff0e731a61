package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity

// The "remote" SSH agent that forwarded requests are answered by
interface SshAgentConnection {
  fun requestIdentities(): List<SshKeyIdentity>

  fun sign(request: SignRequestArg): SignRequestResult
}
