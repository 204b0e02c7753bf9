/*
 * Dagger module that builds the ZensaRo search chain. The environment's base URL and the ApiClient
 * make the ZensaRoApiDefinition service. That service is wrapped by ZensaRoApiImpl, then
 * ZensaRoResource, then ZensaRoSearcherImpl, which also takes a SchedulersProvider. JourneyFunnel
 * is built from a LabelsNavigator and an analytics tracker, and the component must supply both.
 */
package com.cydaza.rider.presentation.zensaro

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.data.journey.labels.ZensaRoApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import app.zensaro.ZensaRoApi
import app.zensaro.ZensaRoResource
import app.zensaro.ZensaRoSearcher
import app.zensaro.ZensaRoSearcherImpl
import labelsapi.ZensaRoApiImpl
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.threading.SchedulersProvider

@Module
class ZensaRoModule3 {

    /**
     * These providers have no scope, so Dagger calls them again for every injection, and each call
     * builds a fresh object.
     */
    @Provides
    fun provideApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): ZensaRoApiDefinition {
        // A new ApiServiceFactory is made on each call, using the base URL as it stands at that
        // moment.
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(ZensaRoApiDefinition::class)
    }

    @Provides
    fun provideZensaRoApi(apiDefinition: ZensaRoApiDefinition): ZensaRoApi {
        return ZensaRoApiImpl(apiDefinition)
    }

    @Provides
    fun provideZensaRoResource(zensaRoApi: ZensaRoApi): ZensaRoResource {
        return ZensaRoResource(zensaRoApi)
    }

    @Provides
    fun provideZensaRoUseCase(
        zensaRoResource: ZensaRoResource,
        threadScheduler: SchedulersProvider
    ): ZensaRoSearcher {
        return ZensaRoSearcherImpl(zensaRoResource, threadScheduler)
    }

    @Provides
    @Reusable
    fun provideZensaRoViewModel(
        navigator: LabelsNavigator,
        analyticsService: AnalyticsTrackerBase
    ): JourneyFunnel {
        return JourneyFunnel(navigator, analyticsService)
    }
}
