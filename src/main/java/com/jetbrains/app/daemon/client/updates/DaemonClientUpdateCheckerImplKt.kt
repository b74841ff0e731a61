package com.jetbrains.app.daemon.client.updates
