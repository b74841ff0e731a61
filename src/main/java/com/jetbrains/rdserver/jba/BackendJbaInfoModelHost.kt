/*
 * Gives backend code access to JetBrains Account data and operations for one client session by
 * delegating to the JbaInfoModel on that session's protocol. Auth data from the model is exposed
 * as two derived reactive views. Each suspend method packs its arguments into a model params
 * object, starts the matching call on the model, suspends until the reply arrives, and converts
 * the reply back with fromModel.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

/*
 * Forwards JetBrains Account requests of a client session through the session's JbaInfoModel.
 */
class BackendJbaInfoModelHost(private val session: ClientAppSession) {
    companion object {
        /**
         * Resolved as a service of the given session, so each client session gets its own host
         * bound to its own protocol.
         */
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service()
    }

    private val jbaInfoModel: JbaInfoModel
        get() {
            // Read from the session protocol on every access instead of being cached in a field.
            return session.protocol.jbaInfoModel
        }

    /**
     * Both views follow changes to jbaAuthData and hold null while the auth data is null.
     */
    val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { it?.jbaUser?.fromModel() }
    val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { it?.idToken }

    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
        return jbaInfoModel.getServiceConfiguration.startSuspending(Unit).fromModel()
    }

    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult {
        val params = LoginParams(loginMode.toModel(), authProviderId)
        return jbaInfoModel.performLogin.startSuspending(params).fromModel()
    }

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
        val params = GetLicensesParams(productCode)
        return jbaInfoModel.getAvailableLicenses.startSuspending(params).fromModel()
    }

    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
        // The params constructor takes the consent options before the product code.
        val params = IssueTrialLicenseParams(consentOptions, productCode)
        return jbaInfoModel.issueTrialLicense.startSuspending(params).fromModel()
    }

    suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult {
        // The dry run sends only the product code, so it reuses the license query params type.
        val params = GetLicensesParams(productCode)
        return jbaInfoModel.issueTrialLicenseDryRun.startSuspending(params).fromModel()
    }

    suspend fun recordAgreementAcceptance(
        productCode: String,
        documentName: String,
        acceptedVersion: Version
    ): JBAccountInfoService.AgreementAcceptanceResult {
        // The version goes over the wire as its toString text.
        val params = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
        return jbaInfoModel.recordAgreementAcceptance.startSuspending(params).fromModel()
    }
}
