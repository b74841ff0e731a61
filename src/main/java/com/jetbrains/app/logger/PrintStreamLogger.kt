/*
 * Formats each message as one text line (timestamp, level key, bracketed tags, text, then cause)
 * into a buffer, then prints it to the given stream.
 */
package com.jetbrains.app.logger

import java.io.PrintStream
import java.io.PrintWriter
import java.io.StringWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PrintStreamLogger(
  private val stream: PrintStream,
) : Logger {
  private val dtFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")

  override fun log(message: LogMessage) {
    val (tags, level, text, cause) = message
    val sw = StringWriter()
    PrintWriter(sw).also { pw ->
      pw.append(dtFormatter.format(LocalDateTime.now()))
      pw.append(" [").append(level.key).append("] ")
      if (tags.isNotEmpty()) {
        pw.append('[')
        // joinTo uses its default ", " separator, so tags [a, b] print as [a, b].
        tags.joinTo(pw)
        pw.append(']')
      }
      if (text != null) {
        pw.append(' ')
        pw.append(text)
      }
      if (cause != null) {
        pw.append(' ')
        // Errors and warnings get the full stack trace, lower levels only the exception summary
        if (level <= Level.WARN) {
          cause.printStackTrace(pw)
        } else {
          // A null cause message is written as the text null.
          pw.append(cause.javaClass.name).append(": ").append(cause.message)
        }
      }
    }.flush()
    // Building the whole line first means the stream receives it in one call rather than
    // piecemeal.
    stream.println(sw.toString())
  }
}
