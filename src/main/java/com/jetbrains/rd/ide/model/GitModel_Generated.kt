/*
 * Adds a Solution property that gets or creates the GitModel extension.
 */
package com.jetbrains.rd.ide.model

val Solution.gitModel
    get() = getOrCreateExtension("gitModel", ::GitModel)
