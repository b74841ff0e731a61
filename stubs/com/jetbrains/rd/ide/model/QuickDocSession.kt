// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IRdCall

/** Quick documentation opened on the host: the first element, and the elements its links lead to. */
class QuickDocSession(val initialInfo: QuickDocElementInfo?, val fetchInfoByLink: IRdCall<String, QuickDocElementInfo>)
