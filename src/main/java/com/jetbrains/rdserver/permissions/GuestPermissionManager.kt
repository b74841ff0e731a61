/*
 * Declares a file-private logger tagged with the GuestPermissionManager class.
 */
package com.jetbrains.rdserver.permissions

import com.intellij.openapi.diagnostic.logger

private val logger = logger<GuestPermissionManager>()
