// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** Where an action was invoked. */
abstract class ActionContext
