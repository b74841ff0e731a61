package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.progress.impl.CoreProgressManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.getApplication
import kotlinx.coroutines.delay

internal class ShowDialogStarterStart2 {

    suspend operator fun invoke() {
        // Up to 11 checks a second apart: exit once no project is open and no progress is running
        repeat(11) {
            val hasOpenProjects = ProjectManager.getInstanceIfCreated()?.openProjects?.isNotEmpty() == true
            if (!hasOpenProjects) {
                val currentIndicators = CoreProgressManager.getCurrentIndicators()
                if (currentIndicators.isEmpty()) {
                    getApplication().exit(false, true, false)
                    return
                }
            }
            delay(1000)
        }
    }
}
