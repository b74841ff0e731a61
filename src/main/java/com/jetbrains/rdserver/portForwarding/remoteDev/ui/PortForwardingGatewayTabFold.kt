/*
 * Reducer that stays true only while the accumulator is true and each value is false or null.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

internal object PortForwardingGatewayTabFold : Function2<Boolean, Boolean?, Boolean> {
        override fun invoke(acc: Boolean, curr: Boolean?): Boolean {
            if (acc) {
                return !(curr ?: false)
            }
            return false
        }
    }
