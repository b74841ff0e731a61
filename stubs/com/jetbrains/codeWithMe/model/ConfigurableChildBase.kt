// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

abstract class ConfigurableChildBase
