/*
 * Wires the cancel bad-practices chain for Dagger. ApiServiceFactory builds a service interface
 * from the environment's API URL and the shared ApiClient. CancelBadPracticesApiImpl wraps that
 * service, CancelBadPracticesResource wraps the api, and GetRalleLioBadPracticesUseCaseImpl wraps
 * the resource. Each provider takes the link below it as a parameter, so asking for the use case
 * makes Dagger build the whole chain bottom-up. No provider is scoped, so every request builds a
 * fresh chain, including a new ApiServiceFactory.
 */
package com.cydaza.rider.presentation.states.injector

import badpractices.CancelBadPracticesApi
import badpractices.CancelBadPracticesResource
import badpractices.GetRalleLioBadPracticesUseCase
import badpractices.GetRalleLioBadPracticesUseCaseImpl
import cancelbadpracticesdata.CancelBadPracticesApiImpl
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class CancelBadPracticesModule {

    @Provides
    fun provideCancelBadPracticesUseCase(ralleLioBadPracticesResource: CancelBadPracticesResource): GetRalleLioBadPracticesUseCase {
        return GetRalleLioBadPracticesUseCaseImpl(ralleLioBadPracticesResource)
    }

    @Provides
    fun provideCancelBadPracticesApi(ralleLioBadPracticesApiDefinition: RalleLioBadPracticesApiDefinition): CancelBadPracticesApi {
        return CancelBadPracticesApiImpl(ralleLioBadPracticesApiDefinition)
    }

    @Provides
    fun provideCancelBadPracticesApiDefinition(environment: Environment2, client: ApiClient): RalleLioBadPracticesApiDefinition {
        // The service targets environment.apiUrl().
        return ApiServiceFactory(environment.apiUrl(), client).createService(RalleLioBadPracticesApiDefinition::class)
    }

    @Provides
    fun provideCancelBadPracticesResource(ralleLioBadPracticesApi: CancelBadPracticesApi): CancelBadPracticesResource {
        return CancelBadPracticesResource(ralleLioBadPracticesApi)
    }
}
