package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Frame

/** A frame of the host shown on the client. */
class LuxFrameAdapter(lifetime: Lifetime, frame: Frame) : LuxComponentAdapter(lifetime, frame)
