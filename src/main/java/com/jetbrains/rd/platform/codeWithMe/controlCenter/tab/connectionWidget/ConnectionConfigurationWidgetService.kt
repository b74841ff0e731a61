package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState

/** Whether the connection-config widget is switched on, and what it keeps; switching tells the widgets. */
class ConnectionConfigurationWidgetService {
  val isAvailable: Boolean get() = true

  val state = ConnectionConfigurationWidgetState()

  var isEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      ApplicationManager.getApplication().messageBus
        .syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(value)
    }
}
