/*
 * Builds the change-driver chain. ApiServiceFactory creates a service interface against
 * environment.apiUrl(), which feeds ChangeDriverApiImpl, which feeds ChangeDriverResource.
 * ResourceJourneyAction then pairs the resource with the SchedulersProvider. Nothing is scoped, so
 * each request rebuilds the chain from the service definition up.
 */
package com.cydaza.rider.presentation.states.injector

import changedriver.ChangeDriverApi
import changedriver.ChangeDriverResource
import changedriverdata.ChangeDriverApiImpl
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import journey3.JourneyAction
import journey3.ResourceJourneyAction
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.threading.SchedulersProvider

@Module
class ChangeDriverModule {

    @Provides
    fun provideChangeDriverApi(changeDriverApiDefinition: ChangeDriverApiDefinition): ChangeDriverApi {
        return ChangeDriverApiImpl(changeDriverApiDefinition)
    }

    @Provides
    fun provideChangeDriverApiDefinition(environment: Environment2, client: ApiClient): ChangeDriverApiDefinition {
        return ApiServiceFactory(environment.apiUrl(), client).createService(ChangeDriverApiDefinition::class)
    }

    @Provides
    fun provideChangeDriverResource(changeDriverApi: ChangeDriverApi): ChangeDriverResource {
        return ChangeDriverResource(changeDriverApi)
    }

    /**
     * Exposes the change-driver resource under the general JourneyAction interface, so any
     * consumer injecting JourneyAction from a graph with this module gets this implementation. A
     * second JourneyAction binding in the same graph would be a Dagger duplicate-binding error.
     */
    @Provides
    fun provideChangeDriverUseCase(resource: ChangeDriverResource, threadScheduler: SchedulersProvider): JourneyAction {
        return ResourceJourneyAction(resource, threadScheduler)
    }


}
