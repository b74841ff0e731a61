// Stands in for the host IDE platform's control center tabs customization (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.controlCenter

/** A customization of the tabs the control center shows. */
interface ControlCenterTabsCustomization
