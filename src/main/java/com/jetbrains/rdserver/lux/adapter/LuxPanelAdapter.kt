package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Window

/** A host window made for one component, laid out by [layoutSource]. */
class LuxPanelAdapter(lifetime: Lifetime, window: Window, val layoutSource: LuxLayoutSource) : LuxComponentAdapter(lifetime, window)
