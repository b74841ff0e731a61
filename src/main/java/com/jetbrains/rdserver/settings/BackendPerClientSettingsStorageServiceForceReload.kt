package com.jetbrains.rdserver.settings
