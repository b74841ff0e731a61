// Stands in for the host IDE platform's generated SSH agent protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo = SshRequesterProcessInfo.UNKNOWN,
)
