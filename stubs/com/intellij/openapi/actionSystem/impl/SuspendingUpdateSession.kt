// Stands in for the host IDE platform's update session (not the real thing): one update of the actions of a place.
package com.intellij.openapi.actionSystem.impl

interface SuspendingUpdateSession
