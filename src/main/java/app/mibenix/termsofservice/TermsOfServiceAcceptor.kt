/*
 * Implements TermsOfServiceApi by wrapping the name in an AcceptTermsRequest and returning the API
 * definition's acceptTermsOfUse Completable unchanged.
 */
package app.mibenix.termsofservice

import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition
import io.reactivex.Completable
import terms.TermsOfServiceApi

class TermsOfServiceAcceptor(private val definition: MibeNixTermsOfServiceApiDefinition) : TermsOfServiceApi {

    override fun accept(name: String): Completable = definition.acceptTermsOfUse(AcceptTermsRequest(name))
}
