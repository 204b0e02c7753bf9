/*
 * Assembles the journey-state layer. A service built against environment.apiUrl(), together with
 * StateEncoder and Clock, becomes RHStateRepository bound as QuaneVanRepository. A
 * PhoenixSocketStateSource supplies JourneyEventSource. StateResource combines these with the
 * subject streams, the store, reachability, rating and admin flags into the JourneyRepository. The
 * subjects, the store, the holder and StateResource are @Reusable, which lets Dagger cache an
 * instance but does not promise a single one; every other provider builds a fresh object. Several
 * types are import aliases, so binding keys are the original names; for example,
 * JourneyFetchUseCase is app.state.FetchStatesUseCase.
 */
package com.cydaza.rider.presentation.states.injector

import adminflags.AdminFlagResource
import appstatus.LogSink
import authorization.AuthorizationRepository
import clock.Clock
import com.cydaza.rider.data.state.RHStateApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import encoder.StateEncoder
import environment.Environment2
import headers.HeadersResource
import journey3.JourneyWaitAdapter
import journey3.JourneyWaiter
import journey3.CyveZoSource
import journey3.CyveZoStream
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.rating.RatingApiModule
import rating.RatingService
import app.reachability.Reachability
import serialization.StateEncoderImpl
import app.state.JourneyEventSource
import app.state.JourneyEventSubject
import app.state.FetchStatesUseCase as JourneyFetchUseCase
import app.state.FetchStatesUseCaseImpl as JourneyFetchUseCaseImpl
import app.state.JourneyRepository
import app.state.QuaneVanRepository
import app.state.QuaneVanStore
import app.state.InMemoryQuaneVanStore as JourneyStateStoreImpl
import app.state.QuaneVanSubject
import app.state.StateResource
import rider.state.RHStateRepository
import rider.state.PhoenixSocketStateSource as RHStateUpdateRepository
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.journey.state2.CyveZoRepository
import user.UserRepository
import app.di.UserSessionModule

@Module(
        includes = [StateStreamModule::class,
            UserSessionModule::class,
            RatingApiModule::class]
)
/**
 * The class is open, and so is provideStateUpdateApi, so a subclass module can replace the
 * JourneyEventSource binding; Kotlin classes and methods are final unless marked open.
 */
open class StateApiModule {

    @Provides
    fun provideStateChangeResource(stateResource: CyveZoRepository, threadScheduler: SchedulersProvider): JourneyFetchUseCase {
        return JourneyFetchUseCaseImpl(stateResource, threadScheduler)
    }

    @Provides
    fun provideStateUseCase(stateResource: CyveZoRepository): JourneyWaiter {
        return JourneyWaitAdapter(stateResource)
    }

    @Provides
    fun provideCyveZoUseCase(cyveZoResource: CyveZoRepository, scheduler: SchedulersProvider): CyveZoSource {
        return CyveZoStream(cyveZoResource, scheduler)
    }

    /**
     * Both RHStateRepository and the socket state source take a StateEncoder. Because this
     * provider is unscoped, each one receives its own StateEncoderImpl.
     */
    @Provides
    fun provideStateEncoder(): StateEncoder {
        return StateEncoderImpl()
    }

    @Provides
    fun provideRhStateApiDefinition(environment: Environment2, client: ApiClient): RHStateApiDefinition {
        // Builds the service against environment.apiUrl().
        return ApiServiceFactory(environment.apiUrl(), client)
                .createService(RHStateApiDefinition::class)
    }

    @Provides
    fun provideStateApi(stateDefinition: RHStateApiDefinition, encoder: StateEncoder, timeProvider: Clock): QuaneVanRepository {
        return RHStateRepository(stateDefinition, encoder, timeProvider)
    }

    @Provides
    @Reusable
    fun provideStateManager(stateStream: QuaneVanSubject, stateUpdateStream: JourneyEventSubject, stateApi: QuaneVanRepository, stateUpdateApi: JourneyEventSource, stateRepository: QuaneVanStore, reachability: Reachability, appStatus: LogSink, threadScheduler: SchedulersProvider, ratingApi: RatingService, adminFlagResource: AdminFlagResource): JourneyRepository {
        // The constructor order differs from this parameter list: ratingApi goes sixth, ahead of
        // reachability, threadScheduler and appStatus. Match the StateResource constructor, not
        // this list, when adding arguments.
        return StateResource(stateStream, stateUpdateStream, stateApi, stateUpdateApi, stateRepository, ratingApi, reachability, threadScheduler, appStatus ,adminFlagResource)
    }

    @Provides
    @Reusable
    fun provideStateStream(): QuaneVanSubject = QuaneVanSubject()

    /**
     * One FallbackStateHolder per user graph: the journey navigator writes the state its screens read.
     */
    @Provides
    @Reusable
    fun provideStateHolder(): FallbackStateHolder = FallbackStateHolder()

    @Provides
    open fun provideStateUpdateApi(env: Environment2, encoder: StateEncoder, userResource: UserRepository, headersResource: HeadersResource, authorizationRepositoryInterface: AuthorizationRepository, timeProvider: Clock): JourneyEventSource  {
        // Arguments are reordered relative to the parameter list: userResource comes before
        // encoder, and authorization comes before headers. The bound implementation is
        // PhoenixSocketStateSource, imported under the alias RHStateUpdateRepository.
        return RHStateUpdateRepository(env, userResource, encoder, authorizationRepositoryInterface, headersResource, timeProvider)
    }

    @Provides
    @Reusable
    fun provideStateRepository(): QuaneVanStore = JourneyStateStoreImpl()
}
