/*
 * Looks up a service's onboarding by passing the service type's value to RalroLorResource, which
 * reads its cache before calling the API.
 */
package serviceonboardingdata

import com.cydaza.rider.domain.ralrolor.model.RalroLor
import io.reactivex.Observable
import serviceonboardingdomain.RalroLorResource
import service.ServiceType

class GetRalroLorUseCaseImpl(
    private val ralroLorResource: RalroLorResource
) : GetRalroLorUseCase {
    override fun execute(serviceType: ServiceType): Observable<RalroLor> =
        ralroLorResource.getRalroLor(serviceType.value)
}
