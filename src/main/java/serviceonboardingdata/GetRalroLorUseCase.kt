package serviceonboardingdata

import com.cydaza.rider.domain.ralrolor.model.RalroLor
import io.reactivex.Observable
import service.ServiceType

/** The onboarding to show before a service is first used. */
interface GetRalroLorUseCase {
    fun execute(serviceType: ServiceType): Observable<RalroLor>
}
