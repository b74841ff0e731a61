// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()
