// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

enum class ClientKind { LOCAL, CONTROLLER, GUEST, OWNER, REMOTE, ALL;

  fun matches(kind: ClientKind): Boolean = when (this) {
    ALL -> true
    REMOTE -> kind == CONTROLLER || kind == GUEST
    OWNER -> kind == LOCAL || kind == CONTROLLER
    else -> this == kind
  }
}
