package com.jetbrains.thinclient.starter

/** The thin client's starter: joins the session of the link on its command line. */
internal class ThinClientStarter : ThinClientStarterBase()
