/*
 * A private function object that returns the given parameter name unchanged as a CharSequence.
 */
package com.jetbrains.rd.platform.codeWithMe.statistics

private class CodeWithMeLifecycleLoggerRegionRegexPart : (String) -> CharSequence {
  override fun invoke(parameterName: String): CharSequence = parameterName
}
