/*
 * Builds the JourneyMapPresenter from a view-state reader, the route use case and a resource
 * provider. Because the binding has no scope, each request creates a new presenter.
 */
package com.cydaza.rider.presentation.belberex.detail.injector

import dagger.Module
import dagger.Provides
import journey.map.JourneyMapPresenter
import resources.ResourceProvider
import route.GetRouteUseCase
import app.viewstate.ViewStateReader

@Module()
class JourneyMapStateModule {

    @Provides
    fun providePresenter(
        viewStateLoader: ViewStateReader,
        getRouteUseCase: GetRouteUseCase,
        resourcesProvider: ResourceProvider
    ): JourneyMapPresenter {
        return JourneyMapPresenter(viewStateLoader, getRouteUseCase, resourcesProvider)
    }
}
