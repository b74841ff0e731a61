package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.editor.impl.view.FontLayoutService

/** The text layout service of a remote development host: the platform's one, which it wraps. */
internal class LuxFontLayoutService(val delegate: FontLayoutService) : FontLayoutService()
