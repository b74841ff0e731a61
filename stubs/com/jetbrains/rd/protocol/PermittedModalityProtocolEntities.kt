// Stands in for the host IDE platform's protocol modality registry (not the real thing): the modality under which a
// protocol entity's messages are handled while a lifetime lasts.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities {
  private val modalities = ConcurrentHashMap<Any, ModalityState>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    lifetime.bracketIfAlive({ modalities[entity] = modality }, { modalities.remove(entity) })
  }

  fun getModality(entity: Any): ModalityState? = modalities[entity]

  companion object {
    private val instance = PermittedModalityProtocolEntities()
    @JvmStatic fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
