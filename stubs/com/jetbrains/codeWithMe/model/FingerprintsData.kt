// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

/** The fingerprints of the sessions the host knows for a project. */
data class FingerprintsData(val fingerprints: List<String>?)
