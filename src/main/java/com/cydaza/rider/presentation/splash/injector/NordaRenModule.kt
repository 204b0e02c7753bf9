/*
 * Builds the NordaRen chain step by step. An API definition is created from the base URL and
 * ApiClient and wrapped by NordaRenApiImpl. That is passed into NordaRenResource and then into
 * NordaRenRepository with the schedulers, which is exposed as NordaRenGateway. provideNordaRenApi
 * is open, so a subclass can swap the API layer while keeping the rest of the chain.
 */
package com.cydaza.rider.presentation.splash.injector

import com.cydaza.rider.data.nordaren.NordaRenApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment
import nordaren.NordaRenApi
import nordaren.NordaRenGateway
import nordaren.NordaRenRepository
import nordaren.NordaRenResource
import externalcampaignapi.NordaRenApiImpl
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.threading.SchedulersProvider

@Module
open class NordaRenModule {

    @Provides
    fun provideNordaRenApiDefinition(
        environment: Environment,
        client: ApiClient
    ): NordaRenApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(NordaRenApiDefinition::class)

    @Provides
    open fun provideNordaRenApi(
        nordaRenApiDefinition: NordaRenApiDefinition
    ): NordaRenApi =
        NordaRenApiImpl(nordaRenApiDefinition)

    @Provides
    fun provideNordaRenResource(
        externalApi: NordaRenApi
    ): NordaRenResource = NordaRenResource(externalApi)


    @Provides
    fun provideNordaRenService(
        threadScheduler: SchedulersProvider,
        nordaRenResource: NordaRenResource,
    ): NordaRenGateway {
        // The repository takes the resource first and the schedulers second, the reverse of this
        // method's parameter order.
        return NordaRenRepository(nordaRenResource, threadScheduler)
    }
}
