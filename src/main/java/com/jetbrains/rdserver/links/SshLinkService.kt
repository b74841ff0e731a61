package com.jetbrains.rdserver.links

import com.jetbrains.rd.util.reactive.Property

/** The links to open the host's project over SSH, as the host printed them at its start. */
class SshLinkService {
  private val store = LinkStore()

  fun linkStore(): LinkStore = store

  /** The last links: the web one and the one for the desktop client (null before the host printed any). */
  class LinkStore {
    val links = Property<Pair<String, String>?>(null)

    fun update(httpUrl: String, gatewayUrl: String) {
      links.set(httpUrl to gatewayUrl)
    }
  }

  companion object {
    val instance: SshLinkService by lazy { SshLinkService() }
  }
}
