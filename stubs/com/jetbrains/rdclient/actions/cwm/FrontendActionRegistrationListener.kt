// Stands in for the frontend platform (not the real thing).
package com.jetbrains.rdclient.actions.cwm

import com.intellij.util.messages.Topic
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Told once the backend's registrations are made on the frontend; subscribed on the application's message bus. */
interface FrontendActionRegistrationListener {
  companion object {
    @JvmField val TOPIC: Topic<FrontendActionRegistrationListener> = Topic(FrontendActionRegistrationListener::class.java)
  }

  fun afterActionRegistration(models: List<ActionRegistrationModel>)
}
