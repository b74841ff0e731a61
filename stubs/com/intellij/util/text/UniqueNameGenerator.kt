// Stands in for the host IDE platform (not the real thing).
package com.intellij.util.text

/** Hands out names no earlier name took: the prefix, else the prefix with a number. */
class UniqueNameGenerator {
  private val names = HashSet<String>()

  fun addExistingName(name: String) {
    names += name
  }

  fun generateUniqueName(prefix: String): String {
    val name = generateSequence(1) { it + 1 }.map { if (it == 1) prefix else "$prefix$it" }.first { it !in names }
    names += name
    return name
  }
}
