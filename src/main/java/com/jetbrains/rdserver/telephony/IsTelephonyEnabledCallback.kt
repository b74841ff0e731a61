/*
 * Stores each Boolean it receives in the project's PropertiesComponent under a fixed key.
 */
package com.jetbrains.rdserver.telephony

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.project.Project

class IsTelephonyEnabledCallback (private val project: Project) : (Boolean) -> Unit {
    companion object {
        private val propertyKey = ""
    }
    override fun invoke(it: Boolean) {
        // Passes true as the default value for that key.
        PropertiesComponent.getInstance(project).setValue(propertyKey, it, true)
    }
}
