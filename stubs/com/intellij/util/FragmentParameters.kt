// Stands in for the host IDE platform's URL helpers (not the real thing).
package com.intellij.util

import java.net.URI
import java.net.URLDecoder

/** The `name=value` pairs of the URI's fragment, separated by `&`. */
fun getFragmentParameters(uri: URI): Map<String, String> =
  uri.rawFragment.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
  }
