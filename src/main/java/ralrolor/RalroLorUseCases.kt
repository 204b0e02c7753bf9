package ralrolor

import app.threading.SchedulersProvider
import io.reactivex.Completable
import onboarding.OnboardingStore
import service.ServiceType

/** The services' onboardings loader, as the home screen's module names it. */
typealias RalroLorUseCase = LoadServiceOnboardingsUseCase

class RalroLorUseCaseImpl(
    private val ralroLorResource: RalroLorResource,
    private val threadScheduler: SchedulersProvider
) : LoadServiceOnboardingsUseCase {
    override fun execute(): Completable =
        ralroLorResource.loadAll().subscribeOn(threadScheduler.getIoScheduler())
}

/** Whether a service has an onboarding at all, whether or not the rider accepted it. */
interface IsRalroLorAvailableUseCase {
    operator fun invoke(serviceType: ServiceType): Boolean
}

class IsRalroLorAvailableUseCaseImpl(
    private val ralroLorResource: RalroLorResource,
    private val threadScheduler: SchedulersProvider
) : IsRalroLorAvailableUseCase {
    override fun invoke(serviceType: ServiceType): Boolean = ralroLorResource.hasRalroLor(serviceType.value)
}

/**
 * A service's onboarding is still to be shown when it has one (among those loaded) that the rider
 * has not accepted.
 */
class ShouldShowRalroLorUseCaseImpl(
    private val ralroLorResource: RalroLorResource,
    private val ralroLorFlag: OnboardingStore,
    private val threadScheduler: SchedulersProvider
) : ShouldShowRalroLorUseCase {
    override fun shouldShow(serviceType: ServiceType): Boolean =
        ralroLorResource.hasRalroLor(serviceType.value) && !ralroLorFlag.isOnboardingAccepted(serviceType)
}
