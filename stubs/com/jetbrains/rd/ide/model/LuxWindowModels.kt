// Stands in for the platform's generated remote UI protocol model (not the real thing).
package com.jetbrains.rd.ide.model

/** Which side lays out a remote panel. */
enum class LuxLayoutSource { Frontend, Backend }

/** A reference to a window of the host, as the client knows it. */
sealed class LxWindowRef

/** The IDE's main frame. */
class LxIdeFrameRef : LxWindowRef()

/** A window the client does not show as a remote panel. */
class LxNonLuxWindowRef : LxWindowRef()

/** A window shown as the remote panel [luxId]. */
class LxLuxWindowRef(val luxId: Int) : LxWindowRef()

/** A control model shown in place of a component inside a remote panel. */
class LxLocalBeControl(val control: com.jetbrains.ide.model.uiautomation.BeControl)
