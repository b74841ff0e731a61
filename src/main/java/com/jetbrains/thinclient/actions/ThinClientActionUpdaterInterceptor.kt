package com.jetbrains.thinclient.actions

private val fastTrackExpandKey = ""
