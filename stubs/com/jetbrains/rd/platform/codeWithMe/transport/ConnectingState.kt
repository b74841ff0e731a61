// Stands in for the backend platform's wire connection states (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.transport

enum class ConnectingState { DEFAULT, CONNECTING, CONNECTED, DISCONNECTED }
