// Stands in for the host IDE platform's data provider (not the real thing).
package com.intellij.openapi.actionSystem

/** Answers data requests by id for a component. */
fun interface DataProvider {
  fun getData(dataId: String): Any?
}
