package com.intellij.jbaccount

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Disposer
import com.intellij.ui.JBAccountInfoService
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class JbaAccountInfoReaderTest {
  // A change of the signed-in account reaches the listeners subscribed to the account topic on the application's bus.
  @Test
  fun authStateChangeReachesSubscribers() {
    val disposable = Disposer.newDisposable()
    try {
      val received = mutableListOf<JBAccountInfoService.JBAData?>()
      ApplicationManager.getApplication().messageBus.connect(disposable)
        .subscribe(JBAccountInfoService.AuthStateListener.TOPIC, JBAccountInfoService.AuthStateListener { received += it })
      val account = JBAccountInfoService.JBAData("id", "login", "mail", "Name")
      JbaAccountInfoReader.notifyAuthStateChanged(account, 1L)
      assertSame(account, received.single())
    }
    finally {
      Disposer.dispose(disposable)
    }
  }

  // An identifier takes letters, digits and underscores; any other character rejects it (its message is a hidden string).
  @Test
  fun identifierTakesLettersDigitsAndUnderscores() {
    JbaAccountInfoReader.checkIdentifier(1L, "user_01")
    assertThrows(RuntimeException::class.java) { JbaAccountInfoReader.checkIdentifier(1L, "user-01") }
  }
}
