package portForwarding.remoteDev.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ClientPortState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** Where a row of the older port forwarding tab stands. */
enum class Status { CREATED, PENDING, FORWARDED, ERROR, READONLY }

/**
 * A row of the older port forwarding tab: a port the client's manager forwards, or, while [forwardedPort] is null,
 * a new row whose host port is typed in the tab.
 */
class ForwardedPortUiData(forwardedPort: ForwardedPort?, val lifetime: Lifetime) {
  val forwardedPortProperty: IProperty<ForwardedPort?> = Property(forwardedPort)
  val statusProperty: IProperty<Status> = Property(if (forwardedPort == null) Status.CREATED else Status.PENDING)
  val statusIconProperty: IProperty<Icon> = Property(AllIcons.General.Information)
  val nameProperty: IProperty<String> = Property(forwardedPort?.presentation?.name ?: "")
  val descriptionProperty: IProperty<String> = Property(forwardedPort?.presentation?.description ?: "")
  val hostPortProperty: IProperty<String> = Property(forwardedPort?.hostPortNumber?.toString() ?: "")
  val tooltipProperty: IProperty<String?> = Property(forwardedPort?.presentation?.tooltip)
  val forwardingUrlProperty: IProperty<String> = Property("")

  /** Whether the row's host port is not a port number. */
  val hasError: IPropertyView<Boolean?> = Property<Boolean?>(null).also { error ->
    hostPortProperty.advise(lifetime) { error.set(it.toIntOrNull() !in 1..65535) }
  }

  /** Shows where the client's socket of the port stands: the address it listens on, or why it does not. */
  fun updateStateDependentData(state: ClientPortState) {
    when (state) {
      is ServerSocketPortState.Assigned -> {
        statusProperty.set(Status.FORWARDED)
        forwardingUrlProperty.set("localhost:" + state.port)
      }
      is ServerSocketPortState.FailedToAssign -> {
        statusProperty.set(Status.ERROR)
        tooltipProperty.set(state.reason)
      }
      ServerSocketPortState.NotAssigned -> statusProperty.set(Status.PENDING)
    }
  }

  companion object {
    /** [initial] folded with the value of each of [properties] by [operation], again whenever one changes while [lifetime] lasts. */
    fun fold(
      properties: List<IPropertyView<Boolean?>>,
      lifetime: Lifetime,
      initial: Boolean,
      operation: (Boolean, Boolean?) -> Boolean,
    ): IPropertyView<Boolean> {
      val result = Property(initial)
      properties.forEach { property -> property.change.advise(lifetime) { result.set(properties.fold(initial) { acc, it -> operation(acc, it.value) }) } }
      result.set(properties.fold(initial) { acc, it -> operation(acc, it.value) })
      return result
    }
  }
}
