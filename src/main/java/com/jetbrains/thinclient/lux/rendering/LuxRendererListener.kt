package com.jetbrains.thinclient.lux.rendering

/** Hears of a panel's renderer. */
interface LuxRendererListener
