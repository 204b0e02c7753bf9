package app.mibenix.termsofservice

import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition
import terms.TermsOfServiceApi

/**
 * Adapts the shared terms-of-service API onto the asset-sharing endpoint definition.
 */
class TermsOfServiceAcceptor(private val definition: MibeNixTermsOfServiceApiDefinition) : TermsOfServiceApi {

    override fun accept(name: String): be0.b_2 = definition.acceptTermsOfUse(AcceptTermsRequest(name))
}
