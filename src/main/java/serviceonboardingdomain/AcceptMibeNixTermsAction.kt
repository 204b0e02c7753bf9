package serviceonboardingdomain

import io.reactivex.Completable
import service.ServiceType
import terms.TermsOfServiceApi

/** Records on the server that the rider accepted the service's terms of use. */
class AcceptMibeNixTermsAction(
    private val api: TermsOfServiceApi
) {
    fun execute(serviceType: ServiceType): Completable = api.accept(serviceType.value)
}
