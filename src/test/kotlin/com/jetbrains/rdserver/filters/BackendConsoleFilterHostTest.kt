/*
 * Checks that the backend console filter host runs the host's console filters on text a client
 * sends and returns the links they find. A provider whose filter links each "Foo.kt" is registered
 * as an extension before the host is built on a controller session with a protocol. The test calls
 * the applyFilter handler directly with two lines of text and polls for its asynchronous result.
 * The single link must span offsets 13 to 19 of the whole text.
 */
package com.jetbrains.rdserver.filters

import com.jetbrains.testutil.projectSession
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.FilterContext
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import com.jetbrains.testutil.testProject

class BackendConsoleFilterHostTest {
  private val project = testProject("console")

  /** Links each "Foo.kt" in a line. */
  private val provider = object : ConsoleFilterProvider {
    override fun getDefaultFilters(project: Project) = arrayOf<Filter>(Filter { line, entireLength ->
      val start = line.indexOf("Foo.kt").takeIf { it >= 0 } ?: return@Filter null
      // entireLength counts the text up to the end of this line, so subtracting the line's length
      // gives the line's start offset. For "at Foo.kt:12\n" it is 23 - 13 = 10, after
      // "compiling\n".
      val lineStart = entireLength - line.length
      // 6 is the length of "Foo.kt". The match is at 3 within that line, so the link runs from 10
      // + 3 = 13 to 19.
      Filter.Result(listOf(Filter.ResultItem(lineStart + start, lineStart + start + 6, object : HyperlinkInfo {
        override fun navigate(project: Project) {}
      })))
    })
  }

  @Test
  fun `the host filters the client's console text and hands back the links it finds`() {
    val appSession = controllerSession("console-client")
    val protocol = keyOnlyProtocol()
    registerProtocol(appSession, protocol)
    val session = projectSession(project, appSession)
    val disposable = Disposable { }
    // The disposable owns the registration, so disposing it in finally removes the provider again.
    ConsoleFilterProvider.FILTER_PROVIDERS.registerExtension(provider, disposable)
    val host = BackendConsoleFilterHost(session)
    try {
      // Lets work already queued on the event dispatch thread run before the request is sent.
      EventQueue.invokeAndWait {}
      val task = protocol.filterProviderModel.applyFilter.handle(Lifetime.Eternal, FilterContext("compiling\nat Foo.kt:12\n", FilterKind.Console))
      val deadline = System.currentTimeMillis() + 10_000
      // Polls every 10 ms for up to 10 seconds. If no result arrives in time, the cast below fails
      // on null and the test fails.
      while (task.result.valueOrNull == null && System.currentTimeMillis() < deadline) Thread.sleep(10)

      val link = TextAttributesKeyModel("HYPERLINK_ATTRIBUTES")
      // The offsets 13 and 19 are the ones traced in the filter above; the link is drawn with the
      // HYPERLINK_ATTRIBUTES key.
      val expected = FilterHyperlinkModel(true, link, 0, HighlighterProperties(false, false), 13, 19)
      assertEquals(listOf(expected), (task.result.valueOrNull as RdTaskResult.Success).value)
    }
    finally {
      // The host is disposed first, then the extension registration, so the provider is
      // unregistered only after the host is gone.
      Disposer.dispose(host)
      Disposer.dispose(disposable)
    }
  }
}
