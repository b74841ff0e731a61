package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.FingerprintsData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Diagnostics of a project opened from a host: the host's session fingerprints arrive here when it reports them. */
class ThinClientDiagnosticsService private constructor() {
  companion object {
    private val services = ConcurrentHashMap<Project, ThinClientDiagnosticsService>()

    fun getInstance(project: Project): ThinClientDiagnosticsService = services.computeIfAbsent(project) {
      Disposer.register(project, Disposable { services.remove(project) })
      ThinClientDiagnosticsService()
    }
  }

  private val hostFingerprints = MutableStateFlow<FingerprintsData?>(null)

  fun onHostFingerprints(data: FingerprintsData) {
    hostFingerprints.value = data
  }

  /** Suspends until the host has reported its fingerprints. */
  suspend fun getFingerprints(): FingerprintsData = hostFingerprints.filterNotNull().first()
}
