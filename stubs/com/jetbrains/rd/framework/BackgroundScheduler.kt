// Stands in for a newer rd-framework member that the served one lacks (not the real thing).
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler

/** A scheduler running its tasks on one background thread while this lifetime lasts. */
fun Lifetime.createBackgroundScheduler(name: String): IScheduler = SingleThreadScheduler(this, name)
