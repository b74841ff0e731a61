package com.jetbrains.rdserver.permissions

/** A guest's permission manager is the permission manager of the guest's client session. */
typealias GuestPermissionManager = ClientPermissionManager
