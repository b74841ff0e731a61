// Stands in for the host IDE platform's generated port forwarding protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

import java.net.InetSocketAddress

class RdPortState(val socketAddress: InetSocketAddress?)
