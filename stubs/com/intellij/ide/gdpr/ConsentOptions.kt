// Stands in for the host IDE platform's consent options (not the real thing): the consents this machine knows of,
// none unless code adds them; no consent is ever sent anywhere.
package com.intellij.ide.gdpr

import java.util.function.Predicate

class ConsentOptions {
  val consents: MutableList<Consent> = mutableListOf()

  /** The known consents that [condition] accepts, and whether any of them still waits for the user's answer. */
  fun getConsents(condition: Predicate<Consent>): Pair<List<Consent>, Boolean> =
    consents.filter { condition.test(it) }.let { found -> found to found.any { !it.isAccepted } }

  companion object {
    private val instance = ConsentOptions()

    @JvmStatic fun getInstance(): ConsentOptions = instance

    /** Accepts the early-access feedback consent. */
    @JvmStatic fun condEAPFeedbackConsent(): Predicate<Consent> = Predicate { it.id == "eap" }
  }
}
