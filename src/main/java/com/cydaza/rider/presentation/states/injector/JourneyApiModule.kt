/*
 * Wires the journey API and the streams around it. The journey definition is created over the
 * "NordaVan" ApiClient and wrapped as JourneyApi. JourneyRepository takes that API together with
 * the JourneyEventSubject from the included StateStreamModule, a JourneyEventDelegate, the
 * analytics tracker and the CyveZoRepository. One JourneyEventDelegate binding feeds three
 * adapters, each exposing it under a different source interface. The refresh and id-update use
 * cases share the event subject, Clearable and Clock bindings.
 */
package com.cydaza.rider.presentation.states.injector

import analytics3.AnalyticsTrackerBase
import clock.Clock
import com.cydaza.rider.data.journey.JourneyApiClient
import com.cydaza.rider.data.journey.JourneyApiDefinition
import com.cydaza.rider.domain.journey.JourneyRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import javax.inject.Named
import journeyapi.JourneyApi
import journey.JourneyEventDelegate
import app.journey4.JourneyIdUpdateUseCase
import app.journey4.JourneyIdUpdater
import app.journey4.JourneyRefreshUseCase
import app.journey4.JourneyRefresher
import journey3.ErrorBranchStreamAdapter
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamAdapter
import journey3.ErrorFStreamSource
import journey3.JourneyErrorStreamAdapter
import journey3.JourneyErrorStreamSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.miverio.Clearable
import app.journey.state2.CyveZoRepository
import app.state.JourneyEventSubject

@Module(
    includes = [
        StateStreamModule::class
    ]
)
class JourneyApiModule {

    /**
     * This uses the "NordaVan" qualified ApiClient. The support and HERE definitions use
     * the unqualified one. Dropping the qualifier would switch this API to that other client.
     */
    @Provides
    fun provideJourneyApiDefinition(
        environment: Environment,
        @Named("NordaVan") client: ApiClient
    ): JourneyApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client).createService(JourneyApiDefinition::class)
    }

    /**
     * Unscoped, so each request builds a new JourneyApiClient over a newly created definition.
     */
    @Provides
    fun provideJourneyApiClient(journeyApiDefinition: JourneyApiDefinition): JourneyApi {
        return JourneyApiClient(journeyApiDefinition)
    }

    @Provides
    @Reusable
    fun provideJourneyErrorStream(): JourneyEventDelegate = JourneyEventDelegate()

    /**
     * Repeated injections may reuse one repository. The arguments are positional, so their order
     * must match the JourneyRepository constructor.
     */
    @Provides
    @Reusable
    fun provideJourneyRepository(
        stateUpdateStream: JourneyEventSubject,
        journeyErrorStream: JourneyEventDelegate,
        journeyAPI: JourneyApi,
        analyticsService: AnalyticsTrackerBase,
        stateResource: CyveZoRepository
    ): JourneyRepository {
        return JourneyRepository(
            stateUpdateStream,
            journeyErrorStream,
            journeyAPI,
            analyticsService,
            stateResource
        )
    }

    /**
     * This adapter and the two that follow wrap the same JourneyEventDelegate binding; only the
     * interface they expose differs.
     */
    @Provides
    fun provideJourneyErrorFlow(journeyErrorStream: JourneyEventDelegate): ErrorBranchStreamSource =
        ErrorBranchStreamAdapter(journeyErrorStream)

    @Provides
    fun provideJourneyErrorHandler(journeyErrorStream: JourneyEventDelegate): JourneyErrorStreamSource =
        JourneyErrorStreamAdapter(journeyErrorStream)

    @Provides
    fun provideJourneyErrorReporter(journeyErrorStream: JourneyEventDelegate): ErrorFStreamSource =
        ErrorFStreamAdapter(journeyErrorStream)

    /**
     * Despite its name, this binds JourneyRefreshUseCase to a JourneyRefresher, which
     * EndJourneyModule consumes. The Clearable goes in under the parameter name
     * miveRioCacheInvalidator.
     */
    @Provides
    fun provideJourneyCancelUseCase(
        stateResource: CyveZoRepository,
        stateUpdatesStream: JourneyEventSubject,
        elraLixCacheInvalidator: Clearable,
        timeProvider: Clock
    ): JourneyRefreshUseCase =
        JourneyRefresher(
            stateResource = stateResource,
            rhStateUpdatesStream = stateUpdatesStream,
            miveRioCacheInvalidator = elraLixCacheInvalidator,
            timeProvider = timeProvider
        )

    /**
     * Despite its name, this binds JourneyIdUpdateUseCase. Unlike JourneyRefresher,
     * JourneyIdUpdater takes no CyveZoRepository, only the event subject, the Clearable and the
     * Clock.
     */
    @Provides
    fun provideJourneyCacheUseCase(
        stateUpdatesStream: JourneyEventSubject,
        elraLixCacheInvalidator: Clearable,
        timeProvider: Clock
    ): JourneyIdUpdateUseCase =
        JourneyIdUpdater(
            stateUpdatesStream = stateUpdatesStream,
            miveRioCacheInvalidator = elraLixCacheInvalidator,
            timeProvider = timeProvider
        )
}
