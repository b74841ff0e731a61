package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

/** Where a component is converted; the parts of a component its model takes differ with it. */
enum class BeConversionContext { DEFAULT, LUX, POPUP, SCROLL_PANE, TREE_GRID }

/**
 * How a converted control follows its component for [session]: the client's changes go to the component when
 * [modelChangeTrack] (between [beforeModelChange] and [afterModelChange], to the component [modelChangeComponentProvider]
 * gives, if any), the component's changes go to the model when [componentChangeTrack].
 */
class TrackOptions(
  val session: ClientAppSession,
  val modelChangeTrack: Boolean = true,
  val componentChangeTrack: Boolean = modelChangeTrack,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
)
