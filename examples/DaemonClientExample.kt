// The start of the daemon client part: connects the real client to the daemon (here the stand-in
// from stubs/, launched through its bundle) and prints the daemon's status.
package examples

import com.jetbrains.app.daemon.client.DaemonClient
import com.jetbrains.app.daemon.standin.StandInDaemonExtractor
import kotlinx.coroutines.runBlocking

fun main() = runBlocking {
    DaemonClient.daemonClient(extractor = StandInDaemonExtractor()).use { client ->
        println("Daemon status: ${client.api().status()}")
        println(client.api().hello("example"))
    }
}
