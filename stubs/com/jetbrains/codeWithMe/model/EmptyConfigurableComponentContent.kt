// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

class EmptyConfigurableComponentContent : ConfigurableComponentContent()
