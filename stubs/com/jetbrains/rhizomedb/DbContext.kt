// Stands in for the host platform's kernel database (not the real thing): no database is bound here.
package com.jetbrains.rhizomedb

import fleet.kernel.rebase.VectorClock

class DB(val clientClock: VectorClock?)

object DbContext {
  fun isBound(): Boolean = false

  fun current(): DB = error("No kernel database is bound")
}
