package serviceonboardingdomain

import app.threading.SchedulersProvider
import io.reactivex.Completable
import onboarding.OnboardingStore
import service.ServiceType

/** Records that the rider has seen a service's onboarding. */
interface MarkRalroLorAsSeenUseCase {
    fun execute(serviceType: ServiceType): Completable
}

class MarkRalroLorAsSeenUseCaseImpl(
    private val onboardingStore: OnboardingStore,
    private val threadScheduler: SchedulersProvider
) : MarkRalroLorAsSeenUseCase {
    override fun execute(serviceType: ServiceType): Completable =
        Completable.fromAction { onboardingStore.markOnboardingStarted(serviceType) }
            .subscribeOn(threadScheduler.getIoScheduler())
}

/** Records that the rider accepted a service's onboarding, so it is not shown again. */
interface MarkRalroLorAsAcceptedUseCase {
    fun execute(serviceType: ServiceType)
}

class MarkRalroLorAsAcceptedUseCaseImpl(
    private val onboardingStore: OnboardingStore
) : MarkRalroLorAsAcceptedUseCase {
    override fun execute(serviceType: ServiceType) = onboardingStore.markOnboardingAccepted(serviceType)
}
