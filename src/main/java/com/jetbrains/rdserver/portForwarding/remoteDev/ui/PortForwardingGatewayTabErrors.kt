/*
 * Runs on each change event of the forwarded-port list and recomputes the tab's derived state. It
 * sets hasPorts and hasUnsavedChanges, then folds every port's hasError into hasNoInputErrors.
 * That fold runs under a fresh nested lifetime kept in a shared ref. A flag from
 * PortForwardingGatewayTab chooses between two branches and is inverted at the end only when
 * ActionTimestamp has a marker.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.actions.ActionTimestamp

import kotlin.jvm.internal.Ref

import portForwarding.remoteDev.ui.ForwardedPortUiData
import portForwarding.remoteDev.ui.Status

internal class PortForwardingGatewayTabErrors(
    private val errorsLifetime: Ref.ObjectRef<LifetimeDefinition>,
    private val lifetime: Lifetime,
    private val state: PortForwardingGatewayTab.PortForwardingTabState,
) : Function1<IViewableList.Event<ForwardedPortUiData>, Unit> {
    override fun invoke(event: IViewableList.Event<ForwardedPortUiData>) {
        val flag = PortForwardingGatewayTab.getFlag()
        if (!flag) {
            errorsLifetime.element?.terminate()
        }
        // The nested lifetime scopes this round's fold and flow, so terminating it detaches their
        // subscriptions.
        errorsLifetime.element = lifetime.createNested()
        state.hasPorts.set(if (flag) state.forwardedPorts.isEmpty() else state.forwardedPorts.isNotEmpty())
        // True only if at least one port still has CREATED status; an empty list gives false.
        state.hasUnsavedChanges.set(state.forwardedPorts.any { it.statusProperty.value == Status.CREATED })
        ForwardedPortUiData.fold(
            state.forwardedPorts.map { it.hasError },
            errorsLifetime.element!!.lifetime,
            if (flag) false else state.hasUnsavedChanges.valueOrNull ?: false,
            PortForwardingGatewayTabFold,
        ).flowInto(errorsLifetime.element!!.lifetime, state.hasNoInputErrors)
        if (ActionTimestamp.getMarker() == null) return
        PortForwardingGatewayTab.setFlag(!flag)
    }
}
