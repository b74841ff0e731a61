/*
 * Wires SSH agent forwarding end to end inside one test. An SshAgentForwarder serves the in-memory
 * agent below, and SshConnectionService points at its socket. The forwarding settings are switched
 * on for a local agent, and a client session with a protocol is announced on ClientSessionListener
 * so the subscribed listeners set up the proxy model. The host's requestIdentities calls on that
 * model are then answered from the local agent while forwarding is on and an agent socket is set.
 * They get an empty answer, with one notification, when the socket path is null, and an empty
 * answer once forwarding is turned off. Everything is tied to one lifetime, which is terminated at
 * the end.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.notification.Notification
import com.intellij.notification.Notifications
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.ssh.SshConnectionService
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.registerProtocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdserver.sshAgentProxy.SshAgentForwarder
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.intellij.util.messages.Topic
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SshAgentProxyEndPointTest {
  // the user's SSH agent on this machine: an agent socket served by the backend's forwarder, holding one key
  private val userAgent = object : SshAgentConnection {
    // Answers with one identity, key blob 1, 2, 3 and the comment "me", which the host is expected
    // to receive unchanged.
    override fun requestIdentities() = listOf(SshKeyIdentity(byteArrayOf(1, 2, 3), "me".toByteArray()))
    // Signing is not exercised here, so every sign request fails.
    override fun sign(request: SignRequestArg): SignRequestResult = FailureSignRequestResult()
  }

  @Test
  fun `the host's request is answered by the local agent while forwarding is on, with nothing without an agent or once it is off`() {
    val lifetime = LifetimeDefinition()
    val agent = SshAgentForwarder(lifetime, userAgent, null)
    // The forwarder is started before its ipcKey is read, and the ipcKey is then used as the agent
    // socket path.
    runBlocking { agent.start() }
    SshConnectionService.getInstance().agentSocketPath = agent.ipcKey
    val settings = SshAgentForwardingSettings.getInstance()
    settings.forwardingEnabled = true
    // Forwarding must be enabled and the session's type set to LocalAgent before the session is
    // announced, so the model starts out enabled.
    settings.currentSessionParams = ConnectionParams(ForwardingType.LocalAgent)

    val classLoader = javaClass.classLoader
    // Subscribes the plugin's listeners before the session is announced; otherwise nothing would
    // react to appSessionInitialized.
    PluginDescriptorLoader.subscribeListeners(PluginDescriptorLoader.load(classLoader), classLoader)
    val session = controllerSession("ssh-client")
    val protocol = keyOnlyProtocol()
    registerProtocol(session, protocol)
    // Publishes appSessionInitialized for the session under the test's lifetime, which sets up the
    // SSH agent proxy model on its protocol.
    ApplicationManager.getApplication().messageBus.syncPublisher(Topic(ClientSessionListener::class.java))
      .appSessionInitialized(lifetime, session)

    val model = protocol.sshAgentProxyModel
    // Starts the host's requestIdentities call under the test lifetime and blocks for up to 10
    // seconds for the answer.
    fun identities() = model.requestIdentities.start(lifetime, RequestIdentitiesArg(SshRequesterProcessInfo.UNKNOWN)).get(10, TimeUnit.SECONDS)
    try {
      assertTrue(model.enabled.value)
      val identity = identities().single()
      assertArrayEquals(byteArrayOf(1, 2, 3), identity.keyBlob)
      assertEquals("me", String(identity.comment))

      // no agent on this machine: nothing is answered and the user is told
      val shown = mutableListOf<Notification>()
      ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable())
        .subscribe(Notifications.TOPIC, object : Notifications { override fun notify(notification: Notification) { shown += notification } })
      // With no socket path there is no agent to ask, so the call returns no identities and
      // exactly one notification is shown.
      SshConnectionService.getInstance().agentSocketPath = null
      assertTrue(identities().isEmpty())
      assertEquals(1, shown.size)

      // Turning forwarding off updates the model's enabled flag, and requests then get no
      // identities.
      settings.forwardingEnabled = false
      assertFalse(model.enabled.value)
      assertTrue(identities().isEmpty())
    }
    finally {
      // Ends the forwarder, the session's subscriptions and the notification listener together.
      lifetime.terminate()
    }
  }
}
