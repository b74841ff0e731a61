// Stand-in for the host IDE platform's generated protocol model (not the real thing): names one file transfer.
package com.jetbrains.rd.ide.model

import java.util.UUID

data class FileTransmissionRequest(val name: String, val uuid: UUID)
