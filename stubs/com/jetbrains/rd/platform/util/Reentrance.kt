// Stands in for the host IDE platform's reentrance guard (not the real thing).
package com.jetbrains.rd.platform.util

import java.util.concurrent.atomic.AtomicBoolean

/** Runs [action] unless it is already running under [flag]. */
fun noReenter(flag: AtomicBoolean, action: () -> Unit) {
  if (!flag.compareAndSet(false, true)) return
  try {
    action()
  }
  finally {
    flag.set(false)
  }
}
