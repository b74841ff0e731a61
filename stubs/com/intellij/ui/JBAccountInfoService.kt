// Stands in for the host IDE platform's account service types (not the real thing; no sign-in service runs here):
// the account, licence and sign-in service data that the plug-in's account reader builds, and the topic on which a
// change of the signed-in account is announced.
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

interface JBAccountInfoService {
  class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  class LicenseListResult {
    class LicenseList(val licenses: List<JbaLicense>)
  }

  class JbaLicense(
    val licenseId: String?,
    val licensedTo: String?,
    val kind: LicenseKind?,
    val licenseeType: LicenseeType?,
    val pack: LicensePack?,
    val productCode: String?,
    val expiresOn: Instant,
  )

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  class JbaServiceConfiguration(val first: String?, val second: String?, val third: String?, val providers: List<JbaOAuthProvider>)

  class JbaOAuthProvider(val first: String?, val second: String?, val third: String?, val fourth: String?)

  /** Told when the signed-in account changes; null when no account is signed in. */
  fun interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField val TOPIC: Topic<AuthStateListener> = Topic(AuthStateListener::class.java)
    }
  }
}
