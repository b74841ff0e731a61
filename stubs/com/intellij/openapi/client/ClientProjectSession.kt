// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
}
