// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

class ConfigurableChild(val id: String, val displayName: String) : ConfigurableChildBase()
