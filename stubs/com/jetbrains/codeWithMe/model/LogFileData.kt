// Stand-in for the platform's generated session protocol model (not the real thing): the log file a side sent.
package com.jetbrains.codeWithMe.model

import java.util.UUID

data class LogFileData(val name: String, val uuid: UUID)
