/*
 * Binds domain use cases and services to their default implementations, each built from
 * repositories and sources that other bindings in the graph supply. Including the string resource,
 * credit and work profile modules adds their bindings to any component that installs this one, so
 * those dependencies resolve without being listed again.
 */
package app.journey.di

import app.credit2.CreditAvailabilityUseCase
import app.credit2.CreditAvailabilityUseCaseImpl
import app.credit2.CreditModule
import app.journey7.DefaultJourneyRefinementsService
import app.journey7.JourneyRefinementsService
import app.journey7.RefinementsSource
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl
import com.cydaza.rider.presentation.payment.injector.StringResourceModule
import credit.CreditDisplayUseCase
import credit.CreditStatusSource
import dagger.Module
import dagger.Provides
import estimate.EstimateResource
import estimate.GetEstimationUseCase
import estimate.SetupTosCountdownUseCase
import estimate.SetupTosCountdownUseCaseImpl
import journeys.SubscribeUserJourneys
import user.UserRepository

@Module(
    includes = [
        StringResourceModule::class,
        CreditModule::class,
        WorkProfileModule::class,
    ]
)
/**
 * Declared open so it can be subclassed, but every provider method stays final by Kotlin's
 * default, so a subclass can add bindings without overriding these.
 */
open class DomainModule {

    @Provides
    fun provideGetJourneyRefinements(
        refinementsResource: RefinementsSource,
        userResource: UserRepository,
    ): JourneyRefinementsService {
        return DefaultJourneyRefinementsService(
            refinementsResource = refinementsResource,
            userRepository = userResource
        )
    }

    @Provides
    fun provideGetEstimationUseCase(
        resource: EstimateResource,
        userResource: UserRepository
    ): GetEstimationUseCase {
        return GetEstimationUseCaseImpl(
            resource = resource,
            userRepository = userResource
        )
    }

    /**
     * Dagger matches these three parameters by type, not by name, so
     * subscribeBelbeRexNewStatesUseCase receives whatever SubscribeUserJourneys binding the graph
     * holds. No provider here is scoped, so each request builds a fresh implementation.
     */
    @Provides
    fun provideIsCreditUIAvailableForJourneyUseCase(
        shouldDisplayCreditUseCase: CreditDisplayUseCase,
        getCreditStatusUseCase: CreditStatusSource,
        subscribeBelbeRexNewStatesUseCase: SubscribeUserJourneys
    ): CreditAvailabilityUseCase {
        return CreditAvailabilityUseCaseImpl(
            shouldDisplayCreditUseCase = shouldDisplayCreditUseCase,
            getCreditStatusUseCase = getCreditStatusUseCase,
            subscribeBelbeRexNewStatesUseCase = subscribeBelbeRexNewStatesUseCase
        )
    }

    @Provides
    fun provideSetupTosCountdownUseCase(
        threadScheduler: SchedulersProvider
    ): SetupTosCountdownUseCase {
        return SetupTosCountdownUseCaseImpl(
            threadScheduler = threadScheduler
        )
    }

}
