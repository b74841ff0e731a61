package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress

/** An option's value, and why it was taken from elsewhere when the command line did not give it. */
data class OptionWithError(val value: String, val error: String? = null)

/** The unattended host's command line options: its port (`-p`) and the address it listens on (`-l`). */
fun buildNoLobbyStarterCliOptions(): Options = Options()
  .addOption(Option.builder("p").hasArg().argName("port").desc("port the host listens on").build())
  .addOption(Option.builder("l").hasArg().argName("address").desc("address the host listens on").build())

/** Prints [message] and the options' help to the error stream; the command fails with both. */
fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val help = StringWriter()
  PrintWriter(help).use {
    it.println(message)
    HelpFormatter().printOptions(it, 80, options, 1, 3)
  }
  System.err.println(help)
  return CliResult(1, help.toString())
}

/** Prints the links a client joins the host with, then what was wrong with the command line. */
fun prettyPrintLinks(tcpLink: String, httpUrl: String?, gatewayUrl: String?, errors: List<String>) {
  println(listOfNotNull(tcpLink, httpUrl, gatewayUrl).joinToString(System.lineSeparator()))
  errors.filter { it.isNotEmpty() }.forEach { System.err.println(it) }
}

/** The name of this machine, as a client reaches it over SSH. */
fun getSshHostAddress(): String = InetAddress.getLocalHost().canonicalHostName

/** The user this host runs as, who a client logs in as over SSH. */
fun getUserName(): String = System.getProperty("user.name") ?: throw IllegalStateException("user.name is not set")
