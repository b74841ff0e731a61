package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider

/** Deletes the elements selected in a client's project view (the platform's delete action asks it). */
object BackendProjectViewDeleteElementProvider : DeleteProvider
