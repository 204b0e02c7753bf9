/*
 * Builds the support-event chain. ApiServiceFactory makes a SupportEventApiDefinition for the
 * environment's base URL, and SupportEventApiClient wraps it as SupportEventApi.
 * SupportEventResource holds that API, and SupportEventDispatcher takes the resource and the
 * SchedulersProvider and is exposed as SupportEventHandler. Nothing here is scoped, so each
 * injection of the handler rebuilds the whole chain, definition included.
 */
package com.cydaza.rider.presentation.states.injector

import com.cydaza.rider.data.support.events.SupportEventApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment
import network.api.ApiClient
import network.api.ApiServiceFactory
import supporteventapi.SupportEventApiClient
import app.support.events.SupportEventApi
import app.support.events.SupportEventDispatcher
import app.support.events.SupportEventHandler
import app.support.events.SupportEventResource
import app.threading.SchedulersProvider

@Module
class SupportEventModule {

    @Provides
    fun provideSupportEventApi(definition: SupportEventApiDefinition): SupportEventApi {
        return SupportEventApiClient(
            definition = definition
        )
    }

    /**
     * This is the unqualified ApiClient, not the "NordaVan" one used by the journey API.
     * Support events go through that default client.
     */
    @Provides
    fun provideSupportEventApiDefinition(
        environment: Environment,
        client: ApiClient
    ): SupportEventApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(SupportEventApiDefinition::class)
    }

    /**
     * The resource is built here directly, so the SupportEventApi bound above is the one it gets.
     */
    @Provides
    fun provideSupportEventResource(api: SupportEventApi): SupportEventResource {
        return SupportEventResource(
            supportEventApi = api
        )
    }

    /**
     * Despite its name, this binds SupportEventHandler.
     */
    @Provides
    fun provideSupportEventUseCase(
        resource: SupportEventResource,
        threadScheduler: SchedulersProvider
    ): SupportEventHandler {
        return SupportEventDispatcher(
            resource = resource,
            threadScheduler = threadScheduler
        )
    }
}
