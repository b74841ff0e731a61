// Stands in for the host IDE platform's generated SSH agent protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

class SshKeyIdentity(val keyBlob: ByteArray, val comment: ByteArray) {
  operator fun component1(): ByteArray = keyBlob
  operator fun component2(): ByteArray = comment
}
