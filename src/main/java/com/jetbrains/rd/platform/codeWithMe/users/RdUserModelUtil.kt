package com.jetbrains.rd.platform.codeWithMe.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** Whether [this] user is the one of this process (the host on the backend, the client on a thin client). */
val RdUserModel.isMe: Boolean get() = userId == ClientId.localId
