/*
 * Reads a stat file of "name value" lines and sums the values of lines whose name starts with any
 * given category, returning null if reading or parsing fails.
 */
package com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.providers

import java.io.File

internal class CgroupV2StatUsage(private val usageCategories: Set<String>, private val path: String = statPath) : () -> Long? {

  companion object {
    private val statPath = decodePath("")

    // Each char is XORed with 33 and a key that repeats every 7 chars
    private fun decodePath(encoded: String): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        val key = when (i % 7) {
          0 -> 12
          1 -> 35
          2 -> 98
          3 -> 53
          4 -> 79
          5 -> 117
          else -> 34
        }
        chars[i] = (chars[i].code xor (33 xor key)).toChar()
      }
      return String(chars).intern()
    }
  }
  
  override fun invoke(): Long? {
    try {
      val lines = File(path).readLines()
      // Matching is by prefix, so a category also catches longer names; for example, categories
      // {"user_usec"} with lines "user_usec 300" and "system_usec 200" give 300.
      return lines.filter { usageCategories.any { statCategory -> it.startsWith(statCategory) } }.sumOf { it.split(" ")[1].trim().toLong() }
    }
    catch (e: Exception) {
      // Missing or malformed stat data yields no value
      return null
    }
  }
}
