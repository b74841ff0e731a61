// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.actions.base

/** A frontend action that runs its backend counterpart. */
interface IBackendDelegatingActionOverride {
  val frontendActionId: String
}
