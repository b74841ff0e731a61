/*
 * Picks forwarded ports out of a list by direction and by target or counterpart port number,
 * classifying each port by its configuration: global and per-client direct ports count as DIRECT,
 * and per-client reversed ports count as REVERSED. The public functions dispatch on
 * PortDirectionType to private filters that combine this classification with a port-number match.
 * The backend and frontend lookups join two such filters, swapping which number is compared for
 * each direction. Nothing is stored between calls, and the input list is left unchanged.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  /**
   * The when is used as an expression with no else branch, so adding a PortDirectionType constant
   * stops this from compiling until the new case is handled.
   */
  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    // A port whose configuration is neither global, per-client direct nor per-client reversed is
    // dropped by both direction filters.
    return filter { it.configuration.isGlobalForwardedPort() || it.configuration.isPerClientDirectForwardedPort() }
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter { it.configuration.isPerClientReversedForwardedPort() }
  }

  fun filterForwardedPortsByTargetPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun filterForwardedPortsByCounterpartPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * With portNumber 8080, this returns direct ports whose target is 8080, followed by reversed
   * ports whose counterpart is 8080, and keeps that order.
   */
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> {
    return ports.filterDirectPortsByTargetPortNumber(portNumber) + ports.filterReversePortsByCounterpartPortNumber(portNumber)
  }

  /**
   * This mirrors the backend lookup: direct ports are matched on counterpart and reversed ports on
   * target, with direct matches listed first.
   */
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> {
    return ports.filterDirectPortsByCounterpartPortNumber(portNumber) + ports.filterReversePortsByTargetPortNumber(portNumber)
  }

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    // The parentheses matter because && binds tighter than ||; without them, every global port
    // would match whatever its target number.
    return filter {
      (
        it.configuration.isGlobalForwardedPort() ||
        it.configuration.isPerClientDirectForwardedPort()
      ) && (it.targetPortNumber == targetPortNumber)
    }
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return filter {
      (
        it.configuration.isGlobalForwardedPort() ||
        it.configuration.isPerClientDirectForwardedPort()
      ) && (it.counterpartPortNumber ==  counterpartPortNumber)
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    return filter {
      // Global ports never match here, even when their target number is equal.
      it.configuration.isPerClientReversedForwardedPort() && it.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return filter {
      it.configuration.isPerClientReversedForwardedPort() && it.counterpartPortNumber ==  counterpartPortNumber
    }
  }
}
