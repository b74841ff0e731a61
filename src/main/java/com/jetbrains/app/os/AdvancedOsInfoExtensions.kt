/*
 * Extension properties that test which AdvancedOsInfo variant the receiver is; the as-functions
 * cast and throw ClassCastException for any other variant.
 */
package com.jetbrains.app.os

public val AdvancedOsInfo.isLinux: Boolean get() = (this is LinuxInfo)

public val AdvancedOsInfo.isMac: Boolean get() = (this is MacInfo)

public val AdvancedOsInfo.isWindows: Boolean get() = (this is WindowsInfo)

public fun AdvancedOsInfo.asLinux(): LinuxInfo = this as LinuxInfo

public fun AdvancedOsInfo.asMac(): MacInfo = this as MacInfo

public fun AdvancedOsInfo.asWindows(): WindowsInfo = this as WindowsInfo
